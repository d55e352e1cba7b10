/*
 * Wraps the driver back-end calls: four JSON queries and two multipart photo uploads, each posting
 * to ApiUrls.baseUrl plus a fixed path. The queries send the caller's JSON string as the
 * jsonrequest form field through the inherited execute2, and the uploads go through OkHttpUtils
 * directly. Results reach the caller as Android Messages: what 3 with the parsed payload when the
 * response code is "0000", otherwise parseAndSend with 4 and the raw response. Where onError is
 * handled, it passes an empty string. Callers therefore need a Handler that switches on those two
 * what values.
 */
package app.driver.service;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.alrolix.driver.bus.bean.DrivingRouteBean;
import cn.alrolix.driver.bus.bean.StationBean;
import cn.alrolix.driver.bus.bean.VehicleListBean;

import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class DriverApiService extends HttpRequestManager {

    /**
     * Uploads one image file for face matching. tenantcode and drivercode join the token map,
     * which is sent as multipart form fields, while the default headers go out as real HTTP
     * headers.
     */
    public void uploadFaceMatch(@NonNull File file, String tenantcode, String drivercode, final ResultHandler<String> resultHandler) {
        Map<String, String> headers = RequestParams.getTokenHeaders();
        headers.put("tenantcode", tenantcode);
        headers.put("drivercode", drivercode);

        OkHttpUtils.post().url(app.config.ApiUrls.baseUrl + "/app/V1.0/driver/facematch")
                .addFile("file", file.getName(), file).params(headers)
                .headers(RequestParams.getDefaultHeaders()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Logs the raw body before parsing, so failed parses still leave a trace.
                LogUtils.logWarning("httpResult:人脸识别", response + "\n");
                try {
                    JSONObject resObj = new JSONObject(response);
                    String code = resObj.optString("code");

                    // On success the whole raw response string, not just its data part, goes to
                    // the handler as obj with what 3.
                    if ("0000".equals(code)) {
                        Message appMessage = resultHandler.obtainMessage();
                        appMessage.obj = response;
                        appMessage.what = 3;
                        resultHandler.sendMessage(appMessage);
                    } else {
                        parseAndSend(resultHandler, response, 4);
                    }
                }catch (Exception e) {
                    // Non-JSON bodies throw in the JSONObject constructor and land here, taking
                    // the same failure path as a non-success code.
                    parseAndSend(resultHandler, response, 4);
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logWarning("httpResult:人脸识别", e.getMessage()+ "\n");
                // Transport failures carry no body, so an empty string is passed.
                parseAndSend(resultHandler, "", 4);
            }
        });
    }

    /**
     * Posts the JSON request with a fixed apptype. On success the data field is forwarded as a
     * string, which optString leaves empty when the field is missing.
     */
    public void queryDepartInvoice(String jsonString, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonrequest", jsonString);
        params.put("apptype", "kyd");
        execute2(HttpMethod.POST, app.config.ApiUrls.baseUrl + "/drivermember/driver/v2.0/departinvoicequery", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(MainResult mainResult, String resultDesc) {
                try {
                    JSONObject result = new JSONObject(resultDesc);
                    String code = result.optString("code");
                    String data = result.optString("data");

                    if ("0000".equals(code)) {
                        // Message.obtain gives a message with no target, but sendMessage sets it
                        // to this handler.
                        Message resultMessage = Message.obtain();
                        resultMessage.obj = data;
                        resultMessage.what = 3;
                        handler.sendMessage(resultMessage);
                    } else {
                        parseAndSend(handler, resultDesc, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(handler, resultDesc, 4);
                }
            }

            @Override
            public void onError(String errorMsg) {
                parseAndSend(handler, "", 4);
            }
        });
    }

    /**
     * Fetches print records; on success data.roadbillprintvolist is parsed with Gson into a
     * DrivingRouteBean list sent as obj.
     */
    public void queryRoadBillPrint(String jsonString, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonrequest", jsonString);
        params.put("apptype", "kyd");

        execute2(HttpMethod.POST, app.config.ApiUrls.baseUrl + "/drivermember/driver/v2.0/roadbillprintquery", params, new DataCallback() {
            @Override
            public void onResult(MainResult result, String responseString) {
                try {
                    JSONObject resultObj = new JSONObject(responseString);

                    String code = resultObj.optString("code");
                    // optJSONObject returns null when data is absent or not an object; the
                    // optString call below then throws, and the catch routes it to the failure
                    // path.
                    JSONObject dataObj = resultObj.optJSONObject("data");

                    if ("0000".equals(code)) {
                        String dataString = dataObj.optString("roadbillprintvolist");
                        // TypeToken keeps the generic element type, so the list holds
                        // DrivingRouteBean objects rather than untyped maps.
                        List<DrivingRouteBean> listData = JsonUtils.fromJsonList(dataString, new TypeToken<List<DrivingRouteBean>>() {
                        }.getType());

                        Message resultMessage = Message.obtain();
                        resultMessage.obj = listData;
                        resultMessage.what = 3;
                        handler.sendMessage(resultMessage);
                    } else {
                        parseAndSend(handler, responseString, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(handler, responseString, 4);
                }
            }
        });
    }

    /**
     * Unlike the other queries, this one adds iscallkydmission=0 and reads the code and data
     * already split out in MainResult instead of re-parsing the raw body.
     */
    public void queryDepartStation(String jsonString, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonrequest", jsonString);
        params.put("apptype", "kyd");
        params.put("iscallkydmission", "0");
        execute2(HttpMethod.POST, app.config.ApiUrls.baseUrl + "/drivermember/driver/v2.0/departstationquery", params, new DataCallback() {
            // Hint text handed to sendDataMessage in onStart.
            String quertingHint = "查询中";

            @Override
            public void onStart() {
                sendDataMessage(handler, quertingHint);
            }

            @Override
            public void onResult(MainResult mainResult, String resultDesc) {
                try {
                    if ("0000".equals(mainResult.code)) {
                        JSONObject subObj = new JSONObject(mainResult.data);
                        // getString, unlike optString, throws when stationlist is missing, and the
                        // catch turns that into a failure message.
                        String datastring = subObj.getString("stationlist");

                        List<StationBean> tenantinfo = JsonUtils.fromJsonList(datastring,
                                new TypeToken<List<StationBean>>() {
                                }.getType());
                        Message resultMessage = Message.obtain();
                        resultMessage.obj = tenantinfo;
                        resultMessage.what = 3;
                        handler.sendMessage(resultMessage);
                    } else {
                        // The failure path receives resultDesc, not mainResult.data.
                        parseAndSend(handler, resultDesc, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, resultDesc, 4);
                }
            }
        });
    }

    /**
     * Same shape as queryRoadBillPrint, reading data.vehiclelist into VehicleListBean objects.
     */
    public void queryVehicles(String jsonString, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonrequest", jsonString);
        params.put("apptype", "kyd");

        execute2(HttpMethod.POST, app.config.ApiUrls.baseUrl + "/drivermember/vehiclequery", params, new DataCallback() {
            @Override
            public void onResult(MainResult result, String responseString) {
                try {
                    JSONObject resultObj = new JSONObject(responseString);

                    String code = resultObj.optString("code");
                    // A missing data object makes the optString below throw, which the catch
                    // handles as a failure.
                    JSONObject dataObj = resultObj.optJSONObject("data");

                    if ("0000".equals(code)) {
                        String dataString = dataObj.optString("vehiclelist");
                        List<VehicleListBean> listData = JsonUtils.fromJsonList(dataString, new TypeToken<List<VehicleListBean>>() {
                        }.getType());

                        Message resultMessage = Message.obtain();
                        resultMessage.obj = listData;
                        resultMessage.what = 3;
                        handler.sendMessage(resultMessage);
                    } else {
                        parseAndSend(handler, responseString, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(handler, responseString, 4);
                }
            }
        });
    }

    /**
     * Uploads a driver photo the same way as uploadFaceMatch, but with tenantuserid as the second
     * field and a different path.
     */
    public void uploadDriverPhoto(@NonNull File file, String tenantcode, String tenantuserid, final ResultHandler<String> resultHandler) {
        Map<String, String> headers = RequestParams.getTokenHeaders();
        headers.put("tenantcode", tenantcode);
        headers.put("tenantuserid", tenantuserid);

        OkHttpUtils.post().url(app.config.ApiUrls.baseUrl + "/app/V1.0/driver/updatedriverphoto")
                .addFile("file", file.getName(), file).params(headers)
                .headers(RequestParams.getDefaultHeaders()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logWarning("httpResult:人脸采集", response + "\n");
                try {
                    JSONObject resObj = new JSONObject(response);
                    String code = resObj.optString("code");
                    String message = resObj.optString("msg");

                    // Here success forwards only the msg field, empty if absent, rather than the
                    // whole response.
                    if ("0000".equals(code)) {
                        Message appMessage = resultHandler.obtainMessage();
                        appMessage.obj = message;
                        appMessage.what = 3;
                        resultHandler.sendMessage(appMessage);
                    } else {
                        parseAndSend(resultHandler, response, 4);
                    }
                }catch (Exception e) {
                    // Parse errors and non-success codes both pass the raw body to parseAndSend.
                    parseAndSend(resultHandler, response, 4);
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logWarning("httpResult:人脸采集", e.getMessage()+ "\n");
                // No body exists on a transport failure, so the failure message carries an empty
                // string.
                parseAndSend(resultHandler, "", 4);
            }
        });
    }
}
