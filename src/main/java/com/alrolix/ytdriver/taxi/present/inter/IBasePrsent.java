/*
 * Lifecycle hooks shared by presenters: onCreate takes the Context, onResume and onDestory take
 * nothing.
 */
package com.alrolix.ytdriver.taxi.present.inter;

import android.content.Context;

public interface IBasePrsent {
    public void onCreate(Context context);

    public void onResume();

    public void onDestory();

}
