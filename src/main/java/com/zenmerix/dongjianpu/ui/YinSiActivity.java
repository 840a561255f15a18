/*
 * Shows a web page in the com.tencent.smtt WebView, loading the URL from the intent's 'url' extra
 * and showing a title from the 'title' extra, with a back button and an agree button. onCreate
 * must run getIntentData before initView, because initView loads webUrl, which getIntentData sets.
 * initData then decides whether the agree button is visible. Tapping agree shows a toast, stores
 * true under Constant.ZXZH in shared preferences and closes the screen, while back only closes it.
 * The screen is kept awake between onResume and onPause.
 */
package com.zenmerix.dongjianpu.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

public class YinSiActivity extends BaseActivity<YinSiActivityPersenter> implements WebPageChangedLisenter,View.OnClickListener{

    @BindView(R.id.activity_yin_si_webview)
    WebView webView;
    @BindView(R.id.activity_yin_si_agree)
    TextView agree;
    @BindView(R.id.activity_yin_si_back)
    ImageView back;
    @BindView(R.id.activity_yin_si_title)
    TextView title;

    private String webUrl;

    /**
     * Page callbacks from GuitarClient arrive here because initView registers this activity as its
     * listener; all four do nothing.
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
        // The bound view fields are used right after this call, so they must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);

        //获取Intent数据
        getIntentData();
        //设置View
        initView();
        //设置数据
        initData();

    }

    /**
     * The agree button is hidden whenever Constant.token is null or empty, since TextUtils.isEmpty
     * covers both.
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
     * A missing extra yields null: the title then shows no text, and webUrl stays null when
     * initView loads it.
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

        // The client reports page events back to this activity through the WebPageChangedLisenter
        // callbacks above.
        GuitarClient guitarCilent = new GuitarClient();
        guitarCilent.setOnWebPageChangedLisenter(this);

        webView.setWebViewClient(guitarCilent);
        // The value is a percentage, so 200 opens the page at twice its natural scale.
        webView.setInitialScale(200);

        webView.loadUrl(webUrl);

    }
    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override
    protected YinSiActivityPersenter buildPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yin_si;
    }

    /**
     * The toast uses the application context, which stays valid after finish() closes this
     * activity; any other clicked id is ignored.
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
     * Adding the flag here and clearing it in onPause keeps the screen awake only while this
     * activity is in the foreground.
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
