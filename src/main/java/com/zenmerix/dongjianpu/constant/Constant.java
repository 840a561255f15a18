package com.zenmerix.dongjianpu.constant;

/**
 * App-wide constants: server addresses, third-party ids, SharedPreferences keys, and a few flags
 * the screens share at runtime.
 */
public class Constant {

    // ---- runtime state (changed while the app runs) ----
    /** Backend login token, mirrored from the NETTOKEN preference; empty when logged out. */
    public static String token = "";
    /** 1 for landscape, 0 for portrait. */
    public static int hs_screen = 0;
    /** Owner of the next WeChat login callback: 0 = MineFragment, 2 = LoginActivity. */
    public static int LOGINMODE = 0;
    /**
     * Kept only in memory. A new process starts at false until the member state is fetched again.
     */
    public static boolean isMember = false;
    /** Set after a purchase so the Mine page reloads the stored credentials on its next resume. */
    public static boolean isCz = false;
    /** One-shot flag: refetch the member info. */
    public static boolean updateUserInfo = false;

    // ---- paging and network ----
    public static final int page_count = 10;
    /** OkHttp timeouts, in seconds. */
    public static final long CONNECT_TIME = 15;
    /**
     * Each timeout is separate. The read limit applies to each wait for data, not to the whole
     * call.
     */
    public static final long READ_TIME = 15;
    public static final long WRITE_TIME = 15;

    // ---- SharedPreferences keys ----
    public static final String NETTOKEN = "net_token";
    /**
     * These are preference keys. Changing a value loses whatever was stored under the old key.
     */
    public static final String QQTOKEN = "qq_token";
    public static final String EXPIRESIN = "expires_in";
    public static final String OPENID = "open_id";
    public static final String LOGINTYPE = "login_type";
    public static final String WXUSERJSON = "wx_user_json";
    public static final String HISTORYLIST = "history_list";
    public static final String MEMBER = "member";
    public static final String FIRSTENTER = "first_enter";
    public static final String ZXZH = "zhu_xiao_zhang_hao";

    // ---- servers and pages ----
    /** Forum host, without a trailing slash (callers add "/" + path). */
    public static final String API_SERVER = "http://www.site.example";
    /**
     * Unlike API_SERVER, this ends with "/". A path such as "201901/a.jpg" is appended directly,
     * giving ".../forum/201901/a.jpg".
     */
    public static final String baseImgUrl = "http://www.site.example/data/attachment/forum/";
    public static final String baseVideoUrl = "http://www.site.example/data/attachment/forum/";
    public static final String yinSiUrl = "http://www.site.example/privacy.html";
    public static final String serviceUrl = "http://www.site.example/agreement.html";
    public static final String helpUrl = "http://www.site.example/help.html";
    public static final String publishUrl = "http://www.site.example/publish.html";
    public static final String ZXUrl = "http://www.site.example/cancel-account.html";

    // ---- WeChat and QQ ----
    public static final String WXUrl = "http://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * Both WeChat URLs are used without query parameters here. Callers add the token and ids.
     */
    public static final String WXUserUrl = "http://api.weixin.qq.com/sns/userinfo";
    public static final String unionUrl = "http://graph.qq.com/oauth2.0/me";
    /** Placeholder: the real WeChat app id is not known. */
    public static final String WeiXin_APPID = "wx0000000000000000";
    /** Placeholder: the real WeChat app secret is not known. */
    public static final String WeiXin_Secret = "placeholder-wechat-secret";
    /** App id registered with WeChat; the same as WeiXin_APPID. */
    public static final String APP_ID = WeiXin_APPID;
    /** Placeholder: the real QQ (Tencent) app id is not known. */
    public static final String appId = "1000000000";
    /** Placeholder: salt of the login sign, md5(open_id + timestamp + key). */
    public static final String key = "placeholder-sign-key";
}
