/*
 * Holds one coupon offer as a DBFlow model that is filled by the parser and turned into display
 * text. The HTML getters inject CSS, chosen by couponCSSKey and the coupon book of the department
 * relation, and then inject fonts. getDetailBody and getDetailHeader switch on a native flag
 * between that HTML and plain text. Two values are loaded lazily and kept on the instance: the
 * CouponDepartmentRelation row, found by department_id and couponBookID, and the DateRange, parsed
 * from startDate and endDate. The image-name getters query the OfferBook row first and then fall
 * back to the OfferManager's current offers. All services come from a Hilt entry point on the
 * application context.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.FontUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.time.DateRange;
import com.eldalix.app.android.util.time.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Offer extends BaseModel implements ParseListener
{
    /**
     * Marker text passed to FontUtil.getFontInjectedString by every HTML getter that injects
     * fonts.
     */
    static final String FONT_REPLACE_MOBILE_ROBOTO = ".mobileRoboto{}";
    public static final String KEYWORD_WAREHOUSE = "warehouse";
    public static final String KEYWORD_ONLINE = "online";
    String id;
    String couponCSSKey;
    String couponDetailHTMLHeader;
    boolean showRequiresCoupon;
    String sortOrder;
    boolean showAvailableOnline;
    String couponDetailHTMLBody;
    String shoppingListHTML;
    String imageFilename;
    String couponTimeframeMessage;
    String startDate;
    String endDate;
    boolean showOnlineOnly;
    String couponProductURL;
    String couponType;
    String couponADADetail;
    boolean showCouponBanner;
    String couponListHTML;
    String couponListFullHTML;
    String productName;
    String strippedProductName;
    String department_id;
    String couponADAList;
    String shoppingListName;
    String shoppingListPrice;
    String couponBookID;
    /**
     * Filled by getRelation on first success. A null query result is not kept, so the query runs
     * again on each call until a row exists.
     */
    private CouponDepartmentRelation relationObject;
    String keywords;
    /**
     * Filled by getDateRange. It stays null after a parse failure, so later calls try the parse
     * again.
     */
    private DateRange mDateRange;

    public String getCouponADADetail()
    {
        String AdvTermsOrDisclaimer;

        // Mobile terms come from the coupon book of the department relation. Without a
        // CouponDepartmentRelation row for this department and book, the text is returned as is.
        AdvTermsOrDisclaimer = getRelation() != null
                ? this.getRelation().getCouponBook().getMobileTermsInjectedString(this.couponADADetail)
                : this.couponADADetail;

        return AdvTermsOrDisclaimer;
    }

    public String getCouponADAList()
    {
        return this.couponADAList;
    }

    public String getCouponBookID()
    {
        return this.couponBookID;
    }

    public String getCouponDetailHTMLBody()
    {
        return this.couponDetailHTMLBody;
    }

    public String getCouponDetailHTMLHeader()
    {
        return this.couponDetailHTMLHeader;
    }

    /**
     * A null stored value gives an empty string with no injection. Otherwise CSS is injected
     * first, then fonts. When there is no relation, the CSS injection gets a null coupon book.
     */
    public String getCouponListFullHTML(Context context)
    {
        String couponListFullHTML;

        if (this.couponListFullHTML == null)
        {
            couponListFullHTML = "";
        }
        else
        {
            couponListFullHTML = this.couponListFullHTML;
            couponListFullHTML = OfferBook.CSSType.COUPON_LISTFULLCSS.injectCss(
                    couponListFullHTML,
                    this.couponCSSKey,
                    getRelation() != null
                            ? getRelation().getCouponBook()
                            : null
            );

            couponListFullHTML = getFontUtils(context).getFontInjectedString(
                    couponListFullHTML,
                    FONT_REPLACE_MOBILE_ROBOTO,
                    context
            );
        }

        return couponListFullHTML;
    }

    public String getCouponProductURL()
    {
        return this.couponProductURL;
    }

    public String getCouponTimeframeMessage()
    {
        return this.couponTimeframeMessage;
    }

    public String getCouponType()
    {
        return this.couponType;
    }

    /**
     * Both dates are parsed with the same OfferBook coupon date format. A ParseException is
     * printed and the method returns null. Callers such as getExpiryDate must therefore handle
     * null.
     */
    public DateRange getDateRange(@NonNull Context context)
    {
        if (mDateRange == null)
        {
            try
            {
                mDateRange = new DateRange(
                        context,
                        OfferBook.getFormatCouponDate().parse(this.startDate),
                        OfferBook.getFormatCouponDate().parse(this.endDate)
                );
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        return mDateRange;
    }

    /**
     * When the native flag is off, the body gets CSS, then fonts, then mobile terms. Mobile terms
     * are added only when a relation row exists. The header method skips that last step.
     */
    public String getDetailBody(final Context context, boolean isNativeFlagEnabled)
    {
        String AdvTermsOrDisclaimer;
        if (!isNativeFlagEnabled)
        {
            AdvTermsOrDisclaimer = this.couponDetailHTMLBody;
            // The coupon book from the relation selects the CSS. A missing relation passes null.
            AdvTermsOrDisclaimer = OfferBook.CSSType.COUPON_DETAIL_BODY
                    .injectCss(AdvTermsOrDisclaimer, this.couponCSSKey, getRelation() != null
                            ? getRelation().getCouponBook()
                            : null);

            AdvTermsOrDisclaimer = getFontUtils(context).getFontInjectedString(
                    AdvTermsOrDisclaimer,
                    FONT_REPLACE_MOBILE_ROBOTO,
                    context
            );

            if (getRelation() != null)
            {
                AdvTermsOrDisclaimer = this.getRelation().getCouponBook().getMobileTermsInjectedString(AdvTermsOrDisclaimer);
            }

            return AdvTermsOrDisclaimer;
        }
        else
        {
            // The native path returns raw body text with the timeframe on its own line. Without a
            // timeframe message no line is added.
            AdvTermsOrDisclaimer = couponDetailHTMLBody
                    + (hasCouponTimeframeMessage() ? "\n" + couponTimeframeMessage : "");
            return AdvTermsOrDisclaimer;
        }
    }

    /**
     * When the native flag is off, the header gets CSS and fonts but no mobile terms. When it is
     * on, the plain productName is returned instead of the header HTML.
     */
    public String getDetailHeader(final Context context, boolean isNativeFlagEnabled)
    {
        String detailHeader;
        if (!isNativeFlagEnabled)
        {
            detailHeader = this.couponDetailHTMLHeader;

            detailHeader = OfferBook.CSSType.COUPON_DETAIL_HEADER
                    .injectCss(detailHeader, couponCSSKey, this.getRelation() != null
                            ? this.getRelation().getCouponBook()
                            : null);

            detailHeader = this.getFontUtils(context).getFontInjectedString(
                    detailHeader,
                    FONT_REPLACE_MOBILE_ROBOTO,
                    context
            );

            return detailHeader;
        }
        else
        {
            detailHeader = productName;
            return detailHeader;
        }
    }

    public String getEndDate()
    {
        return this.endDate;
    }

    /**
     * Builds the expiry label, a space and the date, formatted as MM/dd/yyyy in the device locale.
     * If getExpiryDate returns null, the result is only the label followed by one space.
     */
    public String getExpiresText(final Context context)
    {
        String expiresString;

        StringBuilder builder = new StringBuilder();

        builder.append(context.getString(
                R.string.WarehouseOfferDetail_OfferExpiresText
        ));

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy",
                getLocaleManager(context).getDeviceLocale()
        );

        builder.append(" ");

        Date expiryDate = getExpiryDate(context);

        if (expiryDate != null)
        {
            builder.append(dateFormat.format(expiryDate));
        }

        expiresString = builder.toString();

        return expiresString;
    }

    /**
     * Returns null when the date range could not be parsed or has no End value. Otherwise it
     * converts End to a Date. Repeated getDateRange calls reuse the cached range after the first
     * successful parse.
     */
    public Date getExpiryDate(@NonNull Context context)
    {
        Date couponExpiryDate = null;

        if (this.getDateRange(context) != null && this.getDateRange(context).End != null)
        {
            getDateRange(context).End.getTime();
            couponExpiryDate = getDateRange(context).End.getTime();
        }

        return couponExpiryDate;
    }

    public String getId()
    {
        return this.id;
    }

    public String getImageFilename()
    {
        return this.imageFilename;
    }

    public String getKeywords()
    {
        return this.keywords;
    }

    /**
     * The base URL is joined with imageFilename through OfferBook.appendUrlIfNecessary.
     */
    public String getOfferImageUrl(final String imageBaseURL)
    {
        return OfferBook.appendUrlIfNecessary(imageBaseURL, this.imageFilename);
    }

    public String getProductName()
    {
        return this.productName;
    }

    /**
     * Looks up the single CouponDepartmentRelation row that matches both department_id and
     * couponBookID. CSS injection, mobile terms and getCouponADADetail all depend on this row.
     */
    public CouponDepartmentRelation getRelation()
    {
        if (relationObject == null)
        {
            relationObject = SQLite.select()
                    .from(CouponDepartmentRelation.class)
                    .where(CouponDepartmentRelation_Table.department_id.eq(this.department_id))
                    .and(CouponDepartmentRelation_Table.coupon_book_id.eq(this.couponBookID))
                    .querySingle();
        }

        return relationObject;
    }

    /**
     * Uses shoppingListName when it is non-empty. Otherwise it falls back to productName, so an
     * empty string counts as absent.
     */
    public String getShoppingListName()
    {
        String productNameResult;

        if (!StringExt.isNullOrEmpty(this.shoppingListName))
        {
            productNameResult = this.shoppingListName;
        }
        else
        {
            productNameResult = this.productName;
        }

        return productNameResult;
    }

    public String getShoppingListPrice()
    {
        return shoppingListPrice;
    }

    public String getSortOrder()
    {
        return this.sortOrder;
    }

    public String getStartDate()
    {
        return this.startDate;
    }

    public String getStrippedProductName()
    {
        // Keeps only ASCII letters, digits and spaces. For example, "Fish & Chips!" becomes "Fish
        // Chips", with two spaces. A null productName gives null.
        return this.productName == null ? null : this.productName.replaceAll("[^a-zA-Z0-9 ]", "");
    }

    /**
     * True only when couponTimeframeMessage has at least one character. In native mode,
     * getDetailBody uses it to decide whether to add the timeframe line.
     */
    public boolean hasCouponTimeframeMessage()
    {
        return this.couponTimeframeMessage != null && !TextUtils.isEmpty(this.couponTimeframeMessage);
    }

    public boolean isShowAvailableOnline()
    {
        return this.showAvailableOnline;
    }

    public boolean isShowOnlineOnly()
    {
        return this.showOnlineOnly;
    }

    public boolean isShowRequiresCoupon()
    {
        return this.showRequiresCoupon;
    }

    /**
     * Called by Offer$ParseDefinition after it copies the plain fields. Dates are read here with
     * an empty-string default. They are converted to the database date format before being stored,
     * and getDateRange later parses that format. strippedProductName is computed last from the
     * productName that was already copied.
     */
    @Override
    public void parse(Object dataInstance, Parser parser)
    {
        String startDateObject = String.valueOf(parser.getValue(dataInstance, "startDate", ""));
        String endDateObject = String.valueOf(parser.getValue(dataInstance, "endDate", ""));

        this.startDate = DateUtil.convertResponseDateToDatabaseDate(startDateObject);
        this.endDate = DateUtil.convertResponseDateToDatabaseDate(endDateObject);

        this.strippedProductName = getStrippedProductName();
    }

    /**
     * The setters for couponBookID and department_id change the keys used by getRelation. They do
     * not clear a relation that is already cached, and the date setters likewise leave mDateRange
     * in place.
     */
    public void setCouponBookID(final String couponBookID)
    {
        this.couponBookID = couponBookID;
    }

    public void setCouponCSSKey(final String couponCSSKey)
    {
        this.couponCSSKey = couponCSSKey;
    }

    public void setCouponDetailHTMLBody(final String couponDetailHTMLBody)
    {
        this.couponDetailHTMLBody = couponDetailHTMLBody;
    }

    public void setCouponTimeframeMessage(final String couponTimeframeMessage)
    {
        this.couponTimeframeMessage = couponTimeframeMessage;
    }

    public void setDepartment_id(final String department_id)
    {
        this.department_id = department_id;
    }

    public void setEndDate(final String endDate)
    {
        this.endDate = endDate;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setImageFilename(final String imageFilename)
    {
        this.imageFilename = imageFilename;
    }

    public void setKeywords(final String keywords)
    {
        this.keywords = keywords;
    }

    public void setProductName(final String productName)
    {
        this.productName = productName;
    }

    public void setShoppingListName(final String shoppingListName)
    {
        this.shoppingListName = shoppingListName;
    }

    public void setShoppingListPrice(final String shoppingListPrice)
    {
        this.shoppingListPrice = shoppingListPrice;
    }

    public void setShowAvailableOnline(final boolean showAvailableOnline)
    {
        this.showAvailableOnline = showAvailableOnline;
    }

    public void setShowOnlineOnly(final boolean showOnlineOnly)
    {
        this.showOnlineOnly = showOnlineOnly;
    }

    public void setStartDate(final String startDate)
    {
        this.startDate = startDate;
    }

    public void setStrippedProductName(final String strippedProductName)
    {
        this.strippedProductName = strippedProductName;
    }

    public String getBuyOnlineImageName(@NonNull Context context)
    {
        String baseUrl = getCompletedAppOptionsProvider(context).getImageBaseUrl();

        //  Use the offer book's image if it has one, otherwise fall back to the
        //  current offers' image, or an empty string

        String buyOnlineImageUrl;

        // Only the buyOnlineImageName column is selected, so the returned OfferBook carries just
        // that value and its id lookup.
        final OfferBook couponBook = SQLite.select(OfferBook_Table.buyOnlineImageName)
                .from(OfferBook.class)
                .where(OfferBook_Table.id.eq(couponBookID))
                .querySingle();

        // The book's image is used only when the book exists and its resolved name is non-empty.
        // In every other case the current offers are checked.
        if (couponBook != null && !StringExt.isNullOrEmpty(couponBook.getBuyOnlineImageName(baseUrl)))
        {
            buyOnlineImageUrl = couponBook.getBuyOnlineImageName(baseUrl);
        }
        else
        {
            // This fallback runs both when the book row is missing and when it has no image. If
            // the current offers are also null or empty, the result is an empty string, never
            // null.
            OfferBookCover offer = getOfferManager(context).getCurrentOffers();
            if (offer != null && !StringExt.isNullOrEmpty(offer.getBuyOnlineImageName(baseUrl)))
            {
                buyOnlineImageUrl = offer.getBuyOnlineImageName(baseUrl);
            }
            else
            {
                buyOnlineImageUrl = "";
            }
        }

        return buyOnlineImageUrl;
    }

    public String getProofRequiredImageName(@NonNull Context context)
    {
        String baseUrl = getCompletedAppOptionsProvider(context).getImageBaseUrl();

        //  Use the offer book's image if it has one, otherwise fall back to the
        //  current offers' image, or an empty string

        String proofRequiredImageUrl;

        // This is the same two-step lookup as getBuyOnlineImageName, applied to the
        // proofRequiredImageName column.
        final OfferBook couponBook = SQLite.select(OfferBook_Table.proofRequiredImageName)
                .from(OfferBook.class)
                .where(OfferBook_Table.id.eq(couponBookID))
                .querySingle();

        // The book value wins only if it is non-empty after being resolved against the image base
        // URL.
        if (couponBook != null && !StringExt.isNullOrEmpty(couponBook.getProofRequiredImageName(baseUrl)))
        {
            proofRequiredImageUrl = couponBook.getProofRequiredImageName(baseUrl);
        }
        else
        {
            OfferBookCover offer = getOfferManager(context).getCurrentOffers();
            if (offer != null && !StringExt.isNullOrEmpty(offer.getProofRequiredImageName(baseUrl)))
            {
                proofRequiredImageUrl = offer.getProofRequiredImageName(baseUrl);
            }
            else
            {
                proofRequiredImageUrl = "";
            }
        }

        return proofRequiredImageUrl;
    }

    private FontUtil getFontUtils(@NonNull Context context)
    {
        return getHiltEntryPoint(context).fontUtil();
    }

    private LocaleManager getLocaleManager(@NonNull Context context)
    {
        return getHiltEntryPoint(context).localeManager();
    }

    private TimeUtil getTimeUtil(@NonNull Context context)
    {
        return getHiltEntryPoint(context).timeUtil();
    }

    private OfferManager getOfferManager(@NonNull Context context)
    {
        return getHiltEntryPoint(context).offerManager();
    }

    private CompletedAppOptionsProvider getCompletedAppOptionsProvider(@NonNull Context context)
    {
        return getHiltEntryPoint(context).completedAppOptionsProvider();
    }

    /**
     * Resolves the entry point from the application context on every call, so any Context works
     * and nothing is cached on the Offer.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context)
    {
        return EntryPointAccessors.fromApplication(
                context.getApplicationContext(),
                HiltEntryPoint.class
        );
    }

    /**
     * Gives this model access to singleton-scoped services, because the Offer is created by the
     * parser and DBFlow rather than by Hilt injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint
    {
        FontUtil fontUtil();

        LocaleManager localeManager();

        TimeUtil timeUtil();

        OfferManager offerManager();

        CompletedAppOptionsProvider completedAppOptionsProvider();
    }
}
