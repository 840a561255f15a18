/*
 * Backs a search screen: it keeps a short search history in SharedPreferences, runs either a
 * picture search or a dynamic-graph search, and also loads a ranking list, member prices and
 * member state. Each request is registered with addSubscribe and reports to the views given at
 * construction. PAIHANG and SEARCH tag onLoadSuccess and onLoadFailed so the view can tell which
 * load finished. Both search paths first strip the words listed in the searchFliter.txt asset from
 * the keyword through dealWithSearchTxt. They then hand a list of ContentListBean.Content and a
 * page count to updateSearchData.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.activity.SearchActivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.SearchActivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.AssetUtil;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivityPersenter extends BasePresenter<SearchActivityViews> {
    private SearchActivityViews views;
    /**
     * Needed by dealWithSearchTxt to read the filter asset.
     */
    private Context mContext;
    private SearchActivityModel model;
    /**
     * Load tags: PAIHANG marks the ranking request, and SEARCH marks both kinds of search.
     */
    public static int PAIHANG = 0;
    public static int SEARCH = 1;
    public static int USERINFO = 2;

    public SearchActivityPersenter(SearchActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
        model = new SearchActivityModel();
    }

    /**
     * Stores the history as one comma-joined string under Constant.HISTORYLIST, oldest entry
     * first.
     */
    public void historyDayaDealWith(Context context, String keyWork) {
        //已存在的关键字不重复保存，最多保留最近3条
        String txtList = SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, "");
        // The check is a substring match on the joined string, so "gu" is not saved when "guitar"
        // is already stored.
        if (txtList.contains(keyWork)) {
            return;
        }
        System.out.println("############txtList:" + txtList);
        // An empty stored string splits into one empty element, so its length is 1 and the first
        // keyword takes the isEmpty branch and gets no leading comma.
        String[] strings = txtList.split(",");
        System.out.println("############length:" + strings.length);
        String saveTxtList;
        if (strings.length < 3) {
            if (TextUtils.isEmpty(txtList)) {
                saveTxtList = keyWork;
            } else {
                saveTxtList = txtList + "," + keyWork;
            }
            SharedPreferencesUtils.saveStringData(context, Constant.HISTORYLIST, saveTxtList);
        } else {
            // With three entries the oldest one drops off: "a,b,c" plus "d" is saved as "b,c,d".
            strings[0] = strings[1];
            strings[1] = strings[2];
            strings[2] = keyWork;
            SharedPreferencesUtils.saveStringData(context, Constant.HISTORYLIST, strings[0] + "," + strings[1] + "," + strings[2]);
        }
        System.out.println("#############txtList11111111:" + SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, ""));
    }

    /**
     * Returns the entries newest first, the reverse of the stored order: "a,b,c" gives [c, b, a],
     * and an empty string gives an empty list.
     */
    public List<String> getHisToryList(Context context) {
        List<String> data = new ArrayList<>();
        String txtList = SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, "");
        System.out.println("#############:txtList1111111" + txtList);
        String[] strings = txtList.split(",");
        if (!TextUtils.isEmpty(txtList)) {
            for (int i = 0; i < strings.length; i++) {
                data.add(strings[strings.length - i - 1]);
            }
        }
        return data;
    }

    public void getMemberPrice() {
        HashMap<String, String> params = new HashMap<>();
        // Always asks for price level 7; only a response with code 0 updates the view, and errors
        // and completion do nothing.
        params.put("level_id", "7");
        addSubscribe(NetWorks.getMemberPrice(new CommonSubscriber<PriceNewBean>() {
            @Override
            public void onNext(PriceNewBean priceBean) {
                if (priceBean != null && priceBean.getCode() == 0) {
                    views.updateMemberPrice(priceBean);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, params));
    }

    public void getUserInfo(String token) {
    }

    public void updateMemberState() {
        addSubscribe(NetWorks.updateMemberState(new CommonSubscriber<MemberState>() {
            @Override
            public void onNext(MemberState s) {
                // The base class callbacks are still called here, unlike the other requests in
                // this class; then code 0 passes the member data to the view.
                super.onNext(s);
                if (s.getCode() == 0) {
                    views.updateMemberState(s.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    /**
     * txt is passed to NetWorks.getpaiHangList unchanged.
     */
    public void creatPaiHangData(String txt) {
        addSubscribe(NetWorks.getpaiHangList(new CommonSubscriber<PaiHangBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(PAIHANG);
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(PAIHANG);
            }

            @Override
            public void onNext(PaiHangBean paiHangBean) {
                // The ranking counts as loaded only when code is the string "1" and contents is
                // non-empty; here the code is a string, while the member calls compare a number
                // with 0.
                if (paiHangBean != null && paiHangBean.getCode().equalsIgnoreCase("1") & paiHangBean.getContents() != null && paiHangBean.getContents().size() > 0) {
                    views.updatePaiHangData(paiHangBean.getContents(), paiHangBean.getPagenav());
                } else {
                    views.onLoadFailed(PAIHANG);
                }
            }
        }, txt));
    }

    public void creatSearchData(String page, String txt, int type) {
        // Type 1 runs the picture search; any other value runs the dynamic-graph search.
        if (type == 1) {
            creatPictureSearchData(page, txt);
        } else {
            creatDynamicSearchData(page, txt);
        }
    }

    private void creatPictureSearchData(String pageIndex, String txt) {
        HashMap<String, String> params = new HashMap<>();
        String st = dealWithSearchTxt(txt.trim());
        SystemUtil.print("#############kw:" + st);
        params.clear();
        params.put("page", pageIndex);
        params.put("kw", st);
        // Column 19 and the empty ordering fields are the same for every picture search; only page
        // and kw come from the caller.
        params.put("column", "19");
        params.put("orderby", "");
        params.put("ascdesc", "");
        addSubscribe(NetWorks.getSearchList(new CommonSubscriber<ContentListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(ContentListBean searchList) {
                // A page beyond the server's pagenav is a failure, and so are a null result and an
                // empty or non-numeric pagenav.
                if (searchList != null && !TextUtils.isEmpty(searchList.getPagenav()) && TextUtils.isDigitsOnly(searchList.getPagenav()) && Integer.parseInt(pageIndex) <= Integer.parseInt(searchList.getPagenav())) {
                    // Code "1" with a non-empty list passes the contents and pagenav as the page
                    // count; for example, with pagenav "5", page "3" is shown and page "6" falls
                    // through to onLoadFailed.
                    if (searchList.getCode().equalsIgnoreCase("1") & searchList.getContents() != null && searchList.getContents().size() > 0) {
                        int pageCount = 0;
                        if (!TextUtils.isEmpty(searchList.getPagenav())) {
                            pageCount = Integer.parseInt(searchList.getPagenav());
                        }
                        views.updateSearchData(searchList.getContents(), pageCount);
                        return;
                    }
                }
                views.onLoadFailed(SEARCH);
            }
        }, params));
    }

    private void creatDynamicSearchData(String pageIndex, String txt) {
        HashMap<String, String> params = new HashMap<>();
        String st = dealWithSearchTxt(txt.trim());
        params.put("page", pageIndex);
        // The server pages by Constant.page_count items, the same size used below to work out the
        // page count.
        params.put("limit", "" + Constant.page_count);
        params.put("key", st);
        addSubscribe(NetWorks.getSearchDynamicGraphList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(DynamicGraphBean searchList) {
                try {
                    int count = searchList.getData().getTotal();
                    // Page count rounds up: if page_count were 20, a total of 45 gives 45 / 20 =
                    // 2, plus 1 for the remainder of 5, so 3 pages.
                    int pageCount = count / Constant.page_count;

                    if (count % Constant.page_count > 0) {
                        pageCount++;
                    }
                    List<ContentListBean.Content> dataList = new ArrayList<>();
                    // Each dynamic result is wrapped in a Content with type 2 and its secondData
                    // set, matching the list type of the picture search.
                    for (int i = 0; i < searchList.getData().getSecondData().size(); i++) {
                        ContentListBean.Content content = new ContentListBean.Content();
                        content.setType(2);
                        content.setSecondData(searchList.getData().getSecondData().get(i));
                        dataList.add(content);
                    }
                    views.updateSearchData(dataList, pageCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    views.onLoadFailed(SEARCH);
                }
            }
        }, params));
    }

    /**
     * Removes each non-empty filter entry from the keyword, in file order. replaceAll treats each
     * entry as a regular expression, so an entry containing characters such as . or * matches more
     * than its literal text.
     */
    private String dealWithSearchTxt(String txt) {
        String st = txt;
        List<String> stringList = AssetUtil.getSearchFilterBean("searchFliter.txt", mContext);
        for (int i = 0; i < stringList.size(); i++) {
            if (!TextUtils.isEmpty(stringList.get(i))) {
                SystemUtil.print("###################fileterBean：" + stringList.get(i));
                st = st.replaceAll(stringList.get(i), "");
            }
        }
        return st;
    }
}
