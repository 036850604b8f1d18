/*
 * Builds the order description of a photo book and passes it to the add-to-cart data source, while
 * a blocking progress dialog is shown. processDataToOutputJson is the entry point: it stores the
 * book, derives the spine width from the page count and renders the cover title into a spine PNG
 * through ViewTOScreenshot. The save result comes back to onSaveResult, which stores the image
 * path and only then calls createOutputJson. That method turns page 0 into a cover layout widened
 * by the spine and every later page into a square page layout, scaling layout units to print
 * units. bookStructure, spineWidth and spinePhotoPath are shared fields that must be set in that
 * order before createOutputJson reads them, and every failure path ends in dismissWithError.
 */
package com.mivitec.app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.outputJson.CGRect;
import com.mivitec.app.models.outputJson.MivitecBook;
import com.mivitec.app.models.outputJson.MivitecBookLayout;
import com.mivitec.app.models.outputJson.MivitecBookLayoutPhoto;
import com.mivitec.app.models.outputJson.MivitecBookLayoutPhotoData;
import com.mivitec.app.models.outputJson.MivitecBookLayoutStatic;
import com.mivitec.app.models.outputJson.MivitecBookLayoutText;
import com.mivitec.app.models.outputJson.MivitecBookLayoutTextAttributes;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.StaticBoxModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the screenshot save listener so that the spine image result returns to this same
 * instance, which still holds the book and spine width set before rendering.
 */
public class OutputJson implements ViewTOScreenshot.OnSaveResultListener {

    /**
     * Set by processDataToOutputJson and read later by createOutputJson, so the JSON can only be
     * built after processing has started.
     */
    private BookStructure bookStructure;
    /**
     * Parsed on the first getLayoutModel call and then reused for every later lookup on this
     * instance.
     */
    private ArrayList<LayoutModel> allLayoutModels = null;
    /**
     * Print units per layout unit for inner pages, recomputed for each page; a layout page height
     * of 600 gives 2475 / 600 = 4.125, so a box at x 100 lands at 412.5.
     */
    public float scaleRatioPage;
    /**
     * Print units per layout unit for the cover, based on coverPrintHeight; a layout height of 600
     * gives 2437.5 / 600 = 4.0625.
     */
    public float scaleRatioCover;
    /**
     * Inner pages are printed square, so one ratio taken from the height also scales widths and x
     * values.
     */
    public float pagePrintWidth = 2475;// 2475x2475
    public float pagePrintHeight = 2475;
    /**
     * Cover width before the spine is added, equal to two faces of 2437.5 side by side.
     */
    public float coverPrintWidth = 4875;// 4875*2437.5
    public float coverPrintHeight = 2437.5f;
    /**
     * Derived from the page count in processDataToOutputJson; used both for the rendered spine
     * image and to widen the cover layout.
     */
    public float spineWidth;
    /**
     * Path of the saved spine PNG, filled in by onSaveResult before createOutputJson places it on
     * the cover.
     */
    public String spinePhotoPath;
    private Activity mContext;
    private ProgressDialog materialDialog;
    private File isExists;

    /**
     * The dialog is created once here and reused, so repeated runs on one instance show and
     * dismiss the same dialog.
     */
    public OutputJson(Activity mContext) {
        this.mContext = mContext;
        this.materialDialog = new ProgressDialog(mContext);
        this.materialDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        // Not cancelable, so it stays up until the add-to-cart callback or a failure dismisses it.
        this.materialDialog.setCancelable(false);
    }

    /**
     * Finds a layout by id with a case-insensitive linear scan, parsing all layouts on first use;
     * returns null when no id matches, and both callers dereference the result directly.
     */
    public LayoutModel getLayoutModel(String id) {

        if (allLayoutModels == null) {
            allLayoutModels = new LayoutModelParser(mContext).parseLayoutModel();
        }
        for (LayoutModel model : allLayoutModels) {
            if (model.get_id().equalsIgnoreCase(id))
                return model;
        }
        return null;
    }

    /**
     * Assembles the book from the stored bookStructure and spinePhotoPath and submits it; it
     * assumes the book id is numeric, since Integer.parseInt throws otherwise, and that the cover
     * has at least one text, which becomes the title.
     */
    public void createOutputJson() {
        MivitecBook mivitecBook = new MivitecBook();
        mivitecBook.setBookId(Integer.parseInt(bookStructure.getId()));
        ArrayList<BookPageModel> bookPageModels = bookStructure.getBookPageModels();
        // Index 0 is the cover page; getPageJsonobject starts at index 1 for the same reason.
        BookPageModel bookPageModel = bookPageModels.get(0);
        ArrayList<BookLayoutTextsModel> bookLayoutTextsResource = bookPageModel.getBookLayoutTextsResource();
        mivitecBook.setTitle(bookLayoutTextsResource.get(0).getText());
        // Every book is submitted with this one fixed SKU, whatever the page count.
        mivitecBook.setSku("SCBook_8by8_Matte_Gloss");
        MivitecBookLayout mivitecBookLayout = getCoverJsonobject(bookStructure);
        mivitecBook.setCover(mivitecBookLayout);
        ArrayList<MivitecBookLayout> mivitecBookLayouts = getPageJsonobject(bookStructure);
        mivitecBook.setPages(mivitecBookLayouts);
        // The callback posts to the UI thread so the dialog and toast are touched there whatever
        // thread addToCart reports from.
        MivitecCallBack mivitecCallBack = new MivitecCallBack() {
            @Override
            public void asyncCallback(final Object status) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }

                        // A status of 0 means failure and shows the toast; any other value only
                        // closes the dialog. The cast expects an Integer status.
                        if ((int) status == 0) {
                            Toast.makeText(mContext, "Unable to add item to cart", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Results delivered through this two-argument overload are ignored.
            @Override
            public void asyncCallback(Object status, Object message) {

            }
        };
        // With no data source set, nothing is sent and the dialog is closed with the failure toast.
        if (Mivitec.dataSource != null)
            Mivitec.dataSource.addToCart(mContext, mivitecBook, mivitecCallBack);
        else
            dismissWithError();
    }

    /**
     * Posts to the UI thread, so it can be called from the screenshot callback or a catch block on
     * any thread; it closes the dialog only if it is showing and always shows the failure toast.
     */
    private void dismissWithError() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                Toast.makeText(mContext, "Unable to add item to cart", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps a font name to its index in CustomFontsLoader.fontPath by trying the upper-case ".TTF"
     * file name first, then ".ttf"; a name "Foo" matches "Foo.TTF" or "Foo.ttf". A null name or no
     * match falls back to index 3.
     */
    private void applySpineFont(TextView textView, String fontName) {
        int index = 3;
        if (fontName != null) {
            List<String> fontPaths = Arrays.asList(CustomFontsLoader.fontPath);
            index = fontPaths.indexOf(fontName + ".TTF");
            if (index == -1) {
                index = fontPaths.indexOf(fontName + ".ttf");
            }
            if (index == -1) {
                index = 3;
            }
        }
        CustomFontsLoader.toogleFont(mContext, textView, index);
    }


    /**
     * Builds one layout per inner page: photos at z 1, static art at z 2 and texts at z 3, each
     * scaled by that page's scaleRatioPage.
     */
    private ArrayList<MivitecBookLayout> getPageJsonobject(BookStructure bookStructure) {
        ArrayList<MivitecBookLayout> list = new ArrayList<>();
        ArrayList<BookPageModel> bookPageModels = bookStructure.getBookPageModels();
        // Starts at 1 so the cover page, already handled by getCoverJsonobject, is skipped; a book
        // with only a cover yields an empty list.
        for (int i = 1; i < bookPageModels.size(); i++) {
            MivitecBookLayout mivitecBookLayout = new MivitecBookLayout();
            BookPageModel bookPageModel = bookPageModels.get(i);
            ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource = bookPageModel.getBookLayoutPhotosResource();
            ArrayList<BookLayoutTextsModel> bookLayoutTextsResource = bookPageModel.getBookLayoutTextsResource();
            LayoutModel layoutModel = getLayoutModel(bookPageModel.getLayoutId());
            ArrayList<PhotoBoxModel> photoBoxes = layoutModel.getPhotoBoxes();
            layoutModel.getTextBoxes();
            ArrayList<StaticBoxModel> staticBoxes = layoutModel.getStaticBoxes();
            // Recomputed per page because each page can use a different layout with its own page
            // height.
            scaleRatioPage = pagePrintHeight / layoutModel.getPageHeight();
            mivitecBookLayout.width = pagePrintWidth;
            mivitecBookLayout.height = pagePrintHeight;
            mivitecBookLayout.bgColor = layoutModel.getBgColor();
            mivitecBookLayout.layoutNumber = layoutModel.getLayoutNumber();
            ArrayList<MivitecBookLayoutPhoto> photoArrayList = new ArrayList<>();
            // Photo j is placed in photo box j, so the layout must have at least as many photo
            // boxes as the page has photos, or get(j) throws.
            if (bookLayoutPhotosResource.size() > 0) {
                for (int j = 0; j < bookLayoutPhotosResource.size(); j++) {
                    MivitecBookLayoutPhoto mivitecBookLayoutPhoto = new MivitecBookLayoutPhoto();
                    PhotoBoxModel photoBoxModel = photoBoxes.get(j);
                    BookLayoutPhotosModel bookLayoutPhotosModel = bookLayoutPhotosResource.get(j);
                    // Source, size and ids of the photo come from the local database by photo id;
                    // the branches below dereference the result without a null check.
                    PhotoModel photoDetail = SQLiteHelper.getInstance(mContext).getPhotoDetail(bookLayoutPhotosModel.getPhotoId());
                    float rotation = bookLayoutPhotosModel.getRotation();
                    // A full turn is sent as 0 so the same orientation is not written two ways.
                    if (rotation == 360) {
                        rotation = 0;
                    }
                    mivitecBookLayoutPhoto.setRotation(rotation);

                    CGRect container = new CGRect();

                    // The container is in print units: box values from the layout are multiplied
                    // by the page scale ratio.
                    container.width = photoBoxModel.getWidth() * scaleRatioPage;
                    container.height = photoBoxModel.getHeight() * scaleRatioPage;
                    container.x = photoBoxModel.getxCoordinate() * scaleRatioPage;
                    container.y = photoBoxModel.getyCoordinate() * scaleRatioPage;

                    CGRect crop = new CGRect();
                    // A photo the user edited keeps its stored crop; otherwise a default crop is
                    // computed from the unscaled box in layout units and the full image placed at
                    // origin 0,0.
                    if (bookLayoutPhotosModel.isEdited()) {
                        crop.width = bookLayoutPhotosModel.getCropWidthoutPutJson();
                        crop.height = bookLayoutPhotosModel.getCropHeightoutPutJson();
                        crop.x = bookLayoutPhotosModel.getCropXoutPutJson();
                        crop.y = bookLayoutPhotosModel.getCropYoutPutJson();
                    } else {
                        ImageAlignModel container1 = new ImageAlignModel();
                        float height = photoBoxModel.getHeight();
                        float width = photoBoxModel.getWidth();
                        float x = photoBoxModel.getxCoordinate();
                        float y = photoBoxModel.getyCoordinate();
                        container1.setHeight(height);
                        container1.setWidth(width);
                        container1.setX(x);
                        container1.setY(y);

                        ImageAlignModel image = new ImageAlignModel();
                        float imageHeight = photoDetail.getHeight();
                        float imageWidth = photoDetail.getWidth();
                        image.setHeight(imageHeight);
                        image.setWidth(imageWidth);
                        image.setX(0);
                        image.setY(0);
                        ImageAlignModel outPutAlignedImageModel = Utility.defaultCropOutputJson(container1, image);

                        crop.width = outPutAlignedImageModel.getWidth();
                        crop.height = outPutAlignedImageModel.getHeight();
                        crop.x = outPutAlignedImageModel.getX();
                        crop.y = outPutAlignedImageModel.getY();
                    }


                    String id;
                    String source;
                    // Enhanced or filtered photos are sent as the filtered image with source
                    // "mivitec". Otherwise the id and source depend on whether the photo came from
                    // the camera, whose source must be non-null for the comparison.
                    if (bookLayoutPhotosModel.getIsEnhanced() == 1 || bookLayoutPhotosModel.getSelectedFilter() != 0) {
                        id = bookLayoutPhotosModel.getFilteredImageUrl();
                        source = "mivitec";
                    } else {
                        if (photoDetail.getSource().equalsIgnoreCase("camera")) {
                            id = photoDetail.getExternalPhotoId();
                            source = "camera";
                        } else {
                            id = photoDetail.getCostcoPhotoId();
                            source = photoDetail.getCostosourceid();
                        }
                    }
                    // Width and height are the original photo's pixel size from the database, not
                    // the container size.
                    MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData = new MivitecBookLayoutPhotoData();
                    mivitecBookLayoutPhotoData.setPhotoId(id);
                    mivitecBookLayoutPhotoData.setPhotoSource(source);
                    mivitecBookLayoutPhotoData.setWidth(photoDetail.getWidth());
                    mivitecBookLayoutPhotoData.setHeight(photoDetail.getHeight());

                    mivitecBookLayoutPhoto.setContainer(container);
                    mivitecBookLayoutPhoto.setCrop(crop);
                    mivitecBookLayoutPhoto.setPhotoData(mivitecBookLayoutPhotoData);
                    mivitecBookLayoutPhoto.setzIndex(1);

                    photoArrayList.add(mivitecBookLayoutPhoto);

                }
            }
            // Set even when empty, so every page carries a photos list.
            mivitecBookLayout.setPhotos(photoArrayList);

            ArrayList<MivitecBookLayoutText> mivitecBookLayoutTextArrayList = new ArrayList<>();
            // Page texts are positioned by their own stored rectangle rather than by a layout text
            // box.
            if (bookLayoutTextsResource.size() > 0) {
                for (int k = 0; k < bookLayoutTextsResource.size(); k++) {
                    BookLayoutTextsModel bookLayoutTextsModel = bookLayoutTextsResource.get(k);
                    PhotoModel photoModel = new PhotoModel();
                    String text = bookLayoutTextsModel.getText();
                    String photoId=null;
                    // Only non-empty text carries a photo id; for empty or null text the id stays
                    // null and width and height stay at PhotoModel defaults.
                    if (text != null && !text.equalsIgnoreCase("")) {
                        photoId = bookLayoutTextsModel.getPhotoId();
                        // Decoding with inJustDecodeBounds reads only the image size from the file
                        // without loading its pixels.
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inJustDecodeBounds = true; // Just get image size
                        BitmapFactory.decodeFile(photoId, bitmapOptions);
                        // Sizes are copied only when both are nonzero, otherwise the PhotoModel
                        // defaults are sent.
                        if (bitmapOptions.outWidth != 0 && bitmapOptions.outHeight != 0) {
                            photoModel.setWidth(bitmapOptions.outWidth);
                            photoModel.setHeight(bitmapOptions.outHeight);
                        }
                    }

                    MivitecBookLayoutText mivitecBookLayoutText = new MivitecBookLayoutText();
                    CGRect container = new CGRect();
                    container.height = bookLayoutTextsModel.getHeight() * scaleRatioPage;
                    container.width = bookLayoutTextsModel.getWidth() * scaleRatioPage;
                    container.x = bookLayoutTextsModel.getX() * scaleRatioPage;
                    container.y = bookLayoutTextsModel.getY() * scaleRatioPage;
                    mivitecBookLayoutText.setContainer(container);

                    MivitecBookLayoutTextAttributes attributes = new MivitecBookLayoutTextAttributes();
                    // On inner pages the font comes from the stored text model; the cover instead
                    // takes all text attributes from the layout's text boxes.
                    attributes.setFontName(bookLayoutTextsModel.getFontName());
                    attributes.setFontColor(bookLayoutTextsModel.getFontColor());
                    attributes.setFontSize(bookLayoutTextsModel.getFontSize());
                    mivitecBookLayoutText.setAttributes(attributes);

                    MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData = new MivitecBookLayoutPhotoData();
                    mivitecBookLayoutPhotoData.setPhotoId(photoId);
                    mivitecBookLayoutPhotoData.setHeight(photoModel.getHeight());
                    mivitecBookLayoutPhotoData.setWidth(photoModel.getWidth());
                    mivitecBookLayoutPhotoData.setPhotoSource("mivitec");
                    mivitecBookLayoutText.setPhotoData(mivitecBookLayoutPhotoData);

                    mivitecBookLayoutText.setText(bookLayoutTextsModel.getText());
                    mivitecBookLayoutText.setzIndex(3);


                    mivitecBookLayoutTextArrayList.add(mivitecBookLayoutText);
                }
            }
            mivitecBookLayout.setTexts(mivitecBookLayoutTextArrayList);

            ArrayList<MivitecBookLayoutStatic> mivitecBookLayoutStaticArrayList = new ArrayList<>();
            // Statics are emitted only when the layout reports a positive count and the list
            // exists; the loop then walks the actual list size, not the reported count.
            if (layoutModel.getNumOfStaticBoxes() > 0 && staticBoxes != null) {

                for (int l = 0; l < staticBoxes.size(); l++) {
                    StaticBoxModel staticBoxModel = staticBoxes.get(l);
                    float x = staticBoxModel.getXcoordinate();
                    float y = staticBoxModel.getYcoordinate();
                    float width = staticBoxModel.getWidth();
                    float height = staticBoxModel.getHeight();
                    String assetSrtingId = staticBoxModel.getUrl();
                    MivitecBookLayoutStatic mivitecBookLayoutStatic = new MivitecBookLayoutStatic();
                    CGRect container = new CGRect();

                    container.width = width * scaleRatioPage;
                    container.height = height * scaleRatioPage;
                    container.x = x * scaleRatioPage;
                    container.y = y * scaleRatioPage;
                    mivitecBookLayoutStatic.setContainer(container);

                    MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData = new MivitecBookLayoutPhotoData();
                    // Inner pages refer to the bundled asset URL directly, whereas the cover
                    // copies the asset into app storage and sends that path.
                    mivitecBookLayoutPhotoData.setPhotoId("file:///android_asset/" + assetSrtingId);
                    // Photo data size stays in layout units while the container is scaled to print
                    // units.
                    mivitecBookLayoutPhotoData.setWidth(width);
                    mivitecBookLayoutPhotoData.setHeight(height);
                    mivitecBookLayoutPhotoData.setPhotoSource("mivitec");
                    mivitecBookLayoutStatic.setPhotoData(mivitecBookLayoutPhotoData);

                    mivitecBookLayoutStatic.setzIndex(2);

                    mivitecBookLayoutStaticArrayList.add(mivitecBookLayoutStatic);
                }
            }
            mivitecBookLayout.setStatics(mivitecBookLayoutStaticArrayList);

            list.add(mivitecBookLayout);
        }
        return list;
    }


    /**
     * Builds the cover from page 0: the two faces of coverPrintWidth with the spine inserted
     * between them, every element moved down by 18.75 and elements on the right half moved right
     * by spineWidth.
     */
    private MivitecBookLayout getCoverJsonobject(BookStructure bookStructure) {
        ArrayList<BookPageModel> bookPageModels = bookStructure.getBookPageModels();
        BookPageModel bookPageModel = bookPageModels.get(0);
        ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource = bookPageModel.getBookLayoutPhotosResource();
        ArrayList<BookLayoutTextsModel> bookLayoutTextsResource = bookPageModel.getBookLayoutTextsResource();
        LayoutModel layoutModel = getLayoutModel(bookPageModels.get(0).getLayoutId());
        ArrayList<PhotoBoxModel> photoBoxes = layoutModel.getPhotoBoxes();
        ArrayList<TextBoxModel> textBoxes = layoutModel.getTextBoxes();
        ArrayList<StaticBoxModel> staticBoxes = layoutModel.getStaticBoxes();

        // 4875 / 2 - 50 = 2387.5; any element whose scaled x is at least this value is treated as
        // on the right half, so an element starting up to 50 units left of the middle is also
        // shifted.
        float spineXOrigin = (coverPrintWidth / 2) - 50;
        // The cover uses the same layout-to-print scaling as pages but from its own height, for
        // example 2437.5 / 600 = 4.0625.
        scaleRatioCover = coverPrintHeight / layoutModel.getPageHeight();

        MivitecBookLayout mivitecBookLayout = new MivitecBookLayout();
        // Widened by the spine, for example 100 page entries give a spine of about 89.2, so the
        // width is about 4964.2.
        mivitecBookLayout.width = coverPrintWidth + spineWidth;
        // The extra 37.5 is twice the 18.75 downward offset given to every element, leaving that
        // gap above and below the content.
        mivitecBookLayout.height = coverPrintHeight + 37.5f;
        mivitecBookLayout.bgColor = layoutModel.getBgColor();
        mivitecBookLayout.layoutNumber = layoutModel.getLayoutNumber();

        ArrayList<MivitecBookLayoutPhoto> mivitecBookLayoutPhotoArrayList = new ArrayList<>();
        // As on pages, photo i goes into photo box i, so the cover layout must have a box for
        // every cover photo.
        for (int i = 0; i < bookLayoutPhotosResource.size(); i++) {


            MivitecBookLayoutPhoto mivitecBookLayoutPhoto = new MivitecBookLayoutPhoto();
            PhotoBoxModel photoBoxModel = photoBoxes.get(i);
            BookLayoutPhotosModel bookLayoutPhotosModel = bookLayoutPhotosResource.get(i);
            PhotoModel photoDetail = SQLiteHelper.getInstance(mContext).getPhotoDetail(bookLayoutPhotosModel.getPhotoId());
            float rotation = bookLayoutPhotosModel.getRotation();
            if (rotation == 360) {
                rotation = 0;
            }
            mivitecBookLayoutPhoto.setRotation(rotation);

            CGRect container = new CGRect();

            container.width = photoBoxModel.getWidth() * scaleRatioCover;
            container.height = photoBoxModel.getHeight() * scaleRatioCover;
            container.x = photoBoxModel.getxCoordinate() * scaleRatioCover;
            // Shifted down by 18.75 to sit inside the extra height added to the cover.
            container.y = photoBoxModel.getyCoordinate() * scaleRatioCover + 18.75f;

            // boxes on the back half are shifted right by the spine width
            if (container.x >= spineXOrigin) {
                container.x += spineWidth;
            }

            CGRect crop = new CGRect();
            // Unlike inner pages, an edited crop is used only when its width and height are both
            // nonzero; otherwise the default crop is computed.
            if (bookLayoutPhotosModel.isEdited() && bookLayoutPhotosModel.getCropWidthoutPutJson() != 0 && bookLayoutPhotosModel.getCropHeightoutPutJson() != 0) {
                crop.width = bookLayoutPhotosModel.getCropWidthoutPutJson();
                crop.height = bookLayoutPhotosModel.getCropHeightoutPutJson();
                crop.x = bookLayoutPhotosModel.getCropXoutPutJson();
                crop.y = bookLayoutPhotosModel.getCropYoutPutJson();
            } else {
                ImageAlignModel container1 = new ImageAlignModel();
                float height = photoBoxModel.getHeight();
                float width = photoBoxModel.getWidth();
                float x = photoBoxModel.getxCoordinate();
                float y = photoBoxModel.getyCoordinate();
                container1.setHeight(height);
                container1.setWidth(width);
                container1.setX(x);
                container1.setY(y);

                ImageAlignModel image = new ImageAlignModel();
                float imageHeight = photoDetail.getHeight();
                float imageWidth = photoDetail.getWidth();
                image.setHeight(imageHeight);
                image.setWidth(imageWidth);
                image.setX(0);
                image.setY(0);
                ImageAlignModel outPutAlignedImageModel = Utility.defaultCropOutputJson(container1, image);

                crop.width = outPutAlignedImageModel.getWidth();
                crop.height = outPutAlignedImageModel.getHeight();
                crop.x = outPutAlignedImageModel.getX();
                crop.y = outPutAlignedImageModel.getY();
            }


            String id;
            String source;
            if (bookLayoutPhotosModel.getIsEnhanced() == 1 || bookLayoutPhotosModel.getSelectedFilter() != 0) {
                id = bookLayoutPhotosModel.getFilteredImageUrl();
                source = "mivitec";
            } else {
                if (photoDetail.getSource().equalsIgnoreCase("camera")) {
                    id = photoDetail.getExternalPhotoId();
                    source = "camera";
                } else {
                    id = photoDetail.getCostcoPhotoId();
                    source = photoDetail.getCostosourceid();
                }
            }
            MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData = new MivitecBookLayoutPhotoData();
            mivitecBookLayoutPhotoData.setPhotoId(id);
            mivitecBookLayoutPhotoData.setPhotoSource(source);
            mivitecBookLayoutPhotoData.setWidth(photoDetail.getWidth());
            mivitecBookLayoutPhotoData.setHeight(photoDetail.getHeight());

            mivitecBookLayoutPhoto.setContainer(container);
            mivitecBookLayoutPhoto.setCrop(crop);
            mivitecBookLayoutPhoto.setPhotoData(mivitecBookLayoutPhotoData);
            mivitecBookLayoutPhoto.setzIndex(1);

            mivitecBookLayoutPhotoArrayList.add(mivitecBookLayoutPhoto);
        }
        // The spine image is appended as one more photo after the cover photos, using the path
        // saved by onSaveResult.
        MivitecBookLayoutPhoto mivitecBookLayoutPhotoSpine = new MivitecBookLayoutPhoto();

        CGRect container = new CGRect();
        container.width = spineWidth;
        container.height = coverPrintHeight;
        // x = 2437.5 is the seam between the faces; right-half elements were shifted by
        // spineWidth, so the spine fills exactly that gap.
        container.x = coverPrintWidth / 2;
        // Kept as a variable because the text loop reuses it as the vertical offset.
        double spineYOrigin = 18.75f;
        container.y = spineYOrigin;
        mivitecBookLayoutPhotoSpine.setContainer(container);

        MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData = new MivitecBookLayoutPhotoData();
        mivitecBookLayoutPhotoData.setPhotoId(spinePhotoPath);
        mivitecBookLayoutPhotoData.setPhotoSource("mivitec");
        mivitecBookLayoutPhotoData.setWidth(spineWidth);
        mivitecBookLayoutPhotoData.setHeight(coverPrintHeight);
        mivitecBookLayoutPhotoSpine.setPhotoData(mivitecBookLayoutPhotoData);

        CGRect crop = new CGRect();
        // The crop covers the whole spine image, whose size matches the container exactly, so it
        // is placed unscaled.
        crop.width = spineWidth;
        crop.height = coverPrintHeight;
        crop.x = 0;
        crop.y = 0;
        mivitecBookLayoutPhotoSpine.setCrop(crop);
        mivitecBookLayoutPhotoSpine.setzIndex(1);

        mivitecBookLayoutPhotoArrayList.add(mivitecBookLayoutPhotoSpine);

        mivitecBookLayout.setPhotos(mivitecBookLayoutPhotoArrayList);

        ArrayList<MivitecBookLayoutText> mivitecBookLayoutTextArrayList = new ArrayList<>();
        // Text j pairs with layout text box j, so the cover layout needs at least as many text
        // boxes as cover texts.
        for (int j = 0; j < bookLayoutTextsResource.size(); j++) {
            BookLayoutTextsModel bookLayoutTextsModel = bookLayoutTextsResource.get(j);
            PhotoModel photoModel = new PhotoModel();
            TextBoxModel textBoxModel = textBoxes.get(j);
            String text = bookLayoutTextsModel.getText();
            String photoId=null;
            if (text != null && !text.equalsIgnoreCase("")) {
                photoId = bookLayoutTextsModel.getPhotoId();
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true; // Just get image size
                BitmapFactory.decodeFile(photoId, bitmapOptions);
                if (bitmapOptions.outWidth != 0 && bitmapOptions.outHeight != 0) {
                    photoModel.setWidth(bitmapOptions.outWidth);
                    photoModel.setHeight(bitmapOptions.outHeight);
                }
            }
            MivitecBookLayoutText mivitecBookLayoutText = new MivitecBookLayoutText();
            CGRect container1 = new CGRect();
            double textHeight = bookLayoutTextsModel.getHeight();
            container1.height = scaleRatioCover * textHeight;
            container1.width = bookLayoutTextsModel.getWidth() * scaleRatioCover;
            container1.x = bookLayoutTextsModel.getX() * scaleRatioCover;
            // Texts get the same downward offset and right-half shift as photos and statics, so
            // they stay aligned with them.
            container1.y = bookLayoutTextsModel.getY() * scaleRatioCover + spineYOrigin;
            if (container1.x >= spineXOrigin) {
                container1.x += spineWidth;
            }
            mivitecBookLayoutText.setContainer(container1);

            MivitecBookLayoutTextAttributes attributes = new MivitecBookLayoutTextAttributes();
            // Font, color, size, line height, kerning and alignment all come from the layout box,
            // not from the stored text model.
            attributes.setFontName(textBoxModel.getFont());
            attributes.setFontColor(textBoxModel.getFontColor());
            attributes.setFontSize(textBoxModel.getFontSize());
            attributes.setLineHeight(textBoxModel.getLineHeight());
            attributes.setKerning(textBoxModel.getKerning());
            attributes.sethAlignment(textBoxModel.gethAlignment());
            attributes.setvAlignment(textBoxModel.getvAlignment());
            mivitecBookLayoutText.setAttributes(attributes);

            MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData1 = new MivitecBookLayoutPhotoData();
            mivitecBookLayoutPhotoData1.setPhotoId(photoId);

            mivitecBookLayoutPhotoData1.setHeight(photoModel.getHeight());
            mivitecBookLayoutPhotoData1.setWidth(photoModel.getWidth());

            mivitecBookLayoutPhotoData1.setPhotoSource("mivitec");
            mivitecBookLayoutText.setPhotoData(mivitecBookLayoutPhotoData1);

            mivitecBookLayoutText.setText(bookLayoutTextsModel.getText());
            mivitecBookLayoutText.setzIndex(3);

            mivitecBookLayoutTextArrayList.add(mivitecBookLayoutText);

        }

        mivitecBookLayout.setTexts(mivitecBookLayoutTextArrayList);

        ArrayList<MivitecBookLayoutStatic> mivitecBookLayoutStaticArrayList = new ArrayList<>();
        if (layoutModel.getNumOfStaticBoxes() > 0 && staticBoxes != null) {

            for (int l = 0; l < staticBoxes.size(); l++) {
                StaticBoxModel staticBoxModel = staticBoxes.get(l);
                float x = staticBoxModel.getXcoordinate();
                float y = staticBoxModel.getYcoordinate();
                float width = staticBoxModel.getWidth();
                float height = staticBoxModel.getHeight();
                String assetSrtingId = staticBoxModel.getUrl();
                MivitecBookLayoutStatic mivitecBookLayoutStatic = new MivitecBookLayoutStatic();
                CGRect container1 = new CGRect();
                container1.width = width * scaleRatioCover;
                container1.height = height * scaleRatioCover;
                container1.x = x * scaleRatioCover;
                container1.y = y * scaleRatioCover + 18.75f;
                if (container1.x >= spineXOrigin) {
                    container1.x += spineWidth;
                }
                mivitecBookLayoutStatic.setContainer(container1);

                // The cover sends a file path in app storage rather than an asset URL, so the
                // asset is copied there first.
                MivitecBookLayoutPhotoData mivitecBookLayoutPhotoData1 = new MivitecBookLayoutPhotoData();
                // copy the asset image to local storage if it is not there yet
                if (!new File(mContext.getFilesDir() + "/assetsImage/" + assetSrtingId).exists()) {
                    String url = "file:///android_asset/" + assetSrtingId;
                    Utility.createAsssetsImage(mContext, url, assetSrtingId);
                }

                // The path is set whether or not the copy above was made, relying on the file
                // created by Utility.createAsssetsImage.
                mivitecBookLayoutPhotoData1.setPhotoId(mContext.getFilesDir() + "/assetsImage/" + assetSrtingId);
                mivitecBookLayoutPhotoData1.setWidth(width);
                mivitecBookLayoutPhotoData1.setHeight(height);
                mivitecBookLayoutPhotoData1.setPhotoSource("mivitec");
                mivitecBookLayoutStatic.setPhotoData(mivitecBookLayoutPhotoData1);
                mivitecBookLayoutStatic.setzIndex(2);

                mivitecBookLayoutStaticArrayList.add(mivitecBookLayoutStatic);
            }
        }
        mivitecBookLayout.setStatics(mivitecBookLayoutStaticArrayList);

        return mivitecBookLayout;
    }

    /**
     * Starts the whole flow and returns before the JSON exists; the rest continues in onSaveResult
     * once the spine PNG is saved. Any exception here closes the dialog with the failure toast.
     */
    public void processDataToOutputJson(BookStructure bookModel) {
        try {
            if (!materialDialog.isShowing())
                materialDialog.show();

            this.bookStructure = bookModel;
            // Spine width grows linearly with the inner page count: 21 entries give 20 pages, so
            // (20 / 372 + 0.03125) * 300 is about 25.5 print units.
            ArrayList<BookPageModel> bookPageModels = bookStructure.getBookPageModels();

            // the cover page is not counted
            spineWidth = (float) (((bookPageModels.size() - 1) / 372.0F + 0.03125) * 300.0);

            BookPageModel bookPageModel = bookPageModels.get(0);
            // The spine shows the first cover text in its font; a cover without texts throws here
            // and ends in dismissWithError.
            String text = bookPageModel.getBookLayoutTextsResource().get(0).getText();
            String fontName = bookPageModel.getBookLayoutTextsResource().get(0).getFontName();
            generateSpineImage(text, fontName, spineWidth, coverPrintHeight);
        } catch (Exception e) {
            dismissWithError();
        }
    }

    /**
     * Truncates sizes to whole pixels and allows the spine text coverPrintH - 200 pixels of
     * length, 2237 for the default cover height, before rendering it.
     */
    public void generateSpineImage(final String text, final String fontName, double spineWidth, double coverPrintHeight) {
        int spineW = ((int) (spineWidth));
        int coverPrintH = ((int) (coverPrintHeight));
        String maxTextCanBeShownInGivenText = getMaxTextCanBeShownInGivenText(text, fontName, spineW, coverPrintH, coverPrintH - 200);
        takeScreenShotForSpine(maxTextCanBeShownInGivenText, fontName, spineW, coverPrintH);
    }

    // Finds the longest beginning of the text that still fits on a single spine line
    private String getMaxTextCanBeShownInGivenText(String text, String fontName, int spineW, int coverPrintH, int availableHeight) {
        // Grows a prefix one character at a time in a fresh TextView until it wraps onto a second
        // line, then drops its last two characters; if "ABCDEFGH" first wraps at 6 characters,
        // "ABCD" is returned. Text that never wraps is returned whole, and empty text returns as
        // is.
        for (int i = 0; i < text.length(); i++) {
            View view = mContext.getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
            TextView viewById = (TextView) view.findViewById(R.id.text);

            CharSequence txt;
            // Steps 0 and 1 both measure only the first character, so one-character prefixes are
            // measured twice.
            if (i < 2)
                txt = text.substring(0, 1);
            else
                txt = text.substring(0, i + 1);

            viewById.setText(txt.toString());
            // The text is laid out horizontally here: the available spine length is the width and
            // the spine width is the height.
            viewById.setLayoutParams(new LinearLayout.LayoutParams(availableHeight, spineW));
            // Font size is 55% of the spine width, so a spine of 25 pixels gives 13.75-pixel text.
            viewById.setTextSize(TypedValue.COMPLEX_UNIT_PX, spineW * 0.55f);
            applySpineFont(viewById, fontName);
            // Width may not exceed the available length and height is unbounded, so overflowing
            // text wraps and the line count shows it.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewById.measure(widthMeasureSpec, heightMeasureSpec);
            int lineCount = viewById.getLineCount();

            // Wrapping counts only once the prefix is longer than three characters, so very short
            // titles are never cut.
            if (lineCount > 1 && txt.length()>3) {
                CharSequence substring = txt.subSequence(0, txt.length() - 2);
                return substring.toString();
            }
        }
        return text;
    }

    /**
     * Renders the fitted title as black text on white in a TextView as wide as the cover height
     * and as tall as the spine, then saves it as PNG; the result is delivered to onSaveResult on
     * this instance.
     */
    private void takeScreenShotForSpine(String text, String fontName, int spineW, int coverPrintH) {

        View view = mContext.getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(coverPrintH, spineW));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spineW * 0.55f);
        textView.setWidth(coverPrintH);
        textView.setHeight(spineW);
        textView.setTextColor(Color.parseColor("#000000"));

        applySpineFont(textView, fontName);
        textView.setText(text);
        textView.setBackgroundColor(Color.WHITE);

        // AT_MOST caps the measured size at the cover height and spine width, and the screenshot
        // is taken at that measured size.
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(coverPrintH, View.MeasureSpec.AT_MOST);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(spineW, View.MeasureSpec.AT_MOST);

        /* Measure the TextView */
        textView.measure(measureSpecWidth, measureSpecHeight);

        ViewTOScreenshot.of(textView, textView.getMeasuredWidth(), textView.getMeasuredHeight()).sendThisParameterInCallBack("", Constants.rotate_spine_ninty).setOnSaveResultListener(this).toPNG().save();

    }

    /**
     * The spine image path must be set before createOutputJson, which places it on the cover; an
     * unsuccessful save or any exception while building ends with the failure toast.
     */
    @Override
    public void onSaveResult(boolean success, String imagePath, Object view, String name) {
        try {
            if (!success) {
                dismissWithError();
                return;
            }
            spinePhotoPath = imagePath;
            createOutputJson();
        } catch (Exception e) {
            dismissWithError();
        }

    }
}
