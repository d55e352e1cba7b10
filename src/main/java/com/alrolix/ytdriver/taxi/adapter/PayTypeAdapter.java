/*
 * Lists payment gateways with one checkbox per row that mirrors the ChoiceRecycleAdapter
 * selection. The icon and label for each row are picked from the gateway's paytradename.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter;
import com.alrolix.ytdriver.taxi.bean.InitPayParam;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 描述: 支付方式适配器
 */
public class PayTypeAdapter extends ChoiceRecycleAdapter<InitPayParam.Gateway, BaseViewHolder> {
    public PayTypeAdapter(@Nullable List<InitPayParam.Gateway> list) {
        super(R.layout.item_pay_type, list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitPayParam.Gateway item) {

        int position = helper.getLayoutPosition();

        CheckBox checkBox = helper.findView(R.id.cb_choice);
        // The checkbox follows isSelected on every bind, so a recycled row never keeps an earlier
        // check.
        if (isSelected(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // An empty listener, so toggling the box triggers nothing here; the selection lives in the
        // base class.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // 1：支付宝,6：微信支付
        String paytradename = item.paytradename;
        // Only codes "1" and "6" set the icon and label; any other code leaves the row's previous
        // image and text.
        switch (paytradename) {
            case "1":
                helper.setImageResource(R.id.iv_pay_img, R.drawable.ic_p_001);
                helper.setText(R.id.tv_pay_name, "支付宝支付");
                break;
            case "6":
                helper.setImageResource(R.id.iv_pay_img, R.drawable.ic_p_002);
                helper.setText(R.id.tv_pay_name, "微信支付");
                break;
        }

    }
}
