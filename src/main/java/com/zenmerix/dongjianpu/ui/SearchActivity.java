/*
 * Drives a search screen with two panels: one showing up to three history entries and a paged
 * ranking list, and one showing paged search results. A query can come from the launching intent's
 * "searchTxt" extra, the edit box, a history slot or a ranking entry. Every path ends in
 * setSearch, which resets paging and asks the presenter for page 1. The presenter answers through
 * the view callbacks (updatePaiHangData, updateSearchData, onLoadSuccess, onLoadFailed), and
 * scrolling to the last row asks for the next page. A popup offers login or membership, and
 * returning from those screens re-reads user info and may rerun the search.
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
 * The activity is its own presenter view, its own click listener for the screen and popup
 * controls, and the listener for ranking items and list items. onClick dispatches on view id, so
 * each new clickable view needs a case in its switch.
 */
public class SearchActivity extends BaseActivity<SearchActivityPersenter> implements SearchActivityViews, View.OnClickListener, SearchPaiHangAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fragment_search_back)
    ImageView back;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_search)
    Button search;
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_liu)
    TextView liu;
    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_zong_he)
    TextView zongge;
    @BindView(R.id.fragment_search_result)
    TextView searchResult;

    @BindView(R.id.fragment_search_pai_hang_recycle_view)
    RecyclerView paiHangRecycle;
    @BindView(R.id.fragment_search_pai_hang_refreshLayout)
    PullToRefreshLayout paiHangRefreshLayout;

    @BindView(R.id.fragment_search_content_refreshLayout)
    PullToRefreshLayout contentRefreshLayout;
    @BindView(R.id.fragment_search_content_recycle_view)
    RecyclerView contentRecycle;


    @BindView(R.id.fragment_search_no_search)
    LinearLayout noSearchContain;

    @BindView(R.id.fragment_search_search_content)
    LinearLayout searchContain;

    @BindView(R.id.fragment_search_no_content)
    LinearLayout noContent;

    @BindView(R.id.fragment_search_history_one)
    TextView history_one;

    @BindView(R.id.fragment_search_history_two)
    TextView history_two;

    @BindView(R.id.fragment_search_history_three)
    TextView history_three;

    /**
     * Page numbers of the last ranking and search page requested. They start at 1, grow by one on
     * scroll-to-end and step back by one when a later page fails to load.
     */
    private int paiHangCount = 1;
    private int searchCount = 1;
    /**
     * The current query. Every request path sets it before setSearch sends it to the presenter.
     */
    private String searchText = "";
    /**
     * These lists accumulate rows across pages, and the same list objects are handed to the
     * adapters through setData.
     */
    private List<PaiHangBean.Content> paiHangBeans = new ArrayList<>();
    private List<ContentListBean.Content> searchBeans = new ArrayList<>();
    private List<String> historyBeans = new ArrayList<>();

    /**
     * Whether more ranking and search pages exist. Each is recomputed from the server page count
     * when a page arrives.
     */
    private boolean isPaiHangLoading = true;
    private boolean isSearchLoading = true;
    /** True while a search page is in flight; the results list asks for no other page then. */
    private boolean isSearchRequesting;
    /**
     * Index into searchBeans of the last tapped result, read by gpDetail. It is -1 until a result
     * is tapped.
     */
    private int item_position = -1;
    /**
     * Agreement checkbox of the most recently built popup. Its state mirrors the "mine_agree"
     * preference.
     */
    private ImageView check;

    //1综合 2琉
    private int serchType = 2;
    /**
     * Rebuilt by intedPopwindow each time a popup is needed.
     */
    private CustomPopupWindow popupWindow;
    private int popType = 0;
    /**
     * onResume and showText together defer the intent's search until the activity is resumed.
     */
    private boolean onResume = false;
    private boolean showText = false;
    /**
     * Request code shared by the login and membership screens. onActivityResult reacts only to
     * this code.
     */
    private int member_code = 1002;
    /**
     * The presenter instance used for all requests in this class, created in initedView.
     */
    private SearchActivityPersenter persenter;
    private CustomProgress mDialog;

    /**
     * Price quoted in the membership popup. It stays at this default until updateMemberPrice
     * replaces it.
     */
    private String price = "12";

    /**
     * Runs the search passed in by the intent. If the activity is not resumed yet, the message
     * only sets showText, and onResume posts message 0 again. Once handled, the text is copied
     * into the edit box so that search() can read it back, strip it and record it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    showText = true;
                    if (!onResume) {
                        return;
                    }
                    showText = false;
                    edit.setText(searchText);
                    search();

                    break;
            }


        }
    };

    private SearchPaiHangAdapter paiHangAdapter;
    private SearchAdapter searchAdapter;
    /**
     * Popup variant last built by intedPopwindow. pop_confirm reads it to choose between opening
     * the membership screen and closing this one.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Gives the base class its presenter. This class's own calls all go through persenter, which
     * is built in initedView.
     */
    @Override
    protected SearchActivityPersenter buildPresenter() {
        return new SearchActivityPersenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        // initedView must run first because it creates persenter, which getMemberPrice and
        // initeData use. The price request refreshes the figure quoted in the membership popup.
        initedView();
        persenter.getMemberPrice();
        initeData();
    }


    /**
     * Chooses the start state from the launching intent: with no query it shows history and
     * ranking page 1; with a query it defers the search.
     */
    private void initeData() {
        SystemUtil.print("###########member");
        Intent intent = getIntent();
        if (intent != null) {
            searchText = intent.getStringExtra("searchTxt");
        }

        // With no query, history is reloaded from the presenter and the first ranking page is
        // requested while the dialog spins.
        if (TextUtils.isEmpty(searchText)) {

            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.VISIBLE);
            historyBeans.clear();
            historyBeans.addAll(persenter.getHisToryList(this));
            setHistoryData();
            persenter.creatPaiHangData("" + paiHangCount);
            showProgressDialog();
        } else {

            // Both panels stay hidden until the deferred search shows the results panel. In that
            // gap isExit is false.
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.INVISIBLE);
            // The search is posted to the message queue so that it runs after onCreate returns,
            // subject to the resume check in mHandler.
            mHandler.sendEmptyMessageDelayed(0, 0);

        }

    }

    /**
     * Copies up to three history entries into the fixed slots. The slots are cleared first so that
     * a shorter list leaves no stale text, and entries past index 2 are ignored. For example, a
     * list of two fills slots one and two and leaves slot three blank.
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

    /**
     * Wires views, adapters and listeners. Pull-to-refresh gestures are turned off on both lists,
     * so paging is driven only by the two scroll listeners.
     */
    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new SearchActivityPersenter(this, this);
        paiHangAdapter = new SearchPaiHangAdapter(this);
        setInput();
        //排行
        paiHangRecycle.setLayoutManager(new LinearLayoutManager(this));
        paiHangRecycle.setAdapter(paiHangAdapter);
        paiHangAdapter.setOnItemClickListener(this);

        // The initial tab visuals: guitar and zongge are selected, and guitar gets the wide
        // underline.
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


        paiHangRefreshLayout.setCanRefresh(false);
        paiHangRefreshLayout.setCanLoadMore(false);

        contentRefreshLayout.setCanRefresh(false);
        contentRefreshLayout.setCanLoadMore(false);
        //内容
        contentRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        contentRecycle.setAdapter(searchAdapter);
        // A tapped result is remembered by position and opened in a web view through gpDetail.
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                item_position = position;
                popType = 0;
                SystemUtil.print("##################Constant.token:" + Constant.token);

                gpDetail();
            }
        });


        // Requests the next search page when the last row is fully visible. isSearchRequesting
        // blocks repeats while a page is in flight, isSearchLoading stops paging at the last page,
        // and the visibility check keeps the listener idle while results are hidden. With an empty
        // list both sides of the test are -1, so it passes and the flags decide.
        contentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();

                int totalCount = manager.getItemCount();

                if (lastVisibleItemPosition == totalCount - 1) {
                    if (isSearchLoading && !isSearchRequesting && searchContain.getVisibility() == View.VISIBLE) {
                        isSearchRequesting = true;
                        // The page number is raised before the request. onLoadFailed steps it back
                        // so that the same page is asked for next time.
                        searchCount += 1;
                        persenter.creatSearchData(searchCount + "", searchText, serchType);
                        showProgressDialog();
                    }


                }

            }
        });

        // Same end-of-list test for the ranking list, gated only by isPaiHangLoading and the
        // history panel's visibility, so each qualifying scroll event asks for one more page.
        paiHangRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();

                int totalCount = manager.getItemCount();

                if (lastVisibleItemPosition == totalCount - 1) {
                    if (isPaiHangLoading && noSearchContain.getVisibility() == View.VISIBLE) {
                        paiHangCount += 1;
                        persenter.creatPaiHangData(paiHangCount + "");
                        showProgressDialog();
                    }


                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // On the history panel, back closes the activity. On the results panel it reloads
            // history, clears the results and edit box, and requests a ranking page only if no
            // ranking rows have loaded yet.
            case R.id.fragment_search_back:
                if (isExit()) {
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
                    if (paiHangBeans.size() < 1) {

                        showProgressDialog();
                        persenter.creatPaiHangData(paiHangCount + "");
                    }
                }

                break;

            // The guitar and tutorial tabs only swap selection and underline. serchType and
            // requests are left untouched.
            case R.id.fragment_search_guitar:
                if (!guitar.isSelected()) {
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
            // Unlike search(), this path sends the text as typed: there is no suffix stripping
            // through dealWith and no history update.
            case R.id.fragment_search_search:
                // popType is set here and in the item click, but nothing reads it.
                popType = 1;

                searchText = edit.getText().toString();

                if (TextUtils.isEmpty(searchText)) {
                    ToastUtil.getlongToast(SearchActivity.this, "搜索不能为空").show();
                    return;
                }
                checkLogin();
                break;

            // Switching the result type reruns search() with the new serchType, and clicking the
            // active type does nothing. search() shows a toast and stops if the edit box is empty.
            case R.id.fragment_search_zong_he:
                if (serchType == 1) {
                    return;
                }
                serchType = 1;
                zongge.setSelected(true);
                liu.setSelected(false);
                search();
                break;
            case R.id.fragment_search_jiao_cheng:
                if (!jiaoCheng.isSelected()) {
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;


            // Opens the policy page in the landscape web view when Constant.hs_screen is 1,
            // otherwise in the portrait one. It passes type 0 here, and the agreement case below
            // passes type 1.
            case R.id.pop_chek_ysxy:
                Intent privacyIntent;
                if (Constant.hs_screen == 1) {
                    privacyIntent = new Intent(SearchActivity.this, MineWebViewLandActvivity.class);
                } else {
                    privacyIntent = new Intent(SearchActivity.this, MineWebViewActvivity.class);
                }
                privacyIntent.putExtra("url", Constant.yinSiUrl);
                privacyIntent.putExtra("type", 0);
                privacyIntent.putExtra("title", "隐私政策");
                startActivity(privacyIntent);
                break;

            case R.id.pop_chek_yhxy:
                Intent intent;
                if (Constant.hs_screen == 1) {
                    intent = new Intent(SearchActivity.this, MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(SearchActivity.this, MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.serviceUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;

            // popupWindow is set whenever this fires, because only a built popup registers this
            // handler.
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // Toggles agreement and persists it immediately, so later popups and the login check
            // read the same value.
            case R.id.pop_check:

                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(SearchActivity.this, "mine_agree", check.isSelected());
                break;
            // Login is blocked until the agreement preference is true. The login result comes back
            // through onActivityResult with member_code.
            case R.id.pop_login_weixin:
                if (!SharedPreferencesUtils.getBooleanData(SearchActivity.this, "mine_agree", false)) {
                    ToastUtil.getlongToast(SearchActivity.this, "请勾选同意协议，再次点击").show();
                    return;
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }


                startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), member_code);

                break;

            case R.id.fragment_search_liu:
                if (serchType == 2) {
                    return;
                }
                serchType = 2;
                zongge.setSelected(false);
                liu.setSelected(true);
                search();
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

            // In the membership variant (type 2), confirm opens the membership screen for a
            // result: the portrait screen when hs_screen is 0, otherwise the landscape one.
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (type == 2) {
                    if (Constant.hs_screen == 0) {
                        startActivityForResult(new Intent(SearchActivity.this, MemberActivity.class), member_code);
                    } else {
                        startActivityForResult(new Intent(SearchActivity.this, MemberLandActivity.class), member_code);
                    }
                } else {
                    // In the other variant, confirm posts a JumpBean with state 3 on the default
                    // EventBus and closes this screen.
                    JumpBean jb = new JumpBean();
                    jb.setState(3);
                    EventBus.getDefault().post(jb);
                    finish();
                }
                break;

        }
    }

    /**
     * Reads and validates the edit box, hides the keyboard, strips a trailing suffix with
     * dealWith, records the stripped text in history through the presenter, then starts the
     * search. The edit box keeps the unstripped text until setSearch rewrites it with searchText.
     */
    private void search() {
        searchText = edit.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.getlongToast(SearchActivity.this, "搜索不能为空").show();
            return;
        }
        InputManagerUtils.closeInput(SearchActivity.this);
        System.out.println("############searchText:" + searchText);
        // Moves the cursor to the end of the typed text.
        edit.setSelection(searchText.length());

        searchText = dealWith(searchText);
        System.out.println("############searchText11111:" + searchText);
        persenter.historyDayaDealWith(this, searchText);
        checkLogin();
    }


    /**
     * Starts the search directly. No login or membership state is consulted here.
     */
    public void checkLogin() {
        setSearch();
    }

    /**
     * Reached from updateMemberState. Members search at once; others get the membership popup,
     * which replaces any popup already showing.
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
     * Builds a fresh full-screen popup from one layout in two variants. Type 2 hides the login
     * button and agreement row and shows confirm with the price text. Any other type shows the
     * login button and agreement row with a string resource. Clicks go to onClick, and the type is
     * kept for pop_confirm.
     */
    private void intedPopwindow(int type) {
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        ImageView pop_login_weixin = v.findViewById(R.id.pop_login_weixin);
        TextView pop_confirm = v.findViewById(R.id.pop_confirm);
        View pop_line = v.findViewById(R.id.pop_line);
        LinearLayout pop_all = v.findViewById(R.id.pop_all);
        check = v.findViewById(R.id.pop_check);
        // The checkbox starts from the saved agreement state, so a user's earlier choice carries
        // over.
        boolean check_state = SharedPreferencesUtils.getBooleanData(this, "mine_agree", false);
        check.setSelected(check_state);

        check.setOnClickListener(this);
        LinearLayout pop_bottom = v.findViewById(R.id.pop_bottom);
        String text = "";
        this.type = type;
        if (type == 2) {

            pop_login_weixin.setVisibility(View.GONE);
            pop_confirm.setVisibility(View.VISIBLE);
            pop_line.setVisibility(View.VISIBLE);
            pop_bottom.setVisibility(View.VISIBLE);
            pop_all.setVisibility(View.GONE);
            text = "开通会员权限仅需" + price + "元，前去看看";

        } else {

            pop_login_weixin.setVisibility(View.VISIBLE);
            pop_confirm.setVisibility(View.GONE);
            pop_line.setVisibility(View.GONE);
            pop_bottom.setVisibility(View.GONE);
            pop_all.setVisibility(View.VISIBLE);
            text = getResources().getString(R.string.fragment_search_login);

        }
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(v)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .addViewOnclick(R.id.pop_login_weixin, this)
                .addViewOnclick(R.id.pop_chek_yhxy, this)
                .addViewOnclick(R.id.pop_chek_ysxy, this)
                .setContent(R.id.pop_content, text)
                .isFocusable(true)
                .build();
    }

    /**
     * Puts the underline drawable below the text at its natural width and half its height. seleted
     * uses 1.5 times the width instead: a drawable 40 px wide and 8 px high gets bounds of 40 by 4
     * here and 60 by 4 there.
     */
    public void seletedJiaoCheng(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    public void seleted(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 2, drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Sets an enlarged search icon at the start of the edit box at three times the drawable's
     * minimum size, so 16 px becomes 48 px.
     */
    public void seletedEdit(EditText textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.search_little);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3, drawable.getMinimumHeight() * 3);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Removing all compound drawables hides the underline of a deselected tab.
     */
    public void noSeleted(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Runs after a page request succeeds. A what of -1 is ignored here; onLoadFailed handles that
     * code with a toast. Otherwise the method closes the dialog and ends the load-more state of
     * the matching list. For search, it also lets the scroll listener request again.
     */
    @Override
    public void onLoadSuccess(int what) {
        if (what == -1) {
            return;
        }
        closeProgressDialog();

        if (what == SearchActivityPersenter.PAIHANG) {
            paiHangRefreshLayout.finishLoadMore();

        } else {
            isSearchRequesting = false;
            contentRefreshLayout.finishLoadMore();
        }

    }

    /**
     * The common end point of every query. It resets to page 1, clears results and shows a count
     * of 0 until updateSearchData replaces it, switches to the results panel and requests page 1
     * with the current serchType. isSearchRequesting blocks a page 2 request before page 1
     * arrives, and isSearchLoading is recomputed when that page lands.
     */
    public void setSearch() {
        // A query of exactly "0" is treated as empty, and the request goes out with empty text.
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
        persenter.creatSearchData(searchCount + "", searchText, serchType);
        showProgressDialog();
    }


    /**
     * Undoes the page increase from scrolling so that the failed page is retried; page 1 is never
     * decremented. For example, if search page 3 fails, searchCount drops to 2, and the next
     * scroll to the end asks for page 3 again.
     */
    @Override
    public void onLoadFailed(int what) {

        closeProgressDialog();

        // Code -1 shows a toast and returns before any counter or flag changes.
        if (what == -1) {
            Toast.makeText(this, "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
            return;
        }
        paiHangRefreshLayout.finishLoadMore();

        if (what == SearchActivityPersenter.PAIHANG) {
            if (paiHangCount != 1) {
                paiHangCount -= 1;
            }

        } else {
            isSearchRequesting = false;
            if (searchCount != 1) {
                searchCount -= 1;
            }

        }

        // A failed search with no rows shows the no-content view. Failures on later pages keep the
        // rows already loaded.
        if (what == SearchActivityPersenter.SEARCH) {
            if (searchBeans == null || searchBeans.size() <= 0) {
                noContent.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Appends one ranking page to paiHangBeans and hands the whole list to the adapter again.
     */
    @Override
    public void updatePaiHangData(List<PaiHangBean.Content> beans, String count) {
        if (!paiHangBeans.contains(beans)) {
            paiHangBeans.addAll(beans);
            paiHangAdapter.setData(paiHangBeans);

            int totalPage = 0;
            try {
                // If count cannot be parsed, totalPage stays 0. The page test below is then false
                // and ranking paging stops.
                totalPage = Integer.parseInt(count);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // count is the server's total page count; paging continues only while the page last
            // asked for is below it. For example, page 1 of 2 keeps loading enabled.
            if (paiHangCount < totalPage) {
                isPaiHangLoading = true;
            } else {
                isPaiHangLoading = false;
            }


        }


    }


    /**
     * Updates the result header, the empty view and the result list from one search page.
     */
    @Override
    public void updateSearchData(List<ContentListBean.Content> beans, int totalPage) {

        // The count shown is page_count × totalPage, a page-rounded estimate and not an exact
        // number of items. For example, totalPage 3 with page_count 10 shows 30.
        searchResult.setText("结果: 找到 “" + searchText + "” 相关内容 " + (Constant.page_count * totalPage) + " 个");
        // A count of zero, from no pages or a zero page_count, shows the no-content view.
        if (Constant.page_count * totalPage != 0) {
            noContent.setVisibility(View.INVISIBLE);
        } else {
            noContent.setVisibility(View.VISIBLE);
        }

        if (!searchBeans.contains(beans)) {

            // Rows from each page are appended, so the adapter always gets every row loaded since
            // setSearch cleared the list.
            searchBeans.addAll(beans);
            searchAdapter.setData(searchBeans, searchText);


            // The same paging rule applies to search: with totalPage 2, page 2 stops further
            // loading.
            if (searchCount < totalPage) {
                isSearchLoading = true;
            } else {
                isSearchLoading = false;
            }

        }
    }

    /**
     * Reached after onActivityResult requests user info. The group id decides, in update, between
     * searching and showing the membership popup.
     */
    @Override
    public void updateUserInfo(MemberBean.Data content) {
        update(content.getGroupid());
    }

    /**
     * Keeps only the integer part of the price for the popup text, so "12.9" becomes "12".
     */
    @Override
    public void updateMemberPrice(PriceNewBean priceBean) {
        price = (int) Double.parseDouble(priceBean.getData().getMoney()) + "";
    }

    /**
     * Level 1 marks the user as not a member, and any other level as a member. checkMember then
     * reads the shared flag.
     */
    @Override
    public void updateMemberState(MemberState.Data content) {
        closeProgressDialog();
        if (content.getLevel() == 1) {
            Constant.isMember = false;
        } else {
            Constant.isMember = true;
        }

        checkMember();
    }


    /**
     * Stores the group id under Constant.MEMBER. Group "22" or "21" runs the search; any other id,
     * including an empty or null one, shows the membership popup.
     */
    private void update(String result) {
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER, result);
        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("22") || !TextUtils.isEmpty(result) && result.equalsIgnoreCase("21")) {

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
     * Opens the tapped result in the web view, in landscape when Constant.hs_screen is 1. Type 2
     * items open a player page keyed by the second data's id with type "dynamic"; all others open
     * an article page keyed by aid with type "aid". item_position must index into searchBeans.
     */
    private void gpDetail() {
        Intent intent;
        if (Constant.hs_screen == 1) {
            intent = new Intent(SearchActivity.this, MineWebViewLandActvivity.class);
        } else {
            intent = new Intent(SearchActivity.this, MineWebViewActvivity.class);
        }
        if (searchBeans.get(item_position).getType() == 2) {
            intent.putExtra("url", "http://player.example/home/music/player?id="
                    + searchBeans.get(item_position).getSecondData().getId() + "&r=1");
            intent.putExtra("id", searchBeans.get(item_position).getSecondData().getId());
            intent.putExtra("type", "dynamic");
        } else {
            intent.putExtra("url", "http://www.tabs.example/article-"
                    + searchBeans.get(item_position).getAid() + "-1.html");
            intent.putExtra("id", searchBeans.get(item_position).getAid());
            intent.putExtra("type", "aid");
        }
        startActivity(intent);
    }

    /**
     * A ranking tap searches its keyword as stored, without dealWith or a new history record.
     */
    @Override
    public void OnItemClick(View view, int position) {
        searchText = paiHangBeans.get(position).getKeywd();

        checkLogin();
    }


    /**
     * Closes any open dialog first so that at most one is tracked. Cancelling the dialog clears
     * mDialog so that closeProgressDialog does not dismiss it again.
     */
    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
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

    /**
     * The list position is used as a history index, so it goes through the same bounds check as
     * the slots.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        jumpHistory(position);

    }

    /**
     * Searches the history entry at index i (0 to 2 from the slots) as stored, without dealWith or
     * a new history record.
     */
    private void jumpHistory(int i) {
        // empty history slots have no entry behind them
        if (i >= historyBeans.size()) {
            return;
        }
        searchText = historyBeans.get(i);
        checkLogin();
    }

    /**
     * Drops a pending deferred search, closes the dialog and the popup, and clears the
     * keep-screen-on flag that onResume sets.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(0);
        closeProgressDialog();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Strips one trailing suffix: three characters when the text ends with "吉他谱", two when it ends
     * with "吉他". The cases never overlap because the longer suffix ends in a different character.
     * For example, "abc吉他谱" and "abc吉他" both become "abc", and other text comes back unchanged.
     */
    public String dealWith(String text) {
        String name = text.endsWith("吉他谱") ? text.substring(0, text.length() - 3) : text;
        return text.endsWith("吉他") ? text.substring(0, text.length() - 2) : name;
    }

    /**
     * Back mirrors the on-screen back button. From results it restores the history and ranking
     * panel and consumes the key; from that panel it finishes. While both panels are hidden before
     * the first results show, isExit is false, so back reveals the history panel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit()) {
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
                    persenter.creatPaiHangData(paiHangCount + "");
                }
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setInput(){

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The history and ranking panel counts as the outermost state; leaving from it closes the
     * activity.
     */
    public boolean isExit() {
        return noSearchContain.getVisibility() == View.VISIBLE;
    }


    /**
     * Marks the activity as resumed and reposts a deferred search that arrived too early. The
     * screen stays on while the activity is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume = true;
        if (showText) {
            mHandler.sendEmptyMessage(0);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Unregisters from the application's activity list, matching the addActivity call in
     * initedView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        onResume = false;

    }


    /**
     * Login and membership both return with member_code. When a token is present, user info is
     * requested again, and updateUserInfo then decides whether to search or to show the membership
     * popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SystemUtil.print("##########requestCode:" + requestCode);


        if (requestCode == member_code) {

            if (!TextUtils.isEmpty(Constant.token)) {
                Constant.updateUserInfo = false;
                persenter.getUserInfo(Constant.token);
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


}
