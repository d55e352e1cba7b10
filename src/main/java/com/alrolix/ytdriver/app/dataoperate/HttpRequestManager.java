/*
 * Base for classes that send HTTP requests through OkHttpUtils and report outcomes either to a
 * DataCallback or as Android Handler messages. execute2 builds a GET, POST or PUT call with merged
 * params and default headers, keeps it in currentCall and records it weakly in callHistory. cancel
 * and isCancelled act only on that latest call. parseAndSend and parseErrorMessage turn a server
 * error body into display text before posting it to a Handler.
 */
package com.alrolix.ytdriver.app.dataoperate;

import android.os.Handler;
import android.os.Message;

import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.bean.ModuleResult;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilderHasParams;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import app.config.ApiUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpRequestManager {
    /**
     * Weak references, so recorded calls can still be collected; entries are added only by
     * execute2, and only for calls that were built and not cancelled.
     */
    protected ArrayList<WeakReference<RequestCall>> callHistory = new ArrayList<WeakReference<RequestCall>>();
    /**
     * The most recent call from execute2; it is reset to null at the start of each request, so it
     * stays null when building fails.
     */
    protected RequestCall currentCall;

    /**
     * Cancels only the latest call; earlier calls in callHistory are not touched.
     */
    public void cancel(boolean isCancel) {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }


    /**
     * Posts info with what 2, while sendDataMessage uses 1; neither matches ResultHandler's
     * success 3 or fail 4, so a ResultHandler passes these on to mHandleMessage.
     */
    public void sendErrorMessage(Handler handler, String info) {
        Message msg = handler.obtainMessage();
        msg.obj = info;
        msg.what = 2;
        handler.sendMessage(msg);

    }

    public void sendDataMessage(Handler handler, String info) {
        Message msg = handler.obtainMessage();
        msg.obj = info;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Expects a JSON array of objects that each have key and message, and joins the messages with
     * no separator: [{"key":"a","message":"x"},{"key":"b","message":"y"}] yields "xy", and an
     * empty array yields "". Any failure, even on a later entry, discards the partial text and
     * uses parseErrorMessage on the whole body instead.
     */
    public String parseAndSend(Handler handler, String responseBody, int msgWhat) {
        String errorString = null;
        try {
            JSONArray jsonArray = new JSONArray(responseBody);
            errorString = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // an entry without a key counts as malformed
                jsonObject.getString("key");
                String message = jsonObject.getString("message");
                errorString += message;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorString = parseErrorMessage(responseBody);
        } finally {
            Message msg = Message.obtain();
            msg.obj = errorString;
            msg.what = msgWhat;
            handler.sendMessage(msg);
        }
        return errorString;
    }


    /**
     * A manager that has never built a call, or whose last build failed, reports itself as
     * cancelled.
     */
    public boolean isCancelled() {
        if (currentCall == null) {
            return true;
        } else {
            return currentCall.isCanceled();
        }
    }

    /**
     * Reads the body as a ModuleResult and prefers its msg, falling back to message; if both are
     * empty the result is "". If parsing or field access throws, the input is returned unchanged.
     */
    public String parseErrorMessage(String error) {
        Gson gson = new Gson();
        try {
            ModuleResult commonResult = gson.fromJson(error, ModuleResult.class);
            String message = StringUtils.nullToEmpty(commonResult.msg);
            if (StringUtils.isNullOrEmpty(message)) {
                message = StringUtils.nullToEmpty(commonResult.message);
            }
            error = message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * callback must not be null, since onStart is called before any check. The returned call may
     * be null when building throws; the response is delivered through the StringCallback passed to
     * execute.
     */
    public RequestCall execute2(final HttpMethod requestMethod, final String url,
                                final Map<String, String> params, final DataCallback callback) {
        callback.onStart();
        try {
            currentCall = null;
            final Map<String, String> paramsNew = RequestParams.mergeHeaders(params);
            final Map<String, String> headers = RequestParams.getDefaultHeaders();
            // POST and PUT get their own builders; every other value, including null, builds a GET
            // with the params.
            if (HttpMethod.POST == requestMethod) {
                currentCall = ((PostFormBuilder) ((PostFormBuilder) OkHttpUtils
                        .post().url(url)).headers(headers)).params(paramsNew).build();
            } else if (HttpMethod.PUT == requestMethod) {
                currentCall = ((OtherRequestBuilderHasParams) ((OtherRequestBuilderHasParams) OkHttpUtils.put().url(url)).headers(headers)).params(paramsNew).build();
            } else {
                currentCall = ((GetBuilder) ((GetBuilder) OkHttpUtils.get().url(url)).headers(headers)).params(paramsNew).build();
            }

            currentCall.execute(new StringCallback() {

                @Override
                public void onResponse(String response, int i) {
                    url.contains(ApiUrls.uploadLocationUrl);
                    MainResult result = new MainResult();
                    try {
                        // optString gives "" for a missing key, so a body without code still
                        // yields a result. A body that is not a JSON object is replaced by a fresh
                        // MainResult, which still reaches onResult together with the raw response.
                        JSONObject jsonObject = new JSONObject(response);
                        result.code = jsonObject.optString("code");
                        result.data = jsonObject.optString("data");
                        result.msg = jsonObject.optString("msg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = new MainResult();

                    }
                    if (callback != null) {
                        callback.onResult(result, response);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    if (callback != null) {
                        // Only the exception's message is forwarded, which may be null; the
                        // default DataCallback.onError shows that as an empty toast.
                        callback.onError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A build failure leaves currentCall null, so in that case onError is not called and
            // the caller learns of it only from the null return.
            if (currentCall != null && !currentCall.isCanceled()) {
                callback.onError(e.getMessage());
            }
        }
        // The same check keeps failed builds out of callHistory.
        if (currentCall != null && !currentCall.isCanceled()) {
            callHistory.add(new WeakReference<RequestCall>(currentCall));
        }
        return currentCall;
    }

}
