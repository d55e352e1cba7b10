package com.zhy.http.okhttp.builder;

import okhttp3.Request;

/**
 * Stand-in for okhttputils' builder of other methods with parameters (see OkHttpUtils): PUT and
 * the like, the parameters sent as a form body.
 */
public class OtherRequestBuilderHasParams extends OkHttpRequestBuilder<OtherRequestBuilderHasParams> {
    private final String method;

    public OtherRequestBuilderHasParams(String method) {
        this.method = method;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url).method(method, PostFormBuilder.formBody(params)).build();
    }
}
