/*
 * Implements press-back-twice-to-exit. The first press shows a toast, sets a static flag and
 * schedules a message that clears it after 2000 ms. A second press within that window finishes the
 * activity, which must be the context passed in.
 */
package com.alrolix.ytdriver.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 用途：实现双击退出功能
 */

public class ExitHelper {

    private static boolean exitPending=false;
    private static Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                exitPending=false;
            }
        }
    };
    public static void handleBackPress(Context context){
        if(!exitPending){
            exitPending=true;
            Toast.makeText(context, "再按一次 退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        }else{
            ((Activity) context).finish();
        }
    }
}
