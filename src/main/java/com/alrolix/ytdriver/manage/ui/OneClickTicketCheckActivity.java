/*
 * Shows the tickets passed in by the caller with all of them selected at the start, and lets the
 * user change the selection. After a confirm dialog, the selected e-ticket numbers are joined into
 * one comma-separated string and sent to DriverApi together with the tenant code. On success the
 * screen returns RESULT_OK to its caller and closes; a failure only shows the message and keeps
 * the screen open.
 */
package com.alrolix.ytdriver.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.service.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.manage.adapter.OneClickTicketCheckAdapter;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;

import java.util.ArrayList;
import java.util.List;

import popup.DialogButton;
import popup.PopupDialog;

/**
 * 一键全检选择界面
 */
public class OneClickTicketCheckActivity extends BaseTranslucentActivity {

    private TextView tv_cancel;
    private TextView tv_confirm;

    private RecyclerView rvTicket;

    private OneClickTicketCheckAdapter mAdapter;

    private DriverApi mServer;

    private String tenantcode;

    /**用于接收的传递参数*/
    private List<TicketlistBean> ticketlist;



    /**
     * If the extra is absent, an empty list is used so the adapter always has data. setMaxCount(0)
     * is applied before checkAll, which selects every ticket, so the screen opens with all of them
     * chosen.
     */
    private void initView() {
        if (ticketlist == null) {
            ticketlist = new ArrayList<>();
        }
        if (mAdapter == null) {
            mAdapter = new OneClickTicketCheckAdapter(ticketlist);
        }
        mAdapter.setMaxCount(0);
        rvTicket.setAdapter(mAdapter);
        mAdapter.checkAll();
    }

    /**
     * The server message is shown in both cases. Only success sets RESULT_OK and finishes, so the
     * caller can tell that the tickets were checked.
     */
    private void checkTickets(String ticketNos){
        if (mServer == null){
            mServer = new DriverApi();
        }
        mServer.fullCheckTickets(tenantcode, ticketNos, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                MyApplication.showToastOnMainThread(message);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    private PopupDialog confirmationPopup;
    /**
     * The popup is kept in a field so the confirm button can dismiss it. The cancel button
     * overrides nothing, so it adds no action of its own.
     */
    private void showConfirmDialog(){
        confirmationPopup = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage("确认要检全部车票么？")
                .setCancelable(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    @Override
                    public void onClick() {
                        checkTickets(joinChoiceTicketNos());
                        if(confirmationPopup!=null)
                        confirmationPopup.dismiss();
                    }
                })
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {
                })
                .show();
    }

    /**
     * For selected tickets with numbers A, B and C this returns "A,B,C", with no trailing comma.
     * An empty selection would give "", but setListenerAction blocks that case first.
     */
    private String joinChoiceTicketNos(){
        StringBuffer buffer = new StringBuffer();
        List<TicketlistBean>  ticketBeans = mAdapter.getChoiceBeans();
        for(int i=0;i<ticketBeans.size();i++) {
            buffer.append(ticketBeans.get(i).eticketno);
            if ((ticketBeans.size() - 1) != i) {
                buffer.append(",");
            }
        }

        return buffer.toString();

    }


    /**
     * 读取intent extras
     */
    private void readIntentExtras() {
        // ticketlist is null when the caller passes none, and initView handles that.
        tenantcode = getIntent().getStringExtra("tenantcode");
        ticketlist = (List<TicketlistBean>) getIntent().getSerializableExtra("ticketlist");
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_one_key_box_check);
        setTitleWithButtons("一键全检", R.mipmap.head_back, 0);
        readIntentExtras();
        initView();
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // At least one ticket must be selected before the confirm dialog opens.
                if(mAdapter.getChoiceBeans().size()==0){
                    MyApplication.showToastOnMainThread("至少选择一张票");
                    return;
                }
                //确定选择
                showConfirmDialog();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
