/*
 * Retrofit endpoint declarations held in NetService, from which NetWorks creates its service. Each
 * method returns an RxJava Flowable of a response bean. Fixed query parameters are written into
 * the path strings, and caller values are appended through @Query or @QueryMap. Methods that carry
 * the domain:1 header are routed to the api host by DomainSwitchInterceptor, and the rest go to
 * the www host.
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

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class UrlManager {

    public interface NetService {
        /**
         * The fixed query already sets ordering by view count, descending; Retrofit appends page
         * and catid after it.
         */
        @GET("plugin.php?id=jnpar_discuzapi&apiid=4&orderby=viewnum&ascdesc=desc")
        Flowable<ContentListBean> getGuitarList(@Query("page") String pageIndex,
                                                @Query("catid") String category);

        /**
         * The fixed query parameters, including url, sit in the path string; Retrofit adds token
         * as one more parameter.
         */
        @GET("plugin.php?id=xinxiu_network:extend&action=send_url&url=http://www.site.example/")
        Flowable<UnionBean> getToken(@Query("token") String token);

        /**
         * No domain header, so this request goes to the www host with page appended.
         */
        @GET("plugin.php?id=xcrecords:xyapi&pmod=xy")
        Flowable<PaiHangBean> getpaiHangList(@Query("page") String page);

        @GET("search.php?mod=portal&searchsubmit=yes&api=1")
        Flowable<ContentListBean> getSearchList(@QueryMap HashMap<String, String> map);

        /**
         * No arguments; api=1 is the only value added to the forum path.
         */
        @GET("forum.php?api=1")
        Flowable<JiaoChengBean> getJiaoChengList();

        /**
         * Forum display with api=1; the caller's map supplies the remaining query parameters.
         */
        @GET("forum.php?mod=forumdisplay&api=1")
        Flowable<JiaoChengDetailBean> getJiaoChengDetail(@QueryMap HashMap<String, String> map);

        /**
         * tid is appended to the fixed viewthread query.
         */
        @GET("forum.php?mod=viewthread&api=1")
        Flowable<VideoDetailBean> getVideoDetail(@Query("tid") String tid);

        /**
         * domain:1 routes this to the api host, and the header itself is still sent with the
         * request.
         */
        @Headers("domain:1")
        @GET("api/login/index")
        Flowable<LoginNewBean> getLoginDetail(@QueryMap HashMap<String, String> map);

        @HTTP(path = "api/music_collect/collect_ot", method =  "POST", hasBody = true)
        @Headers("domain:1")
        Flowable<CollectBean> saveCollection(@Body JsonObject json);

        /**
         * Same form as saveCollection, differing only in path.
         */
        @HTTP(path = "api/music_collect/cancel_collect_ot", method =  "POST", hasBody = true)
        @Headers("domain:1")
        Flowable<CollectBean> cancleCollection(@Body JsonObject json);

        /**
         * POST with neither body nor parameters to the api host.
         */
        @Headers("domain:1")
        @POST("api/music_collect/collect_list_ot")
        Flowable<CollectListBean> getCollectionList();

        @Headers("domain:1")
        @POST("api/order/add")
        Flowable<PayBean> getPay(@QueryMap HashMap<String, String> map);

        /**
         * No domain header, so this POST goes to the www host with the order id as out_trade_no.
         */
        @POST("plugin.php?id=jnpar_pay:query2")
        Flowable<PayStateBean> getPayState(@Query("out_trade_no") String order_id);

        /**
         * apitoken is sent in the query string, and TokenInterceptor adds the token header as
         * well.
         */
        @POST("plugin.php?id=jnpar_discuzapi&apiid=3")
        Flowable<MemberBean> getMemberDatail(@Query("apitoken") String token);

        /**
         * GET to the api host with the caller's map as query parameters.
         */
        @Headers("domain:1")
        @GET("api/user/level_info_new")
        Flowable<PriceNewBean> getMemberPrice(@QueryMap HashMap<String, String> map);

        /**
         * Path, headers and parameters are identical to getSearchDynamicGraphList.
         */
        @Headers("domain:1")
        @GET("home/music/datalist")
        Flowable<DynamicGraphBean> getDynamicGraphList(@QueryMap HashMap<String, String> map);

        /**
         * Same request as getDynamicGraphList under another name; the map contents are the only
         * difference between the two calls.
         */
        @Headers("domain:1")
        @GET("home/music/datalist")
        Flowable<DynamicGraphBean> getSearchDynamicGraphList(@QueryMap HashMap<String, String> map);

        /**
         * Takes no arguments, so the only inputs are headers such as domain:1 and the token from
         * TokenInterceptor.
         */
        @Headers("domain:1")
        @GET("api/user/user_info")
        Flowable<MemberState> updateMemberState();

    }
}
