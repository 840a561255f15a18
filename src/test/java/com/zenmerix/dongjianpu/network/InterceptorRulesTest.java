/*
 * Exercises the app's two OkHttp interceptors without a network by handing each one a
 * RecordingChain. DomainSwitchInterceptor.buildRequest is called directly and its rewritten URL is
 * compared. TokenInterceptor.intercept forwards its request to proceed, where the chain captures
 * it for inspection. The token comes from prefs under NETTOKEN, so each case writes that key
 * first.
 */
package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/** The two interceptors every request of the app goes through: host choice and the login token. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorRulesTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void domainOneGoesToTheApiHostAnythingElseToTheSiteHostKeepingPathAndQuery() {
        // Domain "1" sends the request to the API host over http. The path, the query and its
        // percent-encoding (o%201) stay as they were.
        assertEquals("http://api.example/api/login/index?open_id=o%201&sign=ab",
                switched("http://www.site.example/api/login/index?open_id=o%201&sign=ab", "1"));
        // https and port 8443 are dropped: the rewritten URL is plain http to the API host with no
        // port.
        assertEquals("http://api.example/home/music/datalist?page=2&limit=10",
                switched("https://www.site.example:8443/home/music/datalist?page=2&limit=10", "1"));
        // With no domain header at all, the request goes to the site host.
        assertEquals("http://www.site.example/forum.php?mod=forumdisplay&api=1&fid=57&page=2",
                switched("http://api.example/forum.php?mod=forumdisplay&api=1&fid=57&page=2", null));
        assertEquals("http://www.site.example/plugin.php?id=jnpar_pay:query2&out_trade_no=9",
                switched("http://api.example/plugin.php?id=jnpar_pay:query2&out_trade_no=9", "2"));
        // "11" also goes to the site host, so the match on "1" is exact, not a prefix test.
        assertEquals("http://www.site.example/api/user/user_info",
                switched("http://api.example/api/user/user_info", "11"));
    }

    @Test
    public void tokenHeaderIsTheSavedNetTokenAndEmptyWhenLoggedOut() throws IOException {
        // The domain header is set only to show that the token interceptor leaves other headers
        // and the URL alone, as checked below.
        Request plain = new Request.Builder().url("http://api.example/api/user/user_info").header("domain", "1").build();
        // When logged out, the token header is still sent, with an empty value. singletonList also
        // proves it appears exactly once.
        assertEquals(Collections.singletonList(""), sent(plain).headers("token"));

        // The interceptor reads NETTOKEN on each request, so saving a new value changes the very
        // next request without rebuilding anything.
        SharedPreferencesUtils.saveStringData(BaseApplication.getContext(), Constant.NETTOKEN, "t0123abcd");
        Request withToken = sent(plain);
        assertEquals(Collections.singletonList("t0123abcd"), withToken.headers("token"));
        assertEquals("1", withToken.header("domain"));
        assertEquals("http://api.example/api/user/user_info", withToken.url().toString());

        // Saving an empty token returns the header to the logged-out value.
        SharedPreferencesUtils.saveStringData(BaseApplication.getContext(), Constant.NETTOKEN, "");
        assertEquals(Collections.singletonList(""), sent(plain).headers("token"));
    }

    private static String switched(String url, String domain) {
        Request.Builder builder = new Request.Builder().url(url);
        if (domain != null) {
            builder.header("domain", domain);
        }
        // Only the chain's request is used here, because buildRequest returns the rewritten
        // request instead of calling proceed.
        return new DomainSwitchInterceptor().buildRequest(new RecordingChain(builder.build())).url().toString();
    }

    /** The request TokenInterceptor hands on to the next link. */
    private static Request sent(Request request) throws IOException {
        RecordingChain chain = new RecordingChain(request);
        new TokenInterceptor().intercept(chain);
        // proceeded stays null if intercept never calls proceed.
        return chain.proceeded;
    }

    /** The smallest chain: holds a request and records what is passed on, answering 200. */
    private static final class RecordingChain implements Interceptor.Chain {
        private final Request request;
        /**
         * Package-visible and written only by proceed, so sent can read what the interceptor
         * passed on.
         */
        Request proceeded;

        RecordingChain(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request next) {
            proceeded = next;
            // OkHttp's Response.Builder needs a request, protocol, code and message to build. An
            // empty JSON body gives the interceptor a complete response to return.
            return new Response.Builder().request(next).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
