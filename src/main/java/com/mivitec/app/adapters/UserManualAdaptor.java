/*
 * Renders a shelf of saved photo books in a RecyclerView: one card per book, plus a trailing card
 * that starts a new book. For each book, onBindViewHolder takes the layout of the book's first
 * page and keeps only the boxes in the right half of that spread. It rebuilds them as scaled-down
 * photo, static image and text views inside the card's frame, then puts a delete icon and a
 * new-book badge on top. The delete icon opens a BookAlertDialog whose positive button calls back
 * into onPositiveButtonClick, which removes the book from the database and the list and reports to
 * the hosting BookSelfActivity. The cover size found while binding a book is kept in fields and
 * reused to size the add card.
 */
package com.mivitec.app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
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
import com.mivitec.app.ui.AlbumPickerActivity;
import com.mivitec.app.ui.BookActivity;
import com.mivitec.app.ui.BookSelfActivity;
import com.mivitec.app.ui.CoverImageEditActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This Adaptor for recyclerviewBook
 *
 */

public class UserManualAdaptor extends RecyclerView.Adapter<UserManualAdaptor.ItemRowHolder> implements BookAlertDialog.OnAlertDialogItemClick{



    /**
     * Hosting activity, used for inflating, starting activities and finishing the shelf when a new
     * book is started.
     */
    private Activity mContext;
    /**
     * Books shown on the shelf; the constructor appends a placeholder entry to this same list, so
     * the caller's list also gains it.
     */
    private ArrayList<BookStructure> dataList;
    /**
     * Layouts searched by id in getLayoutModel to find the geometry of each book's first page.
     */
    private ArrayList<LayoutModel> layoutModels;
    /**
     * Full-scale height of the last bound cover; it is overwritten on every book bind and read
     * when sizing the add card.
     */
    private float heightcover;
    /**
     * Half the full page width of the last bound layout, which is the width of the cover half of
     * the spread and also the x threshold for which boxes are drawn.
     */
    private float widthcover;
    /**
     * Scratch File for the photo currently being checked; it is reassigned for each photo box
     * during a bind.
     */
    private File isExists;
    /**
     * Self reference handed to BookAlertDialog as its click listener, since inside an anonymous
     * listener "this" is the listener and not the adapter.
     */
    private UserManualAdaptor userManualAdaptor;
    /**
     * Receives the result code after a successful book delete; it is set by casting the context.
     */
    private NotifyDBListener notifyDBListener;
    private  Utility utility;

    /**
     * Requires the context to be a BookSelfActivity, because the cast to NotifyDBListener fails
     * with a ClassCastException for any other activity.
     */
    public UserManualAdaptor(Activity context, ArrayList<BookStructure> dataList, ArrayList<LayoutModel> layoutModels) {
        this.dataList = dataList;
        this.mContext = context;
        this.layoutModels = layoutModels;
        userManualAdaptor = this;
        utility = new Utility(mContext);
        notifyDBListener = (BookSelfActivity) context;

		// The placeholder entry is recognised by its id in onBindViewHolder and drawn as the
		// add-a-book card; appending it here keeps it at the end of the list.
		BookStructure bookTemp = new BookStructure();
		bookTemp.setId("placeholder");
        dataList.add(bookTemp);
    }

    /**
     * Inflates with a null parent, so the root layout parameters from the XML are not applied.
     */
    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_self_card_item, null);
        return new ItemRowHolder(v);
    }


    /**
     * Every bind clears the frame and rebuilds all child views, because holders are recycled
     * between the add card and book cards.
     */
    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {

        final BookStructure singleItem = dataList.get(position);

        // Only a placeholder in the last position draws the add card; a placeholder anywhere else
        // is left unbound.
        if (singleItem.getId().equalsIgnoreCase("placeholder")) {
            //Show a place holder button to add more books

            if (isLastItem(position)) {


                // The holder's child views are reused across binds, and addView would throw
                // IllegalStateException for a view that still has a parent, so the frame is
                // emptied first.
                if (holder.mainBookFrame.getChildCount() > 0) {
                    holder.mainBookFrame.removeAllViews();
                }


                holder.tv_book_title_below_book.setText("");

                // A size of one means the list holds only the placeholder, so there is no cover to
                // copy and a fixed square of 3300 full-scale units is used.
                if(dataList.size() == 1) {

                    holder.addPlaceHolderFrame.setBackgroundResource(R.drawable.btn_create_book);
                    float  pageWidth = 3300.0F / Constants.COVER_DOWN_SCALE;

                    holder.mainBookFrame.getLayoutParams().height = (int) (pageWidth );
                    holder.mainBookFrame.getLayoutParams().width =  (int) (pageWidth );

                    holder.mainBookFrame.addView(holder.addPlaceHolderFrame);

                } else {

                    // Copies the size of the last bound cover so that the add card matches the
                    // book cards next to it.
                    holder.mainBookFrame.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
                    holder.mainBookFrame.getLayoutParams().width = (int) (widthcover / Constants.COVER_DOWN_SCALE);
                    holder.addPlaceHolderFrame.setBackgroundResource(R.drawable.btn_create_book);

                    if (holder.mainBookFrame.getChildCount() > 0) {
                        holder.mainBookFrame.removeAllViews();
                    }
                    holder.mainBookFrame.addView(holder.addPlaceHolderFrame);
                    holder.mainBookFrame.setPadding(0, 0, 0, 0);

                }

                // Clears shared Singleton state before the album picker opens, then finishes this
                // shelf activity. The pageIdentity value is set after the call to startActivity.
                holder.mainBookFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        utility.resetAllSingletonStorage();

                        Intent intent = new Intent(mContext, AlbumPickerActivity.class);
                        mContext.startActivity(intent);
						mContext.finish();

                        Singleton.getInstance(mContext).pageIdentity = "bookSelf";


                    }
                });

            }
        } else {
            // Page zero is taken as the cover spread, and its layout id picks the LayoutModel that
            // gives the box geometry.
            BookPageModel bookpagemodel = singleItem.getBookPageModels().get(0);

            final ArrayList<BookLayoutPhotosModel> photoArrList = bookpagemodel.getBookLayoutPhotosResource();

            final String layoutId = bookpagemodel.getLayoutId();
            final LayoutModel layoutModel = getLayoutModel(layoutId);

            ArrayList<PhotoBoxModel> photoBoxArrList = layoutModel.getPhotoBoxes();

            // The cover is the right half of the spread. For example, with a page width of 6600
            // the value of widthcover is 3300, and the frame is 3300 by the page height, each
            // divided by COVER_DOWN_SCALE.
            heightcover = layoutModel.getPageHeight();
            widthcover = (layoutModel.getPageWidth()/2.0F);

            holder.mainBookFrame.getLayoutParams().height = (int) (heightcover / Constants.COVER_DOWN_SCALE);
            holder.mainBookFrame.getLayoutParams().width =  (int) (widthcover / Constants.COVER_DOWN_SCALE);
		    holder.tv_book_title_below_book.getLayoutParams().width =  (int) (widthcover / Constants.COVER_DOWN_SCALE);


            if (holder.mainBookFrame.getChildCount() > 0) {
                holder.mainBookFrame.removeAllViews();

            }

            // The delete icon is pinned to the top-right corner of the frame and the new badge to
            // the top-left.
            FrameLayout.LayoutParams delparams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            delparams.gravity = Gravity.RIGHT | Gravity.TOP;

            FrameLayout.LayoutParams newbookparams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            newbookparams.gravity = Gravity.LEFT | Gravity.TOP;

            // Books not yet opened get the new badge, and resource 0 clears the badge on a
            // recycled holder.
            if(!singleItem.isViewed())
                holder.newBookImg.setBackgroundResource(R.drawable.ic_new);
            else
                holder.newBookImg.setBackgroundResource(0);


            // Photo boxes and photoArrList are read with the same index, so the photo list must
            // follow the layout's box order.
            for(int i=0; i<photoBoxArrList.size(); i++) {

                PhotoBoxModel photoboxModel = photoBoxArrList.get(i);
                final FrameLayout imgFrameLayout = new FrameLayout(mContext);
                float x_coord = photoboxModel.getxCoordinate();

                // Only boxes starting in the cover half are drawn. A box at x 3500 with widthcover
                // 3300 gets a left margin of 200 divided by COVER_DOWN_SCALE.
                if(x_coord >= widthcover){

                    BookLayoutPhotosModel photosModel = photoArrList.get(i);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((photoboxModel.getWidth()) / Constants.COVER_DOWN_SCALE), (int) ((photoboxModel.getHeight()) / Constants.COVER_DOWN_SCALE));
                    layoutParams.leftMargin = (int) ((x_coord - widthcover) / Constants.COVER_DOWN_SCALE);
                    layoutParams.topMargin = (int) (photoboxModel.getyCoordinate() / Constants.COVER_DOWN_SCALE);
                    final String imgUrl;
                    ImageView view;

					// The photo id doubles as the file path for local photos and as an encoded
					// cloud key for cloud photos, and its stored details decide which path is
					// taken.
					String bookImageURL = photosModel.getPhotoId();
					PhotoModel photoModelDetails = SQLiteHelper.getInstance(mContext).getPhotoDetail(bookImageURL);

					// Unedited cloud photos load a medium-size remote image, with a loading
					// drawable while the request runs and a cloud drawable on error.
					if (photoModelDetails.getSource().equals("costco") && ((!photoArrList.get(i).isEdited()))) {
						view = new ImageView(mContext);
						view.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
						view.setAdjustViewBounds(true);
						view.setScaleType(ImageView.ScaleType.CENTER_CROP);

						// The id must split into exactly two parts, a moment id and a photo id;
						// otherwise cloudImgUrl stays empty.
						String[] momentIdSeparated = bookImageURL.split(Utility.strSeparator);
						String cloudImgUrl = "";
						if(momentIdSeparated.length == 2) {
							String momentId = momentIdSeparated[0];
							String photoId = momentIdSeparated[1];
							cloudImgUrl = Mivitec.dataSource.requestImageUrl(momentId, photoId, MivitecCloudPhotoSize.MEDIUM);
						}

						Glide.with(mContext)
								.asBitmap().load(cloudImgUrl)
								.placeholder(R.drawable.bg_image_loading)
								.error(R.drawable.bg_cloud_photo)
								.dontAnimate()
								.into(view);

					} else {
						// A local photo is drawn when its file exists; an edited cloud photo is
						// drawn from its edit data without checking a file.
						isExists = new File(bookImageURL);

						if ((isExists.exists() && !photoModelDetails.getSource().equals("costco")) || (photoModelDetails.getSource().equals("costco") && (photoArrList.get(i).isEdited()))) {

							if (!photoArrList.get(i).isEdited()) {
								view = new ImageView(mContext);
								view.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
								view.setAdjustViewBounds(true);
								view.setScaleType(ImageView.ScaleType.CENTER_CROP);
								// Disk caching is turned off so the file is reread from disk on
								// each load.
								imgUrl = bookImageURL;
								Glide.with(mContext)
										.load(imgUrl)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.into(view);

							} else {

								// Edited photos are sized to the crop rectangle rather than to the
								// box.
								FrameLayout.LayoutParams cropParam = new FrameLayout.LayoutParams((int) (photoArrList.get(i).getCropWidth() / Constants.COVER_DOWN_SCALE), (int) (photoArrList.get(i).getCropHeight() / Constants.COVER_DOWN_SCALE));


								String originalImgFilePath = photoArrList.get(i).getPhotoId();

								// A filtered copy replaces the original path, and its EXIF
								// orientation in degrees plus any positive stored rotation becomes
								// the view's rotation. If the EXIF cannot be read, only the stored
								// rotation is applied.
								if(photoArrList.get(i).getFilteredImageUrl() != null){
									originalImgFilePath = photoArrList.get(i).getFilteredImageUrl();
                                    int orientation = 0;

                                    try {
                                        ExifInterface exifInterface = new ExifInterface(photoArrList.get(i).getFilteredImageUrl());
                                        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                                        orientation = Utility.exifToDegrees(orientation);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if(photoArrList.get(i).getRotation()>0){
                                        orientation = orientation+photoArrList.get(i).getRotation();

                                    }

									view = new EditedImageView(mContext, originalImgFilePath, orientation);

								} else{
									view = new EditedImageView(mContext, originalImgFilePath, photoArrList.get(i).getRotation());
								}


                                Log.e("BookAcitvity left", photoArrList.get(i).getRotation()+"");

								view.setLayoutParams(cropParam);

								view.setScaleType(ImageView.ScaleType.FIT_XY);

								// Setting the view's position to the negative crop offset moves
								// the cropped area to the origin of the box frame.
								String imgUri = CoverImageEditActivity.getImageContentUri(mContext, new File(originalImgFilePath));
								((EditedImageView)view).of(imgUri, true, photoArrList.get(i).getRotation())
										.setXY((float) Math.abs((photoArrList.get(i).getCropX() / Constants.COVER_DOWN_SCALE)), (float) Math.abs(photoArrList.get(i).getCropY() / Constants.COVER_DOWN_SCALE ))
										.setCropXY((float) Math.abs(photoArrList.get(i).getCropWidth()/Constants.COVER_DOWN_SCALE), (float) Math.abs(photoArrList.get(i).getCropHeight()/Constants.COVER_DOWN_SCALE))
										.initialize(mContext);
								((EditedImageView)view).setX((float)-(photoArrList.get(i).getCropX()/Constants.COVER_DOWN_SCALE));
								((EditedImageView)view).setY((float)-(photoArrList.get(i).getCropY()/Constants.COVER_DOWN_SCALE));

							}
						} else {
							// A missing local file marks the layout photo as deleted in the
							// database; the isDeleted check writes that flag only once. A
							// deleted-photo image is shown instead.
							if(photosModel!=null&& !photosModel.isDeleted()){
								SQLiteHelper.getInstance(mContext).setDeletePhotoInfoBookLayoutPhototable(photosModel, true);
							}
							view = new ImageView(mContext);

							view.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							view.setAdjustViewBounds(true);
							view.setScaleType(ImageView.ScaleType.CENTER_CROP);
							Glide.with(mContext).load(R.drawable.bg_deleted_photo).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
						}

					}


					imgFrameLayout.addView(view);

                    holder.mainBookFrame.addView(imgFrameLayout, layoutParams);

                }

            }

            // Static decorations use the same right-half filter and scaling as photo boxes.
            ArrayList<StaticBoxModel> staticBoxModels = layoutModel.getStaticBoxes();
            for(int i =0; i<staticBoxModels.size(); i++){
                StaticBoxModel staticmodel = staticBoxModels.get(i);
                float xcord = staticmodel.getXcoordinate();
                if(xcord >= widthcover) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((staticmodel.getWidth()) / Constants.COVER_DOWN_SCALE), (int) ((staticmodel.getHeight()) / Constants.COVER_DOWN_SCALE));
                    layoutParams.leftMargin = (int) ((xcord - widthcover) / Constants.COVER_DOWN_SCALE);
                    layoutParams.topMargin = (int) (staticmodel.getYcoordinate() / Constants.COVER_DOWN_SCALE);
                    // The asset thumbnail is preferred, and the full asset URL is used only when
                    // the thumbnail URL is an empty string.
                    String imgUrl = (staticmodel.getThumburl().equals("")) ? "file:///android_asset/" + staticmodel.getUrl() : "file:///android_asset/" + staticmodel.getThumburl();

                    ImageView staticImgView = new ImageView(mContext);
                    staticImgView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(mContext).load(imgUrl).dontAnimate().into(staticImgView);
                    holder.mainBookFrame.addView(staticImgView, layoutParams);
                }
            }



            ArrayList<BookLayoutTextsModel> textModel = new ArrayList<>();
            ArrayList<TextBoxModel> textboxmodels = new ArrayList<>();

            // Text entries are read alongside the layout's text boxes by the same index, and each
            // entry supplies its own position and size.
            textboxmodels = layoutModel.getTextBoxes();
            textModel = bookpagemodel.getBookLayoutTextsResource();
            holder.tv_book_title_below_book.setText("");


            // The x test and the offset subtraction that follows shift right-half texts so they
            // are placed relative to the cover frame.
            for(int i=0; i<textModel.size(); i++) {

                BookLayoutTextsModel bookLayoutTextsModel = textModel.get(i);
                TextBoxModel textboxmodel = textboxmodels.get(i);
                float xcord = bookLayoutTextsModel.getX();

                if(xcord >= widthcover) {
                    xcord = xcord - widthcover;



                    TextView textView = new TextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bookLayoutTextsModel.getFontSize() / Constants.COVER_DOWN_SCALE);
                    textView.setTextColor(Color.parseColor(bookLayoutTextsModel.getFontColor()));


                    // Index zero is the title, and it is mirrored into the caption below the book.
                    // Non-empty text is cut to what fits the box. Null text with no photo id shows
                    // the default title, and empty text shows blank with the add-title hint.
                    if(i==0) {

                        if(bookLayoutTextsModel.getText()!=null&&!bookLayoutTextsModel.getText().isEmpty()){

                            String text = getMaxTextCanBeShownInGivenTextModel(bookLayoutTextsModel);
                            textView.setText(text);
                            holder.tv_book_title_below_book.setText(text);
                        }else
                        if(bookLayoutTextsModel.getPhotoId()==null){
                            textView.setText(mContext.getResources().getString(R.string.your_title_here));
                            holder.tv_book_title_below_book.setText(mContext.getResources().getString(R.string.your_title_here));
                        }
                        if(bookLayoutTextsModel.getText()!=null&&bookLayoutTextsModel.getText().isEmpty()){
                            textView.setText("");
                            holder.tv_book_title_below_book.setText("");
                        }


                        textView.setHint(mContext.getResources().getString(R.string.add_title));
                    }
                    // Looks up the font as name plus ".TTF", then as the trimmed name plus ".ttf",
                    // and falls back to font index 3. For example, the name "Serif" is first
                    // looked up as "Serif.TTF".
                    if(bookLayoutTextsModel.getFontName() != null)
                    {
                        List<String> fontPathName = Arrays.asList(CustomFontsLoader.fontPath);
                        int index =  fontPathName.indexOf(bookLayoutTextsModel.getFontName() + ".TTF");

                        if(index == -1)
                            index =  fontPathName.indexOf(bookLayoutTextsModel.getFontName().trim() + ".ttf");

                        if(index == -1)
                            index = 3;

                        CustomFontsLoader.toogleFont(mContext, textView, index);
                    }
                    else
                    {
                        CustomFontsLoader.toogleFont(mContext, textView, 3);
                    }


                    // Line spacing is scaled by the same factor as font size so the thumbnail
                    // keeps the page's proportions.
                    textView.setLineSpacing(bookLayoutTextsModel.getLineHeight()/ Constants.COVER_DOWN_SCALE, 1);
                    textView.setGravity(Gravity.CENTER);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((float) bookLayoutTextsModel.getWidth() /Constants.COVER_DOWN_SCALE), (int) ((float) bookLayoutTextsModel.getHeight() /Constants.COVER_DOWN_SCALE));

                    layoutParams.leftMargin = (int) (xcord/Constants.COVER_DOWN_SCALE);
                    layoutParams.topMargin = (int) (bookLayoutTextsModel.getY() /Constants.COVER_DOWN_SCALE);
                    holder.mainBookFrame.addView(textView, layoutParams);



                }
            }

            // The icons are added after all content so that they draw on top of it.
            holder.mainBookFrame.addView(holder.delete_book_img,delparams);
            holder.mainBookFrame.addView(holder.newBookImg,newbookparams);
			holder.delete_book_img.setPadding((int) mContext.getResources().getDimension(R.dimen.padding_del_icon),(int) mContext.getResources().getDimension(R.dimen.zero_paading),(int) mContext.getResources().getDimension(R.dimen.zero_paading),(int) mContext.getResources().getDimension(R.dimen.padding_del_icon));
            holder.delete_book_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The dialog carries the bound position and book id and returns them to
                    // onPositiveButtonClick.
                    BookAlertDialog showAlert = new BookAlertDialog(mContext,mContext.getResources().getString(R.string.delete_book_title),mContext.getResources().getString(R.string.delete_book_warning),position, singleItem.getId(), userManualAdaptor);
                    showAlert.show();

                }
            });

            holder.mainBookFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the book id and the title text from page zero's first text entry in
                    // the Singleton before BookActivity opens, with created type 6 and the book id
                    // as extras.
                    Singleton.getInstance(mContext).lastReplaceCoverBookId = singleItem.getId();

                    Singleton.getInstance(mContext).bookName = singleItem.getBookPageModels().get(0).getBookLayoutTextsResource().get(0).getText();

                    Intent intentbook = new Intent(mContext, BookActivity.class);
                    intentbook.putExtra("createdtype", 6);

                    intentbook.putExtra("bookid", singleItem.getId());
                    mContext.startActivity(intentbook);

                }
            });

        }
    }




    @Override
    public int getItemCount() {
        // The count includes the placeholder entry added by the constructor.
        return (dataList != null? dataList.size():0);

    }


    /**
     * The string argument is the book id passed when the dialog was built. The list entry is
     * removed only after the database delete succeeds, and the listener then receives code 102.
     * This method does not notify the RecyclerView; adapterDataRefresh is the method here that
     * redraws the list.
     */
    @Override
    public void onPositiveButtonClick(int requestCode, String originalString, int position, Object bookModelObject) {

        SQLiteHelper dbref = SQLiteHelper.getInstance(mContext);
        boolean deleteSuccess = dbref.deleteBook(originalString);

        if (deleteSuccess) {
            dataList.remove(position);
            notifyDBListener.onDBSucess(originalString, 102);
        }
    }


    @Override
    public void onNegativeButtonClick(int position) {
        // Do nothing on cancel
    }

    /**
     * Rebinds every row, which rebuilds all cover views and moves the add card to the new last
     * position.
     */
    public void adapterDataRefresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Holds the card's frame and caption from the XML, plus child views created in code once per
     * holder and re-added to the frame on each bind.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {


        protected FrameLayout mainBookFrame;
        protected ImageView newBookImg;
        protected FrameLayout addPlaceHolderFrame;
        protected FrameLayout coverFrame;
        protected ImageView delete_book_img;
        protected TextView tv_book_title_below_book;


        public ItemRowHolder(View view) {
            super(view);

            this.mainBookFrame = (FrameLayout) view.findViewById(R.id.book_frame);
            this.addPlaceHolderFrame = new FrameLayout(mContext);
            this.coverFrame = new FrameLayout(mContext);
            this.delete_book_img = new ImageView(mContext);
            this.newBookImg = new ImageView(mContext);
            // Only the delete icon gets its drawable here; the new badge's background is set per
            // bind.
            this.delete_book_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_delete_24dp));

            tv_book_title_below_book  = view.findViewById(R.id.tv_title);

        }

    }

    /**
     * Case-insensitive linear search by layout id that returns the first match, or null when no
     * layout has that id.
     */
    public LayoutModel getLayoutModel(String layoutId){
        Iterator itr = layoutModels.iterator();
        while(itr.hasNext()){
            LayoutModel employee = (LayoutModel) itr.next();
            if(employee.get_id().equalsIgnoreCase(layoutId)){
                return employee;
            }
        }
        return null;

    }

    /**
     * True only for the final index, where the constructor placed the placeholder.
     */
    private boolean isLastItem(int pos) {
        return pos == dataList.size() - 1;
    }

    /**
     * Text view with matching layout on book is taken. Data is added to it gradually and the view is measured for its height.
     * If height gets more than expected height, the text prior is taken as max. text that can shown in field.
     * @param bookLayoutTextsModel has the text box attributes
     * @return the text to be shown on book textfield
     */

    private String getMaxTextCanBeShownInGivenTextModel(BookLayoutTextsModel bookLayoutTextsModel){

        //  Assuming padding to be there left and right
        final int PADDING_LEFT_RIGHT = 100;

        // The measuring view is built at full page scale, without COVER_DOWN_SCALE, so the cut
        // matches the real text box less 100 pixels of side padding.
        View textLayout = mContext.getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
        TextView txt = textLayout.findViewById(R.id.text);
        txt.setLayoutParams(new LinearLayout.LayoutParams( (int)((float)bookLayoutTextsModel.getWidth() - PADDING_LEFT_RIGHT), LinearLayout.LayoutParams.WRAP_CONTENT));
        txt.setLineSpacing(bookLayoutTextsModel.getLineHeight(), 1 );
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, bookLayoutTextsModel.getFontSize());
        txt.setTextColor(Color.parseColor(bookLayoutTextsModel.getFontColor()));

        if(bookLayoutTextsModel.getFontName() != null)
        {
            List<String> fontPathName = Arrays.asList(CustomFontsLoader.fontPath);
            int index =  fontPathName.indexOf(bookLayoutTextsModel.getFontName() + ".TTF");

            if(index == -1)
                index =  fontPathName.indexOf(bookLayoutTextsModel.getFontName().trim() + ".ttf");

            if(index == -1)
                index = 3;

            CustomFontsLoader.toogleFont(mContext, txt, index);
        }
        else
        {
            CustomFontsLoader.toogleFont(mContext, txt, 3);
        }


        //  Adding text Incrementally
        for(int i=0;i<bookLayoutTextsModel.getText().length();i++){
            // Grows the prefix one character at a time and stops at the first prefix that is too
            // tall. If the eighth character of "Summer Trip" adds a line that exceeds the height,
            // the first seven characters are returned. If even one character is too tall, the
            // result is empty.
            String tempString ;
            // Each pass measures the first i+1 characters.
            if(i < 1){
                tempString = bookLayoutTextsModel.getText().substring(0,1);
            }else {
                tempString = bookLayoutTextsModel.getText().substring(0,i+1);
            }
            txt.setText(tempString.toString());
            // The width is capped at the box width less padding and the height is unconstrained,
            // so the measured height shows how many lines the prefix wraps to.
            txt.measure(View.MeasureSpec.makeMeasureSpec((int)bookLayoutTextsModel.getWidth() - PADDING_LEFT_RIGHT, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            if(txt.getMeasuredHeight() > bookLayoutTextsModel.getHeight()){
                return tempString.substring(0,tempString.length()-1);
            }
        }

        // Reached only when the whole text fits inside the box height.
        return bookLayoutTextsModel.getText().toString();

    }


}
