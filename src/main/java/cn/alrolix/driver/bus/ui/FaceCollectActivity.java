package cn.alrolix.driver.bus.ui;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;

import java.io.File;

import app.driver.service.DriverApiService;

/**
 * Face collection (face-collect): the same camera screen as BusVerifyIdentityActivity, but the
 * photo is stored as the photo of the user given by the "tenantuserid" extra. The server's message
 * goes back under "setjsdata" with RESULT_OK.
 */
public class FaceCollectActivity extends BusVerifyIdentityActivity {

    @Override
    protected String getPageTitle() {
        return "人脸采集";
    }

    @Override
    protected void upload(File file) {
        new DriverApiService().uploadDriverPhoto(file, tenantcode, getIntent().getStringExtra("tenantuserid"), new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                finishWithData(message);
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                tv_tip.setText(message);
                MyApplication.showToastOnMainThread(message);
            }
        });
    }
}
