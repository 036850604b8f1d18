/*
 * Holds one cover record for a group of offer books, together with its display text and image
 * names. Its fields are stored through OfferBookCover$Adapter and filled from JSON by
 * OfferBookCover$ParseDefinition. That parse then calls parse() here, which turns the "catalogs"
 * array into OfferBook objects and stores them. getOfferBooks returns the parsed list, or loads
 * valid books from OfferManager the first time it is called without a parse.
 * setNoneOfferNextStartText rewrites nextStartText and nextStartHeader for the empty state, using
 * Android string resources and a day count worked out from nextStartDate.
 */
package com.eldalix.app.android.shoppinglist.model;

import android.content.Context;

import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.android.parser.ParserUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class OfferBookCover extends BaseModel implements ParseListener {


    public static final double BACKGROUND_COVER_IMAGE_RATIO = 1.1851851851851851; //2560/2160
    public static final double BACKGROUND_IMAGE_RATIO = 1.125;  // 720/640


    /**
     * JSON parsing never sets id, so each parsed cover keeps 0. Combined with REPLACE on insert,
     * saving one replaces the stored cover that has id 0.
     */
    int id = 0;

    String adaDescription;

    String lowerHeader;

    String lowerDetail;

    String country;

    String backgroundImageName;

    String backgroundImageNameOnline;

    String foregroundImageName;

    String title;

    String proofRequiredImageName;

    String buyOnlineImageName;

    String termsAndConditions;

    String nextStartDate;

    String nextStartHeader;

    String nextStartText;


    /**
     * Not a table column. It is null until parse() or getOfferBooks() fills it.
     */
    private List<OfferBook> offerBooks;

    @Override
    public void parse(Object o, Parser parser) {
        // Each call starts a new list, so a second parse replaces the earlier books instead of
        // adding to them.
        offerBooks = new ArrayList<>();
        // Each element of "catalogs" is parsed into an OfferBook. If one element throws, its stack
        // trace is printed and that element is skipped, while the other elements are still added.
        ParserUtils.processList("catalogs", o, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object o, Parser parser, int i) {
                try{
                    OfferBook offerBook = ParserHolder.parse(OfferBook.class, parser.getObject(JSONObject.class, o, i));
                    offerBooks.add(offerBook);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Inserts all parsed books in a single transaction on the writable ShoppingListDatabase.
        // An empty catalogs array leads to a transaction with nothing to insert.
        FastStoreModelTransaction
                .insertBuilder(FlowManager.<OfferBook>getModelAdapter(OfferBook.class))
                .addAll(offerBooks)
                .build()
                .execute(FlowManager.getWritableDatabase(ShoppingListDatabase.class));
    }

    public List<OfferBook> getOfferBooks(){
        // Lazy load: the list from getValidCouponBooks(null) is kept for later calls. If that call
        // returns null, the next call asks OfferManager again.
        if (offerBooks == null) {

            OfferManager offerManager = OfferManager.getInstance();

            offerBooks = offerManager.getValidCouponBooks(null);
        }

        return offerBooks;
    }

    public String getAdaDescription() {
        return adaDescription;
    }

    public String getLowerHeader() {
        return lowerHeader;
    }

    public String getLowerDetail() {
        return lowerDetail;
    }

    public String getCountry() {
        return country;
    }

    public String getBackgroundImageName() {return backgroundImageName;}

    public String getBackgroundImageNameOnline() {return backgroundImageNameOnline;}

    public String getForegroundImageName() {
        return foregroundImageName;
    }

    /**
     * Unlike getBackgroundImageName, this passes the stored name through
     * OfferBook.appendUrlIfNecessary before returning it.
     */
    public String getBackgroundImageUrl(){
        return OfferBook.appendUrlIfNecessary(this.backgroundImageName);
    }

    public String getForegroundImageUrl(){
        return OfferBook.appendUrlIfNecessary(this.foregroundImageName);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Despite the getter's name, it returns the value from appendUrlIfNecessary, not the raw
     * stored name. The same holds for getBuyOnlineImageName.
     */
    public String getProofRequiredImageName() {
        return OfferBook.appendUrlIfNecessary(this.proofRequiredImageName);
    }

    public String getBuyOnlineImageName() {
        return OfferBook.appendUrlIfNecessary(this.buyOnlineImageName);
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getNextStartDate() {
        // Returns "" for a missing value. setNoneOfferNextStartText relies on this for
        // nextStartDate, because an empty string makes diffDates return 0.
        if (StringExt.isNullOrEmpty(nextStartDate)) return "";
        return nextStartDate;
    }

    public String getNextStartHeader() {
        if (StringExt.isNullOrEmpty(nextStartHeader)) return "";
        return nextStartHeader;
    }

    public String getNextStartText() {
        if (StringExt.isNullOrEmpty(nextStartText)) return "";
        return nextStartText;
    }

    /**
     * Parses the date with OfferManager's OFFER_BOOK_DATE_FORMATTER_NOLOCAL and counts the days
     * from now to that date with DateUtils.dateBetween. An empty or null string gives 0. A string
     * the formatter cannot read throws ParseException to the caller.
     */
    private int diffDates(String nextStartDate) throws ParseException {
        int numberOfDays = 0;
        if (!StringExt.isNullOrEmpty(nextStartDate)) {
            Date date = OfferManager.OFFER_BOOK_DATE_FORMATTER_NOLOCAL.parse(nextStartDate);

            Calendar nextStartCal = Calendar.getInstance();
            nextStartCal.setTime(date);

            numberOfDays = DateUtils.dateBetween(Calendar.getInstance(), nextStartCal);
        }
        return numberOfDays;
    }

    public void setNoneOfferNextStartText(Context context) {
        // Captures the text and header from the server before they are overwritten with the
        // resource defaults below. These saved values are the template used later.
        String February7 = getNextStartText();
        String NoneOffersToShow = getNextStartHeader();

        this.nextStartText = context.getResources().getString(R.string.WarehouseOffers_NoOffers_Description);
        this.nextStartHeader = context.getResources().getString(R.string.WarehouseOffers_NoOffers_Title);

        try {
            // Any day count of 0 or less keeps the default resource text, as does a missing server
            // header or text.
            int days = diffDates(getNextStartDate());
            //If days == 0 means nextStartDate is today so show default text
            if (days > 0
                    && !StringExt.isNullOrEmpty(NoneOffersToShow)
                    && !StringExt.isNullOrEmpty(February7) ) {

                int dayResourceId;
                // The unit word depends on the count. For example, days = 3 gives "3 " plus the
                // TextDays string, which then replaces the TextReplaceHold marker in the saved
                // text. days = 1 uses the TextDay string instead.
                if (days > 1) {
                    dayResourceId = R.string.WarehouseOffers_NoOffers_TextDays;
                }
                else{
                    dayResourceId = R.string.WarehouseOffers_NoOffers_TextDay;
                }

                String days_String  = days + " " + context.getResources().getString(dayResourceId);

                this.nextStartText = February7.replace(context.getResources().getString(R.string.WarehouseOffers_NoOffers_TextReplaceHold), days_String);
                this.nextStartHeader = NoneOffersToShow;
            }
        } catch (ParseException e) {
            // If the date cannot be parsed, the default text and header set above stay in place
            // and the error is only logged.
            Logger.e(OfferBookCover.class.getSimpleName(), "Error determining nextOfferString", e);
        }
    }
}
