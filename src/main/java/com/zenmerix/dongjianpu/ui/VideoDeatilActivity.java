/*
 * Shows one video post. The "tid" extra goes to the presenter, which returns a
 * VideoDetailBean.Data through updateData. updateData fills in the title and the HTML body and, if
 * the first attachment has a path, plays it. The progress dialog opened on request is closed when
 * the player reports a load success or failure, or when the activity pauses. Pausing releases
 * every player and clears keep-screen-on, and resuming sets keep-screen-on again.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.hitv.android.interfaces.VideoPlayerLisenter;
import com.hitv.android.player.JCVideoPlayer;
import com.hitv.android.player.JCVideoPlayerStandard;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.VideoDetailBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.VideoDeatilActivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.VideoDeatilActivityViews;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.ScreenUtil;

import java.util.List;

public class VideoDeatilActivity extends BaseActivity<VideoDeatilActivityPersenter> implements VideoDeatilActivityViews,
        View.OnClickListener, VideoPlayerLisenter {
    @BindView(R.id.activity_video_deitail_video)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.activity_video_deitail_back)
    ImageView back;
    @BindView(R.id.activity_video_deitail_title)
    TextView title;
    @BindView(R.id.activity_video_deitail_content)
    TextView content;

    /**
     * At most one dialog at a time: showProgressDialog always closes the previous one, and every
     * close path sets this field back to null.
     */
    private CustomProgress mDialog;
    private VideoDeatilActivityPersenter persenter;
    /**
     * Full playback URL built in updateData; setVideoPlayer reads it and finishes the activity
     * when it is unusable.
     */
    private String videoUrl;

    @Override
    protected VideoDeatilActivityPersenter buildPresenter() {
        return new VideoDeatilActivityPersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.mainColor_red), false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // initedView must run first: it creates the presenter that initData calls, and it sizes
        // the player.
        initedView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String tid = intent.getStringExtra("tid");
            // A missing "tid" extra still reaches the presenter as null; the dialog opens only
            // after the request has been issued.
            persenter.creatVideoData(tid);
            showProgressDialog();
        }
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new VideoDeatilActivityPersenter(VideoDeatilActivity.this);
        back.setOnClickListener(this);

        videoPlayer.setVideoLisenter(this);
        initedVideo();
    }

    public void initedVideo() {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        int[] sizes = ScreenUtil.getScreenPxl(this);
        // Player height is nine tenths of the second screen value, e.g. 1920 gives 1728, in
        // integer arithmetic.
        ll.height = sizes[1] * 9 / 10;
        videoPlayer.setLayoutParams(ll);
    }

    public void setVideoPlayer() {
        System.out.println("#############" + "videoUrl:" + videoUrl);
        // Only a non-empty URL whose text ends in "mp4" is played. Any other value closes the
        // screen, including one with a query string after the extension.
        if (TextUtils.isEmpty(videoUrl) || !videoUrl.endsWith("mp4")) {
            finish();
            return;
        }
        videoPlayer.canFullScreen(true);
        videoPlayer.setUp(videoUrl, 0, "");

        autoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_video_deitail_back:

                finish();
                break;
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateData(VideoDetailBean.Data data) {
        List<VideoDetailBean.Data.Attachments> attas = data.getAttachments();
        // Only the first attachment is used. An empty list or a blank path hides the player and
        // skips playback, but the title and body are still filled in.
        if (attas.size() > 0) {
            String url = attas.get(0).getAttachment();
            if (!TextUtils.isEmpty(url)) {
                videoPlayer.setVisibility(View.VISIBLE);
                // The attachment value is a relative path appended to Constant.baseVideoUrl
                // without a separator check, so the joining slash must come from one side or the
                // other.
                videoUrl = Constant.baseVideoUrl + url;
                setVideoPlayer();
            } else {
                videoPlayer.setVisibility(View.GONE);
            }
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        title.setText(data.getSubject());
        if (!TextUtils.isEmpty(data.getMessage())) {
            // Removes only the tag markers and keeps the text between them, so
            // "see[attach]12[/attach]" becomes "see12" before it is rendered as HTML.
            String text = data.getMessage().replace("[attach]", "");
            text = text.replace("[/attach]", "");
            content.setText(Html.fromHtml(text));
        } else {
            content.setText("");
        }
    }

    @Override
    public void onCompletion() {

    }

    /**
     * Closes any dialog still open so repeated requests do not stack dialogs. The dialog can be
     * cancelled by the user, and its cancel listener clears the field.
     */
    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, this.getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Nulling on cancel keeps closeProgressDialog from dismissing a dialog the user
                // has already cancelled.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停播放
        JCVideoPlayer.releaseAllVideos();
        this.closeProgressDialog();
        // Drops any pending thumbnail message so the handler does not load a bitmap into the
        // player while the activity is paused.
        handler.removeMessages(0);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the clearFlags in onPause, so the screen is kept on only while this activity
        // is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 系统不会发生锁屏
    }

    public void autoPlay() {
        // Starts playback by simulating a tap on the player's start button, and only from the idle
        // or error state, so a player that is already preparing or playing is left alone.
        if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL
                || videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
            videoPlayer.startButton.performClick();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bitmap bm = (Bitmap) msg.obj;
                    // Message 0 carries a Bitmap in obj. It is shown as the thumbnail with both
                    // the memory cache and the disk cache turned off, so the bitmap is not stored
                    // by Glide.
                    Glide.with(VideoDeatilActivity.this).load(bm).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(videoPlayer.thumbImageView);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAutoCompletion() {
        // When playback ends on its own, control goes back to the player's startPlayLocic.
        videoPlayer.startPlayLocic();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back arrow is hidden in landscape and shown in every other orientation; the activity
        // handles this change itself instead of being recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            back.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }
}
