/*
 * Centered dialog that shows task buttons from DriverTaskDto in a list and reports the tapped
 * button's code to a TaskButtonListener. onCreate sets the layout and runs initViews, which
 * creates the buttons list and hands it to MoreDialogAdapter. setButtons then refills that same
 * list and switches the layout manager, so it must be called after the dialog has been created.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.manage.adapter.MoreDialogAdapter;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskButtonDialog extends Dialog {
    private MoreDialogAdapter adapter;
    private RecyclerView recyclerView;
    private List<DriverTaskDto.buttons> buttons;
    private TaskButtonDialog.TaskButtonListener listener;

    private Context context;

    public TaskButtonDialog(@NonNull Context context) {
        super(context, 2131820818);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    private void initViews() {
        recyclerView = findViewById(2131297253);
        // The list is created once and passed to the adapter. setButtons fills it in place and
        // never replaces it.
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new MoreDialogAdapter( buttons);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // Two columns by default; setButtons may replace this layout.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check ignores taps when the list is empty. The listener must be set before any
        // tap.
        if (buttons.size() > 0) {
            listener.onClick(buttons.get(position).code);
        }
    }

    public void setListener(TaskButtonDialog.TaskButtonListener listener) {
        this.listener = listener;
    }

    /**
     * With exactly one button, a single-column LinearLayoutManager is used so it spans the width.
     * Any other count, zero included, uses a two-column grid. The caller's entries are copied into
     * the existing list, so later changes to the caller's list are not seen.
     */
    public void setButtons(List<DriverTaskDto.buttons> buttons) {
        this.buttons.clear();
        this.buttons.addAll(buttons);
        if (buttons.size() == 1){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493100);  //设置布局文件
        initViews();
    }

    @Override
    public void show() {
        // After super.show() the window is centered, spans the full width and wraps its content
        // height.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public interface TaskButtonListener {
        void onClick(String code);
    }
}
