/*
 * Hosts five tab fragments behind a bottom RadioGroup and switches between them by hiding the
 * current fragment and then showing or adding the selected one. onCreate registers the check
 * listener in initedView before initFragment checks the group's first child, so that first check
 * runs onCheckedChanged and adds the first tab. currentFragment carries which fragment is showing
 * from one switch to the next. The Back key runs a two-press exit: a Handler clears a static flag
 * after two seconds. A JumpBean event whose state is not -1 selects the mine tab through that same
 * Handler. Orientation changes resize the fragment container and pass the new orientation on to
 * the fragments that are added.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.JumpBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.CollectFragment;
import com.zenmerix.dongjianpu.fragment.HomeFragment;
import com.zenmerix.dongjianpu.fragment.JiaoChengFragment;
import com.zenmerix.dongjianpu.fragment.MineFragment;
import com.zenmerix.dongjianpu.fragment.SearchFragment;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.services.LogcatService;
import com.zenmerix.dongjianpu.utils.OrientationUtils;
import com.zenmerix.dongjianpu.utils.ServiceUtil;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.activity_main_bottom_home)
    RadioButton home;
    @BindView(R.id.activity_main_bottom_jiao_cheng)
    RadioButton jiao_cheng;
    @BindView(R.id.activity_main_bottom_search)
    RadioButton search;
    @BindView(R.id.activity_main_bottom_conlect)
    RadioButton conlect;
    @BindView(R.id.activity_main_bottom_mine)
    RadioButton mine;
    @BindView(R.id.activity_main_bottom_all)
    RadioGroup all;
    @BindView(R.id.activity_main_permission_all)
    LinearLayout permission_all;
    @BindView(R.id.activity_main_permission_start)
    TextView start;
    @BindView(R.id.activity_main_contain)
    LinearLayout container;
    /**
     * Replaced on every check change, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;
    /**
     * The tab fragment selected last, or null before the first selection; it is what gets hidden
     * on the next switch.
     */
    private Fragment currentFragment;
    private HomeFragment homeFragment;
    private JiaoChengFragment jiaoChengFragment;
    private SearchFragment searchFragment;
    private CollectFragment collectFragment;
    private MineFragment mineFragment;
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    /**
     * Built with the no-argument constructor in a field initializer, so it uses the looper of the
     * thread that creates the activity. What 0 ends the two-second exit window. What 1 checks the
     * mine button, and the group listener then switches to that tab.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case 1:
                    mine.setChecked(true);
                    break;
            }
        }
    };
    /**
     * Static, so it belongs to the class rather than to one activity instance; it stays true only
     * until the delayed message 0 arrives.
     */
    private static boolean isExit;

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.print("#########MainActivity.onCreate");
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.mainColor_red), false);
        // Has to run before initFragment, because the first check in initFragment only reaches
        // onCheckedChanged once the listener is set.
        initedView();
        initFragment();
    }

    private void startLogcat() {
        Intent startIntent = new Intent(this, LogcatService.class);
        boolean mIsServiceRunning = ServiceUtil.isServiceRunning(this, "com.xiaoxiong.jianpu.services.LogcatService");
        if (mIsServiceRunning) {
            stopService(startIntent);
        }
        startService(startIntent);
    }

    /**
     * Each fragment is built only while its field is null, so a repeated call reuses the existing
     * instances.
     */
    private void initFragment() {
        if (homeFragment == null)
            homeFragment = new HomeFragment();
        if (jiaoChengFragment == null)
            jiaoChengFragment = new JiaoChengFragment();
        if (searchFragment == null)
            searchFragment = new SearchFragment();
        if (collectFragment == null)
            collectFragment = new CollectFragment();
        if (mineFragment == null)
            mineFragment = new MineFragment();
        ((RadioButton) all.getChildAt(0)).setChecked(true);
    }

    protected boolean clearFragmentsTag() {
        return true;
    }

    private void initedView() {
        EventBus.getDefault().register(this);
        BaseApplication.addActivity(this);
        all.setOnCheckedChangeListener(this);
        start.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch below follows the same pattern. Hide the previous fragment unless it is the
        // target. If the target is added but hidden, show it. If it is not added, add it into
        // activity_main_bottom_fragment under its tag. If the target is already visible, nothing
        // is committed.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.activity_main_bottom_home:
                setState(0);
                System.out.println("##############homeFragment");
                if (currentFragment != null) {
                    if (currentFragment != homeFragment) {
                        transaction.hide(currentFragment);
                    }
                }
                // Example: on the first launch currentFragment is null and home is not added, so
                // home is added and commits. Going back to home after search hides search and
                // shows home.
                if (homeFragment.isAdded() && homeFragment.isHidden()) {
                    // commitAllowingStateLoss lets the switch go through even after the activity
                    // state has been saved.
                    transaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                } else if (!homeFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, homeFragment, "homeFragment").commitAllowingStateLoss();
                }
                currentFragment = homeFragment;
                break;
            case R.id.activity_main_bottom_jiao_cheng:
                setState(1);
                System.out.println("##############jiaoChengFragment");
                if (currentFragment != null) {
                    if (currentFragment != jiaoChengFragment) {
                        transaction.hide(currentFragment);
                    }
                }
                if (jiaoChengFragment.isAdded() && jiaoChengFragment.isHidden()) {
                    transaction.hide(currentFragment).show(jiaoChengFragment).commitAllowingStateLoss();
                } else if (!jiaoChengFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, jiaoChengFragment, "jiaoChengFragment").commitAllowingStateLoss();
                }
                currentFragment = jiaoChengFragment;
                break;
            case R.id.activity_main_bottom_search:
                setState(3);
                System.out.println("##############searchFragment");
                if (currentFragment != null) {
                    if (currentFragment != searchFragment) {
                        transaction.hide(currentFragment);
                    }
                }
                if (searchFragment.isAdded() && searchFragment.isHidden()) {
                    transaction.hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                } else if (!searchFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, searchFragment, "searchFragment").commitAllowingStateLoss();
                }
                currentFragment = searchFragment;
                break;
            case R.id.activity_main_bottom_conlect:
                setState(2);
                System.out.println("##############collectFragment");
                System.out.println("##############isAdded" + collectFragment.isAdded());

                if (currentFragment != null) {
                    if (currentFragment != collectFragment) {
                        transaction.hide(currentFragment);
                    }
                }
                if (collectFragment.isAdded() && collectFragment.isHidden()) {
                    transaction.hide(currentFragment).show(collectFragment).commitAllowingStateLoss();
                    // Refreshed only when an already-added fragment is shown again, not on its
                    // first add.
                    collectFragment.updateData();
                } else if (!collectFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, collectFragment, "collectFragment").commitAllowingStateLoss();
                }
                currentFragment = collectFragment;
                break;
            case R.id.activity_main_bottom_mine:
                setState(4);
                System.out.println("##############mineFragment");
                if (currentFragment != null) {
                    if (currentFragment != mineFragment) {
                        transaction.hide(currentFragment);
                    }
                }
                if (mineFragment.isAdded() && mineFragment.isHidden()) {
                    transaction.hide(currentFragment).show(mineFragment).commitAllowingStateLoss();
                    // As with the collect tab, the user info is refreshed only when the fragment
                    // is shown again.
                    mineFragment.updateUserInfo();
                } else if (!mineFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, mineFragment, "mineFragment").commitAllowingStateLoss();
                }
                currentFragment = mineFragment;
                break;
        }
    }

    /**
     * The first press sets the flag, shows a toast and posts message 0 to arrive after 2000 ms. A
     * second press before then sends the task to the background instead of finishing the activity.
     * A press at 2.5 s counts as a first press again.
     */
    public void twiceExit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.getInstance().showToast(getResources().getString(R.string.exit_again));
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it never finishes the activity; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            twiceExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while the activity is resumed; onPause clears the flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The shared token is reloaded from preferences on every resume, and becomes the empty
        // string when no token is stored.
        Constant.token = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
        permission_all.setVisibility(View.GONE);
        OrientationUtils.autoHsScreen(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to every fragment the manager holds, so fragments whose requests
        // were started through the activity still receive it.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() <= 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initedView.
        BaseApplication.removeActivity(this);
        EventBus.getDefault().unregister(this);//解除订阅
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件的响应方法，必须要此注解，threadMode参数定义响应方法所在的线程，MAIN 代表主线程
    public void eventMessage(JumpBean messageEvent) {
        SystemUtil.print("############messageEvent：" + messageEvent.getState());
        // Any state except -1 switches to the mine tab. The handler posts that switch as a message
        // to its looper instead of checking the button inside this callback.
        if (messageEvent.getState() != -1) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The permission button opens the system app-details settings screen for this package.
        switch (v.getId()) {
            case R.id.activity_main_permission_start:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
        }
    }

    private void setState(int position) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape passes true and portrait passes false; any other orientation value leaves the
        // layout unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            SystemUtil.print("#############LANDSCAPE");
            setBoomWeight(true);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏
            SystemUtil.print("#############ORIENTATION_PORTRAIT");
            setBoomWeight(false);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The weight sets the container's share of the parent LinearLayout compared with its siblings:
     * 5 in landscape, 14 in portrait. Only the home, collect and mine fragments are told about the
     * change, and only when they are added.
     */
    public void setBoomWeight(boolean isLand) {
        SystemUtil.print("#############setBoomWeight:" + isLand);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (isLand) {
            layoutParams.weight = 5;
        } else {
            layoutParams.weight = 14;
        }
        container.setLayoutParams(layoutParams);
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.setBoomWeight(isLand);
        }
        if (collectFragment != null && collectFragment.isAdded()) {
            collectFragment.setBoomWeight(isLand);
        }
        if (mineFragment != null && mineFragment.isAdded()) {
            mineFragment.setBoomWeight(isLand);
        }
    }
}
