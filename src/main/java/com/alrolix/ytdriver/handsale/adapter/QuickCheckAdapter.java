/*
 * Renders ticket records as check cards on a plain RecyclerView adapter whose list is replaced
 * whole by setList. Each bind reads the ticket's button list to choose which of three action
 * buttons appear and what they say. It also styles a status badge from the check status and the
 * mixed flag, and fills passenger, route and contact fields, with placeholders where values are
 * missing. Taps go out through the CallBack set by setCallBack, carrying the ticket or a phone
 * number plus the bound position.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.viewmodel.QuickCheckAdapter_ViewHolder;
import com.alrolix.ytdriver.manage.bean.OrderButton;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class QuickCheckAdapter extends RecyclerView.Adapter {

    private CallBack mCallBack;
    /**
     * Null until setList runs, and the item count is zero until then.
     */
    private List<TicketlistBean> mList;
    private Context mContext;
    /**
     * Defaults to true; when false the print and reprint buttons stay hidden whatever the ticket's
     * button list says.
     */
    private boolean isShowPrintBtn = true;

    public QuickCheckAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list or a position past its end leaves the row unbound.
        if (mList == null || mList.size() <= position) {
            return;
        }
        QuickCheckAdapter_ViewHolder viewHolder = (QuickCheckAdapter_ViewHolder) holder;
        TicketlistBean mBean = mList.get(position);
        if (mBean == null) {
            return;
        }
        // These flags start false on every bind, so a recycled card only shows the buttons the
        // current ticket lists.
        boolean secondary = false;
        boolean printStatus = false;
        boolean againStatus = false;
        if (mBean.buttonlist != null && mBean.buttonlist.size() > 0) {
            for (OrderButton button : mBean.buttonlist) {
                // Codes "1" and "2" both drive the first button, "3" the print button and "4" the
                // reprint button; other codes are ignored. For example, codes "2" and "4" show the
                // first and third buttons with their given names.
                switch (button.code) {
                    case "1":
                    case "2":
                        secondary = true;
                        viewHolder.actionButton1.setText(StringUtils.nullToEmpty(button.name));
                        break;
                    case "3":
                        printStatus = true;
                        viewHolder.actionButton2.setText(StringUtils.nullToEmpty(button.name));
                        break;
                    case "4":
                        againStatus = true;
                        viewHolder.actionButton3.setText(StringUtils.nullToEmpty(button.name));
                        break;
                    default:
                }
            }
        }

        viewHolder.actionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.check(mBean, position);
                }
            }
        });
        // Hidden print and reprint buttons are removed from the layout, while the first button
        // below only goes invisible and keeps its space.
        if (isShowPrintBtn) {
            viewHolder.actionButton2.setVisibility(printStatus == true ? View.VISIBLE : View.GONE);
            viewHolder.actionButton3.setVisibility(againStatus == true ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.actionButton2.setVisibility(View.GONE);
            viewHolder.actionButton3.setVisibility(View.GONE);
        }
        viewHolder.actionButton1.setVisibility(secondary == true ? View.VISIBLE : View.INVISIBLE);

        viewHolder.statusIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.passengerphone, position);
                }
            }
        });
        viewHolder.statusIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.phone(mBean.contacterphone, position);
                }
            }
        });
        viewHolder.actionButton2.setOnClickListener(view -> {
            mCallBack.print(mBean);
        });
        viewHolder.actionButton3.setOnClickListener(view -> {
            mCallBack.againPrint(mBean);
        });


        // Green when checkstatus is "1", amber for any other value, including null.
        String primaryBackground = "1".equals(mBean.checkstatus) ? "#86c553" : "#fead00";
        Drawable primaryButtonDw = null;
        // For a mixed ticket the status badge rounds a single corner, and an orange second badge
        // with the mixed-check label sits beside it, rounded on another corner. Otherwise the
        // second badge turns invisible and the status badge rounds two corners. The 13 dp radius
        // is converted to pixels on each bind.
        if ("1".equals(mBean.ismixed)) {
            primaryButtonDw = new DrawableCreator.Builder().setSolidColor(Color.parseColor(primaryBackground))
                    .setCornersRadius(0, 0, CommonUtils.dipToPx(mContext, 13), 0)
                    .build();

            viewHolder.secondaryButton.setVisibility(View.VISIBLE);

            Drawable secondaryButtonDw = new DrawableCreator.Builder().setSolidColor(Color.parseColor("#fe9100"))
                    .setCornersRadius(0, CommonUtils.dipToPx(mContext, 13), 0, 0)
                    .build();
            viewHolder.secondaryButton.setBackground(secondaryButtonDw);
            viewHolder.secondaryButton.setText("混检");
        } else {
            viewHolder.secondaryButton.setVisibility(View.INVISIBLE);
            primaryButtonDw = new DrawableCreator.Builder().setSolidColor(Color.parseColor(primaryBackground))
                    .setCornersRadius(0, CommonUtils.dipToPx(mContext, 13), CommonUtils.dipToPx(mContext, 13), 0)
                    .build();
        }
        // The status badge appears only when a status text is present; its background is built
        // above in either case.
        if (StringUtils.isValid(mBean.checkstatusval)) {
            viewHolder.primaryButton.setVisibility(View.VISIBLE);
            viewHolder.primaryButton.setBackground(primaryButtonDw);
            viewHolder.primaryButton.setText(mBean.checkstatusval);
        } else {
            viewHolder.primaryButton.setVisibility(View.INVISIBLE);
        }
        viewHolder.divider.setVisibility(StringUtils.isTrue(mBean.isphoneorder) ? View.VISIBLE : View.GONE);
        viewHolder.titleText1.setText(StringUtils.nullToPlaceholder(mBean.passengername));
        viewHolder.titleText2.setText(StringUtils.nullToPlaceholder(mBean.passengerphone));
        // The phone icons turn invisible rather than gone when the number is empty, so the row
        // keeps its spacing.
        viewHolder.statusIcon1.setVisibility(StringUtils.isNullOrEmpty(mBean.passengerphone) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.titleText3.setText(StringUtils.nullToPlaceholder(StringUtils.maskIdentifier(mBean.cardno)));
        viewHolder.titleText4.setText(StringUtils.nullToPlaceholder(mBean.eticketno));
        // Tapping the e-ticket number copies it to the clipboard. The listener is cleared when
        // there is no number, or a recycled card would copy the previous ticket's number.
        if (StringUtils.isValid(mBean.eticketno)) {
            viewHolder.titleText4.setOnClickListener(view -> {
                CommonUtils.copyToClipboard(mContext, mBean.eticketno);
            });
        } else {
            viewHolder.titleText4.setOnClickListener(null);
        }
        viewHolder.titleText5.setText(StringUtils.nullToPlaceholder(mBean.tickettypename));
        viewHolder.titleText6.setText(StringUtils.nullToPlaceholder(mBean.seatno));
        // A valid price gets the yuan suffix, so "35" shows as "35元"; otherwise the none-yet text
        // appears.
        viewHolder.titleText7.setText(StringUtils.isValid(mBean.ticketprice) ? mBean.ticketprice + "元" : "暂无");


        viewHolder.valueText6.setText(StringUtils.nullToPlaceholder(mBean.travelremark));
        viewHolder.valueText1.setText(mBean.startstationname);
        // Pickup and drop-off addresses and their icons are removed from the layout when absent,
        // so the card shrinks.
        if (StringUtils.isValid(mBean.takeaddress)) {
            viewHolder.statusIcon2.setVisibility(View.VISIBLE);
            viewHolder.valueText2.setVisibility(View.VISIBLE);
            viewHolder.valueText2.setText(mBean.takeaddress);
        } else {
            viewHolder.statusIcon2.setVisibility(View.GONE);
            viewHolder.valueText2.setVisibility(View.GONE);
        }
        viewHolder.valueText3.setText(mBean.endstationname);
        if (StringUtils.isValid(mBean.putaddress)) {
            viewHolder.statusIcon3.setVisibility(View.VISIBLE);
            viewHolder.valueText4.setVisibility(View.VISIBLE);
            viewHolder.valueText4.setText(mBean.putaddress);
        } else {
            viewHolder.statusIcon3.setVisibility(View.GONE);
            viewHolder.valueText4.setVisibility(View.GONE);
        }
        viewHolder.valueText5.setText(String.format("订单联系人手机号：%s", StringUtils.nullToPlaceholder(mBean.contacterphone)));
        viewHolder.statusIcon4.setVisibility(StringUtils.isNullOrEmpty(mBean.contacterphone) ? View.INVISIBLE : View.VISIBLE);

    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The list is held by reference, not copied, so later changes to it only show after another
     * notify.
     */
    public void setList(List<TicketlistBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only rows bound after this call are affected; visible rows change once setList or a notify
     * rebinds them.
     */
    public void setShowPrintBtn(boolean showPrintBtn) {
        isShowPrintBtn = showPrintBtn;
    }

    @NonNull
    @Override
    public QuickCheckAdapter_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.quick_check_item, null);
        return new QuickCheckAdapter_ViewHolder(view);
    }

    /**
     * check fires from the first action button and phone from either phone icon with the tapped
     * number; print and againPrint fire from the second and third buttons.
     */
    public interface CallBack {
        void check(TicketlistBean item, int position);

        void phone(String phone, int position);

        void print(TicketlistBean item);

        void againPrint(TicketlistBean item);
    }

}
