/*
 * Binds each passenger wrapper into a row showing the name, the masked ID card number, the chosen
 * ticket and seat type names, and a label about carrying a child. Taps on the edit, ticket type,
 * seat type, child and delete views go to the adapter's child-click listener rather than being
 * handled here.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.handsale.bean.PassengerBeanWrap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PassengerAdapter extends BaseQuickAdapter<PassengerBeanWrap, BaseViewHolder> {


    public PassengerAdapter(List<PassengerBeanWrap> data) {
        super(R.layout.item_passenger, data);
        addChildClickViewIds(R.id.iv_edit_passenger, R.id.tv_ticket_type, R.id.tv_seat_type, R.id.iv_child_passenger, R.id.iv_delete_passenger);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, PassengerBeanWrap item) {

        PassengerBeanWrap.PassengerBean bean = item.passengerInnerBean;
        //姓名身份证
        viewHolder.setText(R.id.name_tv, bean.passengername);
        viewHolder.setText(R.id.id_tv, CommonUtils.maskMiddle(bean.cardno));
        //票种座席
        viewHolder.setText(R.id.ticket_type_tv, item.tickettypes.tickettypename);
        viewHolder.setText(R.id.seat_tv, item.seattypes.seattypename);

        // The raw count written here only stays when the label is hidden below; the other branch
        // overwrites it.
        viewHolder.setText(R.id.with_kids_tv, bean.withkidsnum);
        // The label is shown only when iswithkid is not "0". Its text then comes from withkidsnum:
        // for example "0" gives the not-carrying-child text and "2" the carrying-child text.
        if("0".equals(item.iswithkid)){
            viewHolder.setVisible(R.id.with_kids_tv, false);
        }else{
            viewHolder.setVisible(R.id.with_kids_tv, true);
            if(Integer.parseInt(bean.withkidsnum)==0)
                viewHolder.setText(R.id.with_kids_tv, "不携带儿童");
            else
                viewHolder.setText(R.id.with_kids_tv, "携带儿童");
        }


    }

}
