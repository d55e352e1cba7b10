/*
 * Shows a message-center screen with one summary row per message type (journey and traffic), each
 * with the latest text, time and an unread badge. On every resume it either sends the user to the
 * login screen or asks DriverApi for message statistics. The handler stores the result in mResult,
 * and showMessageStatistics renders it, showing the empty view when there is nothing. Tapping a
 * row opens MessageListActivity for that type. On creation it also offers a dialog leading to the
 * notification settings when notifications are off.
 */
package com.alrolix.ytdriver.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.ContextHelper;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.app.view.badgeview.Badge;
import com.alrolix.ytdriver.app.view.badgeview.QBadgeView;
import com.alrolix.ytdriver.user.bean.DriverMessage;
import com.alrolix.ytdriver.user.bean.MessageStatistic;
import com.alrolix.ytdriver.user.bean.MessageStatisticResult;
import com.ta.annotation.TAInject;

import app.config.AppState;

public class MessageCenterActivity extends BaseTranslucentActivity {

    @TAInject
    private View v_message_center_traffic;

    @TAInject
    private View v_message_center_journey;

    @TAInject
    private View v_empty;
    /**
     * Badges created in initData2; a count of 0 keeps the badge hidden.
     */
    private Badge mJourneyBage;
    private Badge mTrafficyBage;
    private DriverApi mUserser;

    private ImageView img_journey;
    private TextView tv_message_journey, tv_time_journey;
    private ImageView img_traffic;
    private TextView tv_message_traffic, tv_time_traffic;

    /**
     * Latest statistics response, or null after a failed request, so the screen falls back to the
     * empty view instead of showing old rows.
     */
    private MessageStatisticResult mResult;
    /**
     * Kept in a field so both button listeners can dismiss the dialog they belong to.
     */
    private TipDialog mTipdalog;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("消息中心");
        setContentView(R.layout.activity_message_center);
        //小红点
        mJourneyBage = new QBadgeView(mContext).bindTarget(img_journey).setBadgeNumber(0).setBadgePadding(0, true);
        mTrafficyBage = new QBadgeView(mContext).bindTarget(img_traffic).setBadgeNumber(0).setBadgePadding(0, true);
        requestNotificationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics are reloaded on every resume, so badge counts refresh after returning from
        // MessageListActivity.
        if (!AppState.isInitialized) {
            startClassWithAnim(UserLoginAcitivty.class);
            finish();
        } else {
            loadMessageStatistics();//统计消息
        }
    }

    @Override
    public void setListenerAction(View v) {
        int id = v.getId();

        if (id == R.id.v_message_center_journey) {
            // The type extra selects which list MessageListActivity loads; journey and traffic
            // differ only in this value.
            startIntentWithAnim(new Intent(mContext, MessageListActivity.class).putExtra(MessageListActivity.KEY_MESSAGE_TYPE, DriverMessage.MSG_TYPE_JO));
        } else if (id == R.id.v_message_center_traffic) {
            startIntentWithAnim(new Intent(mContext, MessageListActivity.class).putExtra(MessageListActivity.KEY_MESSAGE_TYPE, DriverMessage.MSG_TYPE_TR));
        }
    }

    /**
     * 获取消息统计
     */
    private void loadMessageStatistics() {
        // Created lazily and reused for later requests.
        if (mUserser == null) {
            mUserser = new DriverApi();
        }
        mUserser.getMessageStatistics(new ResultHandler<MessageStatisticResult>() {
            @Override
            protected void handleSuccessMessage(MessageStatisticResult messageStatisticResult) {
                mResult = messageStatisticResult;
                showMessageStatistics();
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
                // Cleared before rendering so the empty state replaces any rows from an earlier
                // success.
                mResult = null;
                showMessageStatistics();
            }
        });
    }

    /**
     * 统计消息
     */
    private void showMessageStatistics() {
        // A null result, a null list and an empty list all lead to the same empty state.
        if (mResult == null || mResult.mesages == null || mResult.mesages.size() <= 0) {
            v_empty.setVisibility(View.VISIBLE);
            v_message_center_traffic.setVisibility(View.GONE);
            v_message_center_journey.setVisibility(View.GONE);
            return;
        }
        // The empty view and both rows are hidden first, so a type missing from this response does
        // not keep its row from an earlier load. If several entries share a type, the last one wins.
        v_empty.setVisibility(View.GONE);
        v_message_center_traffic.setVisibility(View.GONE);
        v_message_center_journey.setVisibility(View.GONE);
        for (MessageStatistic ms : mResult.mesages) {
            // Only MSG_TYPE_JO fills the journey row; any other mestype value fills the traffic
            // row.
            if (ms.mestype == DriverMessage.MSG_TYPE_JO) {//行程消息
                v_message_center_journey.setVisibility(View.VISIBLE);
                tv_time_journey.setText(ms.createtime);
                tv_message_journey.setText(ms.mescontent);
                // Unread entries get a numeric badge and black text; a count of 0 or less clears
                // the badge and greys the text.
                if (ms.count > 0) {
                    mJourneyBage.setBadgeNumber(ms.count);
                    tv_message_journey.setTextColor(ColorUtils.getColorRes(mContext, R.color.black));
                } else {//不显示小红点
                    mJourneyBage.setBadgeNumber(0);
                    tv_message_journey.setTextColor(ColorUtils.getColorRes(mContext, R.color.COLOR_777777));
                }
            } else {
                v_message_center_traffic.setVisibility(View.VISIBLE);
                tv_time_traffic.setText(ms.createtime);
                tv_message_traffic.setText(ms.mescontent);
                if (ms.count > 0) {
                    mTrafficyBage.setBadgeNumber(ms.count);
                    tv_message_traffic.setTextColor(ColorUtils.getColorRes(mContext, R.color.black));
                } else {//不显示小红点
                    mTrafficyBage.setBadgeNumber(0);
                    tv_message_traffic.setTextColor(ColorUtils.getColorRes(mContext, R.color.COLOR_777777));
                }
            }
        }
    }

    private void requestNotificationPermission() {
        // The prompt appears only when notifications are disabled; because it is called from
        // initData2, it is not repeated on resume.
        if (!ContextHelper.isNotificationEnabled(this)) {
            mTipdalog = new TipDialog(mContext, "提示", "请允许通知权限，方便您接到重要消息通知", new String[]{"取消", "确定"}, new View.OnClickListener[]{new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTipdalog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTipdalog.dismiss();
                    // The dialog is dismissed before leaving for the system settings, so it is
                    // gone when the user comes back.
                    ContextHelper.openNotificationSettings(mContext);
                }
            }});
            mTipdalog.show();
        }
    }
}
