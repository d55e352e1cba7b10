/*
 * Contract for producing the CallAdapter used for one request, given whether the call is enqueued.
 */
package app.net.call;

import request.RequestInfo;

public interface AdapterFactory<R> {


    //请求信息
    CallAdapter<R> adapt(RequestInfo info, boolean isEnqueue);



}
