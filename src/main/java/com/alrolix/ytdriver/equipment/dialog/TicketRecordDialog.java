/*
 * A centered dialog that lists the tickets sold for one schedule on one departure date. The
 * constructor stores both keys and sets up the window. On the first show, onCreate inflates the
 * layout, and initViews builds the API client, the backing list and the adapter around that one
 * list. Each show() clears the list, requests the records, and on success fills the count label
 * and the list.
 */
package com.alrolix.ytdriver.equipment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.equipment.adapter.TicketRecordListAdapter;
import com.alrolix.ytdriver.equipment.bean.SellRecordsBean;

import java.util.ArrayList;
import java.util.List;

import app.server.DeviceApi;

public class TicketRecordDialog extends Dialog {
    private RecyclerView ticketRecyclerView;
    private List<SellRecordsBean.TicketBean> tickets;
    private TicketRecordListAdapter ticketAdapter;
    private TextView ticketCountText;
    private DeviceApi sellRecordsApi;
    private String scheduleCode;
    private String departDate;

    public TicketRecordDialog(@NonNull Context context,String scheduleCode,String departDate) {
        super(context, R.style.CustomDialog);
        this.scheduleCode=scheduleCode;
        this.departDate=departDate;
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // An empty BitmapDrawable draws nothing, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 获取售票记录
     */
    private void loadTicketRecords(){
        // The list is cleared in place because the adapter holds this same list object. Clearing
        // it first keeps a reopened dialog from showing the last results while the request is
        // running.
        tickets.clear();
        ticketAdapter.notifyDataSetChanged();
        sellRecordsApi.getSellRecords(scheduleCode, departDate, new ResultHandler<SellRecordsBean>() {
            @Override
            protected void handleFailMessage(String message) {

            }

            @Override
            protected void handleSuccessMessage(SellRecordsBean result) {
                if(result!=null){
                    // The label is set even when no tickets come back; for example, totalnum "0"
                    // shows "0张".
                    ticketCountText.setText(result.totalnum+"张");
                    if(result.ticketlist!=null&&result.ticketlist.size()>0){
                        tickets.addAll(result.ticketlist);
                        ticketAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    private void initViews() {
        ticketRecyclerView = findViewById(R.id.recyclerView);
        ticketCountText=findViewById(R.id.ticket_count);

        // Each object is created only when it is still null, so the adapter and the load method
        // keep sharing one list.
        if (null == sellRecordsApi) {
            sellRecordsApi = new DeviceApi();
        }
        if (null == tickets) {
            tickets = new ArrayList<>();
        }
        if (null == ticketAdapter) {
           ticketAdapter=new TicketRecordListAdapter(getContext(),tickets);
        }
        ticketRecyclerView.setAdapter(ticketAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_ticket_record_list);
        initViews();
    }
    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, and so initViews,
        // before loadTicketRecords uses tickets and ticketAdapter.
        super.show();
        loadTicketRecords();
        // The window size is set after showing, so the dialog spans the full width and its height
        // follows its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
