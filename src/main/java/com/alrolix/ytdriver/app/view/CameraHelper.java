package com.alrolix.ytdriver.app.view;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alrolix.ytdriver.app.util.CommonUtils;
import com.ta.TAApplication;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机拍照：打开后置相机预览到给定的 SurfaceHolder，拍照后把 JPEG 存到缓存目录并回调路径。
 * One camera for the whole app; the preview view opens it when its surface is ready, and the
 * screens restart the preview and release the camera.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    private static CameraHelper instance;
    private Camera mCamera;
    private boolean mPreviewing;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * Opens the back camera, shows its preview upright in a portrait screen on holder and starts
     * it. A camera already open is released first. Returns false when the camera can't be had.
     */
    public boolean openCamera(SurfaceHolder holder) {
        releaseCamera();
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(90);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            return false;
        }
        startPreview();
        return true;
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    /**
     * The preview stops on the taken picture. The callback gets true and the file's path, or false
     * and "" when there is no open camera or the file can't be written.
     */
    public void tackPicture(final OnCaptureCallback callback) {
        if (mCamera == null || !mPreviewing) {
            if (callback != null) {
                callback.onCapture(false, "");
            }
            return;
        }
        mPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = CommonUtils.getCachePath(TAApplication.getApplication()) + "/IMG_" + System.currentTimeMillis() + ".jpg";
                boolean saved = false;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    out.write(data);
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                if (callback != null) {
                    callback.onCapture(saved, saved ? path : "");
                }
            }
        });
    }

    public void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
    }
}
