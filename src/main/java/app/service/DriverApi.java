/*
 * Wraps the driver app's server endpoints as asynchronous calls: most methods build a string-keyed
 * parameter map, then hand it to the inherited execute2 with an HttpMethod and a URL formed from
 * ApiUrls.baseUrl plus a path, along with an anonymous DataCallback. When the callback's onResult
 * sees MainResult.code "0000", it obtains a Message from the caller's Handler, stores a parsed
 * bean, a raw string or the MainResult itself in obj, sets what to 3 and sends it. Other codes,
 * transport errors and exceptions thrown while parsing go to parseAndSend with 4. departSchedule
 * and checkinSchedule also answer some non-"0000" codes with what 3, and the two check-ticket
 * calls forward the parsed response whatever its code. Several calls read the tenant code from the
 * AppPreferences singleton when they are invoked, and all callers share the one instance returned
 * by getInstance.
 */
package app.service;

import android.os.Handler;
import android.os.Message;

import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.bluetoothprint.bean.PrintPage;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.manage.bean.AirInfoResult;
import com.alrolix.ytdriver.manage.bean.BCAllOrderConditionBean;
import com.alrolix.ytdriver.manage.bean.BCAllTaskConditionBean;
import com.alrolix.ytdriver.manage.bean.BCOrderStageListResult;
import com.alrolix.ytdriver.manage.bean.BCTaskStageListResult;
import com.alrolix.ytdriver.manage.bean.CJPCTaskInfo;
import com.alrolix.ytdriver.manage.bean.CertificateDataBean;
import com.alrolix.ytdriver.manage.bean.CheckTicketListResult;
import com.alrolix.ytdriver.manage.bean.CheckTicketResult;
import com.alrolix.ytdriver.manage.bean.CheckinVehicle;
import com.alrolix.ytdriver.manage.bean.CreateOrderBean;
import com.alrolix.ytdriver.manage.bean.CreateOrderPayResult;
import com.alrolix.ytdriver.manage.bean.DateDayBean;
import com.alrolix.ytdriver.manage.bean.DepartVehicle;
import com.alrolix.ytdriver.manage.bean.DriverDepartureLogResult;
import com.alrolix.ytdriver.manage.bean.DriverSellStatusBean;
import com.alrolix.ytdriver.manage.bean.DutyOperateResult;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderPrepare;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderScheduleBean;
import com.alrolix.ytdriver.manage.bean.FuelBean;
import com.alrolix.ytdriver.manage.bean.Gateway;
import com.alrolix.ytdriver.manage.bean.GetOrderCoordinatesResult;
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean;
import com.alrolix.ytdriver.manage.bean.OrderListResult;
import com.alrolix.ytdriver.manage.bean.PackageBoxBean;
import com.alrolix.ytdriver.manage.bean.PackageBoxCommitBean;
import com.alrolix.ytdriver.manage.bean.PackagePayDetailBean;
import com.alrolix.ytdriver.manage.bean.PackagePickSendBean;
import com.alrolix.ytdriver.manage.bean.PackageScanInfoBean;
import com.alrolix.ytdriver.manage.bean.PassengerBoardResult;
import com.alrolix.ytdriver.manage.bean.RepairListReult;
import com.alrolix.ytdriver.manage.bean.ScanCreateandpayResult;
import com.alrolix.ytdriver.manage.bean.SellCheckDetailResult;
import com.alrolix.ytdriver.manage.bean.SellchckstationGetResult;
import com.alrolix.ytdriver.manage.bean.ShuttleBookOrderDetailResult;
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyDetailResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult;
import com.alrolix.ytdriver.manage.bean.TakeServiceOrderBean;
import com.alrolix.ytdriver.manage.bean.TaskCreateInitResult;
import com.alrolix.ytdriver.manage.bean.TaskListResult;
import com.alrolix.ytdriver.manage.bean.TrafficBean;
import com.alrolix.ytdriver.manage.bean.UpUserActionRequest;
import com.alrolix.ytdriver.manage.bean.VehiclenoResult;
import com.alrolix.ytdriver.ralvator.bean.TerminAtionBean;
import com.alrolix.ytdriver.ralvator.bean.UploadResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.config.ApiUrls;
import app.config.AppPreferences;

/**
 * 
 * ClassName DriverApi 
 * 申请接口, 
 * 处理逻辑, 
 * 提供数据
 *
 */
public class DriverApi extends HttpRequestManager
{
	/**
	 * Lazy holder for the single instance: the nested class is only initialized when getInstance
	 * first reads instance, and JVM class initialization runs once, so concurrent first calls
	 * still see one DriverApi.
	 */
	private static class InstanceHolder
	{
		private static final DriverApi instance = new DriverApi();
	}

	/**
	 * Returns the same object on every call, so any state kept in HttpRequestManager is shared by
	 * all callers of this API.
	 */
	public static DriverApi getInstance()
	{
		return InstanceHolder.instance;
	}


	/**
	 * <b>加油记录列表</b>
	 * @param resultHandler {@link FuelBean}
	 */
	public void getFuelList(final ResultHandler<List<FuelBean>> resultHandler) {
		// The map stays empty, so this request passes no parameters of its own; the fuel list
		// depends only on the URL and whatever the base class sends.
		HashMap<String, String> map = new HashMap<String, String>();
		
		execute2(HttpMethod.GET, ApiUrls.baseUrl+ApiUrls.fuelListUrl, map, new DataCallback() {
			@Override
			public void onStart() {
			}
			@Override
			public void onError(String msg) {
				// A transport error discards its text and reports an empty string with code 4, so
				// the handler cannot show the error message here.
				parseAndSend(resultHandler, "", 4);
			}
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					// Only the exact string "0000" counts as success; a null code fails equals and
					// falls to the else branch rather than throwing.
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The TypeToken subclass keeps the List<FuelBean> element type that
						// erasure would otherwise lose, so the JSON array in result.data is read
						// into FuelBean objects rather than generic maps.
						List<FuelBean> beans = JsonUtils.fromJsonList(result.data, new TypeToken<List<FuelBean>>() {}.getType());
						m.obj = beans;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					// The catch is also reached when result itself is null, because result.code is
					// dereferenced inside the try; the handler then receives msg with code 4.
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 提交加油码
	 * @param list
	 * @param resultHandler
	 */
	public void submitFuelCode(String list,final ResultHandler<String> resultHandler) {
		// The single string list goes under the key fuelcode unchanged; this method neither splits
		// nor joins codes, so any multi-code format must already be in the string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("fuelcode", list);
		// The request goes to ApiUrls.fuelDeleteUrl with POST; the server's answer is only the
		// status text.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.fuelDeleteUrl,
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						// Error text is dropped here as well; the handler receives an empty string
						// with code 4.
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Success passes only result.msg to the handler; result.data, if
								// the server sends any, is ignored.
								m.obj = result.msg;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 获取调度单的检票站点列表
	 * @param scheduleCode
	 * @param departDate
	 * @param checkInCode
	 * @param tenantCode
	 * @param resultHandler
	 */
	public void getSellCheckStation(String scheduleCode,String departDate,String checkInCode,String tenantCode,final ResultHandler<SellchckstationGetResult> resultHandler) {
	
			// All four parameters, the tenant included, come from the caller;
			// getSellCheckStationByTenant sends the same keys but reads the tenant from
			// preferences and uses a different URL.
			Map<String, String> map = new HashMap<String, String>();
			map.put("schedulecode", scheduleCode);
			// departDate is sent under origindepartdate, the key the schedule calls use, whereas
			// getStationList sends its date as departdate.
			map.put("origindepartdate", departDate);
			map.put("checkincode", checkInCode);
			map.put("tenantcode", tenantCode);
			execute2(HttpMethod.GET, 
					ApiUrls.baseUrl+ApiUrls.sellCheckStationUrl, 
					map, new DataCallback() {
						
						@Override
						public void onStart() {
						}
						
						@Override
						public void onError(String msg) {
							
							// The error msg is replaced by an empty string before it reaches the
							// handler.
							parseAndSend(resultHandler, "", 4);
						}
						
						@Override
						public void onResult(MainResult result, String msg) {
							try {
								if ("0000".equals(result.code)) {
									Message m = resultHandler.obtainMessage();
									// result.data is read as one SellchckstationGetResult object;
									// if JsonUtils throws on malformed data, the catch reports
									// code 4 with msg.
									m.obj = JsonUtils.fromJson(result.data, SellchckstationGetResult.class);
									m.what = 3;
									resultHandler.sendMessage(m);
								} else {
									parseAndSend(resultHandler, msg, 4);
								}
							} catch (Exception e) {
								parseAndSend(resultHandler, msg, 4);
								e.printStackTrace();
							}
							
						}
					});
		
	}
	
	
	/**
	 * 获取调度单的站点列表, 租户取当前用户的主租户
	 * @param scheduleCode
	 * @param departDate
	 * @param checkInCode
	 * @param resultHandler
	 */
	public void getSellCheckStationByTenant(String scheduleCode,String departDate,String checkInCode,final ResultHandler<SellchckstationGetResult> resultHandler) {
	
			// Same four keys as getSellCheckStation, but the request goes to
			// ApiUrls.takePutStationUrl.
			Map<String, String> map = new HashMap<String, String>();
			map.put("schedulecode", scheduleCode);
			map.put("origindepartdate", departDate);
			map.put("checkincode", checkInCode);
			// The tenant is read from the stored user info when this method is called, before
			// execute2 and outside any try, so an exception here reaches the caller instead of the
			// handler.
			map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
			execute2(HttpMethod.GET, 
					ApiUrls.baseUrl+ApiUrls.takePutStationUrl, 
					map, new DataCallback() {
						
						@Override
						public void onStart() {
						}
						
						@Override
						public void onError(String msg) {
							
							parseAndSend(resultHandler, "", 4);
						}
						
						@Override
						public void onResult(MainResult result, String msg) {
							try {
								if ("0000".equals(result.code)) {
									Message m = resultHandler.obtainMessage();
									// The response is parsed into the same
									// SellchckstationGetResult type as getSellCheckStation, so
									// both calls can feed one screen.
									m.obj = JsonUtils.fromJson(result.data, SellchckstationGetResult.class);
									m.what = 3;
									resultHandler.sendMessage(m);
								} else {
									parseAndSend(resultHandler, msg, 4);
								}
							} catch (Exception e) {
								parseAndSend(resultHandler, msg, 4);
								e.printStackTrace();
							}
							
						}
					});
		
	}
	
	/**
	 * 完成订单
	 * @param orderCode：订单编号
	 * @param finishType：完成类型
	 * @param resultHandler：
	 */
	public void finishOrder(String orderCode,String finishType,final ResultHandler<String> resultHandler) {
		
			// Tenant, order number and finish type make up the whole request; the tenant comes
			// from AppPreferences.getMaintenantCode at call time.
			Map<String, String> map = new HashMap<String, String>();
			// Uses getMaintenantCode(), while other methods read getUserInfo().maintenantcode;
			// both reads happen synchronously in the caller's thread.
			map.put("tenantcode", AppPreferences.getInstance()
					.getMaintenantCode());
			// orderCode is sent under the key orderno, not ordercode as in the carpool and shuttle
			// calls.
			map.put("orderno", orderCode);
			map.put("finishtype", finishType);
			// A GET request is used even though the call changes order state; parameters therefore
			// travel however execute2 encodes GET maps.
			execute2(HttpMethod.GET, ApiUrls.baseUrl+ApiUrls.finishTakeServiceOrderUrl,
					map, new DataCallback() {
						@Override
						public void onStart() {
						}

						@Override
						public void onError(String msg) {
							parseAndSend(resultHandler, "", 4);
						}

						@Override
						public void onResult(MainResult result, String msg) {
							try {
								if ("0000".equals(result.code)) {
									Message m = resultHandler.obtainMessage();
									// Only the status text result.msg is delivered on success.
									m.obj = result.msg;
									m.what = 3;
									resultHandler.sendMessage(m);
								} else {
									parseAndSend(resultHandler, msg, 4);
								}
							} catch (Exception e) {
								parseAndSend(resultHandler, msg, 4);
								e.printStackTrace();
							}
						}
					});
		}
	
	/**
	 * 扫码支付
	 * @param taskCode
	 * @param buttonCode
	 * @param orderCode
	 * @param payBarcode
	 * @param needPayAmount
	 * @param resultHandler
	 */
	public void scanCarpoolPay(String taskCode, String buttonCode,String orderCode,String payBarcode,String needPayAmount,
			final ResultHandler<String> resultHandler) {

			// The amount is passed through as the caller's string; no number parsing or formatting
			// happens here, so "12.50" arrives exactly as given.
			Map<String, String> map = new HashMap<String, String>();
			map.put("taskcode", taskCode);
			map.put("buttoncode", buttonCode);
			map.put("ordercode", orderCode);
			map.put("paybarcode", payBarcode);
			map.put("needpayamount", needPayAmount);
			// The tenant is added from the stored user info last, after the five caller-supplied
			// values, and is read at call time.
			map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
			// The path is written inline instead of coming from ApiUrls; payCarpoolCash sends the
			// same six keys to a sibling path.
			execute2(HttpMethod.POST, ApiUrls.baseUrl+"/yt/driver/v1.0/carpool/pay/scan",
					map, new DataCallback() {
						@Override
						public void onStart() {
						}
						@Override
						public void onError(String msg) {
							// A failed scan-pay request reaches the handler as an empty string
							// with code 4.
							parseAndSend(resultHandler, "", 4);
						}
						@Override
						public void onResult(MainResult result, String msg) {
							try {
								if ("0000".equals(result.code)) {
									Message m = resultHandler.obtainMessage();
									// The handler receives result.data as a raw string; nothing is
									// parsed, so the caller decides how to read the payment reply.
									m.obj = result.data;
									m.what = 3;
									resultHandler.sendMessage(m);
								} else {
									parseAndSend(resultHandler, msg, 4);
								}
							} catch (Exception e) {
								parseAndSend(resultHandler, msg, 4);
								e.printStackTrace();
							}
						}
					});
		}
	
	/**
	 * 到站
	 * @param resultHandler
	 */
	public void arriveStation(String tenantcode,String origindepartdate,String schedulecode,String checkincode,String operationtype,String stationcode,
			final ResultHandler<String> resultHandler) {
		// All six values come from the caller, including tenantcode, so the stored tenant is not
		// consulted for this call.
		Map<String,String> map=new HashMap<String,String>();
		map.put("tenantcode", tenantcode);
		map.put("origindepartdate",origindepartdate);
		map.put("schedulecode",schedulecode);
		map.put("checkincode",checkincode);
		map.put("operationtype",operationtype);
		map.put("stationcode",stationcode);
		// No onStart override is given here, unlike most calls, so the callback only handles the
		// error and result paths.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/arrivestation", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				// Unlike most methods, onError forwards the error msg itself, so the handler can
				// show the transport message.
				parseAndSend(resultHandler, msg, 4);
			}
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Success delivers result.msg; the station arrival has no data payload for
						// the caller.
						m.obj = result.msg;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	

	/**
	 * 接口: 获取调度单里面的站点列表
	 * @param tenantCode 租户
	 * @param resultHandler
	 */
	public void getStationList(final String tenantCode,String scheduleCode,String departDate,String checkInCode,
			final ResultHandler<List<OrgBean>> resultHandler) {
		// Note the key departdate here, while getSellCheckStation sends its date as
		// origindepartdate.
		Map<String, String> map = new HashMap<String, String>();
		map.put("schedulecode", scheduleCode);
		map.put("departdate", departDate);
		map.put("checkincode", checkInCode);
		map.put("tenantcode", tenantCode);
		// Read from an inline path under /app/V1.0 rather than the /yt/ paths used elsewhere in
		// this class.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/app/V1.0/driver/querystationlist", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded unchanged with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								// result.data must be a JSON object; a JSON array or plain text
								// makes the JSONObject constructor throw, which the catch turns
								// into code 4.
								JSONObject jsonObject = new JSONObject(
										result.data);
								// optString returns an empty string when stationlist is missing,
								// and that empty string is what JsonUtils.fromJsonList then
								// receives; only the list under stationlist is kept, other fields
								// are ignored.
								List<OrgBean> orgLis = JsonUtils.fromJsonList(
										jsonObject.optString("stationlist"),
										new TypeToken<List<OrgBean>>() {
										}.getType());
								Message m = resultHandler.obtainMessage();
								m.obj = orgLis;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 获取包裹列表
	 * @param tenantCode
	 * @param handler
	 */
	public void getPackageList(String tenantCode,String code,final Handler handler) {

		// The caller's code is sent under keywords, so it can be any search text the server
		// accepts, such as a package number.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("keywords", code);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/taskpackorderinfo/packagelist",
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						// Transport errors reach the plain Handler with an empty string and code
						// 4.
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// The handler here is a plain Handler, so obj arrives untyped as a
								// List of PackageBoxBean and the receiver must cast it.
								m.obj = JsonUtils.fromJsonList(result.data,
										new TypeToken<List<PackageBoxBean>>() {}
												.getType());
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 接口: 计算包裹费用
	 * @param tenantCode
	 * @param bean
	 * @param handler
	 */
	public void calculateTakePutFee(String tenantCode, PackageBoxCommitBean bean,
			final Handler handler) {

		// The whole PackageBoxCommitBean is serialized to one JSON string under packinfo, so the
		// fee request mirrors the bean's fields as JsonUtils.toJson writes them.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantCode);
		param.put("packinfo", JsonUtils.toJson(bean));
		// The fee calculation uses GET, so the serialized packinfo travels with the other
		// parameters as execute2 encodes a GET map.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/taskpackorderinfo/takeputcalculatefee", param, new DataCallback() {
			@Override
			public void onStart() {
			}
			@Override
			public void onError(String msg) {
				parseAndSend(handler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = handler.obtainMessage();
						// The fee breakdown is parsed into PackagePayDetailBean and sent untyped
						// on the plain Handler.
						m.obj = JsonUtils.fromJson(result.data,PackagePayDetailBean.class);
						m.what = 3;
						handler.sendMessage(m);
					} else {
						parseAndSend(handler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(handler, msg, 4);
					e.printStackTrace();
				}
			}
		});

	}
	
	
	
	/**
	 * 获取所有订单卡片筛选条件
	 * @param resultHandler
	 */
	public void getAllOrderConditions(final ResultHandler<BCAllOrderConditionBean> resultHandler){
		// The only parameter is the tenant, read from stored user info at call time.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// POST is used for this read-only filter lookup; the URL comes from
		// ApiUrls.charterOrderFilterConditionUrl.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.charterOrderFilterConditionUrl, map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The filter options are parsed into BCAllOrderConditionBean;
						// getOrderStageList is the call that takes the chosen filter values.
						m.obj = JsonUtils.fromJson(result.data, BCAllOrderConditionBean.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取拼车订单支持的支付方式
	 * @param taskcode
	 * @param ordercode
	 * @param resultHandler
	 */
	public void getCarpoolPayGateways(String taskcode,String ordercode,
			final ResultHandler<List<Gateway>> resultHandler) {
		// Task code and order code come from the caller; the tenant is taken from stored user
		// info.
		Map<String, String> map = new HashMap<String, String>();
		map.put("taskcode", taskcode);
		map.put("ordercode", ordercode);
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// Carpool gateways are fetched with POST, while getPackagePayGateways uses GET for the
		// package equivalent.
		execute2(HttpMethod.POST, ApiUrls.baseUrl+"/yt/driver/v1.0/carpool/pay/gateways", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.data is read as a JSON array of Gateway objects; an empty
								// array would yield an empty list, still delivered with what 3.
								List<Gateway> list = JsonUtils.fromJsonList(result.data,
										new TypeToken<List<Gateway>>() {
										}.getType());
								m.obj = list;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取所有任务筛选项
	 * @param resultHandler
	 */
	public void getAllTaskConditions(final ResultHandler<BCAllTaskConditionBean> resultHandler){
		// Same single-tenant request as getAllOrderConditions but for the task filter endpoint.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.charterTaskFilterConditionUrl, map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into BCAllTaskConditionBean; the chosen values feed
						// getTaskStageList.
						m.obj = JsonUtils.fromJson(result.data, BCAllTaskConditionBean.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 拼车任务创建初始化
	 * @param resultHandler
	 */
	public void initCarpoolTaskCreate(final ResultHandler<TaskCreateInitResult> resultHandler){
		// Only the tenant is sent, so the initial data for creating a carpool task depends on the
		// tenant and the server alone.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/taskcreateinit", map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The initialization data comes back as a TaskCreateInitResult object.
						m.obj = JsonUtils.fromJson(result.data, TaskCreateInitResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 包裹转运
	 * @param tenantcode
	 * @param ordercode
	 * @param schedulecode
	 * @param departdate
	 * @param stationcode
	 * @param postno
	 * @param checkincode
	 * @param dutycode
	 * @param handler
	 */
	public void transferPackage(String tenantcode,String ordercode,String schedulecode,String departdate,String stationcode,String postno,
			String checkincode,String dutycode,final Handler handler){
		// Eight caller-supplied values make up the request; none are read from preferences, so the
		// caller must supply the tenant too.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("ordercode", ordercode);
		map.put("schedulecode", schedulecode);
		map.put("departdate", departdate);
		map.put("stationcode", stationcode);
		map.put("postno", postno);
		map.put("checkincode", checkincode);
		map.put("dutycode", dutycode);
		// Transfer is requested with GET on an inline path under taskpackorderinfo.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/taskpackorderinfo/transfer", map, new DataCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onError(String msg) {
				// Errors are reported as an empty string with code 4 on the plain Handler.
				parseAndSend(handler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = handler.obtainMessage();
						// The raw result.data string is delivered untyped; the receiver gets it
						// unparsed.
						m.obj = result.data;
						m.what = 3;
						handler.sendMessage(m);
					} else {
						parseAndSend(handler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(handler, msg, 4);
					e.printStackTrace();
				}
			}
		});

	}
	
	/**
	 * 获取所有订单列表
	 * 
	 * @param filterbusinessmancode
	 * @param filterorderstate
	 * @param operationtype
	 * @param page
	 * @param limit
	 * @param resultHandler
	 */
	public void getOrderStageList(String filterbusinessmancode,
			String filterorderstate, String operationtype, int page, int limit,
			final ResultHandler<BCOrderStageListResult> resultHandler) {
		// The tenant is read from stored user info; the two filters and operationtype come from
		// the caller as strings.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		map.put("filterbusinessmancode", filterbusinessmancode);
		map.put("filterorderstate", filterorderstate);
		map.put("operationtype", operationtype);
		// page and limit are ints converted with String.valueOf, so page 2 and limit 20 are sent
		// as "2" and "20"; no range check is done here, so 0 or negative values are sent too.
		map.put("page", String.valueOf(page));
		map.put("limit", String.valueOf(limit));
		execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.charterOrderListsUrl, map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The page of orders is parsed into one BCOrderStageListResult object.
						m.obj = JsonUtils.fromJson(result.data,
								BCOrderStageListResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 上传图片
	 * @param imgbase64
	 * @param resultHandler
	 */
	public void uploadImage(String imgbase64,final ResultHandler<UploadResult> resultHandler){
		// imgbase64 is sent as given, with no data-URI prefix added, unlike recognizeIdCard, which
		// prepends one.
		Map<String, String> map = new HashMap<String, String>();
		map.put("imgbase64", imgbase64);
		// The upload path lives under /common/nosession/ rather than the driver paths used by the
		// other calls.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/common/nosession/uploadimg", map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The reply is parsed into UploadResult, the type the caller reads to
						// learn about the stored image.
						m.obj = JsonUtils.fromJson(result.data, UploadResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * 获取所有任务列表
	 * 
	 * @param filterdrivercode
	 * @param filtertaskstate
	 * @param operationtype
	 * @param page
	 * @param limit
	 * @param resultHandler
	 */
	public void getTaskStageList(String filterdrivercode,
			String filtertaskstate, String operationtype, int page, int limit,
			final ResultHandler<BCTaskStageListResult> resultHandler) {
		// Mirrors getOrderStageList with driver and task-state filters in place of business and
		// order-state filters.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		map.put("filterdrivercode", filterdrivercode);
		map.put("filtertaskstate", filtertaskstate);
		map.put("operationtype", operationtype);
		map.put("page", String.valueOf(page));
		// Ints are turned into strings as in getOrderStageList, e.g. page 1 becomes "1".
		map.put("limit", String.valueOf(limit));
		execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.charterAllTasksUrl, map, new DataCallback() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}
			
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into BCTaskStageListResult for one page of tasks.
						m.obj = JsonUtils.fromJson(result.data,
								BCTaskStageListResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取日历
	 * @param page
	 * @param handler
	 */
	public void getCalendar(String page,final Handler handler) {	
		// page arrives as a String here and is passed on unchanged, unlike the int page of the
		// stage-list calls.
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page);
		// The calendar path is under /yt/mobile/, not /yt/driver/.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/mobile/v1.0/calendar/get", 
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}
					
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {

								Message m = handler.obtainMessage();
								// The calendar data is parsed into one DateDayBean and sent
								// untyped on the plain Handler.
								m.obj = JsonUtils.fromJson(result.data,
										DateDayBean.class);
								m.what = 3;
								handler.sendMessage(m);
								
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取司机发车记录
	 * @param tenantCode
	 * @param resultHandler
	 */
	public void getDriverDepartureLog(String tenantCode,
			final ResultHandler<DriverDepartureLogResult> resultHandler) {
		// Only the caller's tenant code is sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		// The path is used exactly as spelled, "moblie"; getOperateDriverDepartureLog uses the
		// same spelling.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/moblie/v1.0/shuttle/getdriverdeparturelog", 
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {

								Message m = resultHandler.obtainMessage();
								// The log is parsed into DriverDepartureLogResult, the same type
								// getOperateDriverDepartureLog returns.
								m.obj = JsonUtils.fromJson(result.data,
										DriverDepartureLogResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
								
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取交流换人记录
	 * @param tenantCode 租户code
	 * @param selfscheduleCode 本方调度单code
	 * @param direction 方向, 为"1"时使用reverseStatusList
	 * @param originDepartDate 发车日期
	 * @param statusList 状态值
	 * @param reverseStatusList 状态值
	 * @param handler
	 */
	public void getExchangeOrderLog(String tenantCode, String selfscheduleCode, String direction,
			String originDepartDate, final List<String> statusList,
			final List<String> reverseStatusList, final Handler handler) {

		// Four scalar values are sent, and exactly one of the two lists becomes statuslist.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("selfschedulecode", selfscheduleCode);
		map.put("direction", direction);
		map.put("origindepartdate", originDepartDate);
		// Direction "1" selects reverseStatusList; any other value, null included, selects
		// statusList. The list is sent via List.toString, so ["1","2"] becomes "[1, 2]"; the
		// unused list may be null, but a null chosen list throws NullPointerException in the
		// caller's thread before any request is made.
		if ("1".equals(direction)) {
			map.put("statuslist", reverseStatusList.toString());
		} else {
			map.put("statuslist", statusList.toString());
		}

		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/mobile/v1.0/exchangeorder/log/get", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// The log page is parsed into ExchangeOrderLogBean and delivered
								// untyped.
								ExchangeOrderLogBean bean = JsonUtils.fromJson(result.data,
										ExchangeOrderLogBean.class);
								m.obj = bean;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 获取交流换人调度单信息
	 * @param tenantCode 租户
	 * @param scheduleCode 调度单编号
	 * @param originDepartDate 发车日期
	 * @param handler
	 */
	public void getExchangeOrderSchedule(String tenantCode, String scheduleCode, String originDepartDate,
			final Handler handler) {

		// Tenant, schedule code and origin departure date identify the schedule whose exchange
		// data is fetched.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("schedulecode", scheduleCode);
		map.put("origindepartdate", originDepartDate);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/mobile/v1.0/exchangeorder/schedule/get", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Parsed into ExchangeOrderScheduleBean for the plain Handler.
								ExchangeOrderScheduleBean bean = JsonUtils.fromJson(result.data,
										ExchangeOrderScheduleBean.class);
								m.obj = bean;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 包裹 APP 支付
	 * @param tenantCode 租户
	 * @param scheduleCode 调度单编号
	 * @param originDepartDate 发车日期
	 * @param checkInCode
	 * @param takePutType
	 * @param dutyCode
	 * @param packInfo
	 * @param paybarcode
	 * @param gatewayId
	 * @param resultHandler
	 */
	public void payTakePutByApp(String tenantCode, String scheduleCode, String originDepartDate, String checkInCode, String takePutType,
			String dutyCode, PackageBoxCommitBean packInfo,String paybarcode,String gatewayId, final Handler resultHandler) {

		// The eight keys are built from the caller's values; packinfo is the JSON form of the
		// commit bean.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("schedulecode", scheduleCode);
		map.put("departdate", originDepartDate);
		map.put("checkincode", checkInCode);
		map.put("takeputtype", takePutType);
		map.put("dutycode", dutyCode);
		// The package bean is serialized with JsonUtils.toJson, so the request carries its fields
		// as JSON text, not as separate keys.
		map.put("packinfo", JsonUtils.toJson(packInfo));
		// gatewayid picks the app payment channel; its values come from getPackagePayGateways.
		map.put("gatewayid", gatewayId);

		
		
		// Payment is requested with GET on the takeputbyapppay path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/taskpackorderinfo/takeputbyapppay", map,
				new DataCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The raw result.data string is passed on, so the payment details
								// go to the caller unparsed.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 包裹现金支付
	 * @param tenantCode
	 * @param scheduleCode
	 * @param originDepartDate
	 * @param checkInCode
	 * @param takePutType
	 * @param paywaycode
	 * @param dutycode
	 * @param packInfo
	 * @param paybarcode
	 * @param resultHandler
	 */
	public void payTakePutByCash(String tenantCode, String scheduleCode, String originDepartDate, String checkInCode, String takePutType,
			String paywaycode, String dutycode,
			PackageBoxCommitBean packInfo,String paybarcode,final Handler resultHandler) {

		// Unlike payTakePutByApp, this call sends paywaycode and paybarcode and no gatewayid.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantCode);
		param.put("schedulecode", scheduleCode);
		param.put("departdate", originDepartDate);
		param.put("checkincode", checkInCode);
		param.put("takeputtype", takePutType);
		param.put("paywaycode", paywaycode);
		param.put("dutycode", dutycode);
		// packInfo is serialized the same way as in the app-pay call, so both payment paths send
		// the same package JSON.
		param.put("packinfo", JsonUtils.toJson(packInfo));
		param.put("paybarcode", paybarcode);
		
		// The path is used as spelled, "takeputbychash".
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/taskpackorderinfo/takeputbychash", param,
				new DataCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into PackageScanInfoBean, the same type scanLoadTransfer
								// returns.
								m.obj = JsonUtils.fromJson(result.data, PackageScanInfoBean.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 接口: 获取交流换人记录详情
	 * @param tenantCode 租户
	 * @param selfscheduleCode 本方调度单编号
	 * @param origindepartdate 发车日期
	 * @param logcode 交流换人记录编号
	 * @param handler
	 */
	public void getExchangeOrderLogDetail(String tenantCode, String selfscheduleCode, String origindepartdate,
			String logcode, final Handler handler) {

		// The four keys match refuse, cancel and agree, so one logcode selects a single exchange
		// record across these calls.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantCode);
		param.put("selfschedulecode", selfscheduleCode);
		param.put("origindepartdate", origindepartdate);
		param.put("logcode", logcode);

		// Detail is fetched with GET on the logdetail path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/logdetail/get", param,
				new DataCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// The detail is parsed into ExchangeOrderPrepare, the same type
								// prepareExchangeOrder returns, so one screen can show both.
								ExchangeOrderPrepare bean = JsonUtils.fromJson(result.data,
										ExchangeOrderPrepare.class);
								m.obj = bean;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 拒绝交流换人
	 * @param tenantCode 租户
	 * @param selfscheduleCode 本方调度单编号
	 * @param origindepartdate 发车日期
	 * @param logcode 交流换人记录编号
	 * @param handler
	 */
	public void refuseExchangeOrder(String tenantCode, String selfscheduleCode, String origindepartdate,
			String logcode, final Handler handler) {

		// Same four identifying keys as the detail call; the record is chosen by logcode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("selfschedulecode", selfscheduleCode);
		map.put("origindepartdate", origindepartdate);
		map.put("logcode", logcode);

		// Refusal is sent with POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/refuse", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Only the status text result.msg reaches the handler.
								m.obj = result.msg;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 取消交流换人
	 *
	 * @param tenantCode 租户
	 * @param selfscheduleCode 本方调度单编号
	 * @param origindepartdate 发车日期
	 * @param logcode 交流换人记录编号
	 * @param handler
	 */
	public void cancelExchangeOrder(String tenantCode, String selfscheduleCode, String origindepartdate,
			String logcode, final Handler handler) {

		// Identifies the record with the same four keys used by refuse and agree.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("selfschedulecode", selfscheduleCode);
		map.put("origindepartdate", origindepartdate);
		map.put("logcode", logcode);

		// Cancellation is sent with POST to the cancel path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/cancel", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Delivers only result.msg on success.
								m.obj = result.msg;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 接口: 保存签名
	 * @param tenantCode 租户
	 * @param originDepartDate 发车日期
	 * @param taskCode 任务编号
	 * @param signatureImgBase64 签名图片
	 * @param resultHandler
	 */
	public void saveCharterSignature(String tenantCode, String originDepartDate, String taskCode, String signatureImgBase64,
			final ResultHandler<MainResult> resultHandler) {

		// The signature image goes as a base64 string under signatureimgbase64 with no prefix
		// added here.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("origindepartdate", originDepartDate);
		map.put("taskcode", taskCode);
		map.put("signatureimgbase64", signatureImgBase64);

		// The signature is saved with POST on the charter path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/charter/savesignature", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The whole MainResult is delivered, so the caller can read code,
								// msg and data itself.
								m.obj = result;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 同意交流换人
	 *
	 * @param tenantcode 租户
	 * @param selfscheduleCode 本方调度单编号
	 * @param origindepartdate 发车日期
	 * @param logcode 交流换人记录编号
	 * @param handler
	 */
	public void agreeExchangeOrder(String tenantcode, String selfscheduleCode, String origindepartdate,
			String logcode, final Handler handler) {

		// Uses the same four keys as refuse and cancel, with the tenant passed by the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("selfschedulecode", selfscheduleCode);
		map.put("origindepartdate", origindepartdate);
		map.put("logcode", logcode);

		// Agreement is sent with POST to the agree path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/agree", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Success carries result.msg only.
								m.obj = result.msg;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 接口: 交流换人
	 *
	 * @param tenantcode 租户
	 * @param selfscheduleCode 本方调度单code
	 * @param origindepartdate 本方调度单发车日期
	 * @param otherschedulecode 对方调度单code
	 * @param selforderlist 本次交换的订单列表
	 * @param otherorderlist 对方本次交换的订单列表
	 * @param handler
	 */
	public void createExchangeOrder(String tenantcode, String selfscheduleCode, String origindepartdate, String otherschedulecode, String selforderlist,
			String otherorderlist, final Handler handler) {
		// Both order lists are strings, passed unchanged; their format is whatever the caller
		// builds.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantcode);
		param.put("selfschedulecode", selfscheduleCode);
		param.put("origindepartdate", origindepartdate);
		param.put("otherschedulecode", otherschedulecode);
		param.put("selforderlist", selforderlist);
		param.put("otherorderlist", otherorderlist);

		// Creation is sent with POST to the create path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/create", param, new DataCallback() {
			@Override
			public void onStart() {
			}
			@Override
			public void onError(String msg) {
				parseAndSend(handler, "", 4);
			}
			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						// The success Message carries no obj, only what 3, so the receiver must
						// not expect data in it.
						Message m = handler.obtainMessage();
						m.what = 3;
						handler.sendMessage(m);
					} else {
						parseAndSend(handler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(handler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * 接口: 保存乘车人信息
	 * @param tenantCode 租户
	 * @param ticketList 需要修改的车票
	 */
	public void saveRepairPassengers(String tenantCode, String ticketList, final Handler handler) {
		// ticketList is one string, sent unchanged under ticketlist.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantCode);
		param.put("ticketlist", ticketList);

		// Passenger details are saved with POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/repairpassengerinfo/save", param,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Success yields the server's status text only.
								m.obj = result.msg;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 提交维修计划
	 * @param pagerno
	 * @param datasource
	 * @param resultHandler
	 */
	public void submitRepairPlan(String pagerno, String datasource,final ResultHandler<String> resultHandler) {

		// pagerno is sent under the key repairplanpagerno and datasource as given.
		Map<String, String> map = new HashMap<String, String>();
		map.put("repairplanpagerno", pagerno);
		map.put("datasource", datasource);
		// The request is POSTed to ApiUrls.repairDeleteUrl.
		execute2(HttpMethod.POST, ApiUrls.baseUrl+ApiUrls.repairDeleteUrl,map, 
				new DataCallback() {
					
					@Override
					public void onStart() {
						
					}
					
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Only result.msg is passed on.
								m.obj = result.msg;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取维修列表
	 * @param resultHandler
	 */
	public void getRepairList(final ResultHandler<RepairListReult> resultHandler) {

		// The three filter keys are always sent, each with an empty string, so this call carries
		// no type, org or vehicle filter values.
		Map<String, String> map = new HashMap<String, String>();
		map.put("repairtype", "");
		map.put("orgcode", "");
		map.put("vehiclesyscode", "");
		execute2(HttpMethod.GET, ApiUrls.baseUrl+ApiUrls.repairQueryUrl,map, 
				new DataCallback() {
					@Override
					public void onStart() {
						
					}
					
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler,"", 4);
					}
					
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The list is parsed into RepairListReult; the second semicolon is
								// an empty statement with no effect.
								m.obj = JsonUtils.fromJson(result.data, RepairListReult.class);;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	
	
	/**
	 * 获取检票车票信息
	 * @param keywords
	 * @param resultHandler
	 */
	public void getCheckTicketList(String tenantCode,String keywords,final ResultHandler<CheckTicketListResult> resultHandler) {

		// Tenant and keywords come from the caller; keywords can be a ticket or passenger search
		// term.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("keywords", keywords);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/checkticket/getticket",map, 
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// onError forwards the error msg with code 4.
						parseAndSend(resultHandler,msg, 4);
					}
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parses the msg argument rather than result.data, so
								// CheckTicketListResult is built from that string as a whole.
								m.obj = JsonUtils.fromJson(msg,CheckTicketListResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 接口: 交流换人准备
	 * @param tenantcode 租户
	 * @param selfscheduleCode 本方调度单编号
	 * @param origindepartdate 发车日期
	 * @param otherschedulecode 对方调度单编号
	 * @param handler
	 */
	public void prepareExchangeOrder(String tenantcode, String selfscheduleCode, String origindepartdate, String otherschedulecode,
			final Handler handler) {

		// Four keys name both schedules; the result is the data needed before createExchangeOrder
		// is called.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("selfschedulecode", selfscheduleCode);
		map.put("origindepartdate", origindepartdate);
		map.put("otherschedulecode", otherschedulecode);

		// Prepared with GET on the exchangeorder/prepare path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/mobile/v1.0/exchangeorder/prepare", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Parsed into ExchangeOrderPrepare, the type also used for the log
								// detail.
								ExchangeOrderPrepare bean = JsonUtils.fromJson(result.data,
										ExchangeOrderPrepare.class);
								m.obj = bean;
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});

	}
	
	
	/**
	 * 接口: 获取预约订单详情
	 * @param menuid
	 * @param tenantcode	租户Code
	 * @param resultHandler
	 */
	public void getBookOrderDetail(String menuid,String tenantcode, String departdate,
			String schedule, String contactername, String contacterphone,String passageway,String operateflag,
			final ResultHandler<ShuttleBookOrderDetailResult> resultHandler) {

		// Eight values come from the caller; menuid and operateflag are passed through unchanged.
		Map<String, String> map = new HashMap<String, String>();
		map.put("menuid", menuid);
		map.put("tenantcode", tenantcode);
		map.put("departdate", departdate);
		// The schedule value is sent under the key schedule, not schedulecode.
		map.put("schedule", schedule);
		map.put("contactername", contactername);
		map.put("contacterphone", contacterphone);
		map.put("passageway", passageway);
		map.put("operateflag", operateflag);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/orders/bookorderdetail",map,
				new DataCallback() {
					@Override
					public void onError(String msg) {

						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The detail is parsed into ShuttleBookOrderDetailResult before
								// being stored in obj.
								ShuttleBookOrderDetailResult shuttleBookOrderDetailResult = JsonUtils.fromJson(result.data, ShuttleBookOrderDetailResult.class);
								m.obj=shuttleBookOrderDetailResult;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}


					
				});
	}
		
	/**
	 * 接口: 获取包裹支持的支付类型
	 * @param tenantCode
	 * @param ordercode
	 * @param handler
	 */
	public void getPackagePayGateways(String tenantCode, String ordercode,
			final Handler handler) {

		// Tenant and order code are the only parameters.
		Map<String, String> param = new HashMap<String, String>();
		param.put("tenantcode", tenantCode);
		param.put("ordercode", ordercode);

		// Package gateways use GET, while the carpool and shuttle gateway calls use POST.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/taskpackorderinfo/pay/gateways", param,
				new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						// Errors reach the plain Handler as an empty string with code 4.
						parseAndSend(handler, "",4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Read as a JSON array of Gateway; obj is untyped on the plain
								// Handler.
								m.obj = JsonUtils.fromJsonList(result.data, new TypeToken<List<Gateway>>() {
								}.getType());
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg,4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg,4);
							e.printStackTrace();
						}
					}
				});

	}

	
	/**
	 * 接口:获取任务列表
	 * @param departDate
	 * @param businessType
	 * @param resultHandler
	 */
	public void getTaskList(String departDate, String businessType,
			final ResultHandler<TaskListResult> resultHandler) {

		// departDate and businessType come from the caller; orgcode and scheduletype are always
		// sent empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("departdate", departDate);
		map.put("businesstype", businessType);
		map.put("orgcode", "");
		map.put("scheduletype", "");
		// The URL comes from ApiUrls.taskListUrl.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+ApiUrls.taskListUrl,map,
				new DataCallback() {

					@Override
					public void onStart() {

					}
					@Override
					public void onError(String msg) {

						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into a TaskListResult object.
								m.obj = JsonUtils.fromJson(result.data, TaskListResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}


					
				});
	}

	/**
	 * 接口:获取报到车辆
	 * @param tenantcode	商家ID
	 * @param departdate
	 * @param scheduleCode
	 * @param vehicleNo 当前选择车辆
	 * @param resultHandler
	 */
	public void getCheckinVehicle(String tenantcode, String departdate,
			String scheduleCode, String vehicleNo,
			final ResultHandler<CheckinVehicle> resultHandler) {

		// Four values come from the caller; vehicleNo is sent under keywords.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("departdate", departdate);
		map.put("schedulecode", scheduleCode);
		// The selected vehicle number doubles as the search term, so an empty string sends an
		// empty keywords value.
		map.put("keywords", vehicleNo);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/checkinvehicle/get",
				map, new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into CheckinVehicle.
								m.obj = JsonUtils.fromJson(result.data,
										CheckinVehicle.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取客运量列表
	 * @param dataRange
	 * @param businessType
	 * @param resultHandler
	 */
	public void getTrafficList(String dataRange, String businessType,
			final ResultHandler<List<TrafficBean>> resultHandler) {

		// dataRange is sent under daterange and businessType under bussinesstype, spelled as
		// written.
		Map<String, String> map = new HashMap<String, String>();
		map.put("daterange", dataRange);
		map.put("bussinesstype", businessType);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.trafficVolumeQueryUrl, map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.data is read as a JSON array of TrafficBean.
								m.obj = JsonUtils.fromJsonList(result.data,
										new TypeToken<List<TrafficBean>>() {
										}.getType());
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 批量下单并支付
	 * @param payBarcode
	 * @param bean
	 * @param resultHandler
	 */
	public void createAndPayOrder(String payBarcode,CreateOrderBean bean,
			final ResultHandler<CreateOrderPayResult> resultHandler) {

		// paybarcode is always added; the eight order fields are copied from bean only when it is
		// non-null.
		Map<String, String> map = new HashMap<String, String>();
		map.put("paybarcode", payBarcode);
		// With a null bean the request carries only paybarcode, and no exception is thrown here.
		if (bean != null) {
			map.put("tenantcode", bean.tenantcode);
			map.put("schedulecode", bean.schedulecode);
			map.put("origindepartdate", bean.origindepartdate);
			map.put("checkincode", bean.checkincode);
			map.put("startstationcode", bean.startstationcode);
			map.put("endstationcode", bean.endstationcode);
			map.put("needpayamount", bean.needpayamount);
			map.put("passengerlist", bean.passengerlist);
		}
		// The batch order is created and paid in one POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/orders/batchsell/createandpay",
				map, new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into CreateOrderPayResult; getBatchSellStatus can later
								// query the same order.
								m.obj = JsonUtils.fromJson(result.data,
										CreateOrderPayResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}

					}
				});
	}
	
	/**
	 * 身份证扫描
	 */
	public void recognizeIdCard(String base64, final Handler handler) {
		// The image goes in one JSON parameter named param rather than as separate keys.
		Map<String, String> map = new HashMap<String, String>();
		// The caller's raw base64 gets a PNG data-URI prefix, so "ABC" becomes
		// "data:image/png;base64,ABC"; passing a string that already has the prefix would prefix
		// it twice.
		base64 = "data:image/png;base64," + base64;
		// The prefixed string is wrapped in UpUserActionRequest before serialization.
		UpUserActionRequest request = new UpUserActionRequest(base64);
		// A new Gson instance serializes the request object to the JSON text sent under param.
		map.put("param", new Gson().toJson(request));
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/common/idCardImageRecognise", map, new DataCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onError(String msg) {

				// Errors reach the plain Handler as an empty string with code 4.
				parseAndSend(handler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = handler.obtainMessage();
						// The recognized fields are parsed into CertificateDataBean.
						m.obj = JsonUtils.fromJson(result.data, CertificateDataBean.class);
						m.what = 3;
						handler.sendMessage(m);
					} else {
						parseAndSend(handler, msg, 4);

					}
				} catch (Exception e) {
					parseAndSend(handler, msg, 4);
					e.printStackTrace();
				}

			}
		});
	}
	
	/**
	 * 快速创建拼车任务
	 * @param departDate
	 * @param vehicleCode
	 * @param routeCode
	 * @param departTime
	 * @param resultHandler
	 */
	public void createQuickTask(String departDate, String vehicleCode, String routeCode,
			String departTime, final ResultHandler<String> resultHandler) {
		// The tenant comes from stored user info; date, vehicle, route and time come from the
		// caller as strings.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		map.put("departdate", departDate);
		map.put("vehiclecode", vehicleCode);
		map.put("routecode", routeCode);
		map.put("departtime", departTime);
		// The quick task is created with POST on the carpool path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/createquicktask",
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The raw result.data string is delivered unparsed.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * 操作司机发车记录
	 * @param tenantCode
	 * @param buttonCode
	 * @param resultHandler
	 */
	public void getOperateDriverDepartureLog(String tenantCode,String buttonCode,
			final ResultHandler<DriverDepartureLogResult> resultHandler) {
		// Tenant and buttonCode are sent; buttonCode selects the operation on the log.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("buttoncode", buttonCode);
		// The path uses the same "moblie" spelling as getDriverDepartureLog.
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/moblie/v1.0/shuttle/operatedriverdeparturelog", 
				map, new DataCallback() {
					@Override
					public void onStart() {
					}
					
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {

								Message m = resultHandler.obtainMessage();
								// The updated log comes back as DriverDepartureLogResult, so the
								// screen can refresh from the reply.
								m.obj = JsonUtils.fromJson(result.data,
										DriverDepartureLogResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
								
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 调度单发车
	 * @param tenantCode  商家编码
	 * @param departDate 发车日期
	 * @param scheduleCode  调度单编码
	 * @param checkinCode 报到编码
	 * @param vehicleNo 车辆id
	 * @param resultHandler
	 */
	public void departSchedule(String tenantCode, String departDate, String scheduleCode,
			String checkinCode, String vehicleNo,
			final ResultHandler<VehiclenoResult> resultHandler) {

		// Five values from the caller; departDate is sent under origindepartdate.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("origindepartdate", departDate);
		map.put("schedulecode", scheduleCode);
		map.put("checkincode", checkinCode);
		map.put("vehicleno", vehicleNo);
		// Departure is posted to the schedule/depart path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/depart",map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							// A fresh VehiclenoResult is built for each response, so fields from
							// earlier calls never leak into this one.
							VehiclenoResult vehiclenoResult=new VehiclenoResult();
							// Both "0000" and "1002" are delivered as what 3 with the code copied
							// into vehiclenoResult. Unlike checkinSchedule, the success branch copies code
							// and message but not data.
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								vehiclenoResult.code = (result.code);
								vehiclenoResult.message=(result.msg);
								m.obj = vehiclenoResult;
								m.what = 3;
								resultHandler.sendMessage(m);
							}else if("1002".equals(result.code)){
								Message m= resultHandler.obtainMessage();
								vehiclenoResult.code=result.code;
								// If the occupancy data cannot be parsed, the exception sends
								// control to the catch and the handler gets code 4 instead of the
								// 1002 result.
								vehiclenoResult.mOccupancyVehiclesBean=JsonUtils.fromJson(result.data, OccupancyVehiclesBean.class);
								m.obj=vehiclenoResult;
								m.what = 3;
								resultHandler.sendMessage(m);
								
							}else {
								// Any code other than "0000" or "1002" is reported with code 4.
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 拼车订单操作
	 * @param taskCode  任务编号
	 * @param buttonCode  按钮编码
	 * @param orderCode 订单编号
	 * @param resultHandler
	 */
	public void operateOrder(String taskCode, String buttonCode, String orderCode,
			final ResultHandler<MainResult> resultHandler) {

		// Task, button and order codes come from the caller; the tenant comes from stored user
		// info.
		Map<String, String> map = new HashMap<String, String>();
		map.put("taskcode", taskCode);
		map.put("buttoncode", buttonCode);
		map.put("ordercode", orderCode);	
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// The operation is posted to carpool/operateorder.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/operateorder",map,
				new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The whole MainResult is delivered so the caller can read msg and
								// data.
								m.obj = result;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取可发车车辆
	 * @param tenantcode
	 * @param departdate
	 * @param schedulecode
	 * @param checkincode
	 * @param keyworks
	 * @param resultHandler
	 */
	public void getDepartVehicle(String tenantcode, String departdate, String schedulecode,
			String checkincode,String keyworks,  final ResultHandler<DepartVehicle> resultHandler) {

		// keyworks is sent under the key keywords.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("departdate", departdate);
		map.put("schedulecode", schedulecode);
		map.put("checkincode", checkincode);
		map.put("keywords", keyworks);
		// The vehicles are fetched with GET on the departvehicle path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/departvehicle/get",map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into DepartVehicle, whose vehicles can then be passed to
								// departSchedule.
								m.obj = JsonUtils.fromJson(result.data, DepartVehicle.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 拼车任务操作
	 * @param taskcode  任务编号
	 * @param buttoncode  按钮编码
	 * @param forceflag 是否强制
	 * @param resultHandler
	 */
	public void operateTask(String taskcode, String buttoncode, String forceflag,final ResultHandler<MainResult> resultHandler) {

		// forceflag is passed as the caller's string; no default is filled in here.
		Map<String, String> map = new HashMap<String, String>();
		map.put("taskcode", taskcode);
		map.put("buttoncode", buttoncode);
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		map.put("forceflag", forceflag);
		// The task operation is posted to carpool/operatetask.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/operatetask",map,
				new DataCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}
					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The whole MainResult is returned, as in operateOrder.
								m.obj = result;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 获取设备初始化二维码
	 * @param tenantCode
	 * @param handler
	 */
	public void getDeviceInitQrCode(String tenantCode, String originDepartDate, String scheduleCode, String checkCode,
			final Handler handler) {

		// checkCode is sent under checkincode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("origindepartdate", originDepartDate);
		map.put("schedulecode", scheduleCode);
		map.put("checkincode", checkCode);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/deviceinitqrcode/get",map,
				new DataCallback() {

					@Override
					public void onStart() {
					}
					@Override
					public void onError(String msg) {
						// Errors reach the plain Handler as an empty string with code 4.
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// result.data must be a JSON object; getString throws
								// JSONException if qrcodeurl is missing, and the catch then
								// reports code 4.
								JSONObject json = new JSONObject(result.data);
								// Only the qrcodeurl string is delivered, so the handler receives
								// a plain String in obj.
								m.obj = json.getString("qrcodeurl");
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 接口:乘客上车
	 * @param eticketno
	 * @param resultHandler
	 */
	public void getPassengerBoard(String tenantcode, String dutytype, String dutycode,String eticketno,
			final ResultHandler<PassengerBoardResult> resultHandler) {

		// Tenant, duty type, duty code and ticket number are all supplied by the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantcode);
		map.put("dutytype", dutytype);
		map.put("dutycode", dutycode);
		map.put("eticketno", eticketno);
		execute2(HttpMethod.GET, ApiUrls.baseUrl+"/yt/driver/v1.0/shuttle/passengerboard",map,
				new DataCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onError(String msg) {
						// Errors reach the handler as an empty string.
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The msg argument, not result.data, is parsed into
								// PassengerBoardResult.
								m.obj = JsonUtils.fromJson(msg,PassengerBoardResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}

					}
				});
	}
	
	
	/**
	 * 司机取消订单接口
	 * @param ordercode	订单编号
	 * @param resultHandler
	 */
	public void cancelBatchSell(String ordercode,
			final ResultHandler<String> resultHandler) {

		// The order code comes from the caller; operationtype is fixed to "0" and the tenant comes
		// from getMaintenantCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ordercode", ordercode);
		// Every cancellation from this method sends operationtype "0"; no other value is offered.
		map.put("operationtype", "0");
		map.put("tenantcode", AppPreferences.getInstance()
				.getMaintenantCode());
		// The cancellation is posted to orders/batchsell/cancel.
		execute2(HttpMethod.POST, ApiUrls.baseUrl+"/yt/driver/v1.0/orders/batchsell/cancel",
				map, new DataCallback() {
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {

						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The raw result.data string is delivered.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
						
					}
				});
	}
	
		
	/**
	 * 接口:现金支付
	 * @param taskcode
	 * @param buttoncode
	 * @param ordercode
	 * @param paybarcode
	 * @param needpayamount
	 * @param resultHandler
	 */
		public void payCarpoolCash(String taskcode, String buttoncode, String ordercode,
				String paybarcode,String needpayamount, final ResultHandler<String> resultHandler) {
			// Sends the same six keys as scanCarpoolPay, differing only in the target path.
			Map<String,String>map=new HashMap<String,String>();
			map.put("taskcode", taskcode);
			map.put("buttoncode", buttoncode);
			map.put("ordercode", ordercode);
			map.put("paybarcode",paybarcode);
			map.put("needpayamount", needpayamount);
			map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
			// Cash payment is posted to carpool/pay/cash.
			execute2(HttpMethod.POST, ApiUrls.baseUrl+"/yt/driver/v1.0/carpool/pay/cash", 
					map, new DataCallback() {	
				@Override
				public void onStart() {
				}	
				@Override
				public void onError(String msg) {
					// Errors reach the handler as an empty string.
					parseAndSend(resultHandler, "", 4);
				}
				@Override
				public void onResult(MainResult result, String msg) {
					try {
						if ("0000".equals(result.code)) {
							Message m = resultHandler.obtainMessage();
							// result.data is passed on unparsed.
							m.obj = result.data;
							m.what = 3;
							resultHandler.sendMessage(m);
						} else {
							parseAndSend(resultHandler, msg, 4);
						}
					} catch (Exception e) {
						parseAndSend(resultHandler, msg, 4);
						e.printStackTrace();
					}
				}
		});

}

	/**
	 * 开始班次
	 * @param dutyCode
	 * @param resultHandler
	 */
	public void beginDuty(String dutyCode, final ResultHandler<DutyOperateResult> resultHandler) {
		// Duty code from the caller, tenant from getMaintenantCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("dutycode", dutyCode);
		map.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
		// The duty start is requested with GET.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/dutybegin", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				// The error msg is forwarded with code 4.
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into DutyOperateResult, the same type finishDuty returns.
						m.obj = JsonUtils.fromJson(result.data, DutyOperateResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取班次详情
	 * @param tenantCode
	 * @param dutyCodes
	 * @param resultHandler
	 */
	public void getShuttleDutyDetail(String tenantCode, String dutyCodes,
			final ResultHandler<ShuttleDutyDetailResult> resultHandler) {
		// dutyCodes is one string sent unchanged; any list format inside it is up to the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("dutycodes", dutyCodes);
		// This call uses the v2.0 shuttle path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v2.0/shuttle/dutydetail", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into ShuttleDutyDetailResult.
						m.obj = JsonUtils.fromJson(result.data, ShuttleDutyDetailResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 结束班次
	 * @param dutyCode
	 * @param resultHandler
	 */
	public void finishDuty(String dutyCode, final ResultHandler<DutyOperateResult> resultHandler) {
		// Same parameter shape as beginDuty; only the path differs.
		Map<String, String> map = new HashMap<String, String>();
		map.put("dutycode", dutyCode);
		map.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
		// The finish is requested with GET on shuttle/dutyfinish.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/dutyfinish", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into DutyOperateResult.
						m.obj = JsonUtils.fromJson(result.data, DutyOperateResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取班次列表
	 * @param dutyDate
	 * @param orgCodes
	 * @param dutyStates
	 * @param resultHandler
	 */
	public void getShuttleDutyList(String dutyDate, String orgCodes, String dutyStates,
			final ResultHandler<ShuttleDutyListResult> resultHandler) {
		// Date, org codes and states are each one string; no tenant is sent by this method.
		Map<String, String> map = new HashMap<String, String>();
		map.put("dutydate", dutyDate);
		map.put("orgcodes", orgCodes);
		map.put("dutystates", dutyStates);
		// Uses the v2.0 duty list path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v2.0/shuttle/dutylist", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into ShuttleDutyListResult.
						m.obj = JsonUtils.fromJson(result.data, ShuttleDutyListResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 扫码下单并支付
	 * @param tenantCode
	 * @param orderCode
	 * @param needPayAmount
	 * @param payBarcode
	 * @param checkCode
	 * @param passageway
	 * @param resultHandler
	 */
	public void scanCreateAndPay(String tenantCode, String orderCode, String needPayAmount, String payBarcode,
			String checkCode, String passageway, final ResultHandler<ScanCreateandpayResult> resultHandler) {
		// Six caller values, including payBarcode and passageway.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("ordercode", orderCode);
		map.put("needpayamount", needPayAmount);
		map.put("paybarcode", payBarcode);
		map.put("checkcode", checkCode);
		map.put("passageway", passageway);
		// Order creation and scan payment happen in one POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/scancreateandpay", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into ScanCreateandpayResult.
								m.obj = JsonUtils.fromJson(result.data, ScanCreateandpayResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取班车筛选条件
	 * @param resultHandler
	 */
	public void getShuttleConditions(final ResultHandler<ShuttleConditionsResult> resultHandler) {
		// Passes null instead of a map, so no parameters are built here; how execute2 handles a
		// null map decides what is sent.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/conditions", null, new DataCallback() {
			@Override
			public void onError(String msg) {
				// The error msg is forwarded with code 4.
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into ShuttleConditionsResult.
						m.obj = JsonUtils.fromJson(result.data, ShuttleConditionsResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取航班信息
	 * @param resultHandler
	 */
	public void getAirInfo(final ResultHandler<AirInfoResult> resultHandler) {
		// Also passes a null parameter map.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.airInfoUrl, null, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				// Errors reach the handler as an empty string.
				parseAndSend(resultHandler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// The msg argument, not result.data, is parsed into AirInfoResult.
						m.obj = JsonUtils.fromJson(msg, AirInfoResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 按发车日期查询, 返回原始响应
	 * @param departDate
	 * @param resultHandler
	 */
	public void queryDepartDate(String departDate, final ResultHandler<String> resultHandler) {
		// Only departdate is sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("departdate", departDate);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.departDateQueryUrl, map, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				// Errors reach the handler as an empty string.
				parseAndSend(resultHandler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Success hands back the msg string itself, with no parsing at all.
						m.obj = msg;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 完成接送
	 * @param tenantCode
	 * @param dutyType
	 * @param orderCodes
	 * @param resultHandler
	 */
	public void finishTakePut(String tenantCode, String dutyType, String orderCodes,
			final ResultHandler<String> resultHandler) {
		// Tenant, duty type and order codes come from the caller; orderCodes is one string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("dutytype", dutyType);
		map.put("ordercodes", orderCodes);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/takeputfinish", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.msg is delivered.
								m.obj = result.msg;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 终止接送
	 * @param dutyType
	 * @param orderCodes
	 * @param terminationReasonCode
	 * @param terminationReason
	 * @param resultHandler
	 */
	public void terminateTakePut(String dutyType, String orderCodes, String terminationReasonCode,
			String terminationReason, final ResultHandler<String> resultHandler) {
		// The tenant comes from stored user info; the reason code and free text come from the
		// caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		map.put("dutytype", dutyType);
		map.put("ordercodes", orderCodes);
		map.put("terminationreasoncode", terminationReasonCode);
		// The termination reason text goes alongside its code, so both can be stored together.
		map.put("terminationreason", terminationReason);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/takeputtermination", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						// Errors reach the handler as an empty string.
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Unlike finishTakePut, success hands back result.data instead of
								// result.msg.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取终止原因列表
	 * @param resultHandler
	 */
	public void getTerminationReasons(final ResultHandler<List<TerminAtionBean>> resultHandler) {
		// The tenant is the only parameter and comes from stored user info.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/terminationreason", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Read as a JSON array of TerminAtionBean; a chosen entry supplies
								// the reason code and text for terminateTakePut.
								m.obj = JsonUtils.fromJsonList(result.data,
										new TypeToken<List<TerminAtionBean>>() {
										}.getType());
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取班车订单支持的支付方式
	 * @param orderCode
	 * @param type 非空时才提交
	 * @param resultHandler
	 */
	public void getShuttlePayGateways(String orderCode, String type,
			final ResultHandler<List<Gateway>> resultHandler) {
		// orderCode and the stored tenant are always sent; type is conditional.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ordercode", orderCode);
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// type is added only when StringUtils.isNotEmpty accepts it, so null or "" leaves the key
		// out entirely.
		if (StringUtils.isNotEmpty(type)) {
			map.put("type", type);
		}
		// Gateways are fetched with POST on shuttle/pay/gateways.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/pay/gateways", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Read as a JSON array of Gateway.
								m.obj = JsonUtils.fromJsonList(result.data,
										new TypeToken<List<Gateway>>() {
										}.getType());
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取订单坐标
	 * @param tenantCode
	 * @param dutyType
	 * @param dutyCode
	 * @param orderCode
	 * @param resultHandler
	 */
	public void getOrderCoordinates(String tenantCode, String dutyType, String dutyCode, String orderCode,
			final ResultHandler<GetOrderCoordinatesResult> resultHandler) {
		// Four caller values, including the tenant.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("dutytype", dutyType);
		map.put("dutycode", dutyCode);
		map.put("ordercode", orderCode);
		// Coordinates are fetched with GET.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/getordercoordinates", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into GetOrderCoordinatesResult.
								m.obj = JsonUtils.fromJson(result.data, GetOrderCoordinatesResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取订单列表
	 * @param dateRangeType
	 * @param resultHandler
	 */
	public void getOrderList(String dateRangeType, final ResultHandler<OrderListResult> resultHandler) {
		// dateRangeType is sent unchanged; the tenant comes from getMaintenantCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("daterangetype", dateRangeType);
		map.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/orders/orderlist", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				// The error msg is forwarded with code 4.
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into OrderListResult.
						m.obj = JsonUtils.fromJson(result.data, OrderListResult.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 包裹收发初始化
	 * @param tenantCode
	 * @param scheduleCode
	 * @param departDate
	 * @param checkInCode
	 * @param orderCode
	 * @param takePutType
	 * @param dutyCode
	 * @param handler
	 */
	public void initTakePut(String tenantCode, String scheduleCode, String departDate, String checkInCode,
			String orderCode, String takePutType, String dutyCode, final Handler handler) {
		// Seven caller values, including takePutType and dutyCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("schedulecode", scheduleCode);
		map.put("departdate", departDate);
		map.put("checkincode", checkInCode);
		map.put("ordercode", orderCode);
		map.put("takeputtype", takePutType);
		map.put("dutycode", dutyCode);
		// The init request uses GET on taskpackorderinfo/takeputinit.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/taskpackorderinfo/takeputinit", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						// Errors reach the plain Handler as an empty string.
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Parsed into PackagePickSendBean.
								m.obj = JsonUtils.fromJson(result.data, PackagePickSendBean.class);
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 扫码装车转运
	 * @param tenantCode
	 * @param scheduleCode
	 * @param departDate
	 * @param stationCode
	 * @param checkInCode
	 * @param postNo
	 * @param batchNo
	 * @param handler
	 */
	public void scanLoadTransfer(String tenantCode, String scheduleCode, String departDate, String stationCode,
			String checkInCode, String postNo, String batchNo, final Handler handler) {
		// Seven caller values; batchNo groups the scanned loads.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("schedulecode", scheduleCode);
		map.put("departdate", departDate);
		map.put("stationcode", stationCode);
		map.put("checkincode", checkInCode);
		map.put("postno", postNo);
		map.put("batchno", batchNo);
		// Note the path segment taskpackorderlist, not taskpackorderinfo as in the other package
		// calls.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/taskpackorderlist/scanloadtransfer", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Parsed into PackageScanInfoBean.
								m.obj = JsonUtils.fromJson(result.data, PackageScanInfoBean.class);
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取拼车支付参数
	 * @param taskCode
	 * @param orderCode
	 * @param gatewayId
	 * @param needPayAmount
	 * @param resultHandler
	 */
	public void getCarpoolPayParam(String taskCode, String orderCode, String gatewayId, String needPayAmount,
			final ResultHandler<MainResult> resultHandler) {
		// Four caller values and the stored tenant.
		Map<String, String> map = new HashMap<String, String>();
		map.put("taskcode", taskCode);
		map.put("ordercode", orderCode);
		map.put("gatewayid", gatewayId);
		map.put("needpayamount", needPayAmount);
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// Pay parameters are fetched with POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/pay/payparam", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The whole MainResult is returned so the caller can read data
								// directly.
								m.obj = result;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 重新打印发票
	 * @param tenantCode
	 * @param ticketId
	 * @param resultHandler
	 */
	public void reprintInvoice(String tenantCode, String ticketId, final ResultHandler<String> resultHandler) {
		// Tenant and ticket id from the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("ticketid", ticketId);
		// Reprint uses the againprint path, while printInvoice uses print.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/invoice/againprint", map, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// result.data is delivered unparsed.
						m.obj = result.data;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取班车支付参数
	 * @param orderCode
	 * @param gatewayId
	 * @param needPayAmount
	 * @param type 非空时才提交
	 * @param resultHandler
	 */
	public void getShuttlePayParam(String orderCode, String gatewayId, String needPayAmount, String type,
			final ResultHandler<MainResult> resultHandler) {
		// orderCode, gatewayId, needPayAmount and the stored tenant are always sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ordercode", orderCode);
		map.put("gatewayid", gatewayId);
		map.put("needpayamount", needPayAmount);
		map.put("tenantcode", AppPreferences.getInstance().getUserInfo().maintenantcode);
		// type is added only when StringUtils.isNotEmpty accepts it.
		if (StringUtils.isNotEmpty(type)) {
			map.put("type", type);
		}
		// Posted to shuttle/pay/payparam.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/pay/payparam", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// The whole MainResult is delivered.
								m.obj = result;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 打印发票
	 * @param tenantCode
	 * @param ticketId
	 * @param resultHandler
	 */
	public void printInvoice(String tenantCode, String ticketId, final ResultHandler<String> resultHandler) {
		// Same parameters as reprintInvoice.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("ticketid", ticketId);
		// Posted to invoice/print.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/mobile/v1.0/invoice/print", map, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// result.data is passed on unparsed.
						m.obj = result.data;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 指派班车
	 * @param tenantCode
	 * @param dutyType
	 * @param orderCode
	 * @param resultHandler
	 */
	public void assignShuttle(String tenantCode, String dutyType, String orderCode,
			final ResultHandler<String> resultHandler) {
		// Tenant, duty type and order code come from the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("dutytype", dutyType);
		map.put("ordercode", orderCode);
		// Assignment is requested with GET.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/assignshuttle", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.data is passed on unparsed.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取发票纸质打印模板
	 * @param tenantCode
	 * @param ticketId
	 * @param resultHandler
	 */
	public void getInvoicePrintTemplate(String tenantCode, String ticketId,
			final ResultHandler<PrintPage> resultHandler) {
		// Tenant and ticket id from the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("ticketid", ticketId);
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/mobile/v1.0/invoice/paperprinttemplate/get", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								// The template is a JSON string nested under
								// invoicepaperprinttemplate; getString throws if that key is
								// missing, and the catch then reports code 4.
								PrintPage page = JsonUtils.fromJson(
										new JSONObject(result.data).getString("invoicepaperprinttemplate"),
										PrintPage.class);
								// The Message is obtained only after parsing succeeds.
								Message m = resultHandler.obtainMessage();
								m.obj = page;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 取消报到
	 * @param tenantCode
	 * @param departDate
	 * @param scheduleCode
	 * @param checkInCode
	 * @param resultHandler
	 */
	public void cancelCheckin(String tenantCode, String departDate, String scheduleCode, String checkInCode,
			final ResultHandler<String> resultHandler) {
		// Four caller values identify the check-in to cancel.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("departdate", departDate);
		map.put("schedulecode", scheduleCode);
		map.put("checkincode", checkInCode);
		// Cancellation is posted to schedule/cancelcheckin.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/cancelcheckin", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.msg is delivered.
								m.obj = result.msg;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取售检明细
	 * @param menuId
	 * @param keywords
	 * @param originDepartDate
	 * @param scheduleCode
	 * @param checkInCode
	 * @param tenantCode
	 * @param stationCode
	 * @param resultHandler
	 */
	public void getSellCheckDetails(String menuId, String keywords, String originDepartDate, String scheduleCode,
			String checkInCode, String tenantCode, String stationCode,
			final ResultHandler<SellCheckDetailResult> resultHandler) {
		// Seven caller values, including menuId and stationCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keywords", keywords);
		map.put("origindepartdate", originDepartDate);
		map.put("schedulecode", scheduleCode);
		map.put("checkincode", checkInCode);
		map.put("tenantcode", tenantCode);
		map.put("stationcode", stationCode);
		map.put("menuid", menuId);
		// Uses the v2.0 sell-check-details path.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v2.0/sellcheckdetails/get", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into SellCheckDetailResult.
								m.obj = JsonUtils.fromJson(result.data, SellCheckDetailResult.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 现金下单并支付
	 * @param tenantCode
	 * @param orderCode
	 * @param needPayAmount
	 * @param checkCode
	 * @param passageway
	 * @param resultHandler
	 */
	public void cashCreateAndPay(String tenantCode, String orderCode, String needPayAmount, String checkCode,
			String passageway, final ResultHandler<String> resultHandler) {
		// Same keys as scanCreateAndPay minus paybarcode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("ordercode", orderCode);
		map.put("needpayamount", needPayAmount);
		map.put("checkcode", checkCode);
		map.put("passageway", passageway);
		// Posted to shuttle/cashcreateandpay.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/cashcreateandpay", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.msg is delivered, unlike the scan variant, which parses
								// result.data.
								m.obj = result.msg;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 查询批量售票状态
	 * @param orderCode
	 * @param payBarcode
	 * @param resultHandler
	 */
	public void getBatchSellStatus(String orderCode, String payBarcode, final ResultHandler<String> resultHandler) {
		// Order code and pay barcode from the caller; tenant from getMaintenantCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ordercode", orderCode);
		map.put("paybarcode", payBarcode);
		map.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
		// Status is queried with GET.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/orders/batchsell/sellstatus/get", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// result.data is passed on unparsed.
								m.obj = result.data;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 按车票批量检票
	 * @param tenantCode
	 * @param eticketNoList
	 * @param resultHandler
	 */
	public void fullCheckTickets(String tenantCode, String eticketNoList, final ResultHandler<String> resultHandler) {
		// eticketNoList is one string sent unchanged.
		Map<String, String> map = new HashMap<String, String>();
		map.put("eticketnolist", eticketNoList);
		map.put("tenantcode", tenantCode);
		// Posted to fullcheckticket/baseonticket.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/fullcheckticket/baseonticket", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								// optString returns "" when textprompt is missing, so success can
								// deliver an empty prompt; a non-object result.data throws and
								// goes to the catch.
								String prompt = new JSONObject(result.data).optString("textprompt");
								Message m = resultHandler.obtainMessage();
								m.obj = prompt;
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 查询班车支付状态
	 * @param webUseTime
	 * @param checkCode
	 * @param tenantCode
	 * @param orderCode
	 * @param gatewayId
	 * @param handler
	 */
	public void getShuttleSellStatus(String webUseTime, String checkCode, String tenantCode, String orderCode,
			String gatewayId, final Handler handler) {
		// Five caller values plus a fixed passageway value.
		Map<String, String> map = new HashMap<String, String>();
		map.put("webusetime", webUseTime);
		map.put("checkcode", checkCode);
		map.put("tenantcode", tenantCode);
		map.put("ordercode", orderCode);
		map.put("gatewayid", gatewayId);
		// passageway is fixed to "1" for every status query made by this method.
		map.put("passageway", "1");
		execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/shuttle/pay/sellstatus/get", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						// Errors reach the plain Handler as an empty string.
						parseAndSend(handler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = handler.obtainMessage();
								// Parsed into DriverSellStatusBean.
								m.obj = JsonUtils.fromJson(result.data, DriverSellStatusBean.class);
								m.what = 3;
								handler.sendMessage(m);
							} else {
								parseAndSend(handler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(handler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 按报到检票, 结果不论成功与否都交给调用方解析
	 * @param keywords
	 * @param tenantCode
	 * @param originDepartDate
	 * @param scheduleCode
	 * @param checkInCode
	 * @param stationCode
	 * @param loadingStationCode
	 * @param resultHandler
	 */
	public void checkTicketByCheckin(String keywords, String tenantCode, String originDepartDate, String scheduleCode,
			String checkInCode, String stationCode, String loadingStationCode,
			final ResultHandler<CheckTicketResult> resultHandler) {
		// Seven caller values, including both stationCode and loadingStationCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keywords", keywords);
		map.put("tenantcode", tenantCode);
		map.put("origindepartdate", originDepartDate);
		map.put("schedulecode", scheduleCode);
		map.put("checkincode", checkInCode);
		map.put("stationcode", stationCode);
		map.put("loadingstationcode", loadingStationCode);
		// The check is posted to checkticket/baseoncheckin.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/checkticket/baseoncheckin", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							// result is never read here, so a null result does not fail; only an
							// exception while parsing msg reaches the catch.
							Message m = resultHandler.obtainMessage();
							m.obj = JsonUtils.fromJson(msg, CheckTicketResult.class);
							m.what = 3;
							resultHandler.sendMessage(m);
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取代客服务订单
	 * @param tenantCode
	 * @param orgCode
	 * @param scheduleCode
	 * @param departDate
	 * @param driverCoordinate
	 * @param takeType
	 * @param finishType
	 * @param stationCode
	 * @param resultHandler
	 */
	public void getTakeServiceOrder(String tenantCode, String orgCode, String scheduleCode, String departDate,
			String driverCoordinate, String takeType, String finishType, String stationCode,
			final ResultHandler<TakeServiceOrderBean> resultHandler) {
		// Eight caller values; driverCoordinate is one string passed unchanged.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("orgcode", orgCode);
		map.put("schedulecode", scheduleCode);
		map.put("departdate", departDate);
		map.put("drivercoordinate", driverCoordinate);
		map.put("taketype", takeType);
		map.put("finishtype", finishType);
		map.put("stationcode", stationCode);
		// The URL comes from ApiUrls.takeServiceOrderListUrl.
		execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.takeServiceOrderListUrl, map, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				// Errors reach the handler as an empty string.
				parseAndSend(resultHandler, "", 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// Parsed into TakeServiceOrderBean.
						m.obj = JsonUtils.fromJson(result.data, TakeServiceOrderBean.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 按电子票号检票, 结果不论成功与否都交给调用方解析
	 * @param eticketNo
	 * @param tenantCode
	 * @param loadingStationCode
	 * @param resultHandler
	 */
	public void checkTicketByEticket(String eticketNo, String tenantCode, String loadingStationCode,
			final ResultHandler<CheckTicketResult> resultHandler) {
		// Ticket number, tenant and loading station from the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("eticketno", eticketNo);
		map.put("loadingstationcode", loadingStationCode);
		// The check is posted to checkticket/baseonticket.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/checkticket/baseonticket", map,
				new DataCallback() {
					@Override
					public void onError(String msg) {
						// The error msg is forwarded with code 4.
						parseAndSend(resultHandler, msg, 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							// As in checkTicketByCheckin, no code is checked and msg is parsed
							// into CheckTicketResult.
							Message m = resultHandler.obtainMessage();
							m.obj = JsonUtils.fromJson(msg, CheckTicketResult.class);
							m.what = 3;
							resultHandler.sendMessage(m);
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 撤销检票
	 * @param type 按类型选择接口地址
	 * @param ticketIds 逗号分隔的车票id
	 * @param tenantCode
	 * @param resultHandler
	 */
	public void uncheckTickets(String type, String ticketIds, String tenantCode,
			final ResultHandler<String> resultHandler) {
		// The ticket ids are split and re-joined before sending.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		// "a,b" becomes "[a, b]", "a,b," becomes "[a, b]" because split drops trailing empty
		// strings, and "" becomes "[]"; a null ticketIds throws NullPointerException in the
		// caller's thread.
		map.put("ticketids", Arrays.toString(ticketIds.split(",")));
		// Type "1" selects the driver path.
		boolean isDriverPath = "1".equals(type);
		String path = "/yt/driver/v1.0/ticket/uncheck";
		// Type "2" selects the dispatch path; any type other than "1", "2" or "3", null included,
		// keeps the driver path.
		if (!isDriverPath) {
			if ("2".equals(type)) {
				path = "/yt/dispatch/v1.0/ticket/uncheck";
			} else if ("3".equals(type)) {
				// Type "3" takes its path from ApiUrls.ticketUncheckUrl, but it is still appended to
				// ApiUrls.baseUrl like the other two.
				path = ApiUrls.ticketUncheckUrl;
			}
		}
		// Posted to baseUrl plus the chosen path.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + path, map, new DataCallback() {
			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// result.msg is delivered.
						m.obj = result.msg;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取拼车任务信息
	 * @param tenantCode
	 * @param taskCode
	 * @param resultHandler
	 */
	public void getCarpoolTaskInfo(String tenantCode, String taskCode, final ResultHandler<CJPCTaskInfo> resultHandler) {
		// Tenant and task code from the caller.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("taskcode", taskCode);
		// Task info is fetched with POST.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/carpool/gettaskinfo", map,
				new DataCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onError(String msg) {
						parseAndSend(resultHandler, "", 4);
					}

					@Override
					public void onResult(MainResult result, String msg) {
						try {
							if ("0000".equals(result.code)) {
								Message m = resultHandler.obtainMessage();
								// Parsed into CJPCTaskInfo.
								m.obj = JsonUtils.fromJson(result.data, CJPCTaskInfo.class);
								m.what = 3;
								resultHandler.sendMessage(m);
							} else {
								parseAndSend(resultHandler, msg, 4);
							}
						} catch (Exception e) {
							parseAndSend(resultHandler, msg, 4);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 调度单报到
	 * @param tenantCode
	 * @param originDepartDate
	 * @param scheduleCode
	 * @param vehicleNo
	 * @param resultHandler
	 */
	public void checkinSchedule(String tenantCode, String originDepartDate, String scheduleCode, String vehicleNo,
			final ResultHandler<VehiclenoResult> resultHandler) {
		// Four caller values; origindepartdate carries the date.
		Map<String, String> map = new HashMap<String, String>();
		map.put("tenantcode", tenantCode);
		map.put("origindepartdate", originDepartDate);
		map.put("schedulecode", scheduleCode);
		map.put("vehicleno", vehicleNo);
		// Check-in is posted to schedule/checkin.
		execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/checkin", map, new DataCallback() {
			@Override
			public void onError(String msg) {
				// The error msg is forwarded with code 4.
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					// A new VehiclenoResult is built for each response.
					VehiclenoResult vehiclenoResult = new VehiclenoResult();
					// Codes "0000", "1002" and "1003" all reach the handler as what 3, and the
					// caller tells them apart by vehiclenoResult.code. Only the "0000" branch copies both
					// the message and the raw data string.
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						vehiclenoResult.code = result.code;
						vehiclenoResult.message = result.msg;
						vehiclenoResult.data = result.data;
						m.obj = vehiclenoResult;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else if ("1002".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// If the occupancy data cannot be parsed, the catch reports code 4
						// instead.
						vehiclenoResult.mOccupancyVehiclesBean = JsonUtils.fromJson(result.data, OccupancyVehiclesBean.class);
						vehiclenoResult.code = result.code;
						m.obj = vehiclenoResult;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else if ("1003".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						// result.data must be a JSON object here; otherwise the JSONObject
						// constructor throws and the catch reports code 4.
						JSONObject json = new JSONObject(result.data);
						vehiclenoResult.code = result.code;
						// optString returns "" when tips is missing, so message can be empty.
						vehiclenoResult.message = json.optString("tips");
						// nopayphoneorders is kept as a string; an absent key gives "".
						vehiclenoResult.nopayphoneorders = json.optString("nopayphoneorders");
						m.obj = vehiclenoResult;
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						// Codes other than "0000", "1002" and "1003" are reported with code 4.
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
}
