/*
 * Renders each page of a book as a scaled-down thumbnail in a grid and lets the user drag pages
 * into a new order or mark them for deletion. setDatas copies the page list the grid reads from.
 * getView rebuilds each cell from scratch: it finds the page's layout among those parsed in the
 * constructor, scales the page and its photo boxes by Constants.COVER_DOWN_SCALE, places the
 * photos and text images, then sets the checkbox from the delete-mode flag and the Utility checks.
 * reOrder moves a page and passes the list to EditPagesRearrangeActivity. enableDeleteItems
 * switches delete mode and fills or clears the Singleton selection lists, and both end with
 * notifyDataSetChanged so the visible cells are redrawn.
 */
package com.mivitec.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.interfaces.DragAdapterInterface;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.ui.CoverImageEditActivity;
import com.mivitec.app.ui.EditPagesRearrangeActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;

public class RearrangeBookAdaptor extends BaseAdapter implements DragAdapterInterface {

    private Context context;
    /**
     * Pages backing the grid. getCount, getItem and getView all read this list, and reOrder
     * changes it in place and hands the same reference to the activity.
     */
    private ArrayList<BookPageModel> photoModelArrayList = new ArrayList<>();

    /**
     * Scratch field that is overwritten for every photo in getView; it only holds the file being
     * checked for existence.
     */
    private File photoFile;
    /**
     * Static, so it is shared by every adapter instance. setDatas points it at the caller's list
     * itself rather than at the internal copy, so reOrder calls do not change its order.
     */
    public static ArrayList<BookPageModel> filteredBookPageList = new ArrayList<>();
    /**
     * Delete-mode flag set by enableDeleteItems; while it is true, getView shows a checkbox in
     * every cell.
     */
    private boolean isDeletePagesClick = false;

    private LayoutModelParser layoutModelParser;
    private ArrayList<LayoutModel> layoutModels;
    private Utility utility;

    /**
     * Parses the layout definitions once, so getLayoutModel can search them for every cell without
     * parsing again.
     */
    public RearrangeBookAdaptor(Context context) {
        this.context = context;
        utility = new Utility(context);

        //initialize and parse LayoutJson
        layoutModelParser = new LayoutModelParser(context);
        layoutModels = layoutModelParser.parseLayoutModel();
    }


    /**
     * Replaces the contents rather than the list object, so the reference that reOrder gives out
     * stays the same list. It does not call notifyDataSetChanged, so the caller must refresh the
     * grid.
     */
    public void setDatas(ArrayList<BookPageModel> bookPageModelArrayList2) {
        this.photoModelArrayList.clear();
        this.photoModelArrayList.addAll(bookPageModelArrayList2);
        filteredBookPageList = bookPageModelArrayList2;
    }

    @Override
    public int getCount() {
        return photoModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a page's id changes when reOrder moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View rowView = null;
        final BookPageModel model = photoModelArrayList.get(position);

        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.rearrange_item, null);

            holder.framelayout=(FrameLayout) rowView.findViewById(R.id.framelayout);
            holder.img_check = (ImageView) rowView.findViewById(R.id.img_check);
            holder.imgFrame = (FrameLayout) rowView.findViewById(R.id.icon_img);
            holder.nameTv = (TextView) rowView.findViewById(R.id.name_tv);

            holder.container = (FrameLayout) rowView.findViewById(R.id.item_container);
            holder.iv_left_quat_rect = (ImageView) rowView.findViewById(R.id.iv_left_rec);
            holder.iv_right_quat_rect = (ImageView) rowView.findViewById(R.id.iv_right_rec);

            // Stores the holder so the else branch can reuse the views already looked up.
            rowView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }

        // Labels are 1-based: position 0 shows "1".
        holder.nameTv.setText((position + 1) + "");

        // Odd page numbers (positions 0, 2, 4…) show the right marker and hide the left one, and
        // even numbers do the reverse; for example, position 3 is page 4 and shows the left
        // marker.
        if((position+1)%2!=0){
            holder.iv_left_quat_rect.setVisibility(View.INVISIBLE);
            holder.iv_right_quat_rect.setVisibility(View.VISIBLE);
        }
        else{
            holder.iv_left_quat_rect.setVisibility(View.VISIBLE);
            holder.iv_right_quat_rect.setVisibility(View.INVISIBLE);
        }

        holder.container.setBackgroundColor(Color.WHITE);



        //getting the pageModel
        BookPageModel pageModel = photoModelArrayList.get(position);
        //getting Model properties respectively
        ArrayList<BookLayoutPhotosModel> bookLayoutPhotosModels = pageModel.getBookLayoutPhotosResource();

        //getting the texts
        ArrayList<BookLayoutTextsModel> bookLayoutTextsModels = pageModel.getBookLayoutTextsResource();

        //getting photoCount and textcount
        int photoCount = bookLayoutPhotosModels != null ? bookLayoutPhotosModels.size() : 0;
        int textcount = bookLayoutTextsModels != null ? bookLayoutTextsModels.size() : 0;

        //getting layout properties for the current layout id
        LayoutModel layoutModel = getLayoutModel(pageModel.getLayoutId());

        // getting photobox array
        ArrayList<PhotoBoxModel> photoBoxModelArrayList = layoutModel.getPhotoBoxes();

        float pageHeight = layoutModel.getPageHeight();
        float pageWidth = layoutModel.getPageWidth();

        //updating the width and height
        holder.framelayout.getLayoutParams().height = (int) (pageHeight / Constants.COVER_DOWN_SCALE);
        holder.framelayout.getLayoutParams().width = (int) (pageWidth / Constants.COVER_DOWN_SCALE);

        //remove previously added views
        if (holder.imgFrame.getChildCount() > 0) {
            holder.imgFrame.removeAllViews();
        }

/* - Add Images Process Start - */
        if (photoCount != 0) {

            // Boxes and photos are paired by index, so the page must carry at least as many photo
            // entries as its layout has boxes, or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < photoBoxModelArrayList.size(); i++) {
                PhotoBoxModel photoBoxModel = photoBoxModelArrayList.get(i);
                FrameLayout frameLayout = new FrameLayout(context);

                float xc = photoBoxModel.getxCoordinate();

                BookLayoutPhotosModel bookLayoutPhotosModel = bookLayoutPhotosModels.get(i);

                FrameLayout.LayoutParams framePhotoParam = new FrameLayout.LayoutParams((int) (photoBoxModel.getWidth() / Constants.COVER_DOWN_SCALE), ((int) (photoBoxModel.getHeight() / Constants.COVER_DOWN_SCALE)));
                framePhotoParam.leftMargin = (int) (xc / Constants.COVER_DOWN_SCALE);
                float yc = photoBoxModel.getyCoordinate();
                // The y position first subtracts Constants.padding and then scales. It uses
                // Math.round rather than truncation, unlike the left margin.
                framePhotoParam.topMargin = Math.round((yc - Constants.padding) / Constants.COVER_DOWN_SCALE);

                String photoId = bookLayoutPhotosModel.getPhotoId();
                // The database record supplies the source string that decides which of the three
                // loading paths below is taken.
                PhotoModel photoModel = SQLiteHelper.getInstance(context).getPhotoDetail(photoId);
                // Unedited photos from this source are shown from a remote thumbnail URL instead
                // of a local file.
                if(photoModel.getSource().equals("costco") && !bookLayoutPhotosModel.isEdited()){
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String thumbUrl = "";
                    // The photo id for this source is expected to hold two parts joined by
                    // Utility.strSeparator. Any other count leaves thumbUrl empty, and that empty
                    // string is what Glide receives.
                    String[] photoArray = photoId.split(Utility.strSeparator);
                    if(photoArray.length == 2) {
                        thumbUrl = Mivitec.dataSource.requestImageUrl(photoArray[0], photoArray[1], MivitecCloudPhotoSize.THUMB);
                    }
                    Glide.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.bg_image_loading)
                            .error(R.drawable.bg_cloud_photo)
                            .dontAnimate()
                            .into(imageView);
                    frameLayout.addView(imageView);
                }
                else {
                    //Check if photo is on the device, if not show the deleted photo placeholder
                    photoFile = new File(photoId);
                    // Java binds && tighter than ||, so this reads (file exists and not this
                    // source) or (this source and edited). Reaching this else means the photo is
                    // either not from that source or is edited. So a photo from that source always
                    // takes the first branch whatever the file state, while any other photo needs
                    // its file on disk; for example, a local photo whose file was removed falls
                    // through to the deleted-photo placeholder.
                    if (photoFile.exists() && !photoModel.getSource().equals("costco") || photoModel.getSource().equals("costco") && bookLayoutPhotosModel.isEdited()) {
                        if (bookLayoutPhotosModel.isEdited()) {//For the Crop Feature
                            // The image view is sized to the crop dimensions, not the photo box,
                            // and is then shifted so the box frame shows only the cropped part.
                            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams((int) (bookLayoutPhotosModel.getCropWidth() / Constants.COVER_DOWN_SCALE), (int) (bookLayoutPhotosModel.getCropHeight() / Constants.COVER_DOWN_SCALE));
                            EditedImageView editedImageView;
                            String filePath = photoId;
                            int rotation = 0;

                            // A filtered copy replaces the original path. With it, a rotation of
                            // zero or less becomes 0; without it, the stored rotation is used as
                            // it is, negative values included.
                            if(bookLayoutPhotosModel.getFilteredImageUrl() != null){
                                filePath = bookLayoutPhotosModel.getFilteredImageUrl();

                                //Rotation setting
                                if(bookLayoutPhotosModel.getRotation() > 0){
                                    rotation += bookLayoutPhotosModel.getRotation();
                                }else {
                                    rotation = 0;
                                }
                            } else {
                                rotation = bookLayoutPhotosModel.getRotation();
                            }

                            editedImageView = new EditedImageView(context, filePath, rotation, photoModel);

                            editedImageView.setLayoutParams(imageLayoutParams);
                            // The image is opened through a content URI built from the chosen
                            // path. setXY and setCropXY take absolute values of the scaled crop
                            // numbers, so negative crop offsets are passed in as positive ones.
                            editedImageView.of(CoverImageEditActivity.getImageContentUri(context, new File(filePath)), true, bookLayoutPhotosModel.getRotation())
                                    .setXY((float) Math.abs(bookLayoutPhotosModel.getCropX() / Constants.COVER_DOWN_SCALE),
                                            (float) Math.abs(bookLayoutPhotosModel.getCropY() / Constants.COVER_DOWN_SCALE))
                                    .setCropXY((float) Math.abs(bookLayoutPhotosModel.getCropWidth() / Constants.COVER_DOWN_SCALE),
                                            (float) Math.abs(bookLayoutPhotosModel.getCropHeight() / Constants.COVER_DOWN_SCALE))
                                    .initialize(context);
                            // Moving the view by the negative crop offset puts the crop's top-left
                            // corner at the box origin; for example, a cropX of 300 moves the
                            // image 300 / COVER_DOWN_SCALE pixels to the left.
                            editedImageView.setX((float) (-bookLayoutPhotosModel.getCropX() / Constants.COVER_DOWN_SCALE));
                            editedImageView.setY((float) (-bookLayoutPhotosModel.getCropY() / Constants.COVER_DOWN_SCALE));

                            frameLayout.addView(editedImageView);
                        }else { //For The Normal Image View
                            ImageView imageView = new ImageView(context);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Unedited local photos load straight from the path in the photo id
                            // and are center-cropped to fill the box.
                            Glide.with(context)
                                    .load(bookLayoutPhotosModel.getPhotoId())
                                    .into(imageView);
                            frameLayout.addView(imageView);
                        }

                    } else {
                        // Placeholder shown for a photo whose file no longer exists.
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                        frameLayout.addView(imageView);
                    }
                }
                // Each photo frame is placed with the scaled box size and margins computed above.
                holder.imgFrame.addView(frameLayout, framePhotoParam);
            }
        }
/* - Add Images Process End - */


        /* - Add text text Process Start - */

        if (textcount != 0) {
            ArrayList<String> textArry = new ArrayList<>();
            ArrayList<BookLayoutTextsModel> bookLayoutTextsModelArrayList = new ArrayList<>();

            layoutModel.getTextBoxes();

            // Text entries are read from the page again; their count, not the layout's text boxes,
            // drives the loop.
            bookLayoutTextsModelArrayList = model.getBookLayoutTextsResource();

            for (int j = 0; j < bookLayoutTextsModelArrayList.size(); j++) {
                BookLayoutTextsModel bookLayoutTextsModel = bookLayoutTextsModelArrayList.get(j);

                ImageView imageView = new ImageView(context);
                // Only width and height come from the text entry. Position comes from the fixed
                // margins below, with gravity BOTTOM anchoring the image to the bottom of the
                // photo frame, so every text entry on a page lands in the same spot.
                FrameLayout.LayoutParams framePhotoParam = new FrameLayout.LayoutParams((int) Math.round(bookLayoutTextsModel.getWidth() / Constants.COVER_DOWN_SCALE), (int) Math.round(bookLayoutTextsModel.getHeight() / Constants.COVER_DOWN_SCALE));
                framePhotoParam.gravity = Gravity.BOTTOM;

                // Fixed offsets, scaled with Math.round. The left margin takes the value in
                // bottomMargin, and the bottom margin takes bottom, which first subtracts
                // Constants.padding_txt.
                int bottomMargin = Math.round(270 / Constants.COVER_DOWN_SCALE);
                int rightMargin = Math.round(120 / Constants.COVER_DOWN_SCALE);
                int bottom = Math.round((120 - Constants.padding_txt) / Constants.COVER_DOWN_SCALE);

                framePhotoParam.leftMargin = bottomMargin;
                framePhotoParam.rightMargin = rightMargin;
                framePhotoParam.bottomMargin = bottom;

                holder.imgFrame.addView(imageView, framePhotoParam);

                // The text is drawn as an image loaded from the entry's photo id.
                Glide.with(context)
                        .load(bookLayoutTextsModel.getPhotoId())
                        .into(imageView);
            }
        }
/* - Add text text Processes End - */

        if(utility.isThisEditPagesUnCheckedPreviusly(photoModelArrayList.get(position)))
        {
            // Outside delete mode, the checkbox shows empty only for pages that
            // isThisEditPagesUnCheckedPreviusly reports; it is hidden for all other pages.
            holder.img_check.setVisibility(View.VISIBLE);
            holder.img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
        }
        else
        {
            holder.img_check.setVisibility(View.GONE);
        }

        // Delete mode overrides the result above: every cell shows a checkbox, selected when
        // isThisEditPagesCheckedPreviusly reports the page and empty otherwise.
        if(isDeletePagesClick)
        {
            if(utility.isThisEditPagesCheckedPreviusly(photoModelArrayList.get(position)))
            {
                holder.img_check.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                holder.img_check.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.img_check.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                holder.img_check.setVisibility(View.VISIBLE);
            }
        }

        return rowView;
    }

    /**
     * Moves a page by removing it and inserting it at the target index; for example, [A,B,C,D]
     * with from 0 and to 2 gives [B,C,A,D]. A target at or past the list size is ignored. The
     * activity's static list is set to this same list object, so later moves show there without
     * another assignment.
     */
    @Override
    public void reOrder(int fromPosition, int toPosition) {
        if (toPosition < photoModelArrayList.size()) {
            BookPageModel pageModel = photoModelArrayList.remove(fromPosition);
            photoModelArrayList.add(toPosition, pageModel);
            EditPagesRearrangeActivity._bookPageModelArrayList=photoModelArrayList;
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the views found once per inflated cell, so recycled cells skip findViewById.
     */
    class Holder {
        public FrameLayout imgFrame, framelayout;
        public TextView nameTv;
        public ImageView img_check,iv_left_quat_rect,iv_right_quat_rect;
        public FrameLayout container;

    }


    /**
     * Turning delete mode off hides the checkbox found in the grid and removes each page from the
     * Singleton's unCheckedPhotoModelList, then clears both that list and
     * checkedRearrangeModelList. Turning it on adds every page to unCheckedPhotoModelList. The
     * final notifyDataSetChanged makes getView redraw the checkboxes from the new flag and lists.
     */
    public void enableDeleteItems(GridView gridView,boolean isTrue){
        if(!isTrue) {
            for (int k = 0; k < photoModelArrayList.size(); k++) {
                ImageView itemView = (ImageView) gridView.findViewById(R.id.img_check);
                itemView.setVisibility(View.GONE);
                Singleton.getInstance(context).unCheckedPhotoModelList.remove(photoModelArrayList.get(k));
                isDeletePagesClick=false;
            }
            Singleton.getInstance(context).checkedRearrangeModelList.clear();
            Singleton.getInstance(context).unCheckedPhotoModelList.clear();
        }
        else{
            for (int k = 0; k < photoModelArrayList.size(); k++) {
                ImageView itemView = (ImageView) gridView.findViewById(R.id.img_check);
                itemView.setVisibility(View.VISIBLE);
                Singleton.getInstance(context).unCheckedPhotoModelList.add(photoModelArrayList.get(k));
                isDeletePagesClick=true;
            }
        }
        notifyDataSetChanged();
    }


    //getting the layout model
    public LayoutModel getLayoutModel( String layout_id){
        // Linear, case-insensitive search that returns the first layout whose id matches, or null
        // when none matches.
        LayoutModel thisModel = null;
        for(LayoutModel layoutModel: layoutModels){
            if(layoutModel.get_id().equalsIgnoreCase(layout_id)){
                thisModel = layoutModel;
                return thisModel;
            }
        }
        return null;
    }

}
