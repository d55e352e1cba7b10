/*
 * Binds Bluetooth devices into rows, each with the device name and a state label. The label's
 * color and visibility depend on an adapter-wide status and on which row was last clicked. A click
 * records the row position and redraws the whole list, and so does setBluetoothStatus.
 * setStateText only stores text for the next bind.
 */
package com.alrolix.ytdriver.bluetoothprint.adapter;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    /**
     * -1 means nothing has been clicked yet, so no row matches the position checks in convert.
     */
    private int mSelectedPosition = -1;//记录点击的Item

    /**
     * Read by convert. -1 hides every label in grey, 0 shows stateText under the clicked row, and
     * 1 marks the clicked row in blue as connected. Any other value leaves the recycled row's
     * label and colors as they were.
     */
    private int bluetoothStatus = 0;

    private String stateText = "";

    public BluetoothListAdapter(@Nullable List<BluetoothDevice> data) {
        super(R.layout.item_bluetooth, data);
    }

    public int getBluetoothStatus() {
        return bluetoothStatus;
    }

    public void setBluetoothStatus(int bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;

        notifyDataSetChanged();
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        super.setOnItemClick(v, position);
        // Stored before the full refresh so every row is rebound against the new position, which
        // also clears the label from the row clicked before.
        mSelectedPosition = position;//获取点击位置

        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here; the text appears only when rows are rebound, for example after a
     * click or setBluetoothStatus.
     */
    public void setStateText(String state)
    {
        this.stateText = state;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BluetoothDevice item) {

        TextView bluetoothNameTextView = helper.getView(R.id.tv_bluetooth_name);
        TextView stateTextView = helper.getView(R.id.tv_bluetooth_state);

        bluetoothNameTextView.setText(item.getName());
        switch (bluetoothStatus) {
            case -1:
                bluetoothNameTextView.setTextColor(Color.parseColor("#333333"));
                stateTextView.setTextColor(Color.parseColor("#333333"));
                stateTextView.setVisibility(View.GONE);
                break;
            case 0:

                // The label shows only on the clicked row, and only when StringUtils.isValid
                // accepts the text. For example, with row 2 clicked, rows 0, 1 and 3 hide it.
                // Colors are not set in this case, so each row keeps the colors from its last
                // bind.
                if(mSelectedPosition == helper.getAdapterPosition() && StringUtils.isValid(this.stateText))
                {
                    stateTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText(this.stateText);
                }else
                {
                    stateTextView.setVisibility(View.GONE);
                }

                break;
            case 1:

                if(mSelectedPosition == helper.getAdapterPosition())
                {
                    bluetoothNameTextView.setTextColor(Color.parseColor("#1890ff"));
                    stateTextView.setTextColor(Color.parseColor("#1890ff"));
                    stateTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText("已连接");
                }else
                {
                    bluetoothNameTextView.setTextColor(Color.parseColor("#333333"));
                    stateTextView.setTextColor(Color.parseColor("#333333"));
                    stateTextView.setVisibility(View.GONE);
                }
                break;
        }
    }

}
