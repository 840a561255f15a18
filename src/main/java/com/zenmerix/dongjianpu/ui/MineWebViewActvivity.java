/*
 * Shows a web page in a WebView with a top bar for going back, switching orientation, collecting
 * the page and controlling a page-side player, and saves long-pressed images to the gallery.
 * onCreate wires the listeners and the presenter, builds the confirm popup and reads the intent
 * extras, then asks the presenter to load the page. Presenter callbacks drive the progress bar,
 * the loading dialog and the collect icon. The iSCanle and isScroll fields hold the collected and
 * play states that onClick reads. An image save runs from the long press through a permission
 * check, a confirm popup and a download, then reaches handler, which adds the file to MediaStore.
 */
package com.zenmerix.dongjianpu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.interfaces.HttpDownLoadListener;
import com.zenmerix.dongjianpu.interfaces.PopClickLisenter;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.MineWebViewActvivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MineWebViewActvivityViews;
import com.zenmerix.dongjianpu.ui.customview.CustomPopupWindow;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.CheckAudioPermission;
import com.zenmerix.dongjianpu.utils.DownPicUtil;
import com.zenmerix.dongjianpu.utils.OrientationUtils;
import com.zenmerix.dongjianpu.utils.PermissionUtils;
import com.zenmerix.dongjianpu.utils.PopwindowUtil;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUIUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.io.FileNotFoundException;

public class MineWebViewActvivity extends BaseActivity<MineWebViewActvivityPersenter> implements MineWebViewActvivityViews, View.OnLongClickListener, WebPageChangedLisenter, HttpDownLoadListener, View.OnClickListener {
   @BindView(R.id.activity_mine_webview)
   WebView webView;
   @BindView(R.id.activity_mine_progress)
   ProgressBar progressBar;
   @BindView(R.id.activity_mine_webview_back)
   ImageView back;
   @BindView(R.id.activity_mine_webview_orientation)
   Button orientation;
   @BindView(R.id.activity_mine_webview_title_contain)
   RelativeLayout title_contain;
   @BindView(R.id.activity_mine_webview_collection)
   TextView collection;
   @BindView(R.id.activity_mine_webview_up)
   ImageView up;
   @BindView(R.id.activity_mine_webview_play)
   ImageView playOrPause;
   @BindView(R.id.activity_mine_webview_down)
   ImageView down;
   @BindView(R.id.activity_yin_si_agree)
   TextView zx;
   @BindView(R.id.activity_mine_webview_permission_all)
   LinearLayout permissionAll;
   @BindView(R.id.activity_mine_webview_permission_start)
   TextView permissionStart;
   //存储权限请求码
   private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 200;
   /**
    * Start URL from the intent. onKeyDown compares the current page with it, and initData compares
    * it with Constant.ZXUrl.
    */
   private String webUrl;
   private String id;
   private String currentTitle;
   /**
    * Intent type. Empty hides the collect button; "dynamic" also hides the up, down and play
    * buttons.
    */
   private String type;
   /**
    * A value of 0 means not measured yet. The first intedPopwindow call fills it, and later calls
    * apply it to the popup's three labels.
    */
   private float textSize = 0.0f;
   /**
    * Width and height from the popup container's layout params. They are captured on the first
    * build and put back on rebuilds after an orientation switch; a size[0] of 0 means nothing has
    * been captured yet.
    */
   private int size[] = new int[2];
   private CustomProgress mDialog;
   /**
    * Confirm popup shown before a collected page is uncollected. Each intedPopwindow call replaces
    * it with a new instance.
    */
   private CustomPopupWindow popupWindow;
   private MineWebViewActvivityPersenter persenter;
   /**
    * True while the page counts as collected. It starts from the intent's "cancle" extra and is
    * flipped by collectSuccess and collectCancleSuccess. onClick reads it to decide between
    * sending a collect request and showing the confirm popup.
    */
   private boolean iSCanle = false;
   /**
    * Play state of the page script. It is reset to false whenever a page starts loading.
    */
   private boolean isScroll = false;

   @SuppressLint("SetJavaScriptEnabled")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SystemUIUtils.hideBottomUIMenu2(this);
      StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
      // initedView has to run first, because it creates persenter and the audio manager that the
      // later steps and callbacks use.
      initedView();
      intedPopwindow();
      getIntentData();
      iniedTop();
   }

   /**
    * zx is shown only when a user is logged in (Constant.token is non-empty) and webUrl equals
    * Constant.ZXUrl ignoring case. When logged out it is hidden; any other case keeps the layout's
    * visibility. webUrl must already be read, so getIntentData calls this after reading the
    * extras.
    */
   private void initData() {
      if (TextUtils.isEmpty(Constant.token)) {
         zx.setVisibility(View.GONE);
      } else {
         if (webUrl.equalsIgnoreCase(Constant.ZXUrl)) {
            zx.setVisibility(View.VISIBLE);
         }
      }
   }

   private void intedPopwindow() {
      View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
      LinearLayout contentAll = (LinearLayout) contentView.findViewById(R.id.pop_all);
      ImageView loginWeixin = (ImageView) contentView.findViewById(R.id.pop_login_weixin);
      // Hides the pop_all block and the login image, so only the message and the two buttons
      // remain.
      contentAll.setVisibility(View.GONE);
      loginWeixin.setVisibility(View.GONE);
      // The popup spans the screen size from ScreenSizeUtils. Both buttons report to this
      // activity's onClick, which tells them apart by id.
      popupWindow = new CustomPopupWindow.Builder(this)
              .view(contentView)
              .widthpx(ScreenSizeUtils.getScreenSize()[0])
              .heightpx(ScreenSizeUtils.getScreenSize()[1])
              .addViewOnclick(R.id.pop_cancle, this)
              .addViewOnclick(R.id.pop_confirm, this)
              .isFocusable(true).build();
      TextView content = (TextView) contentView.findViewById(R.id.pop_content);
      TextView confirm = (TextView) contentView.findViewById(R.id.pop_confirm);
      TextView cancle = (TextView) contentView.findViewById(R.id.pop_cancle);
      LinearLayout.LayoutParams layoutParams;
      LinearLayout pop_contain = (LinearLayout) contentView.findViewById(R.id.pop_contain);
      layoutParams = (LinearLayout.LayoutParams) pop_contain.getLayoutParams();
      // On the first build the container's size is recorded. On a rebuild after rotation the
      // stored size is put back on the freshly inflated container, so the popup keeps its first
      // dimensions.
      if (size[0] == 0) {
         size[0] = layoutParams.width;
         size[1] = layoutParams.height;
      } else {
         layoutParams.width = size[0];
         layoutParams.height = size[1];
         pop_contain.setLayoutParams(layoutParams);
      }

      if (textSize == 0) {
         textSize = content.getTextSize();
         // Dividing a size by a sixteenth of itself gives 16 for any nonzero size, e.g. 48 / (48 /
         // 16) = 16. Rebuilds therefore pass 16 to setTextSize, which reads it as sp.
         textSize = (float) ((double) textSize / (textSize / 16f));
      } else {
         content.setTextSize(textSize);
         confirm.setTextSize(textSize);
         cancle.setTextSize(textSize);
      }
   }

   /**
    * Reads the extras, sets button visibility from them and only then has the presenter load
    * webUrl. With no intent, nothing is loaded.
    */
   private void getIntentData() {
      Intent intent = getIntent();
      if (intent != null) {
         webUrl = intent.getStringExtra("url");
         SystemUtil.print("##########webUrl:" + webUrl);
         id = intent.getStringExtra("id");
         Log.e("jiejie", "====" + id);
         type = intent.getStringExtra("type");
         iSCanle = intent.getBooleanExtra("cancle", false);
         currentTitle = intent.getStringExtra("title");
         //增加是否去掉注销的
         initData();
         // Visibility by type: empty hides the collect button, "dynamic" shows it but hides the
         // up, down and play controls, and any other value shows it.
         if (TextUtils.isEmpty(type)) {
            collection.setVisibility(View.INVISIBLE);
         } else {
            if (type.equals("dynamic")) {
               collection.setVisibility(View.VISIBLE);
               up.setVisibility(View.INVISIBLE);
               down.setVisibility(View.INVISIBLE);
               playOrPause.setVisibility(View.INVISIBLE);
            } else {
               collection.setVisibility(View.VISIBLE);
            }
         }
         // A page that is already collected always shows the button with the cancel icon, even
         // when type was empty.
         if (iSCanle) {
            collection.setVisibility(View.VISIBLE);
            collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
         }
         //配置webview
         persenter.creatData(webView, webUrl);
      }
      SystemUtil.print("##############webUrl:" + webUrl);
   }


   @SuppressLint("SetJavaScriptEnabled")
   private void initedView() {
      // Registers this activity with BaseApplication; onDestroy removes it.
      BaseApplication.addActivity(this);
      persenter = new MineWebViewActvivityPersenter(this);
      webView.setOnLongClickListener(this);
      back.setOnClickListener(this);
      title_contain.setOnClickListener(this);
      collection.setOnClickListener(this);
      orientation.setOnClickListener(this);
      up.setOnClickListener(this);
      down.setOnClickListener(this);
      playOrPause.setOnClickListener(this);
      zx.setOnClickListener(this);
      permissionStart.setOnClickListener(this);
      persenter.initeWebView(webView, this, this, this);
      // The audio manager must exist before any volume key reaches dispatchKeyEvent.
      initPlayWork();
   }

   @Override
   protected MineWebViewActvivityPersenter buildPresenter() {
      return new MineWebViewActvivityPersenter(this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_mine_webview;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only code 200, the code sent from onLongClick, is handled. On grant the save continues and
      // the settings panel is hidden. On denial the panel, which has a button leading to app
      // settings, is shown along with a toast.
      switch (requestCode) {
         case REQUEST_WRITE_EXTERNAL_STORAGE_CODE:
            //获取权限后
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               // Permission Granted
               downloadPic();
               permissionAll.setVisibility(View.GONE);
            } else {
               // Permission Denied
               permissionAll.setVisibility(View.VISIBLE);
               Toast.makeText(MineWebViewActvivity.this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
            }
            break;
         default:
            break;
      }
   }

   @Override
   public boolean onLongClick(View v) {
      int type = webView.getHitTestResult().getType();
      // Only an image is saved; a long press on anything else is left to the page.
      if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
         return false;
      }
      // With storage permission the image goes straight to the confirm popup. Without it, API 23
      // and later request it with code 200 and onRequestPermissionsResult resumes the save; below
      // API 23 nothing more happens. Either way the press is consumed.
      if (getWriteStorage()) {
         downloadPic();
         return true;
      } else {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils permissionUtils = new PermissionUtils(this);
            permissionUtils.needPermission(REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
         }
      }
      return true;
   }

   private void downloadPic() {

      // The type is checked again because on the permission path this runs later, when the
      // WebView's hit test may no longer point at an image.
      WebView.HitTestResult hitTestResult = webView.getHitTestResult();
      if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

         PopwindowUtil.getInstance().makePopupWindow(this, new PopClickLisenter() {
            @Override
            public void confirm() {
               // For these two hit types getExtra gives the image URL. The saved path is sent to
               // handler as message 1, so the gallery insert and toast run on handler's thread
               // whichever thread the download reports on.
               DownPicUtil.downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                  @Override
                  public void getDownPath(String s) {  //下载完成
                     Log.i("", "######pic:" + s);
                     // 通知图库更新
                     Message message = Message.obtain();
                     message.what = 1;
                     message.obj = s;
                     handler.sendMessage(message);
                  }
               });
            }

            // Cancelling the save popup does nothing.
            @Override
            public void cancle() {

            }
         }).showAtLocation(webView, Gravity.CENTER, 0, 0);
      }
   }

   /**
    * onResume also calls this to hide the settings panel once access has been granted.
    */
   public boolean getWriteStorage() {
      return CheckAudioPermission.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
   }

   private void initPlayWork() {
      audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
   }

   private AudioManager audioManager;

   /**
    * Raises STREAM_MUSIC by one step and shows the system volume UI; downAudio lowers it the same
    * way.
    */
   private void upAudio() {
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
   }

   private void downAudio() {
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
   }

   /*
    * 通知图库更新
    */
   private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         // Message 1 carries a saved file path, and its last '/' segment becomes the gallery
         // title, e.g. "/storage/pics/a.jpg" gives "a.jpg". The handler was built with no looper
         // argument, so it runs on the thread that created the activity.
         if (msg.what == 1) {
            String s = (String) msg.obj;
            String[] split = s.split("/");
            String fileName = split[split.length - 1];
            Log.i("", "######fileName:" + fileName);
            try {
               // If the file is not found, the error is logged and the method returns before the
               // scan broadcast and the success toast.
               MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), s, fileName, null);
            } catch (FileNotFoundException e) {
               Log.i("", "################eee:" + e);
               e.printStackTrace();
               return;
            }
            getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + s)));
            Toast.makeText(MineWebViewActvivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
         }
      }
   };

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      // On key down the volume keys adjust the music stream here. The event still goes on to
      // super, which hands key downs to onKeyDown, and onKeyDown returns true for every key.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         int keyCode = event.getKeyCode();
         switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
               upAudio();
               break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
               downAudio();
               break;
         }
      }
      return super.dispatchKeyEvent(event);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      SystemUtil.print("############onPageStarted");
      // Each new page starts in the not-playing state: isScroll is false and the play icon is
      // shown.
      isScroll = false;
      playOrPause.setImageResource(R.drawable.statelist_play);
   }

   @Override
   public void onPageFinished(WebView view, String url) {
   }

   @Override
   public void webPaeChage(String url) {
      System.out.println("############url:" + url);
      // A URL containing both "thread" and '-' opens VideoDeatilActivity with the id from
      // dealWithUrl, e.g. "forum/thread-42-1.html" gives tid "42".
      if (url.contains("thread") && url.contains("-")) {
         String tId = dealWithUrl(url);
         Intent intent = new Intent(this, VideoDeatilActivity.class);
         System.out.println("############tid:" + tId);
         intent.putExtra("tid", tId);
         startActivity(intent);
      }
   }

   @Override
   public void onProgressChanged(int newProgress) {
      SystemUtil.print("###############newProgress:" + newProgress);
      // At 100 the bar is hidden; any other value shows it with that progress.
      if (newProgress == 100) {
         progressBar.setVisibility(View.INVISIBLE);
      } else {
         progressBar.setVisibility(View.VISIBLE);
         progressBar.setProgress(newProgress);
      }
   }

   /**
    * Returns the text between the first and second '-'. "thread-" splits to a single piece, so the
    * index fails, the exception is caught and "" is returned.
    */
   public String dealWithUrl(String url) {
      String realUrl = "";
      try {
         realUrl = url.split("-")[1];
      } catch (Exception e) {
         e.printStackTrace();
      }
      return realUrl;
   }

   @Override
   public void onStartLoad() {
      // The dialog opened here stays up until onFailed or onSuccess closes it.
      showProgressDialog();
   }

   @Override
   public void onFailed() {
      closeProgressDialog();
      // The connection error toast is centred on screen.
      Toast toast = Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
   }

   @Override
   public void onSuccess(String s) {
      closeProgressDialog();
   }

   @Override
   public void showProgressDialog() {
      // Any open dialog is closed first, so mDialog never refers to more than one. If the user
      // cancels, the listener nulls the field so closeProgressDialog will not dismiss it again.
      closeProgressDialog();
      mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true,
              new DialogInterface.OnCancelListener() {
                 @Override
                 public void onCancel(DialogInterface arg0) {
                    mDialog = null;
                 }
              }
      );
   }

   @Override
   public void closeProgressDialog() {
      // Dismisses only when a dialog is held, so repeated calls do nothing.
      if (mDialog != null) {
         mDialog.dismiss();
         mDialog = null;
      }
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
   public void onLoadFailed(String errorMsg) {
      // Only shows the message; any open dialog is left as it is.
      ToastUtil.getlongToast(this, errorMsg).show();
   }

   @Override
   public void collectSuccess() {
      // Marks the page collected: cancel icon, and iSCanle true so the next tap asks for
      // confirmation.
      collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
      iSCanle = true;
      ToastUtil.showMsg(this, "收藏成功");
   }

   @Override
   public void collectCancleSuccess() {
      // Marks the page not collected, so the next tap sends a collect request.
      collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
      iSCanle = false;
      ToastUtil.showMsg(this, "取消收藏成功");
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.activity_mine_webview_back:
            finish();
            break;
         case R.id.activity_mine_webview_collection:
            System.out.println("###########iSCanle:" + iSCanle);
            // Not collected: a logged-out user only gets a toast; otherwise a request with flag
            // "1" is sent and the dialog stays until a presenter callback closes it. Collected:
            // the confirm popup opens, and its confirm button sends flag "0".
            if (!iSCanle) {
               //请求
               if (TextUtils.isEmpty(Constant.token)) {
                  ToastUtil.getlongToast(MineWebViewActvivity.this, "请登录后收藏").show();
               } else {
                  persenter.collectUrl(id, currentTitle, "1");
                  showProgressDialog();
               }
            } else {
               popupWindow.showAtLocation(collection, Gravity.CENTER, 0, 0);
            }
            break;
         case R.id.activity_yin_si_agree:
            // Stores Constant.ZXZH as true in shared preferences, shows a toast and closes the
            // screen.
            Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
            SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
            finish();
            break;
         case R.id.activity_mine_webview_orientation:
            // If getLandOrPortrait returns 1 the screen switches to portrait; if it returns 0 it
            // switches to landscape; any other value leaves it as is. The title weight and the
            // popup are then rebuilt for the new layout.
            if (OrientationUtils.getLandOrPortrait(this) == 1) {
               OrientationUtils.setPortrait(this);
            } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
               OrientationUtils.setLandSpace(this);
            }
            iniedTop();
            intedPopwindow();
            break;
         case R.id.activity_mine_webview_up:
            // Up and down call the page's plus() and sub() through javascript: URLs, so the page
            // must define them.
            webView.loadUrl("javascript:plus()");
            break;
         case R.id.activity_mine_webview_down:
            webView.loadUrl("javascript:sub()");
            break;
         case R.id.activity_mine_webview_play:
            // Both branches call the same page function initialize(). The native side only flips
            // isScroll and swaps the play and pause icons.
            if (isScroll) {
               isScroll = false;
               webView.loadUrl("javascript:initialize()");
               playOrPause.setImageResource(R.drawable.statelist_play);
            } else {
               isScroll = true;
               webView.loadUrl("javascript:initialize()");
               playOrPause.setImageResource(R.drawable.statelist_pause);
            }

            break;
         case R.id.pop_cancle:
            if (popupWindow.isShowing()) {
               popupWindow.dismiss();
            }
            break;
         case R.id.pop_confirm:
            if (popupWindow.isShowing()) {
               popupWindow.dismiss();
            }
            // Sends the request with flag "0" after closing the popup, with the dialog showing
            // until a callback closes it.
            persenter.collectUrl(id, currentTitle, "0");
            showProgressDialog();
            break;
         case R.id.activity_mine_webview_permission_start:
            // Opens this app's system settings page. On return, onResume hides the panel if
            // storage access was granted.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            break;
         default:
            break;
      }
   }

   /**
    * Sets the title container's weight in its LinearLayout parent: 5.0 when getLandOrPortrait
    * returns 1 and 2.5 when it returns 0. The params object is changed in place and set again so
    * the layout is redone.
    */
   private void iniedTop() {
      LinearLayout.LayoutParams parmse = null;
      //相当于一个替身
      Button button = new Button(MineWebViewActvivity.this);
      parmse = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
      button.setLayoutParams(parmse);
      if (OrientationUtils.getLandOrPortrait(this) == 1) {
         parmse.weight = (float) 5.0;
      } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
         parmse.weight = (float) 2.5;
      }
      title_contain.setLayoutParams(parmse);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back goes one page back only when there is history and the current URL is not the start
      // URL; e.g. opening a link from the start page gives index 1 and a new URL, so goBack runs.
      // Otherwise portrait finishes the screen, while landscape first switches to portrait, so
      // leaving takes a second press.
      if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
         // 时的操作
         if (webView.copyBackForwardList().getCurrentIndex() > 0
                 && !webView.getUrl().equals(webUrl)) {
            webView.goBack();
         } else {
            //横竖屏切退出处理 切换竖屏并改回大小
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
               finish();
            } else {
               OrientationUtils.setPortrait(this);
            }
         }
      }
      // Every key is reported as handled, so none reaches the default Activity handling.
      return true;
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stores the WebView's back and forward list in the saved state; onRestoreInstanceState puts
      // it back.
      webView.saveState(outState);
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      webView.restoreState(savedInstanceState);
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Loads the data URI of a new intent. An intent without data throws, the exception is caught
      // and printed, and the current page stays.
      try {
         webView.loadUrl(intent.getData().toString());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The screen stays on only while the activity is in the foreground; onPause clears the flag.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // Hides the panel when the user comes back from settings having granted storage access.
      if (permissionAll.getVisibility() == View.VISIBLE && getWriteStorage()) {
         permissionAll.setVisibility(View.GONE);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Closes the dialog, clears the WebView cache including disk files, clears its history and
      // destroys it, then removes the activity that initedView registered.
      closeProgressDialog();
      webView.clearCache(true);
      webView.clearHistory();
      webView.destroy();
      BaseApplication.removeActivity(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Closes the popup so it does not remain after the activity leaves the foreground.
      if (popupWindow.isShowing()) {
         popupWindow.dismiss();
      }
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }


}
