package com.mivitec.app.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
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

public class BookActivity extends BaseActivity implements View.OnClickListener,
        AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {


    private BookMakerService bookMakerService;
    private ArrayList<BookStructure> bookStructures;
    private ArrayList<BookPageModel> bookPageModelsList;
    private String bookID;
    private float ratioBook;
    private File isExists;
    private ReplaceCoverModel _replaceCoverModel;
    private View coveroutline;
    /**
     * This is the multiplier applied to box pixel size when decoding cover photos.
     */
    private float coverScale = 2.0f;
    private int width;
    private int height;

    public class NoteViewAdapter extends BaseAdapter {

        // Lays out the back cover on the left half: photo boxes, static boxes and text boxes.
        private void getBackCoverView(View view){
            BookPageModel currentPageObj = bookPageModelsList.get(0);
            FrameLayout leftFrame = (FrameLayout) view.findViewById(R.id.framelayoutleft);
            FrameLayout rightFrame = (FrameLayout) view.findViewById(R.id.framelayoutright);
            // The same view can be passed in again. Earlier children and listeners are removed so
            // a redraw does not stack copies.
            if (leftFrame.getChildCount() > 0)
                leftFrame.removeAllViews();
            leftFrame.setOnClickListener(null);
            if (rightFrame.getChildCount() > 0)
                rightFrame.removeAllViews();
            rightFrame.setOnClickListener(null);
            FrameLayout layout = new FrameLayout(BookActivity.this);

            layout.setBackgroundColor(Color.parseColor("#ffffff"));
            leftFrame.setBackgroundColor(Color.parseColor("#ffffff"));
            rightFrame.setBackgroundColor(Color.parseColor("#ffffff"));
            view.findViewById(R.id.insidespineview).setVisibility(View.GONE);
            BookPageModel currentPageObj1 = bookPageModelsList.get(0);
            ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource = currentPageObj1.getBookLayoutPhotosResource();
            ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResourceRight = currentPageObj1.getBookLayoutPhotosResource();
            ArrayList<BookLayoutTextsModel> bookLayoutTextsResource = currentPageObj1.getBookLayoutTextsResource();
            LayoutModel layoutModel = getLayoutModel(currentPageObj1.getLayoutId());
            ArrayList<PhotoBoxModel> photoBoxes = layoutModel.getPhotoBoxes();
            // Only boxes whose x lies below halfPage belong to the back cover and are drawn in the
            // left frame.
            float halfPage = layoutModel.getPageWidth() / 2;
            float pageHeight = layoutModel.getPageHeight();
            // Page units become pixels as value * ratioBook / PAGE_DOWN_SCALE. For example, a
            // 2000-unit page with ratioBook 0.5 and a scale of 2 gives halfPage 1000 and a 250 px
            // wide frame.
            rightFrame.getLayoutParams().height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            rightFrame.getLayoutParams().width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);

            ViewGroup.LayoutParams playout = coveroutline.getLayoutParams();
            playout.height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            playout.width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(playout);

            layout.setLayoutParams(new FrameLayout.LayoutParams((int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE), (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE)));
            leftFrame.addView(layout);
            // The scale is applied about the view's centre, so it grows by (r-1)*w/2 on each side.
            // Shifting left by that amount keeps the right (spine) edge fixed and pushes all the
            // bleed past the outer edge. For example, with w=250 px and r=1.04 the shift is -5,
            // the left edge lands at -10 and the right edge stays at 250.
            layout.setScaleX(getBleedRatioForGivenDiamenstion(halfPage));
            layout.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));
            layout.setX(-(getBleedRatioForGivenDiamenstion(halfPage) - 1) * ((ratioBook * ((halfPage) / Constants.PAGE_DOWN_SCALE)) / 2));
            for (int i = 0; i < photoBoxes.size(); i++) {
                PhotoBoxModel models = photoBoxes.get(i);
                FrameLayout videologout = new FrameLayout(BookActivity.this);
                float xcoridinate = models.getxCoordinate();
                if (xcoridinate < halfPage) {
                    // Photo resources are read with the same index as the layout's photo boxes, so
                    // both lists must be in the same order and the resource list must be at least
                    // as long.
                    BookLayoutPhotosModel bookLayoutPhotosModels = bookLayoutPhotosResource.get(i);
                    float boxwidth = (models.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE;
                    float boxheight = (models.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE;
                    FrameLayout.LayoutParams lparamsphoto = new FrameLayout.LayoutParams((int) boxwidth, (int) boxheight);
                    lparamsphoto.leftMargin = (int) ((models.getxCoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    lparamsphoto.topMargin = (int) ((models.getyCoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    String photoId = bookLayoutPhotosModels.getPhotoId();
                    PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                    ImageView imgLeft;
                    // An unedited cloud photo is loaded from the medium-size URL. The photo id
                    // must split into exactly an album id and a media id; any other shape leaves
                    // the URL empty.
                    if (photoModel.getSource().equals("costco") && !bookLayoutPhotosModels.isEdited()) {
                        imgLeft = new ImageView(BookActivity.this);
                        imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imgLeft.setAdjustViewBounds(true);
                        imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        final String publishedphotoUrl;
                        String[] split = photoId.split(Utility.strSeparator);
                        if (split.length == 2) {
                            String albumID = split[0];
                            String photoMediaID = split[1];
                            publishedphotoUrl = Mivitec.dataSource.requestImageUrl(albumID, photoMediaID, MivitecCloudPhotoSize.MEDIUM);
                        } else {
                            publishedphotoUrl = "";
                        }
                        // The loading background sits behind the image until Glide fills it.
                        videologout.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));
                        Glide.with(BookActivity.this)
                                .load(publishedphotoUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override((int) (boxwidth * coverScale), (int) (boxheight * coverScale))
                                .error(R.drawable.bg_cloud_photo)
                                .into(imgLeft);
                    } else {
                        isExists = new File(photoId);
                        // A local file is drawn only if it still exists and is not a cloud photo.
                        // A cloud photo is drawn from its edited copy. Anything else gets the
                        // deleted-photo placeholder.
                        if ((isExists.exists() && !photoModel.getSource().equals("costco")) || (photoModel.getSource().equals("costco") && bookLayoutPhotosModels.isEdited())) {
                            if (!bookLayoutPhotosModels.isEdited()) {
                                imgLeft = new ImageView(BookActivity.this);
                                imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                imgLeft.setAdjustViewBounds(true);
                                imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(BookActivity.this)
                                        .load(photoId)
                                        .error(R.drawable.bg_deleted_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override((int) (boxwidth * coverScale), (int) (boxheight * coverScale))
                                        .into(imgLeft);
                            } else {
                                // An edited photo is drawn at its crop size and shifted by -cropX
                                // and -cropY. The enclosing box then shows only the cropped
                                // region.
                                FrameLayout.LayoutParams lparamsCrop = new FrameLayout.LayoutParams(
                                        (int) ((bookLayoutPhotosResource.get(i).getCropWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE),
                                        (int) ((bookLayoutPhotosResource.get(i).getCropHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE)
                                );
                                String url = bookLayoutPhotosResource.get(i).getPhotoId();
                                // The filtered file is used only when it exists and the photo was
                                // enhanced or has a filter. Otherwise the original path is drawn.
                                if (bookLayoutPhotosResource.get(i).getFilteredImageUrl() != null && (bookLayoutPhotosResource.get(i).getIsEnhanced() != 0 || bookLayoutPhotosResource.get(i).getSelectedFilter() != 0) ) {
                                    url = bookLayoutPhotosResource.get(i).getFilteredImageUrl();
                                    // On the filtered path a negative rotation becomes 0. The
                                    // unfiltered path passes the stored rotation through
                                    // unchanged.
                                    int rotation = (bookLayoutPhotosResource.get(i).getRotation() > 0) ? 0 + bookLayoutPhotosResource.get(i).getRotation() : 0;
                                    imgLeft = new EditedImageView(BookActivity.this, url, rotation, photoModel);
                                } else {
                                    imgLeft = new EditedImageView(BookActivity.this, url, bookLayoutPhotosResource.get(i).getRotation(), photoModel);
                                }
                                imgLeft.setLayoutParams(lparamsCrop);
                                imgLeft.setScaleType(ImageView.ScaleType.FIT_XY);

                                ((EditedImageView) imgLeft).of(PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(url)), true, bookLayoutPhotosResource.get(i).getRotation())
                                        .setXY((float) Math.abs((bookLayoutPhotosResource.get(i).getCropX()) * ratioBook / Constants.PAGE_DOWN_SCALE), (float) Math.abs((bookLayoutPhotosResource.get(i).getCropY()) * ratioBook / Constants.PAGE_DOWN_SCALE))
                                        .setCropXY((float) Math.abs((bookLayoutPhotosResource.get(i).getCropWidth()) * ratioBook / Constants.PAGE_DOWN_SCALE), (float) Math.abs((bookLayoutPhotosResource.get(i).getCropHeight()) * ratioBook / Constants.PAGE_DOWN_SCALE))
                                        .initialize(BookActivity.this);
                                imgLeft.setX((float) (-(bookLayoutPhotosResource.get(i).getCropX()) * ratioBook / Constants.PAGE_DOWN_SCALE));
                                imgLeft.setY((float) (-(bookLayoutPhotosResource.get(i).getCropY()) * ratioBook / Constants.PAGE_DOWN_SCALE));

                            }

                        } else {
                            imgLeft = new ImageView(BookActivity.this);
                            imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            imgLeft.setAdjustViewBounds(true);
                            imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(BookActivity.this)
                                    .load(R.drawable.bg_deleted_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgLeft);
                            // The photo is flagged as deleted only once, and then the book is
                            // reloaded. The rest of this loop keeps using the lists read at the
                            // start of the method, so the reloaded data is seen only on the next
                            // call.
                            if (bookLayoutPhotosModels != null && !bookLayoutPhotosModels.isDeleted()) {
                                SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(bookLayoutPhotosModels, true);
                                bookStructures = bookMakerService.getBookData(bookID);
                                bookPageModelsList = bookStructures.get(0).getBookPageModels();
                            }
                        }
                    }
                    // The crop and box geometry are saved with the image. A tap then acts on this
                    // exact box.
                    ReplaceCoverModel replaceModel = new ReplaceCoverModel();
                    replaceModel.setPhotoId(bookLayoutPhotosModels.getPhotoId());
                    replaceModel.setBookLayoutId(currentPageObj.getId());
                    replaceModel.setCropHeight(bookLayoutPhotosModels.getCropHeight());
                    replaceModel.setCropWidth(bookLayoutPhotosModels.getCropWidth());
                    replaceModel.setCropX(bookLayoutPhotosModels.getCropX());
                    replaceModel.setCropY(bookLayoutPhotosModels.getCropY());

                    replaceModel.setPhotoBoxXCoordinate(models.getxCoordinate());
                    replaceModel.setPhotoBoxYCoordinate(models.getyCoordinate());
                    replaceModel.setPhotoBoxHeight(models.getHeight());
                    replaceModel.setPhotoBoxid(models.getId());
                    replaceModel.setPhotoBoxWidth(models.getWidth());

                    imgLeft.setTag(R.id.leftreplacemodel, replaceModel);
                    imgLeft.setTag(R.id.leftImg, bookLayoutPhotosModels.getPhotoId());
                    imgLeft.setTag(R.id.leftImgobj, imgLeft);
                    imgLeft.setTag(R.id.leftphotoboxno, i);
                    videologout.addView(imgLeft);
                    layout.addView(videologout, lparamsphoto);
                    ImageView finalImgLeft = imgLeft;
                    imgLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The model is stored before sheet 3 opens so the sheet works on the
                            // tapped box.
                            _replaceCoverModel = (ReplaceCoverModel) finalImgLeft.getTag(R.id.leftreplacemodel);
                            hideShowBottomSheet(3);
                        }
                    });
                } else {
                    // Any photo box in the right half makes the right frame transparent instead of
                    // white.
                    rightFrame.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            ArrayList<StaticBoxModel> staticBoxes = layoutModel.getStaticBoxes();
            for (int i = 0; i < staticBoxes.size(); i++) {
                final StaticBoxModel sboxm = staticBoxes.get(i);
                float xcoridinate = sboxm.getXcoordinate();
                if (xcoridinate < halfPage) {
                    FrameLayout.LayoutParams lparamssbox = new FrameLayout.LayoutParams((int) ((sboxm.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE), (int) ((sboxm.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE));
                    lparamssbox.leftMargin = (int) ((sboxm.getXcoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    float aFloat = sboxm.getYcoordinate();
                    lparamssbox.topMargin = Math.round((aFloat * ratioBook) / Constants.PAGE_DOWN_SCALE * 100f / 100f);
                    String assetAbsoluteUrl, ThumbName, absUrl, thumbUrl;
                    // An empty thumbnail name falls back to the full asset name. Either name is
                    // loaded from the app's bundled assets.
                    if (sboxm.getThumburl().equals("")) {
                        absUrl = sboxm.getUrl();
                        ThumbName = absUrl;
                        assetAbsoluteUrl = "file:///android_asset/" + absUrl;
                    } else {
                        thumbUrl = sboxm.getThumburl();
                        ThumbName = thumbUrl;
                        assetAbsoluteUrl = "file:///android_asset/" + thumbUrl;
                    }
                    ImageView imgViewSB = new ImageView(BookActivity.this);
                    imgViewSB.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(BookActivity.this).load(assetAbsoluteUrl).into(imgViewSB);
                    // Each asset is copied into files/assetsImage only the first time it is
                    // missing.
                    if (!new File(getFilesDir() + "/assetsImage/" + ThumbName).exists()) {
                        Utility.createAsssetsImage(BookActivity.this, assetAbsoluteUrl, ThumbName);
                    }
                    layout.addView(imgViewSB, lparamssbox);
                }
            }

            ArrayList<TextBoxModel> textBoxes = new ArrayList<>();
            ArrayList<com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel> bookLayoutTextsModels = new ArrayList<BookLayoutTextsModel>();
            textBoxes = layoutModel.getTextBoxes();
            bookLayoutTextsModels = currentPageObj1.getBookLayoutTextsResource();

            // Text boxes are indexed in step with the page's text models, so the layout must
            // define at least as many text boxes as there are texts.
            for (int i = 0; i < bookLayoutTextsModels.size(); i++) {
                com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel textModel = bookLayoutTextsModels.get(i);
                TextBoxModel textBox = textBoxes.get(i);
                final float xcoridinateText = (float) textModel.getX();

                if (xcoridinateText < halfPage) {
                    final TextView textView = new TextView(BookActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ( float) ((textBox.getFontSize() * ratioBook)/ Constants.PAGE_DOWN_SCALE));
                    textView.setTextColor((Color.parseColor(textBox.getFontColor())));
                    textView.setLineSpacing((float) (textBox.getLineHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE, 1f);
                    // Only the text at index 2 gets its stored text and hint. That text is cut to
                    // the amount that fits the box.
                    if (i == 2) {
                        if (textModel.getText() != null && !textModel.getText().isEmpty()) {

                            String textMaxSize = getMaxTextCanBeShownInGivenTextModel(textModel);
                            textView.setText("");
                            textView.setText(textMaxSize);
                        }
                        textView.setHint(BookActivity.this.getResources().getString(R.string.album_back_text_hint_1));
                    }


                    if (textModel.getFontName() != null) {
                        List<String> fonts = Arrays.asList(CustomFontsLoader.fontPath);
                        // The exact name is tried with ".TTF", then the trimmed name with ".ttf".
                        // If neither is listed, font index 3 is used.
                        int fontIndex=fonts.indexOf(textModel.getFontName()+".TTF");
                        if(fontIndex==-1)
                            fontIndex =fonts.indexOf(textModel.getFontName().trim()+".ttf");
                        if(fontIndex==-1)
                            fontIndex=3;
                        CustomFontsLoader.toogleFont(BookActivity.this,  textView,fontIndex);


                    } else {

                        CustomFontsLoader.toogleFont(BookActivity.this,  textView,3);
                    }

                    textView.setGravity(Gravity.CENTER);
                    // The position tag is derived from the page count: with 10 pages it is 6.
                    textView.setTag(R.id.position, (bookPageModelsList.size() / 2) + 1);
                    textView.setTag(R.id.text_id, textBox.get_id());
                    textView.setTag(R.id.tag, i);


                    textView.setOnClickListener(new BookTextOnClickListner());

                    // The unshortened text is kept so the full value is still available after the
                    // view shows a trimmed version.
                    textView.setTag(R.id.KEY_ORIGNAL_TEXT, textModel.getText());

                // Text boxes are placed from the text model's own position and size, not from the
                // layout's box.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ((float) ((textModel.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE)), (int) ((float) ((textModel.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE)));
                params.leftMargin = (int) ((xcoridinateText) * ratioBook / Constants.PAGE_DOWN_SCALE);
                    int y = (int) ((float) ((textModel.getY()) * ratioBook / Constants.PAGE_DOWN_SCALE));
                params.topMargin = y;
                layout.addView(textView, params);
                final ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
                // The listener removes itself on the first layout pass and does no other work.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                }

            }
        }

        
    }
}
