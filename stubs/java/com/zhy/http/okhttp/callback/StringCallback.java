package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for the okhttp-utils library's string callback: an answer's body, or the failure.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
