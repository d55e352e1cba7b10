/*
 * Bottom sheet that lists an order's passengers and its contact person, and opens the phone dialer
 * for whichever one is tapped. onCreate sets the layout and builds the adapter, so setOrder must
 * be called after the dialog has been created. setOrder copies the passenger list into a field,
 * and refreshViews gives that list to the adapter and fills the contact row. Both tap paths go
 * through dialPhone, which requests the call permission through PermissionManager and opens the
 * dialer once it is granted.
 */
package app.dialog2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.adapter.PassengerPhoneListAdapter;
import com.alrolix.ytdriver.manage.bean.TakeServiceOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

public class PassengerPhoneDialog extends Dialog {
    private TakeServiceOrderBean.TakeserviceorderlistBean order;
    /**
     * setOrder clears and refills this one list instead of replacing it, so refreshViews always
     * hands this same object to the adapter.
     */
    private List<TakeServiceOrderBean.PassengerBean> passengers = new ArrayList<>();
    private PassengerPhoneListAdapter adapter;

    private TextView closeButton;
    private TextView nameText;
    private TextView phoneText;
    private RecyclerView recyclerView;
    private LinearLayout contactLayout;

    private Context context;

    public PassengerPhoneDialog(@NonNull Context context) {
        super(context, 2131820818);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        nameText = findViewById(R.id.name);
        phoneText = findViewById(R.id.phone);
        recyclerView = findViewById(2131297230);
        contactLayout = findViewById(R.id.passenger_layout);

        // The adapter is created only once, even if onCreate runs again.
        if (adapter == null) {
            adapter = new PassengerPhoneListAdapter();
        }

        recyclerView.setAdapter(adapter);
        // The position indexes into passengers, the same list that refreshViews sets on the
        // adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onPassengerClick(adapter, view, position);
        });

        contactLayout.setOnClickListener(v -> {
            onContactClick(v);
        });

        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }


    private void onPassengerClick(BaseQuickAdapter adapter, View view, int position) {

        // Dials the full number of the tapped passenger.
        dialPhone(passengers.get(position).getPassengerphone());
    }

    private void onContactClick(View view) {

        // Dials the unmasked contact number, while the row shows only the masked form.
        dialPhone(order.getContacterphone());

    }

    private void onCloseClick(View view) {

       dismiss();

    }

    private void refreshViews() {
        // Returns without touching any view when there is no order or the passenger list is empty,
        // so the contact name and phone also stay as they were.
        if (order == null) return;
        if (passengers == null || passengers.size()<1) return;
        adapter.setList(passengers);
        nameText.setText(order.getContactername());
        // Null becomes an empty string first, then goes through CommonUtils.maskRange with 3 and
        // 4. Only the displayed text changes.
        String phone = CommonUtils.maskRange(StringUtils.nullToEmpty(order.getContacterphone()), 3, 4);
        phoneText.setText(phone);

    }

    /**
     * Does nothing for a null or empty number. The context is cast to Activity for the permission
     * request. Any exception thrown while building or sending the request, such as a failed cast,
     * is printed and swallowed.
     */
    public void dialPhone(final String phone) {
        if (StringUtils.isNullOrEmpty(phone))
            return;
        try {
            String title = context.getString(2131755265);
            String message = context.getString(2131755258);
            PermissionManager.getInstance()
                    .with((Activity) context)
                    .setRequestCode(1104)
                    .setPermissions(Manifest.permission.CALL_PHONE)
                    .setAlertInfo(new PermissionAlertInfo(title, message))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            //直接通过拨号盘打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace("-", "")));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> permissionName) {
                            super.onDenied(requestCode, permissionName);
                            // If the permission is refused, a toast asks the user to allow phone
                            // calls and no dialing happens.
                            MyApplication.showToastOnMainThread("请您先允许拨打电话权限");
                        }
                    }).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrder(TakeServiceOrderBean.TakeserviceorderlistBean order) {
        this.order = order;
        passengers.clear();
        // getPassengerList() must not return null here. Its entries are copied into the existing
        // list before refreshViews runs.
        passengers.addAll(order.getPassengerList());
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493105);  //设置布局文件
        initViews();
    }

    @Override
    public void show() {
        // Width and height are applied after super.show(): full screen width, content height,
        // pinned to the bottom.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
