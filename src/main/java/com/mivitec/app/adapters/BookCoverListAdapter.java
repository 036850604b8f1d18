/*
 * Shows a horizontal picker of cover layouts for one book, drawing each candidate as a scaled-down
 * two-sided cover: any box whose x coordinate lies at or past half the page width goes on the
 * front frame, and the rest go on the back frame. The constructor first pairs every layout with a
 * list of photos, in the same order as the layouts. onBindViewHolder then reads that list together
 * with the layout's photo, static and text boxes to build the child views. Swiping flips the cover
 * with FlipCover. A single tap saves the chosen layout and photos for the book's first page, marks
 * the book as user-created and finishes the hosting activity. Text that must be trimmed to fit its
 * box is measured on a worker thread, and the result is posted back to the UI thread.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.media.ExifInterface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.animation.FlipCover;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.BookAlertDialog;
import com.mivitec.app.core.SwipeTouchListener;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.StaticBoxModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter whose items are LayoutModel candidates; it also implements the dialog callback interface
 * so it can be registered as a BookAlertDialog listener.
 */
public class BookCoverListAdapter extends RecyclerView.Adapter<BookCoverListAdapter.ItemRowHolder>
        implements BookAlertDialog.OnAlertDialogItemClick {
    private Activity mContext;
    /**
     * Overwritten on every bind from the layout being bound; widthcover is half the page width and
     * splits the spread into back (left) and front (right).
     */
    private float heightcover, widthcover;
    private ArrayList<LayoutModel> layoutModels;
    private BookStructure mbook;
    /**
     * Scratch file handle reused by every photo check in onBindViewHolder; it carries no state
     * between binds.
     */
    private File photoFile;
    /**
     * Holds the last value computed by getCheckedItemPosition, which stays put when no layout
     * matches.
     */
    private int checkedItemPosition = 0;
    private ArrayList<BookPageModel> mbookPageModels;
    private BookMakerService bookMakerService;
    /**
     * One photo list per layout, built once in the constructor, so idsLists.get(i) always belongs
     * to layoutModels.get(i).
     */
    private final ArrayList<ArrayList<BookLayoutPhotosModel>> idsLists = new ArrayList<>();
    private BookPageModel bookPageModel;
    /**
     * Number of photo entries on the book's first page when the adapter is built; getLayoutPhotos
     * compares each layout's box count against it.
     */
    private int bookcoverPhotoBoxesCount;
    /**
     * Layout id of the first page when the adapter was created; it decides which item shows the
     * selected checkbox.
     */
    private String existinglayoutID;

    /**
     * Requires a book with at least one page, because page 0 is read for the photo count, the
     * layout id and the text entries.
     */
    public BookCoverListAdapter(Activity context, ArrayList<LayoutModel> dataList, BookStructure bookStructur) {
        this.mContext = context;
        this.layoutModels = dataList;
        this.mbook = bookStructur;
        bookcoverPhotoBoxesCount = mbook.getBookPageModels().get(0).getBookLayoutPhotosResource().size();
        mbookPageModels = bookStructur.getBookPageModels();

        // Runs in layout order so each photo list lands at the same index as its layout.
        for (LayoutModel model : layoutModels
        ) {

            ArrayList<BookLayoutPhotosModel> layoutPhotos = getLayoutPhotos(model);
            // Stores a fresh list wrapping the computed photos, so later changes to one layout's
            // list stay out of the lists of other layouts.
            idsLists.add(new ArrayList<BookLayoutPhotosModel>(layoutPhotos));
        }
        bookMakerService = new BookMakerService(mContext);
        // Captured once here; binds compare against this value rather than re-reading the page.
        existinglayoutID=mbook.getBookPageModels().get(0).getLayoutId();
        // The first page is kept so that every bind takes its text entries from the same page,
        // whichever layout is being drawn.
        bookPageModel = mbook.getBookPageModels().get(0);


    }


    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.coverpickeritems, null);
        return new ItemRowHolder(v);
    }


    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {

        ArrayList<BookLayoutPhotosModel> layoutPhotosModels = idsLists.get(i);
        LayoutModel layoutModel = layoutModels.get(i);

        ArrayList<PhotoBoxModel> photoBoxes = layoutModel.getPhotoBoxes();

        // Example: a page 2400 wide and 1200 high gives widthcover 1200, so a box at x 1500 lands
        // on the front at offset 300 before scaling.
        heightcover = layoutModel.getPageHeight();
        widthcover = (layoutModel.getPageWidth() / 2.0f);


        // All sizes and offsets in this item are page units divided by COVER_DOWN_SCALE and
        // truncated to whole pixels by the int cast.
        RelativeLayout.LayoutParams mainLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (1.0f * (heightcover / Constants.COVER_DOWN_SCALE)));
        // -1 is RelativeLayout.TRUE, so the flip container is centred in its parent.
        mainLayout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        itemRowHolder.parentLayout.setLayoutParams(mainLayout);
        itemRowHolder.mainBookFrame.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
        itemRowHolder.mainBookFrame.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);
        itemRowHolder.mainBookFrameBack.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
        itemRowHolder.mainBookFrameBack.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);

        // Recycled holders still contain the views of the layout they last showed, so both faces
        // are emptied before anything is added.
        if (itemRowHolder.mainBookFrame.getChildCount() > 0) {
            itemRowHolder.mainBookFrame.removeAllViews();

        }
        if (itemRowHolder.mainBookFrameBack.getChildCount() > 0) {
            itemRowHolder.mainBookFrameBack.removeAllViews();

        }
        // Params for the checkbox icon, anchoring it to the bottom-right corner of the front face.
        FrameLayout.LayoutParams imgLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imgLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;


        // Bounded by both lists: boxes without a paired photo stay empty, and photos beyond the
        // box count are not drawn.
        for (int m = 0; m < photoBoxes.size() && m < layoutPhotosModels.size(); m++) {


            PhotoBoxModel box = photoBoxes.get(m);
            FrameLayout frameLayout = new FrameLayout(mContext);

            ImageView imageView;


            // Front-face test; a box starting exactly at widthcover counts as front.
            if (box.getxCoordinate() >= widthcover) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        ((int) (box.getWidth() / Constants.COVER_DOWN_SCALE), (int) (box.getHeight() / Constants.COVER_DOWN_SCALE));

                // Shifts x so it is measured from the left edge of the front face rather than from
                // the left edge of the whole spread.
                params.leftMargin = (int) ((box.getxCoordinate() - widthcover) / Constants.COVER_DOWN_SCALE);
                params.topMargin = (int) (box.getyCoordinate() / Constants.COVER_DOWN_SCALE);

                String tag = layoutPhotosModels.get(m).getPhotoId();


                //check that wheather the image is from cloud or local
                BookLayoutPhotosModel clickedLayoutPhotoModel = layoutPhotosModels.get(m);
                // The photo id is also used as a file path for local photos and as a two-part
                // cloud key otherwise, so the database record is what tells the cases apart.
                PhotoModel photo = SQLiteHelper.getInstance(mContext).getPhotoDetail(tag);

                // Enters the local or edited path unless the photo comes from the cloud source and
                // is unedited; that case alone falls to the remote load further down.
                if (!photo.getSource().equals("costco") ||
                        clickedLayoutPhotoModel.isEdited()) {
                    photoFile = new File(tag);
                    // Local or edited image when (file exists and source is not the cloud one) or
                    // (cloud source and edited). For example, a non-cloud photo whose file is gone
                    // matches neither side and gets the deleted placeholder, while an edited cloud
                    // photo matches even if no file exists at its id.
                    if ((photoFile.exists()) && (!photo.getSource().equals("costco"))
                            || ((photo.getSource().equals("costco")) && (clickedLayoutPhotoModel.isEdited()))) {
                        //local or edited image
                        if (!layoutPhotosModels.get(m).isEdited()) {
                            // Unedited local photo: Glide loads the id as a path with disk caching
                            // off, so a changed file on disk is read again.
                            imageView = new ImageView(mContext);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(mContext)
                                    .load(layoutPhotosModels.get(m).getPhotoId())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imageView);
                        } else {
                            // Edited photo: shown in an EditedImageView built from the filtered
                            // image when one exists, otherwise from the original id.
                            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            String photoId = layoutPhotosModels.get(m).getPhotoId();

                            if (layoutPhotosModels.get(m).getFilteredImageUrl() != null) {
                                photoId = layoutPhotosModels.get(m).getFilteredImageUrl();
                                // Rotation starts from the filtered file's EXIF orientation
                                // converted to degrees; if reading EXIF throws, the trace is
                                // printed and orientation keeps whatever value it already held.
                                int orientation = 0;
                                try {
                                    ExifInterface exif = new ExifInterface(layoutPhotosModels.get(m).getFilteredImageUrl());
                                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_UNDEFINED);
                                    orientation = Utility.exifToDegrees(orientation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only a positive stored rotation is added, e.g. EXIF 90 plus
                                // rotation 90 gives 180.
                                if (layoutPhotosModels.get(m).getRotation() > 0) {
                                    orientation += layoutPhotosModels.get(m).getRotation();
                                }
                                imageView = new EditedImageView(mContext, photoId, orientation);
                            } else {

                                // Without a filtered file, EXIF is not read and only the stored
                                // rotation is passed.
                                imageView = new EditedImageView(mContext, photoId, layoutPhotosModels.get(m).getRotation());

                            }
                            Log.e("BookAcitvity left", "" + layoutPhotosModels.get(m).getRotation());

                            imageView.setLayoutParams(imageParams);
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        }
                    } else {
                        //delete image
                        imageView = new ImageView(mContext);
                        // Deleted placeholder shown when the photo record exists but its local
                        // file does not.
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);

                    }
                } else {
                    // Unedited cloud photo: the id is expected as collection id and photo id
                    // joined by Utility.strSeparator.
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String image = "";
                    // String.split treats the separator as a regular expression.
                    String[] split = tag.split(Utility.strSeparator);
                    String collectionGuidId = "";
                    // A URL is requested from the data source at MEDIUM size only when the split
                    // gives exactly two parts; otherwise no URL is requested.
                    if (split.length == 2) {
                        collectionGuidId = split[0];
                        image = split[1];

                        image = Mivitec.dataSource.requestImageUrl(collectionGuidId,
                                image,MivitecCloudPhotoSize.MEDIUM);
                    }
                    // While the request loads the loading drawable is shown, and the cloud
                    // drawable replaces it if the load fails.
                    Glide.with(mContext)
                            .load(image)
                            .placeholder(R.drawable.bg_image_loading)
                            .error(R.drawable.bg_cloud_photo)
                            .dontAnimate()
                            .into(imageView);
                }

                // Each image sits inside its own FrameLayout; the box size and margins are applied
                // to that wrapper, and the image fills it.
                frameLayout.addView(imageView);
                itemRowHolder.mainBookFrame.addView(frameLayout, params);

            } else {


                //back frame
                FrameLayout.LayoutParams paramsback = new FrameLayout.LayoutParams
                        ((int) (box.getWidth() / Constants.COVER_DOWN_SCALE), (int) (box.getHeight() / Constants.COVER_DOWN_SCALE));
                // Back-face branch: the same three cases as the front, but x is used unshifted
                // because the back face starts at the spread's left edge.
                paramsback.leftMargin = (int) (box.getxCoordinate() / Constants.COVER_DOWN_SCALE);
                paramsback.topMargin = (int) (box.getyCoordinate() / Constants.COVER_DOWN_SCALE);
                String tag = layoutPhotosModels.get(m).getPhotoId();


                PhotoModel photo = SQLiteHelper.getInstance(mContext).getPhotoDetail(tag);
                // Same local, edited and deleted decision as the front branch, using the same
                // source and isEdited tests.
                if (!photo.getSource().equals("costco") ||
                        layoutPhotosModels.get(m).isEdited()) {
                    photoFile = new File(tag);
                    if ((photoFile.exists()) && (!photo.getSource().equals("costco"))
                            || ((photo.getSource().equals("costco")) && (layoutPhotosModels.get(m).isEdited()))) {
                        //local or edited image
                        if (!layoutPhotosModels.get(m).isEdited()) {
                            imageView = new ImageView(mContext);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(mContext)
                                    .load(layoutPhotosModels.get(m).getPhotoId())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imageView);
                        } else {
                            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            String photoId = layoutPhotosModels.get(m).getPhotoId();

                            if (layoutPhotosModels.get(m).getFilteredImageUrl() != null) {
                                photoId = layoutPhotosModels.get(m).getFilteredImageUrl();
                                int orientation = 0;
                                try {
                                    ExifInterface exif = new ExifInterface(layoutPhotosModels.get(m).getFilteredImageUrl());
                                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_UNDEFINED);
                                    orientation = Utility.exifToDegrees(orientation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (layoutPhotosModels.get(m).getRotation() > 0) {
                                    orientation += layoutPhotosModels.get(m).getRotation();
                                }
                                imageView = new EditedImageView(mContext, photoId, orientation);
                            } else {

                                imageView = new EditedImageView(mContext, photoId, layoutPhotosModels.get(m).getRotation());
                            }
                            Log.e("BookAcitvity left", "" + layoutPhotosModels.get(m).getRotation());

                            imageView.setLayoutParams(imageParams);
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        //delete image
                        imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                    }
                } else {
                    // Same two-part cloud-key handling as the front, split into collection and
                    // photo ids before the MEDIUM URL is requested.
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String url = "";
                    String[] split = tag.split(Utility.strSeparator);
                    String collectionGuidId = "";
                    String photoGuidId = "";
                    if (split.length == 2) {
                        collectionGuidId = split[0];
                        photoGuidId = split[1];
                        url = Mivitec.dataSource.requestImageUrl(collectionGuidId,
                                photoGuidId,MivitecCloudPhotoSize.MEDIUM);
                    }
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.bg_image_loading)
                            .error(R.drawable.bg_cloud_photo)
                            .dontAnimate()
                            .into(imageView);
                }
                frameLayout.addView(imageView);
                // Added to the back face with the unshifted margins computed above.
                itemRowHolder.mainBookFrameBack.addView(frameLayout, paramsback);


            }
        }


        // Static boxes are layout artwork loaded from app assets and do not depend on the book's
        // photos.
        ArrayList<StaticBoxModel> staticBoxModels = layoutModel.getStaticBoxes();
        for (int m = 0; m < staticBoxModels.size(); m++) {

            StaticBoxModel staticBoxModel = staticBoxModels.get(m);
            if (staticBoxModel.getXcoordinate() >= widthcover) {


                float staticBoxXCoordinate = staticBoxModel.getXcoordinate() - widthcover;

                //front frame
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        (((int) (staticBoxModel.getWidth() / Constants.COVER_DOWN_SCALE)) + 1, (int) (staticBoxModel.getHeight() / Constants.COVER_DOWN_SCALE));
                params.leftMargin = (int) (staticBoxXCoordinate / Constants.COVER_DOWN_SCALE);
                params.topMargin = (int) (staticBoxModel.getYcoordinate() / Constants.COVER_DOWN_SCALE);

                String imagePath;

                // The thumbnail asset is preferred, and the full asset is used only when the
                // thumbnail path is empty.
                if (staticBoxModel.getThumburl().equals(""))
                    imagePath = "file:///android_asset/" + staticBoxModel.getUrl();
                else
                    imagePath = "file:///android_asset/" + staticBoxModel.getThumburl();

                ImageView imageView = new ImageView(mContext);


                // FIT_XY stretches the artwork to exactly the box size without keeping its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(imagePath)
                        .dontAnimate()
                        .into(imageView);

                itemRowHolder.mainBookFrame.addView(imageView, params);
            } else {

                //back frame
                FrameLayout.LayoutParams paramsback = new FrameLayout.LayoutParams
                        ((int) (staticBoxModel.getWidth() / Constants.COVER_DOWN_SCALE), (int) (staticBoxModel.getHeight() / Constants.COVER_DOWN_SCALE));
                paramsback.leftMargin = (int) (staticBoxModel.getXcoordinate() / Constants.COVER_DOWN_SCALE);
                paramsback.topMargin = (int) (staticBoxModel.getYcoordinate() / Constants.COVER_DOWN_SCALE);


                String imagePath;

                if (staticBoxModel.getThumburl().equals(""))
                    imagePath = "file:///android_asset/" + staticBoxModel.getUrl();
                else
                    imagePath = "file:///android_asset/" + staticBoxModel.getThumburl();

                ImageView imageView = new ImageView(mContext);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(imagePath)
                        .dontAnimate()
                        .into(imageView);


                itemRowHolder.mainBookFrameBack.addView(imageView, paramsback);
            }
        }

        // Text entries come from the first page and are matched to text boxes by index, so the
        // page needs at least as many entries as the layout has text boxes.
        ArrayList<BookLayoutTextsModel> bookLayoutTextsModels = bookPageModel.getBookLayoutTextsResource();
        ArrayList<TextBoxModel> textBoxModels = layoutModel.getTextBoxes();
        for (int m = 0; m < textBoxModels.size(); m++) {
            TextBoxModel textBoxModel = textBoxModels.get(m);
            BookLayoutTextsModel textsModel = bookLayoutTextsModels.get(m);
            if (textBoxModel.getXcoordinate() >= widthcover) {


                float textxCoordinate = textBoxModel.getXcoordinate() - widthcover;
                //front frame
                TextView textViewMain = new TextView(mContext);
                // Font size is given in raw pixels and scaled down with the rest of the cover.
                textViewMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textBoxModel.getFontSize() / Constants.COVER_DOWN_SCALE));
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                textViewMain.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                // On the front only text box 0 gets content and the add-title hint; other front
                // text boxes are styled but left empty.
                if (m == 0) {

                    // Non-empty text is trimmed to what fits in the box, asynchronously; null or
                    // empty text clears the view so the hint shows.
                    if (textsModel.getText() != null && !textsModel.getText().isEmpty()) {
                        getMaxTextCanBeShownInGivenTextModel(textBoxModels.get(m), textsModel.getText(), textViewMain);
                    } else {
                        textViewMain.setText("");
                    }
                    textViewMain.setHint(mContext.getResources().getString(R.string.add_title));
                }
                // Font lookup tries the name plus ".TTF", then the trimmed name plus ".ttf", and
                // falls back to index 3. For example, font "Serif " misses "Serif .TTF" and can
                // match "Serif.ttf".
                if (textBoxModel.getFont() != null) {
                    List<String> allFonts = Arrays.asList(CustomFontsLoader.fontPath);
                    int index = allFonts.indexOf(textBoxModel.getFont() + ".TTF");
                    if (index == -1) {
                        index = allFonts.indexOf(textBoxModel.getFont().trim() + ".ttf");
                    }
                    if (index == -1) {
                        index = 3;
                    }
                    CustomFontsLoader.toogleFont(mContext, textViewMain, index);

                } else {
                    CustomFontsLoader.toogleFont(mContext, textViewMain, 3);
                }

                textViewMain.setGravity(Gravity.CENTER);
                // The scaled line height is added as extra spacing in pixels, with the multiplier
                // left at 1.
                float spacing = (textBoxModel.getLineHeight() / Constants.COVER_DOWN_SCALE);
                textViewMain.setLineSpacing(spacing, 1);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        ((int) (textBoxModel.getWidth() / Constants.COVER_DOWN_SCALE), (int) (textBoxModel.getHeight() / Constants.COVER_DOWN_SCALE));

                params.leftMargin = (int) (textxCoordinate / Constants.COVER_DOWN_SCALE);
                params.topMargin = (int) (textBoxModel.getYcoordinate() / Constants.COVER_DOWN_SCALE);

                itemRowHolder.mainBookFrame.addView(textViewMain, params);
            } else {

                //back frame
                TextView textViewback = new TextView(mContext);
                textViewback.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textBoxModel.getFontSize() / Constants.COVER_DOWN_SCALE));
                textViewback.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                // On the back only text box index 2 gets content and the back-text hint.
                if (m == 2) {
                    if (textsModel.getText() != null && !textsModel.getText().isEmpty()) {
                        getMaxTextCanBeShownInGivenTextModel(textBoxModels.get(m), textsModel.getText(), textViewback);
                    }
                    textViewback.setHint(mContext.getResources().getString(R.string.album_back_text_hint));
                }

                if (textBoxModel.getFont() != null) {
                    List<String> allFonts = Arrays.asList(CustomFontsLoader.fontPath);
                    int index = allFonts.indexOf(textBoxModel.getFont() + ".TTF");
                    if (index == -1) {
                        index = allFonts.indexOf(textBoxModel.getFont().trim() + ".ttf");
                    }
                    if (index == -1) {
                        index = 3;
                    }

                    CustomFontsLoader.toogleFont(mContext, textViewback, index);
                } else {
                    CustomFontsLoader.toogleFont(mContext, textViewback, 3);
                }
                textViewback.setGravity(Gravity.CENTER);
                float spacing = (textBoxModel.getLineHeight() / Constants.COVER_DOWN_SCALE);
                textViewback.setLineSpacing(spacing, 1);

                FrameLayout.LayoutParams paramsback = new FrameLayout.LayoutParams
                        ((int) (textBoxModel.getWidth() / Constants.COVER_DOWN_SCALE), (int) (textBoxModel.getHeight() / Constants.COVER_DOWN_SCALE));

                paramsback.leftMargin = (int) (textBoxModel.getXcoordinate() / Constants.COVER_DOWN_SCALE);
                paramsback.topMargin = (int) (textBoxModel.getYcoordinate() / Constants.COVER_DOWN_SCALE);

                itemRowHolder.mainBookFrameBack.addView(textViewback, paramsback);


            }
        }

            // Marks the layout the first page already used when the adapter was built.
            if (existinglayoutID.equals(layoutModel.get_id())) {
                itemRowHolder.check_Btn.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
            } else {
                itemRowHolder.check_Btn.setBackgroundResource(R.drawable.ic_checkbox_24dp);
            }
            // Added after all front content, so the checkbox draws on top in the bottom-right
            // corner.
            itemRowHolder.mainBookFrame.addView(itemRowHolder.check_Btn, imgLayout);


            itemRowHolder.mainBookFrame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            // Swiping either way on the front flips to the back; the label then names the swipe
            // that returns to the front.
            itemRowHolder.mainBookFrame.setOnTouchListener(new SwipeTouchListener(mContext) {
                public void onSwipeRight() {

                    FlipCover flip = new FlipCover(itemRowHolder.mainBookFrame, itemRowHolder.mainBookFrameBack, true);
                    itemRowHolder.parentLayout.startAnimation(flip);
                    itemRowHolder.tv_swipe_indicator_txt.setText(mContext.getResources().getString(R.string.swipe_to_view_front_cover));
                }

                public void onSwipeLeft() {
                    FlipCover flip = new FlipCover(itemRowHolder.mainBookFrame, itemRowHolder.mainBookFrameBack, true);
                    itemRowHolder.parentLayout.startAnimation(flip);
                    itemRowHolder.tv_swipe_indicator_txt.setText(mContext.getResources().getString(R.string.swipe_to_view_front_cover));

                }

                @Override
                public void onSingleTap() {
                    // The save always targets the first page and reuses its existing text entries,
                    // whichever layout was tapped.
                    String pageID = mbook.getBookPageModels().get(0).getId();
                    String bookId = mbook.getId();
                    ArrayList<BookLayoutTextsModel> bookTextModels = mbook.getBookPageModels().get(0).getBookLayoutTextsResource();

                    // i is the bind position captured by this listener; it stays valid because
                    // layoutModels and idsLists are never reordered in this adapter.
                    ArrayList<BookLayoutPhotosModel> layoutPhotosModelArrayList = idsLists.get(i);

                    String layoutID = layoutModels.get(i).get_id();

                    // The layout and its photo list are saved before the book is flagged and the
                    // activity finishes, so the finish always follows the writes.
                    bookMakerService.upDateBookCoverImage(layoutPhotosModelArrayList, pageID, layoutID, bookTextModels);
                    SQLiteHelper.getInstance(mContext).updateAutoCreatedBookAsUserCreated(mbook.getId());
                    mContext.finish();
                }
            });


        // Mirror of the front listener: swiping flips back to the front, and a single tap saves
        // the same layout as tapping the front.
        itemRowHolder.mainBookFrameBack.setOnTouchListener(new SwipeTouchListener(mContext) {
            public void onSwipeRight() {
                FlipCover flip = new FlipCover(itemRowHolder.mainBookFrameBack, itemRowHolder.mainBookFrame, true);
                itemRowHolder.parentLayout.startAnimation(flip);
                itemRowHolder.tv_swipe_indicator_txt.setText(mContext.getResources().getString(R.string.swipe_to_view_back_cover));
            }

            public void onSwipeLeft() {

                FlipCover flip = new FlipCover(itemRowHolder.mainBookFrameBack, itemRowHolder.mainBookFrame, true);
                itemRowHolder.parentLayout.startAnimation(flip);
                itemRowHolder.tv_swipe_indicator_txt.setText(mContext.getResources().getString(R.string.swipe_to_view_back_cover));
            }

            @Override
            public void onSingleTap() {
                String pageID = mbook.getBookPageModels().get(0).getId();
                String bookId = mbook.getId();
                ArrayList<BookLayoutTextsModel> bookTextModels = mbook.getBookPageModels().get(0).getBookLayoutTextsResource();

                ArrayList<BookLayoutPhotosModel> layoutPhotosModelArrayList = idsLists.get(i);

                String layoutID = layoutModels.get(i).get_id();
                bookMakerService.upDateBookCoverImage(layoutPhotosModelArrayList, pageID, layoutID, bookTextModels);
                SQLiteHelper.getInstance(mContext).updateAutoCreatedBookAsUserCreated(mbook.getId());
                mContext.finish();

            }
        });


    }


    @Override
    public int getItemCount() {
        return layoutModels.size();
    }


    /**
     * Returns the first layout whose id matches, ignoring case, or null when none matches.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId)) {
                return layoutModel;
            }
        }
        return null;
    }

    /**
     * Builds the photo list for one layout in two phases. First it pairs the first page's photos
     * with the layout's boxes by index and computes a default crop for each. Then, only if the
     * layout has more boxes than the first page had photos, it fills the remaining boxes with the
     * first photo of each later page.
     */
    private ArrayList<BookLayoutPhotosModel> getLayoutPhotos(LayoutModel layoutModel) {
        //calculate photos that can be shown in the cover layout

        ArrayList<PhotoBoxModel> boxModels = layoutModel.getPhotoBoxes();
        ArrayList<BookLayoutPhotosModel> layoutPhotosModels = new ArrayList<BookLayoutPhotosModel>();
        ArrayList<String> ids = new ArrayList<String>();
        BookPageModel bookPageModel = null;


        bookPageModel = mbookPageModels.get(0);
        String pageId = bookPageModel.getId();
        ArrayList<BookLayoutPhotosModel> photosModelArrayList = bookPageModel.getBookLayoutPhotosResource();

        // Takes the smaller of the two sizes, so photos beyond the box count and boxes beyond the
        // photo count are ignored in this phase.
        int smallerListSize = photosModelArrayList.size() > boxModels.size() ? boxModels.size() : photosModelArrayList.size();
        for (int s = 0; s < smallerListSize; s++) {
            BookLayoutPhotosModel layoutPhotosModel = new BookLayoutPhotosModel();
            PhotoBoxModel boxModel = boxModels.get(s);
            BookLayoutPhotosModel photosModel = photosModelArrayList.get(s);
            // The photo record supplies the original pixel dimensions used for cropping.
            PhotoModel photo = SQLiteHelper.getInstance(mContext).getPhotoDetail(photosModel.getPhotoId());

            ImageAlignModel boxAlign = new ImageAlignModel();
            float h = boxModel.getHeight();
            float w = boxModel.getWidth();
            float x = boxModel.getxCoordinate();
            float y = boxModel.getyCoordinate();
            boxAlign.setHeight(h);
            boxAlign.setWidth(w);
            boxAlign.setX(x);
            boxAlign.setY(y);


            // The photo rectangle is anchored at the origin, so the crop is worked out in the
            // photo's own coordinates.
            ImageAlignModel photoAlign = new ImageAlignModel();
            h = photo.getHeight();
            w = photo.getWidth();
            x = 0;
            y = 0;
            photoAlign.setX(x);
            photoAlign.setY(y);
            photoAlign.setHeight(h);
            photoAlign.setWidth(w);


            // Crop values come from Utility.defaultCrop for this box and photo rectangle; any
            // earlier crop on the source entry is replaced.
            ImageAlignModel cropModel = Utility.defaultCrop(boxAlign, photoAlign);
            BookLayoutPhotosModel bookLayoutPhotos = new BookLayoutPhotosModel();
            bookLayoutPhotos.setCropX(cropModel.getX());
            bookLayoutPhotos.setCropY(cropModel.getY());

            bookLayoutPhotos.setCropHeight(cropModel.getHeight());
            bookLayoutPhotos.setCropWidth(cropModel.getWidth());
            bookLayoutPhotos.setPhotoId(photosModel.getPhotoId());
            // Rotation is reset to 0 rather than copied, while filter, tag, layout id, edit,
            // enhance and filtered-image values are copied from the source entry.
            bookLayoutPhotos.setRotation(0);
            bookLayoutPhotos.setSelectedFilter(photosModel.getSelectedFilter());
            bookLayoutPhotos.setTag(photosModel.getTag());
            bookLayoutPhotos.setBookLayoutId(photosModel.getBookLayoutId());
            bookLayoutPhotos.setEdited(photosModel.isEdited());
            bookLayoutPhotos.setIsEnhanced(photosModel.getIsEnhanced());
            bookLayoutPhotos.setFilteredImageUrl(photosModel.getFilteredImageUrl());
            layoutPhotosModels.add(bookLayoutPhotos);
            ids.add(bookLayoutPhotos.getPhotoId());
        }


        // Index of the last paired photo, or -1 when none were paired, so the first borrowed photo
        // gets tag count + 1.
        int count = layoutPhotosModels.size() - 1;

        int boxesNeedToShow = layoutModel.getNumOfPhotoBoxes();

        // Layouts needing no more boxes than the cover already had photos for use only the paired
        // photos.
        if (boxesNeedToShow <= bookcoverPhotoBoxesCount)
            return layoutPhotosModels;


        // Starts at 1 to skip the cover page. Example with 2 cover photos and 4 boxes: page 1's
        // photo gets tag 2 and is added; an empty page 2 is skipped without using a tag; page 3
        // repeating a cover photo uses tag 3 but is not added; page 4's photo gets tag 4, and the
        // size reaches 4, so the list returns.
        for (int i = 1; i < mbookPageModels.size(); i++) {

            BookPageModel bookModel = mbookPageModels.get(i);


            if (bookModel.getBookLayoutPhotosResource().size() == 0)
                continue;

            // Only the first photo of each later page is considered.
            String photoId = bookModel.getBookLayoutPhotosResource().get(0).getPhotoId();
            BookLayoutPhotosModel photosModel = new BookLayoutPhotosModel();

            //adding photos to the cover
            photosModel.setBookLayoutId(pageId);
            photosModel.setRotation(0);
            photosModel.setPhotoId(photoId);
            photosModel.setTag(++count);
            // ids holds only the photos paired in the first phase, so the check skips photos
            // already on the cover.
            if (!ids.contains(photoId)) {
                //photo not already added in pool
                layoutPhotosModels.add(photosModel);
                // Stops as soon as every box of the layout has a photo.
                if (layoutPhotosModels.size() >= layoutModel.getNumOfPhotoBoxes())
                    return layoutPhotosModels;
            }
        }
        return layoutPhotosModels;
    }

    /**
     * Finds the longest prefix of text that fits the box at full, unscaled size and posts it to
     * textView. The prefix search runs on a new thread, and the result is applied through
     * runOnUiThread.
     */
    private void getMaxTextCanBeShownInGivenTextModel(TextBoxModel textBoxModel, String text, TextView textView) {
        // This try covers only creating and starting the thread; an exception inside run() is not
        // caught here.
        try {


            new Thread(new Runnable() {
                @Override
                public void run() {

                    Boolean shouldBreak = false;
                    // A separate view inflated from the measuring layout is used, so the displayed
                    // textView is not touched off the UI thread.
                    TextView view = (TextView) mContext.getLayoutInflater().inflate(R.layout.text_screenshot, null, false).findViewById(R.id.text);
                    float textBoxWidth = textBoxModel.getWidth();
                    float textBoxHeight = textBoxModel.getHeight();

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) textBoxWidth - 100,
                            (int) textBoxHeight);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textBoxModel.getFontSize()));
                    view.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textBoxModel.getFontSize()));
                    // Same font lookup as in onBindViewHolder, so the measured text uses the
                    // typeface the cover shows.
                    if (textBoxModel.getFont() != null) {
                        List<String> allFonts = Arrays.asList(CustomFontsLoader.fontPath);
                        int index = allFonts.indexOf(textBoxModel.getFont() + ".TTF");
                        if (index == -1) {
                            index = allFonts.indexOf(textBoxModel.getFont().trim() + ".ttf");
                        }
                        if (index == -1) {
                            index = 3;
                        }

                        CustomFontsLoader.toogleFont(mContext, view, index);
                    } else {
                        CustomFontsLoader.toogleFont(mContext, view, 3);
                    }

                    // Each pass measures the first i + 1 characters.
                    for (int i = 0; i < text.length(); i++) {
                        String substring = "";
                        if (i < 1)
                            substring = text.substring(0, 1);
                        else
                            substring = text.substring(0, i + 1);


                        // If it stops fitting in the rectangle, we don't want to show the current letter.
                        view.setText(substring.toString());
                        // Measures at most box width minus 100 wide with unbounded height, so only
                        // the wrapped height decides whether the prefix fits.
                        view.measure(View.MeasureSpec.makeMeasureSpec(textBoxModel.getWidth() - 100, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // The first prefix taller than the box ends the search. For example, if
                        // the 12-character prefix is the first to overflow, 11 characters are
                        // shown; if one character already overflows, the text becomes empty.
                        if (view.getMeasuredHeight() > textBoxModel.getHeight()) {
                            Boolean booleanCanHoldAllText = true;
                            shouldBreak = true;
                            // Copied into a local that never changes, because substring is
                            // reassigned on each pass and so cannot be captured by the inner
                            // class.
                            String ot = substring;
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    textView.setText(ot.substring(0, ot.length() - 1));
                                }
                            });
                            break;
                        }
                    }

                    // No prefix overflowed, so the whole text is shown unchanged.
                    if (!shouldBreak) {
                        Boolean booleanCanHoldAllText = false;
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textView.setText(text);
                            }
                        });
                    }


                }
            }).start();
        } catch (Exception ignored) {

        }
    }

    /**
     * Holds the two cover faces, the flip container and the swipe label from the inflated layout;
     * the checkbox is created in code and re-added to the front face on every bind.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView bookTitle;

        protected FrameLayout mainBookFrame, mainBookFrameBack;
        protected ImageView  check_Btn;
        protected FrameLayout parentLayout;
        protected ImageView newBookImg;
        protected FrameLayout addPlaceHolderFrame;

        /**
         * Label under the cover whose text the swipe handlers change to name the next swipe.
         */
        private TextView tv_swipe_indicator_txt;

        public ItemRowHolder(View view) {
            super(view);
            bookTitle = new TextView(mContext);
            mainBookFrame = (FrameLayout) view.findViewById(R.id.book_frame);
            tv_swipe_indicator_txt=(TextView)view.findViewById(R.id.tv_swipe_cover_text);
            mainBookFrameBack = (FrameLayout) view.findViewById(R.id.book_frameback);
            parentLayout = (FrameLayout) view.findViewById(R.id.fliplayout);
            addPlaceHolderFrame = new FrameLayout(mContext);
            check_Btn = new ImageView(mContext);

            newBookImg = new ImageView(mContext);

            // Starts unselected; onBindViewHolder sets the real state on each bind.
            check_Btn.setBackgroundResource(R.drawable.ic_checkbox_24dp);
        }


    }

    @Override
    public void onPositiveButtonClick(int actionType, String playlistName, int position, Object extra) {

    }

    @Override
    public void onNegativeButtonClick(int actionType) {

    }

    /**
     * Returns the 1-based position of the last layout whose id equals the first page's original
     * layout id; for example, a match at index 2 returns 3. When nothing matches, it returns the
     * previously stored value, which starts at 0.
     */
    public int getCheckedItemPosition() {
        for(int i=0;i<layoutModels.size();i++) {
            if (existinglayoutID.equals(layoutModels.get(i).get_id()))
                checkedItemPosition = i + 1;
        }
        return checkedItemPosition;
    }

}
