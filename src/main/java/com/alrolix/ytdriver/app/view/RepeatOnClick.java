/*
 * Detects a run of quick taps. Each tap that comes no more than blankTime after the previous one
 * counts toward hits, and reaching hits calls onClickEnd and starts over. Every tap that does not
 * finish the run reports the remaining count through needMore.
 */
package com.alrolix.ytdriver.app.view;

import android.view.View;

import com.alrolix.ytdriver.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class RepeatOnClick implements View.OnClickListener{
    public RepeatOnClick(ClickInterface clickDetail){
        this.clickInterface = clickDetail;
    }

    /**
     * Default callbacks show toasts, one on success and one with the number of taps still needed.
     */
    public RepeatOnClick(){
        clickInterface = new ClickInterface() {
            @Override
            public void onClickEnd(long time) {
                MyApplication.toast("成功了");
            }

            @Override
            public void needMore(int nums) {
                MyApplication.toast("再有"+nums+"步你就可以成功了");
            }
        };
    }

    private ClickInterface clickInterface;
//     两次点击的时间的空档
    private long blankTime = 1000;
//     几次点击就成功
    private int hits = 2;
    private List<Long> times;

    @Override
    public void onClick(View v) {
        if(clickInterface == null){
            return;
        }
        if(times==null){
            times = new ArrayList<>();
        }
        long currentTime = System.currentTimeMillis();
        if(times.size()>=hits){
            return;
        }

        if(times.size()==0){
            times.add(currentTime);
            clickInterface.needMore(hits-times.size());
            return;
        }

        // With the defaults, a tap at 0 ms gives needMore(1); a second tap at 800 ms is within
        // 1000 ms, reaches 2 hits and calls onClickEnd; a second tap at 1500 ms instead restarts
        // the run with needMore(1).
        if(blankTime>=currentTime-times.get(times.size()-1)){
//            需要继续 加
            times.add(currentTime);
            if(times.size()>=hits){
                // 已经完成了, 需要清空
                clickInterface.onClickEnd(currentTime);
                times.clear();
                // Dropping the list lets the next tap create a fresh one and begin a new run.
                times = null;
                return;
            }
            clickInterface.needMore(hits-times.size());
        }else{
//             已经超过空白连续时间 需要重新计算
            times.clear();
            times.add(currentTime);
            clickInterface.needMore(hits-times.size());
        }
    }

    public interface ClickInterface{
        void onClickEnd(long time);
        void needMore(int nums);
    }
}
