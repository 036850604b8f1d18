/*
 * Keeps the app's offer books in step with the user's home warehouse or region. It picks a payload
 * from the offer config, downloads it as JSON, replaces the offer tables in one database
 * transaction, and answers queries for non-expired books, departments and offers. The shared
 * instance must first receive a context through init and then an OfferConfig through
 * setOfferConfig; until the config is set, every payload load returns early. Progress is reported
 * through the shared OfferState as codes 50, 80, 100, 200 and 400. A successful load caches the
 * cover and raises an event whose built-in listener schedules the books' notification alarms,
 * while small preference wrappers keep the current payload, the alarm count and a few UI flags
 * across launches.
 */
package com.eldalix.app.android.offers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.offers.config.OfferConfig;
import com.eldalix.app.android.offers.config.OfferPayloadDefinition;
import com.eldalix.app.android.settings.debugPushNotifications.PushAlert;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation$Table;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.Offer$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBook$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.shoppinglist.model.OfferBookNotification;
import com.eldalix.app.android.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.webservices.VolleyManager;
import com.raizlabs.BasePreferencesManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.network.ConnectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are plain; only the cached cover is volatile, because a database transaction in
 * loadPayloadFromDb writes it asynchronously while callers read it through getCurrentOffers.
 */
public class OfferManager {
    private static final String TAG = "OfferManager";
    /**
     * Created lazily by getInstance with a plain null check, so whichever instance the first call
     * creates is the one every later caller shares.
     */
    private static OfferManager manager;

    /**
     * Built once when the class loads, from a string resource pattern and the device locale, so
     * the application instance must already exist then; it prints a future book's start date.
     */
    public static final SimpleDateFormat OFFER_BOOK_DATE_FORMATTER = new SimpleDateFormat(CostcoApplication.getInstance().getString(R.string.WarehouseOffers_ClippedOffers_Valid_DateFormat), LocaleManager.get().getDeviceLocale());
    /**
     * Fixed month/day/year pattern that uses the JVM default locale rather than the device locale
     * from LocaleManager.
     */
    public static final SimpleDateFormat OFFER_BOOK_DATE_FORMATTER_NOLOCAL = new SimpleDateFormat("MM/dd/yyyy");

    static final String OFFERS_TRANSITION_NAME = "warhouse_offers_image_transition";

    /* Keys for retrieving variables from responses */
    static final String RESPONSE_KEY_HEADERS = "headers";
    static final String RESPONSE_KEY_STATUS_CODE = "statusCode";

    /**
     * HTTP status codes read from the response wrapper: 200 carries a new body, 304 means the
     * server copy has not changed since the stored ETag or date.
     */
    static final int STATUS_CODE_OK = 200;
    static final int STATUS_CODE_NOT_MODIFIED = 304;

    /**
     * Starts in state 80, the same state set when there is no payload or no valid book.
     */
    private final OfferState offerState = new OfferState(80);
    /**
     * Raised only by loadOfferBooks, and only after a cover with at least one valid book has been
     * loaded, never for an empty or all-expired cover.
     */
    private final Event<OfferBookCover> offerBookCoverEvent = new Event<>();
    private static String OFFER_LIFECYCLE_TAG = "OfferLifeCycle";
    /**
     * Cached cover, replaced by loadOfferBooks and cleared by clearOffers; null means the next
     * getCurrentOffers call reads it from the database.
     */
    private volatile OfferBookCover offerBookCover;
    /**
     * Application context stored by init; methods that reach resources, alarms or connectivity
     * need init to have run first.
     */
    private Context context;
    private PreferencesManager offerPreferencesManager;
    private OfferConfig offerConfig;
    /**
     * Created in init; written only after a downloaded payload has been parsed and inserted.
     */
    private CurrentPayloadHelper currentPayloadHelper;

    private String mailerStartDate;
    private String mailerEndDate;
    private List<PushAlert> notificationList;
    private NotificationManager notificationManager;
    /**
     * URLs whose download is in flight; handleOfferDownload adds the URL before the request and
     * both callbacks remove it, so a repeat call for the same URL is dropped meanwhile.
     */
    private Set<String> requestSet = new HashSet<>();

    /**
     * Creates an offer manager; use {@link #getInstance()} for the shared instance
     */
    public OfferManager() {
    }

    /**
     * Retrieves the shared instance of the offer manager
     *
     * @return A singleton instance of the offer manager
     */
    public static OfferManager getInstance() {
        // The constructor does no setup, so a fresh instance still needs init and setOfferConfig
        // before payloads load.
        if (manager == null) {
            manager = new OfferManager();
        }

        return manager;
    }

    /**
     * Conducts a check to ensure if the offer book specifies a date or time subset
     *
     * @param offer The offer to compare its date and time subset against
     * @return If the offer's date range starts later or ends earlier than its book's range
     */
    public static boolean offerHasLimitedDateRange(Offer offer) {
        // Compares the offer's own range with its book's range. For example, a book spanning days
        // 1 to 30 and an offer spanning days 5 to 30 give a positive start comparison and return
        // true, while an offer with exactly the book's range returns false.
        return (offer.getDateRange().Start.compareTo(offer.getRelation().getCouponBook().getDateRange().Start) > 0 ||
                offer.getDateRange().End.compareTo(offer.getRelation().getCouponBook().getDateRange().End) < 0);
    }

    /**
     * Reloads the offers for the user's region when no home warehouse is set
     */
    private final Delegate<String> regionChangedDelegate = new Delegate<String>() {
        @Override
        public void execute(String region) {
            int number = GeneralPreferences.getInstance().getHomeWarehouseNumber();
            // Acts only when no home warehouse is stored, since a stored warehouse decides the
            // payload itself; the invalid number then sends loadOfferPayload straight to the
            // region-based lookup.
            if (number == GeneralPreferences.INVALID_WAREHOUSE_NUMBER) {
                Logger.d(TAG, "region change " + region);
                loadOfferPayload(number, false);
            }
        }
    };

    /**
     * Schedules the notification alarms whenever the offer book cover changes
     */
    private final Delegate<OfferBookCover> offerBookChangedListener = new Delegate<OfferBookCover>() {
        @Override
        public void execute(OfferBookCover offerBookCover) {
            // Null covers are ignored; each non-null cover rebuilds every alarm, cancelling the
            // previous set first.
            if (offerBookCover != null) {
                createAllBookAlarms(offerBookCover);
            }
        }
    };

    /**
     * @return the state of the offers
     */
    public OfferState getOfferState() {
        return offerState;
    }

    public OfferBookCover getCurrentOffers() {
        // Falls back to the first cover row in the database; when the table is empty the query
        // gives null, and the next call queries again.
        if (offerBookCover == null) {
            offerBookCover = SQLite.select().from(OfferBookCover.class).querySingle();
        }

        return offerBookCover;
    }

    /**
     * Drops the cached cover so that the next access reloads it from the database.
     */
    public void nullifyCoverForTesting() {
        offerBookCover = null;
    }

    public boolean offerIdIsValid(String offerId) {
        // Null or empty ids are rejected before any query. The id is matched against books that
        // are not expired and still hold at least one current offer, so an expired book's id
        // returns false.
        if (StringExt.isNullOrEmpty(offerId)) {
            return false;
        }

        List<OfferBook> offerBooks = getValidCouponBooks(null);

        for (OfferBook offerBook : offerBooks) {
            if (offerBook.getId().equals(offerId))
                return true;
        }

        return false;
    }

    /**
     * Delegates to the preferences wrapper that init creates, so init must run before this or the
     * setter below.
     */
    public boolean shouldDisplayHelperToast() {
        return offerPreferencesManager.shouldDisplayHelperToast();
    }

    public void setDisplayHelperToast(boolean shouldDisplay) {
        offerPreferencesManager.setDisplayHelperToast(shouldDisplay);
    }

    public int getLargeOfferImageWidth() {
        // Screen width minus the horizontal margin on both sides. For example, a 1080 px screen
        // with a 48 px margin gives 1080 - 96 = 984 px.
        return context.getResources().getDisplayMetrics().widthPixels - (context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2);
    }

    public int getLargeOfferHeight() {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 300.75
        // becomes 300.
        return (int) context.getResources().getDimension(R.dimen.WarehouseOffer_Details_ProductImage_MaxHeight);
    }

    public boolean getNeedsCoachAnimation() {
        return offerPreferencesManager.getNeedsCoachAnimation();
    }

    public String getStoredOfferbookId() {
        return offerPreferencesManager.getCouponBookId();
    }

    public void setNeedsCoachAnimation(boolean needsCoach) {
        offerPreferencesManager.setNeedsCoachAnimation(needsCoach);
    }

    /**
     * @return If any non-expired offer book has valid offers matching the keyword
     */
    public boolean hasAnyValidCouponBooks(@Nullable String keyword) {
        // Runs the same per-book offer queries as getValidCouponBooks and only checks whether any
        // book survived.
        return getValidCouponBooks(keyword).size() > 0;
    }

    /**
     * purposely only return non expired offers
     */
    public List<OfferBook> getValidCouponBooks(@Nullable String keyword) {
        // Books are filtered here by end date only, so books that have not started yet are still
        // candidates.
        List<OfferBook> offerbookList =  getValidOfferBooksQuery().queryList();
        List<OfferBook> ret = new ArrayList<>();

        for (OfferBook offerBook: offerbookList) {
            // One offer query runs per book. A book is kept only if some offer passes the end
            // date, the keyword, and also the start date when the book hides content before it
            // starts.
            List<Offer> validOffers = getValidOffersQueryForRelation(offerBook.getId(), null, offerBook.isHideContentBeforeStartDate(), keyword).queryList();
            if (validOffers.size() > 0) {
                ret.add(offerBook);
            }
        }

        return ret;
    }

    public List<OfferBook> getBeforeExpiredCouponBooks() {
        return getValidOfferBooksQuery().queryList();
    }

    /**
     * Get Offer Books and get Valid offers for each Offer Book each Department
     */
    public List<Offer> getValidOffersForDepartmentID(CouponDepartmentRelation departmentRelation, List<OfferBook> offerBooks, @Nullable String filter) {
        List<Offer> validOffers = new ArrayList<>();

        for (OfferBook offerBook: offerBooks) {
            // Results from every book are appended in list order, so one department can collect
            // offers from several books.
            validOffers.addAll(getInstance().getValidOffersForRelation(offerBook.getId(), departmentRelation.getDepartmentId(), offerBook.isHideContentBeforeStartDate(), filter));
        }

        return validOffers;
    }

    /**
     * Get Valid offers for an Offer Book for each Department
     */
    public List<Offer> getValidOffersForDepartmentID(CouponDepartmentRelation departmentRelation, OfferBook offerBook, @Nullable String filter) {
        List<Offer> validOffers = new ArrayList<>();

        // A null book or one without an id yields an empty list, because an empty book id would
        // make the query drop its book filter and return offers from all books.
        if (offerBook != null && !StringExt.isNullOrEmpty(offerBook.getId())) {
            validOffers.addAll(getInstance().getValidOffersForRelation(offerBook.getId(), departmentRelation.getDepartmentId(), offerBook.isHideContentBeforeStartDate(), filter));
        }

        return validOffers;
    }

    /**
     * The offer book id should be provided where you care about departments present only in the offer book id.
     * In other words, the key of the returned map will only represent departments that are applicable to the provided offer book id.
     * <p>
     * Alternatively, if no valid offer book id exists, the caller can get a list of all department relations across all vaild offer books.
     * Again, the key of the map will accurately represent the departments.
     */
    Map<CouponDepartmentRelation, List<Offer>> getValidDepartmentsMapForCouponBookId(String couponBookId, @Nullable String keyword) {
        // LinkedHashMap keeps departments in the orderIndex order in which they are inserted.
        Map<CouponDepartmentRelation, List<Offer>> departmentsMap = new LinkedHashMap<>();

        // With a book id, each relation row of that book is queried with its own hide-before-start
        // flag, and departments without a matching offer are left out of the map.
        if (!TextUtils.isEmpty(couponBookId)) {
            List<CouponDepartmentRelation> departmentsForCouponBook = new Select()
                    .from(CouponDepartmentRelation.class)
                    .where(CouponDepartmentRelation$Table.coupon_book_id.is(couponBookId))
                    .orderBy(CouponDepartmentRelation$Table.orderIndex, true)
                    .queryList();

            for (CouponDepartmentRelation departmentRelation : departmentsForCouponBook) {
                List<Offer> offers = OfferManager.getInstance().getValidOffersForRelation(departmentRelation, keyword);

                if (!offers.isEmpty()) {
                    departmentsMap.put(departmentRelation, offers);
                }
            }
        } else {
            // We don't care about a specific offer book right now. Get all the department relations from
            // all the offer books.
            List<CouponDepartmentRelation> departments = SQLite.select()
                    .from(CouponDepartmentRelation.class)
                    .where()
                    .groupBy(CouponDepartmentRelation$Table.department_id)
                    .orderBy(CouponDepartmentRelation$Table.orderIndex, true)
                    .queryList();

            List<OfferBook> validOfferBooks = OfferManager.getInstance().getValidCouponBooks(keyword);

            // The relation rows were grouped by department_id, so each department appears once,
            // keyed by a single row, no matter how many books list it.
            for (CouponDepartmentRelation departmentRelation : departments) {
                // Must call getValidOffersForDepartmentID and pass in a list of offer books
                // to ensure that the results in the case of a non-null filter parameter are derived by searching
                // all articulated offer books and not necessarily one.
                List<Offer> offers = getValidOffersForDepartmentID(departmentRelation, validOfferBooks, keyword);
                if (!offers.isEmpty()) {
                    departmentsMap.put(departmentRelation, offers);
                }
            }
        }

        return departmentsMap;
    }

    /**
     * Offer books whose end date is today or later
     */
    private Where<OfferBook> getValidOfferBooksQuery() {
        // Compares the stored endDate column with DateUtils.todayToString, so a book ending today
        // still counts as valid.
        Where<OfferBook> offerByEndDateQuery = SQLite.select()
                .from(OfferBook.class)
                .where(OfferBook$Table.endDate.greaterThanOrEq(DateUtils.todayToString()));
        return offerByEndDateQuery;
    }

    private Where<OfferBook> getValidOfferBookByCoverId(String offerbookId) {
        // A null or empty id leaves only the end-date condition, so querySingle then returns the
        // first non-expired book instead of none.
        Where<OfferBook> offerByCouponIdQuery = getValidOfferBooksQuery();
        if (!StringExt.isNullOrEmpty(offerbookId)) {
            offerByCouponIdQuery.and(OfferBook$Table.id.is(offerbookId));
        }
        return offerByCouponIdQuery;
    }

    public OfferBook getOfferBookByCoverId(String coverId) {
        return getValidOfferBookByCoverId(coverId).querySingle();
    }

    private Where<Offer> getValidOfferQuery(boolean shouldIncludeStartDate) {
        // Always requires an end date on or after today. The start-date condition is added only
        // when asked, so books that do not hide early content show offers that have not started
        // yet.
        Where<Offer> offerByEndDateQuery = SQLite.select()
                .from(Offer.class)
                .where(Offer$Table.endDate.greaterThanOrEq(DateUtils.todayToString()));

        if (shouldIncludeStartDate) {
            offerByEndDateQuery.and(Offer$Table.startDate.lessThanOrEq(DateUtils.todayToString()));
        }

        return offerByEndDateQuery;
    }

    /**
     * Valid offers, optionally filtered by department, coupon book and keyword
     */
    private Where<Offer> getValidOffersQueryForRelation(String couponBookId, String departmentId, boolean shouldIncludeStartDate, @Nullable String keyword) {
        Where<Offer> offerByCouponIdQuery = getValidOfferQuery(shouldIncludeStartDate);

        // Each filter applies only when given: an empty department or book id widens the query to
        // every department or every book.
        if (!TextUtils.isEmpty(departmentId)) {
            offerByCouponIdQuery.and(Offer$Table.department_id.is(departmentId));
        }

        if (!TextUtils.isEmpty(couponBookId)) {
            offerByCouponIdQuery.and(Offer$Table.couponBookID.is(couponBookId));
        }

        if (keyword != null) {
            // The keyword is wrapped in % wildcards for a substring LIKE match, so a keyword tv
            // matches any keywords value that contains tv; % or _ inside the keyword act as SQL
            // wildcards.
            offerByCouponIdQuery.and(Offer$Table.keywords.like("%" + keyword + "%"));
        }

        return offerByCouponIdQuery;
    }

    private List<Offer> getValidOffersForRelation(CouponDepartmentRelation departmentRelation, @Nullable String keyword) {
        // Takes the book id, department id and hide-before-start flag from the relation row
        // itself.
        return getValidOffersForRelation(departmentRelation.getCouponBookId(), departmentRelation.getDepartmentId(), departmentRelation.hideContentBeforeStartDate(), keyword);
    }

    private List<Offer> getValidOffersForRelation(String couponBookId, String departmentId, boolean shouldIncludeStartDate, @Nullable String keyword) {
        Where<Offer> offerByCouponIdQuery = getValidOffersQueryForRelation(couponBookId, departmentId, shouldIncludeStartDate, keyword);

        return offerByCouponIdQuery.queryList();
    }

    /**
     * Cancels the previous alarms, then walks every book and notification. One counter runs across
     * all books, so each notification gets its own request code.
     */
    public void createAllBookAlarms(OfferBookCover offerBookCover) {
        if (offerBookCover != null) {
            // Must run before the stored count is overwritten below, because it reads the old
            // count to know how many request codes to cancel.
            clearNotifications();

            Intent offerBookNotificationIntent;
            long alarmTime;
            String startDate;
            String title;
            String image;
            String message;
            OfferBookNotification notification;
            OfferBook book;
            AlarmManager alarmManager;
            PendingIntent pendingIntent;
            List<OfferBookNotification> notifications;
            List<OfferBook> books = offerBookCover.getOfferBooks();
            int listSize = books.size();

            if (listSize > 0) {
                // Books that disallow notifications or have none do not advance the counter, so
                // codes stay contiguous. For example, books with 2 and 3 notifications use offsets
                // 0-1 and 2-4.
                int pendingIntentRequestCodeStartCount = 0;
                for (int i = 0; i < listSize; i++) {
                    book = books.get(i);

                    if (book.allowSendNotification()) {
                        notifications = book.getNotifications();

                        // The stored count is the running total including the current book,
                        // rewritten per book; in the example above it is 2 and then 5, the number
                        // of codes used.
                        if (notifications != null && notifications.size() > 0) {
                            // Prepare the Alarm Manager that will be needed
                            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                            // clearNotifications cancels request codes from base to base + count -
                            // 1. With 3 notifications in all books, that is base, base + 1 and
                            // base + 2.
                            notificationManager.setKeyNotificationCount(pendingIntentRequestCodeStartCount + notifications.size());

                            for (int j = 0; j < notifications.size(); j++) {
                                notification = notifications.get(j);

                                startDate = null;
                                // A blank date leaves startDate null, so the notification still
                                // uses a request code, but no alarm is set for it.
                                if (!StringExt.isNullOrEmpty(notification.getNotificationDate()))
                                    startDate = notification.getNotificationDate();

                                title = notification.getNotificationTitle();
                                message = notification.getNotificationDetail();
                                image = notification.getNotificationImage();

                                // Start a receiver Intent for each Alarm event in the book
                                offerBookNotificationIntent = OfferBookNotificationReceiver.getNotificationIntent(context, book);
                                offerBookNotificationIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY", title);
                                offerBookNotificationIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY", image);
                                offerBookNotificationIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY", message);
                                offerBookNotificationIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_START", true);

                                // Request codes are the resource base plus the notification's
                                // index across all books, starting at zero.
                                // PendingIntents with equal request codes and matching intents are
                                // the same object, and FLAG_UPDATE_CURRENT replaces their extras.
                                pendingIntent = PendingIntent.getBroadcast(context, context.getResources().getInteger(R.integer.PendingIntent_OfferBookNotification_Start) + pendingIntentRequestCodeStartCount, offerBookNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                                // Send the Alarm manager information
                                if (!StringExt.isNullOrEmpty(startDate)) {
                                    // The date becomes epoch milliseconds. AlarmManager.RTC fires
                                    // at that wall-clock time without waking a sleeping device,
                                    // and a time already past fires straight away.
                                    alarmTime = DateUtils.convertToCalendar(startDate).getTimeInMillis();
                                    alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
                                }

                                // Advanced for every notification, dated or not, so offsets line
                                // up with the range that clearNotifications cancels next time.
                                pendingIntentRequestCodeStartCount++;
                            }
                        }
                    }
                }
            }
        }
    }

    public void init(Context context) {
        // The context must be stored before the helpers are built, because CurrentPayloadHelper
        // and NotificationManager read OfferManager.this.context in their constructors.
        this.context = context.getApplicationContext();
        currentPayloadHelper = new CurrentPayloadHelper();
        offerPreferencesManager = new PreferencesManager(context);
        notificationManager = new NotificationManager();

        // Every home-warehouse change reloads the payload for the new number; each call to init
        // adds another listener.
        GeneralPreferences.getInstance().getHomeWarehouseChangedEvent().addListener(new Delegate<Integer>() {
            @Override
            public void execute(Integer homeWarehouse) {
                Logger.d(TAG, "home warehouse change " + homeWarehouse);
                loadOfferPayload(homeWarehouse, false);
            }
        });

        LocaleManager.get().getRegionChangedEvent().addListener(regionChangedDelegate);
        // Uses the same path as outside listeners, so alarms are scheduled at once when a cover is
        // already cached and again after each successful load.
        getAndListenForOfferBookChange(offerBookChangedListener);
    }

    /**
     * Downloads the offers when a network is available, otherwise loads them from the database
     *
     * @param forceDownloadOffer <>true<> does not write a not-modified response again
     */
    public void updateCoupons(boolean forceDownloadOffer) {
        Logger.d(TAG, "calling update coupons");
        // When offline, the cover is rebuilt from the database, which needs neither the config nor
        // a warehouse lookup.
        if (ConnectionUtils.isNetworkConnected(context)) {
            loadOfferPayload(GeneralPreferences.getInstance().getHomeWarehouseNumber(), forceDownloadOffer);
        } else {
            loadPayloadFromDb();
        }
    }

    public void forceReloadOffers() {
        Logger.d(TAG, "force reload offer");
        // Always passes false, so a 304 response is still written through writeOffers.
        loadOfferPayload(GeneralPreferences.getInstance().getHomeWarehouseNumber(), false);
    }

    private void loadPayloadFromDb() {
        // State 100 is set before the query and stays that way if the table holds no cover,
        // because the transaction then has nothing to process.
        offerState.setState(100);
        // The cover list is read on the calling thread, and only the per-cover loading runs in the
        // async transaction. With several rows, each loadOfferBooks call replaces the cache, so
        // the last row processed wins.
        List<OfferBookCover> modelList = SQLite.select().from(OfferBookCover.class).queryList();
        //need to post to a background thread because loading on main thread will lead to a frozen app.
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(
                new ProcessModelTransaction.Builder<>(
                        new ProcessModelTransaction.ProcessModel<OfferBookCover>() {
                            @Override
                            public void processModel(OfferBookCover model, DatabaseWrapper wrapper) {
                                if (model != null) {
                                    loadOfferBooks(model);
                                } else {
                                    offerState.setState(400);
                                }
                            }
                        })
                        .addAll(modelList)
                        .build())  // add elements (can also handle multiple)
                .build()
                .execute();
    }

    /**
     * @param delegate to execute with cover only if it exists.
     */
    public void getAndListenForOfferBookChange(Delegate<OfferBookCover> delegate) {
        offerBookCoverEvent.addListener(delegate);
        // Reads the volatile field once, so the null check and the call see the same cover even if
        // another thread replaces it in between.
        OfferBookCover currentCover = offerBookCover;
        if (currentCover != null) {
            delegate.execute(currentCover);
        }
    }

    public void stopListeningForOfferBookChange(Delegate<OfferBookCover> delegate) {
        offerBookCoverEvent.removeListener(delegate);
    }

    public void validateIfHasExistingOfferBook() {
        List<OfferBook> books = getValidCouponBooks(null);

        int currentState = offerState.getCurrentState();
        // Drops to state 80 only when no valid book remains and the state is neither 50 nor 400,
        // so neither of those states is overwritten here.
        if (currentState != 50 && currentState != 400 && books.isEmpty()) {
            offerState.setState(80);
        }
    }

    public void preFetchLargeOfferImage(String imageUrl, int width, int height) {
        // Only warms the image downloader at the given size; the caller gets nothing back.
        ImageDownloader.prefetch(imageUrl, new ImageSize(width, height));
    }

    /**
     * Produces the days remaining of an offer book
     *
     * @param context   The context to do Android based activities (e.g. grab String resources)
     * @param offerBook The offer book to produce the days remaining string from
     * @return A formatted days remaining string if more than one day is left otherwise a Ends today String
     */
    String getOfferBookDaysRemainingString(Context context, OfferBook offerBook) {
        StringBuilder sb = new StringBuilder();

        // Check if the current date is into the range of the validity of the offer book yet
        Date startDateTime = offerBook.getDateRange().Start.getTime();
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // The offer book is currently valid so display the number of days remaining
        if (startDateTime.getTime() <= currentTime) {
            // The day count to the end picks the text. For example, 5 formats the days-remaining
            // string with 5 and the suffix s, 1 gives the ends-today string, and 0 or less appends
            // nothing, so the result is empty.
            int daysBetween = DateUtils.daysBetween(Calendar.getInstance(), offerBook.getDateRange().End);

            if (daysBetween > 1) {
                sb.append(String.format(context.getString(R.string.WarehouseOffers_ClippedOffers_DaysRemaining), daysBetween, "s"));
            }

            if (daysBetween == 1) {
                sb.append(context.getString(R.string.WarehouseOffers_ClippedOffers_EndsToday));
            }

        }
        // The offer book isn't valid yet so mark the date for when it starts
        else {
            // A book that starts later shows the available-from stub, a space and its start date
            // in the device-locale pattern.
            String startDate = OFFER_BOOK_DATE_FORMATTER.format(startDateTime);
            sb.append(context.getString(R.string.WarehouseOffers_InfoBar_OffersAvailableStub));
            sb.append(" ");
            sb.append(startDate);
        }

        return sb.toString();
    }

    private void clearOffers() {
        FlowManager
                .getDatabase(ShoppingListDatabase.class)
                .executeTransaction(
                        new ITransaction() {
                            @Override
                            public void execute(DatabaseWrapper wrapper) {
                                // Deletes every offer-related table in one transaction and drops
                                // the cached cover, so getCurrentOffers finds nothing until a new
                                // cover is inserted.
                                Delete.tables(OfferBook.class,
                                        OfferDepartment.class,
                                        Offer.class,
                                        CouponDepartmentRelation.class,
                                        OfferBookCover.class,
                                        OfferBookNotification.class
                                );
                                offerBookCover = null;
                            }
                        });
    }

    /**
     * Clear existing Alarms
     */
    private void clearNotifications() {
        Intent offerBookNotificationIntent;
        PendingIntent pendingIntent;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Reads the count saved by the previous createAllBookAlarms; the default of zero cancels
        // nothing.
        int notificationCount = notificationManager.getKeyNotificationCount();

        if (notificationCount > 0) {
            // One bare receiver intent is reused for every code. AlarmManager.cancel removes only
            // alarms whose PendingIntent matches it by request code and Intent.filterEquals.
            offerBookNotificationIntent = new Intent(context, OfferBookNotificationReceiver.class);

            for (int i = 0; i < notificationCount; i++) {
                // Create pending intent using same filters to cancel existing alarms
                pendingIntent = PendingIntent.getBroadcast(context, context.getResources().getInteger(R.integer.PendingIntent_OfferBookNotification_Start) + i, offerBookNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Cancel an existing Alarm
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    /**
     * Checks the user's home warehouse locale and the coupon localization settings to download any updated coupon data
     *
     * @param forceDownload passed on to the response handling of the download
     */
    private void loadOfferPayload(final int warehouseId, final boolean forceDownload) {
        // the offer config may not be set yet
        if (offerConfig == null)
            return;

        // A real warehouse number uses the stored warehouse when it has the same number and a
        // region code. Otherwise the locator service fetches the warehouse and the download
        // continues in its success callback, while a failure is only logged.
        if (warehouseId != GeneralPreferences.INVALID_WAREHOUSE_NUMBER) {
            Warehouse warehouse = GeneralPreferences.getInstance().getStoredHomeWarehouse();
            if (warehouse != null && warehouse.getNumber() == warehouseId && warehouse.getRegionCode() != null) {
                downloadPayloadIfNecessary(warehouse, forceDownload);
            } else {
                VolleyManager.getSharedInstance().callLocatorSingle(warehouseId,
                        locatedWarehouse -> downloadPayloadIfNecessary(locatedWarehouse, forceDownload),
                        error -> Logger.e(OfferManager.class.getSimpleName(), error.toString()));
            }
        } else {
            // With no home warehouse, the payload is chosen from the device locale and the region
            // settings.
            downloadPayloadIfNecessary(null, forceDownload);
        }
    }

    private void downloadPayloadIfNecessary(@Nullable Warehouse warehouse, boolean forceDownload) {
        OfferPayloadDefinition defToDownload;


        // A warehouse numbered -1 takes the region branch below, just like a null warehouse.
        if (warehouse != null && warehouse.getNumber() != -1) {
            String country = warehouse.getCountry();
            String territory = warehouse.getTerritory();
            String regionCode = warehouse.getRegionCode();
            Locale deviceLocale = LocaleManager.get().getLocaleForConfig(true);

            defToDownload = offerConfig.getPayload(country, deviceLocale, warehouse.getNumber(), territory, regionCode);
        } else {
            Locale deviceLocale = LocaleManager.get().getLocaleForConfig(true);
            String country = LocaleManager.get().getLocaleForConfig(true).getCountry();
            String territory = null;

            /**
             * user region preference based logic, not an actual warehouse
             */
            if (LocaleManager.get().userRegionIsPR()) {
                // A Puerto Rico region is sent as country US with territory PR.
                territory = "PR";
                country = "US";
            } else if (LocaleManager.get().userRegionIsCA()) {
                // A Canadian region passes the stored province as territory; any other region
                // keeps the locale's country and a null territory.
                territory = GeneralPreferences.getInstance().getProvince();
            }

            defToDownload = offerConfig.getPayload(country, deviceLocale, -1, territory, null);
        }

        // A definition without coupons is treated like no payload, which makes downloadPayload
        // clear every offer table.
        if (defToDownload != null && !defToDownload.getHasCoupons()) {
            defToDownload = null;
        }

        offerLog("Detected warehouse offer change. Downloading new payload.");
        // The log line and the download call run in every case, including a null definition.
        downloadPayload(defToDownload, forceDownload);
    }

    private void downloadPayload(OfferPayloadDefinition defToDownload, boolean forceDownload) {
        // No payload sets state 80 and clears the tables, so a warehouse without coupons shows
        // none instead of the previous warehouse's books.
        if (defToDownload == null) {
            offerState.setState(80);
            clearOffers();
        } else {
            if (!StringExt.isNullOrEmpty(defToDownload.getUrl())) {
                if (offerState.getCurrentState() == 50) {
                    // if the payload is downloading from an old request, then cancel the old and start the new
                    //only allow offer download request to stay in the queue, cancel duplicates
                    VolleyManager.getSharedInstance().cancelRequests("OffersRequest");
                }

                handleOfferDownload(defToDownload, forceDownload);
            } else {
                // A definition without a URL ends in state 400 and leaves the stored offers
                // untouched.
                offerState.setState(400);
            }
        }
    }

    void handleResponse(JSONObject response, OfferPayloadDefinition definition, boolean skipCache) {
        try {
            // The wrapper carries the headers and the status code. A missing key throws
            // JSONException, which is logged and leaves the state as it was.
            JSONObject header = response.getJSONObject(RESPONSE_KEY_HEADERS);

            int status = response.getInt(RESPONSE_KEY_STATUS_CODE);

            Logger.d(TAG, "Status for coupon download " + status + " check duplicate " + skipCache);
            // Writes only on 200, or on 304 when skipCache is false. For example, 304 with
            // skipCache true, or 500, only sets state 200 and keeps the stored offers.
            if (status != STATUS_CODE_OK && (status != STATUS_CODE_NOT_MODIFIED || skipCache)) {
                Logger.d(TAG, "setting offer state to complete but the status code is " + status);
                offerState.setState(200);
            } else {
                Logger.d(TAG, "write coupon");
                // The update flag and request time are stored before writeOffers runs, so they
                // change even if parsing yields no cover.
                GeneralPreferences.getInstance().setLocalHasUpdate(false);
                GeneralPreferences.getInstance().setCouponsRequestTime(System.currentTimeMillis());
                writeOffers(definition, response);

                // ETag and Last-Modified are stored only after writeOffers returns and only when
                // the server sent them; an absent header keeps the previous value.
                if (header.has("ETag")) {
                    GeneralPreferences.getInstance().setETag(header.getString("ETag"));
                }

                if (header.has("Last-Modified")) {
                    GeneralPreferences.getInstance().setCouponsLastModifiedDate(header.getString("Last-Modified"));
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to parse coupon", e);
        }
    }

    private void handleOfferDownload(final OfferPayloadDefinition definition, final boolean skipCache) {
        final String url = definition.getUrl();
        if (requestSet.contains(url)) {
            // deduping multiple requests
            Logger.d(TAG, "deduping " + url);
            return;
        }

        // Added before the request starts; both callbacks remove it, so the same URL can be tried
        // again after a success or a failure.
        requestSet.add(url);

        Logger.d(TAG, "Start downloading coupon " + url);
        /* Make a JSON object request */
        VolleyManager.getSharedInstance().getJsonObjectWithHeaders(
                url,
                response -> {
                    offerLog("Download complete!");
                    handleResponse(response, definition, skipCache);
                    requestSet.remove(url);
                },
                error -> {
                    offerLog("Download failed!");
                    Logger.e(TAG, "Failed to download coupon:", error);
                    requestSet.remove(url);
                }, "OffersRequest"
        );
    }

    public String getMailerStartDate() {
        return mailerStartDate;
    }

    public void setMailerStartDate(String mailerStartDate) {
        this.mailerStartDate = mailerStartDate;
    }

    public String getMailerEndDate() {
        return mailerEndDate;
    }

    public void setMailerEndDate(String mailerEndDate) {
        this.mailerEndDate = mailerEndDate;
    }

    /**
     * Logs an offer lifecycle message together with the current thread's priority
     */
    private void offerLog(String msg) {
        // Reads the priority of the current thread by its thread id and prefixes the message with
        // it under the lifecycle tag.
        int threadProrityInt = android.os.Process.getThreadPriority(android.os.Process.myTid());
        String threadPriority = String.valueOf(threadProrityInt);
        Logger.i(OFFER_LIFECYCLE_TAG, "Thread:" + threadPriority + " -- " + msg);
    }

    void writeOffers(final OfferPayloadDefinition definition, final JSONObject response) {
        // State 100 is set before the transaction. A parsed cover moves it on through
        // loadOfferBooks; if parsing returns null, the old tables are already cleared and the
        // state stays at 100.
        offerState.setState(100);

        FlowManager
                .getDatabase(ShoppingListDatabase.class)
                .executeTransaction(
                        new ITransaction() {
                            @Override
                            public void execute(DatabaseWrapper wrapper) {
                                // clear out old data
                                clearOffers();

                                // parse and save everything to database
                                OfferBookCover offerBookCover = ParserHolder.parse(OfferBookCover.class, response);
                                if (offerBookCover != null) {

                                    // reset the clipped status of shopping list items whose offer book is no longer present.
                                    List<OfferBook> offerBooks = offerBookCover.getOfferBooks();
                                    // Ids of the books in the new payload; a clipped item keeps
                                    // its state only if its offer's book id is in this list.
                                    List<String> currentCoupons = new ArrayList<>();

                                    for (OfferBook offerBook : offerBooks) {
                                        currentCoupons.add(offerBook.getId());
                                    }

                                    List<ShoppingListItem> listItems = ShoppingListManager.getInstance().getClippedOffers();

                                    ShoppingListItem listItem;
                                    Offer offer;

                                    for (int i = 0; i < listItems.size(); i++) {
                                        listItem = listItems.get(i);

                                        if (!listItem.hasAssociatedOffer()) {
                                            // not an offer related item
                                            continue;
                                        }

                                        offer = listItem.getAssociatedOffer();

                                        if (currentCoupons.contains(offer.getCouponBookID())) {
                                            // the offer's book is still present
                                            continue;
                                        }

                                        // A clipped item whose offer belongs to a book missing
                                        // from the new payload goes back to State.NONE.
                                        listItem.setOfferState(ShoppingListItem.State.NONE);
                                    }

                                    offerLog("Offers parsed and written successfully");

                                    // Inserted before loadOfferBooks, because its validity check
                                    // queries the database rather than the parsed object.
                                    offerBookCover.insert();
                                    loadOfferBooks(offerBookCover);
                                    // The payload definition is recorded only after a cover has
                                    // been parsed and inserted.
                                    currentPayloadHelper.storeOfferPayload(definition);
                                }
                            }
                        });

        // Image fetching starts after the transaction returns, whether or not a cover was parsed.
        OfferImageFetchJobService.startImageFetch(context);
    }

    void loadOfferBooks(OfferBookCover offerBookCover) {
        // The cache is replaced before any check, so even while the state is 50, getCurrentOffers
        // returns this cover.
        this.offerBookCover = offerBookCover;
        if (offerBookCover == null) {
            offerState.setState(400);
            return;
        }

        boolean hasValidCoupons = hasAnyValidCouponBooks(null);
        if (offerState.getCurrentState() == 50) {
            // a download is in progress
            return;
        }

        // A cover without a valid book sets state 80 and raises no event, so no alarms are
        // scheduled for it.
        if (!hasValidCoupons) {
            offerState.setState(80);
            return;
        }

        offerState.setState(200);
        // Listeners, including offerBookChangedListener from init, run after state 200 is set.
        offerBookCoverEvent.raiseEvent(offerBookCover);
        Logger.d(TAG, "setting status to complete");
    }

    int getViewButtonTextStringId() {
        // Default text. A home warehouse with region code BD switches it to the delivery text
        // first; otherwise a US or PR region picks the dot-com text.
        int viewButtonTextStringId = R.string.WarehouseOfferDetail_ViewOnline;

        Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
        if (homeWarehouse != null && homeWarehouse.getRegionCode() != null && !homeWarehouse.getRegionCode().isEmpty() && homeWarehouse.getRegionCode().equals("BD")) {
            viewButtonTextStringId = R.string.WarehouseOfferDetail_OrderForDelivery;
        } else if (LocaleManager.get().userRegionIsUS() || LocaleManager.get().userRegionIsPR()) {
            viewButtonTextStringId = R.string.WarehouseOfferDetail_ViewOnDotCom;
        }

        return viewButtonTextStringId;
    }

    public List<PushAlert> getNotificationList() {
        return notificationList;
    }

    public void setOfferConfig(OfferConfig offerConfig) {
        Logger.d(TAG, "set offer config and update coupons");
        // Storing the config unblocks loadOfferPayload, which returned early until now.
        this.offerConfig = offerConfig;
        // force to use cache for first download
        updateCoupons(false);
    }

    /**
     * Keeps the last update time, URL and schema version of the payload that writeOffers last
     * stored, in its own preferences file.
     */
    private class CurrentPayloadHelper extends BasePreferencesManager {
        private static final String SHARED_PREFS_NAME = "OfferManager.CurrentPayload";
        private static final String KEY_URL = "Url";
        private static final String KEY_TIME = "Time";
        private static final String KEY_SCHEMA = "SchemaVersion";

        /**
         * Reads OfferManager.this.context, so it must be built after init has set the context.
         */
        public CurrentPayloadHelper() {
            init(OfferManager.this.context);
        }

        @Override
        protected String getPreferencesName() {
            return SHARED_PREFS_NAME;
        }

        void storeOfferPayload(OfferPayloadDefinition payload) {
            edit().putLong(KEY_TIME, payload.getLastUpdateTime())
                    .putString(KEY_URL, payload.getUrl())
                    .putString(KEY_SCHEMA, payload.getSchemaVersion())
                    .apply();
        }
    }

    /**
     * Persists how many alarm request codes are in use, so clearNotifications can cancel alarms
     * scheduled by an earlier process.
     */
    public class NotificationManager extends BasePreferencesManager {
        private static final String SHARED_PREFERENCES_NAME = "OfferManager.Notifications";
        private static final String KEY_NOTIFICATION_COUNT = "NotificationCount";
        private static final String KEY_START_COUNT = "StartCount";
        private static final String KEY_END_COUNT = "EndCount";

        /**
         * Like CurrentPayloadHelper, this relies on the outer context already being set.
         */
        public NotificationManager() {
            init(OfferManager.this.context);
        }

        @Override
        protected String getPreferencesName() {
            return SHARED_PREFERENCES_NAME;
        }

        public int getKeyNotificationCount() {
            // Defaults to 0 when nothing is stored, so the first createAllBookAlarms cancels
            // nothing.
            return getSharedPreferences().getInt(KEY_NOTIFICATION_COUNT, 0);
        }

        public void setKeyNotificationCount(int count) {
            edit().putInt(KEY_NOTIFICATION_COUNT, count).apply();
        }

        public void storeStartNotificationsCount(int startCount) {
            edit().putInt(KEY_START_COUNT, startCount).apply();
        }

        public void storeEndNotificationsCount(int endCount) {
            edit().putInt(KEY_END_COUNT, endCount).apply();
        }

        public int getStartNotificationsCount() {
            return getSharedPreferences().getInt(KEY_START_COUNT, 0);
        }

        public int getEndNotificationsCount() {
            return getSharedPreferences().getInt(KEY_END_COUNT, 0);
        }
    }

    /**
     * Takes the context directly instead of reading the outer instance, so it can be built on its
     * own.
     */
    public static class PreferencesManager extends BasePreferencesManager {
        public static final String PREFERENCES_CLIPPED_OFFERS_MISC = "PREFERENCES_CLIPPED_OFFERS_MISC";
        public static final String PREFERENCE_KEY_NEEDS_COACHING = "PREFERENCE_KEY_NEEDS_COACHING";
        public static final String PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING = "PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING";
        public static final String PREFERENCE_KEY_COUPON_BOOK_ID = "ClippedCouponBookID";
        public static final String PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST = "PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST";

        public PreferencesManager(Context context) {
            init(context);
        }

        @Override
        protected String getPreferencesName() {
            return PREFERENCES_CLIPPED_OFFERS_MISC;
        }

        void setNeedsCoachAnimation(boolean needsCoachAnimation) {
            edit().putBoolean(PREFERENCE_KEY_NEEDS_COACHING, needsCoachAnimation).apply();
        }

        boolean getNeedsCoachAnimation() {
            // Defaults to true, so coaching shows until false is stored.
            return getSharedPreferences().getBoolean(PREFERENCE_KEY_NEEDS_COACHING, true);
        }

        String getCouponBookId() {
            return getSharedPreferences().getString(PREFERENCE_KEY_COUPON_BOOK_ID, "");
        }

        private boolean shouldDisplayHelperToast() {
            // Also defaults to true until false is stored; it is private, so only OfferManager's
            // public wrappers reach it.
            return getSharedPreferences().getBoolean(PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST, true);
        }

        private void setDisplayHelperToast(boolean shouldDisplay) {
            edit().putBoolean(PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST, shouldDisplay).apply();
        }
    }
}
