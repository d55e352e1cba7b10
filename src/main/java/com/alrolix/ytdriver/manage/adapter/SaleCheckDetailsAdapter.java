/*
 * Binds one ticket row per TicketlistBean for a sale-check detail list. Each bean's buttonlist
 * codes decide which action buttons appear and what they say, and taps on buttons, phone icons and
 * remarks go to the CallBack given to setCallBack. Expand state lives in each bean's isShowMore
 * flag. The adapter's own isShowMore and lastPosition let a tap flip exactly one row during the
 * next full rebind. setList seeds each bean's default state from its addresses and clears the
 * adapter flags, so data should enter through it.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.SaleCheckDetailsAdapter_ViewHolder;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.OrderButton;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;
import com.alrolix.ytdriver.user.view.CustomClickSpan;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class SaleCheckDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference. Beans in it get their isShowMore flag written by setList and by binding.
     * Null counts as an empty list.
     */
    private List<TicketlistBean> mList;
    private Context mContext;
    /**
     * When false, codes "3" and "4" still set the print button labels, but both print buttons stay
     * gone.
     */
    private boolean isShowPrintBtn = true;
    /**
     * Stays false until any row's expand area is tapped. While false, every bind recomputes each
     * bean's flag from its addresses. Once true, bean flags persist and only the tapped row flips.
     */
    private boolean isShowMore = false;
    /**
     * This is the row whose expand state flips on the next bind. -1 means no flip is pending.
     */
    private int lastPosition = -1;

    public SaleCheckDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A bind with a null or too-short list, or a null bean, returns early and leaves the
        // holder showing whatever it last held.
        if (null == mList || mList.size() <= position) {
            return;
        }
        SaleCheckDetailsAdapter_ViewHolder mHolder = (SaleCheckDetailsAdapter_ViewHolder) holder;
        TicketlistBean mBean = mList.get(position);
        if (mBean == null) {
            return;
        }
        // The shuttle buttons are hidden first because a recycled holder may still show them for
        // an earlier bean. Only codes "5" and "6" turn them back on.
        mHolder.btnAssignTakeShuttle.setVisibility(View.GONE);
        mHolder.btnAssignPutShuttle.setVisibility(View.GONE);
        // These record which codes appeared, and the visibility of the check and print buttons is
        // applied after the loop. Example: codes "2" and "4" make btnCheck visible with code 2's
        // name and btnAgainPrint visible when print buttons are allowed, while btnPrint stays
        // gone.
        boolean hasBtnG = false, hasBtnH = false, hasBtnI = false;
        if (null != mBean.buttonlist && mBean.buttonlist.size() > 0) {
            for (OrderButton btn : mBean.buttonlist) {
                String code = btn.code;
                // Switching on a String throws NullPointerException when code is null, so every
                // button needs a code. Codes "1" and "2" share btnCheck, and if both are present
                // the later name wins.
                switch (code) {
                    case "1":
                    case "2":
                        mHolder.btnCheck.setText(StringUtils.nullToEmpty(btn.name));
                        hasBtnG = true;
                        break;
                    case "3":
                        mHolder.btnPrint.setText(StringUtils.nullToEmpty(btn.name));
                        hasBtnH = true;
                        break;
                    case "4":
                        mHolder.btnAgainPrint.setText(StringUtils.nullToEmpty(btn.name));
                        hasBtnI = true;
                        break;
                    case "5":
                        mHolder.btnAssignTakeShuttle.setVisibility(View.VISIBLE);
                        mHolder.btnAssignTakeShuttle.setText(StringUtils.nullToEmpty(btn.name));
                        break;
                    case "6":
                        mHolder.btnAssignPutShuttle.setVisibility(View.VISIBLE);
                        mHolder.btnAssignPutShuttle.setText(StringUtils.nullToEmpty(btn.name));
                        break;
                    default:
                        break;
                }
            }
        }
        // The listeners capture mBean and the position of this bind, so callbacks get the index
        // the row had when it was last bound.
        mHolder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCallBack != null) {
                    mCallBack.check(mBean, position);
                }
            }
        });
        if (isShowPrintBtn) {
            mHolder.btnPrint.setVisibility(hasBtnH ? View.VISIBLE : View.GONE);
            mHolder.btnAgainPrint.setVisibility(hasBtnI ? View.VISIBLE : View.GONE);
        } else {
            mHolder.btnPrint.setVisibility(View.GONE);
            mHolder.btnAgainPrint.setVisibility(View.GONE);
        }

        // assignShuttle gets "1" from the take-shuttle button and "2" from the put-shuttle button.
        mHolder.btnAssignTakeShuttle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.assignShuttle(mBean, "1");
                }
            }
        });
        mHolder.btnAssignPutShuttle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.assignShuttle(mBean, "2");
                }
            }
        });

        // INVISIBLE rather than GONE keeps the check button's space in the layout when no check
        // code is present.
        mHolder.btnCheck.setVisibility(hasBtnG ? View.VISIBLE : View.INVISIBLE);
        mHolder.passengerPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.passengerphone, position);
                }
            }
        });
        mHolder.contacterPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.contacterphone, position);
                }
            }
        });
        // Unlike the other listeners, print, againPrint and the remark tap call mCallBack
        // directly, so setCallBack must run before those can be tapped.
        mHolder.btnPrint.setOnClickListener(v -> {
            mCallBack.print(mBean);
        });

        mHolder.btnAgainPrint.setOnClickListener(v -> {
            mCallBack.againPrint(mBean);
        });

        String color = "1".equals(mBean.checkstatus) ? "#86c553" : "#fead00";
        new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setCornersRadius(0, CommonUtils.dipToPx(mContext, 13), CommonUtils.dipToPx(mContext, 13), 0)
                .build();
        if (StringUtils.isValid(mBean.checktickettypetext)) {
            mHolder.tvCheckTicketType.setVisibility(View.VISIBLE);
            mHolder.tvCheckTicketType.setText(mBean.checktickettypetext);
        } else {
            mHolder.tvCheckTicketType.setVisibility(View.INVISIBLE);
        }
        // An empty passenger name falls back to the literal "乘客".
        mHolder.tvPassengerName.setText(StringUtils.isNullOrEmpty(mBean.passengername) ? "乘客" : mBean.passengername);
        // The card number is shown masked through maskIdentifier, and the whole view is hidden
        // when the number is empty.
        mHolder.tvCardNo.setText(StringUtils.nullToPlaceholder(StringUtils.maskIdentifier(mBean.cardno)));
        mHolder.tvCardNo.setVisibility(StringUtils.isNullOrEmpty(mBean.cardno) ? View.GONE : View.VISIBLE);
        mHolder.tvETicketNo.setText(StringUtils.nullToPlaceholder(mBean.eticketno));
        // Tapping the e-ticket number copies it to the clipboard. This listener is only attached
        // when the number is valid.
        if (StringUtils.isValid(mBean.eticketno)){
            mHolder.tvETicketNo.setOnClickListener(v -> {
                CommonUtils.copyToClipboard(mContext,mBean.eticketno);
            });
        }
        mHolder.tvCreateTime.setText(StringUtils.nullToEmpty(mBean.createtime));
        mHolder.tvTicketType.setText(StringUtils.nullToPlaceholder(mBean.tickettypename));
        // Terminal "4" gets the #f43c33 background and any other terminal #ffad01, with only the
        // top-left corner rounded by 10dp.
        String colorStr = "4".equals(mBean.terminal) ? "#f43c33" : "#ffad01";
        Drawable drawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(colorStr))
                .setCornersRadius(CommonUtils.dipToPx(mContext, 10),0,0,0)
                .build();
        mHolder.tvTerminal.setText(StringUtils.nullToPlaceholder(mBean.terminalname));
        mHolder.tvTerminal.setBackgroundDrawable(drawable);
        mHolder.tvTerminal.setVisibility(StringUtils.isNullOrEmpty(mBean.terminalname) ? View.GONE : View.VISIBLE);
        mHolder.tvPassengerType.setText(StringUtils.nullToPlaceholder(mBean.passagertypename));
        mHolder.tvWithKid.setVisibility(StringUtils.isNullOrEmpty(mBean.withkidtext) ? View.GONE : View.VISIBLE);
        mHolder.tvWithKid.setText(StringUtils.nullToEmpty(mBean.withkidtext));
        // The "号座" suffix is appended even when the seat number falls back to its placeholder.
        mHolder.tvSeatNo.setText(StringUtils.nullToPlaceholder(mBean.seatno)+"号座");
        if (StringUtils.isNullOrEmpty(mBean.travelremark)) {
            mHolder.tvRemark.setText("暂无");
            mHolder.remarkMore.setVisibility(View.GONE);
        } else {
            mHolder.remarkMore.setVisibility(View.VISIBLE);
            // Remarks longer than 50 characters are cut to their first 43 characters plus "...
            // 查看全部>", and that trailing link text is coloured #1890ff by CustomClickSpan. A
            // 60-character remark shows 43 characters and then the suffix, while one of exactly 50
            // is shown in full.
            if (mBean.travelremark.length()>50){
                String str = mBean.travelremark.substring(0,43)+"...  查看全部>";
                SpannableString spannableString = new CustomClickSpan.SpanBuilder()
                        .addSpan("查看全部>", new CustomClickSpan(ColorUtils.parseColor("#1890ff"),false,null))
                        .buildToSpan(str);
                mHolder.tvRemark.setText(spannableString);
            }else {
                mHolder.tvRemark.setText(mBean.travelremark);
            }
        }

        // The full, uncut travelremark is handed to remarksDetails, even when the row shows the
        // placeholder.
        mHolder.tvRemark.setOnClickListener(v -> {
            mCallBack.remarksDetails(mBean.travelremark);
        });
        mHolder.tvTicketPrice.setText(StringUtils.isValid(mBean.ticketprice) ? mBean.ticketprice + "元" : "暂无");
        // setCompoundDrawables draws using each drawable's own bounds, so both icons are given
        // bounds equal to their minimum size before use.
        Drawable expanded = ContextCompat.getDrawable(mContext, 2131230822);
        expanded.setBounds(0,0,expanded.getMinimumWidth(),expanded.getMinimumHeight());
        Drawable foldUp = ContextCompat.getDrawable(mContext, 2131230823);
        foldUp.setBounds(0,0,foldUp.getMinimumWidth(),foldUp.getMinimumHeight());

        // After a tap, the row at lastPosition inverts its bean flag once, on its next bind. Every
        // row then shows its own bean flag, whichever holder it is bound to.
        if (isShowMore) {
            if (lastPosition == position) {
                lastPosition = -1;
                mBean.isShowMore = !mBean.isShowMore;
            }
            if (!mBean.isShowMore) {
                mHolder.tvExpand.setText("展开");
                mHolder.layoutMore.setVisibility(View.GONE);
                mHolder.tvExpand.setCompoundDrawables(expanded, null,null,null);
            } else {
                mHolder.layoutMore.setVisibility(View.VISIBLE);
                mHolder.tvExpand.setText("收起");
                mHolder.tvExpand.setCompoundDrawables(foldUp, null,null,null);
            }
        } else {
            // Before any tap, a row is expanded exactly when it has a take or put address. The
            // bean keeps that value so a later flip starts from it.
            if (StringUtils.isValid(mBean.takeaddress)||StringUtils.isValid(mBean.putaddress)) {
                mBean.isShowMore = true;
                mHolder.layoutMore.setVisibility(View.VISIBLE);
                mHolder.tvExpand.setText("收起");
                mHolder.tvExpand.setCompoundDrawables(foldUp, null,null,null);
            } else {
                mBean.isShowMore = false;
                mHolder.tvExpand.setText("展开");
                mHolder.layoutMore.setVisibility(View.GONE);
                mHolder.tvExpand.setCompoundDrawables(expanded, null,null,null);
            }
        }
        // Example: row 3 has an address and is expanded. A tap sets lastPosition to 3 and switches
        // to per-bean mode. The rebind then turns row 3's flag from true to false and resets
        // lastPosition to -1, so rows bound afterwards keep their own flags.
        mHolder.layoutExpand.setOnClickListener(v -> {
            lastPosition = position;
            isShowMore = true;
            notifyDataSetChanged();
        });
        mHolder.tvStartStation.setText(mBean.startstationname);
        // Shuttle flags, address labels and addresses are each shown only when their value is
        // valid, and hidden otherwise so recycled holders don't keep stale text.
        if (StringUtils.isValid(mBean.takeshuttleflag)) {
            mHolder.tvTakeShuttleFlag.setVisibility(View.VISIBLE);
            mHolder.tvTakeShuttleFlag.setText(mBean.takeshuttleflag);
        } else {
            mHolder.tvTakeShuttleFlag.setVisibility(View.GONE);
        }
        if (StringUtils.isValid(mBean.takeaddress)) {
            mHolder.takeAddressLabel.setVisibility(View.VISIBLE);
            mHolder.tvTakeAddress.setVisibility(View.VISIBLE);
            mHolder.tvTakeAddress.setText(mBean.takeaddress);
        } else {
            mHolder.takeAddressLabel.setVisibility(View.GONE);
            mHolder.tvTakeAddress.setVisibility(View.GONE);
        }
        mHolder.tvEndStation.setText(mBean.endstationname);
        if (StringUtils.isValid(mBean.putshuttleflag)) {
            mHolder.tvPutShuttleFlag.setVisibility(View.VISIBLE);
            mHolder.tvPutShuttleFlag.setText(mBean.putshuttleflag);
        } else {
            mHolder.tvPutShuttleFlag.setVisibility(View.GONE);
        }
        if (StringUtils.isValid(mBean.putaddress)) {
            mHolder.putAddressLabel.setVisibility(View.VISIBLE);
            mHolder.tvPutAddress.setVisibility(View.VISIBLE);
            mHolder.tvPutAddress.setText(mBean.putaddress);
        } else {
            mHolder.putAddressLabel.setVisibility(View.GONE);
            mHolder.tvPutAddress.setVisibility(View.GONE);
        }

        // The phone block is hidden only when both numbers are empty.
        if (StringUtils.isNullOrEmpty(mBean.contacterphone)&&StringUtils.isNullOrEmpty(mBean.passengerphone)){
            mHolder.layoutPhone.setVisibility(View.GONE);
        }else {
            mHolder.layoutPhone.setVisibility(View.VISIBLE);
        }

        // Null is compared as "", so equal numbers, or both missing, show only the passenger line.
        // Each call button appears only when its own number is non-empty, so phone() gets a
        // non-empty number.
        if (StringUtils.nullToEmpty(mBean.contacterphone).equals(StringUtils.nullToEmpty(mBean.passengerphone))){
            mHolder.tvPassengerPhone.setText(StringUtils.nullToPlaceholder(mBean.passengerphone));
            mHolder.passengerPhoneCall.setVisibility(StringUtils.isNullOrEmpty(mBean.passengerphone) ? View.GONE : View.VISIBLE);
            mHolder.tvContacterPhone.setVisibility(View.GONE);
            mHolder.contacterPhoneCall.setVisibility(View.GONE);
        }else {
            mHolder.tvPassengerPhone.setText(StringUtils.nullToPlaceholder(mBean.passengerphone));
            mHolder.passengerPhoneCall.setVisibility(StringUtils.isNullOrEmpty(mBean.passengerphone) ? View.GONE : View.VISIBLE);
            mHolder.tvContacterPhone.setText(StringUtils.nullToPlaceholder(mBean.contacterphone));
            mHolder.tvContacterPhone.setVisibility(StringUtils.isNullOrEmpty(mBean.contacterphone) ? View.GONE : View.VISIBLE);
            mHolder.contacterPhoneCall.setVisibility(StringUtils.isNullOrEmpty(mBean.contacterphone) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public SaleCheckDetailsAdapter_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the RecyclerView supply the row's
        // layout params.
        SaleCheckDetailsAdapter_ViewHolder mViewHolder = new SaleCheckDetailsAdapter_ViewHolder(LayoutInflater.from(mContext).inflate(2131493250, parent, false));
        return mViewHolder;
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Stays null until setCallBack is called. The null-checked listeners then do nothing.
     */
    private CallBack mCallBack;

    /**
     * Resetting the expand state makes a new list start from the address-based default again. Each
     * bean gets that default here too, so a row first bound after a tap shows it.
     */
    public void setList(List<TicketlistBean> list) {
        this.mList = list;
        // Null beans are skipped. Each remaining bean gets the value the default bind branch would
        // compute for it.
        if (list != null) for (TicketlistBean bean : list) {
            if (bean != null) bean.isShowMore = StringUtils.isValid(bean.takeaddress) || StringUtils.isValid(bean.putaddress);
        }
        this.isShowMore = false;
        lastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Receives the row actions. The positions passed are those captured when the row was bound.
     */
    public interface CallBack {

        void check(TicketlistBean bean, int position);

        void phone(String phone, int position);

        void assignShuttle(TicketlistBean bean, String operationType);

        void print(TicketlistBean bean);

        void againPrint(TicketlistBean bean);

        void remarksDetails(String remarks);
    }

    /**
     * Does not refresh the list, so the change shows on the next bind.
     */
    public void setShowPrintBtn(boolean showPrintBtn) {
        isShowPrintBtn = showPrintBtn;
    }
}
