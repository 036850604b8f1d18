package com.mivitec.app.ui;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.ReplaceCoverModel;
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

import static com.mivitec.app.constants.Constants.PAGE_DOWN_SCALE;

/**
 * Screen showing a book. This part lays out the front cover, drawing every layout element whose x
 * falls on the right half of the cover spread into the right frame.
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {


    private BookMakerService bookMakerService;
    private int width, height;

    private ArrayList<BookStructure> bookStructures;
    private String bookID;
    private ArrayList<BookPageModel> bookPageModelsList;
    private View coveroutline;
    private float ratioBook;
    private FrameLayout rightFramelayout;
    /**
     * Glide decodes cover photos at this multiple of their on-screen box size, so a 150x100 px box
     * is requested at 300x200.
     */
    private float coverScale = 2f;
    private ReplaceCoverModel _replaceCoverModel;
    /**
     * Reassigned for each local photo checked while drawing, so it holds only the last one
     * checked.
     */
    private File isExists;

    /**
     * List adapter for the book pages. The method below fills a reused row view with the front
     * cover.
     */
    public class NoteViewAdapter extends BaseAdapter {

        /**
         * Renders page 0, the cover, into the right frame and leaves the left frame empty. Every
         * layout value goes through ratioBook / PAGE_DOWN_SCALE to become pixels: with ratioBook 2
         * and PAGE_DOWN_SCALE 4, a 600-unit half width becomes 300 px. Photo boxes and text boxes
         * are matched to their resources by list index, so both lists must share order and the
         * list read by index must be long enough.
         */
        private void getFrontCoverView(final View convertView) {
            BookPageModel bookPageModel = bookPageModelsList.get(0);
            final FrameLayout leftFrame = (FrameLayout) convertView
                    .findViewById(R.id.framelayoutleft);
            rightFramelayout = (FrameLayout) convertView
                    .findViewById(R.id.framelayoutright);
            final View insideSpineView = convertView
                    .findViewById(R.id.insidespineview);
            // The row view is recycled, so old children and listeners must be removed before
            // drawing, or covers would stack and earlier clicks would still fire.
            if (leftFrame.getChildCount() > 0)
                leftFrame.removeAllViews();
            leftFrame.setOnClickListener(null);
            if (rightFramelayout.getChildCount() > 0)
                rightFramelayout.removeAllViews();
            rightFramelayout.setOnClickListener(null);
            final FrameLayout pageholder = new FrameLayout(BookActivity.this);
            insideSpineView.setVisibility(View.GONE);
            BookPageModel bookPageModel1 = bookPageModelsList.get(0);
            List<BookLayoutPhotosModel> pagePhotos = bookPageModel1
                    .getBookLayoutPhotosResource();
            final ArrayList<BookLayoutPhotosModel> bookLayoutPhotosModels = bookPageModel1
                    .getBookLayoutPhotosResource();
            final ArrayList<BookLayoutTextsModel> bookLayoutTextsModels = bookPageModel1
                    .getBookLayoutTextsResource();
            final LayoutModel layoutModel = getLayoutModel(bookPageModel1
                    .getLayoutId());
            final ArrayList<PhotoBoxModel> photoBoxModelss = layoutModel
                    .getPhotoBoxes();
            float pageHeight = layoutModel.getPageHeight();
            float pageWidth = layoutModel.getPageWidth();
            // The layout spans the whole cover spread and only its right half is shown. Anything
            // with x at or past this half width belongs to that half.
            pageWidth /= 2;
            rightFramelayout.getLayoutParams().height = (int) (ratioBook
                    * pageHeight / PAGE_DOWN_SCALE);
            rightFramelayout.getLayoutParams().width = (int) (ratioBook
                    * pageWidth / PAGE_DOWN_SCALE);
            // Color.parseColor throws IllegalArgumentException on a malformed or null color
            // string.
            rightFramelayout
                    .setBackgroundColor(Color.parseColor(layoutModel.getBgColor()));
            leftFrame.getLayoutParams().height = (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().width = (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE);

            // The outline gets the same pixel size as the right page.
            ViewGroup.LayoutParams params = coveroutline.getLayoutParams();
            params.height = (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE);
            params.width = (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(params);

            FrameLayout.LayoutParams pageholderparams = new FrameLayout.LayoutParams(
                    (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE),
                    (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE));
            pageholder.setLayoutParams(pageholderparams);
            rightFramelayout.addView(pageholder);
            // Scaling grows the page for bleed around its centre. Shifting x by half the extra
            // width keeps the left (spine) edge in place: a 300 px width with ratio 1.05 grows 15
            // px and moves 7.5 px right. Height gets no such shift, so it grows evenly up and
            // down.
            pageholder.setScaleX(getBleedRatioForGivenDiamenstion(pageWidth));
            pageholder.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));
            pageholder.setX((getBleedRatioForGivenDiamenstion(pageWidth) - 1) * (ratioBook * pageWidth / PAGE_DOWN_SCALE) / 2f);
            for (int photoIndex = 0; photoIndex < photoBoxModelss.size(); photoIndex++) {

                PhotoBoxModel photoBoxModels = photoBoxModelss.get(photoIndex);
                final FrameLayout pageholderImage = new FrameLayout(BookActivity.this);
                float xCord = photoBoxModels.getxCoordinate();
                // Boxes left of the half width are not drawn. For the others, x is rebased onto
                // the right page before scaling.
                if (xCord >= pageWidth) {
                    xCord = xCord - pageWidth;
                    // The photo for a box is taken at the same index as the box.
                    BookLayoutPhotosModel bookLayoutPhotosModel = pagePhotos
                            .get(photoIndex);
                    float width = (float) (photoBoxModels.getWidth());
                    float height = (float) (photoBoxModels.getHeight());

                    width = width * ratioBook / PAGE_DOWN_SCALE;
                    height = height * ratioBook / PAGE_DOWN_SCALE;

                    FrameLayout.LayoutParams photoBoxLayParams = new FrameLayout.LayoutParams(
                            (int) (width), (int) (height));

                    float xValue = xCord * ratioBook / PAGE_DOWN_SCALE;

                    float yValue = photoBoxModels.getyCoordinate() * ratioBook / PAGE_DOWN_SCALE;

                    photoBoxLayParams.leftMargin = (int) xValue;
                    photoBoxLayParams.topMargin = (int) yValue;

                    String orignalPhotoid = bookLayoutPhotosModel.getPhotoId();
                    final PhotoModel photoModel = SQLiteHelper.getInstance(
                            BookActivity.this).getPhotoDetail(orignalPhotoid);

                    // Unedited cloud-source photos are fetched by URL. Everything else is either a
                    // local file or an edited copy.
                    if (photoModel.getSource().equals("costco")
                            && !bookLayoutPhotosModels.get(photoIndex)
                            .isEdited()) {


                        String photoId = (bookLayoutPhotosModel.getPhotoId());

                        ImageView imgLeft = new ImageView(BookActivity.this);
                        imgLeft.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        imgLeft.setAdjustViewBounds(true);
                        imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        String urlThumbnail = "";
                        // Cloud ids hold a label and an image name joined by the separator. Any
                        // other shape leaves the URL empty.
                        String[] parts = photoId.split(Utility.strSeparator);

                        if (parts.length == 2) {
                            String costcoLabel = parts[0];
                            String costcoImage = parts[1];
                            urlThumbnail = Mivitec.dataSource.requestImageUrl(costcoLabel, costcoImage, MivitecCloudPhotoSize.MEDIUM);
                        }

                        {
                            // This placeholder stays behind the image until Glide fills the view.
                            pageholderImage.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));
                            Glide.with(BookActivity.this)
                                    .load(urlThumbnail)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override((int) (width * coverScale), (int) (height * coverScale))
                                    .error(R.drawable.bg_cloud_photo)
                                    .into(imgLeft);
                        }

                        pageholderImage.addView(imgLeft);

                        // Each image carries its box position, size and id in layout units, not
                        // pixels, so the replace sheet can address the box in the book data. The
                        // same tags are set in every branch below.
                        ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                        photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                        photoReplace.setBookLayoutId(bookPageModel.getId());
                        photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                        photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                        photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                        photoReplace.setPhotoBoxid(photoBoxModels.getId());
                        photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                        imgLeft.setTag(R.id.rightreplacemodel, photoReplace);
                        imgLeft.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                        imgLeft.setTag(R.id.rightImgobj, imgLeft);
                        imgLeft.setTag(R.id.rightphotoboxno, photoIndex);
                        imgLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores which box was tapped before opening the sheet in mode 3.
                                _replaceCoverModel = (ReplaceCoverModel) imgLeft.getTag(R.id.rightreplacemodel);
                                hideShowBottomSheet(3);
                            }
                        });

                    } else {

                        isExists = new File(bookLayoutPhotosModel.getPhotoId());
                        // && binds tighter than ||, so this reads (local file exists and not
                        // cloud) or (cloud and edited). Unedited cloud photos never reach here, so
                        // any cloud photo here is an edited one.
                        if (isExists.exists()
                                && !photoModel.getSource().equals("costco")
                                || (photoModel.getSource().equals("costco") && bookLayoutPhotosModels
                                .get(photoIndex).isEdited())) {

                            // Unedited local photos are shown centre-cropped. Edited ones are
                            // rebuilt from their stored crop.
                            if (!bookLayoutPhotosModels.get(
                                    photoIndex).isEdited()) {
                                ImageView imgRight = new ImageView(BookActivity.this);
                                imgRight.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));

                                imgRight.setAdjustViewBounds(true);
                                imgRight.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                // Local files skip Glide's disk cache, so a disk-cached copy never
                                // stands in for the file at that path.
                                Glide.with(BookActivity.this)
                                        .load((bookLayoutPhotosModel.getPhotoId()))
                                        .error(R.drawable.bg_deleted_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override((int) (width * coverScale), (int) (height * coverScale))
                                        .into(imgRight);
                                pageholderImage.addView(imgRight);

                                ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                                photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                                photoReplace.setBookLayoutId(bookPageModel.getId());
                                photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                                photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                                photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                                photoReplace.setPhotoBoxid(photoBoxModels.getId());
                                photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                                imgRight.setTag(R.id.rightreplacemodel, photoReplace);
                                imgRight.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                                imgRight.setTag(R.id.rightImgobj, imgRight);
                                imgRight.setTag(R.id.rightphotoboxno, photoIndex);
                                imgRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        _replaceCoverModel = (ReplaceCoverModel) imgRight.getTag(R.id.rightreplacemodel);
                                        hideShowBottomSheet(3);
                                    }
                                });
                            } else {
                                // The edited view is sized to the crop rectangle. The box frame
                                // shows only the part that lies inside it.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        (int) (bookLayoutPhotosModel.getCropWidth()
                                                * ratioBook / PAGE_DOWN_SCALE),
                                        (int) (bookLayoutPhotosModel.getCropHeight()
                                                * ratioBook / PAGE_DOWN_SCALE));

                                View v;
                                String path = bookLayoutPhotosModel.getPhotoId();

                                // Filtered or enhanced edits draw the filtered file, and the angle
                                // stays 0 unless the stored rotation is positive. Otherwise the
                                // original path keeps the raw rotation, negative values included.
                                if (bookLayoutPhotosModel.getFilteredImageUrl() != null
                                        && (bookLayoutPhotosModel.getIsEnhanced() != 0
                                        || bookLayoutPhotosModel.getSelectedFilter() != 0)) {
                                    path = bookLayoutPhotosModel.getFilteredImageUrl();
                                    int angle = 0;
                                    if (bookLayoutPhotosModel.getRotation() > 0) {
                                        angle = angle + bookLayoutPhotosModel.getRotation();
                                    }
                                    v = new EditedImageView(BookActivity.this, path,
                                            angle, photoModel);
                                } else {
                                    v = new EditedImageView(BookActivity.this, path,
                                            bookLayoutPhotosModel.getRotation(), photoModel);
                                }

                                v.setLayoutParams(layoutParams);
                                ((EditedImageView) v)
                                        .of(PhotoEditingActivity.getImageContentUri(BookActivity.this,
                                                new File(path)), true, bookLayoutPhotosModel.getRotation())
                                        .setXY(
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropX()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE),
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropY()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE)

                                        )
                                        .setCropXY(
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropWidth()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE),
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropHeight()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE)

                                        ).initialize(BookActivity.this);


                                // Negative offsets shift the image so the crop origin lines up
                                // with the box's top-left corner.
                                v.setX((float) (-bookLayoutPhotosModel
                                        .getCropX()
                                        * ratioBook / PAGE_DOWN_SCALE));
                                v.setY((float) (-bookLayoutPhotosModel
                                        .getCropY()
                                        * ratioBook / PAGE_DOWN_SCALE));
                                pageholderImage.addView(v);


                                ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                                photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                                photoReplace.setBookLayoutId(bookPageModel.getId());
                                photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                                photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                                photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                                photoReplace.setPhotoBoxid(photoBoxModels.getId());
                                photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());

                                v.setTag(R.id.rightreplacemodel, photoReplace);
                                v.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                                v.setTag(R.id.rightImgobj, v);
                                v.setTag(R.id.rightphotoboxno, photoIndex);

                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        _replaceCoverModel = (ReplaceCoverModel) v.getTag(R.id.rightreplacemodel);
                                        hideShowBottomSheet(3);
                                    }
                                });

                            }
                        } else {


                            // The file is gone, so a deleted-photo placeholder is shown. The box
                            // stays tappable so the photo can be replaced.
                            ImageView imgRight = new ImageView(BookActivity.this);
                            imgRight.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            imgRight.setAdjustViewBounds(true);
                            imgRight.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            Glide.with(BookActivity.this).load(R.drawable.bg_deleted_photo).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgRight);
                            pageholderImage.addView(imgRight);
                            if (bookLayoutPhotosModel != null) {

                                // The isDeleted check writes the flag only once, not on every
                                // redraw. After the write, the book is reloaded into the fields.
                                // The page and list locals above still hold the earlier objects
                                // for the rest of this pass.
                                if (!bookLayoutPhotosModel.isDeleted()) {

                                    SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(bookLayoutPhotosModel, true);
                                    bookStructures = bookMakerService.getBookData(bookID);
                                    bookPageModelsList = (ArrayList<BookPageModel>) bookStructures
                                            .get(0).getBookPageModels();
                                }
                            }

                            ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                            photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                            photoReplace.setBookLayoutId(bookPageModel.getId());
                            photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                            photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                            photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                            photoReplace.setPhotoBoxid(photoBoxModels.getId());
                            photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                            imgRight.setTag(R.id.rightreplacemodel, photoReplace);
                            imgRight.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                            imgRight.setTag(R.id.rightImgobj, imgRight);
                            imgRight.setTag(R.id.rightphotoboxno, photoIndex);
                            imgRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    _replaceCoverModel = (ReplaceCoverModel) imgRight.getTag(R.id.rightreplacemodel);
                                    hideShowBottomSheet(3);
                                }
                            });
                        }
                    }


                    pageholder.addView(pageholderImage, photoBoxLayParams);

                } else {
                    leftFrame.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            ArrayList<StaticBoxModel> allStaticBoxPositionsList = layoutModel
                    .getStaticBoxes();

            for (int staticBoxIndex = 0; staticBoxIndex < allStaticBoxPositionsList
                    .size(); staticBoxIndex++) {

                StaticBoxModel staticBoxModels = allStaticBoxPositionsList
                        .get(staticBoxIndex);
                float staticXcord = staticBoxModels.getXcoordinate();
                String path;
                // Static boxes follow the same half-page rule and rebasing as photo boxes.
                if (staticXcord >= pageWidth) {

                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            (int) (staticBoxModels.getWidth() * ratioBook
                                    / PAGE_DOWN_SCALE),
                            (int) (staticBoxModels.getHeight() * ratioBook
                                    / PAGE_DOWN_SCALE));

                    float xaxisVal = (staticXcord - pageWidth) * ratioBook / PAGE_DOWN_SCALE;
                    float yaxysVal = staticBoxModels.getYcoordinate() * ratioBook / PAGE_DOWN_SCALE;

                    params1.leftMargin = (int) xaxisVal;
                    params1.topMargin = Math.round(yaxysVal * 100 / 100);
                    String pathStatic;
                    // An empty thumbnail name falls back to the full asset. Both are loaded from
                    // the app's assets folder.
                    if (staticBoxModels.getThumburl().equals("")) {
                        path = "file:///android_asset/" + staticBoxModels.getUrl();
                        pathStatic = staticBoxModels.getUrl();
                    } else {

                        path = "file:///android_asset/" + staticBoxModels.getThumburl();
                        pathStatic = staticBoxModels.getThumburl();
                    }
                    ImageView imageView1 = new ImageView(BookActivity.this);
                    imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(BookActivity.this).load(path).into(imageView1);
                    // Each static asset image is also copied under files/assetsImage, but only
                    // when no copy exists yet.
                    File imgFile = new File(getFilesDir() + "/assetsImage/" + pathStatic);
                    if (!imgFile.exists()) {
                        Utility.createAsssetsImage(BookActivity.this, path, pathStatic);
                    }
                    pageholder.addView(imageView1, params1);

                }


            }


            final ArrayList<TextBoxModel> textBoxModels = layoutModel.getTextBoxes();
            final ArrayList<BookLayoutTextsModel> bookLayoutTextsModelArrayList = bookPageModel
                    .getBookLayoutTextsResource();
            // Loops over the page's texts and reads the text box at the same index, so there must
            // be at least as many text boxes as texts. The x position comes from the text entry
            // and the y position from the text box.
            for (int textIndex = 0; textIndex < bookLayoutTextsModelArrayList
                    .size(); textIndex++) {
                final BookLayoutTextsModel bookLayoutTextsModel = bookLayoutTextsModelArrayList.get(textIndex);
                final TextBoxModel textBoxModel = textBoxModels.get(textIndex);
                float xcord = (float) bookLayoutTextsModel.getX();
                float innerXcoord = (float) xcord;
                if (xcord >= pageWidth) {

                    innerXcoord = innerXcoord - pageWidth;
                    TextView tv = new TextView(BookActivity.this);

                    float fontSize = textBoxModel.getFontSize();
                    // Font size is set in raw pixels after the same layout scaling, so it follows
                    // the page size and ignores the system font scale.
                    fontSize = fontSize * ratioBook / PAGE_DOWN_SCALE;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    // The tags carry the box id, the index and the stored text for the click
                    // handler.
                    tv.setTag(R.id.position, 0);
                    tv.setTag(R.id.text_id, textBoxModel.get_id());
                    tv.setTag(R.id.tag, textIndex);
                    tv.setTag(R.id.KEY_ORIGNAL_TEXT, bookLayoutTextsModel.getText());
                    tv.setOnClickListener(new BookTextOnClickListner());
                    tv.setTextColor(Color.parseColor(textBoxModel
                            .getFontColor()));
                    tv.setHintTextColor(Color.parseColor(textBoxModel
                            .getFontColor()));
                    tv.setLineSpacing(textBoxModel.getLineHeight() * ratioBook
                            / PAGE_DOWN_SCALE, 1.0f);
                    // Only the first text is treated as the title. Because the empty-string check
                    // below clears the text again, the placeholder title survives only when the
                    // text is null and no photo id is set. An empty string shows just the hint.
                    if (textIndex == 0) {
                        if (bookLayoutTextsModel.getText() == null || bookLayoutTextsModel.getText().isEmpty()) {
                            if (bookLayoutTextsModel.getPhotoId() == null) {
                                tv.setText(getResources().getString(R.string.your_title_here));
                            }
                        } else {
                            // The shown text comes from getMaxTextCanBeShownInGivenTextModel. The
                            // stored text stays in the KEY_ORIGNAL_TEXT tag.
                            String getMaxTxtText = getMaxTextCanBeShownInGivenTextModel(bookLayoutTextsModel);
                            tv.setText("");
                            tv.setText(getMaxTxtText);
                        }
                        if (bookLayoutTextsModel.getText() != null && bookLayoutTextsModel.getText().isEmpty()) {
                            tv.setText("");
                        }
                        tv.setHint(getResources().getString(R.string.add_title));

                    }
                    if (bookLayoutTextsModel.getFontName() != null) {
                        // Font names are matched case-sensitively: first the untrimmed name with
                        // ".TTF", then the trimmed name with ".ttf". A missing or unmatched name
                        // uses font index 3.
                        List fonts = Arrays
                                .asList(CustomFontsLoader.fontPath);
                        int fontPosition = fonts.indexOf(bookLayoutTextsModel.getFontName() + ".TTF");
                        if (fontPosition == -1) {
                            fontPosition = fonts.indexOf(bookLayoutTextsModel.getFontName().trim() + ".ttf");
                        }
                        if (fontPosition == -1) {
                            fontPosition = 3;
                        }
                        CustomFontsLoader.toogleFont(BookActivity.this, tv, fontPosition);
                    } else {
                        CustomFontsLoader.toogleFont(BookActivity.this, tv, 3);
                    }

                    tv.setGravity(Gravity.CENTER);
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            (int) (textBoxModel.getWidth() * ratioBook
                                    / PAGE_DOWN_SCALE),
                            (int) (textBoxModel.getHeight() * ratioBook
                                    / PAGE_DOWN_SCALE));
                    float yaxysVal = (float) (textBoxModel.getYcoordinate()
                            * ratioBook / PAGE_DOWN_SCALE);
                    float xaxisVal = (float) (innerXcoord
                            * ratioBook / PAGE_DOWN_SCALE);
                    params1.topMargin = (int) yaxysVal;
                    params1.leftMargin = (int) xaxisVal;
                    pageholder.addView(tv, params1);

                }

            }


        }

    }
}
