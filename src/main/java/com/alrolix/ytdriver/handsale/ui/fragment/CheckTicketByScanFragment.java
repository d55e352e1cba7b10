/*
 * Scans ticket barcodes with the camera and checks each one against the organisation, schedule and
 * station held in an activity-scoped CheckTicketViewModel, then shows the result. initViews gets
 * the view model, builds the scanner and then subscribes to the view model's LiveData. Each
 * detection draws the frame and barcode marks on the overlay and passes the barcode text to
 * queryTickets. Detection then stops until the view model sets scan enabled to true, which
 * restarts it one second later. Camera use follows onStart, onStop and onDestroy.
 */
package com.alrolix.ytdriver.handsale.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean;
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.ViewfinderView;
import com.kathline.barcode.CameraImageGraphic;
import com.ta.annotation.TAInject;

import scanner.BarcodeScanner;
import scanner.FrameConverter;
import scanner.FrameMetadata;
import graphic.BarcodeGraphic;

import java.nio.ByteBuffer;
import java.util.List;

public class CheckTicketByScanFragment extends BaseFragment {

    /**
     * Fetched through the activity's ViewModelProvider, so any other fragment of the same activity
     * that requests CheckTicketViewModel gets this same instance and its state.
     */
    private CheckTicketViewModel mViewModel;
    private ViewfinderView vViewfinderView;
    private CameraSourcePreview vCameraSourcePreview;
    private GraphicOverlay vGraphicOverlay;
    /**
     * Stays null until initMlKitScanner runs from initViews, so every method that uses it checks
     * for null first.
     */
    private BarcodeScanner mlKit;
    /**
     * Bound to the looper of the thread that creates the fragment. It carries the delayed resume
     * posted by scheduleResumeScan and is cleared in onDestroy.
     */
    private Handler mHandler = new Handler();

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
    private TextView textView2;

    private LinearLayout ll_check_ticket_msg;
    private TextView tv_msg;
    private TextView tv_date_time;

    @TAInject
    private TextView tv_select_schedule;

    private void observeViewModel(){

        // The organisation row shows only when there are two or more organisations to choose from.
        // A null, empty or one-element list hides it.
        mViewModel.getOrgList().observe(this, new Observer<List<OrgBean>>() {
            @Override
            public void onChanged(List<OrgBean> orgBeans) {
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

        // Scan enabling drives the camera. True schedules a restart of detection one second later,
        // and false stops detection at once.
        mViewModel.getScanEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if(enable){
                    scheduleResumeScan();
                }else{
                    pauseScan();
                }
            }
        });

        mViewModel.getCheckTicketBean().observe(this, new Observer<CheckTicketBean>() {
            @Override
            public void onChanged(CheckTicketBean checkTicketBean) {
                showCheckResult(checkTicketBean);
            }
        });

        // Errors reuse the result panel. The time field is hidden and the message turns red,
        // whereas showCheckResult shows the time and uses a resource colour.
        mViewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ll_check_ticket_msg.setVisibility(View.VISIBLE);
                tv_date_time.setVisibility(View.GONE);
                tv_msg.setTextColor(Color.RED);
                tv_msg.setText(msg);
            }
        });

    }

    /**
     * Builds the scanner over the preview and the overlay, with no scan rectangle. Successful
     * detections go to onBarcodesDetected, and failure callbacks are ignored.
     */
    private void initMlKitScanner(){
        mlKit = new BarcodeScanner(mActivity, vCameraSourcePreview, vGraphicOverlay);
        mlKit.configure(true, false);
        mlKit.setScanRect(null);
        mlKit.setOnScanListener(new BarcodeScanner.BarcodeScanListener() {
            @Override
            public void onSuccess(List<Barcode> barcodeList, @NonNull GraphicOverlay graphicOverlay, InputImage image) {
                CheckTicketByScanFragment.this.onBarcodesDetected(barcodeList, graphicOverlay, image);
            }

            @Override
            public void onFail(int errorCode, Exception e) {

            }
        });
    }

    public static CheckTicketByScanFragment newInstance(){
        return new CheckTicketByScanFragment();
    }

    @Override
    protected int getLayoutId() {
        return 2131493137;
    }


    /**
     * Handles one detection result. It draws on the overlay, sends barcode text to the view model
     * and stops detection, so the next frame cannot start another query before scanning is enabled
     * again.
     */
    private void onBarcodesDetected(List<Barcode> barcodeList, @NonNull final GraphicOverlay graphicOverlay, InputImage image){
        // An empty result returns before any drawing or pausing, so scanning goes on with the next
        // frame.
        if(barcodeList.isEmpty()){
            return;
        }
        // A frame with a byte buffer is turned into a bitmap using its width, height and rotation.
        // Otherwise the image's own bitmap is used. If no bitmap results, no background is drawn.
        ByteBuffer byteBuffer = image.getByteBuffer();
        Bitmap originBitmap;
        if(byteBuffer != null){
            FrameMetadata.Builder metaBuilder = new FrameMetadata.Builder();
            metaBuilder.setWidth(image.getWidth()).setHeight(image.getHeight()).setRotation(image.getRotationDegrees());
            originBitmap = FrameConverter.getBitmap(byteBuffer, metaBuilder.build());
        }else{
            originBitmap = image.getBitmapInternal();
        }
        if(originBitmap != null){
            // draw the captured frame behind the barcode marks
            graphicOverlay.add(new CameraImageGraphic(graphicOverlay, originBitmap));
        }
        // With several codes in one frame, none is queried straight away. Each graphic gets a
        // listener, and only a code reported back through onResult is sent to queryTickets.
        if(barcodeList.size() > 1){
            for (int i = 0; i < barcodeList.size(); i++) {
                Barcode barcode = barcodeList.get(i);
                final BarcodeGraphic barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcode);
                barcodeGraphic.setColor(getResources().getColor(2131099724));
                barcodeGraphic.setLockBitmap(BitmapFactory.decodeResource(getResources(), 2131231146));
                barcodeGraphic.setResultListener(new BarcodeGraphic.ResultListener(){
                    /*
                    * 结果监听
                    * */
                    @Override
                    public void onResult(Barcode barcode) {
                        //获取条码的具体信息
                        String rawValue = barcode.getRawValue();
                        if(StringUtils.isValid(rawValue)){
                            mViewModel.queryTickets(rawValue);
                        }
                    }
                });
                graphicOverlay.add(barcodeGraphic);
            }
        }else if(barcodeList.size() == 1){
            Barcode barcode = barcodeList.get(0);
            final BarcodeGraphic barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcode);
            barcodeGraphic.setColor(getResources().getColor(2131099724));
            barcodeGraphic.setLockBitmap(BitmapFactory.decodeResource(getResources(), 2131231146));
            graphicOverlay.add(barcodeGraphic);
            String rawValue = barcode.getRawValue();
            if(StringUtils.isValid(rawValue)){
                mViewModel.queryTickets(rawValue);
            }
        }
        // This is reached only with a non-empty list, so any detection stops the scanner,
        // including the multi-code case where no query has been made yet.
        if(barcodeList.size() > 0){
            pauseScan();
        }
    }

    /**
     * Waits 1000 ms before restarting. The runnable goes through mHandler so that onDestroy can
     * cancel it before it reaches a destroyed scanner.
     */
    private void scheduleResumeScan(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeScan();
            }
        }, 1000);
    }

    private void resumeScan(){
        if(mlKit != null){
            mlKit.startDetect();
        }
    }

    private void pauseScan(){
        if(mlKit != null){
            mlKit.stopDetect();
        }
    }

    /**
     * A null organisation resets the label to the fixed prompt text.
     */
    private void showOrg(OrgBean orgBean){
        if(orgBean != null){
            tv_select_org.setText(orgBean.orgname);
        }else{
            tv_select_org.setText("请选择");
        }
    }

    /**
     * A schedule shows its detail block and hides the select prompt, and null does the reverse.
     * Departure date and time are joined with one space, so "2024-01-02" and "08:30" read
     * "2024-01-02 08:30".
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
     * Expects a non-null bean. The check-in time gets a spaced-slash prefix, so "08:30" is shown
     * as "  /  08:30" after the prompt.
     */
    private void showCheckResult(CheckTicketBean ticketBean){
        ll_check_ticket_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(ticketBean.textprompt);
        tv_msg.setTextColor(ColorUtils.getColorRes(mActivity, 2131099721));
        tv_date_time.setVisibility(View.VISIBLE);
        tv_date_time.setText(String.format("  /  %s", ticketBean.checkintime));
    }

    private void initView(){
        textView2.setTextColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // Two view ids both open schedule selection, the others publish stations or show a tip,
        // and any other id is ignored.
        switch (v.getId()){
            case 2131297910:
                mViewModel.openScheduleSelect();
                break;
            case 2131296972:
                mViewModel.openScheduleSelect();
                break;
            case 2131296973:
                mViewModel.publishStations();
                break;
            case 2131296971:
                mViewModel.showTip();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a delayed resume.
        mHandler.removeCallbacksAndMessages(null);
        if(mlKit != null){
            mlKit.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera follows the fragment's lifecycle: it resumes on start, pauses on stop and is
        // released on destroy.
        if(mlKit != null) mlKit.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mlKit != null) mlKit.pause();
    }

    @Override
    protected void initViews() {
        // The owner is the activity, not the fragment, so selections made through the shared view
        // model are seen here.
        mViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(mActivity.getApplication())).get(CheckTicketViewModel.class);
        initMlKitScanner();
        // Observers are attached after the scanner is built, so a later scan-enabled value finds
        // mlKit set.
        observeViewModel();
        initView();
    }
}
