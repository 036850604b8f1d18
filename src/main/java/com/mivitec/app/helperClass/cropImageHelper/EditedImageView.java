package com.mivitec.app.helperClass.cropImageHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivitec.app.models.photos.PhotoModel;

/**
 * Shows an edited (cropped, rotated) photo on a book page. The view holds the whole photo at the
 * page's scale; the caller moves it by the negative crop origin so that the photo box shows the
 * cropped part.
 */
public class EditedImageView extends ImageView {

    private final String path;
    private final int rotation;
    private final PhotoModel photoModel;
    private float x;
    private float y;
    private float cropWidth;
    private float cropHeight;
    private Bitmap pending;

    public EditedImageView(Context context, String path, int rotation) {
        this(context, path, rotation, null);
    }

    public EditedImageView(Context context, String path, int rotation, PhotoModel photoModel) {
        super(context);
        this.path = path;
        this.rotation = rotation;
        this.photoModel = photoModel;
        setScaleType(ScaleType.FIT_XY);
    }

    private int wantedWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.width > 0 ? params.width : 0;
    }

    private int wantedHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height > 0 ? params.height : 0;
    }

    public Builder of(String filePath, boolean fit, int rotation) {
        pending = ImageSource.fromFile(filePath, wantedWidth(), wantedHeight(), rotation);
        return new Builder();
    }

    /** Sets where the crop starts and how big it is, then shows the photo. */
    public class Builder {
        public Builder setXY(float cropX, float cropY) {
            x = cropX;
            y = cropY;
            return this;
        }

        public Builder setCropXY(float width, float height) {
            cropWidth = width;
            cropHeight = height;
            return this;
        }

        public EditedImageView initialize(Context context) {
            if (pending != null) setImageBitmap(pending);
            pending = null;
            return EditedImageView.this;
        }
    }
}
