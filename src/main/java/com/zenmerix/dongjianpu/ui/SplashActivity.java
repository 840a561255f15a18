/*
 * Runs the first-launch consent screen and forwards returning users straight to MainActivity.
 * onCreate reads the persisted first-enter flag. When the flag is true, onCreate shows a panel
 * holding the privacy policy in a WebView, a linked agreement line, a checkbox and agree and
 * disagree buttons. The checkbox state is written to the "splash_agree" preference on each toggle.
 * The agree button reads that stored value back, and only then does it start the SDK, clear the
 * first-enter flag and open MainActivity. The two link callbacks open YinSiActivity with the
 * matching URL and title.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.interfaces.SpannerListener;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.ui.web.GuitarClient;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SpannableUtil;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, SpannerListener {

    private LinearLayout all;
    private TextView noAgree, agree, xy;
    private WebView webView;
    private ImageView check;
    TextView title;
    /**
     * Built on the main thread, so message 0 runs gotoTher on a later pass of the main looper,
     * after onCreate has returned and the panel height from initPop is in place.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    gotoTher();
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SystemUtil.print("##################SplashActivity");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
        BaseApplication.addActivity(this);

        // Defaults to true, so a fresh install (or cleared data) always takes the consent branch
        // below.
        boolean isFirst = SharedPreferencesUtils.getBooleanData(this, Constant.FIRSTENTER, true);
        String netToken = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
        SystemUtil.print("##################netToken:" + netToken);
        // Publishes the stored network token globally and resets the MEMBER preference on every
        // launch, before either branch runs.
        Constant.token = netToken;
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER, "");
        // Returning user: the SDK is initialised here only because consent was already given on an
        // earlier launch.
        if (!isFirst) {
            BaseApplication.getInstance().initSdk();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {

            all = (LinearLayout) findViewById(R.id.activity_splash_all);
            noAgree = (TextView) findViewById(R.id.activity_splash_no_agree);
            agree = (TextView) findViewById(R.id.activity_splash_agree);
            webView = (WebView) findViewById(R.id.activity_splash_content);
            title = (TextView) findViewById(R.id.activity_splash_title);
            xy = (TextView) findViewById(R.id.activity_splash_xy);
            check = (ImageView) findViewById(R.id.activity_splash_check);
            noAgree.setOnClickListener(this);
            agree.setOnClickListener(this);
            check.setOnClickListener(this);
            // Restores the checkbox from the stored flag so the ticked state survives the activity
            // being recreated before the user agrees.
            boolean isAgree = SharedPreferencesUtils.getBooleanData(this, "splash_agree", false);
            check.setSelected(isAgree);
            initYinSi();
            // An instance that was only brought to the front closes at once. Because this check
            // runs after initYinSi, the policy URL has already begun loading by the time it
            // finishes.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
            // The panel is sized before message 0 makes it visible, so it never appears at its
            // layout default height.
            initPop();
            mHandler.sendEmptyMessage(0);

        }

    }


    /**
     * Sets up the consent WebView for a web page: it turns on JavaScript and DOM and database
     * storage, and its loads always bypass the cache.
     */
    public void initeWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        //其他细节操作
        webSettings.setSavePassword(true); // 保存密码
        webSettings.setSaveFormData(true); // 保存表单数据
        webSettings.setNeedInitialFocus(true);
        webSettings.supportMultipleWindows(); //多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口


        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each load of the policy page fetch from the network instead of using
        // a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

        //设置应用缓存api
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);


        webSettings.setAllowUniversalAccessFromFileURLs(true);
        //设置可以访问地理位置
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationInfo().dataDir + "/databases/");
        //开启dom
        webSettings.setDomStorageEnabled(true);

        GuitarClient webViewClient = new GuitarClient();
        webView.setWebViewClient(webViewClient);
        // An initial scale of 200 means the page is first drawn at 200 percent.
        webView.setInitialScale(200);
    }

    private void initPop() {
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) all.getLayoutParams();
        int[] sizes = ScreenSizeUtils.getScreenSize();
        // Uses three quarters of the second value from ScreenSizeUtils.getScreenSize. The multiply
        // comes before the integer divide, so 1920 gives 1440, and 1000 gives 750.
        ll.height = sizes[1]*3/4;
        all.setLayoutParams(ll);
    }

    private void initYinSi() {
        webView.loadUrl(Constant.yinSiUrl);
        // Passes this activity as the SpannerListener, so taps on the linked parts of the
        // agreement text come back through onYinSiClick and onServiceClick. LinkMovementMethod is
        // needed for those spans to receive clicks.
        SpannableStringBuilder spantext = SpannableUtil.setSpannable(this, xy.getText().toString(), this);
        xy.setMovementMethod(LinkMovementMethod.getInstance());
        xy.setText(spantext, TextView.BufferType.SPANNABLE);
    }

    /**
     * Runs only from message 0, which is posted once from the consent branch of onCreate.
     */
    private void gotoTher() {
        all.setVisibility(View.VISIBLE);
    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add("android.permission.READ_PHONE_STATE");
        }

        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_splash_no_agree:

                // Two-step decline: the first tap only changes the button label to the exit
                // wording, and a tap made while that label is showing finishes the activity.
                if(noAgree.getText().toString().equals("不同意并退出")) {
                    finish();
                } else {
                    noAgree.setText("不同意并退出");
                }
                break;
            case R.id.activity_splash_agree:

                // Reads the persisted flag rather than the checkbox view. The two stay equal
                // because each toggle of the checkbox writes the flag.
                boolean isAgree = SharedPreferencesUtils.getBooleanData(this, "splash_agree", false);
                if(!isAgree) {
                    ToastUtil.getlongToast(this, "请勾选同意协议，再次点击").show();
                } else {
                    BaseApplication.getInstance().initSdk();
                    // Clearing the first-enter flag is what sends the next launch down the
                    // direct-to-MainActivity branch.
                    SharedPreferencesUtils.saveBooleanData(this, Constant.FIRSTENTER, false);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.activity_splash_check:

                // Toggles the checkbox and persists the new state at once, so the agree button
                // sees it even after recreation.
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(this, "splash_agree", check.isSelected());
        }

    }


    /**
     * This handler opens the privacy policy URL with the privacy title.
     */
    @Override
    public void onYinSiClick() {
        SystemUtil.print("###########onYinSiClick");
        Intent intent = new Intent(this, YinSiActivity.class);
        intent.putExtra("url", Constant.yinSiUrl);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Opens the same YinSiActivity as the privacy link, but with the service agreement URL and its
     * own title.
     */
    @Override
    public void onServiceClick() {
        SystemUtil.print("###########onServiceClick");
        Intent intent = new Intent(this, YinSiActivity.class);
        intent.putExtra("url", Constant.serviceUrl);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }
}
