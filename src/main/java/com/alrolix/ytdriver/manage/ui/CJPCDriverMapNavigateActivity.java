/*
 * Shows an order's pickup and drop-off points on an AMap map, draws the driving route between them
 * and hands navigation to an outside app. initData2 sets up the MapView and then calls initView.
 * initView reads the Orderlist extra, parses both coordinates, starts the asynchronous route
 * search and requests a location fix. The route callback fills routeLinePoints, draws the polyline
 * and writes the distance and time title. The first usable onMyLocationChange fix places the
 * markers and fits the camera, and the lifecycle overrides forward each callback to the MapView.
 */
package com.alrolix.ytdriver.manage.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.Orderlist;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.map.LocationMapUtils;
import app.tts.UrlRouter;

/**
 * 订单导航地图页：显示起终点、驾车路线，并可打开外部导航
 */
public class CJPCDriverMapNavigateActivity extends BaseTranslucentActivity implements
        AMap.OnMyLocationChangeListener {
	/**
	 * Fields marked TAInject are never assigned in this class; the annotation is relied on to fill
	 * them before use.
	 */
	@TAInject
	private TextView tv_end;
	@TAInject
	private TextView tv_start;
	@TAInject
	private TextView tv_navigation;
	private MapView mMapView;
	/**
	 * Null until initData2 gets it from the MapView; every drawing and camera call below assumes
	 * it is already set.
	 */
	private AMap aMap;
	private UiSettings mUiSettings;

	private TextView tv_map_nav_title;

	//全程<font color='#f47920'>%s公里</font>预计<font color='#f47920'>%s</font>到达
	private String formatNavTitle = "全程<font color='#f47920'>%s公里</font>预计<font color='#f47920'>%s</font>到达";

	//当前位置坐标
	private LatLng currentLoaction;

	//起点坐标
	private LatLng startLatLng;
	//目的地坐标
	private LatLng endLatLng;
	private Orderlist orderItem;

	/**
	 * Keeps the route line currently on the map so drawRoutePolyline can remove it before adding a
	 * new one, leaving at most one route line shown.
	 */
	Polyline polyline;

	/**
	 * Reused buffer of route vertices: cleared at the start of every drive-route callback, then
	 * refilled from the first path's steps in order.
	 */
	private List<LatLng> routeLinePoints = new ArrayList<>();

	private void initView() {
		// Without the "data" extra, or when it holds null, the addresses stay empty and no route
		// search or location request is made.
		if (!getIntent().hasExtra("data")) {
			return;
		}
		orderItem = (Orderlist) getIntent().getSerializableExtra("data");
		if (orderItem == null) {
			return;
		}

		tv_start.setText(orderItem.getTakeaddress());
		tv_end.setText(orderItem.getPutaddress());
		//起点坐标
		startLatLng = LocationMapUtils.parseSortedLatLng(orderItem.getTakecoordinate());
		//目的地坐标
		endLatLng = LocationMapUtils.parseSortedLatLng(orderItem.getPutcoordinate());
		// Runs before the location request; searchDriveRoute returns without searching when either
		// coordinate parsed to null.
		searchDriveRoute(startLatLng, endLatLng);

		// onLocated turns on the my-location layer, while onError does so only when its message is
		// null or empty, so an error with a message leaves the layer off.
		LocationHelper locationHelper = new LocationHelper(mContext,
				new LocationHelper.LocationCallback() {
					@Override
					public void onLocated(AMapLocation aMapLocation) {
						//显示自己位置
						LocationMapUtils.enableMyLocation(aMap, CJPCDriverMapNavigateActivity.this);
					}

					@Override
					public void onError(String s) {
						if (StringUtils.isNullOrEmpty(s)) {
							//显示自己位置
							LocationMapUtils.enableMyLocation(aMap, CJPCDriverMapNavigateActivity.this);
						}
					}
				});
		locationHelper.requestLocation();
	}

	/**
	 * Replaces any earlier route line with one textured, gradient line of width 54 through the
	 * points in list order.
	 */
	private void drawRoutePolyline(List<LatLng> points) {
		if (polyline != null) {
			polyline.remove();
		}
		//画线
		polyline = aMap.addPolyline(new PolylineOptions()
				.setCustomTexture(BitmapDescriptorFactory
						.fromResource(R.drawable.map_polyline))
				.addAll(points)
				.useGradient(true)
				.width(54.0F));
	}

	/**
	 * Collects current, the route points and target in that order, skipping null arguments, and
	 * grows one bounding box around them; showMarkersAndFitBounds passes null for both extras, so
	 * only its list counts.
	 */
	private LatLngBounds buildBounds(List<LatLng> points, LatLng current, LatLng target) {
		List<LatLng> allPoints = new ArrayList<>();
		if (current != null) allPoints.add(current);
		if (points != null) allPoints.addAll(points);
		if (target != null) allPoints.add(target);
		LatLngBounds.Builder b = LatLngBounds.builder();
		for (LatLng p : allPoints) {
			b.include(p);
		}
		return b.build();
	}

	/**
	 * Called only from onMyLocationChange right after currentLoaction is set, so the first list
	 * entry is non-null; start and end are added and marked only when they parsed.
	 */
	private void showMarkersAndFitBounds() {
		List<LatLng> points = new ArrayList<>();
		points.add(currentLoaction);
		if (startLatLng != null) points.add(startLatLng);
		if (endLatLng != null) points.add(endLatLng);
		// 添加起点位置的标记
		if (startLatLng != null) aMap.addMarker(new MarkerOptions().position(startLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_makerup)));
		// 添加结束位置的标记
		if (endLatLng != null) aMap.addMarker(new MarkerOptions().position(endLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_makerdown)));

		// Caps the zoom so fitting close-together points cannot zoom in past level 16.
		aMap.setMaxZoomLevel(16);
		// Left and right padding are 150 px; top and bottom add 150 dp and 100 dp converted to px,
		// e.g. at density 2 the top is 300 + 150 = 450 px. The move animates over 1000 ms with no
		// callback.
		aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(buildBounds(points, null, null),
				150,//padding left
				150,//padding right
				DisplayUtils.dipToPx(mContext, 150) + 150,//padding top
				DisplayUtils.dipToPx(mContext, 100) + 150//padding bottom
				),

				1000,// 动画时长
				null);
	}

	/**
	 * 检索路线规划
	 *
	 */
	private void searchDriveRoute(LatLng startLatLng, LatLng endLatLng) {
		// A missing endpoint means no search, no route line, no title and no toast.
		if (startLatLng == null) return;
		if (endLatLng == null)  return;
		try {
			LatLonPoint startPoint = new LatLonPoint(
					startLatLng.latitude ,
					startLatLng.longitude);
			LatLonPoint endPoint = new LatLonPoint(
					endLatLng.latitude ,
					endLatLng.longitude);

			RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint , endPoint);
			// Requests a driving route in mode 10 with no pass-by points, no avoid areas and an
			// empty avoid-road string.
			RouteSearch.DriveRouteQuery rideQuery = new RouteSearch.DriveRouteQuery(
					fromAndTo ,
					10,
					null, null, "");

			RouteSearch routeSearch = new RouteSearch(this);

			routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
				@Override
				public void onDriveRouteSearched(final DriveRouteResult result , int errorCode) {
					//点数清零
					routeLinePoints.clear();
					// A failure code, a null result, a null path list or an empty path list all
					// show the same failure toast; a null first path returns silently with no line
					// drawn.
					if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
						if (result == null || result.getPaths() == null) {
							MyApplication.showToastOnMainThread("导航线路信息检索失败");
							return;
						}
						if (result.getPaths().size() > 0) {
							// Only the first path is drawn; its steps' polylines are joined in
							// order, so the line runs from start to end.
							final DrivePath drivePath = result.getPaths().get(0);
							if (drivePath == null) {
								return;
							}
							List<DriveStep> ss = drivePath.getSteps();
							for (DriveStep s : ss) {
								List<LatLonPoint> pps = s.getPolyline();
								for (LatLonPoint latLonPoint : pps) {
									LatLng latLng = new LatLng(latLonPoint.getLatitude() , latLonPoint.getLongitude());
									routeLinePoints.add(latLng);
								}
							}

							drawRoutePolyline(routeLinePoints);

							// The distance is divided by 1000 before going into the first %s, e.g.
							// 12500 becomes 12.5; the duration text comes from
							// LocationMapUtils.formatDuration, and the filled text replaces
							// formatNavTitle before being shown as HTML.
							long duration = drivePath.getDuration();

							float km = drivePath.getDistance();

							String time_status = LocationMapUtils.formatDuration(duration);

							formatNavTitle = String.format(formatNavTitle ,
									km / 1000 ,//全程%s公里
									time_status//预计%s到达
							);

							tv_map_nav_title.setText(StringUtils.fromHtml(formatNavTitle));
						} else {
							MyApplication.showToastOnMainThread("导航线路信息检索失败");
						}
					} else {
						MyApplication.showToastOnMainThread("导航线路信息检索失败");
					}
				}

				@Override
				public void onBusRouteSearched(BusRouteResult busRouteResult , int i) {

				}

				@Override
				public void onWalkRouteSearched(WalkRouteResult walkRouteResult , int i) {

				}

				@Override
				public void onRideRouteSearched(RideRouteResult rideRouteResult , int i) {

				}
			});

			// The search is asynchronous: results arrive in onDriveRouteSearched, and the catch
			// only sees exceptions thrown while building or submitting the query.
			routeSearch.calculateDriveRouteAsyn(rideQuery);
		} catch (Exception e) {
			// A failure while building the query is printed and reported; no route or title is shown.
			e.printStackTrace();
			MyApplication.showToastOnMainThread("导航线路信息检索失败");
		}

	}

	/**
	 * Uses a custom icon that rotates without re-centering the map; stroke and fill colour 0 are
	 * fully transparent ARGB, so no accuracy circle is drawn.
	 */
	private void updateLocationStyle() {
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
		//定位的小图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.mylocation_inri_rb));
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
		myLocationStyle.strokeColor(0);  //边框颜色
		myLocationStyle.radiusFillColor(0);  //设置圆形的填充颜色

		aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
	}

	@Override
	public void onMyLocationChange(Location location) {
		if (location == null) return;
		// Fixes with a zero latitude or longitude are ignored entirely.
		if (location.getLongitude() != 0 && location.getLatitude() != 0) {
			// Only the first accepted fix after currentLoaction is null moves the camera, so the
			// map does not follow the driver; the style is reapplied on every accepted fix.
			if (currentLoaction == null) {
				currentLoaction = new LatLng(location.getLatitude() , location.getLongitude());
				//定位
				showMarkersAndFitBounds();
			}
			updateLocationStyle();
		}
	}


	@Override
	public void setListenerAction(View v) {

		switch (v.getId()) {
			// The camera does not move here; the next accepted fix refits it through
			// onMyLocationChange.
			case R.id.f_map_location:
				//下次定位时重新定位到自己的位置
				currentLoaction = null;
				break;
			//导航
			case R.id.tv_navigation:
				if (orderItem == null) return;

				String orderState = orderItem.getCarpoolstatus();
				// Statuses "10", "13" and "14" navigate to the pickup and "16" to the drop-off,
				// passed as "latitude,longitude" text. "19" shows a toast, and any other status
				// does nothing.
				switch (orderState) {
					case "10":
					case "13":
					case "14":
						//导航到起点
						String address_title = orderItem.getTakeaddress();
						if (startLatLng == null) break;
						String location = startLatLng.latitude + ","
								+ startLatLng.longitude;
						UrlRouter.navigateWithLocation(mContext , address_title , location , "");
						break;
					//导航到目的地
					case "16":
						address_title = orderItem.getPutaddress();
						if (endLatLng == null) break;
						location = endLatLng.latitude + ","
								+ endLatLng.longitude;
						UrlRouter.navigateWithLocation(mContext , address_title , location , "");
						break;
					//订单已完成
					case "19":
						MyApplication.showToastOnMainThread("订单已完成，无需导航");
						break;

				}

				break;
			default:
				break;

		}
	}

	@Override
	public void initData2(Bundle savedInstanceState) {
		setContentView(R.layout.cjpc_di_activity_map_navigation);
		setTitle("导航");

		mMapView = (MapView) findViewById(R.id.map);
		/**
		 * 设置高德地图
		 */
		mMapView.onCreate(savedInstanceState);// 此方法必须重写

		// Hides the zoom buttons, shifts the logo margin by -50 and applies the custom style.
		// initView runs only afterwards, so aMap exists before any route or location callback
		// draws on it.
		if (mMapView != null) {
			aMap = mMapView.getMap();
			aMap.getUiSettings().setLogoBottomMargin(-50);
			aMap.getUiSettings().setZoomControlsEnabled(false);
			LocationMapUtils.applyCustomStyle(this, aMap);
		}

		initView();
	}

	/**
	 * Each lifecycle override forwards the matching call to the MapView after the superclass call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mMapView != null) mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mMapView != null) mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) mMapView.onDestroy();
	}

}
