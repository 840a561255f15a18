/*
 * Membership purchase screen. It shows two selectable price options and loads their prices either
 * from local settings or from the presenter's network request. It then starts a payment for the
 * selected option. Prices flow from updateLocalPrice or updateMemberPrice into the two TextViews,
 * getDealWithPrice reads the selected one back into price_count in hundredths, and onClick passes
 * that amount to the presenter, whose updatePay callback hands the order data to PayUtils. Results
 * come back either through updatePayState or as a MessageEvent on the EventBus, and both paths
 * show a result popup through mHandler, which hides it one second later.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.bean.PayBean;
import com.zenmerix.dongjianpu.bean.PayMessageEvent;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.MemberActivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MemberActivityViews;
import com.zenmerix.dongjianpu.pay.PayUtils;
import com.zenmerix.dongjianpu.ui.customview.CustomPopupWindow;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
会员充值
* */
public class MemberActivity extends BaseActivity<MemberActivityPersenter> implements MemberActivityViews, View.OnClickListener {

    @BindView(R.id.activity_member_back)
    ImageView back;
    @BindView(R.id.activity_member_open)
    TextView open;
    @BindView(R.id.activity_member_price)
    TextView price;
    @BindView(R.id.activity_member_jiao_cheng_price)
    TextView price2;
    @BindView(R.id.activity_member_year)
    LinearLayout year;
    @BindView(R.id.activity_member_jiao_cheng)
    LinearLayout jiaoCheng;

    /**
     * Presenter that every price and payment request goes through; it is assigned in initedView,
     * so initeData and the click handlers depend on that having run first.
     */
    private MemberActivityPersenter persenter;
    private PriceNewBean priceBean;
    private PayBean.Data payData;
    /**
     * Rebuilt by every intedPayPopwindow call; mHandler message 1 dereferences it, so each caller
     * builds it before sending that message.
     */
    private CustomPopupWindow payPopWindow;

    /**
     * Selected option: 0 means the year row and the price view, 1 means the jiaoCheng row and
     * price2; onClick sends "4" for 0 and "5" for 1.
     */
    private int type = 0;
    /**
     * Amount in hundredths of the displayed price, written by getDealWithPrice; a failed parse
     * leaves the previous value in place.
     */
    private double price_count = 0d;
    /**
     * The progress dialog currently shown, or null; showProgressDialog and closeProgressDialog
     * keep at most one tracked at a time.
     */
    private CustomProgress mDialog;

    /**
     * Bound to the thread that creates the activity; message 1 shows the result popup and
     * schedules message 0, which hides it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0://PoP消失
                    if (payPopWindow != null && payPopWindow.isShowing()) {
                        payPopWindow.dismiss();
                    }
                    break;
                case 1://Pop显示
                    payPopWindow.showAtLocation(jiaoCheng, Gravity.CENTER, 0, 0);
                    // Dropping a pending hide first means a popup shown twice in a row still stays
                    // up a full second after the latest show.
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected MemberActivityPersenter buildPresenter() {
        return new MemberActivityPersenter(this);
    }


    /**
     * Builds a fresh result popup each call; on a screen 1080 pixels wide it is 360 by 360 pixels.
     * State 0 picks the success image, any other state the failure image.
     */
    private void intedPayPopwindow(int state, String string) {//宽高均为屏幕宽度的三分之一
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
        TextView tv = (TextView) view.findViewById(R.id.pop_pay_content);
        ImageView img = (ImageView) view.findViewById(R.id.pop_pay_img);
        // The text passed in is replaced just below by the fixed success or failure text chosen
        // from state, so that fixed text is what the popup shows.
        tv.setText(string);
        if (state == 0) {
            img.setImageResource(R.mipmap.pay_sucess);
            tv.setText("支付成功");
        } else {
            img.setImageResource(R.mipmap.pay_failed);
            tv.setText("支付失败");
        }
        payPopWindow = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0] / 3)
                .heightpx(ScreenSizeUtils.getScreenSize()[0] / 3)
                .setContent(R.id.pop_pay_content, tv.getText().toString())
                .isFocusable(true)
                .build();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        // initedView assigns persenter and the listeners, and initeData calls persenter, so they
        // must run in this order.
        initedView();
        initeData();
    }

    private void initeData() {
        // Requests the locally stored price settings; the answer comes back through
        // updateLocalPrice.
        persenter.getLocalSetting(this);
    }

    /**
     * 初始化View
     */
    private void initedView() {
        BaseApplication.addActivity(this);//添加当前界面
        EventBus.getDefault().register(this);
        persenter = new MemberActivityPersenter(this);
        back.setOnClickListener(this);
        open.setOnClickListener(this);
        year.setOnClickListener(this);
        jiaoCheng.setOnClickListener(this);
        // This screen starts with the jiaoCheng option selected, matching the highlight states set
        // below.
        type = 1;
        year.setSelected(false);
        jiaoCheng.setSelected(true);
    }


    /**
     * Presenter callbacks for a finished load; both only hide the spinner started by
     * showProgressDialog.
     */
    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updatePay(PayBean.Data data) {
        // Keeps the order data and initializes PayUtils with this activity before pay is called
        // with it.
        payData = data;
        PayUtils.getInstance(this);
        PayUtils.pay(1, payData);
    }

    @Override
    public void updatePayState(String statu) {
        // Compared case-insensitively, so "success" also counts; success marks user info for
        // refresh and posts a PayMessageEvent with state "0" before showing the popup.
        if (statu.equalsIgnoreCase("SUCCESS")) {//支付成功
            Constant.updateUserInfo = true;
            PayMessageEvent payMessageEvent = new PayMessageEvent();
            payMessageEvent.setState("0");
            EventBus.getDefault().post(payMessageEvent);//发送广播

            intedPayPopwindow(0, getResources().getString(R.string.pay_success));
            mHandler.sendEmptyMessage(1);

        } else {
            intedPayPopwindow(1, getResources().getString(R.string.pay_failed));
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void updateMemberPrice(PriceNewBean priceNewBean) {
        priceBean = priceNewBean;
        // The money string is parsed as a double and truncated, so "29.9" is shown as 29; only
        // price2 is updated here.
        int result = (int) Double.parseDouble(priceBean.getData().getMoney());
        price2.setText(result + "");
    }

    @Override
    public void updateLocalPrice(List<String> list) {
        // Each entry is read as "key:value" and only the piece after the first colon is used;
        // entry 0 chooses the source, entries 1 and 2 hold the two local prices.
        if (list.size() > 0) {
            try {
                String isNetWork = list.get(0).split(":")[1];
                SystemUtil.print("#############isNetWork:" + isNetWork);
                // For example "k:TRUE" matches and loads prices over the network; any other value
                // copies entries 1 and 2 into price and price2.
                if (isNetWork.equalsIgnoreCase("true")) {
                    showProgressDialog();
                    persenter.getMemberPrice();
                } else {
                    String price_year = list.get(1).split(":")[1];
                    String price_month = list.get(2).split(":")[1];
                    price.setText(price_year);
                    price2.setText(price_month);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showProgressDialog();
                persenter.getMemberPrice();
            }
        } else {
            // An empty list also falls back to the network request.
            showProgressDialog();
            persenter.getMemberPrice();
        }
    }

    /*
     * 显示加载条
     * */
    public void showProgressDialog() {
        // Closing first keeps only one dialog; the cancel listener clears the field so a cancelled
        // dialog is not dismissed a second time.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    /*
     *关闭加载条
     * */
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Undoes onResume's keep-screen-on flag and drops any pending popup show or hide so
        // neither fires while paused.
        closeProgressDialog();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//取消屏幕常亮
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        if (payPopWindow != null && payPopWindow.isShowing()) {
            payPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_member_back:
                finish();
                break;
            case R.id.activity_member_open:

                // Must run before the amount check below, since it refreshes price_count from the
                // selected view.
                getDealWithPrice();

                // Without a token no request is made and no spinner is shown.
                if (!TextUtils.isEmpty(Constant.token)) {
                    showProgressDialog();
                    // Truncated to whole hundredths, e.g. a shown price of 30 becomes 3000; zero,
                    // as when nothing was ever parsed, is reported as a network problem.
                    int price = (int) price_count;
                    if (price != 0) {
                        if (type == 0) {
                            persenter.getPay(price + "", "4", "动态简谱-会员");
                        } else if (type == 1) {
                            persenter.getPay(price + "", "5", "动态简谱-会员");
                        } else {
                            return;
                        }
                    } else {
                        ToastUtil.getlongToast(this, "网络异常").show();
                        closeProgressDialog();
                    }
                } else {
                    ToastUtil.getlongToast(this, "请先登录客户端，再进行购买").show();
                }

                break;
            case R.id.activity_member_year:
                // Selecting an option only changes type and the highlight; the price is read again
                // at the next open click.
                type = 0;
                year.setSelected(true);
                jiaoCheng.setSelected(false);
                break;
            case R.id.activity_member_jiao_cheng:
                type = 1;
                year.setSelected(false);
                jiaoCheng.setSelected(true);
                break;
        }
    }

    /**
     * 价格的处理
     */

    private void getDealWithPrice() {
        try {
            if (type == 0) {
                // For example type 0 with "30" shown gives 30.0 here and 3000.0 after the
                // multiplication.
                price_count = Double.parseDouble(price.getText().toString());
            } else {
                price_count = Double.parseDouble(price2.getText().toString());
            }
            price_count = price_count * 100;//以分为单位，因此要*100
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity and register calls made in initedView.
        BaseApplication.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views and the handler; the subscription
     * lasts from initedView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent messageEvent) {

        if (messageEvent != null) {
            // State "0" repeats the success path and also sets the membership flags in Constant;
            // "-1" only shows a toast; any other state shows the failure popup.
            if (messageEvent.getState().equalsIgnoreCase("0")) {//支付成功

                PayMessageEvent payMessageEvent = new PayMessageEvent();
                payMessageEvent.setState("0");
                EventBus.getDefault().post(payMessageEvent);//发送广播

                intedPayPopwindow(0, getResources().getString(R.string.pay_success));
                mHandler.sendEmptyMessage(1);
                Constant.isMember = true;
                Constant.isCz = true;

            } else if (messageEvent.getState().equalsIgnoreCase("-1")) {
                ToastUtil.getlongToast(this, "支付参数有误").show();
            } else {//支付失败

                intedPayPopwindow(1, getResources().getString(R.string.pay_cancle));
                mHandler.sendEmptyMessage(1);
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared again in onPause, so the screen stays on only while this activity is in the
        // foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
    }
}
