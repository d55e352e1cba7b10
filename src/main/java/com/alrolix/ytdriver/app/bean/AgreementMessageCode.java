/*
 * Lists permission requests, and each constant pairs a code string with a Chinese alert title and
 * message. getPermissionAlertInfo wraps that title and message in a PermissionAlertInfo from the
 * easypermission library.
 */
package com.alrolix.ytdriver.app.bean;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public enum AgreementMessageCode {
    REQUEST_CODE_CALL("8", "客运小助手需申请拨打电话权限", "客运小助手需申请拨打电话权限,以便您可以在司乘电话联系、联系客服等拨打电话的功能。如果需要以上功能，请允许授权"),
    REQUEST_CODE_EXTERNAL_STORAGE("2", "客运小助手需要申请存储权限", "客运小助手需申请您的存储权限，以便您可以使用上传图片、上传头像、上传报备信息、上传证件信息、完善资料时使用，拒绝或取消授权不影响使用其他服务"),
    REQUEST_CODE_CAMERA("1", "客运小助手需要申请摄像头拍摄权限", "客运小助手需申请摄像头拍摄权限，以便您可以使用拍摄照片或上传图片功能，以便你在上传头像、上传证件信息、上传报备信息、完善资料时使用，拒绝或取消授权不影响使用其他服务。"),
    REQUEST_CODE_RECORD_AUDIO("5", "客运小助手需要申请麦克风权限", "客运小助手需申请获取您的麦克风权限，为您在行程过程的行程录音功能时使用。拒绝或取消授权将会影响您的接单、服务订单操作。"),
    REQUEST_CODE_LOCATION("4", "客运小助手需要申请定位权限", "客运小助手需申请获取您的定位权限，为您在下单定位当前位置，行程轨迹规划、导航、安全中心位置上报时使用，请允许授权并打开定位服务"),
    /**
     * ACCESS_PERMISSION has an empty code and a general message that covers several permissions,
     * unlike the other constants, which each cover a single permission.
     */
    ACCESS_PERMISSION("", "请完成授权", "为了您正常的使用及更好的工作体验，使用客运小助手需要您授权开启以下权限，如果不能获取权限，可能影响部分功能使用"),
    REQUEST_CODE_READ_PHONE_STATE("7", "客运小助手需要申请手机状态权限", "客运小助手需要申请手机状态权限，以便您可以使用一键登录、消息推送等功能。如果需要以上功能，请允许授权");


    /**
     * The arguments come in the order code, title, message, while the fields are assigned in a
     * different order, each to its matching field.
     */
    AgreementMessageCode(String code, String alertTitle, String alertMessage) {
        this.code = code;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
    }


    private String alertTitle;
    private String alertMessage;
    private String code;


    public String getCode() {
        return code;
    }

    /**
     * Builds a new PermissionAlertInfo on every call, passing the title first and then the
     * message.
     */
    public PermissionAlertInfo getPermissionAlertInfo() {
        return new PermissionAlertInfo(alertTitle, alertMessage);
    }




}
