/*
 * A bottom-anchored list dialog for choosing a seat type. setSeatTypes copies entries into a list
 * shared with the adapter. Tapping a row reports the entry and its position to the listener, then
 * hides the dialog. The adapter is built by whichever of setSeatTypes or initViews runs first, and
 * both bind it to the same seatTypes list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.handsale.adapter.OrderSelectSeatAdapter;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选座弹窗
 */
public class SeatSelectDialog extends Dialog {
    /**
     * This list is shared with the adapter, and its contents are replaced in place so the binding
     * survives updates.
     */
    private List<OrderPrepareBean.Seattypes> seatTypes = new ArrayList<>();
    private SelectListener listener;

    private OrderSelectSeatAdapter adapter;
    private RecyclerView recyclerView;

    public SeatSelectDialog(@NonNull Context context) {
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
        recyclerView = findViewById(2131297276);
        // If setSeatTypes built the adapter before the first show, that instance is kept and
        // attached here.
        if (adapter == null) {
            adapter = new OrderSelectSeatAdapter(2131493223, seatTypes);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes seatTypes directly because the adapter renders that list. The
                // listener must be set before any row is tapped.
                listener.onSelect(seatTypes.get(position), position);
                hide();
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setSeatTypes(List<OrderPrepareBean.Seattypes> seattypes) {
        // Null or empty input returns early and keeps the old entries. For example, an empty list
        // after three seats leaves those three shown.
        if (seattypes == null || seattypes.size() <= 0) {
            return;
        }
        this.seatTypes.clear();
        this.seatTypes.addAll(seattypes);
        // Before onCreate no adapter exists yet, so one is built here. Afterwards the existing one
        // is only notified.
        if (this.adapter == null) {
            this.adapter = new OrderSelectSeatAdapter(2131493223, this.seatTypes);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(2131493111);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        void onSelect(OrderPrepareBean.Seattypes seattype, int position);
    }
}
