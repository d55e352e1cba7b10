package com.zyq.easypermission.bean;

/**
 * Stand-in for EasyPermission's PermissionAlertInfo (com.zyq.easypermission, not in any
 * registry): the title and message of the dialog that explains a permission request.
 */
public class PermissionAlertInfo {
    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
