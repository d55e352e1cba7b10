/*
 * Binds each ticket-check search result into a row with its selection state, passenger and ticket
 * details, a collapsible pick-up/drop-off section and phone actions. Taps on the two phone views
 * hand the chosen number to a CallBack. Expanding a row works through two adapter fields that
 * every bind shares. Tapping the more view records its position, raises a one-shot toggle request
 * and rebinds the whole list. Only the bind of that position flips the bean's stored isShowMore
 * and clears the request. With no request pending, each bind resets the section from whether
 * either address is set.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLTextView;

import java.util.List;

/**
 * 一键检票查询结果
 */
public class OneClickTicketCheckAdapter extends ChoiceRecycleAdapter<TicketlistBean, BaseViewHolder> {

    /**
     * Receiver for phone taps; every use checks it for null, so taps do nothing while it is unset.
     */
    private CallBack mCallBack;

    /**
     * Gets the passenger or contact number of the tapped row, exactly as it is stored on the bean.
     */
    public interface CallBack {
        void phone(String phone);
    }

    public OneClickTicketCheckAdapter(@Nullable List<TicketlistBean> data) {
        super(R.layout.item_order_pic_ticket_check_query, data);
    }

    /**
     * One-shot toggle request, raised by a tap on the more view and cleared by the bind of the
     * tapped row.
     */
    private boolean isShowMore = false;
    /**
     * Layout position of the last tapped more view, -1 until a tap; each row's position is
     * compared with it while a request is pending.
     */
    private int lastPosition = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketlistBean mBean) {
        ImageView cbMyCheck = helper.findView(R.id.cb_my_check);
        // Layout position is read at bind time and used both for the selection check and as the
        // position that the more view's listener records.
        final int postion = helper.getLayoutPosition();
        // The selection icon is set before the null check, so even a row with no bean shows its
        // selected or normal state.
        if (isSelected(postion)) {
            cbMyCheck.setImageResource(R.drawable.ic_group_selected);
        } else {
            cbMyCheck.setImageResource(R.drawable.ic_group_normal);
        }
        if (mBean == null) {
            return;
        }

        // Listeners are set again on every bind and read the bean captured here, so a recycled
        // view always dials the number of the row it now shows.
        helper.findView(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.passengerphone);
                }
            }
        });
        helper.findView(R.id.tv_contacter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.contacterphone);
                }
            }
        });

        // The status label appears only when the check status text is valid and is hidden
        // otherwise, so a recycled view doesn't keep an earlier row's status.
        if (StringUtils.isValid(mBean.checkstatusval)) {
            helper.setVisible(R.id.tv_status, true);
            helper.setText(R.id.tv_status, mBean.checkstatusval);
        } else {
            helper.setVisible(R.id.tv_status, false);
        }
        helper.setText(R.id.tv_passengername, StringUtils.nullToPlaceholder(mBean.passengername));
        // The masked card number is shown, but hiding depends on the raw value: a null or empty
        // card number hides the view whatever the placeholder would be.
        helper.setText(R.id.tv_cardNo, StringUtils.nullToPlaceholder(StringUtils.maskIdentifier(mBean.cardno)));
        helper.setGone(R.id.tv_cardNo, StringUtils.isNullOrEmpty(mBean.cardno));
        helper.setText(R.id.tv_ticket_no, StringUtils.nullToPlaceholder(mBean.eticketno));
        // The listener is cleared when there is no ticket number, so a recycled view can't copy
        // the previous row's number.
        if (StringUtils.isValid(mBean.eticketno)) {
            helper.findView(R.id.tv_ticket_no).setOnClickListener(v -> CommonUtils.copyToClipboard(getContext(), mBean.eticketno));
        } else {
            helper.findView(R.id.tv_ticket_no).setOnClickListener(null);
        }
        helper.setText(R.id.tv_ticket_type, StringUtils.nullToPlaceholder(mBean.tickettypename));
        helper.setText(R.id.tv_terminal, StringUtils.nullToPlaceholder(mBean.terminalname));
        helper.setGone(R.id.tv_terminal, StringUtils.isNullOrEmpty(mBean.terminalname));
        helper.setText(R.id.tv_passage_type, StringUtils.nullToPlaceholder(mBean.passagertypename));
        // The seat suffix is always appended, so a missing seat number still shows the placeholder
        // followed by it.
        helper.setText(R.id.tv_station, StringUtils.nullToPlaceholder(mBean.seatno) + "号座");
        helper.setText(R.id.tv_remark, StringUtils.nullToPlaceholder(mBean.travelremark));
        // A valid price gets a currency suffix; otherwise a fixed no-data text is shown instead of
        // the usual placeholder.
        helper.setText(R.id.tv_price, StringUtils.isValid(mBean.ticketprice) ? mBean.ticketprice + "元" : "暂无");

        // setCompoundDrawables draws with each drawable's own bounds, so both arrows are first
        // given bounds of their minimum width and height; with empty bounds they would draw at
        // zero size.
        Drawable expandDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_ticket_down);
        expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
        Drawable collDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_ticket_up);
        collDrawable.setBounds(0, 0, collDrawable.getMinimumWidth(), collDrawable.getMinimumHeight());

        BLTextView tvMore = helper.findView(R.id.tv_more);
        // Toggle pass: only the tapped row flips its own isShowMore and consumes the request.
        // Other rows bound while the request is still set show their stored state.
        if (isShowMore) {
            // 只有点击到的item才进入 显示或者隐藏逻辑
            if (lastPosition == postion) {
                isShowMore = false;
                if (mBean.isShowMore) {
                    mBean.isShowMore = false;
                    helper.setText(R.id.tv_more, "展开");
                    helper.setGone(R.id.ll_schedule_base, true);
                    tvMore.setCompoundDrawables(expandDrawable, null, null, null);
                } else {
                    mBean.isShowMore = true;
                    helper.setVisible(R.id.ll_schedule_base, true);
                    helper.setText(R.id.tv_more, "收起");
                    tvMore.setCompoundDrawables(collDrawable, null, null, null);
                }
            } else if (mBean.isShowMore) {
                helper.setVisible(R.id.ll_schedule_base, true);
                helper.setText(R.id.tv_more, "收起");
                tvMore.setCompoundDrawables(collDrawable, null, null, null);
            } else {
                helper.setText(R.id.tv_more, "展开");
                helper.setGone(R.id.ll_schedule_base, true);
                tvMore.setCompoundDrawables(expandDrawable, null, null, null);
            }
        } else {
            // With no pending request, the section opens when either the pick-up or drop-off
            // address is valid and closes otherwise, and the choice is written back to the bean so
            // that a later toggle starts from it.
            if (StringUtils.isValid(mBean.takeaddress) || StringUtils.isValid(mBean.putaddress)) {
                mBean.isShowMore = true;
                helper.setVisible(R.id.ll_schedule_base, true);
                helper.setText(R.id.tv_more, "收起");
                tvMore.setCompoundDrawables(collDrawable, null, null, null);
            } else {
                mBean.isShowMore = false;
                helper.setText(R.id.tv_more, "展开");
                helper.setGone(R.id.ll_schedule_base, true);
                tvMore.setCompoundDrawables(expandDrawable, null, null, null);
            }
        }
        // The tap only records state; the redraw comes from rebinding every row, during which the
        // row at lastPosition toggles. For example, tapping row 2 sets lastPosition to 2, and the
        // next bind of position 2 flips its bean.
        tvMore.setOnClickListener(v -> {
            lastPosition = postion;
            isShowMore = true;
            notifyDataSetChanged();
        });

        helper.setText(R.id.tv_start_station, mBean.startstationname);
        // The address icon and text are shown or hidden together, keyed on the same field.
        if (StringUtils.isValid(mBean.takeaddress)) {
            helper.setVisible(R.id.iv_start_icon, true);
            helper.setVisible(R.id.tv_start_place, true);
            helper.setText(R.id.tv_start_place, mBean.takeaddress);
        } else {
            helper.setGone(R.id.iv_start_icon, true);
            helper.setGone(R.id.tv_start_place, true);
        }
        helper.setText(R.id.tv_end_station, mBean.endstationname);
        if (StringUtils.isValid(mBean.putaddress)) {
            helper.setVisible(R.id.iv_end_icon, true);
            helper.setVisible(R.id.tv_end_place, true);
            helper.setText(R.id.tv_end_place, mBean.putaddress);
        } else {
            helper.setGone(R.id.iv_end_icon, true);
            helper.setGone(R.id.tv_end_place, true);
        }

        // The phone block is hidden only when both numbers are null or empty.
        if (StringUtils.isNullOrEmpty(mBean.contacterphone) && StringUtils.isNullOrEmpty(mBean.passengerphone)) {
            helper.setGone(R.id.ll_phone, true);
        } else {
            helper.setVisible(R.id.ll_phone, true);
        }

        // Null counts as empty here, so two missing numbers also take this branch. Equal numbers
        // are shown once as the passenger phone, the contact views are hidden, and the passenger
        // call view is gone when that number is empty.
        if (StringUtils.nullToEmpty(mBean.contacterphone).equals(StringUtils.nullToEmpty(mBean.passengerphone))) {
            helper.setText(R.id.tv_passenger, StringUtils.nullToPlaceholder(mBean.passengerphone));
            helper.setGone(R.id.tv_other, StringUtils.isNullOrEmpty(mBean.passengerphone));
            helper.setGone(R.id.tv_other_str, true);
            helper.setGone(R.id.tv_contacter, true);
        } else {
            // For different numbers, the passenger and contact numbers are shown separately, each
            // with its call view only when that number is non-empty. For example, a passenger
            // number with a null contact hides both contact views.
            helper.setText(R.id.tv_passenger, StringUtils.nullToPlaceholder(mBean.passengerphone));
            helper.setVisible(R.id.tv_other, !StringUtils.isNullOrEmpty(mBean.passengerphone));
            helper.setText(R.id.tv_other_str, StringUtils.nullToPlaceholder(mBean.contacterphone));
            helper.setGone(R.id.tv_other_str, StringUtils.isNullOrEmpty(mBean.contacterphone));
            helper.setGone(R.id.tv_contacter, StringUtils.isNullOrEmpty(mBean.contacterphone));
        }
    }
}
