/*
 * Runs a four-step check of network, location, account and the order listener, and shows each
 * step's progress and result along with a final count of problems. startCheck resets the rows,
 * sets the step index to 0 and calls the presenter's startChecker. A MessageNetwork event then
 * starts runChecks. runChecks moves a worker task through the four steps while it holds
 * checkerAccountLock. Before each step it posts the "checking" view to the main thread and waits
 * on the lock until onGetMessage(MessageCheckResult) calls notify. The sticky EventBus handlers
 * fill the four message fields that the result and summary methods read, so those fields must be
 * set before the worker posts those methods.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ExecutorManager;
import com.alrolix.ytdriver.app.util.ContextHelper;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageAccount;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageCheckResult;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageListener;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageLocation;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageNetwork;
import com.alrolix.ytdriver.taxi.present.CheckListenerPresent;
import com.alrolix.ytdriver.taxi.present.inter.ICheckListenerPresent;
import com.alrolix.ytdriver.taxi.view.ManagerCheckView;
import com.ta.annotation.TAInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 听单检测：依次检测网络、定位、帐号与听单服务是否正常
 */
public class CheckListenerActivity extends BaseTranslucentActivity {

    @TAInject
    Button btn_startChecker;//重新开始检测
    RelativeLayout rl_network, rl_location, rl_accountstatus, rl_listener;
    LinearLayout ll_error_network, ll_error_location, ll_error_account, ll_error_listener;
    TextView tv_checker_network, tv_checker_location, tv_checker_account, tv_checker_listener;
    LinearLayout ll_location_server, ll_location_permission;
    LinearLayout ll_notification, ll_gocar;


    ImageView iv_icon_network, iv_icon_location, iv_icon_account, iv_icon_listener;
    ImageView iv_pointer;
    TextView tv_check_status;
    TextView tv_check_num;

    /**
     * This is the monitor shared by the worker's wait() calls and the notify() in the
     * MessageCheckResult handler. new String creates a separate instance, so it is never the
     * interned literal that other code could also lock on.
     */
    Object checkerAccountLock = new String("checkerAccountLock");//这个是线程锁,每次只能够操作一个操作

    MessageAccount messageAccount;
    /**
     * This field is written on the main thread by init, startCheck and the EventBus handler, and
     * read on the worker thread. volatile makes the worker see the newest object after it wakes.
     */
    volatile MessageCheckResult messageCheckResult = new MessageCheckResult();
    MessageListener messageListener;
    MessageLocation messageLocation;
    MessageNetwork messageNetwork;//1.网络是否正常  2.定位是否开启，定位权限是否打开 3 当前帐号 4 后台推送的监听是否可用

    ICheckListenerPresent iCheckListenerPresent;
    ManagerCheckView managerCheckView;
    TipDialog tipDialog;

    static class DataHandler extends Handler {
        DataHandler() {
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Every show* method touches views, so the worker reaches them only through
     * posts to this handler.
     */
    Handler handler_data = new CheckListenerActivity.DataHandler() {
    };

    private int GPS_REQUEST_CODE = 1;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("听单检测", R.drawable.back, 0);
        setContentView(R.layout.activity_check_listener);
        init();
    }

    /**
     * Registering first lets the sticky events be delivered before the rest of the setup runs. The
     * step index then decides the starting state: -1 starts a new check, and any other value shows
     * the restart button only once the check has finished.
     */
    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_error_network.setVisibility(View.GONE);
        ll_error_location.setVisibility(View.GONE);
        ll_error_account.setVisibility(View.GONE);
        ll_error_listener.setVisibility(View.GONE);

        messageCheckResult = new MessageCheckResult();

        iCheckListenerPresent = new CheckListenerPresent();
        iCheckListenerPresent.onCreate(mContext);
        managerCheckView = ManagerCheckView.getInstance();

        removeEvents(false);


        if (messageCheckResult.getIndexCheck() != -1) {
            if (messageCheckResult.getCheckFinish()) {//在检测之后的状态
                btn_startChecker.setVisibility(View.VISIBLE);
            } else {
                btn_startChecker.setVisibility(View.GONE);
            }
        } else {
            btn_startChecker.setVisibility(View.GONE);
            startCheck();
        }
    }


    /**
     * This only acts when include is false, which is the only value passed here. It clears events
     * held by the presenter and by the shared ManagerCheckView.
     */
    private void removeEvents(boolean include) {
        if (!include) {
            iCheckListenerPresent.removeEvent();
            managerCheckView.removeEvent();
        }
    }


    @TAInject
    TextView tv_setting_network;

    @TAInject
    TextView tv_setting_location;

    @TAInject
    TextView tv_setting_location_permission;

    @TAInject
    TextView tv_call_server;

    @TAInject
    TextView tv_setting_car;

    @TAInject
    TextView tv_settting_listener;

    /**
     * 开始检测
     */
    private void startCheck() {
        // Only the location, account and listener rows are set back to waiting and their icons
        // hidden. The network row keeps what it showed from the last run until showNetworkChecking
        // replaces it.
        startRotation(iv_pointer, 3000);
        tv_check_status.setText("检测中...");


        setCheckText(tv_checker_location, "等待检测", getResources().getColor(R.color.colorContent));
        setCheckText(tv_checker_account, "等待检测", getResources().getColor(R.color.colorContent));
        setCheckText(tv_checker_listener, "等待检测", getResources().getColor(R.color.colorContent));

        iv_icon_location.setImageResource(R.drawable.check_progress);
        iv_icon_account.setImageResource(R.drawable.check_progress);
        iv_icon_listener.setImageResource(R.drawable.check_progress);

        iv_icon_location.setVisibility(View.GONE);
        iv_icon_account.setVisibility(View.GONE);
        iv_icon_listener.setVisibility(View.GONE);

        ll_error_network.setVisibility(View.GONE);
        ll_error_location.setVisibility(View.GONE);
        ll_error_account.setVisibility(View.GONE);
        ll_error_listener.setVisibility(View.GONE);

        btn_startChecker.setVisibility(View.GONE);

        // Index 0 with finish false makes the worker wait at every step on the next run, because
        // every index check in runChecks compares with a value of 1 or more.
        messageCheckResult.setIndexCheck(0);
        messageCheckResult.setCheckFinish(false);

        iCheckListenerPresent.startChecker();
    }


    /**
     * 关闭转动
     */
    private void stopAnimation(View view) {
        // The tag holds the animator that startRotation stored. It is null if the view was never
        // rotated, and then nothing happens.
        ObjectAnimator rotation = (ObjectAnimator) view.getTag();
        if (rotation != null) {
            rotation.end();
        }
    }

    private void showAccountChecking() {
        iv_icon_account.setVisibility(View.VISIBLE);
        iv_icon_account.setImageResource(R.drawable.check_accout);
        startRotation(iv_icon_account, 2000);
        setCheckText(tv_checker_account, "正在检测", Color.parseColor("#1bb713"));
        tv_check_num.setText("第3/4项");
    }

    private void showListenerChecking() {
        iv_icon_listener.setVisibility(View.VISIBLE);
        iv_icon_listener.setImageResource(R.drawable.check_accout);
        startRotation(iv_icon_listener, 2000);
        setCheckText(tv_checker_listener, "正在检测", Color.parseColor("#1bb713"));
        tv_check_status.setText("正在检测");
        tv_check_num.setText("第4/4项");
    }

    private void showLocationChecking() {
        iv_icon_location.setVisibility(View.VISIBLE);
        iv_icon_location.setImageResource(R.drawable.check_accout);
        startRotation(iv_icon_location, 2000);
        setCheckText(tv_checker_location, "正在检测", Color.parseColor("#1bb713"));
        tv_check_num.setText("第2/4项");
    }

    private void showNetworkChecking() {
        iv_icon_network.setImageResource(R.drawable.check_accout);
        iv_icon_network.setVisibility(View.VISIBLE);
        startRotation(iv_icon_network, 2000);
        setCheckText(tv_checker_network, "正在检测", Color.parseColor("#1bb713"));
        tv_check_num.setText("第1/4项");
    }

    /**
     * This runs on the main thread after the last step and reads all four message fields. The
     * count rises by one for each visible sub-item, not for each row. For example, a failed
     * network check, location services off with permission granted, a normal account, and
     * notifications off with goCar true gives 1+1+0+1 = 3, so the text reads "发现3个问题".
     */
    private void showCheckSummary() {
        stopAnimation(iv_pointer);
        tv_check_status.setText("检测完成");
        int count = 0;
        if (!messageNetwork.result) {//有异常
            ll_error_network.setVisibility(View.VISIBLE);
            count++;
        } else {
            ll_error_network.setVisibility(View.GONE);
        }

        // The location row counts as a failure if either result or permission is false. Inside the
        // row, the service item depends on isLocationEnabled rather than on result.
        if (!messageLocation.result || !messageLocation.locationPermission) {
            if (messageLocation.isLocationEnabled) {
                ll_location_server.setVisibility(View.GONE);
            } else {
                ll_location_server.setVisibility(View.VISIBLE);
                count++;
            }

            if (messageLocation.locationPermission) {
                ll_location_permission.setVisibility(View.GONE);
            } else {
                ll_location_permission.setVisibility(View.VISIBLE);
                count++;
            }

            ll_error_location.setVisibility(View.VISIBLE);
        } else {
            ll_error_location.setVisibility(View.GONE);
        }


        // Here a true result means the account is abnormal, which is the opposite of the other
        // three messages.
        if (messageAccount.result) {//当前帐号异常
            ll_error_account.setVisibility(View.VISIBLE);
            count++;
        } else {
            ll_error_account.setVisibility(View.GONE);
        }

        if (!messageListener.result) {
            if (messageListener.notificationResult) {
                ll_notification.setVisibility(View.GONE);
            } else {
                ll_notification.setVisibility(View.VISIBLE);
                count++;
            }

            if (messageListener.goCar) {
                ll_gocar.setVisibility(View.GONE);
            } else {
                ll_gocar.setVisibility(View.VISIBLE);
                count++;
            }
            ll_error_listener.setVisibility(View.VISIBLE);
        } else {
            ll_error_listener.setVisibility(View.GONE);
        }

        tv_check_num.setText(count == 0 ? "正常" : "发现" + count + "个问题");
        btn_startChecker.setVisibility(View.VISIBLE);
    }

    private void showNetworkResult() {
        stopAnimation(iv_icon_network);
        if (messageNetwork.result) {
            iv_icon_network.setImageResource(R.drawable.check_correct);
            setCheckText(tv_checker_network, "正常", Color.parseColor("#1bb713"));
        } else {
            iv_icon_network.setImageResource(R.drawable.check_uncorrect);
            setCheckText(tv_checker_network, "异常", Color.parseColor("#e51e1e"));
        }
    }

    private void showLocationResult() {
        stopAnimation(iv_icon_location);
        if (messageLocation.result && messageLocation.locationPermission) {
            iv_icon_location.setImageResource(R.drawable.check_correct);
            setCheckText(tv_checker_location, "正常", Color.parseColor("#1bb713"));
        } else {
            iv_icon_location.setImageResource(R.drawable.check_uncorrect);
            setCheckText(tv_checker_location, "异常", Color.parseColor("#e51e1e"));
        }
    }

    private void showAccountResult() {
        stopAnimation(iv_icon_account);
        // A missing MessageAccount is shown as normal.
        if (messageAccount != null && messageAccount.result) {
            iv_icon_account.setImageResource(R.drawable.check_uncorrect);
            setCheckText(tv_checker_account, "异常", Color.parseColor("#e51e1e"));
        } else {
            iv_icon_account.setImageResource(R.drawable.check_correct);
            setCheckText(tv_checker_account, "正常", Color.parseColor("#1bb713"));
        }
    }

    private void showListenerResult() {
        stopAnimation(iv_icon_listener);
        if (messageListener.result) {
            iv_icon_listener.setImageResource(R.drawable.check_correct);
            setCheckText(tv_checker_listener, "正常", Color.parseColor("#1bb713"));
        } else {
            iv_icon_listener.setImageResource(R.drawable.check_uncorrect);
            setCheckText(tv_checker_listener, "异常", Color.parseColor("#e51e1e"));
        }
    }

    private void runChecks() {
        startRotation(iv_pointer, 3000);//开始转动
        tv_check_status.setText("检测中...");

        // wait() gives up the monitor, so an earlier run still blocked there would compete for the
        // next notify(). Interrupting it makes its wait() throw InterruptedException, which ends
        // that run.
        // A run that has not yet recorded its thread sees the newer id and ends before waiting.
        final int runId = ++checkerRun;
        synchronized (checkerAccountLock) {
            if (null != checkerThread && checkerThread.isAlive()) {
                checkerThread.interrupt();
            }
        }

        // The whole sequence runs inside one synchronized block. Each wait() releases the lock, so
        // the MessageCheckResult handler can get the lock and notify. After waking, the worker
        // gets the lock back before it posts that step's result.
        ExecutorManager.getInstance().submit(new Runnable() {

            @Override
            public void run() {
                try {
                    synchronized (checkerAccountLock) {
                        if (runId != checkerRun) {
                            return;
                        }
                        checkerThread = Thread.currentThread();
                        /**
                         * 1. 网络数据
                         */
                        if (messageCheckResult.getIndexCheck() < 1) {
                            handler_data.post(() -> showNetworkChecking());
                            checkerAccountLock.wait();
                        }
                        handler_data.post(() -> showNetworkResult());
                        /**
                         * 2. 定位
                         */
                        if (messageCheckResult.getIndexCheck() < 2) {
                            handler_data.post(() -> showLocationChecking());
                            checkerAccountLock.wait();
                        }
                        handler_data.post(() -> showLocationResult());

                        /**
                         * 3. 帐号登陆
                         */
                        if (messageCheckResult.getIndexCheck() < 3) {
                            handler_data.post(() -> showAccountChecking());
                            messageCheckResult.removeReadLock();
                            checkerAccountLock.wait();
                        }
                        handler_data.post(() -> showAccountResult());
                        /**
                         * 4. 听单
                         */
                        if (messageCheckResult.getIndexCheck() < 4) {
                            handler_data.post(() -> showListenerChecking());
                            checkerAccountLock.wait();
                        }
                        handler_data.post(() -> showListenerResult());

                        handler_data.post(() -> showCheckSummary());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // checkerThread is cleared only if it still points to this thread, so a newer
                    // run's record is left alone. Thread.interrupted() clears the interrupt flag
                    // before the pooled thread goes back to the executor.
                    synchronized (checkerAccountLock) {
                        if (checkerThread == Thread.currentThread()) {
                            checkerThread = null;
                            Thread.interrupted();
                        }
                    }
                }

            }
        });
    }

    /**
     * The animator is kept in the view's tag and reused. If it is already running, the call
     * returns early, so a new duration has no effect until stopAnimation ends it. The rotation
     * goes from 0 to 359 degrees, linear and endless.
     */
    private void startRotation(View view, int duration) {
        ObjectAnimator rotation = (ObjectAnimator) view.getTag();
        if (rotation == null) {
            rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f);//设置动画效果
        }
        if (rotation.isRunning()) {
            return;
        }
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());//以直线
        rotation.setRepeatCount(ValueAnimator.INFINITE);//设置动画无限重复
        rotation.setRepeatMode(ValueAnimator.RESTART);//RESTART表示重新开始
        rotation.start();//开始动画
        view.setTag(rotation);
    }

    /**
     * The network message is the trigger. Every delivery, including the sticky replay when the
     * activity registers, sets a new checkerRun id and starts a fresh run that replaces any
     * earlier one. Priority 2 puts this handler ahead of lower-priority subscribers of
     * MessageNetwork.
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNetwork contentBean) {
        messageNetwork = contentBean;
        runChecks();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageLocation contentBean) {
        messageLocation = contentBean;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageAccount contentBean) {
        messageAccount = contentBean;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageListener contentBean) {
        messageListener = contentBean;
    }

    /**
     * The new object replaces the shared result before notify(). The worker that wakes then reads
     * its index to choose the next wait. notify() wakes one waiter, and the checkerRun check makes
     * sure only the newest run waits.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageCheckResult contentBean) {
        messageCheckResult = contentBean;

        synchronized (checkerAccountLock) {
            checkerAccountLock.notify();
        }
    }

    /**
     * Only the waiting text leaves the view visible. Any other text is set but the view is hidden,
     * and the icon shows the state instead.
     */
    private void setCheckText(TextView view, String text, int sourceId) {
        if ("等待检测".equals(text)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setText(text);
        view.setTextColor(sourceId);
    }

    @Override
    public void setListenerAction(View view) {
        // This dispatches clicks from the views injected with @TAInject. Ids with no case here are
        // ignored.
        switch (view.getId()) {
            case R.id.btn_startChecker:
                startCheck();
                break;
            case R.id.tv_setting_location:
                openLocationSettings();
                break;
            case R.id.tv_setting_location_permission:
                openAppDetailsSettings(mContext);//跳入应用详情设置
                break;
            case R.id.tv_setting_network:
                // The network link opens the system data-roaming settings page.
                openDataRoamingSettings();
                break;
            case R.id.tv_settting_listener:
                openSystemSettings();
                break;
            case R.id.tv_call_server:
                showContactDialog();
                break;
        }
    }

    /**
     * "拨打电话" passes the number to callPhone. "取消" only dismisses the dialog, which is kept in
     * tipDialog so its listener can reach it.
     */
    private void showContactDialog() {
        tipDialog = new TipDialog(mContext, "联系客服", "400 000 0000", new String[]{"取消", "拨打电话"}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("4000000000");
            }
        }});
        tipDialog.show();
    }

    private void openDataRoamingSettings() {
        Intent dataRoamingSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        startActivity(dataRoamingSettingsIntent);
    }


    private void openLocationSettings() {
        Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(locationSettingsIntent);
    }

    private void openSystemSettings() {
        // 跳转进系统
        ContextHelper.openSystemSettings(mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the worker ends a run that is blocked in wait(). Without this, it would
        // hold a pool thread after the screen is gone.
        synchronized (checkerAccountLock) {
            if (null != checkerThread)
                checkerThread.interrupt();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This is the worker thread that is currently running a check. It is read and written only
     * while holding checkerAccountLock.
     */
    Thread checkerThread;

    /**
     * This is incremented on the main thread in runChecks and compared by each worker under the
     * lock. volatile lets the worker see the latest id.
     */
    volatile int checkerRun;


    /**
     * 跳转到应用详情设置页
     */
    protected void openAppDetailsSettings(@NonNull Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI opens this app's own details page. NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep that settings screen out of the back stack and the recents list.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // The result returns to the activity's onActivityResult under request code 0x0800.
        int requestCode = 0x0800;
        activity.startActivityForResult(intent, requestCode);

    }
}
