/*
 * Shows a titled screen with its layout and does nothing more: initData2 only sets the title and
 * content view, and setListenerAction ignores every click.
 */
package cn.alrolix.driver.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;

public class SafePreDutyListActivity extends BaseTranslucentActivity {

    private String jsonData = "";
    private ActivityResultLauncher<Intent> filterLauncher;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("多二维码扫描", 2131230826, 0);
        setContentView(2131492954);
    }

    @Override
    public void setListenerAction(View v) {

    }
}
