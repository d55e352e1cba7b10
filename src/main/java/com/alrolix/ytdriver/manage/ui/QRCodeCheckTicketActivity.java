/*
 * Scans ticket barcodes with an ML Kit camera scanner and sends each readable code, with the trip
 * codes from the launching intent and the chosen organization's code, to checkTicketByCheckin. A
 * frame that holds any barcode pauses detection. Detection resumes when the result popup is
 * dismissed, which also happens on its own 5 seconds after showing, or when the request fails.
 * Code "1022" opens InputCheckTicketActivity with the returned ticket list instead of a popup. The
 * organization list loads once at start, and its picker is shown only when the server returns more
 * than one organization.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketOrgAdapter;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.manage.bean.CheckTicketResult;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.ViewfinderView;
import com.kathline.barcode.CameraImageGraphic;
import com.ta.annotation.TAInject;

import scanner.BarcodeScanner;
import scanner.FrameConverter;
import scanner.FrameMetadata;

import graphic.BarcodeGraphic;

import app.tts.VoicePlayer;

import app.config.ApiUrls;
import app.config.H5Urls;

import app.service.DriverApi;

import popup.PopupDialog;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫码验票
 */

public class QRCodeCheckTicketActivity extends BaseTranslucentActivity {

    /**
     * The four injected views have the same names as the view ids handled in setListenerAction.
     */
    @TAInject
    private View v_check_qrcode;
    @TAInject
    private View v_check_input;
    @TAInject
    private TextView tv_light;
    @TAInject
    private LinearLayout ll_select_org;

    /**
     * Created eagerly here; checkTicket still recreates it if it has become null.
     */
    private DriverApi mServer = new DriverApi();

    /**
     * These five codes come from the launching intent in readIntentExtras and are null when an
     * extra is missing. They are sent with every check and forwarded to InputCheckTicketActivity
     * and the check-code H5 page.
     */
    private String tenantcode;
    private String origindepartdate;
    private String schedulecode;
    private String checkincode;
    private String stationcode;

    /**
     * Stays null until initMlKitScanner runs, so every use below is null-guarded.
     */
    private BarcodeScanner mlKit;
    private CameraSourcePreview vCameraSourcePreview;
    private GraphicOverlay vGraphicOverlay;
    private ViewfinderView vViewfinderView;
    private TextView tv_select_org;
    private TextView tvScanCode;

    /**
     * Filled only by loadCheckTicketOrgs, and only when more than one organization comes back. The
     * picker's adapter reads this same list, so picker positions index it directly.
     */
    private List<OrgBean> orgList = new ArrayList<>();
    /**
     * Starts as an empty bean so targetOrg.orgcode can be read before any pick. Each check sends
     * whichever organization is current.
     */
    private OrgBean targetOrg = new OrgBean();
    private TextView tv_org_hint;

    /**
     * Built lazily on the first showResultPopup and reused after that. The three result views
     * below belong to its content view and are null until then.
     */
    private PopupDialog mResultPop;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. It runs the
     * hideResult timer.
     */
    private Handler mHandler = new Handler();
    private ImageView img_result_icon;
    private TextView tv_result_title;
    private TextView tv_result_des;

    /**
     * Auto-hide task posted by showResultPopup. Dismissing the popup also fires the dismiss
     * listener set there, which calls resumeScanning too.
     */
    Runnable hideResult = new Runnable() {
        @Override
        public void run() {
            if (mResultPop != null) {
                mResultPop.dismiss();
                resumeScanning();
            }
        }
    };

    /**
     * Speaks the voice prompt first, then fills the shared popup views, shows the popup and
     * restarts the 5-second auto-hide timer. The icon and title are chosen by isSuccess; msg
     * becomes the description.
     */
    private synchronized void showResultPopup(boolean isSuccess, String msg, String voicePrompt) {
        int iconId = isSuccess ? R.drawable.ic_check_success : R.drawable.ic_check_fail;
        try {
            String title = isSuccess ? ("检票成功") : ("检票失败");
            VoicePlayer.getInstance().speak(voicePrompt);
            // The layout is inflated and the dialog built only once. Later calls just update the
            // cached views.
            if (mResultPop == null) {
                View v = View.inflate(mContext, R.layout.ly_check_ticket_result, null);
                img_result_icon = v.findViewById(R.id.img_result_icon);
                tv_result_title = v.findViewById(R.id.tv_result_title);
                tv_result_des = v.findViewById(R.id.tv_result_des);
                mResultPop = new PopupDialog.Builder(mContext)
                        .setStyle(PopupDialog.PopupStyle.PopUp)
                        .setCancelable(true)
                        .setContentView(v)
                        .build();
            }

            img_result_icon.setImageResource(iconId);
            tv_result_title.setText(title);
            tv_result_des.setText(msg);

            mResultPop.show();
            // The dismiss listener is set again on every show and replaces the previous one.
            // Closing the popup by hand therefore also resumes detection.
            mResultPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeScanning();
                }
            });
            // Removing the pending task first keeps only one auto-hide queued. For example,
            // results at t=0 s and t=3 s give a single hide at t=8 s rather than one at 5 s.
            mHandler.removeCallbacks(hideResult);
            mHandler.postDelayed(hideResult, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the check-in stations of this schedule. Results are appended to orgList,
     * so calling it twice would duplicate entries.
     */
    private void loadCheckTicketOrgs() {
        mServer.getStationList(tenantcode, schedulecode, origindepartdate,
                checkincode, new ResultHandler<List<OrgBean>>() {
                    @Override
                    protected void handleSuccessMessage(List<OrgBean> result) {
                        // For example, 3 organizations are all appended and the selector shown.
                        // With 1 or 0 the selector is hidden, orgList stays empty and targetOrg
                        // stays the empty bean.
                        if (result != null && result.size() > 1) {
                            orgList.addAll(result);
                            ll_select_org.setVisibility(View.VISIBLE);
                        } else {
                            ll_select_org.setVisibility(View.GONE);
                        }
                    }

                    /**
                     * 返回调用失败信息。
                     * @param errorMsg 错误信息。
                     */
                    @Override
                    protected void handleFailMessage(String errorMsg) {
                    }
                });
    }

    //显示机构列表选择
    private void showOrgPicker() {
        // Builds a fresh dialog and adapter over orgList on every call.
        View v = View.inflate(mContext, R.layout.ly_list_simple, null);
        RecyclerView rv_list = v.findViewById(R.id.rv_list);
        // Item divider is 10 dp tall, converted to pixels with CommonUtils.dipToPx.
        rv_list.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                CommonUtils.dipToPx(mContext, 10), ContextCompat.getColor(mContext, R.color.clr_f6f6f6_222222)
        ));
        CheckTicketOrgAdapter mAdapter = new CheckTicketOrgAdapter(mContext, orgList);
        rv_list.setAdapter(mAdapter);
        // The dialog cannot be cancelled by back or by an outside touch. Only the close icon or
        // picking an item dismisses it.
        PopupDialog pop = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setBackgroundRes(android.R.color.transparent)
                .setTitle("检票机构")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentView(v)
                .build();

        pop.show();

        // The close icon is part of the inflated list layout, not of the dialog's own chrome.
        ImageView img_close = v.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes orgList because the adapter was built over that list. The
                // chosen bean replaces targetOrg and its name fills the selector label.
                targetOrg = orgList.get(position);
                tv_select_org.setText(orgList.get(position).orgname);
                pop.dismiss();
            }
        });
    }

    /**
     * Receives each detection result from the scanner listener. An empty list returns at once
     * without pausing, so scanning just continues.
     */
    private void onBarcodesDetected(List<Barcode> barcodes, @NonNull GraphicOverlay mGraphicOverlay, InputImage image) {
        if (barcodes.isEmpty()) {
            return;
        }
        // The analyzed frame is turned into a Bitmap so it can be drawn under the barcode markers.
        // A byte-buffer frame goes through FrameConverter with its width, height and rotation;
        // otherwise the image's own bitmap is used.
        ByteBuffer byteBuffer = image.getByteBuffer();
        Bitmap bitmap;
        if (byteBuffer != null) {
            FrameMetadata.Builder builder = new FrameMetadata.Builder();
            builder.setWidth(image.getWidth()).setHeight(image.getHeight()).setRotation(image.getRotationDegrees());
            bitmap = FrameConverter.getBitmap(byteBuffer, builder.build());
        } else {
            bitmap = image.getBitmapInternal();
        }

        // The camera-image graphic is added only when a bitmap could be produced.
        if (bitmap != null) {
            mGraphicOverlay.add(new CameraImageGraphic(mGraphicOverlay, bitmap));
        }

        // With several codes, none is checked at once. Each gets a red marker with a lock icon,
        // and checkTicket runs only when that marker's result listener reports its barcode with a
        // valid raw value.
        if (barcodes.size() > 1) {
            //发现2个码提示对齐，暂停扫描
            for (int i = 0; i < barcodes.size(); i++) {
                Barcode barcode = barcodes.get(i);
                BarcodeGraphic barcodeGraphic = new BarcodeGraphic(mGraphicOverlay, barcode);
                barcodeGraphic.setColor(getResources().getColor(R.color.def_red));
                Bitmap lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scan_lock);
                barcodeGraphic.setLockBitmap(lockBitmap);
                barcodeGraphic.setResultListener(new BarcodeGraphic.ResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        String ticketCode = barcode.getRawValue();
                        // Invalid raw values are dropped silently, leaving the code label
                        // unchanged.
                        if (StringUtils.isValid(ticketCode)) {
                            tvScanCode.setVisibility(View.VISIBLE);
                            tvScanCode.setText("码值：" + ticketCode);
                            //检票
                            checkTicket(ticketCode);
                        }
                    }
                });
                mGraphicOverlay.add(barcodeGraphic);
            }
        } else if (barcodes.size() == 1) {
            Barcode barcode = barcodes.get(0);
            BarcodeGraphic barcodeGraphic = new BarcodeGraphic(mGraphicOverlay, barcode);
            barcodeGraphic.setColor(getResources().getColor(R.color.def_red));
            Bitmap unlockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scan_lock);
            barcodeGraphic.setLockBitmap(unlockBitmap);
            mGraphicOverlay.add(barcodeGraphic);
            String ticketCode = barcode.getRawValue();
            tvScanCode.setVisibility(View.VISIBLE);
            tvScanCode.setText("码值：" + ticketCode);
            if (StringUtils.isValid(ticketCode)) {
                //检票
                checkTicket(ticketCode);
            }
        }

        // Pauses after any frame with barcodes. Resumption comes from the result popup closing or
        // from a failed request.
        if (barcodes.size() > 0) {
            pauseScanning();
        }
    }

    /**
     * Restarts detection on the scanner; used by the popup's auto-hide and dismiss paths and by a
     * failed check.
     */
    private void resumeScanning() {
        if (mlKit != null) {
            mlKit.startDetect();
        }
    }

    /**
     * Stops detection on the scanner while a result is handled.
     */
    private void pauseScanning() {
        if (mlKit != null) {
            mlKit.stopDetect();
        }
    }

    /**
     * Shows a progress dialog, then sends the scanned code with the trip codes and
     * targetOrg.orgcode. "0000" gives a success popup, "1022" opens manual input with the returned
     * tickets, and any other code gives a failure popup. A null result only dismisses the progress
     * dialog.
     */
    private void checkTicket(String barcode) {
        if (mServer == null) {
            mServer = new DriverApi();
        }
        showProgressDialog();
        mServer.checkTicketByCheckin(barcode, tenantcode, origindepartdate, schedulecode,
                checkincode, stationcode, targetOrg.orgcode, new ResultHandler<CheckTicketResult>() {
                    @Override
                    protected void handleSuccessMessage(CheckTicketResult result) {
                        dismissProgressDialog();
                        if (result != null) {
                            if ("0000".equals(result.code)) {
                                //检票成功
                                showResultPopup(true, result.data.textprompt, result.data.voiceprompt);
                            } else if ("1022".equals(result.code)) {
                                // Forwards the same five trip codes, isscan=true and the server's
                                // ticketlist, so the manual screen can work from the scanned
                                // result.
                                Intent intent = new Intent(mContext, InputCheckTicketActivity.class);
                                intent.putExtra("origindepartdate", origindepartdate);
                                intent.putExtra("schedulecode", schedulecode);
                                intent.putExtra("checkincode", checkincode);
                                intent.putExtra("stationcode", stationcode);
                                intent.putExtra("tenantcode", tenantcode);
                                intent.putExtra("isscan", true);
                                // The cast throws ClassCastException if the list's runtime class
                                // is not Serializable.
                                intent.putExtra("ticketlist", (Serializable) result.data.ticketlist);
                                startIntentWithAnim(intent);
                            } else {
                                //其他原因检票失败
                                showResultPopup(false, result.data.textprompt, result.data.voiceprompt);
                            }
                        }
                    }

                    @Override
                    protected void handleFailMessage(String errorMsg) {
                        // A transport failure shows the message as a toast and resumes detection,
                        // since no popup will do it.
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(errorMsg);
                        resumeScanning();
                    }
                });
    }

    /**
     * Must run before initMlKitScanner and loadCheckTicketOrgs because the org request reads these
     * fields.
     */
    private void readIntentExtras() {
        tenantcode = getIntent().getStringExtra("tenantcode");
        origindepartdate = getIntent().getStringExtra("origindepartdate");
        schedulecode = getIntent().getStringExtra("schedulecode");
        checkincode = getIntent().getStringExtra("checkincode");
        stationcode = getIntent().getStringExtra("stationcode");
    }

    /**
     * 初始化扫码组件
     */
    private void initMlKitScanner() {
        // Binds the scanner to the preview and overlay views and routes every detection to
        // onBarcodesDetected.
        mlKit = new BarcodeScanner(this, vCameraSourcePreview, vGraphicOverlay);
        mlKit.configure(true, false);
        mlKit.setScanRect(null);
        mlKit.setOnScanListener(new BarcodeScanner.BarcodeScanListener() {
            @Override
            public void onSuccess(List<Barcode> barcodes, @NonNull GraphicOverlay mGraphicOverlay, InputImage image) {
                onBarcodesDetected(barcodes, mGraphicOverlay, image);
            }

            // Scan errors are ignored, with no message to the user.
            @Override
            public void onFail(int errorCode, Exception error) {
            }
        });
    }

    /**
     * The order matters: intent codes first, then the scanner, then the org request that uses
     * those codes.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("扫码检票", R.drawable.img_back, 0);
        setContentView(R.layout.ly_activity_check_ticket_qrcode);
        readIntentExtras();
        initMlKitScanner();
        loadCheckTicketOrgs();
    }

    /**
     * Handles the four injected views; any other id falls through the switch with no effect.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tv_light:
                // The selected state tracks the torch. Both branches call toggleTorch, which flips
                // it, and only the label and icon differ.
                if (!v.isSelected()) {
                    tv_light.setText(getString(R.string.str_light_off));
                    tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_flash_on, 0, 0);
                    tv_light.setSelected(true);
                    if (mlKit != null) {
                        mlKit.toggleTorch();
                    }
                } else {
                    tv_light.setSelected(false);
                    tv_light.setText(R.string.str_light_on);
                    tv_light.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_flash_off, 0, 0);
                    if (mlKit != null) {
                        mlKit.toggleTorch();
                    }
                }
                break;
            // Opens manual input with the trip codes only, without isscan or a ticket list.
            case R.id.v_check_input:
                Intent intent = new Intent(mContext, InputCheckTicketActivity.class);
                intent.putExtra("origindepartdate", origindepartdate);
                intent.putExtra("schedulecode", schedulecode);
                intent.putExtra("checkincode", checkincode);
                intent.putExtra("stationcode", stationcode);
                intent.putExtra("tenantcode", tenantcode);
                startIntentWithAnim(intent);
                break;
            case R.id.v_check_qrcode:
                // Builds the H5 check-code page URL. For example, tenantcode T and schedule S give
                // "...?tenantcode=T&departdate=<origindepartdate>&schedulecode=S&checkincode=<checkincode>&qrcodetype=1";
                // note departdate carries origindepartdate.
                StringBuilder sb = new StringBuilder(ApiUrls.baseUrl + H5Urls.ticketCheckingCodePage).append("?")
                        .append("tenantcode=").append(tenantcode).append("&")
                        .append("departdate=").append(origindepartdate).append("&")
                        .append("schedulecode=").append(schedulecode).append("&")
                        .append("checkincode=").append(checkincode).append("&")
                        .append("qrcodetype=").append("1");
                WebShowActivity.start(mContext, "检票码检票", sb.toString());
                break;
            case R.id.ll_select_org:
                showOrgPicker();
                break;
        }
    }

    /**
     * Resumes the scanner whenever the activity becomes visible, including on return from
     * InputCheckTicketActivity.
     */
    @Override
    public void onStart() {
        //ML Kit分析图像-resume
        super.onStart();
        if (mlKit != null) {
            mlKit.resume();
        }
    }

    /**
     * Pauses the scanner when the activity is hidden.
     */
    @Override
    public void onStop() {
        //ML Kit分析图像-pause
        super.onStop();
        if (mlKit != null) {
            mlKit.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending auto-hide so it cannot touch the popup or the scanner after
        // destruction.
        mHandler.removeCallbacks(hideResult);
        super.onDestroy();
        //ML Kit分析图像-destroy
        if (mlKit != null) {
            mlKit.destroy();
        }
    }

}
