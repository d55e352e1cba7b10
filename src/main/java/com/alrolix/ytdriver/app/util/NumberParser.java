/*
 * Parses a decimal string and rounds it half up to an int, so "2.5" becomes 3. Blank or unparsable
 * text yields 0.
 */
package com.alrolix.ytdriver.app.util;

public class NumberParser {
    public static int parseRoundedInt(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            float floatValue = Float.parseFloat(value);
            return Math.round(floatValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
