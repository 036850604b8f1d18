package com.eldalix.app.android.shoppinglist.model;

import android.text.TextUtils;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.time.DateRange;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.utils.FontUtils;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;

import java.text.ParseException;
import java.util.Date;

/**
 * Class that serves as an object to represent a single coupon that is in a {@link OfferBook}, which can have multiple {@link Offer}
 */
public class Offer extends BaseModel implements ParseListener {

    /**
     * Keyword values an offer's keywords field can be checked against.
     */
    public static String KEYWORD_ONLINE = "online";
    public static String KEYWORD_WAREHOUSE = "warehouse";
    /**
     * Placeholder passed to FontUtils.getFontInjectedString by every getter that returns styled
     * HTML.
     */
    static final String FONT_REPLACE_MOBILE_ROBOTO = ".mobileRoboto{}";

    String id;

    /**
     * The coupon book id that this {@link Offer} is in
     */
    String couponBookID;

    /**
     * The css key that designates the css to use for the coupon
     */
    String couponCSSKey;

    /**
     * The coupon detail section for the header
     */
    String couponDetailHTMLHeader;

    /**
     * Flag that designates whether or not this coupon requires one (if true)
     */
    boolean showRequiresCoupon;

    /**
     * Determines the sort order of the coupon
     */
    String sortOrder;

    /**
     * Flag that determines if the coupon is available online
     */
    boolean showAvailableOnline;

    /**
     * The coupon detail section for the body
     */
    String couponDetailHTMLBody;

    /**
     * The html for shopping list
     */
    String shoppingListHTML;

    /**
     * The image url path
     */
    String imageFilename;

    /**
     * The keywords of the coupon
     */
    String keywords;

    String couponTimeframeMessage;

    boolean showOnlineOnly;

    /**
     * Holds the database-format date string written by parse(), which getDateRange() reads back
     * with OfferBook.FORMAT_COUPON_DATE.
     */
    String startDate;

    String endDate;

    String couponProductURL;

    String couponType;

    String couponADADetail;

    boolean showCouponBanner;

    String couponListHTML;

    String productName;

    /**
     * Used together with couponBookID as the key for the CouponDepartmentRelation lookup in
     * getRelation().
     */
    String department_id;
    String couponADAList;

    String shoppingListName;

    String shoppingListPrice;

    /**
     * Persisted copy of getStrippedProductName(), filled in by parse() so queries can match on it
     * without punctuation.
     */
    String strippedProductName;

    /**
     * Cached in memory only; it is not a table column and is rebuilt from startDate and endDate on
     * first use.
     */
    private DateRange mDateRange;

    private CouponDepartmentRelation relationObject;

    /**
     * Looks up the relation for this offer's department and coupon book on first call and caches
     * it. If no row matches, the field stays null and the query runs again on every call.
     */
    public CouponDepartmentRelation getRelation(){
        if(relationObject == null){
            relationObject = SQLite.select()
                    .from(CouponDepartmentRelation.class)
                    .where(CouponDepartmentRelation$Table.department_id.eq(department_id))
                    .and(CouponDepartmentRelation$Table.coupon_book_id.eq(couponBookID))
                    .querySingle();
        }
        return relationObject;
    }


    /**
     * @return The image url path of this coupon
     */
    public String getOfferImageUrl() {
        return OfferBook.appendUrlIfNecessary(imageFilename);
    }

    public String getImageFilename() { return imageFilename; }

    /**
     * @return The coupon expires text with the expiry label before it.
     */
    public String getExpiresText() {

        // Result is the label, one space, then the formatted expiry date. With no expiry date the
        // result is the label followed by a trailing space.
        StringBuilder expiresText = new StringBuilder(CostcoApplication.getInstance().getString(R.string.WarehouseOfferDetail_OfferExpiresText));
        //Add space
        expiresText.append(" ");

        //Convert and add the date
        Date expiry = getExpiryDate();

        //Prevent crash with null date
        if(expiry != null) {
            expiresText.append(DateUtils.OFFER_EXPIRES_FORMATTER.format(expiry));
        }

        return expiresText.toString();

    }

    /**
     * @return The expiration {@link Date}
     */
    public Date getExpiryDate() {
        // Returns null when the date range could not be built or when its end has no time set.
        return getDateRange() != null && getDateRange().End != null && getDateRange().End.getTime() != null ? getDateRange().End.getTime() : null;
    }

    public DateRange getDateRange() {
        // Both dates must parse for the range to be cached. On a ParseException the trace is
        // printed and mDateRange stays null, so the next call parses again.
        if(mDateRange == null) {
            try {
                mDateRange = new DateRange(OfferBook.FORMAT_COUPON_DATE.parse(startDate), OfferBook.FORMAT_COUPON_DATE.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mDateRange;
    }

    public String getCouponBookID(){
        return couponBookID;
    }

    /**
     * @return Whether or not the coupon has a coupon time frame message
     */
    public boolean hasCouponTimeframeMessage() {
        return couponTimeframeMessage != null && !TextUtils.isEmpty(couponTimeframeMessage);
    }

    /**
     * @return The HTML for the header
     */
    public String getDetailHeader() {
        // CSS for the book is injected first, then the font placeholder is replaced in that
        // result.
        return FontUtils.getFontInjectedString(OfferBook.CSSType.COUPON_DETAIL_HEADER.injectCss(couponDetailHTMLHeader, couponCSSKey,
                getRelation() != null ? getRelation().getCouponBook() : null), FONT_REPLACE_MOBILE_ROBOTO);
    }

    /**
     * @return The HTML for the body
     */
    public String getDetailBody() {
        // Same CSS and font steps as the header, with the coupon book's mobile terms applied last
        // to the finished string.
        String body = FontUtils.getFontInjectedString(OfferBook.CSSType.COUPON_DETAIL_BODY.injectCss(couponDetailHTMLBody, couponCSSKey,
                getRelation() != null ? getRelation().getCouponBook() : null), FONT_REPLACE_MOBILE_ROBOTO);
        return getRelation() != null ? getRelation().getCouponBook().getMobileTermsInjectedString(body) : body;
    }

    /**
     * @return The name of this coupon for a shopping list
     */
    public String getShoppingListName() {
        // An empty shoppingListName also falls back to productName.
        if(!StringExt.isNullOrEmpty(shoppingListName)) {
            return shoppingListName;
        } else {
            return productName;
        }
    }

    public String getStrippedProductName(){
        // Keeps only ASCII letters, digits and spaces. For example, "Paper Towels, 12-Pack"
        // becomes "Paper Towels 12Pack".
        return productName == null ? null : productName.replaceAll("[^a-zA-Z0-9 ]", "");
    }


    public String getBuyOnlineImageName() {

        // Returns an empty string when neither the offer's own book nor the current cover offers
        // supply an image name.
        String buyOnlineImageName = "";
        // First try to get it from the CouponBook offers
        OfferBook offerBook = SQLite.select(OfferBook$Table.buyOnlineImageName)
                .from(OfferBook.class)
                .where(OfferBook$Table.id.eq(couponBookID))
                .querySingle();

        if (offerBook != null && !StringExt.isNullOrEmpty(offerBook.getBuyOnlineImageName())) {
            buyOnlineImageName = offerBook.getBuyOnlineImageName();
        } else {
            // If it's not available from the CouponBook, grab it from the cover offers
            OfferBookCover offerBookCover = OfferManager.getInstance().getCurrentOffers();

            if (offerBookCover != null && !StringExt.isNullOrEmpty(offerBookCover.getBuyOnlineImageName())) {
                buyOnlineImageName = offerBookCover.getBuyOnlineImageName();
            }
        }
        return buyOnlineImageName;
    }


    public String getProofRequiredImageName() {

        // Uses the same lookup order as getBuyOnlineImageName: the own book's column first, then
        // the current cover offers, then an empty string.
        String proofRequiredImageName = "";
        // First try to get it from the CouponBook offers
        OfferBook offerBook = SQLite.select(OfferBook$Table.proofRequiredImageName)
                .from(OfferBook.class)
                .where(OfferBook$Table.id.eq(couponBookID))
                .querySingle();

        if (offerBook != null && !StringExt.isNullOrEmpty(offerBook.getProofRequiredImageName())) {
            proofRequiredImageName = offerBook.getProofRequiredImageName();
        } else {
            // If it's not available from the CouponBook, grab it from the cover offers
            OfferBookCover offerBookCover = OfferManager.getInstance().getCurrentOffers();

            if (offerBookCover != null && !StringExt.isNullOrEmpty(offerBookCover.getProofRequiredImageName())) {
                proofRequiredImageName = offerBookCover.getProofRequiredImageName();
            }
        }
        return proofRequiredImageName;
    }




    // ------------------ GETTERS -----------------------------------
    public String getCouponDetailHTMLHeader() {
        return couponDetailHTMLHeader;
    }

    public boolean isShowRequiresCoupon() {
        return showRequiresCoupon;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isShowAvailableOnline() {
        return showAvailableOnline;
    }

    public String getCouponDetailHTMLBody() {
        return couponDetailHTMLBody;
    }

    public String getCouponTimeframeMessage() {
        return couponTimeframeMessage;
    }

    public boolean isShowOnlineOnly() {
        return showOnlineOnly;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCouponProductURL() {
        return couponProductURL;
    }

    public String getId() {
        return id;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponADADetail() {
        // Mobile terms are applied to the accessibility detail text, but no CSS or font injection
        // is done.
        return getRelation() != null ? getRelation().getCouponBook().getMobileTermsInjectedString(couponADADetail) : couponADADetail;
    }

    public boolean isShowCouponBanner() {
        return showCouponBanner;
    }

    public String getCouponListHTML() {
        // With a missing relation, a null book is passed to injectCss.
        return FontUtils.getFontInjectedString(OfferBook.CSSType.COUPON_LIST.injectCss(couponListHTML,
                couponCSSKey, getRelation() != null ? getRelation().getCouponBook() : null), FONT_REPLACE_MOBILE_ROBOTO);
    }

    public String getShoppingListHTML() {
        return FontUtils.getFontInjectedString(OfferBook.CSSType.SHOPPING_LIST.injectCss(shoppingListHTML, couponCSSKey,
                getRelation() != null ? getRelation().getCouponBook() : null), FONT_REPLACE_MOBILE_ROBOTO);
    }

    public String getProductName() {
        return productName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCouponADAList() {
        return couponADAList;
    }

    public String getShoppingListPrice() {
        return shoppingListPrice;
    }

    public String getKeywords() {
        return keywords;
    }

    @Override
    public void parse(Object o, Parser parser) {
        // A missing date key defaults to an empty string. String.valueOf turns any other value
        // into its string form before conversion.
        String startDateResponse = String.valueOf(parser.getValue(o, "startDate", ""));
        String endDateResponse = String.valueOf(parser.getValue(o, "endDate", ""));
        startDate = DateUtils.convertResponseDateToDatabaseDate(startDateResponse);
        endDate = DateUtils.convertResponseDateToDatabaseDate(endDateResponse);
        // Reads productName, so it depends on the ParseDefinition having assigned that field
        // before it calls this method.
        strippedProductName = getStrippedProductName();
    }
}
