package com.alrolix.ytdriver.app.util;

import android.text.TextUtils;

/**
 * logcat for debug
 */
public class LogUtils {

    public static void logTagged(String customizeTag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        StackTraceElement caller = getCallerElement();

        String tag = formatLogTag(caller, customizeTag);
    }

    public static void logLongMessage(String customizeTag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        String tag = formatLogTag(caller, customizeTag);
        // Messages longer than 3072 characters are split into chunks of 3072 characters.
        if (msg.length() > 3072) {
            String subString = "";
            while (msg.length() > 3072) {
                subString = msg.substring(0, 3072);
                msg = msg.replace(subString, "");
                subString = " \n" + subString;
            }
            msg = " \n" + msg;
        }
    }

    /**
     * for release mode, nothing happens in this method
     *
     * @param obj object to log
     */
    public static void logObject(Object obj) {
        String text = obj + "";
    }

    /**
     * this method returns the stack trace of the caller. To get the stack of this method call,
     * use {@link Thread#getStackTrace()} instead
     *
     * @return the caller's stack element, or null if the stack is too short
     */
    private static StackTraceElement getCallerElement() {
        // The frame depth is fixed at 6. Adding or removing a method between a public log method
        // and this call changes which frame is reported. A stack of 6 frames or fewer gives null.
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 6) {
            return stack[6];
        }
        return null;
    }

    /**
     * Example: tag "amap" with caller run() at Foo.java:42 gives "amap:run(Foo.java:42)". An empty
     * tag drops the "amap:" prefix, and a null caller leaves only the prefix.
     */
    private static String formatLogTag(StackTraceElement caller, String customizeTag) {
        StringBuilder savedTag = new StringBuilder();
        if (caller != null) {
            String fileName = caller.getFileName();
            savedTag.append(caller.getMethodName())
                    .append("(")
                    .append(fileName)
                    .append(":")
                    .append(caller.getLineNumber())
                    .append(")");
        }
        return (TextUtils.isEmpty(customizeTag) ? "" : customizeTag + ":") + savedTag.toString();
    }

    public static void logWarning(String customizeTag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        StackTraceElement caller = getCallerElement();

        String tag = formatLogTag(caller, customizeTag);
    }
}
