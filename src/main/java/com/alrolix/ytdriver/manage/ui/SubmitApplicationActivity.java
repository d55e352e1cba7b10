/*
 * Lets a driver pick orders to swap between their own schedule and another driver's schedule on an
 * AMap map, then submits the request. The activity reads the schedule codes from its Intent,
 * fetches the exchange data through DriverApi, and hands it to inner helper objects that share the
 * activity's fields. DataService keeps every order in a pick map and a put map keyed by order
 * code, TabViewService switches between the pick-up and drop-off views, MarkViewService draws one
 * marker per coordinate and toggles selection on tap, and BottomViewService lists the selected
 * orders. Each selection change flows from a marker tap into DataService, then through
 * collectSelected into the bottom lists. ConfirmService splits the selection by schedule into two
 * JSON lists and, after a confirmation dialog, sends them with createExchangeOrder.
 */
package com.alrolix.ytdriver.manage.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseMapActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.manage.adapter.SubmitChangeAdapter;
import com.alrolix.ytdriver.manage.bean.CommitChange;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderPrepare;
import com.alrolix.ytdriver.manage.bean.OrderDetailChange;
import com.alrolix.ytdriver.manage.bean.OrderDetailChangeCatch;
import com.alrolix.ytdriver.manage.bean.OrderDetailLocation;
import com.google.gson.reflect.TypeToken;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.dialog2.SubmitChangeDialog;
import app.map.LocationMapUtils;
import app.service.DriverApi;

/**
 * The activity is its own map listener: marker clicks are passed to MarkViewService.
 */
public class SubmitApplicationActivity extends BaseMapActivity implements AMap.OnMarkerClickListener,
		AMap.OnMyLocationChangeListener, AMap.InfoWindowAdapter {

	@TAInject
	private LinearLayout ll_myorder;
	@TAInject
	private View rv_gray;
	@TAInject
	private TextView tv_cancel;
	@TAInject
	private TextView tv_confirm;

	private TextView tv_myorder_prompt;
	private TextView tv_otherorder_prompt;
	private TextView tv_self_order;
	private RecyclerView rv_myorder;
	private RecyclerView rv_otherorder;
	private TextView tv_other_order;
	private LinearLayout ll_myorder_box;
	private LinearLayout ll_otherorder_box;
	private TextView tv_self_date;
	private TextView tv_self_time;
	private TextView tv_self_vehicleno;
	private TextView tv_other_date;
	private TextView tv_other_time;
	private TextView tv_other_vehicleno;
	private LinearLayout ll_bottom;
	@TAInject
	private TextView tv_waiting;
	@TAInject
	private TextView tv_sent;
	@TAInject
	private TextView tv_such_type;
	@TAInject
	private TextView tv_received_type;
	@TAInject
	private LinearLayout ll_otherorder;
	

	/**
	 * Request parameters read from the Intent in initData and passed unchanged to both
	 * prepareExchangeOrder and createExchangeOrder.
	 */
	String tenantcode;
	String selfschedulecode;
	String origindepartdate;
	String otherschedulecode;
	/**
	 * Server response from prepareExchangeOrder; it is null until that call succeeds, which is why
	 * refreshTabs returns early while it is unset.
	 */
	ExchangeOrderPrepare exchangeOrderPrepare;
	/**
	 * Tab counts from optional Intent extras, shown only until refreshViews replaces them with
	 * counts computed from the loaded orders.
	 */
	private String waitputnum;
	private String waittakenum;
	

	/**
	 * Helper objects created in initData; they reach each other through these fields, so all must
	 * exist before any view event or server callback arrives.
	 */
	TabViewService tabViewService;
	DataService dataService;
	BottomViewService bottomViewService;
	ConfirmService confirmSevice;
	MarkViewService markViewService;

	@Override
	public void onInitPage(Bundle savedInstanceState) {
		setTitleWithButtons("提交申请", R.drawable.webview_backbtn, 0);
		setContentView(R.layout.activity_change_apply);
		// initData runs first because it builds the helpers the later steps use; the request goes
		// out last so its handler finds the map and the helpers ready.
		initData();
		initView();
		initContent(savedInstanceState);
		loadExchangePrepare();
	}

	protected void initContent(Bundle savedInstanceState) {
		initMap(savedInstanceState);
	}

	@Override
	public void setListenerAction(View v) {
		switch (v.getId()) {
		// Tab 0 shows pick-up locations and tab 1 drop-off locations; selecting either rebuilds
		// the markers once data is loaded.
		case R.id.tv_waiting:
			tabViewService.selectTab(0);
			break;
		case R.id.tv_sent:
			tabViewService.selectTab(1);
			break;
		case R.id.tv_cancel:
			finishPage();
			break;
		case R.id.tv_confirm:
			confirmSevice.submitChange();
			break;
		// Both headers and the gray overlay toggle the same bottom area, which resizes both order
		// boxes together.
		case R.id.ll_myorder:
			bottomViewService.toggleBox();
			break;
		case R.id.ll_otherorder:
			bottomViewService.toggleBox();
			break;
		case R.id.rv_gray:
			bottomViewService.toggleBox();
			break;
		}
	}

	/**
	 * Drives the two bottom lists of selected orders and their shared expand and collapse
	 * animation.
	 */
	class BottomViewService extends BaseService {

		SubmitChangeAdapter myOrderAdapter;
		SubmitChangeAdapter otherOrderAdapter;
		/**
		 * True means the next toggle grows the boxes; it starts true, so the area cannot grow
		 * until some order is selected, but once grown it can always be shrunk.
		 */
		boolean expanded = true;
		int expandedHeight;
		int collapsedHeight;

		public BottomViewService(Activity activity) {
			super(activity);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int height = dm.heightPixels;
			collapsedHeight = DisplayUtils.dipToPx(activity, 80);
			// Example: on a 1920-pixel-tall screen the expanded height is 1920 * 3 / 5 = 1152
			// pixels, while the collapsed height is 80dp converted to pixels.
			expandedHeight = height * 3 / 5;
		}

		/**
		 * Animates from the self box's current height, so a toggle during a running animation
		 * starts from wherever that animation has reached. Both boxes take the same animated value
		 * each frame over 500 ms, and the flag flips as soon as the animation starts, not when it
		 * ends.
		 */
		private void toggleBox() {
			if (!expanded
					|| dataService.getSelectedSelfOrders().size() > 0
					|| dataService.getSelectedOtherOrders().size() > 0) {
				ValueAnimator anim = ValueAnimator.ofInt(
						ll_myorder_box.getHeight(),
						expanded ? expandedHeight : collapsedHeight)
						.setDuration(500);
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.LayoutParams layoutParams = ll_myorder_box
								.getLayoutParams();
						layoutParams.height = (Integer) animation
								.getAnimatedValue();
						ViewGroup.LayoutParams otherlayoutParams = ll_otherorder_box
								.getLayoutParams();
						otherlayoutParams.height = (Integer) animation
								.getAnimatedValue();
						// Changing LayoutParams.height alone does not resize a view; requestLayout
						// makes it measure again with the new value.
						ll_myorder_box.requestLayout();
						ll_otherorder_box.requestLayout();
					}
				});
				anim.start();
				expanded = !expanded;
			}
		}

		/**
		 * Sets up the RecyclerView only when no adapter is passed in (layout manager, divider,
		 * adapter); later calls only replace the data, so the caller must keep the returned
		 * adapter and pass it back next time.
		 */
		private SubmitChangeAdapter bindList(RecyclerView rv,
				List<OrderDetailChangeCatch> orderlist,
				SubmitChangeAdapter adapter) {
			if (adapter == null) {
				LinearLayoutManager layoutManager = new LinearLayoutManager(
						activity);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				rv.setLayoutManager(layoutManager);
				rv.addItemDecoration(new RecycleViewDivider(activity,
						LinearLayoutManager.VERTICAL, 2, ColorUtils
								.getColorRes(activity,
										R.color.lineColorChange),
						RecycleViewDivider.LineMode.no_final));
				adapter = new SubmitChangeAdapter(activity);
				rv.setAdapter(adapter);
			}
			adapter.setData(orderlist);
			adapter.notifyDataSetChanged();
			return adapter;
		}

		/**
		 * Runs after each selection change; an empty list hides its RecyclerView and shows its
		 * prompt text instead, and each heading shows how many orders that side has selected.
		 */
		void refresh() {
			List<OrderDetailChangeCatch> selfOrders = dataService
					.getSelectedSelfOrders();
			List<OrderDetailChangeCatch> otherOrders = dataService
					.getSelectedOtherOrders();
			if (selfOrders.size() == 0) {
				rv_myorder.setVisibility(View.GONE);
				tv_myorder_prompt.setVisibility(View.VISIBLE);
			} else {
				rv_myorder.setVisibility(View.VISIBLE);
				tv_myorder_prompt.setVisibility(View.GONE);
			}
			if (otherOrders.size() == 0) {
				rv_otherorder.setVisibility(View.GONE);
				tv_otherorder_prompt.setVisibility(View.VISIBLE);
			} else {
				rv_otherorder.setVisibility(View.VISIBLE);
				tv_otherorder_prompt.setVisibility(View.GONE);
			}
			myOrderAdapter = bindList(rv_myorder, selfOrders, myOrderAdapter);
			otherOrderAdapter = bindList(rv_otherorder, otherOrders, otherOrderAdapter);
			tv_self_order.setText("我的订单(" + selfOrders.size() + ")");
			// exchangeOrderPrepare is already set here, because markers, and so taps, exist only
			// after refreshTabs got past its null check.
			tv_other_order.setText(exchangeOrderPrepare.otherschedule.drivername+"的订单(" + otherOrders.size() + ")");
		}
	}

	/**
	 * Draws one marker per coordinate key of the current tab and turns marker taps into selection
	 * changes.
	 */
	class MarkViewService extends BaseService {

		/**
		 * Markers currently on the map, kept so each refresh can remove them before adding the new
		 * set.
		 */
		List<Marker> markers = new ArrayList<Marker>();

		public MarkViewService(Activity activity) {
			super(activity);
		}

		/**
		 * Uses the location map for the current tab; buildLocations clears both maps and fills
		 * only the current tab's, so the other one is empty after a rebuild.
		 */
		private void refreshMarkers() {
			if (tabViewService.isWaitingTab()) {
				addMarkers(dataService.getPickLocations());
			} else {
				addMarkers(dataService.getPutLocations());
			}
		}

		/**
		 * Picks the icon from how many orders of each schedule share the location and whether any
		 * of them is selected. Example: two own orders and none from the other driver give
		 * receive_more, or its _click form if either is selected; own and other orders together
		 * always give the both icon.
		 */
		private View buildMarkerIcon(OrderDetailLocation location) {
			int resId = 0;
			boolean selected = false;
			for (OrderDetailChangeCatch odc : location.selfOrderlist) {
				if (odc.selected) {
					selected = true;
					break;
				}
			}
			if (!selected) {
				for (OrderDetailChangeCatch odc : location.otherOrderlist) {
					if (odc.selected) {
						selected = true;
						break;
					}
				}
			}

			if (location.selfOrderlist.size() > 0
					&& location.otherOrderlist.size() > 0) {
				resId = selected ? R.drawable.ic_marker_transfer_both_click
						: R.drawable.ic_marker_transfer_both;
			} else if (location.selfOrderlist.size() > 1) {
				resId = selected ? R.drawable.ic_marker_transfer_receive_more_click
						: R.drawable.ic_marker_transfer_receive_more;
			} else if (location.selfOrderlist.size() == 1) {
				resId = selected ? R.drawable.ic_marker_transfer_receive_click
						: R.drawable.ic_marker_transfer_receive;
			} else if (location.otherOrderlist.size() > 1) {
				resId = selected ? R.drawable.ic_marker_carpooling_more_click
						: R.drawable.ic_marker_carpooling_more;
			} else if (location.otherOrderlist.size() == 1) {
				resId = selected ? R.drawable.ic_marker_carpooling_click
						: R.drawable.ic_marker_carpooling;
			}
			ImageView markerView = new ImageView(activity);
			// Sizes are in pixels; unselected icons use 80% of the selected size (112 x 128
			// against 140 x 160). The params object is the one attached to the view, so changing
			// it afterwards still changes the view.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(140, 160);
			markerView.setLayoutParams(params);
			markerView.setImageDrawable(getResources().getDrawable(resId));
			// unselected markers are drawn smaller
			if (!selected) {
				params.width = 112;
				params.height = 128;
			}
			return markerView;
		}

		/**
		 * Removes every old marker first, then adds one per entry. Keys are the coordinate strings
		 * from DataService, read as latitude then longitude; a key without a comma is skipped, and
		 * a part that is not a number makes Double.valueOf throw.
		 */
		private void addMarkers(
				Map<String, OrderDetailLocation> locations) {
			if (markers != null) {
				for (Marker marker : markers) {
					marker.remove();
				}
				markers.clear();
			}
			forEachEntry(locations,
					new EntryConsumer<String, OrderDetailLocation>() {
						@Override
						public void accept(String k, OrderDetailLocation v) {
							String[] ss = k.split(",");
							if (ss != null && ss.length > 1) {
								Marker marker = aMap.addMarker(new MarkerOptions()
										.position(new LatLng(Double
												.valueOf(ss[0]), Double
												.valueOf(ss[1]))));
								bindMarker(k, v, marker);
								markers.add(marker);
							}
						}
					});
		}

		/**
		 * Redraws the icon from the location's current selection flags and stores the coordinate
		 * key on the marker so a later tap can find the location again.
		 */
		private void bindMarker(final String key,
				final OrderDetailLocation location, final Marker marker) {
			marker.setIcon(BitmapDescriptorFactory.fromView(buildMarkerIcon(location)));
			marker.setObject(key);
			marker.setClickable(true);
		}

		/**
		 * Looks the key up in the current tab's map. A location with more than one order opens a
		 * dialog to choose which to toggle; a location with one order toggles it at once. Every
		 * location holds at least one order, since getOrCreateLocation is called only right before
		 * an order is added.
		 */
		void onMarkerTapped(Marker marker) {
			final String key = (String) marker.getObject();
			Map<String, OrderDetailLocation> locations = tabViewService
					.isWaitingTab() ? dataService.getPickLocations()
					: dataService.getPutLocations();
			final OrderDetailLocation location = locations.get(key);
			if (location.otherOrderlist.size() + location.selfOrderlist.size() > 1) {
				SubmitChangeDialog dialog = new SubmitChangeDialog(activity,
						exchangeOrderPrepare.otherschedule.drivername,
						new SubmitChangeDialog.SubmitListener() {
							// The checked values are indices into the dialog's item lists, which
							// were built in the same order as location.selfOrderlist and
							// location.otherOrderlist, so the same index finds the same order
							// here. Each checked order has its local flag flipped for the icon and
							// its shared pick and put entries flipped through toggleSelected, then
							// the bottom lists and icon are refreshed.
							@Override
							public void onSubmit(List<Integer> checkedSelf,
									List<Integer> checkedOther) {
								for (int i : checkedSelf) {
									OrderDetailChangeCatch odc = location.selfOrderlist
											.get(i);
									odc.selected = !odc.selected;
									dataService.toggleSelected(odc);
									refreshAfterSelect();
									bindMarker(key, location, marker);
								}
								for (int i : checkedOther) {
									OrderDetailChangeCatch odc = location.otherOrderlist
											.get(i);
									odc.selected = !odc.selected;
									dataService.toggleSelected(odc);
									refreshAfterSelect();
									bindMarker(key, location, marker);
								}
							}
						});
				{
					// The dialog receives lists that went through a JSON round trip rather than
					// the location's own list objects.
					String self = JsonUtils.toJson(location.selfOrderlist);
					String other = JsonUtils.toJson(location.otherOrderlist);
					dialog.setItems(JsonUtils.fromJsonList(self,
							new TypeToken<List<OrderDetailChangeCatch>>() {
							}.getType()), JsonUtils.fromJsonList(other,
							new TypeToken<List<OrderDetailChangeCatch>>() {
							}.getType()));
					dialog.show();
				}
			} else {
				// Single-order case: toggleSelected reads only the order's state and code, so
				// flipping the local flag after it gives the same result; the local flag must flip
				// before bindMarker so the icon shows the new selection.
				OrderDetailChangeCatch odcb = (location.selfOrderlist.size() > 0 ? location.selfOrderlist
						: location.otherOrderlist).get(0);
				dataService.toggleSelected(odcb);
				refreshAfterSelect();
				odcb.selected = !odcb.selected;
				bindMarker(key, location, marker);
			}
		}

		/**
		 * Moves the camera to fit every point of the current tab; a null or empty list leaves the
		 * camera where it is. The four padding values are pixels, the last converted from 230dp,
		 * and an IllegalStateException from building the bounds is only logged.
		 */
		public void fitBounds(List<LatLng> latLngs) {
			LatLngBounds.Builder builder = LatLngBounds.builder();
			if (latLngs != null && latLngs.size() != 0) {
				for (LatLng point : latLngs) {
					builder.include(point);
				}
				LatLngBounds bounds;
				try {
					bounds = builder.build();
					aMap.animateCamera(CameraUpdateFactory
							.newLatLngBoundsRect(bounds, 120, 120, 150,
									DisplayUtils.dipToPx(activity, 230)));
				} catch (IllegalStateException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Callback type for forEachEntry, taking each key and value.
	 */
	interface EntryConsumer<K, V> {
		void accept(K k, V v);
	}

	/**
	 * Calls the consumer once per entry in the map's iteration order, which for the HashMaps here
	 * is not insertion order, and returns the iterator it used, already exhausted; callers here
	 * ignore the return value.
	 */
	private <K, V> Iterator<Map.Entry<K, V>> forEachEntry(Map<K, V> map,
			EntryConsumer<K, V> consumer) {
		Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<K, V> entry = iterator.next();
			consumer.accept(entry.getKey(), entry.getValue());
		}
		return iterator;
	}

	/**
	 * Builds the exchange request from the current selection and confirms it with the driver.
	 */
	class ConfirmService extends BaseService {

		TipDialog dialog;

		public ConfirmService(Activity activity) {
			super(activity);
		}

		/**
		 * orderState 0 marks an order from the driver's own schedule and 1 one from the other
		 * schedule, so firstList gets own orders and secondList the other driver's. A put entry
		 * with state 1 is skipped because an order with both coordinates is also in pickOrders
		 * with the same selection and was added there already. Example: own order A, picked up and
		 * dropped off and selected, yields one entry in firstList, not two.
		 */
		private void submitChange() {
			final List<CommitChange> firstList = new ArrayList<CommitChange>();
			final List<CommitChange> secondList = new ArrayList<CommitChange>();
			forEachEntry(dataService.getPickOrders(),
					new EntryConsumer<String, OrderDetailChangeCatch>() {
						@Override
						public void accept(String k, OrderDetailChangeCatch odc) {
							if (odc.selected) {
								if (odc.orderState == 0) {
									firstList.add(new CommitChange(odc.ordercode));
								} else {
									secondList.add(new CommitChange(odc.ordercode));
								}
							}
						}
					});
			forEachEntry(dataService.getPutOrders(),
					new EntryConsumer<String, OrderDetailChangeCatch>() {
						@Override
						public void accept(String k, OrderDetailChangeCatch odc) {
							if (odc.selected && odc.state != 1) {
								if (odc.orderState == 0) {
									firstList.add(new CommitChange(odc.ordercode));
								} else {
									secondList.add(new CommitChange(odc.ordercode));
								}
							}
						}
					});
			// With nothing selected no dialog opens and nothing is sent.
			if (firstList.size() == 0 && secondList.size() == 0){
				MyApplication.showToastOnMainThread("请选择换的订单");
				return;
			}
			// The JSON is built before the dialog shows, so the request carries the selection as
			// it was when the dialog opened.
			final String first = JsonUtils.toJson(firstList);
			final String second = JsonUtils.toJson(secondList);
			dialog = new TipDialog(
					activity,
					"换单申请",
					"确定提交申请？",
					new String[] { "取消", "确认" },
					new View.OnClickListener[] {
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dismissDialog();
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Confirm closes the dialog before sending; on success the
									// activity finishes, on failure a toast shows the server's
									// message.
									dismissDialog();
									submitExchange(first, second);
								}
							} });
			dialog.show();
		}

		private void dismissDialog() {
			dialog.dismiss();
		}
	}

	/**
	 * Holds the orders and their selection flags. pickOrders and putOrders are the source of the
	 * selection; the OrderDetailChangeCatch objects in the location maps are separate ones rebuilt
	 * from them for the markers.
	 */
	class DataService extends BaseService {

		int waitTakeCount = 0;
		int waitPutCount = 0;

		Map<String, OrderDetailChangeCatch> pickOrders = new HashMap<String, OrderDetailChangeCatch>();
		Map<String, OrderDetailChangeCatch> putOrders = new HashMap<String, OrderDetailChangeCatch>();

		/**
		 * One point per order shown on the current tab, used to fit the camera; several orders at
		 * one coordinate add the same point more than once.
		 */
		List<LatLng> latLngs = new ArrayList<LatLng>();

		/**
		 * Selected orders split by schedule, refilled by collectSelected and read by the bottom
		 * lists.
		 */
		List<OrderDetailChangeCatch> selectedSelfOrders = new ArrayList<OrderDetailChangeCatch>();
		List<OrderDetailChangeCatch> selectedOtherOrders = new ArrayList<OrderDetailChangeCatch>();

		/**
		 * Orders grouped by coordinate string for the markers; buildLocations fills only the map
		 * for the current tab.
		 */
		Map<String, OrderDetailLocation> pickLocations = new HashMap<String, OrderDetailLocation>();
		Map<String, OrderDetailLocation> putLocations = new HashMap<String, OrderDetailLocation>();

		public DataService(Activity activity) {
			super(activity);
		}

		/**
		 * Rebuilds the current tab's location map from the server data, copying each order's
		 * selected flag from pickOrders or putOrders. It expects loadOrders to have run, since a
		 * missing entry there makes get return null. state 0 means only a start coordinate, 1 both
		 * and 2 only an end coordinate; on the pick tab the start is known to be present, so state
		 * is 0 or 1, and on the put tab 1 or 2.
		 */
		private void buildLocations(ExchangeOrderPrepare pre) {
			pickLocations.clear();
			putLocations.clear();
			latLngs.clear();
			List<OrderDetailChange> selfOrders = pre.selfschedule.orderlist;
			List<OrderDetailChange> otherOrders = pre.otherschedule.orderlist;
			for (int i = 0; i < selfOrders.size(); i++) {
				OrderDetailChange odc = selfOrders.get(i);
				if (!StringUtils.isNullOrEmpty(odc.startcoordinate)
						&& tabViewService.isWaitingTab()) {
					OrderDetailLocation location = getOrCreateLocation(
							pickLocations, odc.startcoordinate);
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.selected = pickOrders.get(odc.ordercode).selected;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 0
							: 1;
					temp.orderState = 0;
					location.selfOrderlist.add(temp);
					// The coordinate string is split again for the camera bounds; its first part
					// is used as latitude, matching how marker keys are read.
					latLngs.add(new LatLng(Double.valueOf(odc.startcoordinate
							.split(",")[0]), Double.valueOf(odc.startcoordinate
							.split(",")[1])));
				}
				if (!StringUtils.isNullOrEmpty(odc.endcoordinate)
						&& tabViewService.isSentTab()) {
					OrderDetailLocation location = getOrCreateLocation(
							putLocations, odc.endcoordinate);
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.selected = putOrders.get(odc.ordercode).selected;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 2
							: 1;
					temp.orderState = 0;
					location.selfOrderlist.add(temp);
					latLngs.add(new LatLng(Double.valueOf(odc.endcoordinate
							.split(",")[0]), Double.valueOf(odc.endcoordinate
							.split(",")[1])));
				}
			}
			for (int i = 0; i < otherOrders.size(); i++) {
				OrderDetailChange odc = otherOrders.get(i);
				if (!StringUtils.isNullOrEmpty(odc.startcoordinate)
						&& tabViewService.isWaitingTab()) {
					OrderDetailLocation location = getOrCreateLocation(
							pickLocations, odc.startcoordinate);
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.selected = pickOrders.get(odc.ordercode).selected;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 0
							: 1;
					temp.orderState = 1;
					location.otherOrderlist.add(temp);
					latLngs.add(new LatLng(Double.valueOf(odc.startcoordinate
							.split(",")[0]), Double.valueOf(odc.startcoordinate
							.split(",")[1])));
				}
				if (!StringUtils.isNullOrEmpty(odc.endcoordinate)
						&& tabViewService.isSentTab()) {
					OrderDetailLocation location = getOrCreateLocation(
							putLocations, odc.endcoordinate);
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.selected = putOrders.get(odc.ordercode).selected;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 2
							: 1;
					temp.orderState = 1;
					location.otherOrderlist.add(temp);
					latLngs.add(new LatLng(Double.valueOf(odc.endcoordinate
							.split(",")[0]), Double.valueOf(odc.endcoordinate
							.split(",")[1])));
				}
			}
		}

		/**
		 * Builds the OrderDetailChangeCatch form of an order by serializing it to JSON and parsing
		 * that as OrderDetailChangeCatch.
		 */
		OrderDetailChangeCatch toChangeCatch(OrderDetailChange oc) {
			return JsonUtils.fromJson(JsonUtils.toJson(oc),
					OrderDetailChangeCatch.class);
		}

		List<LatLng> getLatLngs() {
			return latLngs;
		}

		/**
		 * Returns the group for a coordinate key, creating and storing an empty one on first use,
		 * so orders with equal coordinate strings share one marker.
		 */
		OrderDetailLocation getOrCreateLocation(
				Map<String, OrderDetailLocation> locs, String key) {
			OrderDetailLocation result = locs.get(key);
			if (result == null) {
				result = new OrderDetailLocation();
				locs.put(key, result);
			}
			return result;
		}

		List<OrderDetailChangeCatch> getSelectedOtherOrders() {
			return selectedOtherOrders;
		}

		int getWaitTakeCount() {
			return waitTakeCount;
		}

		Map<String, OrderDetailLocation> getPickLocations() {
			return pickLocations;
		}

		Map<String, OrderDetailChangeCatch> getPickOrders() {
			return pickOrders;
		}

		List<OrderDetailChangeCatch> getSelectedSelfOrders() {
			return selectedSelfOrders;
		}

		int getWaitPutCount() {
			return waitPutCount;
		}

		/**
		 * 地图收接送边
		 */
		Map<String, OrderDetailLocation> getPutLocations() {
			return putLocations;
		}

		Map<String, OrderDetailChangeCatch> getPutOrders() {
			return putOrders;
		}

		/**
		 * Flips the shared flags by state: 0 flips only the pick entry, 2 only the put entry, and
		 * 1 flips both, keeping an order with both coordinates equally selected on both tabs; any
		 * other state does nothing. Example: order B has state 1 and both flags false; one tap on
		 * either tab sets both to true. Only state and ordercode are read, not the caller's
		 * selected flag.
		 */
		void toggleSelected(OrderDetailChangeCatch changeOrder) {
			switch (changeOrder.state) {
			case 0:
				pickOrders.get(changeOrder.ordercode).selected = !pickOrders
						.get(changeOrder.ordercode).selected;
				break;
			case 1:
				pickOrders.get(changeOrder.ordercode).selected = !pickOrders
						.get(changeOrder.ordercode).selected;
				putOrders.get(changeOrder.ordercode).selected = !putOrders
						.get(changeOrder.ordercode).selected;
				break;
			case 2:
				putOrders.get(changeOrder.ordercode).selected = !putOrders
						.get(changeOrder.ordercode).selected;
				break;
			}
		}

		/**
		 * Fills pickOrders and putOrders from the server data, one entry per side that has a
		 * coordinate, and counts the entries for the tab labels. An order with both coordinates
		 * gets two separate objects, one per map, each with state 1. Entries are keyed by order
		 * code, so a repeated code replaces the earlier entry while the count still grows.
		 */
		void loadOrders(ExchangeOrderPrepare pre) {
			List<OrderDetailChange> selfOrders = pre.selfschedule.orderlist;
			List<OrderDetailChange> otherOrders = pre.otherschedule.orderlist;
			for (int i = 0; i < selfOrders.size(); i++) {
				OrderDetailChange odc = selfOrders.get(i);
				if (!StringUtils.isNullOrEmpty(odc.startcoordinate)) {
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.orderState = 0;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 0
							: 1;
					pickOrders.put(odc.ordercode, temp);
					waitTakeCount++;
				}
				if (!StringUtils.isNullOrEmpty(odc.endcoordinate)) {
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.orderState = 0;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 2
							: 1;
					putOrders.put(odc.ordercode, temp);
					waitPutCount++;
				}
			}
			for (int i = 0; i < otherOrders.size(); i++) {
				OrderDetailChange odc = otherOrders.get(i);
				if (!StringUtils.isNullOrEmpty(odc.startcoordinate)) {
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.orderState = 1;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 0
							: 1;
					pickOrders.put(odc.ordercode, temp);
					waitTakeCount++;
				}
				if (!StringUtils.isNullOrEmpty(odc.endcoordinate)) {
					OrderDetailChangeCatch temp = toChangeCatch(odc);
					temp.orderState = 1;
					temp.state = StringUtils.isNullOrEmpty(odc.startcoordinate)
							|| StringUtils.isNullOrEmpty(odc.endcoordinate) ? 2
							: 1;
					putOrders.put(odc.ordercode, temp);
					waitPutCount++;
				}
			}
		}

		/**
		 * 把所有选中的元素放入两个集合 （selectedSelfOrders,selectedOtherOrders）
		 */
		void collectSelected() {
			// Gathers selected entries from both maps into two maps keyed by order code, so an
			// order selected on both sides appears once, the put entry replacing the pick entry.
			// The resulting order follows HashMap iteration, not the order of the server data.
			selectedSelfOrders.clear();
			selectedOtherOrders.clear();
			final Map<String, OrderDetailChangeCatch> normalSelected = new HashMap<String, OrderDetailChangeCatch>();
			final Map<String, OrderDetailChangeCatch> otherSelected = new HashMap<String, OrderDetailChangeCatch>();
			forEachEntry(pickOrders,
					new EntryConsumer<String, OrderDetailChangeCatch>() {
						@Override
						public void accept(String k, OrderDetailChangeCatch odc) {
							if (odc.selected) {
								if (odc.orderState == 0) {
									normalSelected.put(k, odc);
								} else {
									otherSelected.put(k, odc);
								}
							}
						}
					});
			forEachEntry(putOrders,
					new EntryConsumer<String, OrderDetailChangeCatch>() {
						@Override
						public void accept(String k, OrderDetailChangeCatch odc) {
							if (odc.selected) {
								if (odc.orderState == 0) {
									normalSelected.put(k, odc);
								} else {
									otherSelected.put(k, odc);
								}
							}
						}
					});
			for (Map.Entry<String, OrderDetailChangeCatch> entry : normalSelected
					.entrySet()) {
				selectedSelfOrders.add(entry.getValue());
			}
			for (Map.Entry<String, OrderDetailChangeCatch> entry : otherSelected
					.entrySet()) {
				selectedOtherOrders.add(entry.getValue());
			}
		}
	}

	/**
	 * Tracks the shown tab as the string "0" or "1" and redraws the tab headers and the map when
	 * it is set.
	 */
	class TabViewService extends BaseService {

		private String currentTab = "0";

		public TabViewService(Activity activity) {
			super(activity);
		}

		public boolean isWaitingTab() {
			return "0".equals(currentTab);
		}

		public boolean isSentTab() {
			return "1".equals(currentTab);
		}

		/**
		 * Only 0 and 1 change the tab; other indices are ignored. Each valid call refreshes, even
		 * when that tab is already shown.
		 */
		public void selectTab(int index) {
			switch (index) {
			case 0:
				currentTab = "0";
				refreshTabs();
				break;
			case 1:
				currentTab = "1";
				refreshTabs();
				break;
			}
		}

		void refreshTabs() {
			boolean result = "0".equals(currentTab);
			tv_waiting.setTextColor(ColorUtils.getColorRes(mContext,
					result ? R.color.colorAccent : R.color.black));
			tv_sent.setTextColor(ColorUtils.getColorRes(mContext,
					result ? R.color.black : R.color.colorAccent));
			tv_such_type.setVisibility(result ? View.VISIBLE : View.GONE);
			tv_received_type.setVisibility(result ? View.GONE : View.VISIBLE);
			// Before the server data arrives only the header styling changes; afterwards the
			// location map, markers and camera are rebuilt in that order, since markers and bounds
			// read what buildLocations just filled.
			if (exchangeOrderPrepare == null) {
				return;
			}
			dataService.buildLocations(exchangeOrderPrepare);
			markViewService.refreshMarkers();
			markViewService.fitBounds(dataService.getLatLngs());
		}
	}

	/**
	 * Gives each helper the activity it works for, used as the Context for views, dialogs and
	 * resources.
	 */
	abstract class BaseService {
		Activity activity;

		public BaseService(Activity activity) {
			this.activity = activity;
		}
	}

	private void initData() {
		Intent intent = getIntent();
		tenantcode = intent.getStringExtra("tenantcode");
		selfschedulecode = intent.getStringExtra("selfschedulecode");
		origindepartdate = intent.getStringExtra("origindepartdate");
		otherschedulecode = intent.getStringExtra("otherschedulecode");
		
		// Creating the helpers only stores the activity, except BottomViewService, which also
		// computes its box heights from the screen size.
		confirmSevice = new ConfirmService(this);
		tabViewService = new TabViewService(this);
		dataService = new DataService(this);
		bottomViewService = new BottomViewService(this);
		markViewService = new MarkViewService(this);
	}

	private void initView() {
		
		// Until the server data loads, the tab counts come from the optional waittakenum and
		// waitputnum extras, defaulting to 0.
		waittakenum = "0";
		waitputnum = "0";
		if (getIntent().hasExtra("waittakenum")){
			waittakenum = getIntent().getStringExtra("waittakenum");
		}if (getIntent().hasExtra("waitputnum")){
			waitputnum = getIntent().getStringExtra("waitputnum");
		}
		
		tv_waiting.setText("接("+waittakenum+")单");
		tv_sent.setText("送("+waitputnum+")单");
	}

	private void loadExchangePrepare() {
		// Fetches both schedules' orders; success stores the response and fills the views, while
		// failure only shows the server's message and leaves the map without markers.
		DriverApi.getInstance().prepareExchangeOrder(tenantcode, selfschedulecode, origindepartdate, otherschedulecode,
				new ResultHandler<ExchangeOrderPrepare>() {

					@Override
					protected void handleSuccessMessage(ExchangeOrderPrepare result) {
						exchangeOrderPrepare = result;
						refreshViews();
					}

					@Override
					protected void handleFailMessage(String content) {
						MyApplication.showToastOnMainThread(content);
					}
				});
	}

	private void refreshViews() {
		// The order maps are filled first, since the tab counts and the buildLocations call inside
		// refreshTabs depend on them; null schedule fields show as empty text.
		dataService.loadOrders(exchangeOrderPrepare);
		tv_waiting.setText("接(" + dataService.getWaitTakeCount() + "单)");
		tv_sent.setText("送(" + dataService.getWaitPutCount() + "单)");
		tv_self_order.setText("我的订单(0)");
		tv_other_order.setText(exchangeOrderPrepare.otherschedule.drivername+"的订单(0)");
		tv_self_date.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.schedulecode));
		tv_self_time.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.origindeparttime));
		tv_self_vehicleno.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.selfschedule.vehicleno));
		tv_other_date.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.schedulecode));
		tv_other_time.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.origindeparttime));
		tv_other_vehicleno.setText(StringUtils.nullToEmpty(exchangeOrderPrepare.otherschedule.vehicleno));
		tabViewService.refreshTabs();
	}

	private void initMap(Bundle savedInstanceState) {
		// Sets up the map with the custom style, no own-location layer, no traffic and no tilt
		// gestures, and registers this activity for marker clicks and info windows. Any exception
		// here is only logged, which can leave aMap unset.
		try {
			mMapView = (MapView) findViewById(R.id.map);
			mMapView.onCreate(savedInstanceState);
			aMap = mMapView.getMap();
			LocationMapUtils.applyCustomStyle(this, aMap);
			aMap.setMyLocationEnabled(false);
			UiSettings uiSettings = aMap.getUiSettings();
			aMap.setOnMarkerClickListener(this);
			aMap.setInfoWindowAdapter(this);
			uiSettings.setTiltGesturesEnabled(false);
			aMap.setTrafficEnabled(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void finishPage() { finish();}

	private void submitExchange(String first, String second) {
		DriverApi.getInstance().createExchangeOrder(tenantcode, selfschedulecode, origindepartdate, otherschedulecode, first, second,
				new ResultHandler<String>() {
					@Override
					protected void handleSuccessMessage(String result) {
						finish();
					}

					@Override
					protected void handleFailMessage(String content) {
						MyApplication.showToastOnMainThread(content);
					}
				});
	}

	/**
	 * Every selection change runs through here so the selected lists are rebuilt from the shared
	 * maps before the bottom lists read them.
	 */
	private void refreshAfterSelect() {
		dataService.collectSelected();
		bottomViewService.refresh();
	}

	/**
	 * Returning true tells AMap the click is handled, so its default marker-click behaviour does
	 * not run.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		markViewService.onMarkerTapped(marker);
		return true;
	}

	@Override
	public void onMyLocationChange(Location location) {
		String msg = new StringBuilder("weizhi:")
				.append(location.getLatitude()).append(",")
				.append(location.getLongitude()).toString();
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
}
