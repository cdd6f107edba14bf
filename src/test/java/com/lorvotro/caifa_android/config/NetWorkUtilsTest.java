/*
 * Checks the text NetWorkUtils.getHttpExceptionMsg gives for each kind of failure: refused
 * connection, timeout, unknown host, HTTP errors with and without a JSON message, and a Gson parse
 * failure.
 */
package com.lorvotro.caifa_android.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {

    /**
     * Wraps a Retrofit error response with the given status and JSON body in an HttpException, as
     * a failed call would raise.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void messagesForEachFailure() {
        assertEquals(Constants.NO_NET_CONNECT, NetWorkUtils.getHttpExceptionMsg(new ConnectException()));
        assertEquals("网络连接超时!", NetWorkUtils.getHttpExceptionMsg(new SocketTimeoutException()));
        assertEquals("网络错误!", NetWorkUtils.getHttpExceptionMsg(new UnknownHostException()));
        // The body's message field is used, with the status code appended in brackets.
        assertEquals("X(错误码:500)", NetWorkUtils.getHttpExceptionMsg(http(500, "{\"message\":\"X\"}")));
        // An empty body has no message, so SERVICE_ERROR_MSG is used instead, still followed by
        // the code.
        assertEquals(Constants.SERVICE_ERROR_MSG + "(错误码:404)", NetWorkUtils.getHttpExceptionMsg(http(404, "")));
        Exception parse = null;
        try {
            // Gson must consume the whole document, so the second object after the first makes it
            // throw; that exception is the parse failure passed on.
            new Gson().fromJson("{} {}", Object.class);
        } catch (Exception e) {
            parse = e;
        }
        assertEquals("解析异常", NetWorkUtils.getHttpExceptionMsg(parse));
    }
}
