/*
 * Builds photo books in the local SQLite store from clusters of photos, edits them, and reads them
 * back as nested structures for the bookshelf screen. createAutoBook loads unprocessed clusters
 * and filters their photos through recommendedPhotosForAutoBookMakerService: duplicates are
 * thinned, screenshot and size checks run, photos are bucketed, and 30 to 100 are kept. createBook
 * then inserts a Books row and calls setDataInBookLayoutTable twice, cover first and then pages,
 * and that writes layout, photo-crop and text rows. bookid, booklayoutID, clusterID and the chosen
 * box lists are instance fields shared between these calls, so the calls must run in that order on
 * one instance. Other public methods change an existing book: they swap the cover layout and
 * re-render its text boxes to PNG through ViewTOScreenshot, whose onSaveResult callback stores the
 * image path, or they replace a cover photo, reshuffle a page layout, or add a photo to a page.
 */
package com.mivitec.app.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivitec.app.R;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.bookLayouts.BookLayoutsModel;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.clusters.ClustersModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.ui.BookSelfActivity;
import com.mivitec.app.utility.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registers itself as the save listener on each text screenshot it starts, so finished PNGs come
 * back to onSaveResult on this same instance.
 */
public class BookMakerService implements ViewTOScreenshot.OnSaveResultListener{
    /**
     * Parsed once in the constructor and never reordered. Every template lookup searches this
     * list: getLayoutModel, the random cover and page choices, and the first-match scan in
     * addPhotointoBookLayoutPhotostable.
     */
    private ArrayList<LayoutModel> layoutModels;
    private LayoutModelParser layoutModelParser;
    /**
     * bookid is set by createBook just after its Books insert and is read by
     * setDataInBookLayoutTable for every layout row. booklayoutID holds the row id of the most
     * recently inserted BookLayouts row. createAutoBook sets clusterID before calling createBook,
     * which stores it on auto books.
     */
    private String layoutID,booklayoutID,bookid,clusterID;
    /**
     * Hold the boxes of the layout chosen most recently, either by the cover choice, the page scan
     * or upDateBookCoverImage. Each of these overwrites them.
     */
    private ArrayList<PhotoBoxModel> photoBoxModels;
    private ArrayList<TextBoxModel> textBoxes;
    private NotifyDBListener notifyDBListener;
    private Activity mContext;
    private int coverLayoutPhotoBoxSize,coverLayoutTextBoxSize,pageLayoutPhotoBoxSize,pageLayoutTextBoxSize;
    /**
     * Filled by the page-layout scan and never cleared, so on later calls on the same instance an
     * id keeps its earlier value until a matching layout overwrites it.
     */
    private String pageSquarelayoutID,pageLanscapelayoutID,pagePortraitlayoutID,blankPagelayoutID;
    private boolean isForCoverChange=true;
    /**
     * The layout templates are parsed here, once per instance, so every method below works on the
     * same in-memory list.
     */
    public BookMakerService(Activity mContext)
    {
        this.mContext=mContext;
        layoutModelParser=new LayoutModelParser(mContext);
        layoutModels=layoutModelParser.parseLayoutModel();
    }
    /**
     * Synchronized so that two calls on one instance can't interleave writes to the shared bookid,
     * clusterID and box fields. Each unprocessed cluster is handled in turn and can become at most
     * one book.
     */
    public synchronized void createAutoBook() {
        ArrayList<ClustersModel> clustersModels=SQLiteHelper.getInstance(mContext).getClusterDataUnprocessData();
        for(ClustersModel clustersModel:clustersModels){
            SQLiteHelper.getInstance(mContext).getSpecificClusterData(clustersModel.getId());
            // A cluster stores its photo ids as one string joined by "__,__". Splitting it gives
            // the id array used to load the photos.
            String[] clusterphotoids=clustersModel.getPhotoIds().split("__,__");
            // A null result means fewer than 30 usable photos, an empty one no photos at all. The
            // cluster is then skipped and not marked processed, so it is retried on the next run.
            ArrayList<PhotoModel> photoModels=recommendedPhotosForAutoBookMakerService(SQLiteHelper.getInstance(mContext).getClusterPhoto(clusterphotoids),clustersModel.getType());
            if(photoModels!=null && !photoModels.isEmpty()){
                // Must be set before createBook, whose auto-book branch copies this field into the
                // Books row.
                clusterID=clustersModel.getId();
                // Drops the last photo when the count is odd, for example 47 photos become 46. The
                // page step then never needs to pad with a blank page for auto books.
                if(photoModels.size() % 2 != 0)
                    photoModels.remove(photoModels.size()-1);

                // Only a template: createBook copies the service type, photo source id and source
                // text from it into the row it actually inserts.
                BooksModel booksModel=new BooksModel();
                booksModel.setServiceType(5);
                booksModel.setPhotosSourceId(clusterID);
                booksModel.setPhotosSource(clustersModel.getName()+"\n"+clustersModel.getSubTitle());
                createBook(photoModels,clustersModel.getType(),clustersModel.getTo(),booksModel);
                // createBook returns no success flag, so a cluster is marked processed whenever it
                // had enough photos for createBook to be called.
                SQLiteHelper.getInstance(mContext).setClusterProcessed(clustersModel.getId());
            }
        }
    }
    /**
     * cluster_Type -1 marks a book the user made. Any other value is treated as an automatic book.
     * Returns the Books row id read back after the insert. psourceData drives page order and may
     * be padded by the page step.
     */
    public String createBook(ArrayList<PhotoModel> psourceData,int cluster_Type,String createdTime,BooksModel booksModels) {
        BooksModel booksModel=new BooksModel();

        // A manual book is created by 0, already viewed, takes its title from the template and
        // gets the current time as its creation time. An automatic book is created by 1, unviewed,
        // has an empty title, uses the cluster's end value as its creation time and stores the
        // clusterID field.
        if(cluster_Type==-1){
            booksModel.setCreatedBy(0);
            booksModel.setViewed(true);
            booksModel.setClusterID("");
            booksModel.setSku("SCBook_8by8_Matte_Gloss");
            booksModel.setTitle(booksModels.getTitle());
            booksModel.setPhotosSource(booksModels.getPhotosSource());
            booksModel.setPhotosSourceId(booksModels.getPhotosSourceId());
            booksModel.setServiceType(booksModels.getServiceType());
            booksModel.setCreatedtime(""+Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()));
        }else{
            booksModel.setCreatedBy(1);
            booksModel.setViewed(false);
            booksModel.setClusterID(clusterID);
            booksModel.setSku("SCBook_8by8_Matte_Gloss");
            booksModel.setTitle("");
            booksModel.setPhotosSourceId(booksModels.getPhotosSourceId());
            booksModel.setServiceType(booksModels.getServiceType());
            booksModel.setPhotosSource(booksModels.getPhotosSource());
            booksModel.setCreatedtime(createdTime);
        }

        // createdAt goes through getDateinMillisec and updatedAt through getDateTimeinMillisec.
        // These are two different helpers, so the two values need not be equal.
        booksModel.setCreatedAt(""+Utility.getDateinMillisec(Utility.getCurrentDateTime()));
        booksModel.setUpdatedAt(""+Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()));


        // The region is only written when the SDK has one; otherwise the model's default is left
        // in place.
        if(Mivitec.region !=null){
            booksModel.setRegion(Mivitec.region);
        }

        if(SQLiteHelper.getInstance(mContext).insertBooksData(booksModel)){
            // The row id read right after the insert becomes bookid. Every layout row written
            // below is attached to the book through it.
            bookid=SQLiteHelper.getInstance(mContext).getRecentCreatedRowID("Books");
            // The cover goes first so that it gets the first BookLayouts row. Both steps get the
            // same list, and the page step may append a blank PhotoModel to it.
            setDataInBookLayoutTable(psourceData,3);// 3- Book Cover and 4- Book-Page
            setDataInBookLayoutTable(psourceData,4);// 3- Book Cover and 4- Book-Page
        }
        // Tells the bookshelf screen to reload, but only if a live instance is held in its static
        // field.
        if(BookSelfActivity.bookSelfActivity!=null){
            notifyDBListener=BookSelfActivity.bookSelfActivity;
            notifyDBListener.onDBSucess("",0);//refresh activity
        }

        return bookid;
    }
    /**
     * coverORbookPage 3 builds the cover. Any other value builds one page per photo. Both steps
     * insert rows under the current bookid, so createBook must have set it first.
     */
    public void setDataInBookLayoutTable(ArrayList<PhotoModel> psourceData,int coverORbookPage){

        if(coverORbookPage==3){//for book cover
            // Copied before shuffling so that layoutModels keeps its order for getLayoutModel and
            // the first-match scan in addPhotointoBookLayoutPhotostable.
            ArrayList<LayoutModel> layoutModelTemps=new ArrayList<>();
            for(LayoutModel model:layoutModels){
                layoutModelTemps.add(model);
            }
            Collections.shuffle(layoutModelTemps);//to get random ordered BookCoverModel from layoutData

            for(LayoutModel layoutModel:layoutModelTemps){
                // The cover is the first layout in shuffled order that is default, enabled, of
                // type cover and has a non-square page. If none matches, layoutID and the box
                // fields keep the values from an earlier call.
                if(layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getType().equalsIgnoreCase("cover") && layoutModel.getPageWidth()!=layoutModel.getPageHeight()){
                    layoutID=layoutModel.get_id();
                    coverLayoutPhotoBoxSize=layoutModel.getNumOfPhotoBoxes();
                    coverLayoutTextBoxSize=layoutModel.getNumOfTextBoxes();
                    // The box lists are taken from the layout when the count is nonzero. With zero
                    // boxes, they are set to empty lists.
                    if(coverLayoutPhotoBoxSize!=0){
                        photoBoxModels=layoutModel.getPhotoBoxes();
                    }else{
                        photoBoxModels=new ArrayList<>();
                    }
                    if(coverLayoutTextBoxSize!=0){
                        textBoxes=layoutModel.getTextBoxes();
                    }else{
                        textBoxes=new ArrayList<>();
                    }
                    break;
                }
            }

            BookLayoutsModel bookLayoutsModel=new BookLayoutsModel();
            bookLayoutsModel.setBookId(bookid);
            bookLayoutsModel.setLayoutId(layoutID);
            bookLayoutsModel.setType(3);
            // The cover row gets page number -1, which sets it apart from page rows numbered from
            // 0.
            bookLayoutsModel.setPageNo(-1);
            if(SQLiteHelper.getInstance(mContext).insertBooklayoutData(bookLayoutsModel)){
                booklayoutID=SQLiteHelper.getInstance(mContext).getRecentCreatedRowID("BookLayouts");
                // Shuffles a copy, so the caller's list, whose order sets the page order, stays as
                // it is.
                List<PhotoModel> randomPsource=new ArrayList<PhotoModel>();
                for(PhotoModel photoModel:psourceData){
                    randomPsource.add(photoModel);
                }
                Collections.shuffle(randomPsource);//to get random ordered Photos from PsourceData
                // The source must hold at least as many photos as the cover has photo boxes, or
                // subList throws IndexOutOfBoundsException. The auto path always passes at least
                // 30. With 3 boxes, 3 random photos are picked, and photo i goes into box i with
                // tag i.
                randomPsource=randomPsource.subList(0,coverLayoutPhotoBoxSize);
                for(int i=0;i<randomPsource.size();i++){
                    PhotoModel photoModel=randomPsource.get(i);
                    // Assumes the layout's photo box list has at least getNumOfPhotoBoxes entries,
                    // since the index runs over the photos taken.
                    PhotoBoxModel photoBoxModel=photoBoxModels.get(i);
                    setDataInBookLayoutPhotosTable(booklayoutID,photoModel,photoBoxModel,i);
                }
                // Box 0 gets a placeholder title and box 1 is blanked. Boxes after that keep the
                // text from the layout. Each box is stored with its index as the tag.
                for(int j=0;j<textBoxes.size();j++) {
                    TextBoxModel textBoxModel=textBoxes.get(j);
                    if(j==0)
                        textBoxModel.setText("Your Title Here");
                    else if(j==1)
                        textBoxModel.setText("");
                    setDataInBookLayoutTextTable(booklayoutID,textBoxModel,j);
                }


            }
        }else{
            ArrayList<LayoutModel> layoutModelTemps=new ArrayList<>();
            for(LayoutModel model:layoutModels){
                layoutModelTemps.add(model);
            }
            Collections.shuffle(layoutModelTemps);//to get random ordered page layouts from layoutData

            for(LayoutModel layoutModel:layoutModelTemps) {
                // Single-photo page layouts are sorted by the shape of their first box: taller
                // than wide is portrait, wider than tall is landscape, equal is square. In one
                // pass, a later layout of the same shape overwrites an earlier one, and the square
                // layout also becomes the blank-page layout.
                if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() > layoutModel.getPhotoBoxes().get(0).getWidth() ) {//Portrait
                    pagePortraitlayoutID=layoutModel.get_id();
                    pageLayoutTextBoxSize=layoutModel.getNumOfTextBoxes();
                    pageLayoutPhotoBoxSize=layoutModel.getNumOfPhotoBoxes();
                    PhotoBoxModel photoBoxModel=layoutModel.getPhotoBoxes().get(0);
                } else if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() < layoutModel.getPhotoBoxes().get(0).getWidth() ) {//Landscape
                    pageLanscapelayoutID=layoutModel.get_id();
                    pageLayoutTextBoxSize=layoutModel.getNumOfTextBoxes();
                    pageLayoutPhotoBoxSize=layoutModel.getNumOfPhotoBoxes();
                    PhotoBoxModel photoBoxModel=layoutModel.getPhotoBoxes().get(0);
                }else if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() == layoutModel.getPhotoBoxes().get(0).getWidth() ) {//Square
                    pageSquarelayoutID=layoutModel.get_id();
                    pageLayoutTextBoxSize=layoutModel.getNumOfTextBoxes();
                    pageLayoutPhotoBoxSize=layoutModel.getNumOfPhotoBoxes();
                    PhotoBoxModel photoBoxModel=layoutModel.getPhotoBoxes().get(0);
                    blankPagelayoutID=layoutModel.get_id();
                }
                // These fields follow every scanned layout whose box counts are nonzero. The page
                // rows below take their box from getLayoutModel(tempLayoutID) and not from these
                // fields.
                if(pageLayoutPhotoBoxSize!=0){
                    photoBoxModels=layoutModel.getPhotoBoxes();
                }
                if(pageLayoutTextBoxSize!=0){
                    textBoxes=layoutModel.getTextBoxes();
                }
                // The scan stops once all four ids are set. Since the ids survive from earlier
                // calls, a second book on the same instance can stop after the first layout it
                // scans.
                if(pagePortraitlayoutID!=null && pageLanscapelayoutID!=null && blankPagelayoutID!=null && pageSquarelayoutID!=null){
                    break;
                }
            }
            // Pads an odd count with an empty PhotoModel, which changes the caller's list. For
            // example, 45 photos become 46 pages, and page 45 is blank.
            if(psourceData.size() % 2 != 0)
                psourceData.add(new PhotoModel());
            for(int i=0;i<psourceData.size();i++) {
                PhotoModel photoModel = psourceData.get(i);
                // The padding entry is recognised by zero width, zero height and no taken time.
                // Such an entry gets a layout row with no photo row.
                if(photoModel.getWidth()==0 && photoModel.getHeight()==0 && photoModel.getTakenAt()==null){//for blank insert only layout
                    BookLayoutsModel bookLayoutsModel=new BookLayoutsModel();
                    LayoutModel layoutModel=getLayoutModel(blankPagelayoutID);
                    bookLayoutsModel.setBookId(bookid);
                    bookLayoutsModel.setLayoutId(blankPagelayoutID);
                    bookLayoutsModel.setType(4);
                    // The page number is the index in psourceData, starting at 0, so the page
                    // order is the order the caller gave.
                    bookLayoutsModel.setPageNo(i);
                    SQLiteHelper.getInstance(mContext).insertBooklayoutData(bookLayoutsModel);
                }else{
                    LayoutModel layoutModel=null;
                    String tempLayoutID=null;
                    // Orientation follows the photo's stored size. For example, width 3000 and
                    // height 4000 gives portrait. Equal sizes, including 0 by 0 from a photo that
                    // isn't blank, use the square layout.
                    if(photoModel.getHeight()>photoModel.getWidth()){//Portrait
                        tempLayoutID=pagePortraitlayoutID;
                    }else if(photoModel.getHeight()==photoModel.getWidth()){//Square
                        tempLayoutID=pageSquarelayoutID;
                    }else{//Landscape
                        tempLayoutID=pageLanscapelayoutID;
                    }
                    layoutModel=getLayoutModel(tempLayoutID);
                    BookLayoutsModel bookLayoutsModel=new BookLayoutsModel();
                    bookLayoutsModel.setBookId(bookid);
                    bookLayoutsModel.setLayoutId(tempLayoutID);
                    bookLayoutsModel.setType(4);
                    bookLayoutsModel.setPageNo(i);
                    // A photo row is written only when the layout insert succeeds. It uses the
                    // first photo box of the chosen template and the page index as its tag.
                    if(SQLiteHelper.getInstance(mContext).insertBooklayoutData(bookLayoutsModel)){
                        booklayoutID=SQLiteHelper.getInstance(mContext).getRecentCreatedRowID("BookLayouts");
                        setDataInBookLayoutPhotosTable(booklayoutID,photoModel,layoutModel.getPhotoBoxes().get(0),i);
                    }
                }
            }
        }
    }
    /**
     * layoutID here is the cover's BookLayouts row id, and currentlySelectedLayoutId is the new
     * template. The cover row is switched to that template. Photo rows are deleted and reinserted
     * from photoResource, one per photo box of the new layout, with their crop values unchanged.
     * Text rows are deleted and rebuilt, and their text is taken from bookTextResources by index.
     */
    public void upDateBookCoverImage(ArrayList<BookLayoutPhotosModel> photoResource,String layoutID,String currentlySelectedLayoutId,ArrayList<BookLayoutTextsModel> bookTextResources){
        // Throws NullPointerException if the id is not among the parsed templates, because
        // getLayoutModel then returns null.
        LayoutModel layoutModel=getLayoutModel(currentlySelectedLayoutId);
        if(layoutModel.getNumOfPhotoBoxes()!=0)
            photoBoxModels=layoutModel.getPhotoBoxes();
        else
            photoBoxModels=new ArrayList<>();
        if(layoutModel.getNumOfTextBoxes()!=0)
            textBoxes=layoutModel.getTextBoxes();
        else
            textBoxes=new ArrayList<>();
        BookLayoutsModel bookLayoutsModels=new BookLayoutsModel();
        bookLayoutsModels.setLayoutId(currentlySelectedLayoutId);
        if(SQLiteHelper.getInstance(mContext).updateBookCoverInfoInBookLayout(layoutID, currentlySelectedLayoutId)) {
             if(SQLiteHelper.getInstance(mContext).deleteBookLayoutPhotosData(layoutID)){
                 // photoResource must have at least one entry per photo box of the new layout.
                 // Extra entries are dropped.
                 for (int i=0;i<photoBoxModels.size();i++) {
                     BookLayoutPhotosModel bookLayoutPhotosModel1=photoResource.get(i);
                     SQLiteHelper.getInstance(mContext).insertBooklayoutPhotosData(bookLayoutPhotosModel1);
                 }
             }
             if(SQLiteHelper.getInstance(mContext).deleteBookLayoutTextData(layoutID)){
                 // Any exception skips only the failing box quietly. Boxes after it are still
                 // reinserted and rendered.
                     for(int j=0;j<textBoxes.size();j++) {
                         TextBoxModel textBoxModel=textBoxes.get(j);
                         try {
                         // If the new layout has 3 text boxes but only 2 old texts exist, get(2)
                         // throws for the third box, and that box gets no row at all.
                         textBoxModel.setText(bookTextResources.get(j).getText());
                         // The row is stored before rendering, so a box with empty text still gets
                         // a row but no image.
                         setDataInBookLayoutTextTable(layoutID,textBoxModel,j);
                         if(textBoxModel.getText()!=null && !textBoxModel.getText().isEmpty()){
                             LayoutInflater inflater = mContext.getLayoutInflater();
                             String outText;
                             //View to create screenshot
                             final View convertView = inflater.inflate(R.layout.text_screenshot, null, false);
                             final TextView textTitle = convertView.findViewById(R.id.text);

                             // Only the longest prefix that fits the box height is rendered. The
                             // stored row keeps the full text.
                             outText=getMaxTextCanBeShownInGivenTextModel(textBoxModel,textBoxModel.getText());

                             LinearLayout.LayoutParams textHolderconParams =  new LinearLayout.LayoutParams((int)(float)textBoxModel.getWidth(), (int)(float)textBoxModel.getHeight());
                             convertView.setLayoutParams(textHolderconParams);
                             textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textBoxModel.getFontSize());
                             textTitle.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                             if(textBoxModel.getFont()!=null){
                                 // The font is looked up by name plus ".TTF", then by trimmed name
                                 // plus ".ttf". If neither is in CustomFontsLoader.fontPath, index
                                 // 3 is used, the same index as for a box with no font.
                                 List<String> fontList = Arrays.asList(CustomFontsLoader.fontPath);
                                 int fontType = fontList.indexOf(textBoxModel.getFont()+".TTF");
                                 if(fontType==-1){
                                     fontType = fontList.indexOf(""+textBoxModel.getFont().trim()+".ttf");
                                 }
                                 if(fontType==-1){
                                     fontType=3;
                                 }
                                 CustomFontsLoader.toogleFont(mContext, textTitle,fontType);
                             }else{
                                 CustomFontsLoader.toogleFont(mContext, textTitle,3);
                             }

                             // setLineSpacing adds lineHeight as extra spacing with multiplier 1,
                             // so the layout's line height is added to the font's own line height.
                             textTitle.setLineSpacing(textBoxModel.getLineHeight(),1);

                             textTitle.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                             // The view is measured at most box-sized before the snapshot, so the
                             // captured PNG matches the box dimensions.
                             int widthSpecForTextView = View.MeasureSpec.makeMeasureSpec(textBoxModel.getWidth(), View.MeasureSpec.AT_MOST);
                             textTitle.setWidth(textBoxModel.getWidth());
                             textTitle.setHeight(textBoxModel.getHeight());
                             textTitle.setText(outText);
                             int heightSpecForTextView = View.MeasureSpec.makeMeasureSpec(textBoxModel.getHeight(), View.MeasureSpec.AT_MOST);
                             textTitle.measure(widthSpecForTextView, heightSpecForTextView);
                             // The TextBoxModel and the book-layout id travel with the screenshot.
                             // When the save finishes, onSaveResult gets them back and writes the
                             // PNG path into that box's text row.
                             ViewTOScreenshot viewTOScreenshot= ViewTOScreenshot.of(convertView,textBoxModel.getWidth(), textBoxModel.getHeight()).sendThisParameterInCallBack(textBoxModel,layoutID).setOnSaveResultListener(this);
                             viewTOScreenshot.toPNG().save();
                         }
                         }catch (Exception e){

                         }
                     }

             }
        }
    }
    /**
     * Grows a prefix one character at a time and measures its wrapped height at the box width. It
     * returns the prefix just before the first one that is taller than the box. An empty string
     * skips the loop and comes back unchanged, as does text that fits whole. Each character costs
     * one inflate and one measure.
     */
    private String getMaxTextCanBeShownInGivenTextModel(TextBoxModel textBoxModel,String str){
        for(int i=0;i<str.length();i++){
            LayoutInflater inflater = mContext.getLayoutInflater();
            final View convertView = inflater.inflate(R.layout.text_screenshot, null, false);

            final TextView textTitle = convertView.findViewById(R.id.text);

            String outText;
            // Each pass measures the first i + 1 characters.
            if(i<1){
                outText=str.substring(0,1);
                textTitle.setText(outText.toString());
            }else{
                outText=str.substring(0,i+1);
                textTitle.setText(outText.toString());
            }

            LinearLayout.LayoutParams textHolderconParams =  new LinearLayout.LayoutParams((int)(float)textBoxModel.getWidth(), (int)(float)textBoxModel.getHeight());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textBoxModel.getFontSize());
            textTitle.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
            int widthSpecForTextView = View.MeasureSpec.makeMeasureSpec(textBoxModel.getWidth(), View.MeasureSpec.AT_MOST);
            // An UNSPECIFIED height lets the TextView grow freely, so the measured height is the
            // full wrapped height of the prefix and can be compared with the box.
            int heightSpecForTextView = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textTitle.measure(widthSpecForTextView, heightSpecForTextView);
            if(textTitle.getMeasuredHeight()>textBoxModel.getHeight()){
                // Drops the last character of the first overflowing prefix, so the result
                // stays below the overflow point. For example, if "Holiday" first overflows at
                // "Holi", the result is "Hol". If even the first character overflows, outText has
                // length 1 and the result is empty.
                return outText.substring(0,outText.length()-1);
            }
        }
        return str;
    }
    /**
     * constant is the TextBoxModel and tagED the book-layout id that were passed through
     * sendThisParameterInCallBack. Both are trimmed and used to find and update the matching text
     * row with the saved PNG path.
     */
    @Override
    public void onSaveResult(boolean b, String pathToFile, Object constant,String tagED) {
        TextBoxModel textBoxModel=(TextBoxModel) constant;
        String layoutID=tagED.trim();
        String ids=textBoxModel.get_id();
        textBoxModel.setCapturedImageForText(pathToFile.trim());
        SQLiteHelper.getInstance(mContext).updateTextTable(layoutID, textBoxModel);
    }
    /**
     * Loads one photo record per id, in the order of the ids given.
     */
    private ArrayList<PhotoModel> getPhotoData(ArrayList<String> photoids){
        ArrayList<PhotoModel> photoModels=new ArrayList<>();
        for(String id:photoids){
            photoModels.add(SQLiteHelper.getInstance(mContext).getPhotoDetail(id));
        }
        return photoModels;
    }
    /**
     * The photo box is the crop container and the photo is the image at the origin.
     * Utility.defaultCrop computes the crop rectangle, which is stored with rotation 0 and the
     * given tag. The model is returned whether or not the insert succeeds.
     */
    public BookLayoutPhotosModel setDataInBookLayoutPhotosTable(String booklayoutIds, PhotoModel photoModel, PhotoBoxModel photoBoxModel, int tag){
        BookLayoutPhotosModel bookLayoutPhotosModel=new BookLayoutPhotosModel();
        bookLayoutPhotosModel.setBookLayoutId(booklayoutIds);
        bookLayoutPhotosModel.setPhotoId(photoModel.getExternalPhotoId());
        bookLayoutPhotosModel.setTag(tag);
        bookLayoutPhotosModel.setRotation(0);
        ImageAlignModel imageContainer=new ImageAlignModel();
        float containerH=photoBoxModel.getHeight();
        float containerW=photoBoxModel.getWidth();
        float containerX=photoBoxModel.getxCoordinate();
        float containerY=photoBoxModel.getyCoordinate();
        imageContainer.setHeight(containerH);
        imageContainer.setWidth(containerW);
        imageContainer.setX(photoBoxModel.getxCoordinate());
        imageContainer.setY(photoBoxModel.getyCoordinate());

        ImageAlignModel image=new ImageAlignModel();

        float imageH=photoModel.getHeight();
        float imageW=photoModel.getWidth();

        image.setHeight(imageH);
        image.setWidth(imageW);
        image.setX(0);
        image.setY(0);
        ImageAlignModel align=  Utility.defaultCrop(imageContainer,image);
        align.getX();
        align.getY();
        align.getHeight();
        align.getWidth();
        bookLayoutPhotosModel.setCropX(align.getX());
        bookLayoutPhotosModel.setCropY(align.getY());
        bookLayoutPhotosModel.setCropHeight(align.getHeight());
        bookLayoutPhotosModel.setCropWidth(align.getWidth());
        if(SQLiteHelper.getInstance(mContext).insertBooklayoutPhotosData(bookLayoutPhotosModel)){
            return bookLayoutPhotosModel;
        }else{
            return bookLayoutPhotosModel;
        }
    }
    /**
     * Copies font, colour, size, geometry, text, line height and kerning from the box into a new
     * text row for the given book layout. The insert result is not checked.
     */
    public void setDataInBookLayoutTextTable(String booklayoutIds, TextBoxModel textBoxModel, int tag){
        BookLayoutTextsModel bookLayoutTextsModel=new BookLayoutTextsModel();
        bookLayoutTextsModel.setBookLayoutId(booklayoutIds);
        bookLayoutTextsModel.setTag(tag);
        bookLayoutTextsModel.setFontColor(textBoxModel.getFontColor());
        bookLayoutTextsModel.setFontName(textBoxModel.getFont());
        bookLayoutTextsModel.setFontSize(textBoxModel.getFontSize());
        bookLayoutTextsModel.setX(textBoxModel.getXcoordinate());
        bookLayoutTextsModel.setY(textBoxModel.getYcoordinate());
        bookLayoutTextsModel.setWidth(textBoxModel.getWidth());
        bookLayoutTextsModel.setHeight(textBoxModel.getHeight());
        bookLayoutTextsModel.setText(textBoxModel.getText());
        bookLayoutTextsModel.setLineHeight(textBoxModel.getLineHeight());
        bookLayoutTextsModel.setKerning(textBoxModel.getKerning());
        SQLiteHelper.getInstance(mContext).insertBooklayoutTextsData(bookLayoutTextsModel);
    }

    /**
     * "all", in any case, lists shelf books with only their cover layout rows. Any other value,
     * null included, is passed to getBooksTableData, and every layout row of each book is loaded.
     * Each layout row needs two more queries, one for photos and one for texts.
     */
    public ArrayList<BookStructure> getBookData(String clustertype) {
        ArrayList<BookStructure> bookStructures = new ArrayList<>();
        ArrayList<BookLayoutsModel> bookLayoutsModels = new ArrayList<>();
        if (clustertype!=null && clustertype.equalsIgnoreCase("all")) {
            ArrayList<BooksModel> booksModels = SQLiteHelper.getInstance(mContext).getBooksTableDataForBookSelf();
            for (BooksModel booksModel : booksModels) {
                BookStructure bookStructure = new BookStructure();
                bookStructure.setId(booksModel.getId());
                bookStructure.setCreatedBy(booksModel.getCreatedBy());
                bookStructure.setViewed(booksModel.isViewed());
                bookStructure.setSku(booksModel.getSku());
                bookStructure.setTitle(booksModel.getTitle());
                bookStructure.setPhotosSourceId(booksModel.getPhotosSourceId());
                bookStructure.setPhotosSource(booksModel.getPhotosSource());
                bookStructure.setServiceType(booksModel.getServiceType());
                bookStructure.setCreatedAt(booksModel.getCreatedAt());
                bookStructure.setUpdatedAt(booksModel.getUpdatedAt());
                bookLayoutsModels = SQLiteHelper.getInstance(mContext).getBookLayoutCoverInfoBasisOnBookID(booksModel.getId());
                ArrayList<BookPageModel> bookPageModels = new ArrayList<>();
                for (BookLayoutsModel bookLayoutsModel : bookLayoutsModels) {
                    BookPageModel bookPageModel = new BookPageModel();
                    bookPageModel.setId(bookLayoutsModel.getId());
                    bookPageModel.setBookId(bookLayoutsModel.getBookId());
                    bookPageModel.setType(bookLayoutsModel.getType());
                    bookPageModel.setLayoutId(bookLayoutsModel.getLayoutId());
                    bookPageModel.setPageNo(bookLayoutsModel.getPageNo());
                    ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource=SQLiteHelper.getInstance(mContext).getBookLayoutPhotosDataBasisOnBookID(bookLayoutsModel.getId());
                    bookPageModel.setBookLayoutPhotosResource(bookLayoutPhotosResource);
                    ArrayList<BookLayoutTextsModel> bookTextResource=SQLiteHelper.getInstance(mContext).getBookLayoutTextDataBasisOnBookID(bookLayoutsModel.getId());
                    bookPageModel.setBookLayoutTextsResource(bookTextResource);
                    bookPageModels.add(bookPageModel);
                }
                bookStructure.setBookPageModels(bookPageModels);
                bookStructures.add(bookStructure);
            }
        } else {
            ArrayList<BooksModel> booksModels = SQLiteHelper.getInstance(mContext).getBooksTableData(clustertype);
            for (BooksModel booksModel : booksModels) {
                BookStructure bookStructure = new BookStructure();
                bookStructure.setId(booksModel.getId());
                bookStructure.setCreatedBy(booksModel.getCreatedBy());
                bookStructure.setViewed(booksModel.isViewed());
                bookStructure.setSku(booksModel.getSku());
                bookStructure.setTitle(booksModel.getTitle());
                bookStructure.setPhotosSourceId(booksModel.getPhotosSourceId());
                bookStructure.setPhotosSource(booksModel.getPhotosSource());
                bookStructure.setServiceType(booksModel.getServiceType());
                bookStructure.setCreatedAt(booksModel.getCreatedAt());
                bookStructure.setUpdatedAt(booksModel.getUpdatedAt());
                bookLayoutsModels = SQLiteHelper.getInstance(mContext).getBookLayoutDataBasisOnBookID(booksModel.getId());
                ArrayList<BookPageModel> bookPageModels = new ArrayList<>();
                for (BookLayoutsModel bookLayoutsModel : bookLayoutsModels) {
                    BookPageModel bookPageModel = new BookPageModel();
                    bookPageModel.setId(bookLayoutsModel.getId());
                    bookPageModel.setBookId(bookLayoutsModel.getBookId());
                    bookPageModel.setType(bookLayoutsModel.getType());
                    bookPageModel.setLayoutId(bookLayoutsModel.getLayoutId());
                    bookPageModel.setPageNo(bookLayoutsModel.getPageNo());
                    ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource=SQLiteHelper.getInstance(mContext).getBookLayoutPhotosDataBasisOnBookID(bookLayoutsModel.getId());
                    bookPageModel.setBookLayoutPhotosResource(bookLayoutPhotosResource);
                    ArrayList<BookLayoutTextsModel> bookTextResource=SQLiteHelper.getInstance(mContext).getBookLayoutTextDataBasisOnBookID(bookLayoutsModel.getId());
                    bookPageModel.setBookLayoutTextsResource(bookTextResource);
                    bookPageModels.add(bookPageModel);
                }
                bookStructure.setBookPageModels(bookPageModels);
                bookStructures.add(bookStructure);
            }
        }
        return bookStructures;
    }

    /**
     * Works like the "all" branch of getBookData, but the books come from a query filtered by
     * manual or automatic creation, and each book carries only its cover layout rows.
     */
    public ArrayList<BookStructure> getManualAutoBookData(boolean isManualCreation) {
        ArrayList<BookStructure> bookStructures = new ArrayList<>();
        ArrayList<BookLayoutsModel> bookLayoutsModels = new ArrayList<>();
        ArrayList<BooksModel> booksModels = SQLiteHelper.getInstance(mContext).getManualBooksTableDataForBookSelf(isManualCreation);
        for (BooksModel booksModel : booksModels) {
            BookStructure bookStructure = new BookStructure();
            bookStructure.setId(booksModel.getId());
            bookStructure.setCreatedBy(booksModel.getCreatedBy());
            bookStructure.setViewed(booksModel.isViewed());
            bookStructure.setSku(booksModel.getSku());
            bookStructure.setTitle(booksModel.getTitle());
            bookStructure.setPhotosSourceId(booksModel.getPhotosSourceId());
            bookStructure.setPhotosSource(booksModel.getPhotosSource());
            bookStructure.setServiceType(booksModel.getServiceType());
            bookStructure.setCreatedAt(booksModel.getCreatedAt());
            bookStructure.setUpdatedAt(booksModel.getUpdatedAt());
            bookLayoutsModels = SQLiteHelper.getInstance(mContext).getBookLayoutCoverInfoBasisOnBookID(booksModel.getId());
            ArrayList<BookPageModel> bookPageModels = new ArrayList<>();
            for (BookLayoutsModel bookLayoutsModel : bookLayoutsModels) {
                BookPageModel bookPageModel = new BookPageModel();
                bookPageModel.setId(bookLayoutsModel.getId());
                bookPageModel.setBookId(bookLayoutsModel.getBookId());
                bookPageModel.setType(bookLayoutsModel.getType());
                bookPageModel.setLayoutId(bookLayoutsModel.getLayoutId());
                bookPageModel.setPageNo(bookLayoutsModel.getPageNo());
                ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource=SQLiteHelper.getInstance(mContext).getBookLayoutPhotosDataBasisOnBookID(bookLayoutsModel.getId());
                bookPageModel.setBookLayoutPhotosResource(bookLayoutPhotosResource);
                ArrayList<BookLayoutTextsModel> bookTextResource=SQLiteHelper.getInstance(mContext).getBookLayoutTextDataBasisOnBookID(bookLayoutsModel.getId());
                bookPageModel.setBookLayoutTextsResource(bookTextResource);
                bookPageModels.add(bookPageModel);
            }
            bookStructure.setBookPageModels(bookPageModels);
            bookStructures.add(bookStructure);
        }
        return bookStructures;
    }
    /**
     * A linear, case-insensitive match on the template id that returns the first hit. It returns
     * null when nothing matches, null ids included, and callers that dereference the result then
     * throw.
     */
    public LayoutModel getLayoutModel(String templateID){
        for (LayoutModel layoutModel1:layoutModels){
            if(layoutModel1.get_id().equalsIgnoreCase(templateID)){
                return layoutModel1;
            }
        }
        return null;
    }
    /**
     * The filters run in this order: removeDuplicate, then the screenshot check, then the
     * minimum-size check, then bucketing. At least 30 photos must survive or null is returned, and
     * at most the first 100 in bucket order are kept. For example, 120 survivors give 100, and 29
     * give null.
     */
    public ArrayList<PhotoModel> recommendedPhotosForAutoBookMakerService(ArrayList<PhotoModel> psourceData,int clusterArrangeType) {
        ArrayList<PhotoModel> photoIdsForBook = new ArrayList<>();
        // A null or empty input returns an empty list, not null. createAutoBook skips it with
        // its empty check.
        if (psourceData != null && psourceData.size() > 0) {
            ArrayList<PhotoModel> psourceData1 = createClusterBuckets(clusterArrangeType, Utility.checkForMinSize(Utility.checkForScreenshots(removeDuplicate(psourceData))));
            if (psourceData1.size() >= 30) {
                for (int i = 0; i < psourceData1.size(); i++) {
                    photoIdsForBook.add(psourceData1.get(i));
                    if (photoIdsForBook.size() == 100)
                        return photoIdsForBook;
                }
                return photoIdsForBook;
            }
            return null;
        }
        return photoIdsForBook;
    }
    @SuppressLint("SwitchIntDef")
    private ArrayList<PhotoModel>createClusterBuckets(int clusterFilterType,ArrayList<PhotoModel>  psourceData){
        DecimalFormat dfMonth = new DecimalFormat("00");
        Calendar cal = Calendar.getInstance();
        int hours_24 = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        Calendar calendar=null;
        int bucketCount=0;
        ArrayList<PhotoModel> tmpPhotos = new ArrayList<>();
        ArrayList<PhotoModel> psourceData1 = new ArrayList<>();
        if(psourceData!=null) {
            switch (clusterFilterType) {
                case 0:
                case 1:
                case 2:
                case 10:
                case 11:
                    calendar = Calendar.getInstance();
                    // the day of week of the first photo picks the bucket arrangement
                    for (PhotoModel photoModel : psourceData) {
                        // takenAt must be a decimal epoch-millisecond string. Anything else throws
                        // NumberFormatException, which is not caught here and leaves
                        // createAutoBook.
                        calendar.setTimeInMillis(Long.parseLong(photoModel.getTakenAt()));
                        bucketCount = 3;
                        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SUNDAY: {
                                // Each day-of-week case splits the list into runs of three and
                                // flattens them back in order. The output therefore holds the same
                                // photo objects in input order.
                                ArrayList<ArrayList<PhotoModel>> batches9=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch9:batches9){
                                    for(PhotoModel ph:batch9)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.MONDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches10=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch10:batches10){
                                    for(PhotoModel ph:batch10)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.TUESDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches11=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch11:batches11){
                                    for(PhotoModel ph:batch11)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.WEDNESDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches12=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch12:batches12){
                                    for(PhotoModel ph:batch12)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.THURSDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches13=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch13:batches13){
                                    for(PhotoModel ph:batch13)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.FRIDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches7=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch7:batches7){
                                    for(PhotoModel ph:batch7)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                            case Calendar.SATURDAY: {
                                ArrayList<ArrayList<PhotoModel>> batches7=createBucketsData(psourceData, bucketCount);
                                for(ArrayList<PhotoModel> batch7:batches7){
                                    for(PhotoModel ph:batch7)
                                        psourceData1.add(ph);
                                }
                                break;
                            }
                        }
                        // Ends the loop after its first photo, so the whole list is bucketed
                        // exactly once.
                        break;
                    }
                    break;
                // The list is cut into runs of twelve and flattened in order. Each photo is
                // replaced by a new PhotoModel carrying only the fields listed, and any other
                // field keeps the PhotoModel default.
                case 9:
                    psourceData1.clear();
                    calendar = Calendar.getInstance();
                    for (PhotoModel photo:psourceData) {
                        calendar.setTimeInMillis(Long.parseLong(photo.getTakenAt()));
                        int initialYear = calendar.get(Calendar.YEAR);
                        bucketCount = 12;
                        ArrayList<ArrayList<PhotoModel>> batches8=createBucketsData(psourceData, bucketCount);
                        for(ArrayList<PhotoModel> batch8:batches8){
                            for(PhotoModel photoModel:batch8){
                                PhotoModel photoCopy=new PhotoModel();
                                photoCopy.setId(photoModel.getId());
                                photoCopy.setOriginalId(photoModel.getOriginalId());
                                photoCopy.setExternalPhotoId(photoModel.getExternalPhotoId());
                                photoCopy.setDistanceFromHome(photoModel.getDistanceFromHome());
                                photoCopy.setAlbumInfo(photoModel.getAlbumInfo());
                                photoCopy.setDuplicateNum(photoModel.getDuplicateNum());
                                photoCopy.setFavorite(photoModel.isFavorite());
                                photoCopy.setFileType(photoModel.getFileType());
                                photoCopy.setHeight(photoModel.getHeight());
                                photoCopy.setWidth(photoModel.getWidth());
                                photoCopy.setLatitude(photoModel.getLatitude());
                                photoCopy.setLongitude(photoModel.getLongitude());
                                photoCopy.setUrl(photoModel.getUrl());
                                photoCopy.setNew(photoModel.isNew());
                                photoCopy.setNumOfFaces(photoModel.getNumOfFaces());
                                photoCopy.setSource(photoModel.getSource());
                                photoCopy.setTakenAt(photoModel.getTakenAt());
                                photoCopy.setTakenDate(photoModel.getTakenDate());
                                psourceData1.add(photoCopy);
                            }
                        }
                        // Ends the loop after its first photo, so the list is bucketed and copied
                        // once.
                        break;
                    }
                    break;
            }
        }
        return psourceData1;
    }
    /**
     * The type variable is named PhotoModel but is generic, so any element type works. It cuts the
     * list into consecutive chunks of size buckets, with a shorter last chunk. For example, 7
     * items in chunks of 3 give [0-2], [3-5] and [6]. buckets must be positive: with 0, b never
     * advances.
     */
    private <PhotoModel> ArrayList<ArrayList<PhotoModel>> createBucketsData(ArrayList<PhotoModel> list, int buckets) {
        ArrayList<ArrayList<PhotoModel>> output = new ArrayList<ArrayList<PhotoModel>>();
        int b = 0, e = 0;
        while (b < list.size()) {
            e = b + buckets;
            output.add(new ArrayList<PhotoModel>(list.subList(b, Math.min(list.size(), e))));
            b = e;
        }
        return output;
    }
    /**
     * Photos with a duplicate number of zero or less are kept as they are. Consecutive photos
     * sharing one positive number form a run, and each run keeps one photo. A run of 1 keeps
     * itself, and a run of n keeps index n/2 when n is even and n/2+1 when n is odd. For example,
     * 4 keeps index 2 and 5 keeps index 3. The same number split across two separate runs keeps
     * one photo from each run.
     */
    public ArrayList<PhotoModel> removeDuplicate(ArrayList<PhotoModel> psourceData1){
        ArrayList<PhotoModel> photoModels = new ArrayList<>();
        ArrayList<PhotoModel> tmp = new ArrayList<>();
        int duplicateNum = 0;
        for (PhotoModel photoModel : psourceData1) {
            if (photoModel.getDuplicateNum() > 0) {
                duplicateNum = photoModel.getDuplicateNum();
                break;
            }
        }
        // A group is added when a photo with a different positive number arrives. The group
        // still pending when this loop ends is added after the loop.
        for (PhotoModel photoModel : psourceData1) {
            if (photoModel.getDuplicateNum() > 0) {
                if (photoModel.getDuplicateNum() == duplicateNum) {
                    tmp.add(photoModel);
                } else {
                    int node = tmp.size();
                    // A single-photo run is handled apart because n/2+1 would be index 1, past its
                    // end.
                    if (node == 1) {
                        photoModels.add(tmp.get(0));
                        tmp.clear();
                        tmp.add(photoModel);
                        duplicateNum = photoModel.getDuplicateNum();
                    } else {
                        // The kept photo is added when the run ends, so it lands after any
                        // non-duplicate photos that came in during the run.
                        photoModels.add(node % 2 == 0 ? tmp.get(node / 2) : tmp.get((node / 2) + 1));
                        tmp.clear();
                        tmp.add(photoModel);
                        duplicateNum = photoModel.getDuplicateNum();
                    }
                }
            } else
                photoModels.add(photoModel);
        }
        if (!tmp.isEmpty()) {
            int node = tmp.size();
            photoModels.add(node == 1 ? tmp.get(0) : node % 2 == 0 ? tmp.get(node / 2) : tmp.get((node / 2) + 1));
        }
        return photoModels;
    }
    /**
     * The crop for the new photo is computed against the cover photo box geometry carried in
     * replaceCoverModel. The cover's photo row for booklayoutID is then updated, and true is
     * returned only if that update succeeds.
     */
    public boolean updateReplaceCoverImageInfo(ReplaceCoverModel replaceCoverModel,String booklayoutID){
        BookLayoutPhotosModel bookLayoutPhotosModel=new BookLayoutPhotosModel();
        bookLayoutPhotosModel.setBookLayoutId(replaceCoverModel.getBookLayoutId());
        bookLayoutPhotosModel.setPhotoId(replaceCoverModel.getPhotoId());
        ImageAlignModel imageContainer=new ImageAlignModel();
        float containerH=replaceCoverModel.getPhotoBoxHeight();
        float containerW=replaceCoverModel.getPhotoBoxWidth();
        float containerX=replaceCoverModel.getPhotoBoxYCoordinate();
        float containerY=replaceCoverModel.getPhotoBoxYCoordinate();
        imageContainer.setHeight(containerH);
        imageContainer.setWidth(containerW);
        imageContainer.setX(replaceCoverModel.getPhotoBoxXCoordinate());
        imageContainer.setY(replaceCoverModel.getPhotoBoxYCoordinate());
        PhotoModel photoModel=getCoverImageData(replaceCoverModel.getPhotoId());
        ImageAlignModel image=new ImageAlignModel();

        float imageH=photoModel.getHeight();
        float imageW=photoModel.getWidth();
        image.setHeight(imageH);
        image.setWidth(imageW);
        image.setX(0);
        image.setY(0);
        ImageAlignModel align=  Utility.defaultCrop(imageContainer,image);
        bookLayoutPhotosModel.setCropX(align.getX());
        bookLayoutPhotosModel.setCropY(align.getY());
        bookLayoutPhotosModel.setCropHeight(align.getHeight());
        bookLayoutPhotosModel.setCropWidth(align.getWidth());
        if(SQLiteHelper.getInstance(mContext).updateCoverImage(bookLayoutPhotosModel,booklayoutID))
            return true;
        else
            return false;
    }
    /**
     * One detail lookup for the photo id. The returned record supplies the width and height for
     * the crop.
     */
    private PhotoModel getCoverImageData(String photoID){
        ArrayList<PhotoModel> photosResource=  new ArrayList<>();
        PhotoModel photoModel=  SQLiteHelper.getInstance(mContext).getPhotoDetail(photoID);
        photosResource.add(photoModel);
        return photoModel;
    }
    /**
     * Orders photos with more faces before photos with fewer.
     */
    class PhotosSortMaxFaces implements Comparator<PhotoModel> {
        @Override
        public int compare(PhotoModel o1, PhotoModel o2) {

            if (o1.getNumOfFaces() < o2.getNumOfFaces()) {
                return 1;
            }
            return -1;

        }
    }
    /**
     * Fits the photo into the first photo box of the new template. Width and height are swapped
     * for a rotation of 90 or 270, so a 4000 by 3000 photo rotated 90 is cropped as 3000 wide and
     * 4000 tall. Both the display crop and the output-JSON crop are stored, and the row is moved
     * to the new template id.
     */
    public boolean shufflePageLayout(LayoutModel layoutModel,String booklayoutID,String photoID,BookLayoutPhotosModel bookLayoutPhoto){
        BookLayoutPhotosModel bookLayoutPhotosModel=new BookLayoutPhotosModel();
        ImageAlignModel imageContainer=new ImageAlignModel();
        float containerH=layoutModel.getPhotoBoxes().get(0).getHeight();
        float containerW=layoutModel.getPhotoBoxes().get(0).getWidth();
        float containerX=layoutModel.getPhotoBoxes().get(0).getxCoordinate();
        float containerY=layoutModel.getPhotoBoxes().get(0).getyCoordinate();
        imageContainer.setHeight(containerH);
        imageContainer.setWidth(containerW);
        imageContainer.setX(containerX);
        imageContainer.setY(containerY);
        PhotoModel photoModel=SQLiteHelper.getInstance(mContext).getPhotoDetail(photoID);
        ImageAlignModel image=new ImageAlignModel();
        float imageH;
        float imageW;
        if(bookLayoutPhoto.getRotation()==90 || bookLayoutPhoto.getRotation()==270) {
           imageH=photoModel.getWidth();
           imageW=photoModel.getHeight();
        }else{
           imageH=photoModel.getHeight();
           imageW=photoModel.getWidth();
        }
        image.setHeight(imageH);
        image.setWidth(imageW);
        image.setX(0);
        image.setY(0);
        ImageAlignModel align=  Utility.defaultCrop(imageContainer,image);
        bookLayoutPhotosModel.setCropX(align.getX());
        bookLayoutPhotosModel.setCropY(align.getY());
        bookLayoutPhotosModel.setCropHeight(align.getHeight());
        bookLayoutPhotosModel.setCropWidth(align.getWidth());
        bookLayoutPhotosModel.setPhotoId(photoID);

        ImageAlignModel align1=  Utility.defaultCropOutputJson(imageContainer,image);
        bookLayoutPhotosModel.setCropXoutPutJson(align1.getX());
        bookLayoutPhotosModel.setCropYoutPutJson(align1.getY());
        bookLayoutPhotosModel.setCropHeightoutPutJson(align1.getHeight());
        bookLayoutPhotosModel.setCropWidthoutPutJson(align1.getWidth());
        if(SQLiteHelper.getInstance(mContext).updateShufflepageLayoutInfo(bookLayoutPhotosModel,booklayoutID,layoutModel.get_id()))
            return true;
        else
            return false;
    }
    /**
     * Picks a single-photo page template by the photo's shape and points the book layout row at
     * it. It then inserts one photo row with tag 0 and a computed crop. It returns true only when
     * both the template update and the insert succeed.
     */
    public boolean addPhotointoBookLayoutPhotostable(String booklayoutID, BookTrayPhotosModel bookTrayPhotosModel){
        PhotoModel photoModel=  SQLiteHelper.getInstance(mContext).getPhotoDetail(bookTrayPhotosModel.getPhotoId());
         double photoModelWidth;
         double photoModelHeight;
        // An edited photo with a filtered file is sized from that file. Otherwise the stored photo
        // size is used. In both cases width and height are swapped for a rotation of 90 or 270.
        if(bookTrayPhotosModel.isEdited() && bookTrayPhotosModel.getFilteredImageUrl()!=null){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header to fill outWidth and outHeight, without loading any pixels.
            // An unreadable file leaves both 0, so the sizes become 0 and the square branch is
            // taken.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bookTrayPhotosModel.getFilteredImageUrl(), options);
            if(options.outWidth!=0 && options.outHeight!=0){
                if(bookTrayPhotosModel.getRotation()==90 || bookTrayPhotosModel.getRotation()==270){
                    photoModelHeight=options.outWidth;
                    photoModelWidth=options.outHeight;
                }else{
                    photoModelHeight=options.outHeight;
                    photoModelWidth=options.outWidth;
                }
            }else{
                photoModelHeight=0;
                photoModelWidth=0;
            }
        }else{
            if(bookTrayPhotosModel.getRotation()==90 || bookTrayPhotosModel.getRotation()==270){
                photoModelHeight=photoModel.getWidth();
                photoModelWidth=photoModel.getHeight();
            }else{
                photoModelHeight=photoModel.getHeight();
                photoModelWidth=photoModel.getWidth();
            }
        }
        LayoutModel layoutModelTmp=null;
        String tempLayoutID=null;
        // The search runs over layoutModels in its parsed order, not shuffled, so for each shape
        // the same first matching template is always chosen.
        if(photoModelHeight>photoModelWidth){//Portrait
            for(LayoutModel layoutModel:layoutModels){
                if(layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() > layoutModel.getPhotoBoxes().get(0).getWidth() ){
                    tempLayoutID=layoutModel.get_id();
                    layoutModelTmp=layoutModel;
                    break;
                }

            }
        }else if(photoModelHeight==photoModelWidth){//Square
            for(LayoutModel layoutModel:layoutModels){
                if(layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() == layoutModel.getPhotoBoxes().get(0).getWidth() ){
                    tempLayoutID=layoutModel.get_id();
                    layoutModelTmp=layoutModel;
                    break;
                }
            }
        }else{//Landscape
            for(LayoutModel layoutModel:layoutModels){
                if(layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getNumOfPhotoBoxes() == 1 && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getPhotoBoxes().get(0).getHeight() < layoutModel.getPhotoBoxes().get(0).getWidth() ){
                    tempLayoutID=layoutModel.get_id();
                    layoutModelTmp=layoutModel;
                    break;
                }
            }
        }
        BookLayoutPhotosModel bookLayoutPhotosModel=new BookLayoutPhotosModel();
        ImageAlignModel imageContainer=new ImageAlignModel();
        // A template of the needed shape must exist. If none matches, layoutModelTmp is null and
        // this line throws.
        float containerH=layoutModelTmp.getPhotoBoxes().get(0).getHeight();
        float containerW=layoutModelTmp.getPhotoBoxes().get(0).getWidth();
        float containerX=layoutModelTmp.getPhotoBoxes().get(0).getxCoordinate();
        float containerY=layoutModelTmp.getPhotoBoxes().get(0).getyCoordinate();
        imageContainer.setHeight(containerH);
        imageContainer.setWidth(containerW);
        imageContainer.setX(containerX);
        imageContainer.setY(containerY);

        ImageAlignModel image=new ImageAlignModel();
        float imageH;
        float imageW;
        imageH=(float)photoModelHeight;
        imageW=(float)photoModelWidth;

        image.setHeight(imageH);
        image.setWidth(imageW);
        image.setX(0);
        image.setY(0);
        ImageAlignModel align=  Utility.defaultCrop(imageContainer,image);
        bookLayoutPhotosModel.setCropX(align.getX());
        bookLayoutPhotosModel.setCropY(align.getY());
        bookLayoutPhotosModel.setCropHeight(align.getHeight());
        bookLayoutPhotosModel.setCropWidth(align.getWidth());
        bookLayoutPhotosModel.setPhotoId(bookTrayPhotosModel.getPhotoId());
        bookLayoutPhotosModel.setBookLayoutId(booklayoutID);
        bookLayoutPhotosModel.setTag(0);
        // An unedited photo is stored with rotation 0. An edited one keeps its rotation, filter
        // and enhancement fields, and its output-JSON crop is computed from the original photo
        // size, not from the filtered file.
        if(!bookTrayPhotosModel.isEdited()){
            bookLayoutPhotosModel.setRotation(0);
        }else{
            bookLayoutPhotosModel.setRotation(bookTrayPhotosModel.getRotation());
            bookLayoutPhotosModel.setFilteredImageUrl(bookTrayPhotosModel.getFilteredImageUrl());
            bookLayoutPhotosModel.setSelectedFilter(bookTrayPhotosModel.getSelectedFilter());
            bookLayoutPhotosModel.setIsEnhanced(bookTrayPhotosModel.getIsEnhanced());
            bookLayoutPhotosModel.setEdited(bookTrayPhotosModel.isEdited());
            float imageH1,imageW1;
            ImageAlignModel image1=new ImageAlignModel();
            if(bookTrayPhotosModel.getRotation()==90 || bookTrayPhotosModel.getRotation()==270) {
                imageH1=photoModel.getWidth();
                imageW1=photoModel.getHeight();
            }else{
                imageH1=photoModel.getHeight();
                imageW1=photoModel.getWidth();
            }
            image1.setHeight(imageH1);
            image1.setWidth(imageW1);
            image1.setX(0);
            image1.setY(0);
            ImageAlignModel align1=  Utility.defaultCropOutputJson(imageContainer,image1);
            bookLayoutPhotosModel.setCropXoutPutJson(align1.getX());
            bookLayoutPhotosModel.setCropYoutPutJson(align1.getY());
            bookLayoutPhotosModel.setCropHeightoutPutJson(align1.getHeight());
            bookLayoutPhotosModel.setCropWidthoutPutJson(align1.getWidth());
        }
        // The book layout row is switched to the chosen template first. The photo row is inserted
        // only if that update succeeds.
        if(SQLiteHelper.getInstance(mContext).updateBooklayoutAddphotoinfo(tempLayoutID,booklayoutID))
        {
            if(SQLiteHelper.getInstance(mContext).insertBooklayoutPhotosData(bookLayoutPhotosModel))
                return true;
            else
                return false;
        }
        else
            return false;
    }
    public void compressImage(String path,String filtername){

    }
}
