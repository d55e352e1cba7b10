/*
 * Shows a paged list of driver messages of one type, chosen by the KEY_MESSAGE_TYPE extra, and
 * lets the user delete single messages or clear them all. loadMessageList fetches page mPage and
 * appends its rows to mMessageBeanList, which is handed to the adapter on the first success.
 * Pull-up load-more advances mPage while it is below the last response's totalpage. Deleting and
 * clearing each go through a confirmation TipDialog, call DriverApi, and on success update the
 * same list and notify the adapter.
 */
package com.alrolix.ytdriver.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.user.adapter.MessageListAdapter;
import com.alrolix.ytdriver.user.bean.DriverMessage;
import com.alrolix.ytdriver.user.bean.DriverMessageListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseTranslucentActivity {

    /**
     * Overwritten in initData2 from the intent, where a missing extra defaults to MSG_TYPE_JO.
     */
    private int messageType = 0;

    public static final String KEY_MESSAGE_TYPE = "KEY_MESSAGE_TYPEGE_TYPE";//消息类型

    /**
     * Null until the first successful page; later pages are appended to it, so it holds every page
     * loaded so far.
     */
    private List<DriverMessage> mMessageBeanList;
    private DriverApi mUserser;
    /**
     * Page numbers start at 1; a failed load of a later page rolls this back in handleFailMessage.
     */
    private int mPage = 1;   //默认当前页
    private TipDialog delTip = null;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_list);
        messageType = getIntent().getIntExtra(KEY_MESSAGE_TYPE, DriverMessage.MSG_TYPE_JO);
        initView();
        loadMessageList();
    }

    @Override
    public void setListenerAction(View v) {
        v.getId();
    }

    /**
     * Response of the most recent page request; its totalpage decides whether load-more may fetch
     * another page.
     */
    DriverMessageListResult mlistResult;
    MessageListAdapter messageListAdapter;
    View v_empty;
    RecyclerViewWithEmpty rv_list;
    private SmartRefreshLayout sm_refresh;
    TipDialog mTipDialog;

    @Override
    protected void onRightClick(TextView rightTv) {
        mTipDialog = new TipDialog(mContext, "提醒", "您确定清空消息吗？", new String[]{"取消", "确定"}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
                clearAllMessages();
            }
        }
        });
        mTipDialog.show();
    }


    void initView() {
        // The right title button is labelled for clearing; its taps reach onRightClick.
        setTitleWithTwoButtons("", "", "清空", R.drawable.bg_radius4_blue_click, 0);
        if (DriverMessage.MSG_TYPE_JO == messageType) {
            setTitle(getString(R.string.register_view_tv_journey_messages));
        } else if (DriverMessage.MSG_TYPE_TR == messageType) {
            setTitle(getString(R.string.register_view_tv_journey_messages));
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(mLinearLayoutManager);
        messageListAdapter = new MessageListAdapter(MessageListActivity.this);
        messageListAdapter.setItemClick(new MessageListAdapter.ItemClickListener() {
            @Override
            public void itemDelete(int position) {
                // Ignores a stale position that is beyond the current list, for example after the
                // list was cleared.
                if (mMessageBeanList == null || mMessageBeanList.size() <= position) {
                    return;
                }
                DriverMessage message = mMessageBeanList.get(position);
                confirmDeleteMessage(message.code, position);
            }
        });
        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(messageListAdapter);
        // Only pull-up paging is enabled; pull-down refresh is off.
        sm_refresh.setEnableRefresh(false);
        //上拉加载下一页
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mlistResult != null) {
                    // With totalpage 3 and mPage 2, mPage becomes 3 and page 3 is requested; at
                    // mPage 3 the layout reports no more data.
                    if (mPage < mlistResult.totalpage) {
                        mPage = mPage + 1;
                        loadMessageList();
                        // The loading indicator is closed after 500 ms, whether or not the request
                        // has answered by then.
                        refreshLayout.finishLoadMore(500);
                        return;
                    }
                }
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * 清空消息
     */
    private void clearAllMessages() {
        if (mUserser == null) {
            mUserser = new DriverApi();
        }
        mUserser.requestMessageCode(messageType, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                MyApplication.showToastOnMainThread(message);
                // Resets paging so a later load starts again from the first page.
                mPage = 1;
                if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
                    mMessageBeanList.clear();
                    messageListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void loadMessageList() {
        if (mUserser == null) {
            mUserser = new DriverApi();
        }
        // Captured so the failure handler can tell whether mPage still points at the page this
        // request asked for.
        final int requestedPage = mPage;
        mUserser.getMessageList(messageType, mPage, new ResultHandler<DriverMessageListResult>() {
            @Override
            protected void handleSuccessMessage(DriverMessageListResult result) {
                // Stored even when null; a null value then makes the next load-more end with no
                // more data.
                mlistResult = result;
                if (result == null || result.rows == null || result.rows.size() < 0) {
                    return;
                }
                // The first success creates the list and passes it to the adapter; every later
                // success only appends and notifies.
                if (mMessageBeanList == null) {
                    mMessageBeanList = new ArrayList<>();
                    mMessageBeanList.addAll(result.rows);
                    messageListAdapter.setData(mMessageBeanList);
                    messageListAdapter.notifyDataSetChanged();
                } else {
                    mMessageBeanList.addAll(result.rows);
                    messageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                // If page 3 fails and mPage is still 3, mPage returns to 2, so the next load-more
                // asks for page 3 again; page 1 is never rolled back.
                if (requestedPage > 1 && mPage == requestedPage) {
                    mPage = requestedPage - 1;
                }
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    //再次确认删除
    private void confirmDeleteMessage(final String code, final int position) {
        // Kept in a field so the listeners can dismiss the dialog; code and position are captured
        // for the delete request.
        delTip = new TipDialog(mContext, "提示", "确认删除此条信息吗？", new String[]{"取消", "确认"}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delTip.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delTip.dismiss();
                deleteMessage(code, position);
            }
        }});
        delTip.show();
    }


    /**
     * 删除消息
     */
    private void deleteMessage(String code, final int position) {
        if (mUserser == null) {
            mUserser = new DriverApi();
        }
        // The server request names both the message type and the code of the single message to
        // delete.
        mUserser.requestMessageCodeWithCode(messageType, code, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                MyApplication.showToastOnMainThread(message);
                // The bounds check keeps remove from throwing if the list shrank while the request
                // was running.
                if (mMessageBeanList != null && mMessageBeanList.size() > position) {
                    mMessageBeanList.remove(position);
                    messageListAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

}
