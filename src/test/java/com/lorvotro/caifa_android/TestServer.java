package com.lorvotro.caifa_android;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.CaifaServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the server stand-in started in-process on a free port with caifa.server pointing
 * at it, a sign-in of the seed user kept as LoginActivity keeps it, and a wait for the callbacks
 * that requests post to the (paused) main looper.
 */
public final class TestServer {
    private final CaifaServer server;
    private final String url;
    private boolean stopped;

    private TestServer(CaifaServer server) {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getPort();
        System.setProperty("caifa.server", url);
    }

    public static TestServer start() throws IOException {
        return new TestServer(CaifaServer.start(0));
    }

    public void stop() {
        if (!stopped) {
            server.stop();
            stopped = true;
        }
    }

    /** Sends JSON (none for a GET) straight to the stand-in (the back office, or a screen's request) and returns its reply. */
    public JsonObject send(String method, String path, String json) throws IOException {
        Request request = new Request.Builder().url(url + path)
                .header("Authorization", MySharedPreference.getToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs the seed user in and keeps token and user id as LoginActivity does. */
    public void login() throws IOException {
        JsonObject data = send("POST", "/public/api/v1/app/user/login", "{\"userName\":\"linnong\",\"password\":\"123456\"}").getAsJsonObject("data");
        MySharedPreference.put("token", data.get("token").getAsString());
        MySharedPreference.put("userId", data.get("guid").getAsString());
    }

    /** Runs the steps while caifa.server points at a server that answers each request with 502 and an empty body. */
    public void whileFailing(Steps steps) throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("caifa.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            steps.run();
        } finally {
            System.setProperty("caifa.server", url);
            failing.stop(0);
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Idles the main looper until done is true, for at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            Thread.sleep(10);
        }
    }
}
