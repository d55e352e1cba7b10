/*
 * Factory for navigation presenters that always returns a new NormalNavBusinessPresent; fromCode
 * is accepted but plays no part in the choice.
 */
package com.alrolix.ytdriver.taxi.present;

import android.content.Context;

import com.alrolix.ytdriver.taxi.present.inter.INavBusinessPrsent;

public class NavBusinessPrsentScedule {

    public static INavBusinessPrsent getPresent(Context context, INavBusinessPrsent.INavBusinessCallBack iCallBack, String fromCode) {
        INavBusinessPrsent iNavBusinessPrsent = null;
        iNavBusinessPrsent = new NormalNavBusinessPresent(context, iCallBack);
        return iNavBusinessPrsent;
    }


}
