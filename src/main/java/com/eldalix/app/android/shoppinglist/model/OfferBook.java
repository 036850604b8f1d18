/*
 * Represents one offer book row together with its JSON parsing callback. Raw column fields are
 * package-private, so OfferBook$Adapter and OfferBook$ParseDefinition read and write them
 * directly, while the public getters add defaults, build absolute image URLs and parse dates.
 * Departments and notifications are not columns; they are loaded from their own tables by this
 * book's id. parse saves those child rows and converts the date fields, and it depends on id being
 * set beforehand. The CSSType enum inserts per-language style text from cssStyles into HTML.
 */
package com.eldalix.app.android.shoppinglist.model;

import androidx.annotation.Nullable;

import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.time.DateRange;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.logging.Logger;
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

public class OfferBook extends BaseModel implements ParseListener {

    public String getCouponBookLanguage() {
        return couponBookLanguage;
    }

    /**
     * One shared yyyy-MM-dd pattern, used by getDateRange, getStartDate and getEndDate to parse
     * the stored startDate and endDate strings.
     */
    public static final SimpleDateFormat FORMAT_COUPON_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * departments is filled on the first getDepartments call and is never reloaded afterwards.
     * mDateRange stays null after a failed parse, so the next getDateRange call tries again.
     */
    private List<OfferDepartment> departments;
    private DateRange mDateRange;

    String id;

    String couponBookLanguage;

    String title;

    String tileImageName;

    String tileBackgroundColor;

    String tileTitle;

    String tileWebUrl;

    String tileButtonText;

    public String getTileImageName() {
        return appendUrlIfNecessary(tileImageName);
    }

    public String getTileBackgroundColor() {
        // A null or empty value falls back to a fixed default color string.
        return StringExt.isNullOrEmpty(tileBackgroundColor) ? "#eff7fb" : tileBackgroundColor;
    }

    public @Nullable String getTileTitle() {
        // A missing title comes back as "" rather than null.
        return StringExt.isNullOrEmpty(tileTitle) ? "" : tileTitle;
    }

    public @Nullable
    String getTileWebUrl() {
        return tileWebUrl;
    }

    public @Nullable String getTileButtonText() {
        return tileButtonText;
    }

    String startDate;

    public String getCouponBookStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    String lowerHeader;

    public String getLowerHeader() {
        return lowerHeader;
    }

    String titleColor;

    public String getTitleColor() {
        return StringExt.isNullOrEmpty(titleColor) ? "#FFFFFF" : titleColor;
    }

    String endDate;

    public String getCouponBookEndDate() {
        return endDate;
    }

    boolean hideContentBeforeStartDate;

    public boolean isHideContentBeforeStartDate() {
        return hideContentBeforeStartDate;
    }

    public String getId() {
        return id;
    }

    public String getLowerDetail() {
        return lowerDetail;
    }

    public String getCouponBookTitleShadowColor() {
        return couponBookTitleShadowColor;
    }

    String lowerDetail;

    String couponBookTitleShadowColor;

    String termsAndConditions;

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public boolean isHideExpirationMessage() {
        return hideExpirationMessage;
    }

    boolean hideExpirationMessage;

    String backgroundImageName;

    String backgroundImageNameOnline;

    String foregroundImageName;

    String proofRequiredImageName;

    public String getProofRequiredImageName() {
        return appendUrlIfNecessary(proofRequiredImageName);
    }

    String buyOnlineImageName;

    JSONObject cssStyles;

    String adaDescription;

    public enum CSSType {
        COUPON_DETAIL_HEADER("couponDetailHeaderCSS"),
        COUPON_LIST("couponListCSS"),
        SHOPPING_LIST("shoppingListCSS"),
        COUPON_DETAIL_BODY("couponDetailBodyCSS");

        private final String key;

        CSSType(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Inserts the CSS text just before the first ".mobileCSS{}" marker and keeps the marker.
         * For example, html "a.mobileCSS{}b" with css "X" gives "aX.mobileCSS{}b". The html is
         * returned unchanged when offerBook is null, the marker is absent, or no CSS exists for
         * the language and type.
         */
        public String injectCss(String html, String language, OfferBook offerBook) {
            String injectedString = html;
            if (offerBook != null) {
                int index = html.indexOf(".mobileCSS{}");
                String css = index >= 0 ? offerBook.getCssStringForLanguageAndType(language, this) : null;
                if (css != null) {
                    injectedString = html.substring(0, index) + css + html.substring(index);
                }
            }
            return injectedString;
        }
    }

    public String getCssStringForLanguageAndType(String language, CSSType cssType) {
        String css = null;
        if (cssStyles != null) {
            // optJSONObject gives null when the language key is missing or its value is not an
            // object. A missing type key makes getString throw; the exception is logged and null
            // is returned.
            JSONObject object = cssStyles.optJSONObject(language);
            if (object != null) {
                try {
                    css = object.getString(cssType.getKey());
                } catch (JSONException e) {
                    Logger.e(OfferBook.class.getSimpleName(), "Error retrieving CSS Style", e);
                }
            }
        }
        return css;
    }

    public String getMobileTermsInjectedString(String termsString) {
        if (StringExt.isNullOrEmpty(termsString)) {
            return termsString;
        }
        // Replaces every marker occurrence. A null termsAndConditions removes the marker, and null
        // or empty input is returned as it is.
        return termsString.replace(".mobileTerms{}", termsAndConditions == null ? "" : termsAndConditions);
    }

    public boolean allowSendNotification() {
        // True only when the tile has no web URL, whether null or empty.
        return StringExt.isNullOrEmpty(getTileWebUrl());
    }

    public String getBuyOnlineImageName() {
        return appendUrlIfNecessary(buyOnlineImageName);
    }

    public static String appendUrlIfNecessary(String imageName) {
        String returnName = "";
        if (!StringExt.isNullOrEmpty(imageName)) {
            if (imageName.toLowerCase().contains("http://") || imageName.toLowerCase().contains("https://")) {
                returnName = imageName;
            } else {
                returnName = AppOptionsProvider.getProvider().getImageBaseUrl() + imageName;
            }
        }

        return returnName;
    }

    public List<OfferBookNotification> getNotifications() {
        // Queried fresh on every call with no caching, unlike getDepartments.
        List<OfferBookNotification> notifications = SQLite.select()
                .from(OfferBookNotification.class)
                .where(OfferBookNotification$Table.couponBookId.is(id))
                .queryList();
        return notifications;
    }

    public List<OfferDepartment> getDepartments() {
        if (departments == null) {
            departments = new ArrayList<>();

            // Departments are reached through relation rows whose coupon_book_id equals this
            // book's id, one department per relation row.
            List<CouponDepartmentRelation> relations = SQLite.select().from(CouponDepartmentRelation.class)
                    .where(CouponDepartmentRelation$Table.coupon_book_id.is(id)).queryList();

            for (CouponDepartmentRelation relation : relations) {
                departments.add(relation.getDepartment());
            }
        }

        return departments;
    }

    public DateRange getDateRange() {
        if (mDateRange == null) {
            try {
                // Both strings must parse with FORMAT_COUPON_DATE. If either fails, the error is
                // logged and null is returned.
                Date startDate = OfferBook.FORMAT_COUPON_DATE.parse(this.startDate);
                Date endDate = OfferBook.FORMAT_COUPON_DATE.parse(this.endDate);

                mDateRange = new DateRange(startDate, endDate);
            } catch (ParseException e) {
                Logger.e(OfferBook.class.getSimpleName(), "Error parsing coupon book dates", e);
            }
        }
        return mDateRange;
    }

    @Override
    public void parse(Object object, Parser parser) {
        // Each department is saved immediately with this book's id. One item that fails to parse
        // is logged and skipped without stopping the rest of the list.
        ParserUtils.processList("departments", object, new ParserUtils.ListKeyDelegate() {

            @Override
            public void execute(Object object, Parser parser, int index) {
                try {
                    OfferDepartment offerDepartment = new OfferDepartment();
                    offerDepartment.couponBookID = id;
                    ParserHolder.parse(offerDepartment, parser.getObject(OfferDepartment.class, object, index));
                    offerDepartment.save();
                } catch (Exception ex) {
                    Logger.e("OfferBook", "Failed to parse offer department:", ex);
                }
            }
        });

        ParserUtils.processList("notifications", object, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object object, Parser parser, int index) {

                try {
                    OfferBookNotification notification = new OfferBookNotification();
                    ParserHolder.parse(notification, parser.getObject(OfferBookNotification.class, object, index));

                    // Only notifications whose date passes DateUtils.isValidNotification are
                    // linked to this book and saved; the rest are dropped.
                    if (DateUtils.isValidNotification(notification.getNotificationDate())) {
                        notification.couponBookId = id;
                        notification.save();
                    }
                } catch (Exception ex) {
                    Logger.e("notifications", "Failed to parse notifications:", ex);
                }
            }
        });

        // Parse extra dates

        String rawStartDate = String.valueOf(parser.getValue(object, "startDate", ""));
        // A missing key defaults to "", and the converted value returned by DateUtils is what gets
        // stored in the startDate and endDate columns.
        String rawEndDate = String.valueOf(parser.getValue(object, "endDate", ""));

        startDate = DateUtils.convertResponseDateToDatabaseDate(rawStartDate);
        endDate = DateUtils.convertResponseDateToDatabaseDate(rawEndDate);
    }

    public Date getStartDate() {
        try {
            // An empty or null string gives null. An unparseable string prints the stack trace and
            // also gives null.
            return StringExt.isNullOrEmpty(startDate) ? null : OfferBook.FORMAT_COUPON_DATE.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date getEndDate() {
        try {
            return StringExt.isNullOrEmpty(endDate) ? null : OfferBook.FORMAT_COUPON_DATE.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBackgroundImageUrl() {
        return appendUrlIfNecessary(backgroundImageName);
    }

    public String getBackgroundImageOnlineUrl() {
        return appendUrlIfNecessary(backgroundImageNameOnline);
    }

    public String getForegroundImageUrl() {
        return appendUrlIfNecessary(foregroundImageName);
    }


}
