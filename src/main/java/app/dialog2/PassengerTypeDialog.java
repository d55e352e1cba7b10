/*
 * Lets the user choose between two options, passenger or order, in an AlertDialog, and hands the
 * chosen string to a TypeSelectListener on confirm. Each show() inflates a fresh layout and builds
 * a new AlertDialog. Tapping either option row updates selectedType and restyles both rows through
 * highlightOption. The confirm button reports selectedType and dismisses the dialog.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrolix.ytdriver.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public class PassengerTypeDialog {
    private final Context context;
    private final TypeSelectListener listener;
    private AlertDialog dialog;
    /**
     * Holds "passenger" or "order", the only two values the click handlers assign. It starts as
     * passenger, matching the initial highlight.
     */
    private String selectedType = "passenger";

    public interface TypeSelectListener {
        void onSelect(String type);
    }

    public PassengerTypeDialog(Context context, TypeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(2131493107, null);
        // A new dialog is built on every call and replaces the field, so the cancel and confirm
        // handlers dismiss the dialog from the latest show().
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        // 初始化视图
        BLRelativeLayout llPassenger = view.findViewById(R.id.ll_passenger);
        BLRelativeLayout lOrder = view.findViewById(R.id.ll_order);
        TextView tv_passenger = view.findViewById(R.id.tv_passenger);
        TextView tv_order = view.findViewById(R.id.tv_order);
        BLImageView iv_passenger = view.findViewById(R.id.iv_passenger);
        BLImageView iv_order = view.findViewById(R.id.iv_order);
        BLTextView tvCancel = view.findViewById(2131296405);
        BLTextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // 默认选中乘客
        highlightOption(true, llPassenger, lOrder, tv_passenger, tv_order, iv_passenger, iv_order);

        // 点击选中乘客
        llPassenger.setOnClickListener(v -> {
            // Highlighting and selectedType are set together, so the confirmed value matches what
            // is shown.
            highlightOption(true, llPassenger, lOrder, tv_passenger, tv_order, iv_passenger, iv_order);
            selectedType = "passenger";
        });

        // 点击选中订单
        lOrder.setOnClickListener(v -> {
            highlightOption(false, llPassenger, lOrder, tv_passenger, tv_order, iv_passenger, iv_order);
            selectedType = "order";
        });

        // 取消按钮
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // 确认按钮
        tvConfirm.setOnClickListener(v -> {
            // A null listener is allowed; confirm then just closes the dialog.
            if (listener != null) {
                listener.onSelect(selectedType);
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Swaps one set of three resources between the two rows. The chosen row gets the selected
     * background, text color and icon, and the other row gets the unselected set. Both branches
     * set all six views, so the result does not depend on the previous state.
     */
    private void highlightOption(boolean isPassenger, BLRelativeLayout llPassenger, BLRelativeLayout llOrder,
                                 TextView tvPassenger, TextView tvOrder,
                                 BLImageView ivPassenger, BLImageView ivOrder) {
        if (isPassenger) {
            llPassenger.setBackgroundResource(2131230876);
            tvPassenger.setTextColor(ContextCompat.getColor(context, 2131099702));
            ivPassenger.setImageResource(2131231152);

            llOrder.setBackgroundResource(2131231014);
            tvOrder.setTextColor(ContextCompat.getColor(context, 2131099741));
            ivOrder.setImageResource(2131231211);
        } else {
            llOrder.setBackgroundResource(2131230876);
            tvOrder.setTextColor(ContextCompat.getColor(context, 2131099702));
            ivOrder.setImageResource(2131231152);

            llPassenger.setBackgroundResource(2131231014);
            tvPassenger.setTextColor(ContextCompat.getColor(context, 2131099741));
            ivPassenger.setImageResource(2131231211);
        }
    }
}
