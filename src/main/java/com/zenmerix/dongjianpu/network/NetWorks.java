/*
 * Static entry points for the server calls: each method asks the shared Retrofit service for a
 * Flowable of its response bean and passes it to setSubscribe. setSubscribe applies the
 * transformer from RxUtils and subscribes the caller's CommonSubscriber, which receives the result
 * or the error. The returned Disposable lets the caller cancel the subscription. The service is
 * created once, when the class is initialized, so every method here uses the same instance and the
 * same interceptor chain behind it.
 */
package com.zenmerix.dongjianpu.network;

import com.google.gson.JsonObject;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.bean.JiaoChengBean;
import com.zenmerix.dongjianpu.bean.JiaoChengDetailBean;
import com.zenmerix.dongjianpu.bean.LoginNewBean;
import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PayBean;
import com.zenmerix.dongjianpu.bean.PayStateBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.bean.UnionBean;
import com.zenmerix.dongjianpu.bean.VideoDetailBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NetWorks extends RetrofitUtils {

    /**
     * Built once at class initialization from getRetrofit(); if that throws, the first use of any
     * NetWorks method fails with an initialization error.
     */
    protected static final UrlManager.NetService service = getRetrofit().create(UrlManager.NetService.class);
    /**
     * Content page ordered by view count, descending; pageIndex and category become the page and
     * catid query parameters on the www host.
     */
    public static Disposable getGuitarList(CommonSubscriber<ContentListBean> subscriber, String pageIndex, String category) {
        Flowable<ContentListBean> flowable = service.getGuitarList(pageIndex, category);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Sends token as a query parameter to the send_url plugin endpoint on the www host and parses
     * the reply as UnionBean.
     */
    public static Disposable getToken(CommonSubscriber<UnionBean> subscriber, String token) {
        Flowable<UnionBean> flowable = service.getToken( token) ;
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Ranking list for one page; page is passed through unchanged as a string query value.
     */
    public static Disposable getpaiHangList(CommonSubscriber<PaiHangBean> subscriber, String page) {
        Flowable<PaiHangBean> flowable = service.getpaiHangList(page);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Search results: each map entry becomes an extra query parameter after the fixed portal
     * search parameters.
     */
    public static Disposable getSearchList(CommonSubscriber<ContentListBean> subscriber, HashMap<String, String> map) {
        Flowable<ContentListBean> flowable = service.getSearchList(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Takes no arguments and fetches the forum listing with api=1 on the www host.
     */
    public static Disposable getJiaoChengList(CommonSubscriber<JiaoChengBean> subscriber) {
        Flowable<JiaoChengBean> flowable = service.getJiaoChengList();
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Forum display listing; each map entry becomes a query parameter of the forumdisplay request.
     */
    public static Disposable getJiaoChengDetail(CommonSubscriber<JiaoChengDetailBean> subscriber, HashMap<String,String> map) {
        Flowable<JiaoChengDetailBean> flowable = service.getJiaoChengDetail(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Detail of one thread; tId is sent as the tid query parameter.
     */
    public static Disposable getVideoDetail(CommonSubscriber<VideoDetailBean> subscriber, String tId) {
        Flowable<VideoDetailBean> flowable = service.getVideoDetail(tId);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Login on the api host because of its domain:1 header; map entries become query parameters of
     * api/login/index.
     */
    public static Disposable getLoginDetail(CommonSubscriber<LoginNewBean> subscriber, HashMap<String,String> map) {
        Flowable<LoginNewBean> flowable = service.getLoginDetail(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Adds a collection entry by POSTing json as the request body to the api host.
     */
    public static Disposable saveCollection(CommonSubscriber<CollectBean> subscriber, JsonObject json) {
        Flowable<CollectBean> flowable = service.saveCollection(json);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Cancels a collection entry with the same kind of body POST on a different path, parsed into
     * the same CollectBean type.
     */
    public static Disposable cancleCollection(CommonSubscriber<CollectBean> subscriber, JsonObject json) {
        Flowable<CollectBean> flowable = service.cancleCollection(json);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * POST with no body or parameters; the request still carries the token header that
     * TokenInterceptor adds.
     */
    public static Disposable getCollectionList(CommonSubscriber<CollectListBean> subscriber) {
        Flowable<CollectListBean> flowable = service.getCollectionList();
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Creates an order on the api host; although it is a POST, the map entries travel in the query
     * string, not in a body.
     */
    public static Disposable getPay(CommonSubscriber<PayBean> subscriber, HashMap<String,String> map) {
        Flowable<PayBean> flowable = service.getPay(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Payment status for one order; order_id is sent as out_trade_no to the www host.
     */
    public static Disposable getPayState(CommonSubscriber<PayStateBean> subscriber, String order_id) {
        Flowable<PayStateBean> flowable = service.getPayState(order_id);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Member detail; token goes in the apitoken query parameter in addition to the token header.
     */
    public static Disposable getMemberDatail(CommonSubscriber<MemberBean> subscriber, String token) {
        Flowable<MemberBean> flowable = service.getMemberDatail( token);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Member prices from the api host; map entries become query parameters.
     */
    public static Disposable getMemberPrice(CommonSubscriber<PriceNewBean> subscriber, HashMap<String,String> map) {
        Flowable<PriceNewBean> flowable = service.getMemberPrice(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Same endpoint and parameters as getSearchDynamicGraphList, so only the map contents change
     * what comes back.
     */
    public static Disposable getDynamicGraphList(CommonSubscriber<DynamicGraphBean> subscriber, HashMap<String,String> map) {
        Flowable<DynamicGraphBean> flowable = service.getDynamicGraphList(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * Identical request to getDynamicGraphList; the caller's map decides whether this acts as a
     * search.
     */
    public static Disposable getSearchDynamicGraphList(CommonSubscriber<DynamicGraphBean> subscriber, HashMap<String,String> map) {
        Flowable<DynamicGraphBean> flowable = service.getSearchDynamicGraphList(map);
        return setSubscribe(flowable, subscriber);
    }
    /**
     * A GET with no arguments to api/user/user_info on the api host; the reply is parsed as
     * MemberState.
     */
    public static Disposable updateMemberState(CommonSubscriber<MemberState> subscriber) {
        Flowable<MemberState> flowable = service.updateMemberState();
        return setSubscribe(flowable, subscriber);
    }
    /**
     * 统一处理
     */
    public static  <T> Disposable setSubscribe(Flowable<T> flowable, CommonSubscriber<T> commonSubscriber) {
        // subscribeWith returns the subscriber it was given, so the CommonSubscriber itself is the
        // returned Disposable; errors are not caught here and reach that subscriber.
        return flowable.compose(RxUtils.applyFSchedulers()).subscribeWith(commonSubscriber);
    }
}
