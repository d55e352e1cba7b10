/*
 * A bottom-anchored list dialog offering insurance options. setInsurances fills a list shared with
 * the adapter built in initViews, and stores an explanation link. A tapped row is passed to
 * selectListener. A separate text view opens the link in a web screen. setInsurances notifies that
 * adapter, so onCreate (first show) must run before it is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.handsale.adapter.OrderSelectInsuranceAdapter;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDialog extends Dialog {
    private Context context;
    /**
     * This single list instance is shared with the adapter. Its contents are replaced in place,
     * never the reference, so the adapter keeps rendering it.
     */
    private List<OrderPrepareBean.InsuranceInfos> insurances = new ArrayList<>();
    private SelectListener selectListener;

    private OrderSelectInsuranceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView explainView;
    /**
     * It starts empty, and setInsurances overwrites it with whatever url is passed, null included.
     */
    private String explainUrl = "";

    public InsuranceDialog(@NonNull Context context) {
        super(context, 2131820818);

        this.context = context;

        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置对话框边距 横向竖向都为0
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initViews() {
        recyclerView = findViewById(2131297257);
        explainView = findViewById(2131297751);
        if (adapter == null) {
            adapter = new OrderSelectInsuranceAdapter(2131493223, insurances);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Taps are ignored while selectListener is unset. The dialog stays open after
                // a pick.
                if (selectListener != null) {
                    // position indexes insurances directly because the adapter renders that same
                    // list.
                    selectListener.onSelect(insurances.get(position));
                }
            }
        });

        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // explainUrl is read at tap time, so the latest value from setInsurances is used.
                WebShowActivity.start(context, "保险说明", explainUrl);
            }
        });
    }

    public void setInsurances(List<OrderPrepareBean.InsuranceInfos> insurances, String url) {
        // A null or empty list leaves the previous items in place, yet the url is still replaced
        // and the adapter still notified.
        if (insurances != null && insurances.size() > 0) {
            this.insurances.clear();
            this.insurances.addAll(insurances);

        }

        this.explainUrl = url;

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(2131493109);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        void onSelect(OrderPrepareBean.InsuranceInfos insuranceInfos);
    }
}
