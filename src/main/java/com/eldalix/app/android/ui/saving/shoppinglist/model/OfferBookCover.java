/*
 * Holds the cover data for an offer book screen, stored as one OfferBookCover row through DBFlow
 * and filled by OfferBookCover$ParseDefinition. After the scalar fields are set, parse() turns the
 * node's "catalogs" array into OfferBook objects, keeps them in memory and bulk-inserts them into
 * ShoppingListDatabase. The offerBooks list is not a column, so a cover read back from the
 * database has no list. For such a cover, getOfferBooks fetches the valid books from the
 * Hilt-provided OfferManager on first use. setNoneOfferNextStartText overwrites the next-start
 * header and text with resource strings, adding a day count when a future start date and server
 * texts exist.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.OfferManagerImpl;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.android.parser.ParserUtils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class OfferBookCover extends BaseModel implements ParseListener {

    public static final double BACKGROUND_IMAGE_RATIO = 1.125;
    public static final double BACKGROUND_COVER_IMAGE_RATIO = 1.1851851851851851;

    /**
     * Primary key column, and the parse definition never assigns it, so each parsed cover stays at
     * 0. Because inserts use REPLACE on conflict, saving a new parsed cover overwrites the
     * previous row instead of adding one.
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
     * Not part of OfferBookCover_Table, so it is filled only by parse() or lazily by
     * getOfferBooks, and is null on covers loaded from a cursor.
     */
    private List<OfferBook> offerBooks;

    public String getAdaDescription() {
        return this.adaDescription;
    }

    public String getLowerHeader() {
        return this.lowerHeader;
    }

    public String getLowerDetail() {
        return this.lowerDetail;
    }

    public String getCountry() {
        return this.country;
    }

    public String getBackgroundImageUrl(String imageBaseUrl) {
        return OfferBook.appendUrlIfNecessary(imageBaseUrl, this.backgroundImageName);
    }

    public String getBackgroundImageName() {
        return this.backgroundImageName;
    }

    public String getBackgroundImageNameOnline() {
        return this.backgroundImageNameOnline;
    }

    public String getForegroundImageUrl(String imageBaseUrl) {
        return OfferBook.appendUrlIfNecessary(imageBaseUrl, this.foregroundImageName);
    }

    public String getForegroundImageName() {
        return this.foregroundImageName;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Despite the name, returns the name passed through OfferBook.appendUrlIfNecessary with the
     * given base, like the other URL getters.
     */
    public String getProofRequiredImageName(String imageBaseUrl) {
        return OfferBook.appendUrlIfNecessary(imageBaseUrl, this.proofRequiredImageName);
    }

    public String getBuyOnlineImageName(String imageBaseUrl) {
        return OfferBook.appendUrlIfNecessary(imageBaseUrl, this.buyOnlineImageName);
    }

    public String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    /**
     * The three next-start getters return "" for null or empty values, so callers such as
     * setNoneOfferNextStartText never have to check for null.
     */
    public String getNextStartDate() {
        return (StringExt.isNullOrEmpty(nextStartDate)) ? "" : nextStartDate;
    }

    public String getNextStartHeader() {
        return (StringExt.isNullOrEmpty(nextStartHeader)) ? "" : nextStartHeader;
    }

    public String getNextStartText() {
        return (StringExt.isNullOrEmpty(nextStartText)) ? "" : nextStartText;
    }

    /**
     * The list is cached on the instance. After the first call, including one after parse(), the
     * same list is returned even if valid offers change later.
     */
    public List<OfferBook> getOfferBooks(@NonNull Context context) {
        if (offerBooks == null) {
            offerBooks = getOfferManager(context).getValidCouponBooks(null);
        }
        return offerBooks;
    }

    @Override
    public void parse(Object parser, final Parser parserObject) {
        // A new list is made on every parse, replacing any list cached earlier on this instance.
        offerBooks = new ArrayList<>();
        ParserUtils.processList("catalogs", parser, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object objectToRunOver, Parser parser, int index) {
                // Each catalog is parsed on its own. A failing entry only prints its stack trace
                // and is skipped, so one bad catalog does not stop the rest or the insert below.
                try {
                    OfferBook offerBook = ParserHolder.parse(OfferBook.class, parser.getObject(JSONObject.class, objectToRunOver, index));
                    offerBooks.add(offerBook);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs after the loop so that all parsed books are stored in one batch. The transaction
        // executes at once on the calling thread against the writable ShoppingListDatabase, and an
        // empty list stores nothing.
        FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(OfferBook.class))
                                 .addAll(offerBooks).build().execute(FlowManager.getWritableDatabase(ShoppingListDatabase.class));
    }

    /**
     * The server header and text are read before the fields are replaced with the no-offer
     * resource strings. Those strings stay unless the start date lies ahead (diff > 0) and both
     * server values are non-empty. In that case the placeholder string in the server text is
     * replaced by the count and a unit, for example diff 3 gives "3 " plus the TextDays string,
     * while diff 1 uses TextDay. Calling this a second time reads the first call's output as its
     * template.
     */
    public void setNoneOfferNextStartText(Context context) {
        String text = this.getNextStartText();
        String header = this.getNextStartHeader();
        nextStartText = context.getResources().getString(R.string.WarehouseOffers_NoOffers_Description);
        nextStartHeader = context.getResources().getString(R.string.WarehouseOffers_NoOffers_Title);
        try {
            int diff = diffDates(this.getNextStartDate());
            if (diff > 0) {

                if (!StringExt.isNullOrEmpty(header) &&
                        !StringExt.isNullOrEmpty(text)) {
                    int res = R.string.WarehouseOffers_NoOffers_TextDay;
                    if (diff > 1) res = R.string.WarehouseOffers_NoOffers_TextDays;
                    String daysText = String.valueOf(diff) + " " + context.getResources().getString(res);
                    nextStartText = text.replace(context.getResources().getString(R.string.WarehouseOffers_NoOffers_TextReplaceHold), daysText);
                    nextStartHeader = header;
                }
            }
        } catch (ParseException pe) {
            // An unparseable date only logs, and the no-offer resource strings set above remain.
            Log.e(OfferBookCover.class.getSimpleName(), "Error determining nextOfferString", pe);
        }
    }
    /**
     * Returns 0 for a null or empty date, which makes the caller keep its defaults. Otherwise the
     * date is parsed with OfferManagerImpl's formatter, and DateUtil.dateBetween compares the
     * current time with it. The caller treats a positive result as days still to come.
     */
    private int diffDates(String nextStartDate) throws ParseException {
        int diff = 0;
        if (!StringExt.isNullOrEmpty(nextStartDate)) {
            Date start = OfferManagerImpl.OFFER_BOOK_DATE_FORMATTER_NOLOCAL.parse(nextStartDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            diff = DateUtil.dateBetween(Calendar.getInstance(), cal);
        }
        return diff;
    }
    /**
     * The model is not created by Hilt, so it pulls its dependencies through an entry point on the
     * application component, using the application context rather than the one passed in.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private OfferManager getOfferManager(@NonNull Context context) {
        return getHiltEntryPoint(context).offerManager();
    }

    /**
     * Exposes the singleton-scoped OfferManager to getOfferManager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        OfferManager offerManager();
    }

}
