// Stand-in for the Umeng push SDK's IUmengRegisterCallback: what PushAgent.register hands the device token to.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
