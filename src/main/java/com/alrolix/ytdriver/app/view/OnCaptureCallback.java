package com.alrolix.ytdriver.app.view;

/**
 * 拍照回调
 */
public interface OnCaptureCallback {

	/**
	 * 拍照回调
	 * 
	 * @param success
	 *            是否成功
	 * @param savePath
	 *            保存路径
	 */
	void onCapture(boolean success, String savePath);
}
