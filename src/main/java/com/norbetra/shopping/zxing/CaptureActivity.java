/*
 * Scans codes from the camera or from a picked image, and acts on the first text found. Once the
 * surface exists, the camera is opened and frames are requested one at a time with a one-shot
 * callback. Each frame is decoded on a single background thread and the result is posted to the
 * main thread, where a miss requests the next frame. Album images are loaded downsampled and
 * decoded on the same thread. onDecoded acts only once, guarded by mFinished, and onDestroy stops
 * the loop, the executor and the camera.
 */
package com.norbetra.shopping.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.base.BaseWebActivity;
import com.norbetra.shopping.util.ToastUtil;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机取景，逐帧用zxing识别二维码/条码，也可以从相册选图识别。
 * "type"为"2"（发货页扫快递单号）时把识别出的文字以"result"放进结果（resultCode 102）返回；
 * 为"1"（首页）时，网址用网页打开，其他文字提示出来。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int RESULT_CODE_SCAN = 102;
    private static final String EXTRA_RESULT = "result";
    private static final int REQUEST_CODE_ALBUM = 201;

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;

    /**
     * One thread runs every decode in submission order; it is shut down in onDestroy.
     */
    private final ExecutorService mDecodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Decode results come back here, so onDecoded, requestFrame, toasts and finish all run on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    /**
     * Set by the first handled result or by onDestroy. After that, no frame is requested and late
     * results are ignored.
     */
    private boolean mFinished;
    private String mType;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setTitle("扫一扫");
        // Null when the extra is absent, which leads to the web-link or toast branch.
        mType = getIntent().getStringExtra("type");
        setToolbarRightTitle("相册");
        setToolbarRightTitleClick(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        });
        mSurfaceView.getHolder().addCallback(this);
    }

    // ---------------------------------------------------------------- camera

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            mCamera = Camera.open();
            if (mCamera == null) {
                ToastUtil.showMyToast("没有可用的相机", this);
                return;
            }
            // Only the on-screen preview turns for portrait; the frame bytes stay landscape, which
            // decodePreviewFrame handles.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMyToast("相机打开失败", this);
            // Frees a camera that opened but then failed at a later step, such as
            // setPreviewDisplay.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void requestFrame() {
        if (mCamera != null && !mFinished) {
            // One-shot: the camera delivers a single frame and then waits for the next request, so
            // at most one frame is being decoded at a time.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecodeExecutor.execute(() -> {
            final String text = decodePreviewFrame(data, width, height);
            mMainHandler.post(() -> {
                if (text != null) {
                    onDecoded(text);
                } else {
                    // A miss requests the next frame, which keeps the loop going until something
                    // decodes or mFinished is set.
                    requestFrame();
                }
            });
        });
    }

    // ---------------------------------------------------------------- album

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and an empty result are ignored.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        mDecodeExecutor.execute(() -> {
            Bitmap bitmap = loadBitmap(uri);
            final String text = bitmap == null ? null : decodeBitmap(bitmap);
            mMainHandler.post(() -> {
                if (text != null) {
                    onDecoded(text);
                } else {
                    // Also shown when the image could not be loaded, since a null bitmap yields
                    // null text.
                    ToastUtil.showMyToast("未识别到二维码/条码", CaptureActivity.this);
                }
            });
        });
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Halves until both sides are at most 1600: 4000×3000 goes through sample sizes 1, 2
            // and 4, giving about 1000×750.
            while (options.outWidth / sample > 1600 || options.outHeight / sample > 1600) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unreadable stream, becomes null and leads to the not-found
            // toast.
            return null;
        }
    }

    // ---------------------------------------------------------------- result

    private void onDecoded(String text) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        // For type "2", the text goes back to the caller with result code 102, whatever it looks
        // like.
        if ("2".equals(mType)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT, text);
            setResult(RESULT_CODE_SCAN, intent);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", text);
            bundle.putString("title", "");
            // Opens http and https links in the in-app web page with an empty title.
            toActivity(this, BaseWebActivity.class, bundle, false);
        } else {
            ToastUtil.showMyToast(text, this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before shutdown, so a result already posted to the main thread is dropped by
        // onDecoded.
        mFinished = true;
        mDecodeExecutor.shutdownNow();
        releaseCamera();
    }

    // ---------------------------------------------------------------- decoding

    private static Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per image for better recognition, and text bytes are read as
        // UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    private static String decode(LuminanceSource source) {
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints());
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 识别一帧相机预览（NV21，横向）。竖屏拿手机时条码在帧里是竖着的，所以先把亮度平面转90度再识别，
     * 认不出再按原方向试一次。
     */
    static String decodePreviewFrame(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Turns the luminance plane 90 degrees clockwise: pixel (x, y) lands at row x,
                // column height-1-y of an image that is height wide. In a 4×2 frame, (0,0) goes to
                // index 1 and (3,1) goes to index 6. Only the first width×height bytes, the Y
                // plane of NV21, are read.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // The rotated plane is height wide and width tall, so the two sizes swap in the source.
        String text = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        if (text == null) {
            text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        }
        return text;
    }

    /**
     * 识别一张图片里的二维码/条码，认不出时返回null。
     */
    static String decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are ARGB ints with a row stride equal to the bitmap width; RGBLuminanceSource
        // turns them into luminance.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }
}
