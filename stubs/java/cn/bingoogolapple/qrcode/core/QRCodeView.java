/*
 * Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode), which no registry serves:
 * the scan view's camera part, with the members ScanCodeActivity calls. It shows the camera's
 * preview in a SurfaceView, hands each preview frame (NV21) to processData on a worker thread
 * while spotting, and reports a decoded text to the delegate on the main thread.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        /** A frame was decoded; called on the main thread, once per startSpot. */
        void onScanQRCodeSuccess(String result);

        /** No camera, or it could not be opened. */
        void onScanQRCodeOpenCameraError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mPreview;
    private final View mScanBox;
    private Delegate mDelegate;
    protected Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mSpotAble;
    private boolean mDecoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scan box here is a plain square in a fixed colour and ignores attrs, unlike
        // BGAQRCode, whose scan box takes its look from the view's XML attributes.
        mScanBox = new ScanBoxView(context);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the first back-facing camera (else the first one) and starts its preview. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                throw new RuntimeException("no camera");
            }
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            mCamera = Camera.open(cameraId);
            if (mCamera == null) {
                throw new RuntimeException("camera " + cameraId + " not opened");
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mCamera.setDisplayOrientation(90);
            }
            mCamera.setPreviewCallback(this);
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreviewIfReady();
    }

    private void startPreviewIfReady() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stopCamera() {
        mSpotAble = false;
        mScanBox.setVisibility(GONE);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Decodes the frames that follow, until one gives a text. */
    public void startSpot() {
        mSpotAble = true;
    }

    public void startSpotAndShowRect() {
        mScanBox.setVisibility(VISIBLE);
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes one NV21 frame; null when it holds no code. Runs on a worker thread. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotAble || mDecoding || data == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = processData(data, width, height);
                } finally {
                    final String result = text;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDecoding = false;
                            if (result != null && mSpotAble && mDelegate != null) {
                                mSpotAble = false;
                                mDelegate.onScanQRCodeSuccess(result);
                            }
                        }
                    });
                }
            }
        }, "qrcode-decode").start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /** The frame in the middle of the preview that shows where to hold the code. */
    private static class ScanBoxView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            mPaint.setColor(0xFF33CC66);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mPaint);
        }
    }
}
