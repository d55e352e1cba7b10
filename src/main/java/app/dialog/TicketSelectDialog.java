/*
 * A bottom-anchored list dialog for choosing a ticket type. setTicketTypes copies entries into a
 * list the adapter also renders. A row tap hands the chosen entry and its index to the listener
 * and hides the dialog. Either setTicketTypes or initViews creates the adapter, whichever runs
 * first, and both attach it to the same ticketTypes list.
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

import com.alrolix.ytdriver.handsale.adapter.OrderSelectTicketAdapter;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TicketSelectDialog extends Dialog {
    /**
     * The adapter holds this same instance, so updates clear and refill it instead of reassigning
     * it.
     */
    private List<OrderPrepareBean.Tickettypes> ticketTypes = new ArrayList<>();
    private SelectListener listener;

    private OrderSelectTicketAdapter adapter;
    private RecyclerView recyclerView;

    public TicketSelectDialog(@NonNull Context context) {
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
        recyclerView = findViewById(2131297281);
        // An adapter created earlier by setTicketTypes is reused here rather than replaced.
        if (adapter == null) {
            adapter = new OrderSelectTicketAdapter(2131493223, ticketTypes);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The index is valid for ticketTypes because the adapter shows exactly that list.
                // A listener must be set before the first tap.
                listener.onSelect(ticketTypes.get(position), position);
                hide();
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setTicketTypes(List<OrderPrepareBean.Tickettypes> ticketTypes) {
        // Null or empty input is ignored, so the previously loaded ticket types remain listed.
        if (ticketTypes == null || ticketTypes.size() <= 0) {
            return;
        }
        this.ticketTypes.clear();
        this.ticketTypes.addAll(ticketTypes);
        // Called before the first show, this creates the adapter. Called later, it refreshes the
        // existing adapter's rows.
        if (this.adapter == null) {
            this.adapter = new OrderSelectTicketAdapter(2131493223, this.ticketTypes);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(2131493113);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        void onSelect(OrderPrepareBean.Tickettypes tickettype, int position);
    }
}
