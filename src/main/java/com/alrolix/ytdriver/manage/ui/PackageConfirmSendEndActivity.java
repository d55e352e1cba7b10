/*
 * Shows one parcel order for confirming delivery, lets the driver pick a payment method and attach
 * up to three photos, then submits the delivery to the driver service. Start-up reads order keys
 * from the launching Intent and loads the order; that response fills the order number, photos,
 * payment choices and fee rows. Confirming either opens a QR scanner whose result feeds the
 * cash/scan commit, opens an in-app payment dialog built from server gateways, or commits straight
 * away. The Intent keys, the photo list and boxCommitBean are shared state that every server call
 * reads, so they must be filled before any commit.
 */
package com.alrolix.ytdriver.manage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.DensityUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.manage.adapter.PackageListAdapter;
import com.alrolix.ytdriver.manage.bean.Gateway;
import com.alrolix.ytdriver.manage.bean.PackageBoxCommitBean;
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.util.AppPayBuilder;
import com.taobao.agoo.ICallback;

import app.service.DriverApi;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import popup.PopupDialog;

import app.tts.VoicePlayer;

public class PackageConfirmSendEndActivity extends BaseTranslucentActivity {

    // 付款方式
    private static final String DRIVER_PAY = "apppay"; // APP支付
    /**
     * The values of these three constants are matched against paywaycode from the server, both to
     * pick each option's icon and to route the confirm button.
     */
    private static final String FEEL_PAY = "cash"; // 现金线下支付
    private static final String SCAN_PAY = "scan";// 扫码线下支付

    private TextView tv_transno; // 运单编号
    private TextView tv_totalmoney; // 总价
    private TextView tv_paydetail; // 点击显示出详细

    private BLLinearLayout bl_bottom_area;
    private BLLinearLayout ll_photo_list; // 底部图片区域，+号图片
    private BLRelativeLayout rl_add_photo;

    private BLButton btn_ok;

    private BLLinearLayout bl_pay_list;
    /**
     * One entry per payment option from the server; the checked flags are the only record of the
     * driver's choice.
     */
    private List<PayItem> payItemList = new ArrayList<>();
    /**
     * Image URLs shown as thumbnails; showOrderInfo makes boxCommitBean.packimgs point at this
     * same list, so adds and deletes here are what gets committed.
     */
    private List<String> photoList = new ArrayList<>();

    /**
     * Fee rows rebuilt from the loaded order and drawn only inside the price detail popup.
     */
    private List<PriceItem> priceItemList = new ArrayList<>();

    private int curScanAction = 0; // 1：扫码

    /**
     * These keys come from the launching Intent in initData and are passed to every driver service
     * call; ordercode is overwritten by the loaded order.
     */
    private String tenantcode = "";
    private String schedulecode = "";
    private String departdate = "";
    private String ordercode = "";
    private String stationcode = "";
    private String checkincode = "";
    private String postno = "";
    private String batchno = "";
    /**
     * Fixed take/put type value sent with every request from this screen.
     */
    private String takeputtype = "2";
    private String dutycode = "";
    /**
     * Code of the payment option chosen at confirm time; sent as the pay type to payTakePutByCash.
     */
    private String checkPay = "";



    /**
     * Request body reused across commits; the amounts, images and order code are copied in before
     * each submit.
     */
    private PackageBoxCommitBean boxCommitBean = new PackageBoxCommitBean();

    /**
     * Replaced wholesale by loadGateways each time the in-app payment dialog opens.
     */
    private List<Gateway> gatewayList = new ArrayList<>();
    private PackagePickSendBean mPackagePickSendBean;

    /**
     * Launcher for the QR scanner; it must be registered during creation, which is why initData2
     * calls registerScanResult first.
     */
    private ActivityResultLauncher<Intent> onActivityResult;

    private PackageListAdapter packageListAdapter;


    private DriverApi driverServer = new DriverApi();





    /**
     * Offers camera or album as two options coded "1" and "2"; the bottom sheet hands back a file
     * URI, which is Base64-encoded and uploaded, and the returned image URL is appended to
     * photoList before the thumbnails are redrawn.
     */
    private void showPhotoSourceDialog() {
        final List<OperationButton> buttons =new ArrayList<OperationButton>() {{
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
                .setActivity(PackageConfirmSendEndActivity.this)
                .setHeaderTitle("请选择图片来源")
                .setAdapterType("2")
                .setOrderTypeSelectData(buttons)
                .setItemClickListener(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String fileUri) {
                        // The picked file is read and encoded on the calling thread before the
                        // upload request is made.
                        String b64 = CommonUtils.fileToBase64(fileUri);
                        DriverApi.getInstance()
                                .uploadImage(b64, new ResultHandler<UploadResult>(){
                                    @Override
                                    protected void handleSuccessMessage(UploadResult result) {
                                        // Only a non-null upload result adds a photo; a failed
                                        // upload leaves the list unchanged.
                                        if (result != null) {
                                            photoList.add(result.imgurl);
                                            refreshPhotoList();
                                        }
                                    }

                                    @Override
                                    protected void handleFailMessage(String message) {

                                    }
                                });
                        // Kotlin's Function1 expects a Unit return; returning null from Java is
                        // accepted by the caller.
                        return null;
                    }
                })
                .show(getSupportFragmentManager(), "2");
    }
    /**
     * Rebuilds every payment row from payItemList, so the radio buttons never hold state of their
     * own; each row is a weighted label with its icon plus a radio button, followed by a 20px
     * spacer.
     */
    private void refreshPayList() {
        bl_pay_list.removeAllViews();
        if (payItemList.size() > 0) {
            bl_pay_list.setVisibility(View.VISIBLE);
            for (int i =0; i < payItemList.size(); i++) {
                final PayItem payItem = payItemList.get(i);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The 17 here and the 10 and 20 further down are raw pixel values, not dp.
                linearLayout.setPaddingRelative(17, 0, 17, 0);

                TextView label = new TextView(this);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLp.weight = 1;
                label.setLayoutParams(labelLp);
                label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(payItem.iconRes), null, null, null);
                label.setCompoundDrawablePadding(10);
                label.setGravity(Gravity.CENTER_VERTICAL);
                label.setText(payItem.label);
                label.setTextColor(Color.parseColor("#333333"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

                RadioButton radioButton = new RadioButton(this);
                LinearLayout.LayoutParams radioLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(radioLp);
                radioButton.setButtonDrawable(R.drawable.selector_radio_style);
                radioButton.setChecked(payItem.checked);
                // The loop index is copied into a final local so the listener can tell which item
                // it belongs to.
                final int index = i;
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a radio button clears every flag and then sets this one, giving
                        // single choice; for example, with item 0 checked, tapping item 2 leaves
                        // only item 2 true after the rebuild.
                        if (isChecked) {
                            for (int i = 0; i < payItemList.size(); i ++) {
                                payItemList.get(i).checked = false;
                            }
                            payItemList.get(index).checked = true;
                        } else {
                            payItemList.get(index).checked = false;
                        }

                        // The whole list is redrawn from the flags so the other radio buttons
                        // visibly uncheck.
                        refreshPayList();
                    }
                });

                View spaceView = new Space(this);
                spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));

                linearLayout.addView(label);
                linearLayout.addView(radioButton);

                bl_pay_list.addView(linearLayout);
                bl_pay_list.addView(spaceView);
            }

        } else {
            bl_pay_list.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws every thumbnail from photoList, then appends the add tile last; each thumbnail is a
     * 75dp square with a rounded Glide image and a delete icon in its top-right corner, followed
     * by an 11dp gap.
     */
    private void refreshPhotoList() {
        ll_photo_list.removeAllViews();
        for (int i = 0; i < photoList.size(); i++) {
            String url = photoList.get(i);
            BLRelativeLayout item = new BLRelativeLayout(mContext);
            int w = DensityUtils.dpToPx(mContext, 75);
            int h = DensityUtils.dpToPx(mContext, 75);
            item.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            ShapeableImageView rivItem = new ShapeableImageView(mContext);
            rivItem.setScaleType(ImageView.ScaleType.FIT_XY);
            float radius = getResources().getDimensionPixelSize(R.dimen.image_corner_radius);
            rivItem.setShapeAppearanceModel(
                    ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, radius).build());
            rivItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(mContext).load(url).into(rivItem);
            item.addView(rivItem);

            int topMargin = DensityUtils.dpToPx(mContext, 2);
            int rightMargin = DensityUtils.dpToPx(mContext, 2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.setMargins(0, topMargin, rightMargin,0);

            ImageView del = new ImageView(mContext);
            del.setLayoutParams(lp);
            del.setImageResource(R.drawable.icon_del);
            // The list position is stored in the tag, so "delete1" maps back to index 1; this
            // stays correct only because every deletion rebuilds all the tags.
            del.setTag("delete" + String.valueOf(i));
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stripping the prefix from the tag recovers the index to remove, for example
                    // "delete2" gives 2.
                    int idx = Integer.parseInt(view.getTag().toString().replace("delete", ""));
                    photoList.remove(idx);
                    refreshPhotoList();
                }
            });

            item.addView(del);

            ll_photo_list.addView(item);

            View spaceView = new Space(mContext);
            int width = DensityUtils.dpToPx(mContext, 11);
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            ll_photo_list.addView(spaceView);

        }

        // The add tile is always drawn, even when three photos are present; the limit is enforced
        // when it is tapped.
        BLRelativeLayout item = new BLRelativeLayout(mContext);
        item.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPx(mContext, 8))
                .setSolidColor(Color.parseColor("#f4f4f4"))
                .build());
        int width = DensityUtils.dpToPx(mContext, 75);
        int height = DensityUtils.dpToPx(mContext, 75);
        item.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap is exactly three; uploads only add one photo at a time through this
                // tile.
                if (photoList.size() == 3) {
                    MyApplication.showToast("最多添加3张照片");
                } else {
                    // 拍照或从手机相册中选
                    showPhotoSourceDialog();
                }
            }
        });

        RelativeLayout.LayoutParams rivLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rivLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        BLTextView tv = new BLTextView(mContext);
        tv.setText("添加图片");
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_add_photo, 0, 0);
        tv.setTextColor(Color.parseColor("#999999"));
        // A plain float size is interpreted as sp.
        tv.setTextSize(11);
        tv.setLayoutParams(rivLp);

        item.addView(tv);

        ll_photo_list.addView(item);

    }

    /**
     * Adds one horizontal row per PriceItem to the given container after clearing it; the name
     * takes weight 1, so the amounts line up on the right edge.
     */
    private void fillPriceItems(LinearLayout ll_container) {
        ll_container.removeAllViews();
        for (int i = 0; i < priceItemList.size(); i++) {
            PriceItem item = priceItemList.get(i);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView name = new TextView(this);
            name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setText(item.name);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(14f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            name.setLayoutParams(lp);

            TextView amount = new TextView(this);
            amount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            amount.setGravity(Gravity.CENTER_VERTICAL);
            amount.setText(item.amount);
            amount.setTextColor(Color.parseColor("#333333"));
            amount.setTextSize(14f);

            linearLayout.addView(name);
            linearLayout.addView(amount);

            ll_container.addView(linearLayout);
        }
    }

    /**
     * Linear search on paytradename that returns the first match, or null when no gateway matches.
     */
    private Gateway findGatewayByName(String type) {
        Gateway result = null;
        for (int i = 0; i < gatewayList.size(); i ++) {
            if (type.equals(gatewayList.get(i).getPaytradename())) {
                result = gatewayList.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * Fetches the order with the Intent keys; on success it stores the bean and fills the order
     * info, payment options and price rows in that order; a null bean or a failure leaves the
     * screen unfilled.
     */
    private void loadPackageInfo() {
        driverServer.initTakePut(tenantcode, schedulecode, departdate, checkincode, ordercode, takeputtype, dutycode, new ResultHandler<PackagePickSendBean>() {
            @Override
            protected void handleSuccessMessage(PackagePickSendBean bean) {
                mPackagePickSendBean = bean;
                if (mPackagePickSendBean == null) {
                    return;
                }

                showOrderInfo();

                buildPayItems();

                buildPriceItems();

                // The detail link shows only when an amount is due; for example "0" or an empty
                // value hides it, while "12.00" shows it.
                if (StringUtils.isNullOrEmpty(bean.packinfo.currentpayamount) || "0".equals(bean.packinfo.currentpayamount)) {
                    tv_paydetail.setVisibility(View.GONE);
                } else {
                    tv_paydetail.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void handleFailMessage(String message) {

            }


        });

    }

    /**
     * Loads the payment gateways for this order, replaces gatewayList with them, and then signals
     * the callback; the failure path passes an empty code plus the server message.
     */
    private void loadGateways(ICallback callback) {
        driverServer.getPackagePayGateways(tenantcode, ordercode, new ResultHandler<List<Gateway>>() {
            @Override
            protected void handleSuccessMessage(List<Gateway> gateways) {
                gatewayList.clear();
                gatewayList.addAll(gateways);
                callback.onSuccess();
            }

            @Override
            protected void handleFailMessage(String message) {
                callback.onFailure("", message);
            }
        });
    }

    /**
     * 0：无支付网关 1：单个非6网关 2：仅网关6 3：两个网关
     */
    private int getPayMode() {
        // A single gateway, or more than two, is classified by the first entry alone: "6" gives 2
        // and anything else gives 1.
        int payModel = 0;
        if (gatewayList.size() == 0) {
            payModel = 0;
        } else if (gatewayList.size() == 2) {
            // 两种支付方式都有
            payModel = 3;
        } else {
            // 根据网关名称判断支付方式
            if (gatewayList.get(0).getPaytradename().equals("6")) {
                payModel = 2;
            } else {
                payModel = 1;
            }
        }
        return payModel;

    }

    /**
     * Styles "应收金额 ￥" followed by the amount: characters 0–3 are the label at 14dp in dark grey,
     * index 4 is the space and is left plain, index 5 is the currency sign at 12dp in orange, and
     * index 6 to the end is the amount at 25dp in orange; for example amount "8.5" spans indices 6
     * to 9.
     */
    private void showTotalMoney(TextView textView, String amount) {
        int size1 = DensityUtils.dpToPx(mContext, 14);
        int size2 = DensityUtils.dpToPx(mContext, 12);
        int size3 = DensityUtils.dpToPx(mContext, 25);
        SpannableString spannableString = new SpannableString("应收金额 ￥" + amount);
        ColorStateList ctl1 = ColorStateList.valueOf(Color.parseColor("#333333"));
        ColorStateList ctl2 = ColorStateList.valueOf(Color.parseColor("#ff9000"));
        // The sizes are dp converted to pixels, so they are passed as absolute pixel text sizes.
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size1, ctl1, null), 0, 4, 0);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size2, ctl2, null), 5, 6, 0);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size3, ctl2, null), 6, spannableString.length(), 0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            textView.setText(spannableString);
        } else {
            textView.setText(spannableString);
        }
    }

    /**
     * Needs mPackagePickSendBean already set; it shows the due amount, copies the three server
     * amounts into the commit bean, and turns each current fee into a name/amount row.
     */
    private void buildPriceItems() {
        priceItemList.clear();
        showTotalMoney(tv_totalmoney, mPackagePickSendBean.packinfo.currentpayamount);

        boxCommitBean.currentpayamount = mPackagePickSendBean.packinfo.currentpayamount;
        boxCommitBean.orderamount = mPackagePickSendBean.packinfo.orderamount;
        boxCommitBean.needpayamount = mPackagePickSendBean.packinfo.needpayamount;

        for (int i = 0; i < mPackagePickSendBean.packinfo.currentfeesinfo.size(); i ++) {
            PackagePickSendBean.Packinfo.Feesinfo feesinfo = mPackagePickSendBean.packinfo.currentfeesinfo.get(i);
            PriceItem item = new PriceItem();
            item.name = feesinfo.feetext;
            item.amount = feesinfo.fee;

            priceItemList.add(item);
        }
    }

    /**
     * Takes the order number from the server response, replacing the one from the Intent, and
     * replaces the photo list with the server's images before drawing them.
     */
    private void showOrderInfo() {
        ordercode = mPackagePickSendBean.packinfo.ordercode;
        tv_transno.setText("运单编号:" + mPackagePickSendBean.packinfo.ordercode);

        photoList.clear();
        for (int i = 0; i < mPackagePickSendBean.packinfo.packimgs.size(); i++) {
            PackagePickSendBean.Packinfo.Packimgs img = mPackagePickSendBean.packinfo.packimgs.get(i);
            photoList.add(img.imgurl);
        }
        // The bean shares this list object rather than a snapshot, so later photo edits go into
        // the submit.
        boxCommitBean.packimgs = photoList;

        refreshPhotoList();
    }

    /**
     * Appends one PayItem per server payment type, all unchecked so the driver must choose; a code
     * matching none of the three constants keeps the default warning icon.
     */
    private void buildPayItems() {
        for (int i = 0; i < mPackagePickSendBean.packinfo.paytypelist.size(); i++) {
            PackagePickSendBean.Packinfo.Paytypelist paytypelist = mPackagePickSendBean.packinfo.paytypelist.get(i);
            PayItem payItem = new PayItem();
            payItem.code = paytypelist.paywaycode;
            payItem.label = paytypelist.paywayname;
            if (SCAN_PAY.equals(payItem.code)) {
                // 扫码
                payItem.iconRes = R.drawable.icon_scan;
            } else if (DRIVER_PAY.equals(payItem.code)) {
                // APP支付
                payItem.iconRes = R.drawable.icon_app;
            } else if (FEEL_PAY.equals(payItem.code)) {
                // 现金
                payItem.iconRes = R.drawable.icon_xj;
            }
            payItem.checked = false;

            payItemList.add(payItem);
        }
        refreshPayList();
    }

    private void initAdapter() {

        packageListAdapter = new PackageListAdapter(mContext);
    }

    /**
     * Price detail and confirm are the only two actions wired here.
     */
    private void bindClickListeners() {
        tv_paydetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriceDetail();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClicked();
            }
        });
    }

    /**
     * A result code of 1000 means the scanner returned a code in the "ScanCode" extra; that code
     * becomes the check code for commitBox, and any other result code is ignored.
     */
    private void registerScanResult() {
        onActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 如果是扫码得来
            if (result.getResultCode() == 1000) {
                String code = result.getData().getStringExtra("ScanCode");
                commitBox(code);
            }

        });
    }

    /**
     * Copies the first checked option's code into checkPay and then routes it: scan opens the
     * scanner, app pay opens the gateway dialog, and anything else commits directly with an empty
     * check code.
     */
    private void onConfirmClicked() {
        // With no payment options at all, the selection check is skipped and checkPay keeps its
        // current value, which is empty when the screen starts.
        if (payItemList.size() > 0) {
            for (int i = 0; i < payItemList.size(); i ++) {
                PayItem payItem = payItemList.get(i);
                if (payItem.checked) {
                    checkPay = payItem.code;
                    break;
                }
            }

            if (StringUtils.isNullOrEmpty(checkPay)) {
                MyApplication.showToast("请选择支付方式");
                return;
            }

        }

        if (SCAN_PAY.equals(checkPay)) {
            startScanActivity();
        } else if (DRIVER_PAY.equals(checkPay)) {
            showPayDialog();
        } else {
            commitBox("");
        }

    }

    /**
     * Shows the dialog at once and fills it in asynchronously: loadGateways decides which buttons
     * are visible when its callback arrives; btn_one pays through gateway "6" and btn_two through
     * gateway "1".
     */
    private void showPayDialog() {

        View contentView = View.inflate(mContext, R.layout.popup_paymode_layout, null);

        PopupDialog dialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setContentView(contentView)
                .build();

        RelativeLayout payModeLayout = contentView.findViewById(R.id.payModeLayout);
        FlexboxLayout paylistFlow = contentView.findViewById(R.id.paylistFlow);
        TextView btn_one = contentView.findViewById(R.id.btn_one);
        TextView btn_two = contentView.findViewById(R.id.btn_two);

        // 初始化支付界面方式
        loadGateways(new ICallback() {
            @Override
            public void onFailure(String s, String s1) {
                // On failure, mode 0 shows the fallback layout instead of the buttons.
                updatePayModeView(0, payModeLayout, paylistFlow, btn_one, btn_two);
                MyApplication.showToast("获取支付方式出错!");
            }

            @Override
            public void onSuccess() {
                int payMode = getPayMode();
                updatePayModeView(payMode, payModeLayout, paylistFlow, btn_one, btn_two);
            }
        });


        dialog.show();

        contentView.findViewById(R.id.btn_one).setOnClickListener(v -> {
            onGateway6Selected(dialog, v);
        });

        contentView.findViewById(R.id.btn_two).setOnClickListener(v -> {
            onGateway1Selected(dialog, v);
        });

        contentView.findViewById(R.id.ib_cancel).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });


    }

    /**
     * The view argument is unused; it only matches the click listener's shape.
     */
    private static void dismissDialog(PopupDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog first, then starts payment with channel 1 and the gateway named "1".
     */
    private void onGateway1Selected(PopupDialog dialog, View v) {
        dialog.dismiss();
        commitWithGateway(1, findGatewayByName("1"));
    }

    /**
     * Same as the gateway-1 path, but with channel 6 and the gateway named "6".
     */
    private void onGateway6Selected(PopupDialog dialog, View v) {
        dialog.dismiss();
        commitWithGateway(6, findGatewayByName("6"));
    }

    /**
     * Mode 3 shows both buttons, mode 2 shows only btn_one (gateway 6), mode 1 shows only btn_two,
     * and mode 0 shows payModeLayout with the flow list hidden while leaving the buttons
     * untouched.
     */
    private void updatePayModeView(int payMode, RelativeLayout payModeLayout, FlexboxLayout paylistFlow, TextView btn_one, TextView btn_two) {
        switch (payMode) {
            case 3:
                payModeLayout.setVisibility(View.GONE);
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.VISIBLE);

                break;
            case 2:
                payModeLayout.setVisibility(View.GONE);
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                break;
            case 1:
                payModeLayout.setVisibility(View.GONE);
                btn_one.setVisibility(View.GONE);
                btn_two.setVisibility(View.VISIBLE);
                break;
            case 0:
                payModeLayout.setVisibility(View.VISIBLE);
                paylistFlow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a header/content/footer popup that stays open when touched outside; it needs a loaded
     * order, since it reads priceItemList and the current amount due.
     */
    private void showPriceDetail() {
        View header = View.inflate(mContext, R.layout.popup_header_det_layout, null);

        View content = View.inflate(mContext, R.layout.popup_content_layout, null);

        View footer = View.inflate(mContext, R.layout.popup_footer_layout, null);

        PopupDialog dialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setAutoDismiss(false)
                .setContentView(content)
                .setHeaderView(header)
                .setFooterView(footer)
                .build();

        LinearLayout ll_fee_container = content.findViewById(R.id.ll_fee_container);

        fillPriceItems(ll_fee_container);

        TextView tv_totalmoney1 = footer.findViewById(R.id.tv_totalmoney);
        TextView tv_paycode = footer.findViewById(R.id.tv_paycode);
        // Sets a trailing payment-code icon on the footer label.
        tv_paycode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.zfm, 0);

        showTotalMoney(tv_totalmoney1, mPackagePickSendBean.packinfo.currentpayamount);

        dialog.show();

    }

    /**
     * Marks a scan in progress and opens the QR scanner; the result comes back through the
     * launcher registered in registerScanResult.
     */
    private void startScanActivity() {
        curScanAction = 1;
        Intent intent = new Intent(mContext, QRCodeScanActivity.class);
        onActivityResult.launch(intent);

    }

    /**
     * @param text 播报文本
     */
    private void speakVoice(String text) {
        // Empty text is skipped, and any speech exception is caught so a voice failure cannot stop
        // the commit flow that calls this.
        if (StringUtils.isNullOrEmpty(text)) return;
        try {
            VoicePlayer.getInstance().speak(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the commit with the gateway's bank code and id; the server answers with a
     * payment-parameter JSON string, which is handed to the payment SDK together with payType as
     * the channel.
     */
    private void commitWithGateway(final int payType, Gateway gateway) {
        // The order code is copied into the bean before every submit, because loading the order
        // can replace it.
        boxCommitBean.ordercode = ordercode;

        driverServer.payTakePutByApp(tenantcode, schedulecode, departdate, checkincode, takeputtype, dutycode, boxCommitBean, gateway.getBankcode(), gateway.getId(), new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String payParamJson) {
                // 初始化应用支付信息
                startAppPay(payType, payParamJson);
            }

            @Override
            protected void handleFailMessage(String message) {

            }
        });
    }

    /**
     * Submits cash, scan or no-option deliveries with checkPay as the pay type and checkCode as
     * the scanned code (empty when no scan was made).
     */
    private void commitBox(String checkCode) {
        boxCommitBean.ordercode = ordercode;

        driverServer.payTakePutByCash(tenantcode, schedulecode, departdate, checkincode, takeputtype, checkPay,  dutycode, boxCommitBean, checkCode, new ResultHandler<PackageScanInfoBean>() {
            @Override
            protected void handleSuccessMessage(PackageScanInfoBean bean) {
                // A null response leaves the screen open with nothing announced.
                if (bean == null) {
                    return;
                }

                if (StringUtils.isValid(bean.voicemessage)) {
                    speakVoice(bean.voicemessage);
                }

                // A server message is shown in a dialog that closes the screen when the driver
                // taps OK; without a message the screen closes at once.
                if (StringUtils.isValid(bean.message)) {
                    showMessageDialog(bean.message);
                } else {
                    finish();
                }


            }

            @Override
            protected void handleFailMessage(String message) {

            }
        });
    }

    /**
     * Not cancelable, so the only way out is OK, which dismisses the dialog and finishes the
     * activity.
     */
    private void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Passes the channel id and server parameters to the payment builder; each outcome only shows
     * a toast, posted to the main thread, and the screen stays open even after success.
     */
    private void startAppPay(int payWay, String payParamJson) {
        new AppPayBuilder(mContext)
                .setPayWay(payWay) // 设置支付渠道ID
                .setPayParam(payParamJson)
                .setCallback(new AppPayBack() {
                    @Override
                    public void payCancel() {
                        super.payCancel();

                        MyApplication.showToastOnMainThread("支付取消");
                    }

                    @Override
                    public void payFail(String errStr) {
                        super.payFail(errStr);

                        MyApplication.showToastOnMainThread("支付失败：" + errStr);
                    }

                    @Override
                    public void paySuccess() {
                        super.paySuccess();

                        MyApplication.showToastOnMainThread("支付成功");
                    }
                })
                .toPay();
    }

    /**
     * Any missing extra becomes null and replaces the empty-string default.
     */
    private void initData() {
        Intent intent = getIntent();
        tenantcode = intent.getStringExtra("tenantcode");
        schedulecode = intent.getStringExtra("schedulecode");
        departdate = intent.getStringExtra("departdate");
        ordercode = intent.getStringExtra("ordercode");
        checkincode = intent.getStringExtra("checkincode");
        dutycode = intent.getStringExtra("dutycode");

    }

    @Override
    public void setListenerAction(View view) {

    }

    /**
     * The order matters: the result launcher must be registered during creation, and the Intent
     * keys must be read before loadPackageInfo sends them.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("确认送达", R.drawable.yuyin, 0);
        setContentView(R.layout.activity_package_confirm_send_end);
        registerScanResult();
        initAdapter();
        initData();
        bindClickListeners();
        loadPackageInfo();
    }

    /**
     * Mutable view model for one payment row; checked is changed only by the radio listener in
     * refreshPayList.
     */
    public class PayItem {
        public int iconRes = R.drawable.wap_warn_icon;
        public String label = "";
        public String code = "";
        public boolean checked = false;

    }

    /**
     * Display pair for one fee line; both values are shown exactly as the server sent them.
     */
    public class PriceItem {
        public String name = "";
        public String amount = "";
    }
}
