/*
 * Takes a face photo with the camera app and sends it to the server, then returns the server's
 * data to the calling page. A button click first asks for camera permission. After that, takePhoto
 * sets photoFile and opens the camera, and onActivityResult checks the file, shows it and passes
 * it to upload. photoFile is the state shared across that round trip and is kept in the saved
 * instance state. Subclasses change only getPageTitle and upload, and reuse the capture flow and
 * finishWithData.
 */
package cn.alrolix.driver.bus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.List;

import app.config.AppPreferences;
import app.driver.service.DriverApiService;
import cn.alrolix.driver.bus.bean.FaceMatchResultBean;
import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * Face verification before duty (bus-safemanage-faceverify, opened from the H5 safety pages). The
 * driver takes a photo of the face with the camera, it is matched on the server against the driver
 * given by the "tenantcode" and "drivercode" extras (the logged-in driver when absent), and the
 * match data goes back to the page under "setjsdata" with RESULT_OK. A failed match stays on the
 * screen so the photo can be taken again.
 */
public class BusVerifyIdentityActivity extends BaseTranslucentActivity {
    /**
     * Identifies the camera result in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1201;

    protected ImageView iv_face;
    protected TextView tv_tip;
    protected TextView btn_take_photo;

    /**
     * Protected so that a subclass's upload can send the same tenant code.
     */
    protected String tenantcode;
    /**
     * Set before the camera opens and read when the result comes back.
     */
    protected File photoFile;
    private String drivercode;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // getPageTitle is overridable, so a subclass shows its own title on the same layout.
        setTitleWithButtons(getPageTitle(), R.drawable.back, 0);
        setContentView(R.layout.activity_face_verify);
        // bindViews only fills fields of the concrete class, so the views are looked up here.
        iv_face = findViewById(R.id.iv_face);
        tv_tip = findViewById(R.id.tv_tip);
        btn_take_photo = findViewById(R.id.btn_take_photo);
        btn_take_photo.setOnClickListener(this);

        UserInfo user = AppPreferences.getInstance().getUserInfo();
        tenantcode = getIntent().getStringExtra("tenantcode");
        // When the extra is missing, the logged-in user's value is used. With neither, the field
        // stays null or empty and is sent as it is.
        if (StringUtils.isNullOrEmpty(tenantcode) && user != null) {
            tenantcode = user.maintenantcode;
        }
        drivercode = getIntent().getStringExtra("drivercode");
        if (StringUtils.isNullOrEmpty(drivercode) && user != null) {
            drivercode = user.drivercode;
        }
        // The activity can be recreated while the camera app is in front, and this restores the
        // file the camera is writing to.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photo_path");
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only after a capture has been started.
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getPath());
        }
    }

    protected String getPageTitle() {
        return "人脸识别";
    }

    @Override
    public void setListenerAction(View v) {
        if (v.getId() == R.id.btn_take_photo) {
            requestCameraAndTakePhoto();
        }
    }

    private void requestCameraAndTakePhoto() {
        // The photo is taken only after the permission is granted. A denial just shows a toast,
        // and the user can tap again.
        PermissionManager.getInstance().with(mContext).setPermissions(Manifest.permission.CAMERA).setRequestCode(REQUEST_CODE_CAMERA)
                .setAlertInfo(new PermissionAlertInfo(getString(R.string.permission_rationale_common), getString(R.string.permission_message_storage_camera)))
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        takePhoto();
                    }

                    @Override
                    public void onDenied(int requestCode, @NonNull List<String> permissionList) {
                        super.onDenied(requestCode, permissionList);
                        MyApplication.showToastOnMainThread("请先打开应用的照相机权限");
                    }
                }).request();
    }

    private void takePhoto() {
        // Each attempt gets a new timestamped file, so a retake never reads the previous photo.
        photoFile = new File(getExternalCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, CommonUtils.getFileProviderAuthority(mContext), photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Asks for the front camera where the camera app honours it.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the screen and any earlier photo as they were.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // A camera app can report OK without writing anything, so a missing or zero-length file
        // counts as a failure.
        if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
            MyApplication.showToastOnMainThread("获取图片信息失败！");
            return;
        }
        iv_face.setImageBitmap(BitmapFactory.decodeFile(photoFile.getPath()));
        // Both handlers below dismiss this dialog.
        showProgressDialog();
        upload(photoFile);
    }

    /**
     * Sends the photo for matching. The raw response is parsed here; its data goes back to the
     * page.
     */
    protected void upload(File file) {
        new DriverApiService().uploadFaceMatch(file, tenantcode, drivercode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String response) {
                dismissProgressDialog();
                // If the response is not parsable JSON, bean is null, no toast is shown and the
                // page still gets RESULT_OK with an empty string.
                FaceMatchResultBean bean = JsonUtils.fromJson(response, FaceMatchResultBean.class);
                if (bean != null) {
                    MyApplication.showToastOnMainThread(bean.getMsg());
                }
                finishWithData(bean == null ? "" : JsonUtils.toJson(bean.getData()));
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                // The activity stays open with the server's message shown, so the driver can take
                // another photo.
                tv_tip.setText(message);
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    protected void finishWithData(String data) {
        Intent intent = new Intent();
        intent.putExtra(BaseWebBrowseActivity.FLAG_RESULT_SETDATA, data);
        // RESULT_OK is set before finish so that the calling page receives the data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
