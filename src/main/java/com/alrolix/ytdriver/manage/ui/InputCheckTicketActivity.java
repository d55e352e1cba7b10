/*
 * Lets a driver check in e-tickets for one schedule and checkpoint, both given by intent extras.
 * The ticket list comes either from a list passed in when the screen is opened in scan mode, or
 * from server searches driven by the search box, by an ID-card photo, or by a refresh after each
 * check. Tapping a row sends its e-ticket number with the schedule fields and the chosen checking
 * organisation; the reply is shown in a reused popup and also spoken aloud. When the server
 * returns more than one organisation, a selector row appears and the user picks one from a popup.
 */
package com.alrolix.ytdriver.manage.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.service.DriverApi;
import app.tts.VoicePlayer;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketOrgAdapter;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.manage.adapter.InputCheckAdapter;
import com.alrolix.ytdriver.manage.bean.CertificateDataBean;
import com.alrolix.ytdriver.manage.bean.CheckTicketListResult;
import com.alrolix.ytdriver.manage.bean.CheckTicketResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.PopupDialog;

public class InputCheckTicketActivity extends BaseTranslucentActivity {

    /**
     * Request code for the photo screen; onActivityResult matches it to find the returned identity
     * data.
     */
    private static final int CODE_TAKE_PHOTO_CODE = 2;

    private static final int currentPosition = 0;

    private RecyclerViewWithEmpty rv_input_check;
    private View v_empty;
    private InputCheckAdapter mInputCheckAdapter;
    private LazySearchEditText et_input;
    private ImageView img_result_icon;//检票结果显示
    private TextView tv_result_title, tv_result_des;//检票结果显示
    private String keywords;//输入的关键字
    private List<CheckTicketListResult.TicketlistBean> ticketList;//扫码列表

    private PopupDialog mResultPop;

    private String tenantcode;
    private String origindepartdate;
    private String schedulecode;
    private String checkincode;
    private String stationcode;

    /**
     * Read from the "isscan" extra. When true the list is local, so a checked ticket is removed
     * from it instead of being fetched again.
     */
    private boolean isScan;//是否扫码进入

    private LinearLayout ll_search;

    @TAInject
    private LinearLayout ll_select_org;
    private TextView tv_org_hint;
    private TextView tv_select_org;
    @TAInject
    private TextView tvIdentify;

    /**
     * Created eagerly so that loadOrgList can use it at once; the other calls still recreate it if
     * it is null.
     */
    private DriverApi mServer = new DriverApi();

    private List<OrgBean> orgList = new ArrayList<>();//检票机构列表
    /**
     * Starts as a fresh OrgBean and is replaced only by a pick in showOrgPicker, so checks made
     * before any pick send that default bean's orgcode.
     */
    private OrgBean targetOrg=new OrgBean();

    /**
     * Stays -1 until a row is tapped. It is set before checkTicket runs, so that in scan mode the
     * success callback knows which local entry to remove.
     */
    private int SelectPosition = -1;//点击检票列表的位置信息,检票后删除了这个位置是需要的


    /**
     * Picks the action by the clicked view's id; ids not listed here do nothing.
     */
    @Override
    public void setListenerAction(View v) {

        switch (v.getId()) {
            case R.id.ll_select_org: {
                //检票机构
                showOrgPicker();
                break;
            }
            case R.id.tvIdentify:
                startTakePhoto();
                break;

        }

    }

    /**
     * Builds a new popup over orgList on every call. The popup ignores back presses and outside
     * touches, so it closes only through the close icon or a pick.
     */
    private void showOrgPicker(){
        View layout = View.inflate(mContext, R.layout.view_bottom_pop_orginfo, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtils.dipToPx(mContext, 10), ContextCompat.getColor(mContext, R.color.color_DDDDDD)));
        //数据适配器
        BaseQuickAdapter<OrgBean, BaseViewHolder> adapter = new CheckTicketOrgAdapter(mContext, orgList);
        recyclerView.setAdapter(adapter);


        PopupDialog pop = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setBackgroundRes(android.R.color.transparent)
                .setTitle("检票机构")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentView(layout)
                .build();
        pop.show();

        //点击事件
        ImageView img_close = layout.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The pick is stored for later checks and its name is shown; nothing is fetched
                // again.
                targetOrg = orgList.get(position);//缓存选择检票机构
                tv_select_org.setText(orgList.get(position).orgname);
                pop.dismiss();
            }
        });

    }
    /**
     * The camera permission is requested first. Only when it is granted does the photo screen
     * start with CODE_TAKE_PHOTO_CODE; a denial only shows a toast.
     */
    private void startTakePhoto() {
        Intent intent = new Intent(this, PreTakePhotoActivity.class);
        intent.putExtra("name", "sfzzm");

        String tipNoPermission = mContext.getString(R.string.no_permission);
        String tipNoCamera = mContext.getString(R.string.camera_permission);
        PermissionAlertInfo alertInfo = new PermissionAlertInfo(tipNoPermission, tipNoCamera);

        PermissionManager.getInstance()
                .setRequestCode(REQUEST_CODE_CAMERA)
                .setAlertInfo(alertInfo)
                .setPermissions(Manifest.permission.CAMERA)
                .setCallback(new PermissionCallback() {

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        startActivityForResult(intent, CODE_TAKE_PHOTO_CODE);
                    }

                    @Override
                    public void onDenied(int requestCode, @NonNull List<String> permissions) {
                        super.onDenied(requestCode, permissions);
                        MyApplication.showToastOnMainThread("相机权限被拒绝!");
                    }
                })
                .request();
    }

    /**
     * setContentView must come first because readIntentExtras touches ll_search and tv_title.
     * readIntentExtras must run before initView, which depends on isScan and ticketList, and
     * before loadOrgList, which sends the schedule fields.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("输码检票", R.mipmap.head_back, 0);
        setContentView(R.layout.activity_input_check);

        readIntentExtras();//要在init数据前 赋值
        initView();


        loadOrgList();//加载检票机构列表
    }

    /**
     * The tap callback records the position and then starts a check right away; there is no
     * confirm step.
     */
    private void initView() {
        rv_input_check.setEmptyView(v_empty);//设置空视图

        mInputCheckAdapter = new InputCheckAdapter(mContext);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_input_check.setLayoutManager(layoutManager);
        rv_input_check.setAdapter(mInputCheckAdapter);


        mInputCheckAdapter.setCallBack(new InputCheckAdapter.CallBack() {
            @Override
            public void click(CheckTicketListResult.TicketlistBean ticketlistBean, int position) {
                SelectPosition = position;
                checkTicket(ticketlistBean);
            }
        });


        // The list is forced visible at the start, whatever its contents.
        v_empty.setVisibility(View.GONE);
        rv_input_check.setVisibility(View.VISIBLE);

        //扫码列表
        if (isScan) {
            // Outside scan mode nothing is loaded here, and the list fills only once searchTickets
            // runs.
            if (ticketList != null && ticketList.size() != 0) {
                mInputCheckAdapter.setList(ticketList);
            }
        }

        et_input.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeTo(String s) {
                keywords = s;
                searchTickets();//搜索

            }

            @Override
            public void changeEmpty() {
                keywords = "";
                searchTickets();//搜索
            }
        });


    }

    /**
     * A null bean is ignored. All other check parameters come from the intent extras plus
     * targetOrg.orgcode.
     */
    private void checkTicket(CheckTicketListResult.TicketlistBean bean) {

        if(bean==null){
            return;
        }
        if (mServer == null) mServer = new DriverApi();
        mServer.checkTicketByCheckin(bean.eticketno, tenantcode, origindepartdate, schedulecode, checkincode, stationcode,targetOrg.orgcode, new ResultHandler<CheckTicketResult>() {

            @Override
            protected void handleSuccessMessage(CheckTicketResult result) {

                if(result!=null){

                    // The "0000" branch counts as success. Any other code takes its prompts from
                    // result.data and shows them as a failed check.
                    if ("0000".equals(result.code)) {

                        showCheckResult(true, result.data.textprompt, result.data.voiceprompt);

                        //如果是扫码进入的，那么他的列表数据 不是通过接口加载的，所以 扫描成功后 需要直接删除对应的项。
                        if(isScan){
                            if (ticketList != null && ticketList.size() != 0) {
                                // Removes by the tapped position: for example, tapping the third
                                // row removes index 2, and the shortened list is then set on the
                                // adapter again.
                                ticketList.remove(SelectPosition);
                                mInputCheckAdapter.setList(ticketList);
                            }
                        }else{
                            // Fetches again with the current keywords, so the list shows the
                            // server's state after the check.
                            searchTickets(); //刷新列表
                        }

                    } else {
                        showCheckResult(false, result.data.textprompt, result.data.voiceprompt);
                    }
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                // On failure only a toast is shown; the list and the result popup are left as they
                // are.
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    /**
     * 读取intent extras
     */
    private void readIntentExtras() {
        origindepartdate = getIntent().getStringExtra("origindepartdate");
        schedulecode = getIntent().getStringExtra("schedulecode");
        checkincode = getIntent().getStringExtra("checkincode");
        stationcode = getIntent().getStringExtra("stationcode");
        tenantcode = getIntent().getStringExtra("tenantcode");
        isScan = getIntent().getBooleanExtra("isscan", false);
        // The cast is unchecked, and the value is null when the extra is absent; initView checks
        // for null and empty before using it.
        ticketList = (List<CheckTicketListResult.TicketlistBean>) getIntent().getSerializableExtra("ticketlist");
        // Scan mode hides the search bar, since the rows are already given, and changes the title.
        if (isScan) {
            ll_search.setVisibility(View.GONE);
            tv_title.setText("确认检票");
        }

    }

    /**
     * Replaces the whole list with the server's result for tenantcode and keywords. A null result
     * or a failure clears the list to null.
     */
    private void searchTickets() {//搜索待检票 列表

        if (mServer == null) mServer = new DriverApi();

        mServer.getCheckTicketList(tenantcode, keywords, new ResultHandler<CheckTicketListResult>() {

            @Override
            protected void handleSuccessMessage(CheckTicketListResult result) {

                if (mInputCheckAdapter != null && result != null) {
                    mInputCheckAdapter.setList(result.data);
                } else {
                    mInputCheckAdapter.setList(null);
                }

            }

            @Override
            protected void handleFailMessage(String msg) {
                mInputCheckAdapter.setList(null);
            }
        });
    }

    /**
     * Dismisses the result popup if it has been built, and does nothing before the first result.
     */
    Runnable hideResult = new Runnable() {
        @Override
        public void run() {
            if (mResultPop != null) {
                mResultPop.dismiss();
            }
        }
    };


    /**
     * Speaks the voice prompt first. On first use it builds the popup and keeps its three views in
     * fields; later calls reuse the popup and only change the icon, title and text.
     */
    private synchronized void showCheckResult(boolean isSuccess, String tip, String voiceString) {
        int bgRes = isSuccess ? R.mipmap.icon_custom_success : R.mipmap.icon_custom_fail;
        String title = isSuccess ? "检票成功" : "检票失败";

        VoicePlayer.getInstance().speak(voiceString);
        if (mResultPop == null) {
            View layout = View.inflate(mContext, R.layout.pop_check_ticket_result, null);
            img_result_icon = layout.findViewById(R.id.img_result_icon);
            tv_result_title = layout.findViewById(R.id.tv_result_title);
            tv_result_des = layout.findViewById(R.id.tv_result_des);
            mResultPop = new PopupDialog.Builder(mContext)
                    .setStyle(PopupDialog.PopupStyle.PopUp)
                    .setCancelable(true)
                    .setContentView(layout)
                    .build();

        }

        img_result_icon.setImageResource(bgRes);
        tv_result_title.setText(title);
        tv_result_des.setText(tip);
        mResultPop.show();
    }

    /**
     * 加载检票机构列表
     */
    private void loadOrgList() {

        // One organisation or none hides the selector, so targetOrg keeps its default. With two or
        // more, they are appended to orgList and the row is shown. A failure is ignored and leaves
        // the visibility as the layout set it.
        mServer.getStationList(tenantcode, schedulecode, origindepartdate, checkincode, new ResultHandler<List<OrgBean>>() {

            @Override
            protected void handleSuccessMessage(List<OrgBean> result) {

                if (result == null || result.size() <= 1) {
                    ll_select_org.setVisibility(View.GONE);
                } else {
                    orgList.addAll(result);
                    ll_select_org.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are read.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CODE_TAKE_PHOTO_CODE:
                    if (data == null) {
                        return;
                    }
                    // The identity data is read under the key that CaptureActivity's companion
                    // provides.
                    CertificateDataBean certificateBean = (CertificateDataBean) data
                            .getSerializableExtra(CaptureActivity.Companion.getRESULT_IDENTITY_DATA());
                    boolean cancel = data.getBooleanExtra("cancel", false);
                    // Processing continues only when the returned "cancel" extra is true.
                    if (!cancel) {
                        return;
                    }
                    if (certificateBean == null) {
                        showAlert("获取图片信息失败！");
                    } else {
                        // The ID number becomes the keyword and is shown in the box before the
                        // search runs.
                        keywords=certificateBean.idcardno;
                        et_input.setText(keywords);
                        searchTickets();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
