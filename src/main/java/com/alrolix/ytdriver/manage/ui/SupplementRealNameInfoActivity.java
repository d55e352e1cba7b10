/*
 * Lets a driver fill in missing real-name data for a list of tickets and send it to the server.
 * The tenant code and the ticket list come from the launching Intent, and
 * SupplementRealNameInfoAdapter shows the list. Tapping a row's ID-card image asks for the camera
 * permission, opens the photo screen and writes the returned name and card number into that row's
 * ticket. The save button marks every ticket with card type "1", serialises the adapter's data to
 * JSON and submits it; success closes the screen.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.manage.adapter.SupplementRealNameInfoAdapter;
import com.alrolix.ytdriver.manage.bean.CertificateDataBean;
import com.alrolix.ytdriver.manage.bean.UnRealNameTicket;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.view.BLButton;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import permission.PermissionManager;
import permission.PermissionCallback;

import app.service.DriverApi;

public class SupplementRealNameInfoActivity extends BaseTranslucentActivity {
    private RecyclerView rvInfo;
    @TAInject
    private BLButton btnSave;

    private SupplementRealNameInfoAdapter mAdapter;
    private String tenantcode;
    private DriverApi mDriverServer;
    private List<UnRealNameTicket> mList;

    private void initView() {
        Intent intent = getIntent();
        this.tenantcode = intent.getStringExtra("tenantcode");
        // The list arrives as a serialisable extra; when it is absent an empty list is used, so
        // the adapter and the later get(position) never see null.
        mList = (List<UnRealNameTicket>) intent.getSerializableExtra("unrealnamelist");
        if (null == mList) {
            mList = new ArrayList<>();
        }

        // The adapter is built only once, over mList, so the ticket fields changed in mList after
        // a photo are what the next refresh draws.
        if (null == mAdapter) {
            mAdapter = new SupplementRealNameInfoAdapter(mList);
        }
        rvInfo.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the ID-card image in a row reacts; other child clicks are ignored.
        switch (view.getId()){
            case R.id.ivSfzzmz://点击身份证拍照
                capturePhotoForTicket(position);
                break;
            default:
                break;
        }
    }

    /**
     * 提交保存实名制信息
     */
    private void submitRealNameInfo() {
        if (null == mDriverServer) {
            mDriverServer = new DriverApi();
        }
        // The tickets sent are the adapter's current data, including any name and card number
        // filled in from photos.
        List<UnRealNameTicket> list = mAdapter.getData();
        for (UnRealNameTicket unRealNameTicket : list) {
            // Every ticket gets card type "1" before serialising, which overwrites whatever type
            // it had.
            unRealNameTicket.setCardtype("1");
        }
        String realNameInfoJsonStr = JsonUtils.toJson(list);
        mDriverServer.saveRepairPassengers(tenantcode, realNameInfoJsonStr, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                MyApplication.showToastOnMainThread(result);
                // On success the screen closes; on failure it stays open with the server's message
                // so the driver can retry.
                finish();
            }

            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToastOnMainThread(message);
            }
        });
    }
    /**
     * 跳转到拍照界面
     */
    private void capturePhotoForTicket(int position) {
        Intent intent = new Intent(this, PreTakePhotoActivity.class);
        // The extra "sfzzm" is passed to the photo screen under the key "name".
        intent.putExtra("name", "sfzzm");
        String title = this.mContext.getString(R.string.module_permission_request);
        String message = this.mContext.getString(R.string.module_permission_camera);
        // The photo screen is only started from onGranted; on denial the driver sees a toast and
        // nothing changes.
        PermissionManager.getInstance().setRequestCode(REQUEST_CODE_CAMERA).setAlertInfo(new PermissionAlertInfo(title, message))
                .setPermissions("android.permission.CAMERA")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        ActivityResultKt.startIntentForResult(mContext, intent, "", new Function1<Intent, Unit>() {
                            @Override
                            public Unit invoke(Intent resultIntent) {
                                // A null result intent ends the callback without touching any
                                // ticket.
                                if (resultIntent == null)
                                    return null;

                                CertificateDataBean bean = (CertificateDataBean) resultIntent.getSerializableExtra(CaptureActivity.Companion.getRESULT_IDENTITY_DATA());
                                boolean isCancel = resultIntent.getBooleanExtra("cancel", false);
                                // Ticket fields are written only when the result carries cancel as
                                // true; if that result has no CertificateDataBean, an alert is
                                // shown instead.
                                if (isCancel) {
                                    if (bean == null) {
                                        showAlert("获取图片信息失败！");
                                    } else {
                                        // The row position was captured at tap time and indexes
                                        // mList, and notifyDataSetChanged then redraws every row.
                                        UnRealNameTicket unRealNameTicket = mList.get(position);
                                        unRealNameTicket.setCardno(bean.idcardno);
                                        unRealNameTicket.setPassengername(bean.name);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        super.onDenied(requestCode, deniedPermissions);
                        MyApplication.showToastOnMainThread("相机权限被拒绝!");
                    }
                })
                .request();

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_supplement_realname_info);
        setTitleWithButtons("补录实名制信息", R.drawable.back, 0);
        initView();
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.btnSave://保存
                submitRealNameInfo();
                break;
            default:
                break;
        }
    }

}
