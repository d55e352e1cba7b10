/*
 * Checks a ticket from a number typed into a field rather than from a camera scan, using the same
 * activity-scoped CheckTicketViewModel. initViews fetches the view model and subscribes to its
 * LiveData. These fill the organisation, schedule, station and result views, and certificate data
 * can fill the number field. The check button calls queryTickets only when a schedule, a station
 * and non-empty input are all present. The other clicks are passed on to the view model.
 */
package com.alrolix.ytdriver.handsale.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean;
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel;
import com.alrolix.ytdriver.manage.bean.CertificateDataBean;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;

import java.util.List;

public class CheckTicketByTicketNumFragment extends BaseFragment {


    @TAInject
    private LinearLayout ll_select_org;
    private TextView tv_org_hint;
    private TextView tv_select_org;

    @TAInject
    private ConstraintLayout ll_select_schedule;
    private TextView tv_schedule_code;
    private TextView tv_routename;
    private TextView tv_departdate;
    private TextView tv_vehicle;
    private TextView tv_vehicleno;

    @TAInject
    private LinearLayout ll_select_station;
    private TextView tv_station_hint;
    private TextView tv_select_station;

    @TAInject
    private BLTextView btn_check_ticket;

    private LinearLayout ll_check_ticket_msg;
    private TextView tv_msg;
    private TextView tv_date_time;

    private BLEditText et_card_no;
    @TAInject
    private TextView tvIdentify;

    @TAInject
    private TextView tv_select_schedule;
    /**
     * Set in initViews. Every observer and click path uses it, so all of them depend on initViews
     * having run first.
     */
    private CheckTicketViewModel mViewModel;

    private void observeViewModel(){

        mViewModel.getOrgList().observe(this, new Observer<List<OrgBean>>() {
            @Override
            public void onChanged(List<OrgBean> orgBeans) {
                // Same rule as the scan screen: the organisation row shows only for two or more
                // organisations.
                if(orgBeans != null && orgBeans.size() > 1){
                    ll_select_org.setVisibility(View.VISIBLE);
                }else{
                    ll_select_org.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getSelectedOrg().observe(this, new Observer<OrgBean>() {
            @Override
            public void onChanged(OrgBean orgBean) {
                showOrg(orgBean);
            }
        });

        mViewModel.getSchedule().observe(this, new Observer<CheckInScheduleBean.Schedule>() {
            @Override
            public void onChanged(CheckInScheduleBean.Schedule schedule) {
                showSchedule(schedule);
            }
        });

        mViewModel.getSelectedStation().observe(this, new Observer<RoutViaStationsBean.Station>() {
            @Override
            public void onChanged(RoutViaStationsBean.Station station) {
                showStation(station);
            }
        });

        mViewModel.getCheckTicketBean().observe(this, new Observer<CheckTicketBean>() {
            @Override
            public void onChanged(CheckTicketBean checkTicketBean) {
                showCheckResult(checkTicketBean);
            }
        });

        // Errors reuse the result panel, with the time hidden and the message in red.
        mViewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ll_check_ticket_msg.setVisibility(View.VISIBLE);
                tv_date_time.setVisibility(View.GONE);
                tv_msg.setTextColor(Color.RED);
                tv_msg.setText(msg);
            }
        });

        // When certificate data arrives, its idcardno is copied into the input field, ready for
        // the check button. A null value leaves the field as it is.
        mViewModel.getCertificateData().observe(this, new Observer<CertificateDataBean>() {
            @Override
            public void onChanged(CertificateDataBean certificateDataBean) {
                if(certificateDataBean != null){
                    et_card_no.setText(certificateDataBean.idcardno);
                }
            }
        });

    }

    public static CheckTicketByTicketNumFragment newInstance(){
        return new CheckTicketByTicketNumFragment();
    }

    @Override
    protected int getLayoutId() {
        return 2131493138;
    }

    private void showOrg(OrgBean orgBean){
        if(orgBean != null){
            tv_select_org.setText(orgBean.orgname);
        }else{
            tv_select_org.setText("请选择");
        }
    }

    /**
     * A schedule shows its detail block and hides the select prompt, and null does the reverse.
     */
    private void showSchedule(CheckInScheduleBean.Schedule schedule){
        if(schedule != null){
            ll_select_schedule.setVisibility(View.VISIBLE);
            tv_select_schedule.setVisibility(View.GONE);
            tv_schedule_code.setText(schedule.schedulecode);
            tv_routename.setText(schedule.routename);
            tv_departdate.setText(schedule.departdate + " " + schedule.departtime);
            tv_vehicleno.setText(schedule.vehicleno);
        } else {
            ll_select_schedule.setVisibility(View.GONE);
            tv_select_schedule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches set the same hint string. Only the station name or the prompt text differs.
     */
    private void showStation(RoutViaStationsBean.Station station){
        if(station != null){
            tv_station_hint.setText(getString(2131755064));
            tv_select_station.setText(station.stationname);
        }else{
            tv_station_hint.setText(getString(2131755064));
            tv_select_station.setText("请选择");
        }
    }

    /**
     * Expects a non-null bean. It shows the prompt in a resource colour and the check-in time
     * after a spaced slash.
     */
    private void showCheckResult(CheckTicketBean ticketBean){
        ll_check_ticket_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(ticketBean.textprompt);
        tv_msg.setTextColor(ColorUtils.getColorRes(mActivity, 2131099721));
        tv_date_time.setVisibility(View.VISIBLE);
        tv_date_time.setText(String.format("  /  %s", ticketBean.checkintime));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case 2131296408:
                // The checks run in order: schedule, station, then input. The first one that is
                // missing shows a toast and returns without querying.
                if(mViewModel.getSchedule().getValue() == null){
                    MyApplication.showToastOnMainThread("请先选择班次");
                    return;
                }
                if(mViewModel.getSelectedStation().getValue() ==null){
                    MyApplication.showToastOnMainThread("请先选择站点");
                    return;
                }
                if(StringUtils.isNullOrEmpty(String.valueOf(et_card_no.getText()))){
                    MyApplication.showToastOnMainThread("请输入输入电子票号/身份证号");
                    return;
                }
                // The field text goes to the same queryTickets call that the scan screen feeds
                // with a barcode's raw value.
                mViewModel.queryTickets(String.valueOf(et_card_no.getText()));
                break;
            // As on the scan screen, two ids open schedule selection. This screen also handles the
            // check button and a photo action sent to openPreTakePhoto.
            case 2131297910:
                mViewModel.openScheduleSelect();
                break;
            case 2131296972:
                mViewModel.openScheduleSelect();
                break;
            case 2131296973:
                mViewModel.publishStations();
                break;
            case 2131297537:
                mViewModel.openPreTakePhoto();
                break;
            case 2131296971:
                mViewModel.showTip();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the input field when the fragment pauses, so it does not
        // stay open over other screens.
        hideKeyboard(et_card_no.getWindowToken());
    }

    @Override
    protected void initViews() {
        // Scoped to the activity, so any other fragment of the activity that requests this class
        // shares its selections and results.
        mViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(mActivity.getApplication())).get(CheckTicketViewModel.class);
        observeViewModel();
    }

}
