package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Stand-in for okhttputils' common builder part (see OkHttpUtils): url, headers and parameters.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = new LinkedHashMap<>();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries with a null key or value are skipped here, while okhttputils passes every
            // header to OkHttp's Headers.Builder.add, which throws on a null name or value.
            if (header.getKey() != null && header.getValue() != null) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
        }
        builder.headers(headerBuilder.build());
        return new RequestCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);
}
