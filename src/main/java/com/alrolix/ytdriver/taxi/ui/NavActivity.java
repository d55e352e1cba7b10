/*
 * Runs turn-by-turn navigation for one taxi order and lets the driver move that order through its
 * states. On creation it sets up the window and the AMap navigation view, reads the order number
 * and route strategy from the launching intent, and fetches the order through DriverTaxiApi; the
 * order is fetched again when navigation init succeeds. Each order response fills the shared
 * fields (status, mOrderData, pickup and destination points), and then onStatusUpdated and
 * planRoute pick the route's start and end for the current OrderState and pass them to the
 * presenter, whose route success starts GPS navigation. Sliding the bottom layout posts the
 * order's current button action with the driver's location, plus a code at the pickup point, and
 * runs the state handling again on the reply. Navigation callbacks keep the distance text, arrival
 * estimate and traffic bar current.
 */
package com.alrolix.ytdriver.taxi.ui;

import dialog.DialogUtils;
import dialog.SlideConfirmDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AMapModeCrossOverlay;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.TimeFormatUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.taxi.adapter.PhoneSelectAdapter;
import com.alrolix.ytdriver.taxi.base.BaseNavActivity;
import com.alrolix.ytdriver.taxi.bean.ContactPhone;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.bean.OrderState;
import com.alrolix.ytdriver.taxi.present.NavBusinessPrsentScedule;
import com.alrolix.ytdriver.taxi.present.inter.INavBusinessPrsent;
import com.alrolix.ytdriver.taxi.view.SlideToRightLayout;
import com.ta.annotation.TAInject;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.config.AppState;

import driverserver.DriverTaxiApi;

import verify.SlideUnlockDialog;

public class NavActivity extends BaseNavActivity implements INavBusinessPrsent.INavBusinessCallBack {

	/**
	 * Request code checked in onActivityResult; a cancelled result that carries data stores its
	 * strategy and advances the order status.
	 */
	public static final int NAV_RESULT_SETDATA = 100;
	private DriverTaxiApi driverclientServer;
	private String orderNo;
	private String status;
	private OrderInfo mOrderData;
	private TextView mDistanceTv;
	private TextView mUnitTv;
	private TextView mAddressTv;
	private RelativeLayout mTopView;
	private ImageView mCallPhone;
	private TrafficProgressBar mTrafficProgressBar;
	private TextView distanceTimeTv;
	private NextTurnTipView nextTurnTipView;
	private TextView mTailPhoneTv;
	private String userphone;
	private SlideToRightLayout dragLayout;
	private String departstationname, reachstationname;
	/**
	 * Start and end point lists passed to calculateDriveRoute; clearRouteMarkers empties both
	 * before each plan, so each holds at most one point.
	 */
	protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();//经纬度信息
	protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
	/**
	 * Pickup or destination marker added by planRoute and removed when the next plan starts.
	 */
	private Marker mMarker;
	private Marker mReachMarker;

	private ProgressDialog progressDialog;
	/**
	 * Seeded from the global location in initData and replaced on each onLocationChange, so a new
	 * plan starts from the latest position.
	 */
	private NaviLatLng driverPoint;//当前司机点
	private NaviLatLng clientStartPoint;//上车点
	private NaviLatLng clientEndPoint;//目的点
    private ImageView iv_close;
	private INavBusinessPrsent iNavBusinessPrsent;
	/**
	 * Route strategy sent to calculateDriveRoute; 10 unless the intent or a returned result
	 * supplies another value.
	 */
	private int strategy = 10;

	private ZoomInIntersectionView mZoomInIntersectionView;
	private AMapModeCrossOverlay mModeCrossView;
	boolean isGetStrategy;
	/**
	 * Tracks which traffic icon is shown; each tap on iv_traffic flips it.
	 */
	private boolean isfirst = false;
	@TAInject
	private ImageView iv_traffic;
	/**
	 * Pending callbacks are dropped whenever the order state changes and again in onDestroy.
	 */
	Handler handler = new Handler();
	@TAInject
	private ImageView iv_scale;
	/**
	 * 滑动确认弹框
	 */
	private void onSlideConfirmed() {
		// At ARRIVE_BOARD_POINT a code must be entered before the status call goes out; in every
		// other state the status advances at once with an empty code.
		SlideConfirmDialog.show(mContext,new SlideConfirmDialog.ConfirmCallback(){
			@Override
			protected void onConfirm() {
				if (Objects.equals(OrderState.ARRIVE_BOARD_POINT.stuate,status)){
					showSlideUnlock();//上车点需要输入验证码
				}else {
					updateOrderStatus(orderNo,"");
				}

			}
		});
	}

	/**
	 * Empties the point lists and removes the current marker, so a new plan never stacks points or
	 * markers on an old one.
	 */
	private void clearRouteMarkers() {
		eList.clear();
		sList.clear();
		if (mMarker != null) {
			mMarker.remove();
		}
		if (mReachMarker != null) {
			mReachMarker.remove();
		}
	}

	//路线点规划
	private void planRoute(String status) {
		// Example: status ARRIVE_BOARD_POINT gives start driverPoint and end clientStartPoint,
		// with a start marker at the pickup. GO_DRIVING and WAIT_DRIVING use the same route but
		// add no marker. PASSENGER_HAS_BOARDED routes to clientEndPoint with an end marker.
		OrderState orderstate = OrderState.getByStuate(status) ;
		clearRouteMarkers();
		switch (orderstate) {
			case ARRIVE_BOARD_POINT:
				sList.add(driverPoint);
				eList.add(clientStartPoint);
				iNavBusinessPrsent.calculateDriveRoute(sList, eList, strategy);

				LatLng start = new LatLng(clientStartPoint.getLatitude(), clientStartPoint.getLongitude());
				mMarker = mAMapNaviView.getMap().addMarker(buildMarkerOptions(departstationname, false, R.drawable.startmarker, start));
				break;
			case GO_DRIVING:
			case WAIT_DRIVING:
				sList.add(driverPoint);
				eList.add(clientStartPoint);
				iNavBusinessPrsent.calculateDriveRoute(sList, eList, strategy);

				break;
			case PASSENGER_HAS_BOARDED:
				// For call type "3", or an order without a destination, no route is planned once
				// the passenger is aboard. Markers are already cleared, so the map shows no
				// destination marker.
				if (isSpecialCallType() || clientEndPoint == null){//已上车状态下该叫车类型不规划路线
					return;
				}
				sList.add(driverPoint);
				eList.add(clientEndPoint);
				iNavBusinessPrsent.calculateDriveRoute(sList, eList, strategy);
				LatLng end = new LatLng(clientEndPoint.getLatitude(), clientEndPoint.getLongitude());
				mMarker = mAMapNaviView.getMap().addMarker(buildMarkerOptions(reachstationname, false, R.drawable.endmarker, end));
				break;
			default:
				break;
		}
	}

	/**
	 * The first rect has zero size and the second spans the full screen width and the top 300
	 * pixels; initNaviView passes both to setCrossLocation for the intersection images.
	 */
	private Rect[] getCrossLocationRects() {
		Rect LEFT_TOP_RECT = new Rect(0, 0, 0, 0);

		Rect RIGHT_TOP_RECT = new Rect(0, 0, getScreenWidth(), 300);
		return new Rect[]{LEFT_TOP_RECT, RIGHT_TOP_RECT};
	}

	/**
	 * Reads the width in pixels from the default display metrics.
	 */
	private int getScreenWidth() {
		WindowManager wm = this.getWindowManager();

		DisplayMetrics outMetrics = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(outMetrics);

		return outMetrics.widthPixels;

	}

	/**
	 * Needs the layout already set by setContentView, because every view here comes from
	 * findViewById. It finishes by calling initNaviView, which uses mAMapNaviView and iv_traffic
	 * found here.
	 */
	private void initMapView(Bundle savedInstanceState) {
		mAMapNaviView = findViewById(R.id.navi_view);
		mAMapNaviView.getMap().getUiSettings().setLogoBottomMargin(-100);
		mAMapNaviView.setLazyZoomInIntersectionView(mZoomInIntersectionView);
		iv_scale = findViewById(R.id.iv_scale);
		iv_traffic = findViewById(R.id.iv_traffic);
		mDistanceTv = findViewById(R.id.tv_distance);
		mAddressTv = findViewById(R.id.tv_addatess);
		mTopView = findViewById(R.id.ry_show);
		mUnitTv = findViewById(R.id.tv_camera_type);//距离单位 公里/米
		mCallPhone = findViewById(R.id.iv_watch);//呼叫乘客
		mTrafficProgressBar = findViewById(R.id.traffic_progress_bar);
		nextTurnTipView = findViewById(R.id.next_turn_tip_view);
		distanceTimeTv = findViewById(R.id.distance_time);
		mTailPhoneTv = findViewById(R.id.tv_phonenumber);
		dragLayout = findViewById(R.id.activity_taxi_order);
		iv_close = findViewById(R.id.iv_close);

		// Colours for the unknown, smooth, slow, jammed and very jammed traffic states drawn on
		// the progress bar.
		mTrafficProgressBar.setUnknownTrafficColor(Color.parseColor("#0091FF"));
		mTrafficProgressBar.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
		mTrafficProgressBar.setSlowTrafficColor(Color.parseColor("#FFBA00"));
		mTrafficProgressBar.setJamTrafficColor(Color.parseColor("#F31D20"));
		mTrafficProgressBar.setVeryJamTrafficColor(Color.parseColor("#A8090B"));
		mAMapNaviView.setLazyNextTurnTipView(nextTurnTipView);
		mAMapNaviView.setNaviMode(0);
		initNaviView(savedInstanceState);
	}

	/**
	 * Registers this activity as the navigation listener, enables built-in voice prompts at
	 * emulator speed 80, forwards onCreate to the navi view, and then applies the view options.
	 */
	private void initNaviView(Bundle savedInstanceState) {
		aMap = mAMapNaviView.getMap();
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		aMap.showBuildings(false);
		aMap.getUiSettings().setLogoBottomMargin(-100);
		getAMapNavi().addAMapNaviListener(this);
		voice = true;
		//设置为true表示系统导航播报；设置为false代表使用讯飞语音进行播报
		getAMapNavi().setUseInnerVoice(true, false);
		getAMapNavi().startSpeak();
		if (mModeCrossView == null) {
			mModeCrossView = new AMapModeCrossOverlay(this, aMap);
		}
		getAMapNavi().setEmulatorNaviSpeed(80);
		mAMapNaviView.onCreate(savedInstanceState);
		mAMapNaviView.setAMapNaviViewListener(this);
		//导航视图样式设置
		AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
		viewOptions.setScreenAlwaysBright(false);
		viewOptions.setLayoutVisible(false);
		viewOptions.setModeCrossDisplayShow(true);//设置模式的路口放大图和实景的路口放大图，是否显示
		viewOptions.setRealCrossDisplayShow(true);
		// The blank 40x40 bitmap becomes the start and end icon below, so the navi view draws no
		// endpoint images and only the markers from planRoute show.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_4444);//透明图，用于隐藏起终点图标
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		viewOptions.setAfterRouteAutoGray(true);
		
		RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
		Bitmap passRouteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_arrow);
		routeOverlayOptions.setPassRoute(passRouteBitmap);
		viewOptions.setRouteOverlayOptions(routeOverlayOptions);
		
		viewOptions.setStartPointBitmap(bd.getBitmap());
		viewOptions.setEndPointBitmap(bd.getBitmap());
		iv_traffic.setVisibility(View.VISIBLE);

		viewOptions.setCrossLocation(getCrossLocationRects()[0], getCrossLocationRects()[1]);
		viewOptions.setAutoNaviViewNightMode(true);
		setFullScreen(false);
		viewOptions.setAfterRouteAutoGray(true);
		// Places the car at half the width and 60 percent of the height of the view.
		viewOptions.setPointToCenter(0.5, 0.6);//导航过程中汽车默认显示位置
		viewOptions.setTrafficBarEnabled(false);// 不显示路况条
		viewOptions.setAutoChangeZoom(false);
		viewOptions.setAutoLockCar(true);
		// With auto lock on, the map recentres on the car 2000 ms after the driver stops moving
		// it.
		viewOptions.setLockMapDelayed(2000);
		Bitmap wayPointBd = BitmapFactory.decodeResource(getResources(), R.drawable.navi_middleway_ico);// 途经点图标
		viewOptions.setWayPointBitmap(wayPointBd);
		mAMapNaviView.setViewOptions(viewOptions);
		mAMapNaviView.setNaviMode(0);
	}

	@SuppressLint("HandlerLeak")
	private void loadOrder(String orderno) {
		driverclientServer.getOrderInfo(orderno, new ResultHandler<OrderInfo>() {

			@Override
			protected void handleSuccessMessage(OrderInfo result) {
				if (NavActivity.this==null)
					return;
				if (result != null) {
					mOrderData = result;
					initPresenter();
					iNavBusinessPrsent.setOrderInfo(mOrderData,INavBusinessPrsent.From.initDetail.getCode());
					if (mOrderData.getStatus().equals(OrderState.ORDER_FINISHED.stuate)) {
						Intent toconfirmpassege = new Intent(NavActivity.this, ConfirmExpensesActivity.class);
						toconfirmpassege.putExtra("order_no", mOrderData.getCode());
						toconfirmpassege.putExtra("bottom_visible", true);
						startActivity(toconfirmpassege);
						finish();
						return;
					}
					orderNo = mOrderData.getCode();
					status = mOrderData.getStatus();
					userphone = mOrderData.getContacterphone();
					dragLayout.setCenterText(mOrderData.getButton().getName());

					departstationname=mOrderData.getDepartaddress();
					reachstationname=mOrderData.getReachaddress();

					String departcoordinatelat=mOrderData.getDepartcoordinate();	//上车点
					String getReachcoordinate=mOrderData.getReachcoordinate();	//目的地点
					// Despite the names, startlatlng holds the destination and endlatlng the
					// pickup point. When the destination string is not valid the array stays empty
					// and clientEndPoint keeps its earlier value.
					String [] startlatlng = new String[0];
					if (StringUtils.isValid(getReachcoordinate)){
						startlatlng = getReachcoordinate.split(",");
					}
					String [] endlatlng=departcoordinatelat.split(",");
					clientStartPoint= new NaviLatLng(Double.parseDouble(endlatlng[0]), Double.parseDouble(endlatlng[1]));
					if (startlatlng!=null&&startlatlng.length>1)
						clientEndPoint= new NaviLatLng(Double.parseDouble(startlatlng[0]),Double.parseDouble(startlatlng[1]));
					// planRoute starts with clearRouteMarkers, so running it here after
					// onStatusUpdated already did for ARRIVE_BOARD_POINT or PASSENGER_HAS_BOARDED
					// leaves only the newest marker and point lists.
					onStatusUpdated(status);
					planRoute(status);
				}
			}
			@Override
			protected void handleFailMessage(String message) {
				// Only the failure path dismisses the loading dialog here; on success the first
				// onNaviInfoUpdate dismisses it.
				progressDialog.dismiss();
				MyApplication.showToastOnMainThread(message);
			}
		});
	}
	/**
	 * Tags the dialog with a source number so onDialogResult can tell which dialog answered.
	 */
	private void showContactDialog(int source, String title, String message, String negativeText, String positiveText, boolean isDefault) {
		DialogUtils.showDialog(this, title, message, negativeText, positiveText, isDefault, result -> onDialogResult(source, result));
	}
	/**
	 *初始化导航业务处理
	 */
	private void initPresenter() {
		// Must run before setOrderInfo and planRoute, since both use iNavBusinessPrsent; it is
		// rebuilt on each successful load.
		iNavBusinessPrsent=NavBusinessPrsentScedule.getPresent(this,this,"");
	}
	private boolean isSpecialCallType(){
		// Call type "3" skips route planning once the passenger is aboard and closes the screen
		// without opening the planning page.
		return "3".equals(mOrderData.getCalltype());
	}

	private void onDialogResult(int source, int result) {
		// Only a result of 1 from the dialog with source 1 (the single-phone dialog) places the
		// call.
		if (result == 1 && source == 1) {
			callPhone(userphone);
		}
	}
	/**
	 * 验证码
	 *
	 */
	private boolean isPhoneVerification =false;
	/**
	 * Receives the code from the slide unlock dialog and sends it with the status change.
	 */
	private void onCodeEntered(String code) {
		isPhoneVerification=true;
		updateOrderStatus(orderNo,code);
	}

	/**
	 * Shows the loading dialog until navigation data or a failure arrives. isGetStrategy is true
	 * only when the intent holds a strategy of 0 or more, because a missing extra reads as -1.
	 * Without a global location, driverPoint stays null and only a toast is shown.
	 */
	private void initData() {
		if (progressDialog==null)
			progressDialog=new ProgressDialog(this);
		progressDialog.show("正在加载");
		if (driverclientServer==null)
			driverclientServer = new DriverTaxiApi();
		orderNo = getIntent().getStringExtra("order_no");
		strategy = getIntent().getIntExtra("strategy", 10);
		isGetStrategy = getIntent().getIntExtra("strategy", -1) >= 0;
		AMapLocation location = AppState.location;//从全局拿到的
		if (location != null) {
			driverPoint = new NaviLatLng(location.getLatitude(), location.getLongitude());
		} else {
			MyApplication.showToastOnMainThread("不能获取当前定位信息");
		}
	}

	/**
	 * The view argument only lets this match the click listener lambda.
	 */
	private static void dismissDialog(Dialog dialog, View view) {
		dialog.dismiss();
	}

	//乘客多电话选择事件
	private void onPhoneSelected(Dialog dialog, PhoneSelectAdapter adapter, List<ContactPhone> finalPhone, View view) {
		dialog.dismiss();
		callPhone(finalPhone.get(adapter.getSelectIndex()).phonenum);
	}

	private void finishActivity() {
		finish();
	}

	//设置状态栏显示样式
	private void setFullScreen(boolean enable) {
		View decorView = getWindow().getDecorView();
		if (enable) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}

	/**
	 * The slide action does nothing until the order has loaded and status is set.
	 */
	private void bindListeners() {
		iv_close.setOnClickListener(this);
		//隐藏右侧子视图
		dragLayout.setRightChildViewVisible(View.GONE);
		dragLayout.setOnReleasedListener(new SlideToRightLayout.OnReleasedListener() {
			@Override
			public void onReleased() {
				if (!TextUtils.isEmpty(status)) {
					onSlideConfirmed();
				}
			}
		});
		mCallPhone.setOnClickListener(this::onClick);
		iv_traffic.setOnClickListener(this::onClick);
		iv_scale.setOnClickListener(this::onClick);
	}

	/**
	 * Makes the status bar fully transparent. The reflective write also clears the
	 * semi-transparent colour the platform's internal DecorView may draw, and any exception is
	 * ignored so devices without that field keep their default.
	 */
	private void setTransparentStatusBar() {
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView()//全屏显示
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		try {
			Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
			Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
			field.setAccessible(true);
			field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
		} catch (Exception ignored) {
		}
	}
	//显示乘客联系方式
	private void showContactPhone() {
		List<ContactPhone> phones = mOrderData.getContacterphonelist();
		if (phones == null || phones.size() == 0) {
			return;
		}
		if (phones.size() > 1) {
			showPhoneSelectDialog(phones);
			return;
		}
		showContactDialog(1,"","联系乘客："+phones.get(0).phonenum,"取消","呼叫",true);
	}
	//弹出验证码输入框
	private void showSlideUnlock() {
		SlideUnlockDialog dialog = new SlideUnlockDialog(this);
		dialog.setOnUnlockListener(this::onCodeEntered);
		dialog.show();
		if (StringUtils.isValid(userphone)) {
			if (userphone.length() > 10){
				String tailNumber=userphone.substring(7, 9);
				dialog.setTailNumber(tailNumber);
			}
		}

	}
	/**
	 * Builds a list dialog with no background; cancel just closes it, and ok calls the row the
	 * adapter has selected.
	 */
	private void showPhoneSelectDialog(List<ContactPhone> phones) {
		final View view = View.inflate(mContext, R.layout.dialog_confirm_select_phone, null);
		final Dialog dialog = new Dialog(this, R.style.custom_dialog_no_bg);
		dialog.setContentView(view);

		final PhoneSelectAdapter adapter = new PhoneSelectAdapter(this, phones);
		final RecyclerView recyclerView = view.findViewById(R.id.phones_rv);
		final TextView cancel = view.findViewById(R.id.cancel_tv);
		final TextView ok = view.findViewById(R.id.ok_tv);
		recyclerView.setAdapter(adapter);
		cancel.setOnClickListener(v -> dismissDialog(dialog, v));
		ok.setOnClickListener(v -> onPhoneSelected(dialog, adapter, phones, v));
		dialog.show();
	}

	//订单状态改变
	private void onStatusUpdated(String status) {
		OrderState orderstate = OrderState.getByStuate(status) ;
		handler.removeCallbacksAndMessages(null);
		refreshTailPhone();
		switch (orderstate) {
			case ARRIVE_BOARD_POINT:
				planRoute(status);
				break;
			case PASSENGER_HAS_BOARDED:
				planRoute(status);
				break;

			case ORDER_FINISHED:
				Intent toconfirmpassege = new Intent(this, ConfirmExpensesActivity.class);
				toconfirmpassege.putExtra("order_no", mOrderData.getCode());
				toconfirmpassege.putExtra("bottom_visible", true);
				toconfirmpassege.putExtra("close_to_home", true);
				startActivity(toconfirmpassege);
				runDelayed(this::finishActivity, 200);
				break;
			default:
				break;
		}
	}

	/**
	 * 更新订单状态，到达上车点时需传入验证码
	 * @param verifyCode 上车验证码
	 */
	private void updateOrderStatus(String orderNo, String verifyCode) {
		if (driverclientServer==null)
			driverclientServer = new DriverTaxiApi();
		if (AppState.location == null) {
			MyApplication.showToastOnMainThread("获取不到位置信息!");
			return;
		}
		if (progressDialog==null)
			progressDialog=new ProgressDialog(this);
		progressDialog.show();
		String location = AppState.location.getLatitude() + "," + AppState.location.getLongitude();//当前司机位置信息
		driverclientServer.operationTrip(orderNo, mOrderData.getButton().getCode(), location, verifyCode, new ResultHandler<OrderInfo>() {
			@Override
			protected void handleSuccessMessage(OrderInfo result) {
				progressDialog.dismiss();
				if (result == null)
					return;
				mOrderData = result;
				status = mOrderData.getStatus();
				NavActivity.this.orderNo = mOrderData.getCode();
				dragLayout.setCenterText(mOrderData.getButton().getName());//把按钮名称换掉
				iNavBusinessPrsent.setOrderInfo(mOrderData,INavBusinessPrsent.From.updateStatus.getCode());
				onStatusUpdated(status);
				if (iNavBusinessPrsent.isGotoNavPlanning()&& OrderState.PASSENGER_HAS_BOARDED.stuate.equals(status)){
					//该叫车类型直接关闭页面
					if (isSpecialCallType()){
						finish();
					}else {
						finish();
						iNavBusinessPrsent.gotoNavPlanning();
					}
				}
			}

			@Override
			protected void handleFailMessage(String message) {
				progressDialog.dismiss();
			}
		});
	}
	
	//刷新乘客手机尾号显示
	private void refreshTailPhone() {
		userphone = mOrderData.getContacterphone();
		if (OrderState.GO_DRIVING.stuate.equals(status) || OrderState.ARRIVE_BOARD_POINT.stuate.equals(status)) {
			mTailPhoneTv.setText("接乘客尾号" + userphone.substring(7, userphone.length()));
		} else {
			mTailPhoneTv.setText("送乘客尾号" + userphone.substring(7, userphone.length()));
		}
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		super.initData2(savedInstanceState);
		setTransparentStatusBar();
		setContentView(R.layout.activity_nav);//加载布局
		initMapView(savedInstanceState);
		initData();//读取启动参数
		bindListeners();
		loadOrder(orderNo);
	}

	// 构建自定义视图的标记
	public MarkerOptions buildMarkerOptions(String showTitle, boolean isCustom, int drawable, LatLng latlng) {
		MarkerOptions markerOptions = new MarkerOptions()
				.position(latlng)
				.title(showTitle)
				.snippet(showTitle)
				.icon(BitmapDescriptorFactory.fromView(createMarkerView(isCustom, drawable, showTitle)))
				.draggable(false);
		return markerOptions;
	}

	// 自定义View
	public View createMarkerView(boolean isCustom, int drawable, String starname) {

		View mView = LayoutInflater.from(this).inflate(R.layout.custom_markerview, null);

		ImageView icon = mView.findViewById(R.id.icon);
		TextView word = mView.findViewById(R.id.smalltext);
		TextView wordtop = mView.findViewById(R.id.toptext);
		if (isCustom) {
			wordtop.setText(starname);
			wordtop.setVisibility(View.VISIBLE);
			word.setVisibility(View.GONE);
		} else {
			word.setVisibility(View.VISIBLE);
			word.setText(starname);
			wordtop.setVisibility(View.GONE);
		}
		icon.setImageResource(drawable);
		return mView;
	}

	@Override
	public AMapNavi getAMapNavi() {
		return super.getAMapNavi();
	}

	@Override
	public void hideCross() {
		mTopView.setVisibility(View.VISIBLE);
		mZoomInIntersectionView.setVisibility(View.GONE);
	}

	@Override
	public void hideModeCross() {
		mModeCrossView.hideCrossOverlay();
		mTopView.setVisibility(View.VISIBLE);
	}

	/*
	 * 返回后按所选策略更新订单状态
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == NAV_RESULT_SETDATA && resultCode == RESULT_CANCELED && data != null) {
			strategy = data.getIntExtra("strategy", 10);
			updateOrderStatus(orderNo, "");
		}
	}

	@Override
	public void onCalculateRoute() {

	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
		// Mode 1 starts real GPS navigation once a route is ready, then the presenter gets the
		// result.
		getAMapNavi().startNavi(1);//GPS 导航
		iNavBusinessPrsent.onCalculateRouteSuccess(aMapCalcRouteResult);
	}

	@Override
	public void onClick(View view) {
		// The traffic button flips its icon and isfirst on each tap, but always calls
		// updateRoadCondition(true).
		switch (view.getId()) {
			case R.id.iv_close://关闭
				finish();
				return;
			case R.id.iv_scale://显示车辆
				showCarMode();
				break;
			case R.id.iv_traffic:
                //路况
				if (!isfirst) {
					iv_traffic.setImageDrawable(getResources().getDrawable(R.drawable.icon_trafficon));

					isfirst = true;
				} else {
					iv_traffic.setImageDrawable(getResources().getDrawable(R.drawable.icon_trafficoff));/*路况关闭图标*/
					isfirst = false;
				}
				updateRoadCondition(true);

				break;
			case R.id.iv_watch:
				//打电话
				showContactPhone();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pending callbacks are removed first so no delayed task runs on a destroyed activity.
		if (handler!=null)
			handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		// 不要忘记 AMapNaviView 的生命周期接口的回调
		mAMapNaviView.onDestroy();
	}

	@Override
	public void onGetNavigationText(String s) {
		// Passes each navigation prompt on to speak as well as to the base class.
		super.onGetNavigationText(s);
		speak(s);
	}

	@Override
	public void onInitNaviFailure() {
		super.onInitNaviFailure();
	}

	//初始化成功之后设置订单路线
	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		// Loads the order again once navigation is ready, so the route request runs with an
		// initialised navigator.
		loadOrder(orderNo);
	}

	/*
	 * 记录司机当前位置
	 */
	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
		super.onLocationChange(aMapNaviLocation);
		driverPoint = aMapNaviLocation.getCoord();
	}

	/*
	 * 导航信息更新
	 */
	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		// Example: a step distance of 1530 m shows "1.5" with the kilometre unit, while 800 m
		// shows "800" in metres. Remaining path over 100 m is shown in kilometres, so 2400 becomes
		// "2.4".
		progressDialog.dismiss();
		if (naviInfo != null) {
			mAddressTv.setText(naviInfo.getNextRoadName()); //下一道路名称
			DecimalFormat decimalFormat = new DecimalFormat("0.0");

			if (naviInfo.getCurStepRetainDistance() > 1000) {
				mDistanceTv.setText(decimalFormat.format(naviInfo.getCurStepRetainDistance() / (double) 1000));
				mUnitTv.setText("公里后");
			} else {
				mDistanceTv.setText(String.valueOf(naviInfo.getCurStepRetainDistance()));
				mUnitTv.setText("米后");
			}

			if (OrderState.ARRIVE_BOARD_POINT.stuate.equals(status)) {
				distanceTimeTv.setText("已到达约定地点，请等候乘客上车");
			} else {

				StringBuilder sb = new StringBuilder();
				sb.append("剩余");
				if (naviInfo.getPathRetainDistance() > 100) {
					sb.append("<font color='#ff8000'>" + (decimalFormat.format(naviInfo.getPathRetainDistance() / (double) 1000)) + "</font>");
					sb.append("公里");
				} else {
					sb.append("<font color='#ff8000'>" + (naviInfo.getPathRetainDistance()) + "</font>");
					sb.append("米");
				}
				sb.append("预计");
				long currentTime = System.currentTimeMillis();
				// The remaining time is in seconds; adding it in milliseconds to now gives the
				// arrival instant, which is then formatted relative to the current time.
				long currentDistanceTime = currentTime + naviInfo.getPathRetainTime() * 1000;
				String relativeTime = TimeFormatUtils.formatRelativeDate(currentDistanceTime);
				sb.append("<font color='#ff8000'>" + relativeTime + "</font>");
				sb.append("到达");
				distanceTimeTv.setText(Html.fromHtml(sb.toString()));
			}
			// The traffic bar draws the remaining share of the full path length together with the
			// current traffic statuses.
			AMapNaviPath naviPath = getAMapNavi().getNaviPath();
			int allLength = naviPath.getAllLength();
			List<AMapTrafficStatus> trafficStatuses = getAMapNavi().getTrafficStatuses(0, 0);
			mTrafficProgressBar.update(allLength, naviInfo.getPathRetainDistance(), trafficStatuses);//更新路况条
		}
	}

	@Override
	protected void onPause() {
		// Pauses and resumes navigation along with the navi view's lifecycle.
		super.onPause();
		getAMapNavi().pauseNavi();
		mAMapNaviView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getAMapNavi().resumeNavi();
		mAMapNaviView.onResume();
	}

	@Override
	protected void onBackFromOrderDetail() {
		Intent toOrderDetail = new Intent(NavActivity.this, OrderDetailActivity.class);
		toOrderDetail.putExtra("order_no", orderNo);
		startActivity(toOrderDetail);
	}

	/**
	 * 显示路口放大图
	 */
	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {
		mTopView.setVisibility(View.GONE);
		mZoomInIntersectionView.setVisibility(View.VISIBLE);
		mZoomInIntersectionView.setIntersectionBitMap(aMapNaviCross);
	}

	/**
	 * 显示路口模型图
	 */
	@Override
	public void showModeCross(AMapModelCross aMapModelCross) {
		// Any error from drawing the model overlay is printed and ignored; the top panel stays
		// hidden either way.
		mTopView.setVisibility(View.GONE);
		try {
			mModeCrossView.showCrossOverlay(aMapModelCross.getPicBuf1());
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void setListenerAction(View mContentView) {

	}

}
