/*
 * Holds a business tag as a code plus a display name, and derives the name from a fixed code table
 * when only the code is given. Equality and hashing depend on the code alone, so a tag equals
 * another tag or a plain String with the same code.
 */
package com.alrolix.ytdriver.common.bean;

import androidx.annotation.Nullable;

import java.util.Objects;

public class BusinessTag {
    public String code;
    public String name;

    private static final String F_NAME_SPECIAL_CAR = "专车";
    private static final String F_NAME_SCHEDULE = "班线";
    private static final String F_NAME_GJ = "公交";
    private static final String F_NAME_TQ = "通勤";
    private static final String F_NAME_CHARTERED_CAR = "包车";
    private static final String F_NAME_All = "全部";

    public BusinessTag(String code) {
        this.code = code;
        name = getName(code);
    }

    /**
     * Maps codes 1, 2, 4, 5 and 7 to their fixed labels, and any other code, for example "3",
     * falls to F_NAME_All. A null code throws NullPointerException, because Java cannot switch on
     * a null String.
     */
    private String getName(String code) {
        switch (code) {
            case "1":
                return F_NAME_SCHEDULE;
            case "2":
                return F_NAME_SPECIAL_CAR;
            case "4":
                return F_NAME_GJ;
            case "5":
                return F_NAME_CHARTERED_CAR;
            case "7":
                return F_NAME_TQ;
            default:
                return F_NAME_All;
        }
    }

    public BusinessTag(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof String) {
                return obj.equals(code);
            } else if (obj instanceof BusinessTag) {
                return ((BusinessTag) obj).code.equals(code);
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }
}
