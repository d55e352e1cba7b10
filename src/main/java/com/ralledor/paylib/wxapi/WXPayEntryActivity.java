/*
 * Receives WeChat SDK responses delivered by intent and forwards pay results to AppPayActivity as
 * WxPayResult events on EventBus. handleIntent parses the intent and calls onReq or onResp on this
 * handler. onResp maps the SDK error code to 1, 0 or -1 and closes the page.
 */
package com.ralledor.paylib.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolix.ytdriver.R;
import com.ralledor.paylib.bean.WxPayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_pay_result);

        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the newest delivery when the activity is already
        // running and receives another response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        new StringBuilder().append("onPayFinish, errCode = ").append(resp.errCode);

        // Responses of any other type are ignored and leave the page open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new WxPayResult(1, null));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Cancel carries the SDK's errStr, though AppPayActivity does not read it for
                    // code 0.
                    EventBus.getDefault().post(new WxPayResult(0, resp.errStr));
                    finish();
                    break;
                default:
                    // Other codes send the numeric errCode as text, which AppPayActivity passes to
                    // payFail as the message.
                    EventBus.getDefault().post(new WxPayResult(-1, String.valueOf(resp.errCode)));
                    finish();
                    break;
            }
        }

    }
}
