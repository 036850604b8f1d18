/*
 * Binds a RecyclerView of saved books, drawing each book's front cover as a small scaled-down
 * frame built from the first page's layout, and adding one trailing loading card. The constructor
 * appends a placeholder entry to the caller's list, and onBindViewHolder then either lays out that
 * loading card or rebuilds the cover from photo, static-image and text boxes. It uses only boxes
 * whose x coordinate falls in the right half of the first page's layout. Cover size is held in
 * shared fields set by the most recent real-book bind, and the loading card reuses them. Delete
 * taps go through BookAlertDialog back to onPositiveButtonClick, which removes the book from
 * SQLite and the list and then notifies the hosting activity.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.BookAlertDialog;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.StaticBoxModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.ui.BookActivity;
import com.mivitec.app.ui.BookSelfActivity;
import com.mivitec.app.ui.CoverImageEditActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoBookAdaptor extends RecyclerView.Adapter<AutoBookAdaptor.ItemRowHolder> implements BookAlertDialog.OnAlertDialogItemClick {
    /**
     * Shared with the caller and changed in place: the constructor appends the placeholder, and
     * onPositiveButtonClick removes entries.
     */
    private ArrayList<BookStructure> dataList;
    private Activity mContext;
    private ArrayList<LayoutModel> layoutModels;
    /**
     * Scratch File reused for every photo box to test whether a local photo path still exists.
     */
    private File isExists;
    /**
     * Self reference, so the anonymous delete listener can pass the adapter as the dialog
     * callback; inside that listener `this` refers to the listener.
     */
    private AutoBookAdaptor autoBookAdaptor;
    /**
     * Cover width (half the layout page width) and page height, in layout units, from the last
     * real book bound; the placeholder card reads them later.
     */
    private float widthcover, heightcover;
    /**
     * Receives the delete result code; set by casting the constructor's context.
     */
    private NotifyDBListener notifyDBListener;

    /**
     * Precondition: context must be a BookSelfActivity, or the cast below throws
     * ClassCastException. The list passed in gains one extra element, so getItemCount is always at
     * least 1.
     */
    public AutoBookAdaptor(Activity context, ArrayList<BookStructure> dataList, ArrayList<LayoutModel> layoutModels) {
        this.dataList = dataList;
        this.mContext = context;
        this.layoutModels = layoutModels;
        autoBookAdaptor=this;
        notifyDBListener=(BookSelfActivity)context;
        // Trailing entry that renders the loading card
        BookStructure placeHolder =new BookStructure();
        placeHolder.setId("placeholder");
        dataList.add(placeHolder);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so every cell's size comes from the layout params set
        // during binding.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_self_card_item, null);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
       final BookStructure bookStructure = dataList.get(i);
        final String bookId = dataList.get(i).getId();
        // The placeholder is matched by its id, ignoring case, so any book whose id equals
        // "placeholder" would also be drawn as the loading card.
        if (bookStructure.getId().equalsIgnoreCase("placeholder")) {
            // The placeholder is drawn only at the last position, which is where the constructor
            // puts it.
            if (isLastItem(i)) {
                if (itemRowHolder.mainBookFrame.getChildCount() > 0) {
                    itemRowHolder.mainBookFrame.removeAllViews();
                }
                itemRowHolder.tv_book_title_below_book.setText("");
                // When the placeholder is the only entry, no book has set widthcover and
                // heightcover yet, so a fixed 3300-unit square is used, scaled down the same way
                // as covers.
                if (dataList.size() == 1) {
                    itemRowHolder.addPlaceHolderFrame.setBackgroundResource(R.drawable.bg_loading_books);
                    itemRowHolder.mainBookFrame.getLayoutParams().height = (int) (3300.0f / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.mainBookFrame.getLayoutParams().width = (int) (3300.0f / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.mainBookFrame.addView(itemRowHolder.addPlaceHolderFrame);
                } else {
                    // Sizes the loading card like a cover, using the dimensions left by the last
                    // real book bound; if bind order changes, these may belong to a different
                    // book.
                    itemRowHolder.mainBookFrame.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.mainBookFrame.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.addPlaceHolderFrame.setBackgroundResource(R.drawable.bg_loading_books);
                    itemRowHolder.mainBookFrame.addView(itemRowHolder.addPlaceHolderFrame);
                }
                itemRowHolder.mainBookFrame.setOnClickListener(null);

            }
        } else {
            // A book with no pages, or whose first page has no photos, is treated as broken: the
            // else branches delete it from the database and blank the cell.
            if (bookStructure.getBookPageModels().size() > 0) {
                BookPageModel bookPage = bookStructure.getBookPageModels().get(0);
                ArrayList<BookLayoutPhotosModel> bookLayoutPhoto = bookPage.getBookLayoutPhotosResource();
                if (bookLayoutPhoto.size() > 0) {
                    bookPage.getBookLayoutPhotosResource();
                    bookPage.getBookLayoutTextsResource();
                    // Looks up the first page's layout by id; every box position below comes from
                    // it.
                    LayoutModel layoutModel = getLayoutModel(bookPage.getLayoutId());
                    ArrayList<PhotoBoxModel> photoBoxModels = layoutModel.getPhotoBoxes();
                    heightcover = layoutModel.getPageHeight();
                    // The first page is a two-page spread; only its right half is the front cover.
                    // Example: a page width of 4000 gives widthcover 2000.
                    widthcover = layoutModel.getPageWidth() / 2.0f;
                    itemRowHolder.mainBookFrame.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.mainBookFrame.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);
                    itemRowHolder.tv_book_title_below_book.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);
                    // Cells are recycled, so earlier cover views are cleared before this book's
                    // views are added.
                    if (itemRowHolder.mainBookFrame.getChildCount() > 0) {
                        itemRowHolder.mainBookFrame.removeAllViews();
                    }
                    FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Delete icon goes in the top-right corner and the "new" badge in the
                    // top-left.
                    pm.gravity = (Gravity.RIGHT | Gravity.TOP);
                    FrameLayout.LayoutParams addNewBook = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    addNewBook.gravity = (Gravity.LEFT | Gravity.TOP);


                    // Books not yet opened show the "new" badge; resource 0 clears any badge left
                    // from a recycled cell.
                    if (!bookStructure.isViewed()) {

                        itemRowHolder.newBookImg.setBackgroundResource(R.drawable.ic_new);

                    } else {
                        itemRowHolder.newBookImg.setBackgroundResource(0);
                    }
                    // Photo boxes and the first page's photo entries are paired by index, so the
                    // page must hold at least as many photo entries as the layout has photo boxes.
                    for (int cnt = 0; cnt < photoBoxModels.size(); cnt++) {
                        PhotoBoxModel photoBox = photoBoxModels.get(cnt);
                        FrameLayout mainlayout = new FrameLayout(mContext);
                        float leftCoord = photoBox.getxCoordinate();
                        // Skips boxes on the back cover. With widthcover 2000, a box at x 2300 is
                        // drawn at left margin 300 / COVER_DOWN_SCALE, while a box at x 500 is not
                        // drawn.
                        if (leftCoord >= widthcover) {
                            BookLayoutPhotosModel bookLayoutPhotosModel = bookLayoutPhoto.get(cnt);
                            FrameLayout.LayoutParams pmphoto = new FrameLayout.LayoutParams((int) (photoBox.getWidth() / Constants.COVER_DOWN_SCALE), (int) (photoBox.getHeight() / Constants.COVER_DOWN_SCALE));
                            pmphoto.leftMargin = (int) ((leftCoord - widthcover) / Constants.COVER_DOWN_SCALE);
                            pmphoto.topMargin = (int) (photoBox.getyCoordinate() / Constants.COVER_DOWN_SCALE);
                            String finalId = bookLayoutPhotosModel.getPhotoId();
                            PhotoModel photoModel= SQLiteHelper.getInstance(mContext).getPhotoDetail(finalId);
                            ImageView photoBoxImageView;
                            // Three cases follow. An unedited cloud photo is fetched by URL. A
                            // local photo that still exists, or an edited cloud photo, is loaded
                            // from its path and cropped if edited. Anything else is marked deleted
                            // and shown as a deleted-photo image.
                            if (photoModel.getSource().equals("costco") && !bookLayoutPhoto.get(cnt).isEdited()) {
                                photoBoxImageView = new ImageView(mContext);
                                photoBoxImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                photoBoxImageView.setAdjustViewBounds(true);
                                photoBoxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                String url ="";
                                // Cloud photo ids hold two parts joined by Utility.strSeparator;
                                // any other split count leaves the URL empty.
                                String splitId[]=finalId.split(Utility.strSeparator);
                                if(splitId.length ==2){
                                    url = Mivitec.dataSource.requestImageUrl(splitId[0], splitId[1], MivitecCloudPhotoSize.MEDIUM);
                                }

                                Glide.with(mContext).asBitmap().load(url)
                                        .placeholder(R.drawable.bg_image_loading)
                                        .error(R.drawable.bg_cloud_photo)
                                        .dontAnimate()
                                        .into(photoBoxImageView);
                            } else {
                                isExists = new File(finalId);
                                // Reached for a cloud photo only when it is edited, in which case
                                // the local-file check is skipped.
                                if ((isExists.exists() && !photoModel.getSource().equals("costco"))|| (photoModel.getSource().equals("costco") && bookLayoutPhoto.get(cnt).isEdited())) {
                                    if (!bookLayoutPhoto.get(cnt).isEdited()) {
                                        photoBoxImageView = new ImageView(mContext);
                                        photoBoxImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        photoBoxImageView.setAdjustViewBounds(true);
                                        photoBoxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        Glide.with(mContext).load(finalId)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(photoBoxImageView);
                                    } else {
                                        // Edited photos are sized to the stored crop rectangle
                                        // rather than the box, and then shifted so the cropped
                                        // region lines up.
                                        FrameLayout.LayoutParams pmCropedPhoto = new FrameLayout.LayoutParams((int) (bookLayoutPhoto.get(cnt).getCropWidth() / Constants.COVER_DOWN_SCALE), (int) (bookLayoutPhoto.get(cnt).getCropHeight() / Constants.COVER_DOWN_SCALE));
                                        String finalURL = bookLayoutPhoto.get(cnt).getPhotoId();
                                        // If a filtered copy exists it replaces the original path,
                                        // and its EXIF orientation in degrees is added to the
                                        // user's rotation. An unreadable EXIF counts as 0.
                                        if (bookLayoutPhoto.get(cnt).getFilteredImageUrl() != null) {
                                            int rotate = 0;
                                            finalURL = bookLayoutPhoto.get(cnt).getFilteredImageUrl();
                                            try {
                                                ExifInterface exif = new ExifInterface(bookLayoutPhoto.get(cnt).getFilteredImageUrl());
                                                rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                                rotate = Utility.exifToDegrees(rotate);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                rotate = 0;
                                            }
                                            // Example: EXIF 90 plus stored rotation 90 gives 180.
                                            // Without a filtered copy, only the stored rotation is
                                            // passed.
                                            if (bookLayoutPhoto.get(cnt).getRotation() > 0) {
                                                rotate = rotate + bookLayoutPhoto.get(cnt).getRotation();
                                            }
                                            photoBoxImageView = new EditedImageView(mContext, finalURL, rotate);
                                        } else {
                                            photoBoxImageView = new EditedImageView(mContext, finalURL, bookLayoutPhoto.get(cnt).getRotation());
                                        }
                                        Log.e("BookAcitvity left", "" + bookLayoutPhoto.get(cnt).getRotation());
                                        photoBoxImageView.setLayoutParams(pmCropedPhoto);
                                        photoBoxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        ((EditedImageView) photoBoxImageView).of(CoverImageEditActivity.getImageContentUri(mContext, new File(finalURL)), true, bookLayoutPhoto.get(cnt).getRotation())
                                                .setXY((float) Math.abs(bookLayoutPhoto.get(cnt).getCropX() / Constants.COVER_DOWN_SCALE), (float) Math.abs(bookLayoutPhoto.get(cnt).getCropY() / Constants.COVER_DOWN_SCALE))
                                                .setCropXY((float) Math.abs(bookLayoutPhoto.get(cnt).getCropWidth() / Constants.COVER_DOWN_SCALE), (float) Math.abs(bookLayoutPhoto.get(cnt).getCropHeight() / Constants.COVER_DOWN_SCALE))
                                                .initialize(mContext);
                                        // Negative offsets move the full-size image up and left,
                                        // so the crop's top-left corner sits at the box origin.
                                        photoBoxImageView.setX((float) (-bookLayoutPhoto.get(cnt).getCropX() / Constants.COVER_DOWN_SCALE));
                                        photoBoxImageView.setY((float) (-bookLayoutPhoto.get(cnt).getCropY() / Constants.COVER_DOWN_SCALE));
                                    }
                                } else {
                                    // Writes the missing-photo state back to the database once;
                                    // photos already flagged deleted are not written again.
                                    if(bookLayoutPhotosModel!=null && !bookLayoutPhotosModel.isDeleted()) {
                                        SQLiteHelper.getInstance(mContext).setDeletePhotoInfoBookLayoutPhototable(bookLayoutPhotosModel, true);
                                    }
                                    photoBoxImageView = new ImageView(mContext);
                                    photoBoxImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    photoBoxImageView.setAdjustViewBounds(true);
                                    photoBoxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    Glide.with(mContext).load(R.drawable.bg_deleted_photo)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(photoBoxImageView);
                                }
                            }
                            mainlayout.addView(photoBoxImageView);
                            itemRowHolder.mainBookFrame.addView(mainlayout, pmphoto);
                        }

                    }
                    // Static decorations use the same right-half filter and shift as photo boxes,
                    // plus a 1-pixel offset on each margin.
                    ArrayList<StaticBoxModel> staticBox = layoutModel.getStaticBoxes();
                    for (int cnt = 0; cnt < staticBox.size(); cnt++) {
                        StaticBoxModel sbm = staticBox.get(cnt);
                        float leftCoord = sbm.getXcoordinate();
                        if (leftCoord >= widthcover) {
                            String imgUrl = sbm.getThumburl();

                            FrameLayout.LayoutParams pmphoto = new FrameLayout.LayoutParams((int) (sbm.getWidth() / Constants.COVER_DOWN_SCALE), (int) (sbm.getHeight() / Constants.COVER_DOWN_SCALE));
                            pmphoto.leftMargin = (int) ((leftCoord - widthcover) / Constants.COVER_DOWN_SCALE) + 1;
                            pmphoto.topMargin = (int) (sbm.getYcoordinate() / Constants.COVER_DOWN_SCALE) + 1;
                            // An empty thumbnail name falls back to the full image name; both are
                            // loaded from the app's assets folder.
                            if (imgUrl.equals(""))
                                imgUrl = "file:///android_asset/" + sbm.getUrl();
                            else
                                imgUrl = "file:///android_asset/" + sbm.getThumburl();
                            ImageView staticImg = new ImageView(mContext);
                            staticImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(mContext).load(imgUrl)
                                    .dontAnimate()
                                    .into(staticImg);
                            itemRowHolder.mainBookFrame.addView(staticImg, pmphoto);

                        }
                    }
                    // Text positions come from the saved text entries rather than the layout text
                    // boxes. The two lists are paired by index, so the layout needs at least as
                    // many text boxes as there are saved texts.
                    ArrayList<TextBoxModel> textBoxModels = layoutModel.getTextBoxes();
                    ArrayList<BookLayoutTextsModel> textCanvas = bookPage.getBookLayoutTextsResource();
                    for(int cnt = 0; cnt < textCanvas.size(); cnt++) {
                        BookLayoutTextsModel btm = textCanvas.get(cnt);
                        TextBoxModel tbm = textBoxModels.get(cnt);
                        float leftCoord = btm.getX();
                        // Same right-half filter as the photos, here applied to the saved x
                        // coordinate before it is shifted to the cover's origin.
                        if (leftCoord >= widthcover) {
                            leftCoord = leftCoord - widthcover;
                            TextView textView = new TextView(mContext);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btm.getFontSize() / Constants.COVER_DOWN_SCALE);
                            // Color.parseColor throws IllegalArgumentException if the stored color
                            // string is not in a format it accepts.
                            textView.setTextColor(Color.parseColor(btm.getFontColor()));
                            // The first text entry is the title: it is shown on the cover and
                            // copied to the caption under the book.
                            if (cnt == 0) {
                                if (btm.getText() != null && !btm.getText().isEmpty()) {
                                    String textToBeSet = getMaxTextCanBeShownInGivenTextModel(btm);
                                    textView.setText(textToBeSet);
                                    itemRowHolder.tv_book_title_below_book.setText(textToBeSet);
                                }
                                else {
                                    // A missing title with no photo id shows the default "your
                                    // title here" text; an empty string is treated differently
                                    // just below.
                                    if(btm.getPhotoId()==null){
                                        textView.setText(mContext.getResources().getString(R.string.your_title_here));
                                        itemRowHolder.tv_book_title_below_book.setText(mContext.getResources().getString(R.string.your_title_here));
                                    }
                                }
                                // An explicitly empty title clears both the cover and the caption,
                                // so only the hint appears.
                                if (btm.getText() != null && btm.getText().isEmpty()){
                                    textView.setText("");
                                    itemRowHolder.tv_book_title_below_book.setText("");
                                }
                                textView.setHint(mContext.getResources().getString(R.string.add_title));
                            }

                            // Font lookup tries the name with ".TTF", then the trimmed name with
                            // ".ttf", and falls back to font index 3;
                            // getMaxTextCanBeShownInGivenTextModel repeats this so that measuring
                            // matches the drawn text.
                            if (btm.getFontName() != null) {
                                List list = Arrays.asList(CustomFontsLoader.fontPath);
                                int index = list.indexOf(btm.getFontName() + ".TTF");
                                if (index == -1) {
                                    index = list.indexOf(btm.getFontName().trim() + ".ttf");
                                }
                                if (index == -1) {
                                    index = 3;
                                }
                                CustomFontsLoader.toogleFont(mContext, textView, index);
                            } else
                                CustomFontsLoader.toogleFont(mContext, textView, 3);
                            // Line spacing is extra spacing scaled by COVER_DOWN_SCALE, with a
                            // multiplier of 1.0 so only the added amount changes.
                            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            textView.setLineSpacing(btm.getLineHeight()/Constants.COVER_DOWN_SCALE,1.0f);
                            FrameLayout.LayoutParams pmtext = new FrameLayout.LayoutParams((int) ((float) btm.getWidth() / Constants.COVER_DOWN_SCALE), (int) ((float) btm.getHeight() / Constants.COVER_DOWN_SCALE));
                            pmtext.leftMargin = (int) (leftCoord / Constants.COVER_DOWN_SCALE);
                            pmtext.topMargin = (int) (btm.getY() / Constants.COVER_DOWN_SCALE);
                            itemRowHolder.mainBookFrame.addView(textView, pmtext);
                        }
                    }
                    // Added after all content because FrameLayout draws later children on top,
                    // which keeps both icons visible over photos and text. These views belong to
                    // the holder and were detached by removeAllViews above.
                    itemRowHolder.mainBookFrame.addView(itemRowHolder.delete_book_img, pm);
                    itemRowHolder.mainBookFrame.addView(itemRowHolder.newBookImg, addNewBook);
                    int paddingOfDeleteIcon = (int) mContext.getResources().getDimension(R.dimen.padding_del_icon);
                    int zeroPaddingOfDeleteIcon = (int) mContext.getResources().getDimension(R.dimen.zero_paading);
                    itemRowHolder.delete_book_img.setPadding(paddingOfDeleteIcon, zeroPaddingOfDeleteIcon, zeroPaddingOfDeleteIcon, paddingOfDeleteIcon);
                    // Position i is captured at bind time and passed through the dialog to
                    // onPositiveButtonClick, which removes that index from dataList.
                    itemRowHolder.delete_book_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new BookAlertDialog(mContext,mContext.getResources().getString(R.string.delete_book_title),mContext.getResources().getString(R.string.delete_book_warning),i,bookStructure.getId(),autoBookAdaptor).show();

                        }
                    });

                    // Opening a book stores its id and the first page's first text in the
                    // Singleton, then starts BookActivity with creation type 6 and the book id.
                    itemRowHolder.mainBookFrame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Singleton.getInstance(mContext).lastReplaceCoverBookId = bookStructure.getId();
                            // Requires a first page with at least one text entry, or get(0)
                            // throws; the title may be null.
                            Singleton.getInstance(mContext).bookName = bookStructure.getBookPageModels().get(0).getBookLayoutTextsResource().get(0).getText();
                            Intent editBookIntent = new Intent(mContext, BookActivity.class);
                            editBookIntent.putExtra("createdtype", 6);
                            editBookIntent.putExtra("bookid", bookStructure.getId());
                            mContext.startActivity(editBookIntent);
                        }
                    });
                } else {
                    // Deletes only the database row; the entry stays in dataList, and the cell is
                    // blanked so it shows nothing.
                    SQLiteHelper.getInstance(mContext).deleteBook(bookId);
                    itemRowHolder.mainBookFrame.removeAllViews();
                    itemRowHolder.mainBookFrame.setOnClickListener(null);
                    itemRowHolder.tv_book_title_below_book.setText("");
                }
            } else {
                SQLiteHelper.getInstance(mContext).deleteBook(bookId);
                itemRowHolder.mainBookFrame.removeAllViews();
                itemRowHolder.mainBookFrame.setOnClickListener(null);
                itemRowHolder.tv_book_title_below_book.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes the placeholder appended by the constructor.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * True for the last index, where the placeholder lives unless the list is changed elsewhere.
     */
    private boolean isLastItem(int pos) {
        return pos == dataList.size() - 1;
    }

    @Override
    public void onPositiveButtonClick(int id, String bookid, int position, Object object) {
        if(SQLiteHelper.getInstance(mContext).deleteBook(bookid)) {
            dataList.remove(position);
            notifyDBListener.onDBSucess(bookid, 101);
        }
    }

    @Override
    public void onNegativeButtonClick(int id) {

    }

    /**
     * One holder per cell. Besides the inflated frame and caption, it creates its own overlay
     * views, which each bind re-adds to the frame after clearing it.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected FrameLayout mainBookFrame;
        protected FrameLayout addPlaceHolderFrame;
        protected ImageView delete_book_img,newBookImg;
        protected TextView bookTitle = new TextView(mContext);
        protected TextView tv_book_title_below_book;

        public ItemRowHolder(View view) {
            super(view);
            this.mainBookFrame=(FrameLayout)view.findViewById(R.id.book_frame);
            // Container for the loading background, created once per holder and reused whenever
            // the cell shows the placeholder.
            this.addPlaceHolderFrame = new FrameLayout(mContext);
            this.delete_book_img=new ImageView(mContext);
            this.newBookImg=new ImageView(mContext);
            this.delete_book_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_delete_24dp));
            this.tv_book_title_below_book=(TextView) view.findViewById(R.id.tv_title);
        }
    }
    /**
     * Full rebind of every cell, which also recomputes the shared cover size from whichever real
     * book is bound last.
     */
    public void adapterDataRefresh(){
        notifyDataSetChanged();
    }
    /**
     * Linear search with case-insensitive id matching that returns the first match, or null if
     * none; onBindViewHolder dereferences the result without checking it.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        LayoutModel layoutModel = null;
        for (int i = 0; i < layoutModels.size(); i++) {
            if (layoutModels.get(i).get_id().equalsIgnoreCase(layoutId)) {
                layoutModel = layoutModels.get(i);
                break;
            }
        }
        return layoutModel;
    }

    /**
     * Finds the longest prefix of the title that fits the text box height at full layout scale. It
     * uses an off-screen TextView styled like the cover text but without the COVER_DOWN_SCALE
     * division.
     */
    private String getMaxTextCanBeShownInGivenTextModel(BookLayoutTextsModel btm) {
        LayoutInflater mInflater = mContext.getLayoutInflater();
        View view = mInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // Measuring width is the box width minus 100 layout units, matching the AT_MOST spec used
        // in the loop.
        ViewGroup.LayoutParams laytextview = new LinearLayout.LayoutParams((int) ((float) btm.getWidth() - 100.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(laytextview);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btm.getFontSize());
        textView.setTextColor(Color.parseColor(btm.getFontColor()));
        textView.setLineSpacing(btm.getLineHeight(),1.0f);
        if (btm.getFontName() != null) {
            List list = Arrays.asList(CustomFontsLoader.fontPath);
            int index = list.indexOf(btm.getFontName() + ".TTF");
            if (index == -1) {
                index = list.indexOf(btm.getFontName().trim() + ".ttf");
            }
            if (index == -1) {
                index = 3;
            }
            CustomFontsLoader.toogleFont(mContext, textView, index);
        } else
            CustomFontsLoader.toogleFont(mContext, textView, 3);
        // Grow the text one character at a time until it no longer fits the box height
        for (int k = 0; k < (btm.getText().length()); k++) {
            String textTobeset;
            if (k < 1) {
                textTobeset = btm.getText().substring(0, 1);
            } else {
                textTobeset = btm.getText().substring(0, (k + 1));
            }
            textView.setText(textTobeset.toString());

            // Height is left unbounded so the measured height reflects every wrapped line at the
            // constrained width.
            textView.measure(View.MeasureSpec.makeMeasureSpec((int) btm.getWidth() - 100, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = textView.getMeasuredHeight();
            // The variable named width holds the measured height. Once it exceeds the box height,
            // the prefix without its last character is returned; this is empty if even the first
            // character does not fit.
            if (width > btm.getHeight()) {
                return textTobeset.substring(0, textTobeset.length() - 1);
            }
        }
        // Every prefix fit, so the whole title is returned; an empty title skips the loop and
        // returns it unchanged.
        return btm.getText().toString();
    }

}
