package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttp-utils library, which no registry serves: the form POST the app makes,
 * sent through okhttp3, its answer handed to the callback on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final FormBody.Builder form = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            form.add(key, value == null ? "" : value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    // Any HTTP status, including error codes, passes its body to onResponse in
                    // this stub, whereas okhttp-utils first checks that the response succeeded and
                    // sends an unsuccessful status to onError.
                    try {
                        final String body = response.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
