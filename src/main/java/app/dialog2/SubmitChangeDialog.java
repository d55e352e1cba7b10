/*
 * Bottom dialog that shows two lists of OrderDetailChangeCatch items and returns the positions the
 * user ticked in each. setItems must run before show(): it stores the lists and clears old
 * selections. show() then hides empty sections and fills each RecyclerView through setupList.
 * Adapters are built on the first show and reused afterwards; their callbacks toggle positions in
 * selectedFirst or selectedSecond, and the confirm button passes both lists to SubmitListener
 * after dismissing.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.manage.adapter.SubmitChangeDialogAdapter;
import com.alrolix.ytdriver.manage.bean.OrderDetailChangeCatch;

import java.util.ArrayList;
import java.util.List;

public class SubmitChangeDialog extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private RecyclerView firstList;
    private RecyclerView secondList;
    private TextView titleText;
    private LinearLayout firstContainer;
    private LinearLayout secondContainer;
    private View divider;

    SubmitListener listener;
    String title;

    /**
     * In setupList, type 0 refers to the first list and selectedFirst, and type 1 to the second
     * list and selectedSecond.
     */
    List<OrderDetailChangeCatch> firstItems;
    List<OrderDetailChangeCatch> secondItems;

    SubmitChangeDialogAdapter firstAdapter;
    SubmitChangeDialogAdapter secondAdapter;

    /**
     * Holds positions, not items, in the order they were ticked. A position appears at most once,
     * because ticking it again removes it.
     */
    List<Integer> selectedFirst = new ArrayList<>();
    List<Integer> selectedSecond = new ArrayList<>();

    private Context context;

    public SubmitChangeDialog(@NonNull Context context, String title, SubmitListener listener) {
        super(context, 2131821339);
        this.context = context;
        this.listener = listener;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.title = title;
        // Touching outside does not close the dialog; only the cancel or confirm buttons do.
        setCanceledOnTouchOutside(false);
        int height = getContext().getResources().getDisplayMetrics().heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 高度为屏幕的 4/5
        params.height = height * 4 / 5;
        getWindow().setAttributes(params);
    }

    private void initViews() {

        // The content view is set here, inside onCreate, so the findViewById calls below find the
        // layout's views.
        setContentView(2131493119);//设置布局文件

        cancelButton = findViewById(R.id.change_cancel);
        firstList = findViewById(R.id.flightrv);
        secondList = findViewById(R.id.trainrv);
        titleText = findViewById(R.id.title);
        confirmButton = findViewById(R.id.change_sure);

        firstContainer = findViewById(R.id.flightlayout);
        secondContainer = findViewById(R.id.trainlayout);
        divider = findViewById(R.id.fline);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The adapter argument is the current field value. When it is null, a vertical list with
     * dividers is set up, and the new adapter is stored in firstAdapter or secondAdapter by type.
     * Later calls therefore skip the setup and only reload the data.
     */
    private void setupList(RecyclerView list, List<OrderDetailChangeCatch> items, SubmitChangeDialogAdapter adapter, int type) {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling is turned off for the list itself.
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            list.setLayoutManager(manager);
            list.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, ColorUtils.getColorRes(getContext(), 2131099819), RecycleViewDivider.LineMode.no_final));
            list.setNestedScrollingEnabled(false);
            list.setHasFixedSize(true);
            list.setFocusable(false);

            adapter = new SubmitChangeDialogAdapter(getContext(), type, new SubmitChangeDialogAdapter.SubmitOrderDialogCallBack() {
                @Override
                public void selctChange(int index) {
                    if (type == 0) {
                        if (selectedFirst.contains(index)) {
                            // Boxing to Integer makes remove match by value; remove(int) would
                            // instead drop the element at that position.
                            selectedFirst.remove(new Integer(index));
                        } else {
                            selectedFirst.add(index);
                        }
                    } else {
                        if (selectedSecond.contains(index)) {
                            selectedSecond.remove(new Integer(index));
                        } else {
                            selectedSecond.add(index);
                        }
                    }
                }
            });
            list.setAdapter(adapter);
            if (type == 0) {
                firstAdapter = adapter;
            } else {
                secondAdapter = adapter;
            }
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the references without copying and empties both selection lists. The new items reach
     * the adapters only at the next show().
     */
    public void setItems(List<OrderDetailChangeCatch> firstItems, List<OrderDetailChangeCatch> secondItems) {
        this.firstItems = firstItems;
        this.secondItems = secondItems;

        selectedFirst.clear();
        selectedSecond.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_cancel:
                dismiss();
                break;
            case R.id.change_sure:
                // The dialog closes before the listener runs. The listener receives the dialog's
                // own selection lists, which a later setItems clears in place.
                dismiss();
                listener.onSubmit(selectedFirst, selectedSecond);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the views exist before they are used
        // below. firstItems and secondItems must already be set at this point.
        super.show();
        firstContainer.setVisibility(firstItems.size() > 0 ? View.VISIBLE : View.GONE);
        secondContainer.setVisibility(secondItems.size() > 0 ? View.VISIBLE : View.GONE);
        // The divider shows only when both sections are visible; for example, 2 and 0 items hides
        // it.
        divider.setVisibility(firstItems.size() > 0 && secondItems.size() > 0 ? View.VISIBLE : View.GONE);
        setupList(firstList, firstItems, firstAdapter, 0);
        setupList(secondList, secondItems, secondAdapter, 1);
        // The title gets the fixed suffix 的订单 appended.
        titleText.setText(title + "的订单");
    }

    public interface SubmitListener {
        void onSubmit(List<Integer> first, List<Integer> second);
    }
}
