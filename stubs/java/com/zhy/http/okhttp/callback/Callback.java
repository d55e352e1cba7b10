package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback (see OkHttpUtils): turns the response into T off the main
 * thread; onResponse and onError run on the main thread.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
