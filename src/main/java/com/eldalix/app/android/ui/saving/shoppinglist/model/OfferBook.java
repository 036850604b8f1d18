/*
 * Stores one coupon book and the values that derive from it. It is filled from JSON, and during
 * that parse it saves its departments and its valid notifications as their own rows, keyed by this
 * book's id. After loading, callers read display values: colours with defaults, media URLs joined
 * to a base, and CSS or terms HTML spliced into page markup. Callers also read dates parsed from
 * stored yyyy-MM-dd strings, and departments found through CouponDepartmentRelation rows. The
 * departments list and the date range are built on first call and then reused.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.time.DateRange;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.android.parser.ParserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"SimplifiableIfStatement", "WeakerAccess"})
public class OfferBook extends BaseModel implements ParseListener {

    String id;

    String title;

    String lowerHeader;

    String lowerDetail;

    String couponBookTitleShadowColor;

    String termsAndConditions;

    boolean hideExpirationMessage;

    String backgroundImageName;

    String backgroundImageNameOnline;

    String foregroundImageName;

    String buyOnlineImageName;

    String proofRequiredImageName;

    String titleColor;

    String startDate;

    String endDate;

    String styleBackgroundColor;

    String styleFontColor;

    String couponBookLanguage;

    JSONObject cssStyles;

    boolean hideContentBeforeStartDate;

    String adaDescription;

    String tileImageName;

    String tileBackgroundColor;

    String tileTitle;

    String tileWebUrl;

    String tileButtonText;

    // Cached by getDateRange; stays null while the stored dates fail to parse.
    private DateRange mDateRange;

    // Cached by getDepartments; filled once and not refreshed if relations change later.
    private List<OfferDepartment> departments;

    // Each key names the CSS entry to read from a language's object inside cssStyles.
    public enum CSSType {
        COUPON_DETAIL_HEADER("couponDetailHeaderCSS"),
        COUPON_LIST("couponListCSS"),
        COUPON_LISTFULLCSS("couponListFullCSS"),
        SHOPPING_LIST("shoppingListCSS"),
        COUPON_DETAIL_BODY("couponDetailBodyCSS");

        private final String key;

        CSSType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Leaves html unchanged when the book is null, the placeholder is missing, or no CSS
         * exists for this language and type. Example: html "a.mobileCSS{}b" with CSS "X" becomes
         * "aX.mobileCSS{}b".
         */
        public String injectCss(String html, String language, OfferBook couponBook) {
            if (couponBook != null) {
                // -- the CSS is inserted in front of the placeholder, which stays in the html.
                int cssToken = html.indexOf(".mobileCSS{}");
                // The CSS lookup is skipped when there is no placeholder to insert it at.
                String css = cssToken >= 0 ? couponBook.getCssStringForLanguageAndType(language, this) : null;
                if (css != null) {
                    html = html.substring(0, cssToken) + css + html.substring(cssToken);
                }
            }
            return html;
        }
    }

    /**
     * Gets the departments of this coupon book through the coupon department relations.
     *
     * @return list of departments.
     */

    public List<OfferDepartment> getDepartments() {
        // Departments are found through relation rows for this book id, in the order the query
        // returns them, and each is loaded through the relation's own getter.
        if (departments == null) {
            departments = new ArrayList<>();

            List<CouponDepartmentRelation> relations = SQLite
                    .select()
                    .from(CouponDepartmentRelation.class)
                    .where(CouponDepartmentRelation_Table.coupon_book_id.is(id))
                    .queryList();

            for (CouponDepartmentRelation relation : relations) {
                departments.add(relation.getDepartment());
            }
        }

        return departments;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLowerHeader() {
        return lowerHeader;
    }

    public String getLowerDetail() {
        return lowerDetail;
    }

    public String getCouponBookTitleShadowColor() {
        return couponBookTitleShadowColor;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public boolean isHideExpirationMessage() {
        return hideExpirationMessage;
    }

    public String getTitleColor() {
        // Uses white when no title colour is stored.
        if (StringExt.isNullOrEmpty(titleColor)) {
            return "#FFFFFF";
        }
        return titleColor;
    }

    @Nullable
    public String getTileTitle() {
        // Never returns null despite the annotation: null or empty becomes "".
        if (StringExt.isNullOrEmpty(tileTitle)) {
            return "";
        }
        return tileTitle;
    }

    @Nullable
    public String getTileWebUrl() {
        return tileWebUrl;
    }


    @Nullable
    public String getTileButtonText() {
        return tileButtonText;
    }

    public String getCouponBookEndDate() {
        return endDate;
    }

    public String getCouponBookStartDate() {
        return startDate;
    }

    // Colour comes from app resources chosen by region, not from the parsed style fields.
    public String getStyleBackgroundColor(Context context, boolean isCARegion) {
        int colorResId = isCARegion ? R.color.Red_Drawer : R.color.Blue_Primary;

        // Masking with 0xFFFFFF drops the alpha byte, and %06x pads to six hex digits: 0xFF0000FF
        // gives "#0000ff".
        return String.format("#%06x", ContextCompat.getColor(context, colorResId) & 0xFFFFFF);
    }

    public String getStyleFontColor(Context context) {
        // Same conversion as above, applied to the white resource.
        return String.format("#%06x", ContextCompat.getColor(context, R.color.White) & 0xFFFFFF);
    }

    public String getCouponBookLanguage() {
        return couponBookLanguage;
    }

    // Returns null when there are no styles or the language has no entry. When the language exists
    // but the type key does not, getString throws; the error is logged and null is returned.
    public String getCssStringForLanguageAndType(String language, CSSType type) {
        String cssString = null;
        if (cssStyles != null) {
            JSONObject couponBookCssStyle = cssStyles.optJSONObject(language);
            if (couponBookCssStyle != null) {
                String key = type.getKey();
                try {
                    cssString = couponBookCssStyle.getString(key);
                } catch (JSONException e) {
                    Log.e(OfferBook.class.getSimpleName(), "Error retrieving CSS Style", e);
                }
            }
        }
        return cssString;
    }

    public String getForegroundImageUrl(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, foregroundImageName);
    }

    public String getProofRequiredImageName(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, proofRequiredImageName);
    }

    public String getBuyOnlineImageName(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, buyOnlineImageName);
    }

    public String getBackgroundImageUrl(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, backgroundImageName);
    }

    public String getBackgroundImageOnlineUrl(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, backgroundImageNameOnline);
    }

    public String getTileImageName(String mediaBaseUrl) {
        return appendUrlIfNecessary(mediaBaseUrl, tileImageName);
    }

    public static String appendUrlIfNecessary(final String mediaBaseUrl, String urlToAppend) {
        String urlToReturn = "";
        if (!StringExt.isNullOrEmpty(urlToAppend)) {
            if (!urlToAppend.toLowerCase().contains("http://") && !urlToAppend.toLowerCase().contains("https://")) {
                urlToReturn = mediaBaseUrl + urlToAppend;
            } else {
                urlToReturn = urlToAppend;
            }
        }
        return urlToReturn;
    }

    // A new formatter per call avoids sharing one across threads, since SimpleDateFormat is not
    // thread-safe. Non-lenient parsing rejects an out-of-range day or month instead of rolling it
    // over.
    public static SimpleDateFormat getFormatCouponDate() {
        SimpleDateFormat formatCouponDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formatCouponDate.setLenient(false);
        return formatCouponDate;
    }

    public DateRange getDateRange(@NonNull Context context) {
        // Built once from the stored strings. On a parse failure it is logged and null is
        // returned, and the next call tries again.
        if (mDateRange == null) {
            try {
                Date start = getFormatCouponDate().parse(startDate);
                Date end = getFormatCouponDate().parse(endDate);
                mDateRange = new DateRange(context, start, end);
            } catch (ParseException e) {
                Log.e(OfferBook.class.getSimpleName(), "Error parsing coupon book dates", e);
            }
        }
        return mDateRange;
    }

    // Returns null for an empty string or one that is not yyyy-MM-dd; getEndDate below follows the
    // same rules.
    public Date getStartDate() {
        try {
            if (StringExt.isNullOrEmpty(startDate)) {
                return null;
            }
            return getFormatCouponDate().parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Date getEndDate() {
        try {
            if (StringExt.isNullOrEmpty(endDate)) {
                return null;
            }
            return getFormatCouponDate().parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isHideContentBeforeStartDate() {
        return hideContentBeforeStartDate;
    }

    /**
     * Get the list of all notifications for this coupon book.
     *
     * @return list of notifications for this coupon book.
     */
    public List<OfferBookNotification> getNotifications() {
        return SQLite
                .select()
                .from(OfferBookNotification.class)
                .where(OfferBookNotification_Table.couponBookId.is(id))
                .queryList();
    }

    public String getMobileTermsInjectedString(String htmlString) {
        if (StringExt.isNullOrEmpty(htmlString)) {
            return htmlString;
        }

        // Unlike injectCss, this replaces every placeholder rather than inserting before it, and a
        // null terms value removes the placeholder. Null or empty html is returned unchanged.
        return htmlString.replace(".mobileTerms{}", termsAndConditions == null ? "" : termsAndConditions);
    }

    public String getTileBackgroundColor() {
        // Falls back to a fixed light colour when none is stored.
        if (StringExt.isNullOrEmpty(tileBackgroundColor)) {
            return "#eff7fb";
        }

        return tileBackgroundColor;
    }

    // True only when the book has no tile web URL, null or empty.
    public boolean allowSendNotification() {
        return StringExt.isNullOrEmpty(getTileWebUrl());
    }

    // Called from OfferBook$ParseDefinition after the plain fields are set, so id already holds
    // this book's id here. Each list element is handled on its own: one that fails is logged and
    // skipped, and the rest are still processed.
    @Override
    public void parse(Object target, final Parser parser) {
        ParserUtils.processList("departments", target, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object parentObject, Parser parser, int index) {
                try {
                    OfferDepartment offerDepartment = new OfferDepartment();
                    // Set before parsing the element, so the department carries this book's id
                    // when it is saved.
                    offerDepartment.couponBookID = id;

                    Object parsedObject = parser.getObject(OfferDepartment.class, parentObject, index);
                    ParserHolder.parse(offerDepartment, parsedObject);

                    // Saved right away during parsing, not when the book itself is saved.
                    offerDepartment.save();
                } catch (Exception e) {
                    Log.e(OfferBook.class.getSimpleName(), "Failed to parse offer department:", e);
                }
            }
        });

        ParserUtils.processList("notifications", target, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object parentObject, Parser parser, int index) {
                try {
                    OfferBookNotification offerBookNotification = new OfferBookNotification();

                    Object parsedObject = parser.getObject(OfferBookNotification.class, parentObject, index);
                    ParserHolder.parse(offerBookNotification, parsedObject);

                    // Only notifications whose date passes the DateUtil check get the book id and
                    // are stored; the rest are dropped.
                    if (DateUtil.isValidNotification(offerBookNotification.getNotificationDate())) {
                        offerBookNotification.couponBookId = id;
                        offerBookNotification.save();
                    }
                } catch (Exception e) {
                    Log.e("notifications", "Failed to parse notifications:", e);
                }
            }
        });

        // A missing key becomes "" before conversion; the results are the strings later parsed as
        // yyyy-MM-dd by getFormatCouponDate.
        String startDate = String.valueOf(parser.getValue(target, "startDate", ""));
        String endDate = String.valueOf(parser.getValue(target, "endDate", ""));
        this.startDate = DateUtil.convertResponseDateToDatabaseDate(startDate);
        this.endDate = DateUtil.convertResponseDateToDatabaseDate(endDate);
    }

    // Does not clear mDateRange, so a range already cached by getDateRange keeps the old dates;
    // setEndDate below acts the same way.
    @VisibleForTesting
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @VisibleForTesting
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    // Sets the cache directly, so getDateRange returns this value without parsing the stored
    // dates.
    @VisibleForTesting
    public void setDateRange(DateRange dateRange) {
        mDateRange = dateRange;
    }
}
