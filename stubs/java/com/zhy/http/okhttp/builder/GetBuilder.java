package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for okhttputils' GET builder (see OkHttpUtils): the parameters go into the query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request buildRequest(Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
