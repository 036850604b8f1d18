package com.mivitec.app.helperClass.cropImageHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo view of the crop screens. The view holds the whole photo; a crop window of a fixed size
 * sits at a fixed place over it. The user pans the photo under the window with one finger and
 * zooms it with two, between DEFAULT_MIN_SCALE and DEFAULT_MAX_SCALE, never leaving the window
 * outside the photo. getCropedRec gives the window in the shown bitmap's pixels.
 */
public class CropView extends ImageView {

    /** Zoom limits, set by the screen from the photo's resolution before it opens a photo. */
    public static float DEFAULT_MAX_SCALE = 3f;
    public static float DEFAULT_MID_SCALE = 1.75f;
    public static float DEFAULT_MIN_SCALE = 1f;
    /** The largest size the zoomed photo's side may reach, in pixels. */
    public static double setMaxScalingDiamention = 0;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float translateX = 0f;
    private float translateY = 0f;
    private float windowX;
    private float windowY;
    private float windowWidth;
    private float windowHeight;
    private float lastTouchX;
    private float lastTouchY;
    private Bitmap pending;
    private int effect;
    private int bitmapWidth;
    private int bitmapHeight;

    public CropView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public Builder of(Bitmap bitmap, boolean fit, int rotation) {
        pending = ImageSource.rotate(bitmap, rotation);
        return new Builder();
    }

    /** Places the crop window and shows the photo. */
    public class Builder {
        public Builder setXY(float x, float y) {
            windowX = x;
            windowY = y;
            return this;
        }

        public Builder setCropXY(float width, float height) {
            windowWidth = width;
            windowHeight = height;
            return this;
        }

        /** Records which filter the shown bitmap carries. */
        public Builder setEffect(int effect) {
            CropView.this.effect = effect;
            return this;
        }

        public CropView initialize(Context context) {
            if (pending != null) {
                setImageBitmap(pending);
                pending = null;
            }
            scale = Math.max(1f, DEFAULT_MIN_SCALE);
            translateX = 0f;
            translateY = 0f;
            applyMatrix();
            return CropView.this;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
        }
        applyMatrix();
    }

    public float getScale() {
        return scale;
    }

    /** The crop window in the shown bitmap's pixels (the view holds the whole bitmap, unzoomed). */
    public RectF getCropedRec() {
        float left = (windowX - translateX) / scale;
        float top = (windowY - translateY) / scale;
        float sx = bitmapWidth > 0 && getWidth() > 0 ? bitmapWidth / (float) getWidth() : 1f;
        float sy = bitmapHeight > 0 && getHeight() > 0 ? bitmapHeight / (float) getHeight() : 1f;
        return new RectF(left * sx, top * sy, (left + windowWidth / scale) * sx, (top + windowHeight / scale) * sy);
    }

    public float getCropedRecLeft() {
        return getCropedRec().left;
    }

    public float getCropedRecTop() {
        return getCropedRec().top;
    }

    public float getCropedRecWidth() {
        return getCropedRec().width();
    }

    public float getCropedRecHeight() {
        return getCropedRec().height();
    }

    /** Zooms around a focus point, within the limits, keeping the window inside the photo. */
    void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(DEFAULT_MIN_SCALE, Math.min(scale * factor, DEFAULT_MAX_SCALE));
        if (setMaxScalingDiamention > 0 && getWidth() > 0
                && Math.max(getWidth(), getHeight()) * newScale > setMaxScalingDiamention) {
            newScale = (float) (setMaxScalingDiamention / Math.max(getWidth(), getHeight()));
            newScale = Math.max(DEFAULT_MIN_SCALE, newScale);
        }
        float applied = newScale / scale;
        translateX = focusX - (focusX - translateX) * applied;
        translateY = focusY - (focusY - translateY) * applied;
        scale = newScale;
        applyMatrix();
    }

    /** Moves the photo under the window, keeping the window inside the photo. */
    void panBy(float dx, float dy) {
        translateX += dx;
        translateY += dy;
        applyMatrix();
    }

    private void clamp() {
        int width = getWidth() > 0 ? getWidth() : (getLayoutParams() != null ? getLayoutParams().width : 0);
        int height = getHeight() > 0 ? getHeight() : (getLayoutParams() != null ? getLayoutParams().height : 0);
        if (width <= 0 || height <= 0) return;
        float maxTx = windowX;
        float minTx = windowX + windowWidth - width * scale;
        float maxTy = windowY;
        float minTy = windowY + windowHeight - height * scale;
        translateX = Math.min(maxTx, Math.max(minTx, translateX));
        translateY = Math.min(maxTy, Math.max(minTy, translateY));
    }

    private void applyMatrix() {
        clamp();
        imageMatrix.reset();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            imageMatrix.setScale(getWidth() / (float) getDrawable().getIntrinsicWidth(),
                    getHeight() / (float) getDrawable().getIntrinsicHeight());
        }
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(translateX, translateY);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    panBy(event.getX() - lastTouchX, event.getY() - lastTouchY);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
