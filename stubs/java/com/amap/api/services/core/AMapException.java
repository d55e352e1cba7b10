// Stand-in for the AMap search SDK's AMapException: its error codes (1000 = success), thrown when a search
// object cannot be made.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_INVALID_USER_KEY = 1002;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message) {
        this(message, CODE_AMAP_CLIENT_INVALID_PARAMETER);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
