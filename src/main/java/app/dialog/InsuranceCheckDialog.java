/*
 * A bottom-anchored, full-width dialog that shows a count with a "张" suffix and a checkbox, and
 * reports the checkbox state when confirm is tapped. The constructor fixes the window position.
 * onCreate inflates the content, and initViews wires clicks and applies the stored count. Count
 * and checkbox stay in step: zero shows "0张" unticked, and any other value, negatives included, is
 * shown ticked.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;

public class InsuranceCheckDialog extends Dialog implements View.OnClickListener {
    private int count;
    private ConfirmListener listener;

    private LinearLayout layout;
    private CheckBox checkBox;
    private TextView cancelView, confirmView, countText;

    public InsuranceCheckDialog(@NonNull Context context) {
        super(context, 2131820818);

        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置对话框边距 横向竖向都为0
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initViews() {
        layout = findViewById(R.id.layout);
        checkBox = findViewById(R.id.checkbox);
        cancelView = findViewById(R.id.cancel_view);
        confirmView = findViewById(R.id.confirm_view);
        countText = findViewById(R.id.text_count);
        layout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (count == 0) {
            countText.setText("0张");
            checkBox.setChecked(false);
        } else {
            countText.setText(count + "张");
            checkBox.setChecked(true);
        }
    }

    /**
     * This writes to countText and checkBox directly, so onCreate must already have run (first
     * show). Before that, only initViews would apply the count.
     */
    public void setCount(int count) {
        this.count = count;
        if (count == 0) {
            countText.setText("0张");
        } else {
            countText.setText(this.count + "张");
        }
        if (count == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the row area only ticks the box and never clears it. Clearing happens
            // through the checkbox itself or setCount(0).
            case R.id.layout:
                checkBox.setChecked(true);
                break;
            case R.id.cancel_view:
                // hide() keeps the views and the check state for the next show().
                hide();
                break;
            case R.id.confirm_view:
                // The listener must be set before confirm is tapped. It receives the state as it
                // is at that moment.
                listener.onConfirm(checkBox.isChecked());
                hide();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(2131493108);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ConfirmListener {
        void onConfirm(boolean isCheck);
    }
}
