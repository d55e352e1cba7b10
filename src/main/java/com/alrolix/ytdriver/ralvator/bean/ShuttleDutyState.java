/*
 * Pairs a duty state code with its display text for CodeNameInterface users. getShowName returns
 * value, while getTrueKey and toString both return code.
 */
package com.alrolix.ytdriver.ralvator.bean;

import com.alrolix.ytdriver.common.bean.CodeNameInterface;

public class ShuttleDutyState implements CodeNameInterface {
    public String code;
    public String value;

    public ShuttleDutyState(String code, String value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public String getShowName() {
        return value;
    }

    @Override
    public String getTrueKey() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
