/*
 * Shows a titled web page from the 'url' and 'title' intent extras in the com.tencent.smtt
 * WebView. It uses the same activity_yin_si layout, settings and click handling as YinSiActivity,
 * plus one extra step. After the view, data and click setup, iniedTop resizes the title container
 * by setting its layout weight from the current screen orientation. getIntentData must come before
 * initView, since the URL it stores is loaded there. Agree saves true under Constant.ZXZH and
 * closes the screen, back just closes it, and the screen stays awake while resumed.
 */
package com.zenmerix.dongjianpu.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.YinSiActivityPersenter;
import com.zenmerix.dongjianpu.ui.web.GuitarClient;
import com.zenmerix.dongjianpu.utils.OrientationUtils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

public class YinSiLandActivity extends BaseActivity<YinSiActivityPersenter> implements WebPageChangedLisenter,View.OnClickListener{
    @BindView(R.id.activity_yin_si_webview)
    WebView webView;
    @BindView(R.id.activity_yin_si_agree)
    TextView agree;
    @BindView(R.id.activity_yin_si_back)
    ImageView back;
    @BindView(R.id.activity_yin_si_title)
    TextView title;
    /**
     * Container around the title row; its parent must give it LinearLayout params, because
     * iniedTop casts them.
     */
    @BindView(R.id.activity_yin_si_contain)
    RelativeLayout title_contain;
    private String webUrl;


    /**
     * No-op page callbacks; GuitarClient calls them because initView registers this activity as
     * its listener.
     */
    @Override
    public void webPaeChage(String url) {
    }
    @Override
    public void onProgressChanged(int newProgress) {
    }
    @Override
    public void onPageFinished(WebView view, String url) {
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }


    @TargetApi(19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must have bound the view fields, since every setup step below uses them.
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        //获取Intent数据
        getIntentData();

        //设置View
        initView();
        //设置数据
        initData();

        //设置标题布局
        iniedTop();

    }

    /**
     * 设置标题布局
     */
    private void iniedTop() {
        // The cast needs the container's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        Button aButton = new Button(this);
        aButton.setLayoutParams(layoutParams);
        // 标题区域的权重随屏幕方向而定
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            layoutParams.weight = 5;
        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            layoutParams.weight = 2.5f;
        }
        // The weight was changed on the same params object; setting it again asks the container to
        // be laid out with the new value.
        title_contain.setLayoutParams(layoutParams);

    }

    /**
     * Hides the agree button when Constant.token is null or empty.
     */
    private void initData() {

        SystemUtil.print("###########token:"+ Constant.token);

        if(TextUtils.isEmpty(Constant.token)||title.equals("账号注销")){
            agree.setVisibility(View.GONE);
        }else {
            agree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing 'url' extra leaves webUrl null, which initView then passes to loadUrl.
     */
    private void getIntentData() {
        String titles = getIntent().getStringExtra("title");
        title.setText(titles);
        webUrl = getIntent().getStringExtra("url");
        back.setOnClickListener(this);
    }

    @TargetApi(19)
    private void initView() {

        agree.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        //设置布局，没有执行这条代码，系统自动会调整界面，执行了屏幕则不会跟随系统的变化而变化。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setBlockNetworkImage(false);//解决图片不显示

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(true);// 默认启用支持 viewport
        settings.setLoadWithOverviewMode(true);//页面全展示
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);// 保存表单数据

        settings.setNeedInitialFocus(true);
        settings.supportMultipleWindows();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        settings.setAppCacheEnabled(true);// 启用 Application Caches 缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);//启用js
        settings.setAllowFileAccess(true);

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getApplicationInfo().dataDir + "/databases/");

        // 使用localStorage则必须打开
        settings.setDomStorageEnabled(true);

        GuitarClient guitarCilent = new GuitarClient();
        guitarCilent.setOnWebPageChangedLisenter(this);

        webView.setWebViewClient(guitarCilent);
        // A percentage: 200 opens the page at twice its natural scale.
        webView.setInitialScale(200);

        webView.loadUrl(webUrl);

    }
    @Override
    protected YinSiActivityPersenter buildPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yin_si;
    }

    /**
     * The application context keeps the toast valid after finish(); clicks on other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_yin_si_agree:
                //保存数据
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
            case R.id.activity_yin_si_back:
                finish();
                break;
        }
    }

    /**
     * The keep-awake flag is set here and cleared in onPause, so it only holds while the activity
     * is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭防止锁屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
