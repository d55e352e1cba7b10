/*
 * Hosts one payment attempt. It reads the pay way and parameter from the launching intent and
 * hands them to AliPay or the WeChat SDK. It then reports the outcome through the static
 * AppPayUtil.mCallback, or through a toast when that is null, and finishes. AliPay results come
 * back through a listener. WeChat results come back later as a WxPayResult that WXPayEntryActivity
 * posts on EventBus, so the activity registers on the bus in initView before initData starts the
 * payment, and unregisters in onDestroy.
 */
package com.ralledor.paylib.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ralledor.paylib.aliapi.AliPay;
import com.ralledor.paylib.aliapi.AliPayResult;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.bean.WxPayResult;
import com.ralledor.paylib.databinding.ActivityAppPayBinding;
import com.ralledor.paylib.util.AppPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页
 *
 */
public class AppPayActivity extends AppCompatActivity {


    private ActivityAppPayBinding binding;

    /**
     * Raw payParam extra: a URL-encoded order string for pay way 1, and PayReq fields as JSON for
     * pay way 6.
     */
    private String mPayParam;

    /**
     * Holds -1 when the extra is missing, which falls to the default branch and fails.
     */
    private int mPayWay;

    private void initData() {
        mPayWay = getIntent().getIntExtra("payWay", -1);
        mPayParam = getIntent().getStringExtra("payParam");

        // A null or empty parameter fails before any SDK is called, whatever the pay way.
        if (TextUtils.isEmpty(mPayParam)) {
            setPayResultFail("请重新选择支付方式");
            return;
        }

        switch (mPayWay) {
            case 1:
                try {
                    // The parameter is URL-decoded as UTF-8 first; a malformed escape throws and
                    // lands in the catch below.
                    AliPay.getInstance()
                            .pay(this, URLDecoder.decode(mPayParam, "UTF-8"), new AliPay.AliPayListener() {
                                @Override
                                public void onPayResult(AliPayResult result) {
                                    String resultStatus = result.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if ("9000".equals(resultStatus)) {
                                        setPayResultSuccess();
                                    } else if ("6001".equals(resultStatus)) {
                                        // 6001 为用户取消支付
                                        setPayResultCancel();
                                    } else {
                                        // 该笔订单支付失败，提示用户重新支付或改其他支付方式
                                        setPayResultFail(result.getResult());
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    setPayResultFail("调用支付宝支付异常");

                }
                break;
            case 6:
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                    // Gson maps the JSON fields onto PayReq; malformed JSON throws into the catch,
                    // while a parse that yields null is handled just below.
                    PayReq req = new Gson().fromJson(mPayParam, PayReq.class);

                    if (req == null) {
                        setPayResultFail("支付参数异常，请稍后再试");
                        return;
                    }

                    // The app id comes from the parameter itself, and the result arrives later
                    // through onGetWxResult rather than here, so the activity stays open.
                    api.registerApp(req.appId);
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    setPayResultFail("调用微信支付异常");
                }
                break;
            default:
                setPayResultFail("请重新选择支付方式");

                break;
        }

    }

    private void initView() {
        // Must run before setContentView, because Android only accepts window features before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = ActivityAppPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Tapping the content closes the page without calling any result callback.
        binding.fullscreenContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered before initData sends the WeChat request, so the WxPayResult posted
        // afterwards is delivered here.
        EventBus.getDefault().register(this);
    }

    private void mToast(String msg) {
        // Null or empty messages show nothing, so a failure with a null message and no callback
        // gives no feedback.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like the fail and success variants, this prefers the shared callback, toasts only when none
     * is set, and then finishes.
     */
    private void setPayResultCancel() {
        if (AppPayUtil.mCallback != null) {
            AppPayUtil.mCallback.payCancel();
        } else {
            mToast("取消支付");
        }
        finish();
    }

    /**
     * errMsg goes to the callback unchanged, even when it is null.
     */
    private void setPayResultFail(String errMsg) {
        if (AppPayUtil.mCallback != null) {
            AppPayUtil.mCallback.payFail(errMsg);
        } else {
            mToast(errMsg);
        }
        finish();
    }

    private void setPayResultSuccess() {
        if (AppPayUtil.mCallback != null) {
            AppPayUtil.mCallback.paySuccess();
        } else {
            mToast("支付完成");
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handlers below can toast and finish
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxResult(WxPayResult result) {
        if (result != null) {
            // 1 and 0 are the success and cancel codes that WXPayEntryActivity posts; any other
            // value, such as its -1, fails with errStr, which in that case holds the SDK error
            // code as text.
            switch (result.result) {
                case 1:
                    //微信支付成功
                    setPayResultSuccess();
                    break;
                case 0:
                    //微信取消支付
                    setPayResultCancel();
                    break;

                default:
                    setPayResultFail(result.errStr);

            }
        }
    }


}
