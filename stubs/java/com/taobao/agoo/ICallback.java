// Stand-in for the push SDK's ICallback (its success/failure callback, which the app also uses for its own
// calls).
package com.taobao.agoo;

public interface ICallback {
    void onSuccess();

    void onFailure(String code, String message);
}
