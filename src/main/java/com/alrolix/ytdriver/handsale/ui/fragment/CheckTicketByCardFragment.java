/*
 * Checks tickets for a selected schedule, taking the number either from a card swipe or from an
 * identity-card String posted on the EventBus, and passes it to CheckTicketViewModel.queryTickets.
 * initViews registers with EventBus, gets the view model, decides whether a card reader is used
 * and then wires the LiveData observers. Those observers draw the org, station, schedule, check
 * result and error text. The result-visibility value starts or stops the reader, and onPause and
 * onResume also stop and restart it.
 */
package com.alrolix.ytdriver.handsale.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel;
import com.ta.annotation.TAInject;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.CardReaderCallbacks;
import app.ui.CardReaderTools;
import app.config.AppPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckTicketByCardFragment extends BaseFragment {
    private TextView tv_org_hint, tv_select_org, tv_station_hint, tv_select_station, tv_departdate, tv_schedule_code, tv_vehicleno, tv_vehicle, tv_routename, tv_msg, tv_date_time;

    @TAInject
    private ConstraintLayout ll_select_schedule;
    @TAInject
    private TextView tv_select_schedule;
    @TAInject
    private LinearLayout ll_select_org, ll_select_station;
    private LinearLayout ll_check_ticket_msg;
    private CheckTicketViewModel mViewModel;

    /**
     * True only when the system parameter isbrushcard is "1" and companycode is not "12"; whenever
     * it is true, mReadCardTools is non-null, so every reader call is guarded by this flag.
     */
    private boolean isbrushcard = false;
    private CardReaderTools mReadCardTools;

    private void initCardReader() {
        SystemParmBean systemParmBean = AppPreferences.getInstance().getSystemParam();
        isbrushcard = "1".equals(systemParmBean.getIsbrushcard());
        // If either condition fails, the flag is forced back to false so that no later step
        // touches the null reader.
        if (isbrushcard && !"12".equals(systemParmBean.companycode)) {
            mReadCardTools = new CardReaderTools(mActivity);
        } else {
            isbrushcard = false;
        }
    }

    private void observeViewModel() {
        if (isbrushcard) {
            // The listener is attached only when a reader exists, and the card number from each
            // read goes straight into the same queryTickets call used for identity cards.
            mReadCardTools.setCardDataListener(new CardReaderCallbacks.CardDataListener() {
                @Override
                public void onCardRead(String readerData, String cardNo) {
                    // 刷卡后的处理，调用验票接口
                    mViewModel.queryTickets(cardNo);
                }
            });
        }
        mViewModel.getOrgList().observe(this, orgs -> {
            // The org picker appears only with two or more orgs; a null, empty or single-entry
            // list hides it.
            if (null != orgs && orgs.size() > 1) {
                ll_select_org.setVisibility(View.VISIBLE);
            } else {
                ll_select_org.setVisibility(View.GONE);
            }
        });
        mViewModel.getSchedule().observe(this, schedule -> {
            showSchedule(schedule);
        });

        mViewModel.getSelectedStation().observe(this, station -> {
            showStation(station);
        });

        mViewModel.getSelectedOrg().observe(this, org -> {
            showOrg(org);
        });

        mViewModel.getResultVisible().observe(this, visible -> {
            // A visible result starts the reader and a hidden one stops it, so card reading
            // follows the view model's result panel.
            if (isbrushcard) {
                if (visible) {
                    mReadCardTools.startReading(null);
                } else {
                    mReadCardTools.stopReading();
                }
            }
        });

        mViewModel.getCheckTicketBean().observe(this, ticketBean -> {
            showCheckTicketResult(ticketBean);
        });
        // Errors reuse the result panel: the check-in time is hidden and the message turns red,
        // and showCheckTicketResult later shows the time again and resets the colour to blue.
        mViewModel.getErrorMessage().observe(this, msg -> {
            ll_check_ticket_msg.setVisibility(View.VISIBLE);
            tv_date_time.setVisibility(View.GONE);
            tv_msg.setTextColor(Color.RED);
            tv_msg.setText(msg);
        });
    }

    public static CheckTicketByCardFragment newInstance() {
        return new CheckTicketByCardFragment();
    }

    private void showOrg(OrgBean org) {

        if (null != org) {
            tv_select_org.setText(org.orgname);
        } else {
            tv_select_org.setText("请选择");
        }
    }

    private void showSchedule(CheckInScheduleBean.Schedule schedule) {

        if (null != schedule) {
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


    private void showStation(RoutViaStationsBean.Station station) {

        if (null != station) {
            tv_station_hint.setText(getString(R.string.select_exit_station));
            tv_select_station.setText(station.stationname);
        } else {
            tv_station_hint.setText(getString(R.string.select_exit_station));
            tv_select_station.setText("请选择");
        }
    }

    private void showCheckTicketResult(CheckTicketBean checkTicketBean) {
        ll_check_ticket_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(checkTicketBean.textprompt);
        tv_msg.setTextColor(ColorUtils.getColorRes(mActivity, R.color.blue_008CBA));
        tv_date_time.setVisibility(View.VISIBLE);
        // The time is appended after the prompt with a separator; for example, checkintime "08:30"
        // becomes "  /  08:30".
        tv_date_time.setText(String.format("  /  %s", checkTicketBean.checkintime));
    }

    /**
     * Any String posted on the default EventBus is delivered here on the main thread and is
     * queried as an identity card number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIdentityCard(String identityCard) {
        mViewModel.queryTickets(identityCard);
    }

    @Override
    public void onClick(View v) {
        // Both the schedule placeholder text and the filled schedule panel open schedule
        // selection; tapping the org row calls showTip rather than opening a picker.
        switch (v.getId()) {
            case R.id.tv_select_schedule:
            case R.id.ll_select_schedule:
                mViewModel.openScheduleSelect();
                break;
            case R.id.ll_select_org:
                mViewModel.showTip();
                break;
            case R.id.ll_select_station:
                mViewModel.publishStations();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initViews, so the bus stops delivering
        // identity-card strings to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reader exceptions are printed and swallowed so that the lifecycle callback still
        // completes.
        if (isbrushcard) {
            try {
                mReadCardTools.stopReading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reader restarts unless the result is explicitly hidden, so a null value that has not
        // been set yet counts as visible and starts reading on the first resume.
        if (isbrushcard && !Boolean.FALSE.equals(mViewModel.getResultVisible().getValue())) {
            try {
                mReadCardTools.startReading(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_ticket_by_card;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // The view model is scoped to the activity, so its state outlives this fragment's view and
        // is shared by any lookup of the same class through the activity.
        mViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(mActivity.getApplication())).get(CheckTicketViewModel.class);
        // This must run before observeViewModel, which reads isbrushcard and mReadCardTools.
        initCardReader();
        observeViewModel();
    }
}
