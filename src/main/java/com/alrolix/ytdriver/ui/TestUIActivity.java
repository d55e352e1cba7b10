/*
 * Shows a test screen whose list rows jump straight into many of the app's screens, web pages,
 * dialogs, the payment flow and small device checks. initData2 calls initView, which builds the
 * label list, binds it to the ListView and routes every tap through handleMenuItem. handleMenuItem
 * turns the tapped position back into its label and switches on that text, so the list order and
 * the case labels must agree. The label list, tv_show, the popup fields and the startIntent
 * launcher are shared across the methods; initView must run before any tap.
 */
package com.alrolix.ytdriver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import cn.alrolix.driver.bus.ui.DrivingRouteListActivity;
import cn.alrolix.driver.bus.ui.FaceCollectActivity;
import cn.alrolix.driver.bus.ui.ScanActivity;

import com.baidu.aip.fl.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.UpdataInfo;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.AvatarFloatView;
import com.alrolix.ytdriver.app.view.BaseFloatView;
import com.alrolix.ytdriver.app.view.FloatManager;
import com.alrolix.ytdriver.app.view.UpdateDialog;
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketScheduleTaskActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketSelectScheduleActivity;
import com.alrolix.ytdriver.handsale.ui.ChoosePointActivity;
import com.alrolix.ytdriver.handsale.ui.NonterNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ReachPlaceActivity;
import com.alrolix.ytdriver.handsale.ui.RealNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ScanPayActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;
import com.alrolix.ytdriver.handsale.ui.SellCheckTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.SellIndexActivity;
import com.alrolix.ytdriver.handsale.ui.SellTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.StartPlaceActivity;
import com.alrolix.ytdriver.manage.ui.AirInfoActivity;
import com.alrolix.ytdriver.manage.ui.BCOrderStageActivity;
import com.alrolix.ytdriver.manage.ui.BCTaskStageActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDriverMapNavigateActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDriverScanMoneyCodeActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDriverTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.ChoiceStationToCheckTicketPassengerActivity;
import com.alrolix.ytdriver.manage.ui.ChoiceStationToPickUpPassengerActivity;
import com.alrolix.ytdriver.manage.ui.DriverCarpoolNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.DriverNavigateToCustomerActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskConditionsActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskListActivity;
import com.alrolix.ytdriver.manage.ui.DriverScanMoneyCodeActivity;
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.alrolix.ytdriver.manage.ui.DriverStatisticsActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.alrolix.ytdriver.manage.ui.EnergyManageActivity;
import com.alrolix.ytdriver.manage.ui.InputCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.OrderListActivity;
import com.alrolix.ytdriver.manage.ui.PackageConfirmPickActivity;
import com.alrolix.ytdriver.manage.ui.PackageConfirmSendEndActivity;
import com.alrolix.ytdriver.manage.ui.PackageScanOrderActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.manage.ui.PickSendOrderDetailsActivity;
import com.alrolix.ytdriver.manage.ui.PickSendTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.QRCodeCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.QRCodePayTicketActivity;
import com.alrolix.ytdriver.manage.ui.RepairManageActivity;
import com.alrolix.ytdriver.manage.ui.SaleAndCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToCheckInActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToDepartActivity;
import com.alrolix.ytdriver.manage.ui.SideslipToDeleteActiviry;
import com.alrolix.ytdriver.manage.ui.SubmitApplicationActivity;
import com.alrolix.ytdriver.manage.ui.TrafficManageActivity;
import com.alrolix.ytdriver.manage.ui.UpLoadPicActivity;
import com.alrolix.ytdriver.user.ui.ChangePasswordActivity;
import com.alrolix.ytdriver.user.ui.ChangePhoneActivity;
import com.alrolix.ytdriver.user.ui.SetNewPasswordActivity;
import com.alrolix.ytdriver.user.ui.SettingActivity;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;
import com.alrolix.ytdriver.user.ui.UserSelfActivity;
import com.alrolix.ytdriver.user.ui.VerifyIdentityActivity;
import com.alrolix.ytdriver.user.ui.VerifyPhoneActivity;
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionActivity;
import com.alrolix.ytdriver.ralvator.kt.DriverBoardSearchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanFilterActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanSearchRouteActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanSearchScheduleActivity;
import com.alrolix.ytdriver.ralvator.kt.VehicleBoardSearchVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.BatchOperationActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskForSelectOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerLineActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerMapActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerScheduleActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerStationActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseVehiclePositionConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.DriverBoardActivity;
import com.alrolix.ytdriver.ralvator.ui.DriverBoardFilterActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseDriverActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskListActivity;
import com.alrolix.ytdriver.ralvator.ui.SeeAllVehicleMapActivity;
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity;
import com.alrolix.ytdriver.ralvator.ui.VehicleBoardActivity;
import com.alrolix.ytdriver.ralvator.ui.VehicleBoardFilterActivity;
import com.hmy.bubble.BubblePopup;
import com.noober.background.view.BLTextView;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.util.AppPayBuilder;
import com.test.TestMqttActivity;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.device.NetUtil;

import picker.ListPickerCallback;
import picker.ListPickerDialog;

import popup.PopupDialog;

import app.tts.VoicePlayer;

/**
 * 测试列表页面
 */
public class TestUIActivity extends BaseTranslucentActivity {
	/**
	 * Receives the menu adapter and click listener in initView, so it must already point at the
	 * list view by then.
	 */
	private ListView lv_ui;
	/**
	 * Rebuilt on every "时间选择" tap; the field keeps only the most recent picker.
	 */
	TimePickerView timePickerView;
	/**
	 * Shows the current base URL after initView, then the time picked in the time picker;
	 * showRemarkPopup also anchors its bubble to it.
	 */
	private TextView tv_show;
	/**
	 * Holds the QR-code popup so the close icon's listener can dismiss it; each showQrCodeDialog
	 * call replaces it.
	 */
	private PopupDialog popWindow;
	/**
	 * Created on first use and then reused, so repeated "测试下载" taps show the same dialog object.
	 */
	private UpdateDialog updateDialog;
	/**
	 * The launcher is registered as a field initializer because AndroidX only accepts
	 * registerForActivityResult before the activity reaches STARTED. The custom registry's
	 * onLaunch writes a log line, then starts the intent through the activity's own registry and
	 * hands its result back to this launcher.
	 */
	ActivityResultLauncher<Intent> startIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultRegistry() {
		@Override
		public <I, O> void onLaunch(int requestCode, @NonNull ActivityResultContract<I, O> contract, I input, @Nullable ActivityOptionsCompat options) {
			// Logs the request code, the contract and the launch bounds; options may be null, so
			// the bounds are read only when options exist.
			LogUtil.d("Intent跳转", "requestCode:" + requestCode + "contract:" + contract.toString() + "options:" + (options != null ? options.getLaunchBounds() : null));
			// Registers the contract on the activity's real registry and launches it at once; the
			// result lambda passes the outcome back through this custom registry's dispatchResult
			// with the original requestCode, and that is what delivers it to the callback below.
			getActivityResultRegistry().register("Intent跳转", contract, result -> dispatchResult(requestCode, result)).launch(input, options);
		}
	}, result -> {
		// Final result callback for startIntent: it only logs the result code and the returned
		// Intent, which may be null when the target screen sets no data.
		LogUtil.d("Intent跳转", "code:" + result.getResultCode() + "data:" + result.getData());
	});
	private int totalLength = 0;

	/**
	 * Reached only from the "气泡" case. It shows a bubble with a long fixed remark above tv_show,
	 * so tv_show must already be laid out.
	 */
	private void showRemarkPopup() {
		// The cast needs the root view of item_seat_store to be a TextView; any other root would
		// throw ClassCastException here.
		TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_seat_store, null);
		textView.setTextColor(ColorUtils.parseColor("#ffffff"));
		textView.setText("备注：一二三四五六七八九九八七六五四三二一一二三四五六七八九一二三四五六七八九九八七六五四三二一一二三四五六七八九");
		// 在 tv_show 上弹出气泡
		BubblePopup bubble = new BubblePopup.Builder(mContext).setContentView(textView)
				.setShadow(Color.parseColor("#80000000"), 20)
				.setBubble(true, 5, Color.BLACK, Color.WHITE, Color.WHITE)
				.setArrow(30, 20, 0.9F)
				.setGravity(Gravity.TOP).build();
		// Anchors the bubble to tv_show with an offset of -30; Gravity.TOP, set in the builder,
		// places it above the anchor.
		bubble.show(tv_show, -30);
	}

	/**
	 * Fills a fixed UpdataInfo with sample values and hands it to UpdateDialog.show; the dialog
	 * draws everything it displays from this entity.
	 */
	private void showUpdateDialog(){
		// Lazy creation keeps one dialog for the activity's lifetime instead of a new one per tap.
		if(updateDialog == null){
			updateDialog = new UpdateDialog(mContext);
		}
		UpdataInfo entity = new UpdataInfo();
		entity.update="2";
		entity.des = "欢迎下载更新最新版本，体验更美好";
		entity.url = "http://gdown.baidu.com/data/wisegame/9fdb4b60017e5bf9/baidushoujizhushou_16798097.apk";
		// Each call builds a fresh UpdataInfo, so the reused dialog always gets the same sample
		// values.
		updateDialog.show(entity);
	}

	/**
	 * Sends a pay-way code and its parameter string to AppPayBuilder and reports the outcome as a
	 * toast. payWay picks the channel inside the pay library, and tokenInfo must be in the format
	 * that channel expects.
	 */
	private void startPay(int payWay,String tokenInfo){
		AppPayBuilder appPayBuilder = new AppPayBuilder(mContext);
		// Each callback first calls the AppPayBack super method, so any default handling in the
		// base class still runs, then shows its own toast.
		appPayBuilder.setPayWay(payWay).setPayParam(tokenInfo).setCallback(new AppPayBack() {
			@Override
			public void payCancel() {
				super.payCancel();
				MyApplication.showToastOnMainThread("支付取消");
			}

			@Override
			public void payFail(String code) {
				super.payFail(code);
				// Adds the failure code from the pay library to the toast, so a failed payment
				// shows that code next to "支付失败".
				MyApplication.showToastOnMainThread("支付失败：" + code);
			}

			@Override
			public void paySuccess() {
				super.paySuccess();
				MyApplication.showToastOnMainThread("支付成功");
			}
		}).toPay();
	}

	/**
	 * Order matters here: setContentView runs before the adapter and listener are bound, and
	 * menuStrings is filled before the adapter wraps it, so the adapter and handleMenuItem read
	 * the same list.
	 */
	private void initView() {
		setTitle("测试列表");
		setContentView(R.layout.activity_test_ui);
		// Stored in a field because handleMenuItem later maps a tapped position back to its label
		// through this same list.
		menuStrings = buildMenuItems();
		// Each row uses R.layout.item_flight and shows its string as is.
		lv_ui.setAdapter(new ArrayAdapter<>(this, R.layout.item_flight, menuStrings));
		lv_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any exception thrown while handling a row is printed rather than leaving the
				// click callback, so one failing entry does not stop the rest of the list from
				// working.
				try {
					handleMenuItem(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Shows the active base URL, for example "当前环境是" then a line break and the URL in
		// brackets, so the tester can see which backend the requests go to.
		tv_show.setText("当前环境是\n(" + ApiUrls.baseUrl + "）");
	}

	/**
	 * Shared between initView and handleMenuItem; position n in this list decides which switch
	 * case runs for row n.
	 */
	List<String> menuStrings;

	/**
	 * Row labels are also the switch keys in handleMenuItem, so a label must match its case text
	 * exactly, character for character, or the tap falls through to default and does nothing.
	 */
	private List<String> buildMenuItems() {
		List<String> items = new ArrayList<>();
		// The numbered trailing comments give each row's list position; rows from
		// "RxActivityResult跳转" on are unnumbered but continue at 33.
		items.add("切换环境");//0
		items.add("汽车票-行车路单");//1
		items.add("汽车票-预报班列表");//2
		items.add("报班-选择班次");//3
		items.add("上传图片");//4
		items.add("小件扫码");//5
		items.add("通用扫码");//6
		items.add("我的运量单");//7
		items.add("确认取件信息");//8
		items.add("确认送达");//9
		items.add("接驳调度");//10
		items.add("专班线-未支付订单");//11
		items.add("拼车-未支付订单");//12
		items.add("APP支付-司机代付");//13
		items.add("MQTT");//14
		items.add("时间选择");//15
		items.add("我的任务");//16
		items.add("接送服务地图");//17
		items.add("测试语音");//18
		items.add("调度接/送客任务详情");//19
		items.add("新增编辑客任务-接送");//20
		items.add("接驳-车辆位置筛选条件");//21
		items.add("司机接/送客任务详情");//22
		items.add("司机-接驳任务列表");//23
		items.add("选择日期");//24
		items.add("拼车司机导航");//25
		items.add("司机任务详情");//26
		items.add("调度-企业接驳");//27
		items.add("司机-接驳任务");//28
		items.add("三方分配");//29
		items.add("城际拼车");//30
		items.add("重新登录提示");//31
		items.add("Intent跳转");//32
		items.add("RxActivityResult跳转");
		items.add("网络状态获取");
		items.add("二维码弹框");
		items.add("悬浮View");
		// Second "切换环境" row, at position 37; it matches the same case as position 0, so both rows
		// open the same environment picker.
		items.add("切换环境");
		items.add("提交申请");
		items.add("人脸采集");
		return items;
	}

	/**
	 * Overrides the base activity's data hook; all of this screen's setup goes through initView.
	 */
	@Override
	public void initData2(Bundle savedInstanceState) {
		initView();
	}

	/**
	 * Callback for the "RxActivityResult跳转" case: logs the returned Intent's data URI. It calls
	 * data.getData() directly, so it expects a non-null Intent.
	 */
	private static Unit logIntentData(Intent data) {
		LogUtil.d("Intent跳转", "data:" + data.getData());
		return null;
	}

	/**
	 * Formats the picked time with pattern "HH时mm分"; picking 6:00 gives "06时00分" in tv_show.
	 */
	private void onTimeSelected(Date date, View view) {
		tv_show.setText(DateUtils.formatDate(date, "HH时mm分"));
	}

	/**
	 * Dismisses the chooser first and then starts payment with pay-way code 6 and a fixed
	 * parameter string for that channel.
	 */
	private void onWechatPayClick(PopupDialog popupDialog, View view) {
		popupDialog.dismiss();
		startPay(6,"{'appId':'YOUR_WECHAT_APP_ID','timeStamp':'1636964397','nonceStr':'3h7csl6wvq','packageValue':'prepay_id=wx15161957923873e90faf62bae6f8200000','sign':'9D6173F30B6398173F29764CF668EC69','partnerId':'YOUR_WECHAT_PARTNER_ID','prepayId':'wx15161957923873e90faf62bae6f8200000'}");
	}

	/**
	 * Same flow as the other pay button but with pay-way code 1 and a URL-encoded parameter
	 * string.
	 */
	private void onAlipayClick(PopupDialog popupDialog, View view) {
		popupDialog.dismiss();
		startPay(1,"partner%3D%22YOUR_ALIPAY_PARTNER_ID%22%26seller%3D%22YOUR_ALIPAY_PARTNER_ID%22%26out_trade_no%3D%2210000120211115161903057854%22%26subject%3D%22%E6%B1%BD%E8%BD%A6%E7%A5%A8%22%26body%3D%22%E6%B1%BD%E8%BD%A6%E7%A5%A8%22%26total_fee%3D%220.01%22%26notify_url%3D%22https%3A%2F%2Fpay.example%2Fpaysuccess%2F10000120211115161903057854%2F76%2FaHR0cDovLzE5Mi4xNjguMy45NDoyMjMyMi9uZWltZW5nZ3UvdGlja2V0L25vdGlmeVJlc3VsdC84MTcxMTIxMjAyMC83Ni9mZTJmMmViNjEzLzA%2Ff67e2035ba%22%26sign%3D%22oHOAoyh1nJAMGvcAUvIWJ0QH0K1S2jJLyxKp0%252Bc2PgrdXK92Mfng7ojKQfzuJx4QZKxyzQOmpIZGs0x0y7cpTA4QzwL3yCHR3X9xae%252Byt0OtA926957s3YgPPV616EnsgL0%252BHJbffpNr%252BLtNBFUzMwqNeGEIDqk1TJzfGpFDJBw%253D%22%26sign_type%3D%22RSA%22");
	}

	/**
	 * Static because it only needs the dialog passed in; it closes the chooser without starting
	 * any payment.
	 */
	private static void onPayCancelClick(PopupDialog popupDialog, View view) {
		popupDialog.dismiss();
	}

	/**
	 * The popup is built and shown before its buttons are wired. The lambdas capture
	 * payPopupDialog, so each handler closes this exact instance.
	 */
	private void showPaymentPopup() {
		View paymentView = View.inflate(mContext, R.layout.poapup_choose_view, null);
		PopupDialog payPopupDialog = new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopUp).setCancelable(true)
				.setContentView(paymentView).build();
		payPopupDialog.show();
		// The three ids must exist in poapup_choose_view; findViewById would return null for a
		// missing one and setOnClickListener would throw.
		paymentView.findViewById(R.id.tv_wechat).setOnClickListener(v -> onWechatPayClick(payPopupDialog, v));
		paymentView.findViewById(R.id.tv_alipay).setOnClickListener(v -> onAlipayClick(payPopupDialog, v));
		paymentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onPayCancelClick(payPopupDialog, v));
	}

	/**
	 * Shows an input dialog whose confirm button saves a trimmed serial number to AppPreferences.
	 * A blank entry keeps the dialog open with a warning.
	 */
	private void showSerialNumberDialog() {
		View dialogView = View.inflate(this, R.layout.dialog_custom_view, null);
		EditText inputEdit = dialogView.findViewById(R.id.et_input);
		BLTextView conformTv = dialogView.findViewById(R.id.tv_dialog_sure);
		final PopupDialog dialog = new PopupDialog.Builder(this).setStyle(PopupDialog.PopupStyle.PopAlert).setTitle("设置序列号").setCancelable(true)
				.setShowDivider(true).setContentView(dialogView).build();
		dialog.show();
		conformTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first makes an entry of only spaces count as empty, so "   " triggers
				// the warning and returns without saving or dismissing.
				if (StringUtils.isNullOrEmpty(inputEdit.getText().toString().trim())) {
					MyApplication.showToastOnMainThread("序列号为空，请输入序列号");
					return;
				}
				// 保存输入的用户序列号
				AppPreferences.getInstance().setSerialInput(inputEdit.getText().toString().trim());
				// The toast says a restart is needed; this method only saves the value and does
				// not apply it.
				MyApplication.showToastOnMainThread("保存成功，请重启应用生效");
				// Dismissed only on the success path, so an empty entry leaves the dialog open for
				// another try.
				dialog.dismiss();
			}
		});
	}


	/**
	 * Loads a remote image into the QR-code dialog with Glide and shows it as an alert-style
	 * popup; the cancel icon closes it.
	 */
	private void showQrCodeDialog() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.dialog_order_qrcode, null, false);
		ImageView img = view.findViewById(R.id.iv_qrcode);
		ImageView cancleImg = view.findViewById(R.id.iv_cancel);
		Glide.with(mContext)
				.load("https://ts1.cn.mm.bing.net/th/id/R-C.c966600f8e5c81b0994f7115f25530f2?rik=DrghUU3uW5Mllg&riu=http%3a%2f%2fimg.crcz.com%2fallimg%2f202003%2f17%2f1584410857116573.jpg&ehk=McwarbA8EPoWOBfdP%2fwWKb84VSzv1wEwLtBvuuPtbs8%3d&risl=&pid=ImgRaw&r=0")
				.into(img);
		// The listener reads popWindow when clicked, not when set, so it works even though the
		// field is assigned below; it closes whichever popup the field holds at click time.
		cancleImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popWindow.dismiss();
			}
		});
		// Cancelable, so a back press or tap outside also closes it besides the cancel icon.
		popWindow = new PopupDialog.Builder(mContext)
				.setStyle(PopupDialog.PopupStyle.PopAlert)
				.setShowDivider(false)
				.setContentView(view)
				.setCancelable(true)
				.build();
		popWindow.show();
	}

	/**
	 * Hides the floating view before the framework pause runs, so a view added through "悬浮View"
	 * does not stay visible over other screens after leaving this one.
	 */
	@Override
	protected void onPause() {
		FloatManager.INSTANCE.hide();
		super.onPause();
	}

	/**
	 * Maps a row position to its label and switches on the label text instead of the position.
	 * Reordering rows therefore needs no change here, but renaming one does.
	 */
	private void handleMenuItem(int position) {
		String string;
		// menuStrings.get throws when the position is out of range or the list is null; the catch
		// below then picks a fallback label.
		try {
			string = menuStrings.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback label: a bad position opens the login screen instead of doing nothing.
			string = "登录";
		}
		// Java switches on a String by equals, so only an exact label match selects a case. Labels
		// missing from buildMenuItems never reach their cases from this list.
		switch (string) {
			case "登录": {
				startClassWithAnim(UserLoginAcitivty.class);
				break;
			}
			case "重新登录提示": {
				// Sends a broadcast whose action string is the base activity's fully qualified
				// class name; only receivers registered for that action react.
				sendBroadcast(new Intent("com.alrolix.ytdriver.app.ui.BaseTranslucentActivity"));
				break;
			}
			case "切换环境": {
				// Display labels for the picker; list2 holds the matching URLs in the same order,
				// so index i in one belongs with index i in the other.
				String[] list = {"测试1http://test1.example", "测试2http://test2.example", "模拟http://simulate.example", "正式（暂无）https://cloud.example"};
				String[] list2 = {"http://test1.example", "http://test2.example", "http://simulate.example", "https://cloud.example"};
				// The picker gets the callback, the labels and the URLs. onItemSelected is empty
				// here, so any use of the chosen URL is left to the picker.
				new ListPickerDialog(this).show(new ListPickerCallback() {

					@Override
					public void onItemSelected(String input) {
					}

					@Override
					public void onConfirm() {
						// On confirm, all services are stopped before logout, so nothing keeps
						// running against the old environment after the session ends.
						MyApplication.stopAllServices();
						MyApplication.logout();
					}
				}, list, list2);
				break;
			}
			case "数据统计": {
				startClassWithAnim(DriverStatisticsActivity.class);
				break;
			}
			case "当前页保持屏幕常亮": {
				keepScreenOn(true);
				break;
			}
			case "修改密码": {
				startClassWithAnim(ChangePasswordActivity.class);
				break;
			}
			case "拼车调度": {
				startClassWithAnim(CJPCDispatcherListActivity.class);
				break;
			}
			case "司机-接驳任务列表-筛选": {
				startClassWithAnim(DriverPickSendTaskConditionsActivity.class);
				break;
			}
			case "城际拼车调度页面筛选条件主页面": {
				startClassWithAnim(CJPCDispatcherConditionActivity.class);
				break;
			}
			case "司机-接驳任务列表": {
				startClassWithAnim(DriverPickSendTaskListActivity.class);
				break;
			}
			case "接驳任务订单详情": {
				startClassWithAnim(PickSendOrderDetailsActivity.class);
				break;
			}
			case "调度接/送客任务详情": {
				startClassWithAnim(PickSendTaskDetailsActivity.class);
				break;
			}
			case "司机接/送客任务详情": {
				startClassWithAnim(DriverPickSendTaskDetailsActivity.class);
				break;
			}
			case "普通班班次详情": {
				// Each H5 case joins ApiUrls.baseUrl and a page path, so the page opens on
				// whatever environment is current.
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.driverTaskDetailPage);
				WebShowActivity.start(mContext, "任务详情", rulesUrl.toString());
				break;
			}
			case "普通班次任务详情-行程信息": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.taskRouteInfoPage);
				WebShowActivity.start(mContext, "行程信息", rulesUrl.toString());
				break;
			}
			case "流水班次任务详情": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.liushuiTaskDetailPage);
				WebShowActivity.start(mContext, "任务详情", rulesUrl.toString());
				break;
			}
			case "任务工作台": {
				startClassWithAnim(BCTaskStageActivity.class);
				break;
			}
			case "订单工作台": {
				startClassWithAnim(BCOrderStageActivity.class);
				break;
			}
			case "提交申请": {
				startClassWithAnim(SubmitApplicationActivity.class);
				break;
			}
			case "接驳-选择上下车站-接送": {
				startClassWithAnim(ChooseCustomerStationActivity.class);
				break;
			}
			case "接驳-选择线路-接送": {
				startClassWithAnim(ChooseCustomerLineActivity.class);
				break;
			}
			case "接驳-选择班次-接送": {
				startClassWithAnim(ChooseCustomerScheduleActivity.class);
				break;
			}
			case "接驳-车辆位置筛选条件": {
				startClassWithAnim(ChooseVehiclePositionConditionsActivity.class);
				break;
			}
			case "司机任务详情": {
				startClassWithAnim(CJPCDriverTaskDetailsActivity.class);
				break;
			}
			case "新增编辑客任务-接送": {
				startClassWithAnim(PickSendTaskListActivity.class);
				break;
			}
			case "三方分配": {
				startClassWithAnim(PickSendModesActivity.class);
				break;
			}
			case "接驳选择车辆": {
				startClassWithAnim(PickSendChooseVehicleActivity.class);
				break;
			}
			case "接驳选择驾驶员": {
				startClassWithAnim(PickSendChooseDriverActivity.class);
				break;
			}
			case "选择日期": {
				startClassWithAnim(MixCalendarActivity.class);
				break;
			}
			case "专班线-未支付订单": {
				Intent intent = new Intent(mContext, DriverSpecialNotPaidOrderActivity.class);
				// Extra "nopayphoneorders" carries a JSON array string with one order number; the
				// target screen must parse that format.
				intent.putExtra("nopayphoneorders", "[\"21210012208021322\"]");
				startActivity(intent);
				break;
			}
			case "拼车-未支付订单": {
				Intent intent = new Intent(mContext, DriverCarpoolNotPaidOrderActivity.class);
				// Same extra as above, but the array holds three order numbers, which exercises
				// the multi-order path.
				intent.putExtra("nopayphoneorders", "[\"21210012208011318\",\"21210012208021322\",\"21210012208021323\"]");
				startActivity(intent);
				break;
			}
			case "接驳-车辆位置-全部车辆": {
				startClassWithAnim(SeeAllVehicleMapActivity.class);
				break;
			}
			case "接驳-车辆位置-单个车辆": {
				startClassWithAnim(SeeOneVehicleMapActivity.class);
				break;
			}
			case "选择出车车辆": {
				startClassWithAnim(SelectVehiclenoToDepartActivity.class);
				break;
			}
			case "接驳调度列表": {
				startClassWithAnim(PickSendTaskListActivity.class);
				break;
			}
			case "接驳调度筛选条件": {
				startClassWithAnim(PickSendTaskConditionsActivity.class);
				break;
			}
			case "小件扫码": {
				startClassWithAnim(PackageScanOrderActivity.class);
				break;
			}
			case "我的运量单": {
				startClassWithAnim(TrafficManageActivity.class);
				break;
			}
			case "确认取件信息": {
				startClassWithAnim(PackageConfirmPickActivity.class);
				break;
			}
			case "确认送达": {
				startClassWithAnim(PackageConfirmSendEndActivity.class);
				break;
			}
			case "通用扫码": {
				startClassWithAnim(ScanActivity.class);
				break;
			}
			case "汽车票-预报班列表": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.preDutyProcessPage);
				WebShowActivity.start(mContext, "安管-预报班处理列表", rulesUrl.toString());
				break;
			}
			case "汽车票-行车路单": {
				startClassWithAnim(DrivingRouteListActivity.class);
				break;
			}
			case "时间选择": {
				Calendar startDate = Calendar.getInstance();
				// 00 and 06 below are octal literals in Java; they equal 0 and 6, but a value such
				// as 08 would not compile.
				startDate.set(Calendar.HOUR_OF_DAY, 00);
				startDate.set(Calendar.MINUTE, 00);
				//结束时间
				Calendar endDate = Calendar.getInstance();
				// The range is today 00:00 to 23:59; the date parts come from Calendar.getInstance
				// and stay at today.
				endDate.set(Calendar.HOUR_OF_DAY, 23);
				endDate.set(Calendar.MINUTE, 59);
				Calendar defaultDate = Calendar.getInstance();
				// The picker opens at 06:00 today, inside the range above.
				defaultDate.set(Calendar.HOUR_OF_DAY, 06);
				defaultDate.set(Calendar.MINUTE, 00);
				// The picker's callback goes to onTimeSelected, which writes the formatted time
				// into tv_show.
				timePickerView = new TimePickerView.Builder(mContext, (date, v) -> {
					onTimeSelected(date, v);
				}).setType(new boolean[]{false, false, false, true, true, false}) //显示哪些 年月日时分秒
						.setCancelColor(ColorUtils.getColorRes(mContext, R.color.colorTextSelected)) //“取消”的字体颜色
						.setSubmitColor(ColorUtils.getColorRes(mContext, R.color.colorPrimary)) //“确认”的字体颜色
						.isCenterLabel(false)
						.setRangDate(startDate, endDate)   //设置可以选择的时间范围
						.setDate(defaultDate)   //设置默认显示
						.build();
				// The picker is kept in a field but shown at once; a later tap builds and shows a
				// new one.
				timePickerView.show();
				break;
			}
			case "我的任务": {
				startIntentWithAnim(new Intent(mContext, DriverTaskActivity.class));
				break;
			}
			case "测试语音": {
				// Speaks a fixed sentence through the shared VoicePlayer instance; nothing on
				// screen changes.
				VoicePlayer.getInstance().speak("票号E164812465545检票成功");
				break;
			}
			case "司机-接驳任务": {
				startClassWithAnim(DriverPickSendTaskListActivity.class);
				break;
			}
			case "司机看板-筛选": {
				startClassWithAnim(DriverBoardFilterActivity.class);
				break;
			}
			case "司机看板-搜索司机": {
				startClassWithAnim(DriverBoardSearchDriverActivity.class);
				break;
			}
			case "车辆看板-筛选": {
				startClassWithAnim(VehicleBoardFilterActivity.class);
				break;
			}
			case "车辆看板-搜索车辆": {
				startClassWithAnim(VehicleBoardSearchVehicleActivity.class);
				break;
			}
			case "能耗管理列表": {
				startClassWithAnim(EnergyManageActivity.class);
				break;
			}
			case "维修管理列表": {
				startClassWithAnim(RepairManageActivity.class);
				break;
			}
			case "拼车司机导航": {
				startClassWithAnim(CJPCDriverMapNavigateActivity.class);
				break;
			}
			case "接送服务地图": {
				startClassWithAnim(PassengerLocationActivity.class);
				break;
			}
			case "营运计划-筛选": {
				startClassWithAnim(PlanFilterActivity.class);
				break;
			}
			case "营运计划-班次搜索": {
				startClassWithAnim(PlanSearchScheduleActivity.class);
				break;
			}
			case "营运计划-线路搜索": {
				startClassWithAnim(PlanSearchRouteActivity.class);
				break;
			}
			case "营运计划-选择车辆": {
				startClassWithAnim(PlanDispatchVehicleActivity.class);
				break;
			}
			case "营运计划-选驾驶员": {
				startClassWithAnim(PlanDispatchDriverActivity.class);
				break;
			}
			case "订单管理": {
				startClassWithAnim(OrderListActivity.class);
				break;
			}
			case "报班-选择班次": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.selectSchedulePage);
				WebShowActivity.start(mContext, "报班-选择班次", rulesUrl.toString());
				break;
			}
			case "班次列表": {
				startClassWithAnim(ScheduleListActivity.class);
				break;
			}
			case "上传图片": {
				Intent intent = new Intent(mContext, UpLoadPicActivity.class);
				// The Java literal "\\n" is a backslash followed by n, two characters, not a line
				// break; the target screen gets those two characters as they are.
				intent.putExtra("pictips", "请将证件置于其区域\\n尝试对其边缘");
				startActivity(intent);
				break;
			}
			case "检票明细页面": {
				startClassWithAnim(CheckTicketDetailActivity.class);
				break;
			}
			case "检票选择班次": {
				startClassWithAnim(CheckTicketSelectScheduleActivity.class);
				break;
			}
			case "待接待送": {
				startClassWithAnim(ChoiceStationToCheckTicketPassengerActivity.class);
				break;
			}
			case "已检已售": {
				startClassWithAnim(ChoiceStationToPickUpPassengerActivity.class);
				break;
			}
			case "团体票": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketPaymentPage);
				WebShowActivity.start(mContext, "团体票", rulesUrl.toString());
				break;
			}
			case "出发地": {
				startClassWithAnim(StartPlaceActivity.class);
				break;
			}
			case "检票主页面": {
				startClassWithAnim(CheckTicketActivity.class);
				break;
			}
			case "检票码检票": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketCheckingCodePage);
				WebShowActivity.start(mContext, "检票码检票", rulesUrl.toString());
				break;
			}
			case "检票报班（班次号）": {
				startClassWithAnim(CheckTicketScheduleTaskActivity.class);
				break;
			}
			case "验证手机号": {
				startClassWithAnim(VerifyPhoneActivity.class);
				break;
			}
			case "修改手机号": {
				startClassWithAnim(ChangePhoneActivity.class);
				break;
			}
			case "售票码显示": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketCodePage);
				WebShowActivity.start(mContext, "售票码显示", rulesUrl.toString());
				break;
			}
			case "售票结果": {
				StringBuilder rulesUrl = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketResultsPage);
				// Appends the query string, so the final URL is baseUrl + ticketResultsPage +
				// "?ordercode=21330012010310473&paybarcode=134588890260358491&tenantcode=33001".
				rulesUrl.append("?").
						append("ordercode=").append("21330012010310473").append("&").
						append("paybarcode=").append("134588890260358491").append("&").
						append("tenantcode=").append("33001");
				// The title argument is an empty string, unlike the other web cases.
				WebShowActivity.start(mContext, "", rulesUrl.toString());
				break;
			}
			case "接驳调度": {
				startClassWithAnim(PickSendDispatchActivity.class);
				break;
			}
			case "城际拼车": {
				startClassWithAnim(CJPCDispatcherListActivity.class);
				break;
			}
			case "乘车人筛选条件-接送": {
				startClassWithAnim(ChooseCustomerConditionsActivity.class);
				break;
			}
			case "MQTT": {
				startClassWithAnim(TestMqttActivity.class);
				break;
			}
			case "设置": {
				startClassWithAnim(SettingActivity.class);
				break;
			}
			case "拼车扫码收款": {
				startClassWithAnim(CJPCDriverScanMoneyCodeActivity.class);
				break;
			}
			case "调度-企业接驳": {
				startClassWithAnim(PickSendTaskListActivity.class);
				break;
			}
			case "调度-司机看板": {
				startClassWithAnim(DriverBoardActivity.class);
				break;
			}
			case "输码检票": {
				startClassWithAnim(InputCheckTicketActivity.class);
				break;
			}
			case"调度-批量操作":{
				startClassWithAnim(BatchOperationActivity.class);
				break;
			}
			//拼车选择乘车订单
			case"拼车选择乘车订单":{
				startClassWithAnim(CJPCDispatcherEditTaskForSelectOrderActivity.class);
				break;
			}
			case"机务信息列表":{
				startIntentWithAnim(new Intent(mContext,AirInfoActivity.class));
				break;
			}
			case "售检票明细页面": {
				startClassWithAnim(SellCheckTicketDetailActivity.class);
				break;
			}
			case "售票明细页面": {
				startClassWithAnim(SellTicketDetailActivity.class);
				break;
			}
			case "二维码弹框": {
				showQrCodeDialog();
				break;
			}
			case"调度-营运计划管理":{
				startClassWithAnim(OperationPlanListActivity.class);
				break;
			}
			case "到达地" : {
				startClassWithAnim(ReachPlaceActivity.class);
				break;
			}
			case "导航接/送客": {
				startClassWithAnim(DriverNavigateToCustomerActivity.class);
				break;
			}
			case "选择乘车人-接送": {
				startClassWithAnim(ChooseCustomerMapActivity.class);
				break;
			}
			case "非实名制填写订单": {
				startClassWithAnim(NonterNameApplyOrderActivity.class);
				break;
			}
			case "选择上下车站点": {
				startClassWithAnim(ChoosePointActivity.class);
				break;
			}
			case "实名制填写订单": {
				startClassWithAnim(RealNameApplyOrderActivity.class);
				break;
			}
			case "售检票详情": {
				// Passes six fixed string extras in one chained Intent; departdate uses the
				// yyyy-MM-dd form, for example "2020-10-31".
				startIntentWithAnim(new Intent(mContext, SaleAndCheckTicketActivity.class).putExtra("scheduletype", "1")
						.putExtra("stationcode", "1233001012").putExtra("departdate", "2020-10-31")
						.putExtra("schedulecode", "BC0003").putExtra("checkincode", "1378751227101218")
						.putExtra("tenantcode", "33001"));
				break;
			}
			case "售票主页面": {
				startClassWithAnim(SellIndexActivity.class);
				break;
			}
			case "设置序列号": {
				showSerialNumberDialog();
				break;
			}
			case "设置新密码": {
				startClassWithAnim(SetNewPasswordActivity.class);
				break;
			}
			case "悬浮View": {
				// Creates a floating view with the fixed-left adsorb mode; it is not stored in a
				// field, and onPause hides floating views through FloatManager.
				new AvatarFloatView(this).setAdsorbType(BaseFloatView.Companion.getADSORB_FIXED_LEFT());
				break;
			}
			case "气泡": {
				showRemarkPopup();
				break;
			}
			case "APP支付-司机代付": {
				showPaymentPopup();
				break;
			}
			case "个人中心": {
				startClassWithAnim(UserSelfActivity.class);
				break;
			}
			case "人脸采集": {
				startClassWithAnim(FaceCollectActivity.class);
				break;
			}
			case "侧滑删除": {
				startClassWithAnim(SideslipToDeleteActiviry.class);
				break;
			}
			case "Intent跳转": {
				// Goes through the startIntent launcher, so the custom registry's onLaunch logs
				// the request before the real launch and the result ends in the logging callback.
				startIntent.launch(new Intent(mContext, DriverPickSendTaskListActivity.class));
				break;
			}
			case "运量单列表": {
				startClassWithAnim(TrafficManageActivity.class);
				break;
			}
			case "扫码付款": {
				startClassWithAnim(QRCodePayTicketActivity.class);
				break;
			}
			case "扫码收款": {
				startClassWithAnim(ScanPayActivity.class);
				break;
			}
			case "扫码检票": {
				startClassWithAnim(QRCodeCheckTicketActivity.class);
				break;
			}
			case "测试下载": {
				showUpdateDialog();
				break;
			}
			case "综合首页": {
				startClassWithAnim(MainActivity.class);
				break;
			}
			case "身份认证": {
				startClassWithAnim(VerifyIdentityActivity.class);
				break;
			}
			case "RxActivityResult跳转": {
				// Starts the screen through the ActivityResultKt helper with null as the third
				// argument; the returned Intent goes to logIntentData.
				ActivityResultKt.startIntentForResult(mContext, new Intent(mContext, DriverPickSendTaskListActivity.class), null,
						intent2 -> logIntentData(intent2));
				break;
			}
			case "调度-车辆看板": {
				startClassWithAnim(VehicleBoardActivity.class);
				break;
			}
			case "扫码收款-接驳任务": {
				startClassWithAnim(DriverScanMoneyCodeActivity.class);
				break;
			}
			case "选择报班车辆": {
				startClassWithAnim(SelectVehiclenoToCheckInActivity.class);
				break;
			}
			case "网络状态获取": {
				// Wraps the connectivity check in a Kotlin Function1 and calls it right away with
				// NetUtil's result; booleanValue() unboxes the argument, so a null result would
				// throw.
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean available) {
						// Toasts "网络正常" when connected and the failure text otherwise.
						MyApplication.showToastOnMainThread(available.booleanValue() ? "网络正常" : "请检查网络状态失败");
						return null;
					}
				}.invoke(NetUtil.INSTANCE.isNetworkConnected(mContext));
				break;
			}
			// Labels without a case, such as an unknown string, end here and the tap does nothing.
			default:
				break;
		}
	}

	/**
	 * Left empty: this screen handles its clicks through the list listener and the dialog
	 * listeners, not through this base-class hook.
	 */
	@Override
	public void setListenerAction(View view) {

	}
}
