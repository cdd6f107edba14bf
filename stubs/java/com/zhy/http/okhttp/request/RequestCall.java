/*
 * Stand-in for com.zhy.http.okhttp (okhttputils): runs one request on the client OkHttpUtils
 * holds and hands the outcome to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request that has a body in CountingBody when there is a callback, enqueues it on
 * OkHttpUtils' client, and posts the outcome through its delivery handler: onError for a failure,
 * a cancellation, a reply validateReponse rejects or a parse exception, else onResponse with
 * parseNetworkResponse's result; the reply body is closed once the reply has been handled.
 */
public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Call getCall() {
        return call;
    }

    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        // The id is always 0 here, whereas okhttputils passes on the id given to the request
        // builder.
        final int id = 0;
        Request req = request;
        if (req.body() != null && callback != null) {
            req = req.newBuilder().method(req.method(), new CountingBody(req.body(), callback, delivery)).build();
        }
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(req);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendFail(call, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(call, new IOException("Canceled!"));
                        return;
                    }
                    if (callback != null && !callback.validateReponse(response, id)) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final Object o = callback == null ? null : callback.parseNetworkResponse(response, id);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(o, id);
                            }
                        }
                    });
                } catch (final Exception e) {
                    sendFail(call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void sendFail(final Call call, final Exception e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(call, e, id);
                        }
                    }
                });
            }
        });
    }

    /** A request body that reports how much of it was written, as the upload progress. */
    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final Handler delivery;

        CountingBody(RequestBody delegate, Callback callback, Handler delivery) {
            this.delegate = delegate;
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1.0f / total : 1f;
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, 0);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
