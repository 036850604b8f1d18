/*
 * Shows the book's tray photos as thumbnails in a RecyclerView and forwards taps to the hosting
 * BookActivity. onBindViewHolder picks the image to load and hands it to Glide, with
 * MyTransformation applying the stored rotation. It prefers a filtered copy, then a remote
 * thumbnail URL for photos from the cloud source, and otherwise uses the photo id itself. refresh
 * swaps the list, activity and listener and rebinds every row.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.mivitec.app.R;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.ui.BookActivity;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;

public class TrayAdapter extends RecyclerView.Adapter<TrayAdapter.ItemRowHolder> {

    private Activity mContext;
    private ArrayList<BookTrayPhotosModel> dataList;
    private File photoFile;
    private RecyclerViewClickListener itemListener;

    public TrayAdapter(Activity context, ArrayList<BookTrayPhotosModel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        // The context must be a BookActivity or this cast throws ClassCastException. The listener
        // belongs to this adapter instance and is replaced when the adapter is refreshed.
        this.itemListener = (BookActivity) mContext;

    }
    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tray_item, null);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        final BookTrayPhotosModel singleItem = dataList.get(position);
        // Zero or negative rotations are treated as 0, meaning no rotation.
        int imgRotation = 0;
        if(singleItem.getRotation() > 0){
            imgRotation = singleItem.getRotation();
        }

        String photoId = singleItem.getPhotoId();

        // The record is fetched on every bind, but its source is only checked when there is no
        // filtered copy.
        PhotoModel photoModel = SQLiteHelper.getInstance(mContext).getPhotoDetail(photoId);

        if(singleItem.getFilteredImageUrl() != null){
            photoId = singleItem.getFilteredImageUrl();
        }
        else if(photoModel.getSource().equals("costco")){
            // A cloud photo id must split into exactly two parts on Utility.strSeparator to build
            // a thumbnail URL; otherwise an empty string is loaded.
            String[] photoArray = photoId.split(Utility.strSeparator);
            if(photoArray.length == 2) {
                photoId = Mivitec.dataSource.requestImageUrl(photoArray[0], photoArray[1], MivitecCloudPhotoSize.THUMB);
            }
            else{
                photoId = "";
            }
        }

        holder.trayImg.setAdjustViewBounds(true);
        holder.trayImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Disk caching is off for these loads. The placeholder shows while loading and the error
        // drawable shows on failure.
        Glide.with(mContext)
                .load(photoId)
                .placeholder(R.drawable.bg_image_loading)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.bg_cloud_photo)
                .dontAnimate()
                .transform(new MyTransformation(mContext, imgRotation))
                .into(holder.trayImg);
        holder.trayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound.
                itemListener.recyclerViewListClicked(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (null != dataList ? dataList.size() : 0);
    }

    private boolean isLastItem(int pos) {
        return pos == (dataList.size() - 1);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected ImageView trayImg;

        public ItemRowHolder(View view) {
            super(view);

            this.trayImg = (ImageView) view.findViewById(R.id.trayimg);

        }

    }

    /**
     * Glide transformation that rotates the bitmap by the tray entry's stored angle.
     */
    class MyTransformation extends BitmapTransformation {

        int mOrientation;
        public MyTransformation(Context context, int orientation) {
            mOrientation = orientation;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The cache key joins the fixed id with the angle, for example the id followed by
            // "90", so images with different rotations get different keys.
            messageDigest.update((getId() + mOrientation).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
           // The degrees are first turned into an EXIF orientation constant, because
           // rotateImageExif takes that constant rather than an angle.
           return TransformationUtils.rotateImageExif(pool, toTransform, getExifOrientationDegrees(mOrientation));
        }

        /**
         * Only exactly 90, 180 and 270 map to rotations. Any other value, such as 45 or 450, maps
         * to ORIENTATION_NORMAL and leaves the bitmap unrotated.
         */
        private int getExifOrientationDegrees(int orientation) {
        int exifDegrees;
            switch (orientation) {
                case 90:
                    exifDegrees = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    exifDegrees = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    exifDegrees = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                default:
                    exifDegrees = ExifInterface.ORIENTATION_NORMAL;
            }
            return exifDegrees;
        }

        public String getId() {
            return "com.example.helpers.MyTransformation";
        }
    }

    /**
     * This replaces the list, the activity and the listener, then rebinds all rows.
     */
    public void refresh(Activity context, ArrayList<BookTrayPhotosModel> dataList) {

        this.dataList = dataList;
        this.mContext = context;
        this.itemListener = (BookActivity) mContext;
        // Rebinding every row is needed because the new list may differ from the old one in both
        // size and content.
        notifyDataSetChanged();
    }
}
