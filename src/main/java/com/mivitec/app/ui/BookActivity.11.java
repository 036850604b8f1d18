package com.mivitec.app.ui;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Utility;
import java.io.File;
import java.util.ArrayList;

/**
 * Book screen that binds each spread of two facing pages from bookPageModelsList, and lets a
 * tapped page's photo be picked for editing or removal.
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {
    private LinearLayout editingView;
    private View coveroutline;
    private int height, width;
    private File isExists;
    private String bookID;
    private BookMakerService bookMakerService;
    /**
     * Pages in book order. A spread reads entries 2n-1 and 2n. The list is replaced with fresh
     * data from bookMakerService whenever a missing photo is flagged as deleted.
     */
    private ArrayList<BookPageModel> bookPageModelsList;
    private ArrayList<BookStructure> bookStructures;
    /**
     * Photo id and page id of the last tapped page photo, recorded just before bottom sheet 4 is
     * shown so that sheet acts on that page.
     */
    private String removePhotoid, removephotoBooklayoutid;

    /**
     * Adapter that builds one spread per row: a left and a right page, each showing its first
     * photo and an optional added text image.
     */
    public class NoteViewAdapter extends BaseAdapter {
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Fills one recycled spread view for spread number divisor. The left page is
         * bookPageModelsList[2*divisor-1] and the right page is [2*divisor]. For example, divisor
         * 1 gives pages 1 and 2, and divisor 3 gives pages 5 and 6. divisor must be at least 1 and
         * 2*divisor must be a valid index, or get() throws IndexOutOfBoundsException. Index 0 is
         * never read here.
         */
        private void getInsidePageView(View view, final int divisor) {

            // The same row view can be handed back for another spread. Old children and listeners
            // are cleared first so photos from the previous spread do not pile up under the new
            // ones.
            final FrameLayout framelayoutleft = (FrameLayout) view.findViewById(R.id.framelayoutleft);
            if (framelayoutleft.getChildCount() > 0) {
                framelayoutleft.removeAllViews();
            }
            framelayoutleft.setOnClickListener(null);
            final FrameLayout framelayoutright = (FrameLayout) view.findViewById(R.id.framelayoutright);
            if (framelayoutright.getChildCount() > 0) {
                framelayoutright.removeAllViews();
            }
            framelayoutright.setOnClickListener(null);
            final FrameLayout frameLayoutContentRight = new FrameLayout(BookActivity.this);
            final FrameLayout frameLayoutContentleft = new FrameLayout(BookActivity.this);
            framelayoutleft.setOnClickListener(new OnBookPageItemClickListner());
            framelayoutright.setOnClickListener(new OnBookPageItemClickListner());
            view.findViewById(R.id.insidespineview).setVisibility(View.VISIBLE);
            // Only the first photo of each page is ever drawn, so these counts are only checked
            // against zero.
            int NoOfLeftImages = bookPageModelsList.get(divisor + divisor - 1).getBookLayoutPhotosResource().size();
            int NoOfLeftTexts;
            int NoOfRightImages = bookPageModelsList.get(divisor + divisor).getBookLayoutPhotosResource().size();
            int NoOfRightTexts;
            NoOfLeftTexts = bookPageModelsList.get(divisor + divisor - 1).getBookLayoutTextsResource().size();
            NoOfRightTexts = bookPageModelsList.get(divisor + divisor).getBookLayoutTextsResource().size();
            BookPageModel leftBookPageModel = bookPageModelsList.get(divisor + divisor - 1);
            BookPageModel rightBookPageModel = bookPageModelsList.get(divisor + divisor);
            String leftLayoutId = leftBookPageModel.getLayoutId();
            String rightLayoutId = rightBookPageModel.getLayoutId();
            LayoutModel leftlayoutModel = getLayoutModel(leftLayoutId);
            LayoutModel rightlayoutModel = getLayoutModel(rightLayoutId);

            // Page, box and crop sizes are in layout units. Each is divided by
            // Constants.PAGE_DOWN_SCALE to get on-screen pixels. With a scale of 4, a 2400 by 3000
            // page becomes 600 by 750 px.
            float leftpageheight = leftlayoutModel.getPageHeight();
            float leftPageWidth = leftlayoutModel.getPageWidth();
            framelayoutleft.getLayoutParams().height = (int) ((leftpageheight / Constants.PAGE_DOWN_SCALE));
            framelayoutleft.getLayoutParams().width = (int) (leftPageWidth / Constants.PAGE_DOWN_SCALE);
            final TypedValue dimens = new TypedValue();
            getResources().getValue(R.dimen.downscalesizeforeditview, dimens, true);
            double factor = dimens.getFloat();
            float referenceScale = dimens.getFloat();
            // The editing area spans two pages side by side. The cast happens before doubling, so
            // rounding is lost twice: 601/4 = 150.25 becomes 150 and then 300.
            editingView.getLayoutParams().width = (int) (leftPageWidth / Constants.PAGE_DOWN_SCALE) * 2;
            // The editing height is further scaled by the downscalesizeforeditview dimension
            // resource, which is read as a float.
            editingView.getLayoutParams().height = (int) ((leftpageheight / Constants.PAGE_DOWN_SCALE) * referenceScale);
            // Color.parseColor throws IllegalArgumentException if the layout's background color
            // string is not a valid color.
            framelayoutleft.setBackgroundColor(Color.parseColor(leftlayoutModel.getBgColor()));
            frameLayoutContentleft.setLayoutParams(new FrameLayout.LayoutParams((int) (leftPageWidth / Constants.PAGE_DOWN_SCALE), (int) (leftpageheight / Constants.PAGE_DOWN_SCALE)));
            frameLayoutContentleft.setBackgroundColor(Color.parseColor(leftlayoutModel.getBgColor()));

            float pageheight_right = leftlayoutModel.getPageHeight();
            float pageWidth_right = leftlayoutModel.getPageWidth();
            framelayoutright.getLayoutParams().height = (int) (pageheight_right / Constants.PAGE_DOWN_SCALE);
            framelayoutright.getLayoutParams().width = (int) (pageWidth_right / Constants.PAGE_DOWN_SCALE);
            framelayoutright.setBackgroundColor(Color.parseColor(rightlayoutModel.getBgColor()));
            final ViewGroup.LayoutParams layoutParams = coveroutline.getLayoutParams();
            layoutParams.height = (int) (pageheight_right / Constants.PAGE_DOWN_SCALE);
            layoutParams.width = (int) (pageWidth_right / Constants.PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(layoutParams);
            frameLayoutContentRight.setLayoutParams(new FrameLayout.LayoutParams((int) (pageWidth_right / Constants.PAGE_DOWN_SCALE), (int) (pageheight_right / Constants.PAGE_DOWN_SCALE)));
            frameLayoutContentRight.setBackgroundColor(Color.parseColor(leftlayoutModel.getBgColor()));
            final FrameLayout frameLayoutLeft = new FrameLayout(BookActivity.this);
            // The photo frame takes the size and offset of photo box 0 of the layout. Every layout
            // used here must have at least one photo box, or get(0) throws.
            final FrameLayout.LayoutParams frameLayoutLayoutParam =
                    new FrameLayout.LayoutParams((int) (leftlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) (leftlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE));
            frameLayoutLayoutParam.leftMargin = (int) (leftlayoutModel.getPhotoBoxes().get(0).getxCoordinate() / Constants.PAGE_DOWN_SCALE);
            frameLayoutLayoutParam.topMargin = (int) (leftlayoutModel.getPhotoBoxes().get(0).getyCoordinate() / Constants.PAGE_DOWN_SCALE);
            // The content frame fills the page and holds both the photo frame and the text image,
            // so both are scaled together by the bleed ratio below.
            framelayoutleft.addView(frameLayoutContentleft);
            // Width and height get separate ratios because getBleedRatioForGivenDiamenstion is
            // given each dimension alone. The scale applies around the view's pivot, which
            // defaults to its center.
            frameLayoutContentleft.setScaleX((float) getBleedRatioForGivenDiamenstion(leftPageWidth));
            frameLayoutContentleft.setScaleY((float) getBleedRatioForGivenDiamenstion(leftpageheight));
            frameLayoutContentleft.addView(frameLayoutLeft, frameLayoutLayoutParam);
            final FrameLayout frameLayoutRight = new FrameLayout(BookActivity.this);
            final FrameLayout.LayoutParams frameLayoutLayoutParamRight =
                    new FrameLayout.LayoutParams((int) (rightlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) (rightlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE));
            frameLayoutLayoutParamRight.leftMargin = (int) (rightlayoutModel.getPhotoBoxes().get(0).getxCoordinate() / Constants.PAGE_DOWN_SCALE);
            frameLayoutLayoutParamRight.topMargin = (int) (rightlayoutModel.getPhotoBoxes().get(0).getyCoordinate() / Constants.PAGE_DOWN_SCALE);
            framelayoutright.addView(frameLayoutContentRight);
            frameLayoutContentRight.setScaleX((float) getBleedRatioForGivenDiamenstion(pageWidth_right));
            frameLayoutContentRight.setScaleY((float) getBleedRatioForGivenDiamenstion(pageheight_right));
            frameLayoutContentRight.addView(frameLayoutRight, frameLayoutLayoutParamRight);
            // Exactly one of imageView or photoEditView ends up holding the left photo, depending
            // on the branch taken. Later code decides which one to attach from that.
            ImageView imageView = null;
            EditedImageView photoEditView = null;
            PhotoModel photoModel = null;
            /*             * left framelayout            */
            if (NoOfLeftImages != 0) {
                final String PhotoId = ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(PhotoId);
                // Unedited photos from this source are loaded by URL rather than from a local
                // file.
                if (photoModel.getSource().equals("costco") && !((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited()) {
                    FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageView = new ImageView(BookActivity.this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(imageLayoutParams);
                    // The photo id must split into exactly two parts around Utility.strSeparator
                    // before an image URL is requested. Any other id leaves urls empty.
                    String[] strings = PhotoId.split(Utility.strSeparator);
                    String urls = "";
                    if (strings.length == 2) {
                        String s1 = strings[0];
                        String s2 = strings[1];
                        urls = Mivitec.dataSource.requestImageUrl(s1, s2, MivitecCloudPhotoSize.MEDIUM);
                    }
                    // The loading background sits on the content frame behind the full-size image
                    // view and shows until Glide fills it in.
                    frameLayoutContentleft.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));

                    // Remote images are cached on disk (DiskCacheStrategy.ALL) so rebinding a
                    // spread does not download them again. A failed load shows bg_cloud_photo.
                    Glide.with(BookActivity.this)
                            .load(urls)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.bg_cloud_photo)
                            .into(imageView);
                } else {
                    isExists = new File(PhotoId);
                    // The file branch is taken for a local photo whose file still exists, or for
                    // any edited photo from the URL source. Everything else is treated as deleted.
                    if (isExists.exists() && !photoModel.getSource().equals("costco")
                            ||
                            (photoModel.getSource().equals("costco") &&
                                    ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited())
                    ) {
                        // Edited photos are drawn by EditedImageView sized to the saved crop
                        // rather than scaled to fill the box.
                        if (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited()) {
                            FrameLayout.LayoutParams editedLayoutParams = new FrameLayout.LayoutParams((int) (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropWidth() / Constants.PAGE_DOWN_SCALE),
                                    (int) (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropHeight() / Constants.PAGE_DOWN_SCALE));
                            FrameLayout.LayoutParams layoutParams1 = editedLayoutParams;
                            FrameLayout.LayoutParams layoutParams2 = editedLayoutParams;
                            String originalPath = ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                            // The filtered image is used only when a filtered URL exists and
                            // either enhancement or a filter is set. Otherwise the photo id path
                            // is used.
                            if (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getFilteredImageUrl() != null && (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getIsEnhanced() != 0 || ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getSelectedFilter() != 0)) {
                                originalPath = ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getFilteredImageUrl();
                                // In the filtered case a zero or negative rotation is passed as 0.
                                // The other case passes the stored rotation unchanged.
                                int rotation = 0;
                                if (((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation() > 0)
                                    rotation += ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation();
                                photoEditView = new EditedImageView(BookActivity.this, originalPath, rotation, photoModel);
                            } else
                                photoEditView = new EditedImageView(BookActivity.this, originalPath, ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation(), photoModel);
                            photoEditView.setLayoutParams(editedLayoutParams);
                            final Uri uri = PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(originalPath));
                            photoEditView
                                    .of(uri, true, ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation()).setXY((float) Math.abs(((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropX() / Constants.PAGE_DOWN_SCALE)
                                    , (float) Math.abs(((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropY() / Constants.PAGE_DOWN_SCALE))
                                    .setCropXY(Math.abs(leftlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                                            Math.abs((leftlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE))).initialize(BookActivity.this);
                            // The crop view is shifted by minus the crop offset so the crop's
                            // top-left corner lands on the photo box origin. With a scale of 4,
                            // cropX 400 moves it 100 px left. The box frame shows only the part
                            // inside it.
                            photoEditView.setX((float) -(((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropX() / Constants.PAGE_DOWN_SCALE));
                            photoEditView.setY((float) -(((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).getCropY() / Constants.PAGE_DOWN_SCALE));
                        } else {
                            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            imageView = new ImageView(BookActivity.this);
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imageLayoutParams);
                            // Local files are read directly, so Glide keeps no disk copy
                            // (DiskCacheStrategy.NONE). If decoding fails, the deleted-photo image
                            // is shown.
                            Glide.with(BookActivity.this)
                                    .load(PhotoId)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.drawable.bg_deleted_photo)
                                    .into(imageView);
                        }
                    } else {
                        // The photo file is gone, so the deleted-photo placeholder is shown
                        // instead.
                        imageView = new ImageView(BookActivity.this);
                        Glide.with(BookActivity.this)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                        // The row is flagged deleted only once, guarded by isDeleted(). The book
                        // is then reloaded so later spreads read the flag. leftBookPageModel and
                        // the listeners below still hold the object loaded before the reload.
                        if (null != leftBookPageModel && null != leftBookPageModel.getBookLayoutPhotosResource().get(0) && !leftBookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                            SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(leftBookPageModel.getBookLayoutPhotosResource().get(0), true);
                            bookStructures = bookMakerService.getBookData(bookID);
                            bookPageModelsList = bookStructures.get(0).getBookPageModels();
                        }

                    }
                }

            } else {
                if (leftBookPageModel.getText_view_model_added_text_page() == null) {
                    addEmptyPageLayout(frameLayoutLeft, "0");
                }
            }
            // A page with no photo and no added text shows the empty-page layout, with "0" marking
            // the left side.
            if (NoOfLeftImages == 0 && leftBookPageModel.getText_view_model_added_text_page() == null) {
                addEmptyPageLayout(frameLayoutLeft, "0");
            } else if ((leftBookPageModel.getBookLayoutPhotosResource().size() > 0 && ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited() && photoModel != null && photoModel.getSource().equals("costco")
                    && photoEditView != null)
                    || ((leftBookPageModel.getBookLayoutPhotosResource().size() > 0 && ((BookLayoutPhotosModel) leftBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited() && photoModel != null && !photoModel.getSource().equals("costco") && isExists.exists()
                            && photoEditView != null))) {
                // The edited view is attached only when it was actually built in the edited branch
                // above. Otherwise the plain image view, if any, is attached.
                frameLayoutLeft.addView(photoEditView);
            } else if (imageView != null) {
                frameLayoutLeft.addView(imageView);
            }
            // The right page follows the same rules as the left page, using its own views and the
            // photo model of the right page.
            ImageView imageViewRight = null;
            EditedImageView photoeditViewRight = null;
            PhotoModel photoModelRight = null;
            /*             * right framelayout            */

            if (NoOfRightImages != 0) {
                final String PhotoId = ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                photoModelRight = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(PhotoId);
                // Unedited photos from this source are loaded by URL rather than from a local
                // file.
                if (photoModelRight.getSource().equals("costco") && !((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited()) {

                    FrameLayout.LayoutParams imageLayoutParamsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageViewRight = new ImageView(BookActivity.this);
                    imageViewRight.setAdjustViewBounds(true);
                    imageViewRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViewRight.setLayoutParams(imageLayoutParamsRight);
                    // The photo id must split into exactly two parts before an image URL is
                    // requested.
                    String[] strings = PhotoId.split(Utility.strSeparator);
                    String urls = "";
                    if (strings.length == 2) {
                        String s1 = strings[0];
                        String s2 = strings[1];
                        urls = Mivitec.dataSource.requestImageUrl(s1, s2, MivitecCloudPhotoSize.MEDIUM);
                    }
                    frameLayoutContentRight.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));

                    Glide.with(BookActivity.this)
                            .load(urls)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.bg_cloud_photo)
                            .into(imageViewRight);
                } else {
                    isExists = new File(PhotoId);
                    if (isExists.exists() && !photoModelRight.getSource().equals("costco")
                            ||
                            (photoModelRight.getSource().equals("costco") &&
                                    ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited())
                    ) {
                        if (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited()) {
                            String originalPath = ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                            if (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getFilteredImageUrl() != null && (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getIsEnhanced() != 0 || ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getSelectedFilter() != 0)) {
                                originalPath = ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getFilteredImageUrl();
                                int rotation = 0;
                                if (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation() > 0)
                                    rotation += ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation();
                                photoeditViewRight = new EditedImageView(BookActivity.this, originalPath, rotation, photoModelRight);
                            } else
                                photoeditViewRight = new EditedImageView(BookActivity.this, originalPath, ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation(), photoModelRight);
                            // The crop view is sized to the saved crop and shifted by minus the
                            // crop offset, as on the left page.
                            photoeditViewRight.setLayoutParams(new FrameLayout.LayoutParams((int) (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropWidth() / Constants.PAGE_DOWN_SCALE), (int) (((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropHeight() / Constants.PAGE_DOWN_SCALE)));
                            final Uri uri = PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(originalPath));
                            photoeditViewRight
                                    .of(uri, true, ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getRotation()).setXY((float) Math.abs((((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropX() / Constants.PAGE_DOWN_SCALE)), (float) Math.abs(((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropY() / Constants.PAGE_DOWN_SCALE))
                                    .setCropXY(Math.abs(rightlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                                            + Math.abs((rightlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE))).initialize(BookActivity.this);
                            photoeditViewRight.setX((float) (-(((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropX() / Constants.PAGE_DOWN_SCALE)));
                            photoeditViewRight.setY((float) (-(((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).getCropY() / Constants.PAGE_DOWN_SCALE)));
                        } else {
                            FrameLayout.LayoutParams imageLayoutParamsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            imageViewRight = new ImageView(BookActivity.this);
                            imageViewRight.setAdjustViewBounds(true);
                            imageViewRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageViewRight.setLayoutParams(imageLayoutParamsRight);
                            Glide.with(BookActivity.this)
                                    .load(PhotoId)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.drawable.bg_deleted_photo)
                                    .into(imageViewRight);
                        }
                    } else {

                        imageViewRight = new ImageView(BookActivity.this);
                        Glide.with(BookActivity.this)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageViewRight);
                        // The right page row is flagged deleted only once, and the book is then
                        // reloaded.
                        if (null != rightBookPageModel && null != rightBookPageModel.getBookLayoutPhotosResource().get(0) && !rightBookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                            SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(rightBookPageModel.getBookLayoutPhotosResource().get(0), true);
                            bookStructures = bookMakerService.getBookData(bookID);
                            bookPageModelsList = bookStructures.get(0).getBookPageModels();
                        }
                    }
                }

            }
            // "1" marks the right side for the empty-page layout.
            if (NoOfRightImages == 0 && rightBookPageModel.getText_view_model_added_text_page() == null) {
                addEmptyPageLayout(frameLayoutRight, "1");
            } else if ((rightBookPageModel.getBookLayoutPhotosResource().size() > 0 && ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited() && photoeditViewRight != null
                    && photoModelRight.getSource().equals("costco"))
                    || (rightBookPageModel.getBookLayoutPhotosResource().size() > 0 && ((BookLayoutPhotosModel) rightBookPageModel.getBookLayoutPhotosResource().get(0)).isEdited() && photoeditViewRight != null && !photoModelRight.getSource().equals("costco")
                            && isExists.exists())) {
                frameLayoutRight.addView(photoeditViewRight);
            } else if (imageViewRight != null) {

                frameLayoutRight.addView(imageViewRight);
            }

            /* addtext */
            if (leftBookPageModel.getText_view_model_added_text_page() != null) {

                // The added text is drawn from an image loaded from the text model's photo id, not
                // as live text. Without a non-empty id nothing is drawn.
                BookLayoutTextsModel leftBookLayoutTextModel = leftBookPageModel.getText_view_model_added_text_page();
                if (leftBookLayoutTextModel.getPhotoId() != null && !leftBookLayoutTextModel.getPhotoId().isEmpty()) {
                    ImageView photoView = new ImageView(BookActivity.this);
                    final FrameLayout.LayoutParams frameLayoutLayoutParamText = new FrameLayout.LayoutParams((int) Math.round((double) leftBookLayoutTextModel.getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) Math.round((double) leftBookLayoutTextModel.getHeight() / Constants.PAGE_DOWN_SCALE));
                    // The text image is pinned to the bottom of the page. The margins of 270, 120
                    // and 120 are in layout units and are scaled like the page sizes.
                    frameLayoutLayoutParamText.gravity = Gravity.BOTTOM;
                    int leftmargin = Math.round(270 / Constants.PAGE_DOWN_SCALE);
                    int rightmargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    int bootommargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    frameLayoutLayoutParamText.leftMargin = (int) (leftmargin);
                    frameLayoutLayoutParamText.rightMargin = (int) (rightmargin);
                    frameLayoutLayoutParamText.bottomMargin = (int) (bootommargin);
                    // The text image is added to the content frame rather than the photo frame, so
                    // its position is relative to the whole page and not clipped to the photo box.
                    frameLayoutContentleft.addView(photoView, frameLayoutLayoutParamText);
                    Glide.with(BookActivity.this)
                            .load(leftBookLayoutTextModel.getPhotoId())
                            .into(photoView);
                }
            }
            if (rightBookPageModel.getText_view_model_added_text_page() != null) {

                BookLayoutTextsModel rightBookLayoutTextModel = rightBookPageModel.getText_view_model_added_text_page();
                if (rightBookLayoutTextModel.getPhotoId() != null && !rightBookLayoutTextModel.getPhotoId().isEmpty()) {
                    ImageView photoView = new ImageView(BookActivity.this);
                    final FrameLayout.LayoutParams frameLayoutLayoutParamText = new FrameLayout.LayoutParams((int) Math.round((double) rightBookLayoutTextModel.getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) Math.round((double) rightBookLayoutTextModel.getHeight() / Constants.PAGE_DOWN_SCALE));
                    frameLayoutLayoutParamText.gravity = Gravity.BOTTOM;
                    int leftmargin = Math.round(270 / Constants.PAGE_DOWN_SCALE);
                    int rightmargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    int bootommargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    frameLayoutLayoutParamText.leftMargin = (int) (leftmargin);
                    frameLayoutLayoutParamText.rightMargin = (int) (rightmargin);
                    frameLayoutLayoutParamText.bottomMargin = (int) (bootommargin);
                    // The right-page text image is placed inside the right content frame, using
                    // the same bottom anchoring and margins as the left page.
                    frameLayoutContentRight.addView(photoView, frameLayoutLayoutParamText);
                    Glide.with(BookActivity.this)
                            .load(rightBookLayoutTextModel.getPhotoId())
                            .into(photoView);
                }
            }
            /*             * adding event listener ,to manage edit functionality            */
            final BookPageModel pageModel = rightBookPageModel;
            if (imageViewRight != null)
                imageViewRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag marks the side, "1" for right and "0" for left. It is set before
                        // seteditingView receives the view.
                        view.setTag("1");
                        // The removal targets are recorded and sheet 4 is shown only when
                        // seteditingView returns true and the page has a photo with an id.
                        if (seteditingView(view) && pageModel.getBookLayoutPhotosResource().size() > 0 && pageModel.getBookLayoutPhotosResource().get(0).getPhotoId() != null)
                        {
                            removePhotoid = pageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel.getId();
                            hideShowBottomSheet(4);
                        }
                        // The add-text button label follows the tapped page: edit if it already
                        // has added text, otherwise add.
                        if(pageModel.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                            {
                                ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                            }
                    }
                });
            if (photoeditViewRight != null)
                photoeditViewRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The edited right photo is handled the same way as the plain image, with
                        // tag "1".
                        view.setTag("1");
                        if (seteditingView(view) && pageModel.getBookLayoutPhotosResource().get(0).getPhotoId() != null)
                        {
                            removePhotoid = pageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModel.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }

                    }
                });
            final BookPageModel pageModel1 = leftBookPageModel;
            if (photoEditView != null)
                photoEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The edited left photo is tagged "0" so the left page is the one taken up
                        // for editing.
                        view.setTag("0");
                        if (seteditingView(view) && pageModel1.getBookLayoutPhotosResource().get(0).getPhotoId()!=null )
                        {
                            removePhotoid = pageModel1.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel1.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModel1.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    }
                });
            final BookPageModel pageModelleft = leftBookPageModel;
            if (imageView != null)
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The plain left photo is tagged "0". The size check keeps a page without
                        // photos from reaching get(0).
                        view.setTag("0");
                        if (seteditingView(view) && pageModelleft.getBookLayoutPhotosResource().size() > 0 && pageModelleft.getBookLayoutPhotosResource().get(0).getPhotoId() != null) {
                            removePhotoid = pageModelleft.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModelleft.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModelleft.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    }
                });
        }
    }

}
