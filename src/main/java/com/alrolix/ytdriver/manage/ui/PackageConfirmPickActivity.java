/*
 * Runs the screen where a driver confirms a package pickup: it loads the order's pickup data from
 * DriverApi, fills the form, keeps a PackageBoxCommitBean in step with the inputs, and submits
 * that bean with the chosen payment. On start, initData2 reads the intent extras, registers the
 * scan launcher, binds the listeners and calls loadPickSendInfo, whose success handler fills every
 * section from the returned bean. Edits to weight, size and piece count pass through text watchers
 * into boxCommitBean and call requestPriceCalc, whose result replaces the payable amount and the
 * fee list. Submitting validates the form, then branches on the selected pay code to a
 * payment-code scan, an in-app payment through a gateway, or a direct commit. A commit that
 * returns no message closes the screen.
 */
package com.alrolix.ytdriver.manage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.DensityUtils;
import com.alrolix.ytdriver.app.util.NumberParser;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.manage.adapter.PackageListAdapter;
import com.alrolix.ytdriver.manage.bean.Gateway;
import com.alrolix.ytdriver.manage.bean.PackageBoxBean;
import com.alrolix.ytdriver.manage.bean.PackageBoxCommitBean;
import com.alrolix.ytdriver.manage.bean.PackagePayDetailBean;
import com.alrolix.ytdriver.manage.bean.PackagePickSendBean;
import com.alrolix.ytdriver.manage.bean.PackageScanInfoBean;
import com.alrolix.ytdriver.ralvator.bean.UploadResult;
import com.alrolix.ytdriver.ralvator.view.MyBottomSheetListDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.util.AppPayBuilder;
import com.taobao.agoo.ICallback;

import app.service.DriverApi;
import app.tts.VoicePlayer;

import popup.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseTranslucentActivity, which supplies mContext, setTitleWithButtons and the initData2
 * and setListenerAction hooks that this class overrides.
 */
public class PackageConfirmPickActivity extends BaseTranslucentActivity {
    /**
     * View fields read by bindListeners, the fill methods and the dialogs; each must refer to a
     * live view before initData2 calls bindListeners, because listeners are attached to them
     * there.
     */
    private BLButton btn_ok;
    private BLRelativeLayout rl_add_photo;

    private BLTextView tv_ordercode;
    TextView tv_sub_weight;
    TextView tv_add_weight;
    TextView tv_sub_boxnum;
    TextView tv_add_boxnum;
    private LinearLayout ll_packageweight;
    private LinearLayout ll_packagesize;
    private LinearLayout ll_packagebox;
    private LinearLayout ll_postno;
    private TextView tv_paydetail;
    private BLTextView tv_sendaddress;
    private TextView tv_sendername;
    private BLTextView tv_receiveraddress;
    private TextView tv_receivername;
    private BLTextView tv_packpaytimetype;
    private TextView tv_packageinfoval;
    private TextView tv_memo;
    private ImageView img_scan;
    private TextView tv_select_package;
    /**
     * Piece count input. Its watcher copies the text to boxCommitBean.packagepieces, and the +/-
     * buttons parse it with Integer.parseInt.
     */
    private BLEditText tv_package_pieces;
    private BLEditText tv_package_goodslength; //长度
    private BLEditText tv_package_goodswidth;
    private BLEditText tv_package_goodsheight;
    private BLEditText tv_package_goodsweight;
    /**
     * Holds the waybill number: its watcher writes to postno and boxCommitBean.postno, and a scan
     * with curScanAction 0 fills it.
     */
    private BLEditText edtOrderNo;
    /**
     * Shows the payable amount through setPayableText. fillPriceFromPickSend, restoreBoxFields and
     * each successful price calculation rewrite it.
     */
    private TextView tv_totalmoney;
    private BLLinearLayout ll_photo_list;
    private BLLinearLayout bl_bottom_area;
    /**
     * Shows the order total from the initial load, and opens the estimated-price dialog when
     * tapped.
     */
    private TextView tv_estimated_price;

    /**
     * Image URLs drawn as thumbnails. They are seeded from packinfo.packimgs, grown by uploads,
     * shrunk by delete taps, and handed to boxCommitBean.packimgs on submit.
     */
    private List<String> photoList = new ArrayList<>();// 照片列表

    /**
     * Pay options built by fillPayTypes. refreshPayList draws them, and submitPickup reads the
     * selected one.
     */
    private List<PayItem> payItemList = new ArrayList<>();
    /**
     * Backing list for packageListAdapter. loadPackageList clears and refills it in place, so the
     * adapter, which holds this same list, sees the change.
     */
    private List<PackageBoxBean> packageBeanList = new ArrayList<>();
    /**
     * Estimated fee rows from the initial load, shown in the estimated-price dialog.
     */
    private List<PriceItem> estimatedPriceItemList = new ArrayList<>();
    /**
     * Current fee rows, seeded from the initial load and replaced by each successful price
     * calculation; the pay-detail dialog shows them.
     */
    private List<PriceItem> priceItemList = new ArrayList<>();

    private PackageListAdapter packageListAdapter;

    /**
     * Read only in onScanResult; startScanForOrder and startScanForPay set it just before
     * launching the scanner.
     */
    private int curScanAction = 0; //当前扫码动作 0->扫描运单 1->扫描支付码

    /**
     * Request keys taken from the launching intent in initData. ordercode is later replaced by the
     * code in the loaded order.
     */
    private String tenantcode = "";
    private String schedulecode = "";
    private String departdate = "";
    private String ordercode = "";
    private String stationcode = "";
    private String checkincode = "";
    /**
     * Copy of the waybill field, kept by the edtOrderNo watcher alongside boxCommitBean.postno.
     */
    private String postno = "";
    private String batchno = "";
    /**
     * Fixed at "1" and sent unchanged with initTakePut, payTakePutByApp and payTakePutByCash.
     */
    private String takeputtype = "1";
    private String dutycode = "";
    /**
     * Search text that loadPackageList sends. The picker's search callbacks set it, and opening
     * the picker resets it.
     */
    private String keywords = "";
    /**
     * Pay code of the selected PayItem. submitPickup sets it, and payTakePutByCash sends it; it
     * stays empty when no pay types exist.
     */
    private String checkPay = "";

    /**
     * Single request body shared by price calculation and both commit paths. The watchers,
     * restoreBoxFields, price results and the OK button all write into it.
     */
    private PackageBoxCommitBean boxCommitBean = new PackageBoxCommitBean();

    /**
     * Initial order data. It is null until loadPickSendInfo succeeds, and validateInput and
     * requestPriceCalc stop while it is null.
     */
    private PackagePickSendBean mPackagePickSendBean;
    /**
     * Latest price calculation result. It is null until requestPriceCalc succeeds; once set, its
     * currentpayamount takes precedence over the initial one in the payable text.
     */
    private PackagePayDetailBean mPackagePayDetailBean;

    /**
     * Pay codes matched against PayItem.code. submitPickup branches on the first two, fillPayTypes
     * picks an icon for each of the three, and any other code commits directly.
     */
    private static final String SCAN_PAY = "scan";
    private static final String DRIVER_PAY = "apppay";
    private static final String FEEL_PAY = "cash";

    /**
     * Gateways from the last successful loadGateways; resolvePayState and findGatewayByName read
     * it.
     */
    private List<Gateway> gatewayList = new ArrayList<>();
    private DriverApi driverServer = new DriverApi();

    private BLLinearLayout bl_pay_list;

    /**
     * One launcher serves both scan kinds, and curScanAction tells onScanResult which kind
     * returned.
     */
    private ActivityResultLauncher<Intent> onActivityResult;

    /**
     * Called from initData2 during creation, because registerForActivityResult must run before the
     * activity is started. Every result goes to onScanResult.
     */
    private void registerScanLauncher() {
        //注册扫码返回
        onActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onScanResult(result);
                }
        );
    }

    private void onScanResult(ActivityResult result) {
        // Acts only on result code 1000 and reads the ScanCode extra. Any other code, such as
        // leaving the scanner without a result, is ignored.
        if (result.getResultCode() == 1000) {
            String strcode = result.getData().getStringExtra("ScanCode");
            //根据此条转态显示不同提示
            if (curScanAction == 0) {
                // Setting the text fires the edtOrderNo watcher, so the scanned waybill also lands
                // in postno and boxCommitBean.postno.
                edtOrderNo.setText(strcode);
            } else {
                //扫描支付码后
                commitBoxWithScan(strcode);
            }
        }
    }


    /**
     * Handler for tv_zfb: it closes the dialog and pays with pay way 6, using the gateway whose
     * paytradename is "6". onPayOptionOneClicked does the same for way 1 and tv_wx.
     */
    private void onPayOptionSixClicked(PopupDialog dialog, View view) {
        dialog.dismiss();
        int paytradename = 6;
        // When no gateway has that name, commitPayment receives null and only shows a toast.
        commitPayment(paytradename, findGatewayByName(String.valueOf(paytradename)));
    }

    private void onPayOptionOneClicked(PopupDialog dialog, View view) {
        dialog.dismiss();
        int paytradename = 1;
        commitPayment(paytradename, findGatewayByName(String.valueOf(paytradename)));
    }

    /**
     * Close-icon handler; it dismisses without a request. It is static because it touches no
     * activity state.
     */
    private static void dismissDialog(PopupDialog dialog, View view) {
        dialog.dismiss();
    }

    //----------------方法----------------

    //配货员最终确认提交。。。
    private void submitPickup() {
        // Checks run in this order: form validation, then pay selection, then a branch on
        // checkPay. Any failed check shows a toast and stops before a request is sent.
        if (!validateInput()) {
            return;
        }

        // The pay-type check applies only when pay types were loaded. With none, checkPay keeps
        // its empty value and the flow falls through to commitBoxWithScan with an empty scan
        // result.
        if (payItemList.size() > 0) {
            //判断是否选择支付方式
            for (int i = 0; i < payItemList.size(); i++) {
                // Takes the first selected item. The radio handler in refreshPayList clears the
                // others on each check, so at most one is selected.
                PayItem payItem = payItemList.get(i);
                if (payItem.selected) {
                    checkPay = payItem.code;
                    break;
                }
            }
            // checkPay is assigned only when a selected item is found, so an empty value here
            // stops submission.
            if (StringUtils.isNullOrEmpty(checkPay)) {
                MyApplication.showToast("请选择支付方式");
                return;
            }
        }
        //根据不同的支付方式跳出不同的支付页
        if (SCAN_PAY.equals(checkPay)) {
            //扫付
            startScanForPay(); //扫码拿到值调用后台扫码接口支付
        } else if (DRIVER_PAY.equals(checkPay)) {
            //司机app支付
            showAppPayDialog(); //调用获取网关接口
        } else {
            //其他相关支付见提交
            commitBoxWithScan("");
        }
    }

    /**
     * Shows the in-app pay sheet at once and fills it when loadGateways returns. On failure it
     * shows the loading state (0) and a toast; on success resolvePayState decides which pay
     * options appear.
     */
    private void showAppPayDialog() {
        View contentView = View.inflate(mContext, R.layout.common_packageconfirmpick_apppay, null);
        PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setContentView(contentView)
                .build();
        RelativeLayout pay_loading_top = contentView.findViewById(R.id.pay_loading_top);
        FlexboxLayout pay_list = contentView.findViewById(R.id.pay_list);
        TextView tv_zfb = contentView.findViewById(R.id.tv_zfb);
        TextView tv_wx = contentView.findViewById(R.id.tv_wx);
        loadGateways(new ICallback() {
            @Override
            public void onFailure(String s, String s1) {
                int state = 0;
                updatePayViews(state, pay_loading_top, pay_list, tv_zfb, tv_wx);
                MyApplication.showToast("获取支付方式出错!");
            }

            @Override
            public void onSuccess() {
                int state = resolvePayState();
                updatePayViews(state, pay_loading_top, pay_list, tv_zfb, tv_wx);
            }
        });
        // The dialog is shown before the gateway request returns; updatePayViews later changes
        // visibility inside the already visible content view.
        popupDialog.show();
        // Listeners are set after show on the same contentView. The gateway lookup happens at
        // click time, so it uses whatever gatewayList holds then.
        contentView.findViewById(R.id.tv_zfb).setOnClickListener(view -> onPayOptionSixClicked(popupDialog, view));
        contentView.findViewById(R.id.tv_wx).setOnClickListener(view -> onPayOptionOneClicked(popupDialog, view));
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> dismissDialog(popupDialog, view));
    }

    /**
     * Marks the next scan result as a payment code, which onScanResult sends to commitBoxWithScan
     * instead of putting it in the waybill field.
     */
    private void startScanForPay() {
        curScanAction = 1;
        Intent intent = new Intent(mContext, QRCodeScanActivity.class);
        onActivityResult.launch(intent);
    }

    /**
     * Skips empty text and catches any exception from the player, so a voice failure does not stop
     * commitBoxWithScan from going on to its dialog or finish.
     */
    private void speakVoice(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        try {
            VoicePlayer.getInstance().speak(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //APP内支付
    private void commitPayment(int paytradename, Gateway gateway) {
        // A missing gateway ends here with a toast, before any request is made.
        if (gateway == null) {
            MyApplication.showToast("获取支付方式出错!");
            return;
        }
        // ordercode is copied in just before sending, so the body carries the loaded order code
        // even after the OK button wrote the waybill text into it.
        boxCommitBean.ordercode = ordercode;
        // Requests in-app payment parameters for the gateway's bank code and id. The returned
        // string goes unchanged to startAppPay as the pay parameter; a failure message is shown as
        // a toast.
        driverServer.payTakePutByApp(tenantcode, schedulecode, departdate, checkincode,
                takeputtype, dutycode, boxCommitBean,
                gateway.getBankcode(), gateway.getId(),
                new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String data) {
                        //调用网关支付
                        startAppPay(paytradename, data);
                    }

                    @Override
                    protected void handleFailMessage(String data) {
                        MyApplication.showToast(data);
                    }
                });
    }

    //扫码支付&配货
    private void commitBoxWithScan(String scanresult) {
        // Same ordercode refresh as in commitPayment, so the body carries the loaded order code.
        boxCommitBean.ordercode = ordercode;
        // Sends the commit with the chosen pay code and, for scan payment, the scanned code; the
        // other paths pass an empty scanresult.
        driverServer.payTakePutByCash(tenantcode, schedulecode, departdate, checkincode,
                takeputtype, checkPay, dutycode, boxCommitBean, scanresult,
                new ResultHandler<PackageScanInfoBean>() {
                    @Override
                    protected void handleSuccessMessage(PackageScanInfoBean data) {
                        // A null body does nothing: the screen stays open and no message is shown.
                        if (data == null) {
                            return;
                        }
                        // The voice prompt is played first, independently of the branch below.
                        if (StringUtils.isValid(data.voicemessage)) {
                            speakVoice(data.voicemessage);
                        }
                        // A server message keeps the user on this screen with a dialog; only a
                        // success without a message closes the activity.
                        if (StringUtils.isValid(data.message)) {
                            //弹出窗体
                            showMessageDialog(data.message);
                        } else {
                            //直接回退到原窗体
                            finish();
                        }
                    }

                    @Override
                    protected void handleFailMessage(String data) {
                        MyApplication.showToast(data);
                    }
                });
    }

    /**
     * Shows a non-cancelable alert whose only button dismisses it; the activity stays open
     * afterwards.
     */
    private void showMessageDialog(String message) {
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        // 设置提示信息
        builder.setMessage(message);
        // 添加“确定”按钮
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击确定按钮后的操作
                dialog.dismiss(); // 关闭对话框
            }
        });
        //不可以被点击外属关闭
        builder.setCancelable(false);
        // 显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //点击“预估价”弹窗
    private void showEstimatedPriceDialog() {
        // Builds the estimated-price popup from estimatedPriceItemList and packinfo.orderamount,
        // both taken from the initial load, not from later price calculations.
        // mPackagePickSendBean must be loaded first, because its packinfo is read directly.
        View contentView = View.inflate(mContext, R.layout.include_package_estimated_price, null);
        PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContentView(contentView)
                .build();
        // Only btn_sure uses this listener; because of the id check, any other view given it would
        // do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_sure) {
                    popupDialog.dismiss();
                }
            }
        };
        Button btnSure = contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(onClickListener);
        LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
        // fillEstimatedPrices clears ll_content first, so each opening rebuilds the rows from the
        // current list.
        fillEstimatedPrices(ll_content);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        setTotalPriceText(tv_title,mPackagePickSendBean.packinfo.orderamount);
        popupDialog.show();


    }

    //点击"待付款"弹窗
    private void showPayDetailDialog() {
        // Builds the fee detail popup: a title header, fee rows from priceItemList in the middle,
        // and a footer showing the payable amount.
        View topContentView = View.inflate(mContext, R.layout.common_popup_title_view, null);
        View contentView = View.inflate(mContext, R.layout.include_package_price_detail_top, null);
        View contentView2 = View.inflate(mContext, R.layout.include_package_price_detail_bottom, null);
        PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContentView(contentView)
                .setHeaderView(topContentView)
                .setFooterView(contentView2)
                .build();
        LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
        fillPriceItems(ll_content);
        TextView tvConfirm = contentView2.findViewById(R.id.tv_confirm);
        TextView tvFinish = contentView2.findViewById(R.id.tv_finish);
        // Puts the close icon at the end of the finish text; this method gives tvConfirm and
        // tvFinish no click listeners.
        tvFinish.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_close_xxx, 0);
        //属于应收金额
        setPayableText(tvConfirm, mPackagePayDetailBean != null ? mPackagePayDetailBean.currentpayamount : mPackagePickSendBean.packinfo.currentpayamount);
        popupDialog.show();
    }

    //设置支付标头样式
    private void setPayableText(TextView tvPayable, String currentpayamount) {
        // Styles the label, a space, the currency sign and the amount in three spans: label chars
        // 0–4 in the first color, the sign 5–6 and the amount 6 to end in the second. Index 4, the
        // space, keeps the view's own style. Sizes are 14, 12 and 25 dp converted to px. Example:
        // amount "12.50" gives an 11-char text with spans 0–4, 5–6 and 6–11.
        int sizeXSmall = DensityUtils.dpToPx(mContext, 14.f);
        int sizeSmall = DensityUtils.dpToPx(mContext, 12.f);
        int sizeMiddle = DensityUtils.dpToPx(mContext, 25.f);
        String text = "应收金额 ￥" + currentpayamount;
        SpannableString spannableString = new SpannableString(text);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#333333"));
        ColorStateList colorStateList2 = ColorStateList.valueOf(Color.parseColor("#ff9000"));
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeXSmall, colorStateList, null), 0, 4, 0);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeSmall, colorStateList2, null), 5, 6, 0);
        // Ending at text.length() lets the amount span cover an amount of any length.
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeMiddle, colorStateList2, null), 6, text.length(), 0);
        // 兼容 Android 7.0 以下版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPayable.setText(spannableString);
        } else {
            tvPayable.setText(spannableString);
        }
    }

    //更新布局
    private void updatePayViews(int state, RelativeLayout pay_loading_top, FlexboxLayout pay_list, TextView tv_zfb, TextView tv_wx) {
        // Maps resolvePayState's code to visibility: 0 shows the loading area and hides pay_list,
        // 1 shows only tv_wx, 2 only tv_zfb, and 3 both. States 1–3 hide the loading area and
        // leave pay_list as it is; any other value changes nothing.
        switch (state) {
            case 0:
                pay_loading_top.setVisibility(View.VISIBLE);
                pay_list.setVisibility(View.GONE);
                break;
            case 1:
                pay_loading_top.setVisibility(View.GONE);
                tv_zfb.setVisibility(View.GONE);
                tv_wx.setVisibility(View.VISIBLE);
                break;
            case 2:
                pay_loading_top.setVisibility(View.GONE);
                tv_zfb.setVisibility(View.VISIBLE);
                tv_wx.setVisibility(View.GONE);
                break;
            case 3:
                pay_loading_top.setVisibility(View.GONE);
                tv_zfb.setVisibility(View.VISIBLE);
                tv_wx.setVisibility(View.VISIBLE);
                break;
        }
    }

    //点击“选择包裹类型”弹窗弹窗
    private void showPackageSelectDialog() {
        // Opens the package type picker. The search box reloads the list as its text changes;
        // picking a row stores its packagecode, requests a new price, shows its name and closes.
        View contentView = View.inflate(mContext, R.layout.include_package_select, null);
        PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContentView(contentView)
                .build();
        RecyclerViewWithEmpty rv_package = contentView.findViewById(R.id.rv_package);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        View emptyView = contentView.findViewById(R.id.empty_view);
        LazySearchEditText searchEditText = contentView.findViewById(R.id.edt_search);
        // Both callbacks store the search text in keywords before calling loadPackageList, which
        // reads that field.
        searchEditText.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                // keywords is a field; it is cleared each time this dialog opens.
                keywords = "";
                loadPackageList();
            }

            @Override
            public void changeTo(String newStr) {
                keywords = newStr;
                loadPackageList();
            }
        });
        rv_package.setEmptyView(emptyView);
        // The adapter gets the same packageBeanList instance that loadPackageList refills, so
        // notifyDataSetChanged there updates this list.
        packageListAdapter.setDataBeans(packageBeanList);
        rv_package.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_package.setAdapter(packageListAdapter);
        packageListAdapter.setItemClick(new PackageListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // position indexes packageBeanList directly, which matches the adapter because
                // both use the same list.
                PackageBoxBean bean = packageBeanList.get(position);
                // packagecode is written before requestPriceCalc so the estimate uses the new
                // package. The calculation still skips if the weight, size or pieces it needs are
                // missing.
                boxCommitBean.packagecode = bean.packagecode;
                //发起预估价请求
                requestPriceCalc();
                tv_select_package.setText(bean.packagename);
                popupDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        //查询数据
        keywords = "";
        // Loads the unfiltered list each time the picker opens; the dialog is shown before the
        // request returns and fills when it does.
        loadPackageList();
        popupDialog.show();
    }

    //----------------方法----------------


    public class PriceItem {
        /**
         * One fee row, with title and amount as display strings copied from a Feesinfo's feetext
         * and fee.
         */
        public String title = "";
        public String amount = "";
    }

    /**
     * One pay option built by fillPayTypes. code is a server pay-way code, and selected is the
     * radio state that refreshPayList draws and submitPickup reads.
     */
    public class PayItem {
        /**
         * Default icon for codes that match none of SCAN_PAY, DRIVER_PAY or FEEL_PAY.
         */
        public int iconResId = R.drawable.icon_menu_bill_d_0;
        public String title = "";
        public String code = "";
        public boolean selected = false;
    }

    /**
     * Hands the server's pay parameters to AppPayBuilder with paytradename as the pay way. Cancel
     * and failure toast through showToastOnMainThread and leave the screen open; success finishes
     * the activity.
     */
    private void startAppPay(int paytradename, String params) {
        new AppPayBuilder(mContext).setPayWay(paytradename)
                .setPayParam(params)
                .setCallback(new AppPayBack() {
                    @Override
                    public void payCancel() {
                        // Each override calls the base callback first, then adds this screen's
                        // reaction.
                        super.payCancel();
                        MyApplication.showToastOnMainThread("支付取消");
                    }

                    @Override
                    public void payFail(String message) {
                        super.payFail(message);
                        MyApplication.showToastOnMainThread("支付失败：" + message);
                    }

                    @Override
                    public void paySuccess() {
                        super.paySuccess();
                        //完成逻辑事宜 finish页面
                        finish();
                    }
                })
                .toPay();
    }

    /**
     * Offers camera or album through MyBottomSheetListDialog. The picked item string goes to
     * CommonUtils.fileToBase64, the result is uploaded, and a non-null upload result appends its
     * imgurl and redraws the thumbnails.
     */
    private void showImageSourceDialog() {
        //图片选择弹窗
        ArrayList<OperationButton> buttons = new ArrayList<OperationButton>() {{
            add(new OperationButton() {{
                code = "1";
                name = "拍照";
            }});
            add(new OperationButton() {{
                code = "2";
                name = "相册";
            }});
        }};
        MyBottomSheetListDialog.Companion.getInstance()
                .setActivity(PackageConfirmPickActivity.this)
                .setHeaderTitle("请选择图片来源")
                .setAdapterType("2")
                .setOrderTypeSelectData(buttons)
                .setItemClickListener((s) -> {
                    String base64 = CommonUtils.fileToBase64(s);
                    DriverApi.getInstance().uploadImage(base64, new ResultHandler<UploadResult>() {
                        @Override
                        protected void handleSuccessMessage(UploadResult data) {
                            if (data != null) {
                                photoList.add(data.imgurl);
                                refreshPhotoList();
                            }
                        }

                        // Upload failure is ignored: photoList and the thumbnails stay as they
                        // were.
                        @Override
                        protected void handleFailMessage(String data) {
                        }
                    });
                    // The listener's interface expects a return value; null is returned because
                    // there is nothing to give back.
                    return null;
                })
                .show(getSupportFragmentManager(), "2");
    }

    /**
     * Checks the fields that the loaded order marks as required with flag "1", reading
     * boxCommitBean, which the OK button refreshes from the inputs just before. The first failing
     * rule shows its toast and returns false.
     */
    private boolean validateInput() {
        if (mPackagePickSendBean == null) {
            MyApplication.showToast("初始化失败!");
            return false;
        }
        // 物品单号为必填项 && 且需要运单
        if ("1".equals(mPackagePickSendBean.packinfo.showpostnoflag) && StringUtils.isNullOrEmpty(boxCommitBean.postno)) {
            MyApplication.showToast("请扫描或输入运单号");
            return false;
        }
        //物品重量为必填项
        if ("1".equals(mPackagePickSendBean.packinfo.showpackspecs)) {
            if (StringUtils.isNullOrEmpty(boxCommitBean.goodsweight)) {
                MyApplication.showToast("请填写物品的实际重量");
                return false;
            }
        }
        //物品个数为必填项 && 包裹类型入参必需输入个数时
        if ("1".equals(mPackagePickSendBean.packinfo.showpackages)) {
            if (StringUtils.isNullOrEmpty(boxCommitBean.packagepieces)) {
                MyApplication.showToast("请填写物品的个数");
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds every pay row from payItemList: a weighted TextView with icon and title, a
     * RadioButton showing selected, and a 20 px Space after each row. With no items, the container
     * is hidden.
     */
    private void refreshPayList() {
        bl_pay_list.removeAllViews(); // 清空现有的子视图
        if (payItemList.size() > 0) {
            bl_pay_list.setVisibility(View.VISIBLE);
            for (int i = 0; i < payItemList.size(); i++) {
                PayItem payItem = payItemList.get(i);
                int position = i;
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // These are raw pixel values: the padding, the drawable padding and the spacer
                // height are not converted from dp.
                linearLayout.setPaddingRelative(22, 25, 22, 25);
                // Create and configure TextView
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.weight = 1;
                textView.setLayoutParams(textViewParams);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(payItem.iconResId), null, null, null);
                textView.setCompoundDrawablePadding(20); // Equivalent to android:drawablePadding
                textView.setGravity(Gravity.CENTER_VERTICAL); // Equivalent to android:gravity
                textView.setText(payItem.title); // Set TextView text
                textView.setTextColor(Color.parseColor("#333333")); // Set TextView text color
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // Set TextView text size

                // Create and configure RadioButton
                RadioButton radioButton = new RadioButton(this);
                LinearLayout.LayoutParams radioButtonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(radioButtonParams);
                radioButton.setButtonDrawable(R.drawable.s_01); // Equivalent to android:button
                // setChecked runs before the listener is attached, so drawing the stored state
                // does not fire onCheckedChanged.
                radioButton.setChecked(payItem.selected);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The rows are not in a RadioGroup, so single choice is kept by hand:
                        // checking clears every item and selects this one, and the full rebuild
                        // redraws all buttons. Example: items A and B with A selected; tapping B
                        // leaves only B selected.
                        if (b) {
                            // 所有项都设置为未选中
                            for (int index = 0; index < payItemList.size(); index++) {
                                payItemList.get(index).selected = false;
                            }
                            // 仅当前选中的项设置为选中
                            payItemList.get(position).selected = true;
                        } else {
                            // Unchecking clears just this item, leaving no pay type chosen until
                            // another is checked.
                            payItemList.get(position).selected = false;
                        }
                        // 刷新视图
                        refreshPayList();
                    }
                });
                //用Space做间隔
                Space line = new Space(this);
                ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 20);
                line.setLayoutParams(lineParams);
                linearLayout.addView(textView);
                linearLayout.addView(radioButton);
                bl_pay_list.addView(linearLayout);
                bl_pay_list.addView(line);

            }
        } else {
            bl_pay_list.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the photo strip from photoList. Each URL becomes a 75 dp rounded thumbnail with a
     * delete icon at its top right and an 11 dp spacer; an add tile follows the last photo.
     */
    private void refreshPhotoList() {
        ll_photo_list.removeAllViews();
        for (int i = 0; i < photoList.size(); i++) {
            String url = photoList.get(i);
            BLRelativeLayout relativeLayout = new BLRelativeLayout(mContext);
            int w = DensityUtils.dpToPx(mContext, 75f);
            int h = DensityUtils.dpToPx(mContext, 75f);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            ShapeableImageView shapeableImageView = new ShapeableImageView(mContext);
            shapeableImageView.setScaleType(ImageView.ScaleType.FIT_XY); // 设置缩放类型
            //圆角弧度
            int cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_8);
            // 设置形状外观模型
            shapeableImageView.setShapeAppearanceModel(
                    ShapeAppearanceModel.builder()
                            .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                            .build()
            );
            //设置图片长宽
            ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            shapeableImageView.setLayoutParams(iconParams);
            //设置图片
            Glide.with(mContext).load(url).into(shapeableImageView);
            relativeLayout.addView(shapeableImageView);

            int topMargin = DensityUtils.dpToPx(mContext, 2f);
            int endMargin = DensityUtils.dpToPx(mContext, 2f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(0, topMargin, endMargin, 0);
            // Create and configure ImageView
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.icon_close_b);
            // The tag stores the photo's index as "delete" plus i, and a tap parses it back:
            // "delete1" gives 1 and removes that entry. Indices shift after a removal, so the
            // whole strip is rebuilt to renumber the tags.
            imageView.setTag("delete" + String.valueOf(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = Integer.parseInt(view.getTag().toString().replace("delete", ""));
                    photoList.remove(index);
                    refreshPhotoList();
                }
            });
            relativeLayout.addView(imageView);
            ll_photo_list.addView(relativeLayout);
            //用Space做间隔
            Space line = new Space(mContext);
            int lineW = DensityUtils.dpToPx(mContext, 11f);
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(lineW, ViewGroup.LayoutParams.MATCH_PARENT);
            line.setLayoutParams(lineParams);
            ll_photo_list.addView(line);
        }
        //设置添加按钮
        BLRelativeLayout linearLayout = new BLRelativeLayout(mContext);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPx(mContext, 8f))
                .setSolidColor(Color.parseColor("#f4f4f4"))
                .build();
        linearLayout.setBackground(drawable);
        int w = DensityUtils.dpToPx(mContext, 75f);
        int h = DensityUtils.dpToPx(mContext, 75f);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add tile is always shown; the cap is a check against 3.
                if (photoList.size() >= 3) {
                    MyApplication.showToast("最多添加3张照片");
                } else {
                    showImageSourceDialog();
                }
            }
        });
        // Create a RelativeLayout.LayoutParams object with WRAP_CONTENT for both width and height
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Center the TextView in its parent layout
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Create the BLTextView
        BLTextView textView = new BLTextView(mContext);
        textView.setText("添加图片");
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_add_image, 0, 0);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(11f);
        textView.setLayoutParams(layoutParams);
        // Add the TextView to the RelativeLayout
        linearLayout.addView(textView);
        ll_photo_list.addView(linearLayout);
    }

    /**
     * Clears ll_content and adds one row per estimated fee: a weighted title at the start and the
     * amount at its natural width.
     */
    private void fillEstimatedPrices(LinearLayout ll_content) {
        ll_content.removeAllViews();
        for (int i = 0; i < estimatedPriceItemList.size(); i++) {
            PriceItem priceItem = estimatedPriceItemList.get(i);
            LinearLayout horLinearLayout = new LinearLayout(this);
            horLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Create LayoutParams for the LinearLayout
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horLinearLayout.setLayoutParams(layoutParams);
            //费用名称
            TextView kmTextView = new TextView(this);
            LinearLayout.LayoutParams kmTextViewLayoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            kmTextView.setLayoutParams(kmTextViewLayoutParams);
            // Set gravity
            kmTextView.setGravity(Gravity.CENTER_VERTICAL);
            // Set text
            kmTextView.setText(priceItem.title);
            // Set text color
            kmTextView.setTextColor(Color.parseColor("#333333"));
            // Set text size
            kmTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // This second setLayoutParams replaces the one above and gives the title weight 1, so
            // it takes the space the amount leaves.
            kmTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            //价格
            TextView moneyTextview = new TextView(this);
            LinearLayout.LayoutParams moneyTextviewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moneyTextview.setLayoutParams(moneyTextviewParams);
            // Set gravity
            moneyTextview.setGravity(Gravity.CENTER_VERTICAL);
            // Set text
            moneyTextview.setText(priceItem.amount);
            // Set text color
            moneyTextview.setTextColor(Color.parseColor("#333333"));
            // Set text size
            moneyTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            horLinearLayout.addView(kmTextView);
            horLinearLayout.addView(moneyTextview);
            ll_content.addView(horLinearLayout);

        }
    }

    /**
     * Same row layout as fillEstimatedPrices, but fed from priceItemList, which follows the latest
     * price calculation.
     */
    private void fillPriceItems(LinearLayout ll_content) {
        ll_content.removeAllViews();
        for (int i = 0; i < priceItemList.size(); i++) {
            PriceItem priceItem = priceItemList.get(i);
            LinearLayout horLinearLayout = new LinearLayout(this);
            horLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Create LayoutParams for the LinearLayout
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horLinearLayout.setLayoutParams(layoutParams);
            //费用名称
            TextView kmTextView = new TextView(this);
            LinearLayout.LayoutParams kmTextViewLayoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            kmTextView.setLayoutParams(kmTextViewLayoutParams);
            // Set gravity
            kmTextView.setGravity(Gravity.CENTER_VERTICAL);
            // Set text
            kmTextView.setText(priceItem.title);
            // Set text color
            kmTextView.setTextColor(Color.parseColor("#333333"));
            // Set text size
            kmTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            kmTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            //价格
            TextView moneyTextview = new TextView(this);
            LinearLayout.LayoutParams moneyTextviewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moneyTextview.setLayoutParams(moneyTextviewParams);
            // Set gravity
            moneyTextview.setGravity(Gravity.CENTER_VERTICAL);
            // Set text
            moneyTextview.setText(priceItem.amount);
            // Set text color
            moneyTextview.setTextColor(Color.parseColor("#333333"));
            // Set text size
            moneyTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            horLinearLayout.addView(kmTextView);
            horLinearLayout.addView(moneyTextview);
            ll_content.addView(horLinearLayout);
        }
    }

    //----------------公用----------------

    private void initData() {
        // Reads the request keys from the launching intent; a missing extra leaves the field null
        // instead of the empty default.
        Intent intent = getIntent();
        tenantcode = intent.getStringExtra("tenantcode");
        schedulecode = intent.getStringExtra("schedulecode");
        departdate = intent.getStringExtra("departdate");
        ordercode = intent.getStringExtra("ordercode");
        checkincode = intent.getStringExtra("checkincode");
        dutycode = intent.getStringExtra("dutycode");
    }

    /**
     * Styles the two-char label, the currency sign and the amount: spans 0–2, 2–3, and 3 to end.
     * Example: amount "30" gives a 5-char text with spans 0–2, 2–3 and 3–5.
     */
    private void setTotalPriceText(TextView tvConfirm, String orderamount) {
        int sizeXSmall = DensityUtils.dpToPx(mContext, 13.f);
        int sizeSmall = DensityUtils.dpToPx(mContext, 14.f);
        int sizeMiddle = DensityUtils.dpToPx(mContext, 14.f);
        String text = "总价￥" + orderamount;
        SpannableString spannableString = new SpannableString(text);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#666666"));
        ColorStateList colorStateList2 = ColorStateList.valueOf(Color.parseColor("#fe9100"));
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeXSmall, colorStateList, null), 0, 2, 0);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeSmall, colorStateList2, null), 2, 3, 0);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, sizeMiddle, colorStateList2, null), 3, text.length(), 0);
        // 兼容 Android 7.0 以下版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvConfirm.setText(spannableString);
        } else {
            tvConfirm.setText(spannableString);
        }
    }

    /**
     * Returns the first gateway whose paytradename equals s, or null when none match or the list
     * is empty.
     */
    private Gateway findGatewayByName(String s) {
        for (int i = 0; i < gatewayList.size(); i++) {
            if (s.equals(gatewayList.get(i).getPaytradename())) {
                return gatewayList.get(i);
            }
        }
        return null;
    }

    //----------------公用----------------

    //----------------接口----------------

    //获取包裹列表
    private void loadPackageList() {
        // Fetches package types for tenantcode filtered by keywords. Success clears and refills
        // packageBeanList in place, a null body leaves it empty, and failure keeps the previous
        // entries.
        driverServer.getPackageList(tenantcode, keywords, new ResultHandler<List<PackageBoxBean>>() {
            @Override
            protected void handleSuccessMessage(List<PackageBoxBean> data) {
                packageBeanList.clear();
                if (data == null) {
                    packageListAdapter.notifyDataSetChanged();
                    return;
                }
                packageBeanList.addAll(data);
                packageListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String data) {
            }
        });
    }

    //发起价格预估
    private void requestPriceCalc() {
        // No estimate is requested before the initial data is loaded.
        if (mPackagePickSendBean == null) {
            return;
        }
        // With size fields shown, an estimate needs a weight or all three dimensions: weight empty
        // with length 10, width empty and height 5 skips, while weight 2 with no dimensions
        // proceeds. Otherwise pieces are needed only when showpackages is "1".
        if ("1".equals(mPackagePickSendBean.packinfo.showpackspecs)) {
            boolean hasWeight = !StringUtils.isNullOrEmpty(boxCommitBean.goodsweight);
            boolean missingDimension = StringUtils.isNullOrEmpty(boxCommitBean.goodslength) || StringUtils.isNullOrEmpty(boxCommitBean.goodswidth) || StringUtils.isNullOrEmpty(boxCommitBean.goodsheight);
            // 重量和长宽高都未填全时不预估
            if (!hasWeight && missingDimension) {
                return;
            }
        } else {
            if ("1".equals(mPackagePickSendBean.packinfo.showpackages)) {
                if (StringUtils.isNullOrEmpty(boxCommitBean.packagepieces)) {
                    return;
                }
            }
        }
        // This runs on every watched field change and on each package pick; each success replaces
        // the previous result.
        boxCommitBean.ordercode = ordercode;
        driverServer.calculateTakePutFee(tenantcode, boxCommitBean, new ResultHandler<PackagePayDetailBean>() {
            @Override
            protected void handleSuccessMessage(PackagePayDetailBean data) {
                if (data == null) {
                    return;
                }
                // Stores the result so the detail dialog and its payable text use it instead of
                // the initial amounts.
                mPackagePayDetailBean = data;
                priceItemList.clear();
                //更新待付款总价
                setPayableText(tv_totalmoney, data.currentpayamount);
                //更新金额参数
                boxCommitBean.orderamount = data.orderamount;
                boxCommitBean.currentpayamount = data.currentpayamount;
                boxCommitBean.needpayamount = data.needpayamount;
                // Rebuilds priceItemList from currentfeesinfo. The detail link is shown only when
                // at least one fee row results.
                for (int i = 0; i < data.currentfeesinfo.size(); i++) {
                    PackagePayDetailBean.Feesinfo feesinfo = data.currentfeesinfo.get(i);
                    PriceItem priceItem = new PriceItem();
                    priceItem.title = feesinfo.feetext;
                    priceItem.amount = feesinfo.fee;
                    priceItemList.add(priceItem);
                }
                if (priceItemList.size() > 0) {
                    tv_paydetail.setVisibility(View.VISIBLE);
                } else {
                    tv_paydetail.setVisibility(View.GONE);
                }
            }

            @Override
            protected void handleFailMessage(String data) {
                MyApplication.showToast(data);
            }
        });
    }

    //获取配货员初始信息
    private void loadPickSendInfo() {
        // Fetches the order's pickup data; the success handler stores it and fills the screen in a
        // fixed order.
        driverServer.initTakePut(tenantcode, schedulecode, departdate,
                checkincode, ordercode, takeputtype, dutycode, new ResultHandler<PackagePickSendBean>() {
                    @Override
                    protected void handleSuccessMessage(PackagePickSendBean data) {
                        //解析数据并赋值
                        mPackagePickSendBean = data;
                        if (mPackagePickSendBean == null) {
                            MyApplication.showToastOnMainThread("初始化失败!");
                            return;
                        }
                        // fillOrderInfo runs first because it replaces ordercode with the loaded
                        // value. restoreBoxFields runs last; its setText calls fire the text
                        // watchers, which call requestPriceCalc now that mPackagePickSendBean is
                        // set. applyFieldVisibility follows the price fill so its detail-link
                        // choice is the one that stays.
                        fillOrderInfo();
                        fillPayTypes();
                        fillEstimatedFromPickSend();
                        fillPriceFromPickSend();
                        applyFieldVisibility();
                        restoreBoxFields();
                    }

                    @Override
                    protected void handleFailMessage(String data) {
                        MyApplication.showToastOnMainThread(data);
                    }
                });
    }

    //获取网关
    private void loadGateways(ICallback iCallback) {
        // Replaces gatewayList with the returned gateways, then signals the caller. On failure,
        // the message is passed as the second onFailure argument, with an empty first one.
        driverServer.getPackagePayGateways(tenantcode, ordercode, new ResultHandler<List<Gateway>>() {
            @Override
            protected void handleSuccessMessage(List<Gateway> data) {
                gatewayList.clear();
                gatewayList.addAll(data);
                iCallback.onSuccess();
            }

            @Override
            protected void handleFailMessage(String data) {
                iCallback.onFailure("", data);
            }
        });
    }

    /**
     * Encodes which pay options to show: 0 gateways gives 0, exactly 2 gives 3, and otherwise the
     * first gateway decides, with paytradename "6" giving 2 and anything else 1. Example: one
     * gateway named "1" gives 1, so only tv_wx shows; three gateways also go to the first-gateway
     * check.
     */
    private int resolvePayState() {
        int state;
        if (gatewayList.size() == 0) {
            state = 0;
        } else if (gatewayList.size() == 2) {
            state = 3;
        } else {
            if (gatewayList.get(0).getPaytradename().equals(String.valueOf(6))) {
                state = 2;
            } else {
                state = 1;
            }
        }
        return state;
    }

    //----------------接口----------------

    //----------------UI设置----------------

    private void applyFieldVisibility() {
        // Applies the loaded order's flags: "0" hides the waybill row, the weight and size rows,
        // or the piece row, and any other value shows it. When the waybill row is shown,
        // editpostnoflag "0" locks its field.
        if ("0".equals(mPackagePickSendBean.packinfo.showpostnoflag)) {
            //隐藏单号
            ll_postno.setVisibility(View.GONE);
        } else {
            //显示单号
            ll_postno.setVisibility(View.VISIBLE);
            // editpostnoflag = 0, 不可修改
            if ("0".equals(mPackagePickSendBean.packinfo.editpostnoflag)) {
                edtOrderNo.setEnabled(false);
            } else {
                edtOrderNo.setEnabled(true);
            }
        }
        if ("0".equals(mPackagePickSendBean.packinfo.showpackspecs)) {
            ll_packageweight.setVisibility(View.GONE);
            ll_packagesize.setVisibility(View.GONE);
        } else {
            ll_packageweight.setVisibility(View.VISIBLE);
            ll_packagesize.setVisibility(View.VISIBLE);
        }
        if ("0".equals(mPackagePickSendBean.packinfo.showpackages)) {
            ll_packagebox.setVisibility(View.GONE);
        } else {
            ll_packagebox.setVisibility(View.VISIBLE);
        }
        //没有费用明细时，不显示“详情”
        if (mPackagePickSendBean.packinfo.currentfeesinfo.size() == 0) {
            // Hides the detail link when the initial order has no current fee rows; later price
            // results toggle it again.
            tv_paydetail.setVisibility(View.GONE);
        } else {
            tv_paydetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds the payable text, the three amounts in boxCommitBean and priceItemList from the
     * initial data. A calculation result already held in mPackagePayDetailBean takes precedence
     * for the displayed amount only.
     */
    private void fillPriceFromPickSend() {
        priceItemList.clear();
        setPayableText(tv_totalmoney, mPackagePayDetailBean != null ? mPackagePayDetailBean.currentpayamount : mPackagePickSendBean.packinfo.currentpayamount);
        boxCommitBean.currentpayamount = mPackagePickSendBean.packinfo.currentpayamount;
        boxCommitBean.orderamount = mPackagePickSendBean.packinfo.orderamount;
        boxCommitBean.needpayamount = mPackagePickSendBean.packinfo.needpayamount;
        for (int i = 0; i < mPackagePickSendBean.packinfo.currentfeesinfo.size(); i++) {
            PackagePickSendBean.Packinfo.Feesinfo feesinfo = mPackagePickSendBean.packinfo.currentfeesinfo.get(i);
            PriceItem priceItem = new PriceItem();
            priceItem.title = feesinfo.feetext;
            priceItem.amount = feesinfo.fee;
            priceItemList.add(priceItem);
        }
    }

    /**
     * Builds the estimated-fee rows from packinfo.feesinfo and shows packinfo.orderamount as the
     * total; later price calculations do not update these.
     */
    private void fillEstimatedFromPickSend() {
        estimatedPriceItemList.clear();
        setTotalPriceText(tv_estimated_price, mPackagePickSendBean.packinfo.orderamount);
        for (int i = 0; i < mPackagePickSendBean.packinfo.feesinfo.size(); i++) {
            PackagePickSendBean.Packinfo.Feesinfo feesinfo = mPackagePickSendBean.packinfo.feesinfo.get(i);
            PriceItem priceItem = new PriceItem();
            priceItem.title = feesinfo.feetext;
            priceItem.amount = feesinfo.fee;
            estimatedPriceItemList.add(priceItem);
        }
    }

    /**
     * Fills the order header, addresses, contacts, the waybill field and the photo strip from
     * packinfo. ordercode is replaced by the loaded order code, which later requests send.
     */
    private void fillOrderInfo() {
        ordercode = mPackagePickSendBean.packinfo.ordercode;
        tv_ordercode.setText("订单号:" + mPackagePickSendBean.packinfo.ordercode);
        tv_packpaytimetype.setText(mPackagePickSendBean.packinfo.packpaytimetypeval);
        tv_sendaddress.setText(mPackagePickSendBean.packinfo.sendaddress);
        tv_sendername.setText(mPackagePickSendBean.packinfo.sendernameval + " " + mPackagePickSendBean.packinfo.senderphoneval);
        tv_receiveraddress.setText(mPackagePickSendBean.packinfo.receiveaddress);
        tv_receivername.setText(mPackagePickSendBean.packinfo.receivernameval + " " + mPackagePickSendBean.packinfo.receiverphoneval);
        tv_packageinfoval.setText(mPackagePickSendBean.packinfo.packageinfoval);
        tv_memo.setText(mPackagePickSendBean.packinfo.memo);
        // Setting the waybill text fires its watcher, so postno and boxCommitBean.postno follow
        // it.
        edtOrderNo.setText(StringUtils.nullToEmpty(mPackagePickSendBean.packinfo.postno));
        // photoList is cleared before copying packimgs, so the strip shows exactly the loaded
        // images.
        photoList.clear();
        for (int i = 0; i < mPackagePickSendBean.packinfo.packimgs.size(); i++) {
            PackagePickSendBean.Packinfo.Packimgs packimgs = mPackagePickSendBean.packinfo.packimgs.get(i);
            photoList.add(packimgs.imgurl);
        }
        refreshPhotoList();
    }

    /**
     * Appends one PayItem per paytypelist entry, all unselected, picks an icon by code and redraws
     * the pay list.
     */
    private void fillPayTypes() {
        for (int i = 0; i < mPackagePickSendBean.packinfo.paytypelist.size(); i++) {
            PackagePickSendBean.Packinfo.Paytypelist paytypelist = mPackagePickSendBean.packinfo.paytypelist.get(i);
            PayItem payItem = new PayItem();
            payItem.code = paytypelist.paywaycode;
            payItem.title = paytypelist.paywayname;
            if (SCAN_PAY.equals(payItem.code)) {
                payItem.iconResId = R.drawable.ic_pay_scan;
            } else if (DRIVER_PAY.equals(payItem.code)) {
                payItem.iconResId = R.drawable.icon_menu_bill_d;
            } else if (FEEL_PAY.equals(payItem.code)) {
                payItem.iconResId = R.drawable.icon_07;
            }
            payItem.selected = false;
            payItemList.add(payItem);
        }
        refreshPayList();
    }

    //----------------UI设置----------------

    private void initAdapter() {
        // Created once in initData2 and reused by every opening of the package picker.
        packageListAdapter = new PackageListAdapter(mContext);
    }


    //----------------监听点击事件----------------

    private void addWeightWatchers() {
        // Each watcher copies its field's full text into the matching boxCommitBean field after
        // every change. The five measure watchers also request a new price; the waybill watcher
        // only updates postno.
        tv_package_goodsweight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boxCommitBean.goodsweight = tv_package_goodsweight.getText().toString();
                requestPriceCalc();
            }
        });
        tv_package_goodslength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boxCommitBean.goodslength = tv_package_goodslength.getText().toString();
                requestPriceCalc();
            }
        });
        tv_package_goodswidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boxCommitBean.goodswidth = tv_package_goodswidth.getText().toString();
                requestPriceCalc();
            }
        });
        tv_package_goodsheight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boxCommitBean.goodsheight = tv_package_goodsheight.getText().toString();
                requestPriceCalc();
            }
        });
        tv_package_pieces.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boxCommitBean.packagepieces = tv_package_pieces.getText().toString();
                requestPriceCalc();
            }
        });
        edtOrderNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // postno and boxCommitBean.postno are kept equal here; validateInput checks the
                // bean's copy.
                postno = edtOrderNo.getText().toString();
                boxCommitBean.postno = postno;
            }
        });
    }

    /**
     * Attaches click handlers for the dialogs, scanning, the +/- steppers and submission, then the
     * text watchers. initData2 calls it before loadPickSendInfo, so values filled from the loaded
     * order pass through the watchers.
     */
    private void bindListeners() {
        tv_paydetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDetailDialog();
            }
        });
        tv_estimated_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedPriceDialog();
            }
        });
        tv_select_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPackageSelectDialog();
            }
        });
        //扫描运单号
        img_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanForOrder();
            }
        });
        tv_sub_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实际重量的减少按钮
                String str = tv_package_goodsweight.getText().toString();
                if (StringUtils.isValid(str)) {
                    // Lowers the parsed weight by one and clamps it at 0: 1 becomes 0 and 0 stays
                    // 0. An empty field does nothing. setText fires the weight watcher, which
                    // stores the value and requests a price.
                    int val = NumberParser.parseRoundedInt(str) - 1;
                    //如果是负数变成0
                    if (val < 0) {
                        val = 0;
                    }
                    tv_package_goodsweight.setText(String.valueOf(val));
                }
            }
        });
        tv_add_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实际重量的增加按钮
                String str = tv_package_goodsweight.getText().toString();
                if (StringUtils.isValid(str)) {
                    // The step is applied to the integer from NumberParser.parseRoundedInt, so the
                    // field holds a whole number afterwards.
                    int val = NumberParser.parseRoundedInt(str) + 1;
                    tv_package_goodsweight.setText(String.valueOf(val));
                }
            }
        });
        tv_sub_boxnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //件数的减少按钮
                String str = tv_package_pieces.getText().toString();
                if (StringUtils.isValid(str)) {
                    // Same stepping and clamping for the piece count, parsed with
                    // Integer.parseInt; the new text passes through the pieces watcher.
                    int val = Integer.parseInt(str) - 1;
                    //如果是负数变成0
                    if (val < 0) {
                        val = 0;
                    }
                    tv_package_pieces.setText(String.valueOf(val));
                }
            }
        });
        tv_add_boxnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //件数的增加按钮
                String str = tv_package_pieces.getText().toString();
                if (StringUtils.isValid(str)) {
                    int val = Integer.parseInt(str) + 1;
                    tv_package_pieces.setText(String.valueOf(val));
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes boxCommitBean from the inputs just before submitPickup validates it.
                // ordercode gets the waybill text here, but both commit paths reset it from the
                // ordercode field before sending.
                boxCommitBean.ordercode = edtOrderNo.getText().toString();
                boxCommitBean.goodslength = tv_package_goodslength.getText().toString();
                boxCommitBean.goodsheight = tv_package_goodsheight.getText().toString();
                boxCommitBean.goodswidth = tv_package_goodswidth.getText().toString();
                boxCommitBean.goodsweight = tv_package_goodsweight.getText().toString();
                // packimgs is set to the photoList object itself, so later photo edits appear in
                // the same list.
                boxCommitBean.packimgs = photoList;
                //发起提交配货
                submitPickup();
            }
        });
        addWeightWatchers();
    }

    /**
     * Copies each non-empty saved value from packinfo into boxCommitBean and, for inputs, into the
     * field; empty values leave the current state. Setting the measure fields fires their
     * watchers, each of which may request a price.
     */
    private void restoreBoxFields() {
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.packagecode)) {
            tv_select_package.setText(mPackagePickSendBean.packinfo.packagename);
            boxCommitBean.packagecode = mPackagePickSendBean.packinfo.packagecode;
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.goodsweight)) {
            boxCommitBean.goodsweight = mPackagePickSendBean.packinfo.goodsweight;
            tv_package_goodsweight.setText(boxCommitBean.goodsweight);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.goodslength)) {
            boxCommitBean.goodslength = mPackagePickSendBean.packinfo.goodslength;
            tv_package_goodslength.setText(boxCommitBean.goodslength);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.goodswidth)) {
            boxCommitBean.goodswidth = mPackagePickSendBean.packinfo.goodswidth;
            tv_package_goodswidth.setText(boxCommitBean.goodswidth);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.goodsheight)) {
            boxCommitBean.goodsheight = mPackagePickSendBean.packinfo.goodsheight;
            tv_package_goodsheight.setText(boxCommitBean.goodsheight);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.packagepieces)) {
            boxCommitBean.packagepieces = mPackagePickSendBean.packinfo.packagepieces;
            tv_package_pieces.setText(boxCommitBean.packagepieces);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.orderamount)) {
            boxCommitBean.orderamount = mPackagePickSendBean.packinfo.orderamount;
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.currentpayamount)) {
            boxCommitBean.currentpayamount = mPackagePickSendBean.packinfo.currentpayamount;
            // A saved payable amount replaces the text written earlier by fillPriceFromPickSend.
            setPayableText(tv_totalmoney, boxCommitBean.currentpayamount);
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.needpayamount)) {
            boxCommitBean.needpayamount = mPackagePickSendBean.packinfo.needpayamount;
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.postno)) {
            boxCommitBean.postno = mPackagePickSendBean.packinfo.postno;
        }
        if (!StringUtils.isNullOrEmpty(mPackagePickSendBean.packinfo.ordercode)) {
            boxCommitBean.ordercode = mPackagePickSendBean.packinfo.ordercode;
        }
    }

    //点击扫码
    private void startScanForOrder() {
        // Marks the next scan as a waybill before launching, so onScanResult writes it into
        // edtOrderNo.
        curScanAction = 0;
        Intent intent = new Intent(mContext, QRCodeScanActivity.class);
        onActivityResult.launch(intent);
    }

    /**
     * Setup order matters: the content view before the listeners, the launcher during creation,
     * the adapter before the picker can open, the intent keys before the first request, and the
     * watchers before loadPickSendInfo fills the fields.
     */
    @Override
    public void initData2(Bundle bundle) {
        setTitleWithButtons("确认取件信息", R.drawable.icon_back, 0);
        setContentView(R.layout.content_package_confirm_pick);
        //注册扫码返回结果
        registerScanLauncher();
        initAdapter();
        initData();
        bindListeners();
        loadPickSendInfo();
    }

    @Override
    public void setListenerAction(View view) {
    }

}
