/*
 * Runs a search screen with two panels: a ranking-and-history panel shown when there is no query,
 * and a paged results panel. A query can come from the launching intent, the edit box, a history
 * slot or a ranking entry, and each of these paths ends in setSearch, which resets the results and
 * asks the presenter for page 1. The presenter answers through the SearchActivityViews callbacks,
 * which append pages, update the paging flags and close the shared progress dialog. Scroll
 * listeners ask for further pages while those flags allow. The back key and the back button first
 * return from results to the ranking panel, and only then finish the activity.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.SearchAdapter;
import com.zenmerix.dongjianpu.adapter.SearchPaiHangAdapter;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.JumpBean;
import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.SearchActivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.SearchActivityViews;
import com.zenmerix.dongjianpu.ui.customview.CustomPopupWindow;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.InputManagerUtils;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity serves as the view for SearchActivityPersenter, as the click listener for its own
 * buttons and for the popup's buttons, and as the item listener for both the ranking adapter and
 * the AdapterView history callback.
 */
public class SearchLandActivity extends BaseActivity<SearchActivityPersenter> implements SearchActivityViews, View.OnClickListener, SearchPaiHangAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.fragment_search_back)
    ImageView back;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_pai_hang_recycle_view)
    RecyclerView paiHangRecycle;
    @BindView(R.id.fragment_search_pai_hang_refreshLayout)
    PullToRefreshLayout paiHangRefreshLayout;
    @BindView(R.id.fragment_search_content_recycle_view)
    RecyclerView contentRecycle;
    @BindView(R.id.fragment_search_content_refreshLayout)
    PullToRefreshLayout contentRefreshLayout;

    @BindView(R.id.fragment_search_no_search)
    LinearLayout noSearchContain;
    @BindView(R.id.fragment_search_search_content)
    LinearLayout searchContain;
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_zong_he)
    TextView zongge;
    @BindView(R.id.fragment_search_liu)
    TextView liu;
    @BindView(R.id.fragment_search_search)
    Button search;
    @BindView(R.id.fragment_search_no_content)
    LinearLayout noContent;
    private SearchAdapter searchAdapter;
    private SearchPaiHangAdapter paiHangAdapter;
    @BindView(R.id.fragment_search_history_one)
    TextView history_one;
    @BindView(R.id.fragment_search_history_three)
    TextView history_three;
    @BindView(R.id.fragment_search_history_two)
    TextView history_two;
    @BindView(R.id.fragment_search_result)
    TextView searchResult;

    private CustomProgress mDialog;


    /**
     * Last ranking page requested, starting at 1. The scroll listener raises it before each
     * request, and onLoadFailed lowers it again unless it is already 1.
     */
    private int paiHangCount = 1;
    /**
     * Last results page requested. setSearch resets it to 1 for each new query, the scroll
     * listener raises it, and a failed page lowers it back.
     */
    private int searchCount = 1;
    private String searchText = "";
    private SearchActivityPersenter persenter;
    private List<PaiHangBean.Content> paiHangBeans = new ArrayList<>();
    private List<ContentListBean.Content> searchBeans = new ArrayList<>();
    private List<String> historyBeans = new ArrayList<>();
    /**
     * Cleared by updatePaiHangData once the last requested page reaches the server's total, which
     * stops the ranking scroll listener from asking for more.
     */
    private boolean isPaiHangLoading = true;
    /**
     * Cleared by updateSearchData once searchCount reaches totalPage. It is never reset to true
     * for a new query until the first page of that query arrives.
     */
    private boolean isSearchLoading = true;
    /** True while a search page is in flight; the results list asks for no other page then. */
    private boolean isSearchRequesting;
    /**
     * Index into searchBeans of the last tapped result, read by gpDetail. It stays -1 until a
     * result is tapped.
     */
    private int item_position = -1;
    /**
     * 1 or 2, chosen by the two sort tabs and passed with every search request.
     */
    private int serchType = 1;
    private int popType = 0;
    /**
     * Tracks whether onResume has run, so that the handler's deferred search only runs while the
     * activity is resumed. Only onDestroy sets it back to false.
     */
    private boolean onResume = false;
    /**
     * Set when the deferred search message arrives before the activity is resumed, so that
     * onResume posts the message again.
     */
    private boolean showText = false;
    private CustomPopupWindow popupWindow;
    private ImageView check;
    /**
     * The flag used to build the current popup. pop_confirm reads it to choose between the member
     * screen (2) and posting a JumpBean.
     */
    private int type;
    /**
     * Request code for both the member screen and the login screen, so onActivityResult handles
     * both returns the same way.
     */
    private int member_code = 1002;
    /**
     * Price shown in the member popup text. It keeps this default until updateMemberPrice replaces
     * it.
     */
    private String price = "12";
    /**
     * Runs the search for a query that was passed in the intent. If the message arrives before
     * onResume, it only records showText, and onResume posts the message again.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showText = true;
                if (!onResume) {
                    return;
                }
                showText = false;
                // The intent text is written into the edit box because search() reads its query
                // from there, not from searchText.
                edit.setText(searchText);
                search();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected SearchActivityPersenter buildPresenter() {
        return new SearchActivityPersenter(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);


        initedView();
        initeData();
    }

    /**
     * Picks the starting panel. With no searchTxt extra, it shows ranking and history and loads
     * ranking page 1. With a query, both panels stay invisible until the deferred search shows the
     * results panel.
     */
    private void initeData() {
        SystemUtil.print("###########member");
        Intent intent = getIntent();
        if (intent != null) {
            searchText = intent.getStringExtra("searchTxt");
        }
        if (TextUtils.isEmpty(searchText)) {
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.VISIBLE);
            historyBeans.clear();
            // The history is reloaded from the presenter into the existing list, so setHistoryData
            // sees the current entries.
            historyBeans.addAll(persenter.getHisToryList(this));
            setHistoryData();
            persenter.creatPaiHangData("" + paiHangCount);
            showProgressDialog();
        } else {
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.INVISIBLE);
            // Posts message 0 instead of searching directly, so the search waits for the handler
            // and its onResume check.
            mHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Fills at most three history slots in list order and ignores any further entries. All slots
     * are blanked first, so with two entries the third slot shows empty text, and jumpHistory
     * ignores taps on that slot.
     */
    private void setHistoryData() {
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        history_one.setText("");
        history_two.setText("");
        history_three.setText("");
        for (int i = 0; i < historyBeans.size(); i++) {
            if (i == 0) {
                history_one.setText(historyBeans.get(i));
            } else if (i == 1) {
                history_two.setText(historyBeans.get(i));
            } else if (i == 2) {
                history_three.setText(historyBeans.get(i));
            }
        }
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        // The presenter used for every request in this activity is the one created here, not the
        // one returned by buildPresenter.
        persenter = new SearchActivityPersenter(this, this);


        paiHangAdapter = new SearchPaiHangAdapter(this);
        setInput();
        paiHangRecycle.setLayoutManager(new LinearLayoutManager(this));
        paiHangRecycle.setAdapter(paiHangAdapter);
        paiHangAdapter.setOnItemClickListener(this);
        guitar.setSelected(true);
        seleted(guitar);
        seletedEdit(edit);
        zongge.setSelected(true);
        liu.setSelected(false);

        jiaoCheng.setOnClickListener(this);
        guitar.setOnClickListener(this);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        history_one.setOnClickListener(this);
        history_two.setOnClickListener(this);
        zongge.setOnClickListener(this);
        liu.setOnClickListener(this);

        history_three.setOnClickListener(this);

        // Both pull-to-refresh layouts have their own refresh and load-more gestures disabled.
        // Paging is driven only by the scroll listeners below, and the layouts are used just to
        // finish their load-more state.
        paiHangRefreshLayout.setCanRefresh(false);
        paiHangRefreshLayout.setCanLoadMore(false);
        contentRefreshLayout.setCanRefresh(false);
        contentRefreshLayout.setCanLoadMore(false);
        contentRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);

        contentRecycle.setAdapter(searchAdapter);
        // Tapping a result records its index and opens its detail page through gpDetail.
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                item_position = position;
                popType = 0;
                SystemUtil.print("##################Constant.token:" + Constant.token);
                gpDetail();
            }
        });

        contentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //已经显示的最后一个item的位置
                int lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
                //加载更多的条件一
                boolean canLoadMore = lastVisiblePosition == manager.getItemCount() - 1;
                // Load the next page only when the last item is fully visible, the previous page
                // did not mark the list as complete, no search page is in flight, and the results
                // panel is the one shown. searchCount is advanced before the request, and
                // onLoadFailed steps it back.
                if (canLoadMore && isSearchLoading && !isSearchRequesting && searchContain.getVisibility() == View.VISIBLE) {
                    isSearchRequesting = true;
                    searchCount++;
                    persenter.creatSearchData("" + searchCount, searchText, serchType);
                    showProgressDialog();
                }
            }
        });
        paiHangRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //已经显示的最后一个item的位置
                int lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
                //加载更多的条件一
                boolean canLoadMore = lastVisiblePosition == manager.getItemCount() - 1;
                // Ranking pages load only while the ranking panel is visible and more pages
                // remain. There is no in-flight guard here, so repeated scroll events at the
                // bottom can each request another page.
                if (canLoadMore && isPaiHangLoading && noSearchContain.getVisibility() == View.VISIBLE) {
                    paiHangCount++;
                    persenter.creatPaiHangData("" + paiHangCount);
                    showProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_search_back:
                // isExit is true only while the ranking panel is visible. From results, or from
                // the blank state after an intent query, back returns to the ranking panel instead
                // of finishing.
                boolean isExit = isExit();
                if (isExit) {
                    finish();
                } else {
                    searchContain.setVisibility(View.INVISIBLE);
                    noSearchContain.setVisibility(View.VISIBLE);
                    historyBeans.clear();
                    historyBeans.addAll(persenter.getHisToryList(this));
                    setHistoryData();
                    searchBeans.clear();
                    edit.setText("");
                    searchAdapter.setData(searchBeans, "");
                    // Ranking data is fetched here only if none has arrived yet, as happens when
                    // the activity started with an intent query.
                    if (paiHangBeans.size() < 1) {
                        showProgressDialog();
                        persenter.creatPaiHangData("" + paiHangCount);
                    }
                }
                break;
            case R.id.fragment_search_guitar:
                // The two category tabs only swap their selected state and underline drawable.
                // Neither tab starts a request.
                if (!guitar.isSelected()) {
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
            case R.id.fragment_search_jiao_cheng:
                if (!jiaoCheng.isSelected()) {
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;
            case R.id.fragment_search_zong_he:
                // Changing the sort type reruns search() with the text in the edit box. Tapping
                // the tab that is already selected does nothing.
                if (serchType != 1) {
                    serchType = 1;
                    zongge.setSelected(true);
                    liu.setSelected(false);
                    search();
                }
                break;
            case R.id.fragment_search_liu:
                if (serchType != 2) {
                    serchType = 2;
                    zongge.setSelected(false);
                    liu.setSelected(true);
                    search();
                }


                break;
            case R.id.fragment_search_search:
                // Unlike search(), this path does not strip the suffix or record history. It sends
                // the raw edit text to setSearch.
                popType = 1;
                searchText = edit.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtil.getlongToast(SearchLandActivity.this, "搜索不能为空").show();
                } else {
                    checkLogin();
                }

                break;
            case R.id.fragment_search_history_one:
                jumpHistory(0);

                break;
            case R.id.fragment_search_history_two:
                jumpHistory(1);

                break;
            case R.id.fragment_search_history_three:
                jumpHistory(2);
                break;
            case R.id.pop_check:
                // Toggles agreement consent and stores it under "mine_agree". pop_login_weixin
                // reads that value before it opens the login screen.
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(SearchLandActivity.this, "mine_agree", check.isSelected());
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
                // type holds the flag passed to the last intedPopwindow call. Flag 2 opens the
                // member screen, chosen by Constant.hs_screen, for a result. Any other flag posts
                // a JumpBean with state 3 and closes this activity.
                if (type == 2) {
                    Intent memberIntent = null;
                    if (Constant.hs_screen == 0) {
                        memberIntent = new Intent(this, MemberActivity.class);
                    } else {
                        memberIntent = new Intent(this, MemberLandActivity.class);
                    }
                    startActivityForResult(memberIntent, member_code);
                } else {
                    JumpBean bean = new JumpBean();
                    bean.setState(3);
                    EventBus.getDefault().post(bean);
                    finish();
                }
                break;
            case R.id.pop_chek_yhxy:
                Intent agreementIntent = null;

                // Constant.hs_screen == 1 selects MineWebViewLandActvivity. Any other value
                // selects MineWebViewActvivity. The privacy link below makes the same choice.
                if (Constant.hs_screen == 1) {
                    agreementIntent = new Intent(this, MineWebViewLandActvivity.class);
                } else {
                    agreementIntent = new Intent(this, MineWebViewActvivity.class);
                }
                agreementIntent.putExtra("url", Constant.serviceUrl);
                agreementIntent.putExtra("type", 1);
                agreementIntent.putExtra("title", "用户协议");
                startActivity(agreementIntent);
                break;
            case R.id.pop_chek_ysxy:

                Intent privacyIntent = null;
                if (Constant.hs_screen == 1) {
                    privacyIntent = new Intent(this, MineWebViewLandActvivity.class);
                } else {
                    privacyIntent = new Intent(this, MineWebViewActvivity.class);
                }
                privacyIntent.putExtra("url", Constant.yinSiUrl);
                privacyIntent.putExtra("type", 0);
                privacyIntent.putExtra("title", "隐私政策");
                startActivity(privacyIntent);
                break;
            case R.id.pop_login_weixin:
                // The login screen opens only after the agreement box has been checked. Until then
                // the popup stays open and a toast asks the user to check the box.
                boolean isCheck = SharedPreferencesUtils.getBooleanData(SearchLandActivity.this, "mine_agree", false);
                if (isCheck) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    startActivityForResult(new Intent(SearchLandActivity.this, LoginActivity.class), member_code);
                } else {
                    ToastUtil.getlongToast(SearchLandActivity.this, "请勾选同意协议，再次点击").show();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Reads the query from the edit box, hides the keyboard, strips a trailing guitar suffix with
     * dealWith, records the stripped text as history, and then runs the search. Empty text only
     * shows a toast.
     */
    private void search() {
        searchText = edit.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.getlongToast(SearchLandActivity.this, "搜索不能为空").show();
        } else {
            InputManagerUtils.closeInput(SearchLandActivity.this);
            System.out.println("############searchText:" + searchText);
            // The cursor is placed using the length of the unstripped text, which is still what
            // the edit box holds. setSearch later writes back the stripped text.
            edit.setSelection(searchText.length());
            searchText = dealWith(searchText);
            System.out.println("############searchText11111:" + searchText);
            persenter.historyDayaDealWith(SearchLandActivity.this, searchText);
            checkLogin();
        }
    }

    public void checkLogin() {
        setSearch();
    }

    /**
     * Runs the search for members. For others it replaces any open popup with a freshly built
     * member popup (flag 2) centred over the search button.
     */
    public void checkMember() {
        if (Constant.isMember) {
            setSearch();
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            intedPopwindow(2);
            popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds a new popup each time it is called. Flag 2 shows the confirm button, divider and
     * bottom bar with the price text. Any other flag shows the login button and the agreement
     * area. It also stores flag in type, and it rebinds check to this popup's checkbox, loaded
     * from the saved "mine_agree" value.
     */
    private void intedPopwindow(int flag) {
        View view = LayoutInflater.from(SearchLandActivity.this).inflate(R.layout.popwindow_cancle, null);
        ImageView login = (ImageView) view.findViewById(R.id.pop_login_weixin);
        TextView confirm = (TextView) view.findViewById(R.id.pop_confirm);
        View line = view.findViewById(R.id.pop_line);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.pop_all);
        check = (ImageView) view.findViewById(R.id.pop_check);
        boolean isCheck = SharedPreferencesUtils.getBooleanData(SearchLandActivity.this, "mine_agree", false);
        check.setSelected(isCheck);
        check.setOnClickListener(this);
        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.pop_bottom);
        String content = "";
        type = flag;
        if (flag == 2) {
            login.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            content = "开通会员权限仅需" + price + "元，前去看看";
        } else {
            login.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            content = getResources().getString(R.string.fragment_search_login);
        }

        popupWindow = new CustomPopupWindow.Builder(SearchLandActivity.this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .addViewOnclick(R.id.pop_login_weixin, this)
                .addViewOnclick(R.id.pop_chek_yhxy, this)
                .addViewOnclick(R.id.pop_chek_ysxy, this)
                .setContent(R.id.pop_content, content)
                .isFocusable(true)
                .build();
    }

    public void seletedJiaoCheng(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        // 下面这一步必须要做，否则不会显示。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    public void seleted(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        // 下面这一步必须要做，否则不会显示。
        drawable.setBounds(0, 0, (drawable.getMinimumWidth()) * 3 / 2, drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    public void seletedEdit(EditText textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.search_little);
        // 下面这一步必须要做，否则不会显示。
        drawable.setBounds(0, 0, (drawable.getMinimumWidth()) * 3, (drawable.getMinimumHeight()) * 3);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void noSeleted(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void onLoadSuccess(int type) {
        if (type == -1) {
            return;
        }
        closeProgressDialog();


        if (type == SearchActivityPersenter.PAIHANG) {
            paiHangRefreshLayout.finishLoadMore();
        } else {
            isSearchRequesting = false;
            contentRefreshLayout.finishLoadMore();

        }
    }


    /**
     * Starts a new query. It empties the results, resets to page 1, mirrors the query into the
     * edit box, shows the results panel with a zero count, and requests page 1. isSearchRequesting
     * then blocks scroll paging until the load callback clears it.
     */
    public void setSearch() {
        // A query of "0", in any case, is turned into an empty query before the request is sent.
        if (searchText.equalsIgnoreCase("0")) {
            searchText = "";
        }
        searchBeans.clear();
        searchCount = 1;
        edit.setText(searchText);
        edit.setSelection(searchText.length());
        searchResult.setText("结果: 找到 “" + searchText + "” 相关内容 0 个");
        searchAdapter.setData(searchBeans, searchText);
        searchContain.setVisibility(View.VISIBLE);
        noSearchContain.setVisibility(View.INVISIBLE);
        isSearchRequesting = true;
        persenter.creatSearchData("" + searchCount, searchText, serchType);
        showProgressDialog();
    }

    @Override
    public void onLoadFailed(int type) {
        closeProgressDialog();
        if (type == -1) {
            Toast.makeText(this, "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
            return;
        }
        paiHangRefreshLayout.finishLoadMore();
        if (type == SearchActivityPersenter.PAIHANG) {
            if (paiHangCount != 1) {
                paiHangCount--;
            }
        } else {
            isSearchRequesting = false;
            if (searchCount != 1) {
                searchCount--;
            }
        }
        if (type == SearchActivityPersenter.SEARCH) {
            // The no-content view is shown only when a search fails with nothing already listed.
            // Earlier pages stay visible if a later page fails.
            if (searchBeans == null || searchBeans.size() <= 0) {
                noContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatePaiHangData(List<PaiHangBean.Content> data, String page) {
        if (!paiHangBeans.contains(data)) {
            paiHangBeans.addAll(data);
            paiHangAdapter.setData(paiHangBeans);
            int totalPage = 0;
            try {
                // page is parsed as text and counts total pages, not the page just delivered.
                totalPage = Integer.parseInt(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // page is the server's total page count; loading goes on while the page last asked
            // for is below it. An unparsable page leaves totalPage at 0, which always stops
            // loading.
            if (paiHangCount < totalPage) {
                isPaiHangLoading = true;
            } else {
                isPaiHangLoading = false;
            }
        }
    }

    @Override
    public void updateSearchData(List<ContentListBean.Content> data, int totalPage) {
        // The count shown is totalPage times Constant.page_count, so it is rounded up to whole
        // pages. For example, 3 pages show 3 × page_count items, even when the last page is partly
        // empty.
        searchResult.setText("结果: 找到 “" + searchText + "” 相关内容 " + totalPage * Constant.page_count + " 个");
        if (totalPage * Constant.page_count != 0) {
            noContent.setVisibility(View.INVISIBLE);
        } else {
            noContent.setVisibility(View.VISIBLE);
        }
        if (!searchBeans.contains(data)) {
            searchBeans.addAll(data);
            searchAdapter.setData(searchBeans, searchText);
            // As for the ranking list, paging continues only while the page last asked for is
            // below totalPage.
            if (searchCount < totalPage) {
                isSearchLoading = true;
            } else {
                isSearchLoading = false;
            }
        }

    }

    @Override
    public void updateUserInfo(MemberBean.Data data) {
        update(data.getGroupid());
    }

    @Override
    public void updateMemberPrice(PriceNewBean bean) {
        // The price is parsed as a double and truncated to a whole number. For example, "12.9"
        // becomes "12" in the popup text.
        price = (int) Double.parseDouble(bean.getData().getMoney()) + "";
    }

    @Override
    public void updateMemberState(MemberState.Data data) {
        // Level 1 clears the global member flag and any other level sets it. checkMember then
        // either searches or shows the member popup.
        if (data.getLevel() == 1) {
            Constant.isMember = false;
        } else {
            Constant.isMember = true;
        }
        checkMember();

    }

    /**
     * Saves the group id under Constant.MEMBER. Only the ids "21" and "22", compared ignoring
     * case, run the search. Any other id, including an empty one, shows the member popup with flag
     * 2.
     */
    private void update(String data) {
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER, data);
        if ((!TextUtils.isEmpty(data) && data.equalsIgnoreCase("22"))
                || (!TextUtils.isEmpty(data) && data.equalsIgnoreCase("21"))) {
            setSearch();
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            intedPopwindow(2);
            popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Opens the tapped result in a web view chosen by Constant.hs_screen. Items of type 2 pass
     * their second data's id with type "dynamic", and all other items pass their aid with type
     * "aid".
     */
    private void gpDetail() {
        Intent intent = null;
        if (Constant.hs_screen == 1) {
            intent = new Intent(this, MineWebViewLandActvivity.class);
        } else {
            intent = new Intent(this, MineWebViewActvivity.class);
        }
        if (searchBeans.get(item_position).getType() == 2) {
            intent.putExtra("url", "http://player.example/home/music/player?id=" + searchBeans.get(item_position).getSecondData().getId() + "&r=1");
            intent.putExtra("id", searchBeans.get(item_position).getSecondData().getId());
            intent.putExtra("type", "dynamic");
        } else {
            intent.putExtra("url", "http://www.articles.example/article-" + searchBeans.get(item_position).getAid() + "-1.html");
            intent.putExtra("id", searchBeans.get(item_position).getAid());
            intent.putExtra("type", "aid");
        }
        startActivity(intent);
    }


    @Override
    public void OnItemClick(View v, int position) {
        searchText = paiHangBeans.get(position).getKeywd();
        checkLogin();
    }

    public void showProgressDialog() {
        // Any dialog already shown is closed first, so at most one progress dialog is held in
        // mDialog.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Clearing mDialog after the user cancels keeps closeProgressDialog from
                // dismissing a dialog that is already gone.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The AdapterView position is used directly as a history index, so the same bounds check
        // in jumpHistory applies.
        jumpHistory(position);
    }

    private void jumpHistory(int position) {
        // empty history slots have no entry behind them
        if (position >= historyBeans.size()) {
            return;
        }
        searchText = historyBeans.get(position);
        checkLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping a pending message 0 stops a deferred search from running while paused. showText
        // is left as it was, so the next onResume posts the message only if it had already been
        // set.
        mHandler.removeMessages(0);
        closeProgressDialog();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clears the keep-screen-on flag that onResume adds, so the screen can turn off while
        // another activity is in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Removes one trailing guitar suffix: first the three-character one, then the two-character
     * one. Both checks test the original text, and the two suffixes cannot both match. For
     * example, a five-character query ending in the three-character suffix is cut to its first two
     * characters.
     */
    public String dealWith(String searchText) {
        String result = searchText;
        if (searchText.endsWith("吉他谱")) {
            result = searchText.substring(0, searchText.length() - 3);
        }
        if (searchText.endsWith("吉他")) {
            result = searchText.substring(0, searchText.length() - 2);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 用户点击返回按钮时执行的代码
            boolean isExit = isExit();
            if (isExit) {
                finish();
            } else {
                searchContain.setVisibility(View.INVISIBLE);
                noSearchContain.setVisibility(View.VISIBLE);
                historyBeans.clear();
                historyBeans.addAll(persenter.getHisToryList(this));
                setHistoryData();
                searchBeans.clear();
                searchAdapter.setData(searchBeans, "");
                edit.setText("");
                if (paiHangBeans.size() < 1) {
                    showProgressDialog();
                    persenter.creatPaiHangData("" + paiHangCount);
                }
                // Returning true consumes the back key, so the activity stays open on the ranking
                // panel.
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    private void setInput() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other editor actions are left
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    public boolean isExit() {
        return noSearchContain.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume = true;
        if (showText) {
            // Replays the deferred intent search if its message arrived before the activity was
            // resumed.
            mHandler.sendEmptyMessage(0);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        onResume = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SystemUtil.print("##########requestCode:" + requestCode);
        // Both the member screen and the login screen return with member_code. With a token
        // present, user info is fetched again, and updateUserInfo then passes the group id to
        // update.
        if (requestCode == member_code) {
            if (!TextUtils.isEmpty(Constant.token)) {
                Constant.updateUserInfo = false;
                persenter.getUserInfo(Constant.token);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
