/*
 * Downloads the regional coupon payload, stores it in the local offer database, and answers
 * queries over the stored offer books, offers and department relations. The constructor's init
 * subscribes to home-warehouse, region and configuration-refresh events, which lead to
 * handleOfferDownload when the network is up or loadPayloadFromDb when it is not. A successful
 * response goes through handleResponse to writeOffers on a single background thread; writeOffers
 * replaces the stored rows and calls loadOfferBooks. loadOfferBooks updates the cached cover and
 * the numeric OfferState, then raises the change and status events. The change event drives
 * createAllBookAlarms, which cancels the alarms counted in the notification preferences and
 * schedules new ones.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.saving.offers.config.OfferConfig;
import com.eldalix.app.android.ui.saving.offers.config.OfferPayloadDefinition;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookNotification;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.statemanagement.state.Observer;
import com.eldalix.app.core.statemanagement.state.State;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.configuration.ConfigurationState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;
import com.raizlabs.BasePreferencesManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.parser.ParserHolder;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offer manager manages the current offers for the user
 */
@Singleton
public class OfferManagerImpl implements OfferManager {
    private static final String TAG = OfferManagerImpl.class.getSimpleName();

    /**
     * Public shared formatter for month/day/four-digit-year strings, built with the default
     * locale.
     */
    public static final SimpleDateFormat OFFER_BOOK_DATE_FORMATTER_NOLOCAL = new SimpleDateFormat("MM/dd/yyyy");

    private final Context context;
    private final VolleyManager volleyManager;
    private final GeneralPreferences generalPreferences;
    private final LocaleManager localeManager;
    private final WarehouseManager warehouseManager;
    private final NetworkUtil networkUtil;

    /**
     * Registered in init through getAndListenForOfferBookChange, so every change event that
     * carries a non-null cover replaces all scheduled notification alarms.
     */
    private final Delegate<OfferBookCover> offerBookChangedListener = offerBookCover -> {
        if (offerBookCover != null) {
            createAllBookAlarms(offerBookCover);
        }
    };
    /**
     * Starts at 80, the same state that loadOfferBooks and validateIfHasExistingOfferBook set when
     * no valid book with offers exists.
     */
    private final OfferState offerState = new OfferState(80);
    /**
     * Raised only from loadOfferBooks, and only after it finds at least one valid book with offers
     * and sets state 200.
     */
    private final Event<OfferBookCover> offerBookCoverEvent = new Event<>();
    /**
     * Raised on every outcome: complete, no valid books, null cover, and download failure. It can
     * therefore carry null or a cover about to be cleared.
     */
    private final Event<OfferBookCover> offerBookCoverEventStatus = new Event<>();
    /**
     * One worker thread, so clearOffers and writeOffers calls queued here run one at a time in
     * submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private CurrentPayloadHelper currentPayloadHelper;
    private PreferencesManager offerPreferencesManager;
    private NotificationManager notificationManager;
    /**
     * Written from the executor thread (clearOffers, loadOfferBooks) and read on callers' threads,
     * so it is volatile to make the latest reference visible across threads.
     */
    private volatile OfferBookCover offerBookCover;
    private OfferConfig offerConfig;
    private AppConfigRepository appConfigRepository;
    private Store<GlobalAppState> store;
    /**
     * URLs with a download in flight; handleOfferDownload adds them and both Volley callbacks
     * remove them, so repeat requests for the same URL are dropped meanwhile.
     */
    private final Set<String> requestSet = new HashSet<>();
    /**
     * Mailer dates exist only in memory through their setters and are not persisted here.
     */
    private String mailerStartDate;
    private String mailerEndDate;

    /**
     * Field injection assigns this only after the constructor returns, so init and the constructor
     * cannot rely on it.
     */
    @Inject
    FeatureFlag featureFlag;

    @Inject
    public OfferManagerImpl(@ApplicationContext Context context, GeneralPreferences generalPreferences, LocaleManager localeManager,
                            VolleyManager volleyManager, WarehouseManager warehouseManager, NetworkUtil networkUtil, AppConfigRepository appConfigRepository, Store<GlobalAppState> store
    ) {
        this.context = context;

        this.generalPreferences = generalPreferences;
        this.localeManager = localeManager;
        this.volleyManager = volleyManager;
        this.warehouseManager = warehouseManager;
        this.networkUtil = networkUtil;
        this.appConfigRepository = appConfigRepository;
        this.store = store;
        // Called last so the listeners it registers find every dependency already assigned.
        init();
    }

    @Override
    public void createAllBookAlarms(@NonNull OfferBookCover cover) {
        if (cover != null) {
            // Cancels the alarms from the previous run before scheduling new ones, using the count
            // stored by the last run.
            clearNotifications();
            List<OfferBook> offerBooks = cover.getOfferBooks(context);
            if (offerBooks.size() > 0) {
                int i = 0;
                for (OfferBook offerBook : offerBooks) {
                    if (offerBook.allowSendNotification()) {
                        List<OfferBookNotification> notifications = offerBook.getNotifications();
                        if (notifications != null && notifications.size() > 0) {
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // Stores the running index plus this book's notifications, which
                            // equals the total once this book is done. With two notifications in
                            // the first book and three in the second, the stored value is 2 and
                            // then 5. clearNotifications later cancels that many request codes.
                            notificationManager.setKeyNotificationCount(i + notifications.size());
                            // The request code is the base resource integer plus an index that runs
                            // across all books. With a base of 1000 and three notifications in
                            // total, the codes are 1000, 1001 and 1002.
                            for (OfferBookNotification notification : notifications) {
                                String notificationDate = null;
                                if (!StringExt.isNullOrEmpty(notification.getNotificationDate())) {
                                    notificationDate = notification.getNotificationDate();
                                }
                                String notificationTitle = notification.getNotificationTitle();
                                String notificationDetail = notification.getNotificationDetail();
                                String notificationImage = notification.getNotificationImage();

                                Intent offersIntent = OfferBookNotificationReceiver.getNotificationIntent(context, offerBook);
                                offersIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY", notificationTitle);
                                offersIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY", notificationImage);
                                offersIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY", notificationDetail);
                                offersIntent.putExtra("OFFER_BOOK_NOTIFICATION_RECEIVER_START", true);

                                // FLAG_UPDATE_CURRENT replaces the extras of any existing
                                // PendingIntent with the same request code. FLAG_IMMUTABLE is the
                                // mutability flag that newer Android versions require.
                                PendingIntent pendingIntentStart = PendingIntent.getBroadcast(context,
                                        context.getResources().getInteger(R.integer.PendingIntent_OfferBookNotification_Start) + i,
                                        offersIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                long milliseconds = DateUtil.convertToCalendar(notificationDate).getTimeInMillis();
                                // Schedules only when the date is non-empty and still in the
                                // future, so past or undated notifications never get an alarm.
                                if (!StringExt.isNullOrEmpty(notificationDate) && milliseconds > System.currentTimeMillis()) {
                                    // RTC_WAKEUP uses wall-clock time and wakes the device when
                                    // the alarm fires.
                                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntentStart);
                                }

                                // Advances for every notification, scheduled or not, so request
                                // codes stay aligned with the count that clearNotifications
                                // cancels.
                                i++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void forceReloadOffers(@NonNull List<? extends ShoppingListItem> shoppingListItems) {
        Log.d(TAG, "force reload offer");
        // Goes straight to loadOfferPayload, which always downloads, so unlike updateCoupons it
        // skips the connectivity check and the offline database fallback.
        loadOfferPayload(generalPreferences.getHomeWarehouseNumber(), shoppingListItems, false);
    }

    @Override
    public void getAndListenForOfferBookChange(@NonNull Delegate<OfferBookCover> listener) {
        // Adds the listener, then immediately replays the cached cover if there is one, so late
        // subscribers still receive the current offers.
        offerBookCoverEvent.addListener(listener);
        if (offerBookCover != null) {
            listener.execute(offerBookCover);
        }
    }

    @Override
    public void getAndListenForOfferBookStatus(@NonNull Delegate<OfferBookCover> listener) {
        offerBookCoverEventStatus.addListener(listener);
        if (offerBookCover != null) {
            listener.execute(offerBookCover);
        }
    }

    @NonNull
    @Override
    public List<OfferBook> getBeforeExpiredCouponBooks() {
        // Returns books whose end date is today or later; start dates and the presence of offers
        // are not checked.
        Where<OfferBook> query = getValidOfferBooksQuery();
        return query.queryList();
    }

    @NonNull
    @Override
    public OfferBookCover getCurrentOffers() {
        // Lazily fills the cache from the first stored cover row when nothing is cached in memory.
        if (offerBookCover == null) {
            offerBookCover = SQLite.select().from(OfferBookCover.class).querySingle();
        }

        return offerBookCover;
    }

    @Override
    public int getLargeOfferHeight() {
        return (int) context.getResources().getDimension(R.dimen.WarehouseOffer_Details_ProductImage_MaxHeight);
    }

    @Override
    public int getLargeOfferImageWidth() {
        // Screen width minus the horizontal margin on both sides; a 1080 px screen with a 16 px
        // margin gives 1048.
        return context.getResources().getDisplayMetrics().widthPixels - context.getResources().
                getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
    }

    @Override
    public String getMailerEndDate() {
        return mailerEndDate;
    }

    @Override
    public String getMailerStartDate() {
        return mailerStartDate;
    }

    @Override
    public boolean getNeedsCoachAnimation() {
        return offerPreferencesManager.getNeedsCoachAnimation();
    }

    @NonNull
    @Override
    public OfferBook getOfferBookByCoverId(@NonNull String couponBookId) {

        // An empty id adds no id condition, so the first valid book found is returned.
        Where<OfferBook> query = getValidOfferBookByCoverId(couponBookId);

        return query.querySingle();
    }

    @NonNull
    @Override
    public String getOfferBookDaysRemainingString(Context context, OfferBook offerBook) {
        StringBuilder sb = new StringBuilder();
        DateFormat sdf = new SimpleDateFormat(context.getString(R.string.WarehouseOffers_ClippedOffers_Valid_DateFormat), localeManager.getDeviceLocale());
        //check if start date > today
        Date startDate = offerBook.getDateRange(context).Start.getTime();

        Long timeInMilliseconds = java.util.Calendar.getInstance().getTimeInMillis();
        // Books that have already started show the days left; books that have not started show the
        // stub text followed by the formatted start date.
        if (startDate.getTime() <= timeInMilliseconds) {
            //if today > start date, calculate days since today till end date
            int daysBetween = DateUtil.daysBetween(java.util.Calendar.getInstance(), offerBook.getDateRange(context).End);
            // More than one day formats the count with an "s" suffix; exactly one shows the
            // ends-today text; zero or negative appends nothing and yields an empty string.
            if (daysBetween > 1) {
                sb.append(String.format(context.getString(R.string.WarehouseOffers_ClippedOffers_DaysRemaining),
                        daysBetween, "s"));
            }
            if (daysBetween == 1) {
                sb.append(context.getString(R.string.WarehouseOffers_ClippedOffers_EndsToday));
            }
        } else {
            //if today is before start date, show offers available on startdate
            sb.append(context.getString(R.string.WarehouseOffers_InfoBar_OffersAvailableStub));
            sb.append(" ");
            sb.append(sdf.format(startDate));
        }
        return sb.toString();
    }

    @NonNull
    @Override
    public OfferState getOfferState() {
        return offerState;
    }

    @NonNull
    @Override
    public String getStoredOfferbookId() {
        return offerPreferencesManager.getCouponBookId();
    }

    @NonNull
    @Override
    public List<OfferBook> getValidCouponBooks(@Nullable String keyword) {

        List<OfferBook> offerBooks = getValidOfferBooksQuery().queryList();
        List<OfferBook> validOfferBooks = new ArrayList<>();
        for (OfferBook offerBook : offerBooks) {
            // Keeps a book only if at least one of its offers passes the date, start-date and
            // keyword filters. The department is null, so no department filter applies. This runs
            // one query per book.
            Where<Offer> offerQuery = getValidOffersQueryForRelation(offerBook.getId(), null, offerBook.isHideContentBeforeStartDate(), keyword);
            if (offerQuery.queryList().size() > 0) {
                validOfferBooks.add(offerBook);
            }
        }

        return validOfferBooks;
    }

    @NonNull
    @Override
    public Map<CouponDepartmentRelation, List<Offer>> getValidDepartmentsMapForCouponBookId(@NonNull String couponBookId, @Nullable String keyword) {
        Map<CouponDepartmentRelation, List<Offer>> departmentRelationMap = new ArrayMap<>();
        // With a book id, each of that book's relations is paired with its own valid offers.
        // Without an id, relations are grouped to one per department, and each department collects
        // offers from every valid book.
        if (!TextUtils.isEmpty(couponBookId)) {

            List<CouponDepartmentRelation> couponResults = new Select().from(CouponDepartmentRelation.class).
                    where(CouponDepartmentRelation_Table.coupon_book_id.is(couponBookId)).
                    orderBy(CouponDepartmentRelation_Table.orderIndex, true).queryList();

            for (CouponDepartmentRelation item : couponResults) {
                List<Offer> offerResults = getValidOffersForRelation(item, keyword);
                // Relations with no matching offers are left out of the map entirely.
                if (!offerResults.isEmpty()) {
                    departmentRelationMap.put(item, offerResults);
                }
            }
        } else {

            List<CouponDepartmentRelation> relationResults = SQLite.select().from(CouponDepartmentRelation.class).where().
                    groupBy(CouponDepartmentRelation_Table.department_id).
                    orderBy(CouponDepartmentRelation_Table.orderIndex, true).queryList();

            List<OfferBook> offerBooks = getValidCouponBooks(keyword);
            for (CouponDepartmentRelation item : relationResults) {
                List<Offer> offerResults = getValidOffersForDepartmentID(item, offerBooks, keyword);
                if (!offerResults.isEmpty())
                    departmentRelationMap.put(item, offerResults);
            }
        }

        return departmentRelationMap;
    }

    @Override
    public int getViewButtonTextStringId() {
        int stringId;
        Warehouse homeWarehouse = warehouseManager.getHomeWarehouse();
        // A home warehouse with region code "BD" takes priority over the user's region; US and PR
        // users get the dot-com text, and everyone else gets the generic online text.
        if (homeWarehouse != null && !homeWarehouse.getRegionCode().isEmpty() && homeWarehouse.getRegionCode().equals("BD")) {
            stringId = R.string.WarehouseOfferDetail_OrderForDelivery;
        } else if (localeManager.userRegionIsUS() || localeManager.userRegionIsPR()) {
            stringId = R.string.WarehouseOfferDetail_ViewOnDotCom;
        } else {
            stringId = R.string.WarehouseOfferDetail_ViewOnline;
        }
        return stringId;
    }

    @NonNull
    @Override
    public List<Offer> getValidOffersForDepartmentID(@NonNull CouponDepartmentRelation departmentRelationObject,
                                                     List<? extends OfferBook> offerBooks, @Nullable String keyword) {
        List<Offer> offerResults = new ArrayList<>();
        // Concatenates each book's offers for the department in list order without removing
        // duplicates; an empty book list yields an empty result.
        for (OfferBook offerBookItem : offerBooks) {
            List<Offer> results = getValidOffersForRelation(offerBookItem.getId(), departmentRelationObject.getDepartmentId(),
                    offerBookItem.isHideContentBeforeStartDate(), keyword);
            offerResults.addAll(results);
        }
        return offerResults;
    }

    @NonNull
    @Override
    public List<Offer> getValidOffersForDepartmentID(@NonNull CouponDepartmentRelation departmentRelationObject,
                                                     @NonNull OfferBook offerBook, @Nullable String keyword) {
        List<Offer> offerResults = new ArrayList<>();
        // Skipped for an empty id because getValidOffersQueryForRelation drops the book condition
        // on an empty id and would return the department's offers from every book.
        if (!StringExt.isNullOrEmpty(offerBook.getId())) {
            List<Offer> results = getValidOffersForRelation(offerBook.getId(), departmentRelationObject.getDepartmentId(),
                    offerBook.isHideContentBeforeStartDate(), keyword);
            offerResults.addAll(results);
        }
        return offerResults;
    }

    @Override
    public boolean hasAnyValidCouponBooks(@Nullable String keyword) {
        return getValidCouponBooks(keyword).size() > 0;
    }

    @Override
    public void loadOffer(@NonNull List<? extends ShoppingListItem> shoppingListItems) {
        updateCoupons(shoppingListItems, false);
    }

    @Override
    public boolean offerHasLimitedDateRange(Offer offerObject) {
        // True when the offer's window is narrower than its book's, starting later or ending
        // earlier. An offer that matches the book's dates exactly returns false.
        if (offerObject.getDateRange(context).Start.compareTo(offerObject.getRelation().getCouponBook().getDateRange(context).Start) > 0 ||
                offerObject.getDateRange(context).End.compareTo(offerObject.getRelation().getCouponBook().getDateRange(context).End) < 0) {
            return true;
        }
        return false;
    }

    @Override
    public void preFetchLargeOfferImage(@NonNull String imageUrl, int width, int height) {
        // downloadOnly fetches the image into Glide's disk cache at the given size without showing
        // it anywhere.
        Glide.with(context)
                .load(imageUrl)
                .downloadOnly(width, height);
    }

    @Override
    public void setMailerEndDate(@NonNull String mailerEndDate) {
        this.mailerEndDate = mailerEndDate;
    }

    @Override
    public void setMailerStartDate(@NonNull String mailerStartDate) {
        this.mailerStartDate = mailerStartDate;
    }

    @Override
    public void setNeedsCoachAnimation(boolean needsAnimation) {
        offerPreferencesManager.setNeedsCoachAnimation(needsAnimation);
    }

    @Override
    public void setOfferConfig(@NonNull OfferConfig config, @NonNull List<? extends ShoppingListItem> shoppingListItems) {
        Log.d(TAG, "set offer config and update coupons");
        this.offerConfig = config;
        // Storing the config triggers a refresh through updateCoupons with duplicate checking off.
        updateCoupons(shoppingListItems, false);
    }

    @Override
    public void stopListeningForOfferBookChange(@NonNull Delegate<OfferBookCover> listener) {
        offerBookCoverEvent.removeListener(listener);
    }

    @Override
    public void stopListeningForOfferBookStatus(@NonNull Delegate<OfferBookCover> listener) {
        offerBookCoverEventStatus.removeListener(listener);
    }

    @Override
    public void updateCoupons(@NonNull List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicate) {
        Log.d(TAG, "calling update coupons");
        // Offline, the app shows the stored payload instead of downloading.
        if (networkUtil.isNetworkConnected()) {
            handleOfferDownload(shoppingListItems, checkDuplicate);
        } else {
            loadPayloadFromDb();
        }
    }

    @Override
    public void validateIfHasExistingOfferBook() {
        List<OfferBook> offerBooks = getValidCouponBooks(null);
        int currentState = offerState.getCurrentState();
        // Leaves states 50 and 400 alone, and otherwise falls back to 80 only when no valid book
        // with offers remains.
        if (currentState != 50 && currentState != 400) {
            if (offerBooks.isEmpty()) {
                offerState.setState(80);
            }
        }
    }

    private List<Offer> getValidOffersForRelation(CouponDepartmentRelation relationObject, @Nullable String keyword) {
        // Uses the relation's own book id and start-date rule, so the offers are limited to that
        // book and department.
        return getValidOffersForRelation(relationObject.getCouponBookId(), relationObject.getDepartmentId(), relationObject.hideContentBeforeStartDate(), keyword);
    }

    private List<Offer> getValidOffersForRelation(String offerBookId, String departmentId, boolean hideContentBeforeStartDate, @Nullable String keyword) {
        Where<Offer> offerQuery = getValidOffersQueryForRelation(offerBookId, departmentId, hideContentBeforeStartDate, keyword);
        return offerQuery.queryList();
    }

    private void clearNotifications() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The stored count comes from createAllBookAlarms; when it is 0 or unset, nothing is
        // cancelled.
        int count = notificationManager.getKeyNotificationCount();
        if (count > 0) {
            // AlarmManager.cancel matches by request code and Intent.filterEquals, which ignores
            // extras, so this plain intent is built without the extras used at scheduling time.
            Intent offersIntent = new Intent(context, OfferBookNotificationReceiver.class);
            for (int i = 0; i < count; i++) {
                PendingIntent pendingIntentStart = PendingIntent.getBroadcast(context,
                        context.getResources().getInteger(R.integer.PendingIntent_OfferBookNotification_Start) + i,
                        offersIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                am.cancel(pendingIntentStart);
            }
        }
    }

    private void clearOffers() {
        // With the native coupon page flag on, no tables are deleted and the cached cover is kept.
        if (!featureFlag.isNativeCouponPageEnabled()) {
            try {
                FlowManager.getDatabase(ShoppingListDatabase.class).executeTransaction(transaction -> {
                    // Wipes all six offer tables together and drops the cached cover, so the next
                    // getCurrentOffers call re-reads the database.
                    Delete.tables(OfferBook.class, OfferDepartment.class, Offer.class, CouponDepartmentRelation.class, OfferBookCover.class, OfferBookNotification.class);
                    offerBookCover = null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void downloadPayload(List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicates) {
        handleOfferDownload(shoppingListItems, checkDuplicates);
    }

    private void downloadPayloadIfNecessary(List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicates) {

        offerLog("Detected warehouse offer change. Downloading new payload.");
        // Always downloads; no condition is checked before the request.
        downloadPayload(shoppingListItems, checkDuplicates);
    }

    private String getCouponsUrl() {
        String url;
        // -1 is the code's value for no home warehouse, so the business-center URL is used only
        // when a home warehouse is set and is a business center.
        if (generalPreferences.getHomeWarehouseNumber() != -1 && warehouseManager.isHomeWarehouseABusinessCenter(warehouseManager)) {
            url = appConfigRepository.getBdCouponsUrl(true);
        } else {
            url = appConfigRepository.getCouponsUrl(true);
        }
        return url;
    }

    @NonNull
    private String getOfferRequestUrl() {
        if (localeManager.userRegionIsUS()) {
            return getCouponsUrl();
        } else if (localeManager.userRegionIsCA()) {
            String couponsUrl = getCouponsUrl();
            String province = generalPreferences.getProvince();
            if (province != null && couponsUrl != null) {
                // Replaces the "XX" placeholder in the Canadian URL with the stored province; if
                // either value is null, the URL is left unchanged.
                couponsUrl = couponsUrl.replace("XX", province);
            }
            return couponsUrl;
        } else if (localeManager.userRegionIsPR()) {
            return appConfigRepository.getPrCouponsUrl(true);
        } else {
            // Regions other than US, CA and PR get an empty URL.
            return "";
        }
    }

    private Where<OfferBook> getValidOfferBookByCoverId(String couponBookId) {
        Where<OfferBook> query = getValidOfferBooksQuery();

        if (!StringExt.isNullOrEmpty(couponBookId)) {
            // An empty id adds no condition, leaving the plain valid-books query.
            query.and(OfferBook_Table.id.is(couponBookId));
        }

        return query;
    }

    private Where<OfferBook> getValidOfferBooksQuery() {
        return SQLite.select()
                .from(OfferBook.class)
                .where(OfferBook_Table.endDate.greaterThanOrEq(DateUtil.todayToString()));
    }

    private Where<Offer> getValidOfferQuery(boolean hideContentBeforeStartDate) {
        Where<Offer> offerQuery = SQLite.select().from(Offer.class)
                .where(Offer_Table.endDate.greaterThanOrEq(DateUtil.todayToString()));

        if (hideContentBeforeStartDate) {
            // Books flagged to hide content before their start date also exclude offers that have
            // not started yet.
            offerQuery.and(Offer_Table.startDate.lessThanOrEq(DateUtil.todayToString()));
        }

        return offerQuery;
    }

    private Where<Offer> getValidOffersQueryForRelation(String couponBookId, String departmentId, boolean hideContentBeforeStartDate, @Nullable String keyword) {
        Where<Offer> offerQuery = getValidOfferQuery(hideContentBeforeStartDate);

        // An empty department or book id drops that condition instead of matching empty values.
        if (!TextUtils.isEmpty(departmentId)) {
            offerQuery.and(Offer_Table.department_id.is(departmentId));
        }

        if (!TextUtils.isEmpty(couponBookId)) {
            offerQuery.and(Offer_Table.couponBookID.is(couponBookId));
        }

        if (keyword != null) {
            // Wraps the keyword in wildcards for a substring match. An empty keyword matches every
            // offer with keywords, and % or _ inside it act as wildcards.
            offerQuery.and(Offer_Table.keywords.like("%" + keyword + "%"));
        }

        return offerQuery;
    }

    private void handleOfferDownload(List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicates) {
        String offerRequestUrl = getOfferRequestUrl();

        // Returns silently while the same URL is in flight, so the later call receives no callback
        // or state change.
        if (requestSet.contains(offerRequestUrl)) {
            Log.d(TAG, "offer request url" + offerRequestUrl);
            //prevent the duplicated requests from happening and drop the second request.
            return;
        }

        //clear offers instead of downloading if the url does not contain the user region
        if (offerRequestUrl != null && !offerRequestUrl.equals("")
                && !offerRequestUrl.contains(localeManager.getUserRegion().toUpperCase())
                && !offerRequestUrl.contains(localeManager.getUserRegion().toLowerCase())) {
            executor.execute(this::clearOffers);
            return;
        }
        // Recorded before the request is sent, so calls that arrive before a callback are dropped.
        requestSet.add(offerRequestUrl);

        Log.d(TAG, "Start downloading coupon " + offerRequestUrl);

        //request offer url
        if (offerRequestUrl != null) {
            volleyManager.getJsonObjectWithHeaders(offerRequestUrl, response -> {
                offerLog("Download complete!");
                handleResponse(response, shoppingListItems, checkDuplicates);
                // handleResponse only queues the write, so the URL is released before the database
                // write finishes.
                requestSet.remove(offerRequestUrl);
            }, volleyError -> {
                offerLog("Download failed!");
                Log.e(TAG, "Failed to download coupon:", volleyError);
                requestSet.remove(offerRequestUrl);
                // On failure, the stored offers are cleared on the executor and the status event
                // fires at once, still carrying the cover cached before the clear runs.
                executor.execute(this::clearOffers);
                offerBookCoverEventStatus.raiseEvent(offerBookCover); // failed
            }, "OffersRequest");
        }
    }

    private void init() {
        currentPayloadHelper = new CurrentPayloadHelper(context);
        offerPreferencesManager = new PreferencesManager(context);
        notificationManager = new NotificationManager(context);

        // Any home-warehouse change reloads offers with no shopping list items, so no item offer
        // states are reset.
        generalPreferences.getHomeWarehouseChangedEvent().
                addListener(homeWarehouse -> {
                    Log.d(TAG, "home warehouse change " + homeWarehouse);
                    loadOfferPayload(homeWarehouse, Collections.emptyList(), false);
                });

        localeManager.getRegionChangedEvent().
                addListener(region -> {
                    // A region change reloads only when no home warehouse is set, because with a
                    // home warehouse the warehouse-change path handles reloads.
                    if (generalPreferences.getHomeWarehouseNumber() == -1) {
                        Log.d(TAG, "region change " + region);
                        loadOfferPayload(-1, Collections.emptyList(), false);
                    }
                });

        //listening for refresh call when remote config is updated
        store.getState().addObserver(new Observer<State>() {
            @Override
            public void onUpdate(@NonNull State state) {
                if (state instanceof ConfigurationState) {
                    // Only refresh-flagged configuration states trigger a coupon update.
                    if (((ConfigurationState) state).isRefresh()) {
                        updateCoupons(Collections.emptyList(), false);
                    }
                }
            }
        });

        // Registered when the cover is still null, so no alarms are scheduled until the first
        // change event.
        getAndListenForOfferBookChange(offerBookChangedListener);
    }


    private boolean isWarehouseInUserRegion(Warehouse warehouse) {

        // Compares the user's region string with the warehouse address's country name, ignoring
        // case; a null warehouse gives false.
        return warehouse != null && localeManager.getUserRegion().
                equalsIgnoreCase(warehouse.getAddress().getCountryName());
    }

    private void loadOfferPayload(final int homeWarehouseNumber, List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicates) {
        // Every branch calls downloadPayloadIfNecessary, so the warehouse number and the region
        // check do not change the outcome.
        if (homeWarehouseNumber != -1) {
            if (!isWarehouseInUserRegion(generalPreferences.getStoredHomeWarehouse())) {
                //should download coupons
                downloadPayloadIfNecessary(shoppingListItems, checkDuplicates);
            } else {
                downloadPayloadIfNecessary(shoppingListItems, checkDuplicates);
            }

        } else {
            downloadPayloadIfNecessary(shoppingListItems, checkDuplicates);
        }
    }

    private void loadPayloadFromDb() {
        // Sets state 100 before the asynchronous load. If no cover rows are stored, no items are
        // processed and the state stays 100.
        offerState.setState(100);
        List<OfferBookCover> offerCovers = SQLite.select().from(OfferBookCover.class).queryList();

        try {
            FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ProcessModelTransaction
                    .Builder<OfferBookCover>((item, wrapper) -> {
                        if (item != null) {
                            // Each non-null stored cover goes through loadOfferBooks, which
                            // replaces the cache and updates the state; a null entry sets state
                            // 400.
                            loadOfferBooks(item);
                        } else {
                            offerState.setState(400);
                        }

                    }).addAll(offerCovers).build()).build().execute();

        } catch (IllegalStateException e) {

            // When the exception message mentions a closed connection pool, FlowManager is
            // reinitialised, but this load is not retried.
            if (e.getMessage().contains("connection pool has been closed")) {
                try {
                    FlowManager.init(new FlowConfig.Builder(context).build());
                } catch (Exception e1) {
                    Log.i(TAG, "Exception while saving offer data:" + e.getLocalizedMessage());
                }
            }

            Log.i(TAG, "Exception while saving offer data:" + e.getLocalizedMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception while saving offer data:" + e.getLocalizedMessage());
        }


    }

    private void offerLog(String text) {
        // Logs the current thread's scheduling priority, not its id, under the OfferLifeCycle tag.
        Log.i("OfferLifeCycle", "Thread:" + String.valueOf(Process.getThreadPriority(Process.myTid())) + " -- " + text);
    }

    private void writeOffers(final JSONObject data, List<? extends ShoppingListItem> shoppingListItems) {
        // Runs on the executor thread and sets state 100 while the stored rows are replaced.
        offerState.setState(100);
        try {
            FlowManager.getDatabase(ShoppingListDatabase.class).executeTransaction(transaction -> {
                //clear offers
                clearOffers();

                OfferBookCover offerBookCover = ParserHolder.parse(OfferBookCover.class, data);

                if (offerBookCover != null) {
                    List<OfferBook> offerBooks = offerBookCover.getOfferBooks(context);
                    List<String> bookIds = new ArrayList<>();
                    for (OfferBook book : offerBooks) {
                        bookIds.add(book.getId());
                    }
                    for (ShoppingListItem shoppingListItem : shoppingListItems) {
                        // Shopping list items linked to a book that is missing from the new
                        // payload have their offer state set to NONE; an item tied to book A
                        // becomes NONE when the payload holds only books B and C.
                        if (shoppingListItem.hasAssociatedOffer() && !bookIds.contains(shoppingListItem.getAssociatedOffer().getCouponBookID())) {
                            shoppingListItem.setOfferState(ShoppingListItem.State.NONE);
                        }
                    }
                    offerLog("Offers parsed and written successfully");

                    // Inserts the parsed cover; loadOfferBooks then publishes it and sets the
                    // state from the stored books.
                    offerBookCover.insert();

                    loadOfferBooks(offerBookCover);
                }


            });
            // Starts the image fetch job after the transaction whenever it did not throw, even
            // when parsing returned null.
            OfferImageFetchJobService.startImageFetch(context);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, getCurrentOffers publishes whatever cover is cached, re-reading the
            // database if the cache was cleared.
            loadOfferBooks(getCurrentOffers());
        }
    }

    void handleResponse(JSONObject response, List<? extends ShoppingListItem> shoppingListItems, boolean checkDuplicates) {
        try {
            JSONObject headers = response.getJSONObject("headers");
            int statusCode = response.getInt("statusCode");
            Log.d(TAG, "Status for coupon download " + statusCode + " check duplicate " + checkDuplicates);
            // Proceeds on 200, or on 304 when checkDuplicates is false. A 304 with
            // checkDuplicates, or any other code, sets state 200 and returns without writing or
            // raising events.
            if (statusCode != 200 && (statusCode != 304 || checkDuplicates)) {
                Log.d(TAG, "setting offer state to complete but the status code is " + statusCode);
                offerState.setState(200);
                return;
            }
            Log.d(TAG, "write coupon");
            // Preferences are updated before the write is queued, so the request time and flags
            // change even if the write later fails.
            generalPreferences.setLocalHasUpdate(false);
            generalPreferences.setCouponsRequestTime(System.currentTimeMillis());
            // The whole wrapper object, including headers and statusCode, is handed to writeOffers
            // to parse as the cover.
            executor.execute(() -> writeOffers(response, shoppingListItems));
            // ETag and Last-Modified are saved only when present, and before the asynchronous
            // write completes.
            if (headers.has("ETag")) {
                generalPreferences.setETag(headers.getString("ETag"));
            }
            if (headers.has("Last-Modified")) {
                generalPreferences.setCouponsLastModifiedDate(headers.getString("Last-Modified"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse coupon", e);
        }
    }

    void loadOfferBooks(OfferBookCover cover) {
        // The cache is replaced first, so even a null cover becomes the cached value that
        // getAndListen calls replay.
        offerBookCover = cover;

        if (cover == null) {
            offerState.setState(400);
            offerBookCoverEventStatus.raiseEvent(cover); // failed
            return; // no local data...
        }

        boolean hasOffers = hasAnyValidCouponBooks(null);

        //leave the state untouched while images are being fetched
        if (offerState.getCurrentState() == 50) {
            return;
        }

        if (!hasOffers) {
            offerState.setState(80);
            offerBookCoverEventStatus.raiseEvent(cover); // no update
            return;
        }

        offerState.setState(200);

        // The change event drives createAllBookAlarms through offerBookChangedListener, then the
        // status event reports completion.
        offerBookCoverEvent.raiseEvent(cover);
        offerBookCoverEventStatus.raiseEvent(cover); // complete
        Log.d(TAG, "setting status to complete");
    }

    public void nullifyCoverForTesting() {
        // Clears only the in-memory cache; the next getCurrentOffers call reloads it from the
        // database.
        offerBookCover = null;
    }

    /**
     * Inner preferences store that records a payload's update time, URL and schema version under
     * its own preferences file.
     */
    public class CurrentPayloadHelper extends BasePreferencesManager {

        public static final String SHARED_PREFS_NAME = "OfferManager.CurrentPayload";
        public static final String KEY_TIME = "Time";

        public CurrentPayloadHelper(Context context) {
            init(context);
        }

        @Override
        protected String getPreferencesName() {
            return SHARED_PREFS_NAME;
        }

        void storeOfferPayload(OfferPayloadDefinition offerPayload) {
            edit()
                    .putLong(KEY_TIME, offerPayload.getLastUpdateTime())
                    .putString("Url", offerPayload.getUrl())
                    .putString("SchemaVersion", offerPayload.getSchemaVersion())
                    .apply();
        }

    }

    public static class PreferencesManager extends BasePreferencesManager {

        public PreferencesManager(Context context) {
            init(context);
        }

        @Override
        protected String getPreferencesName() {
            return "PREFERENCES_CLIPPED_OFFERS_MISC";
        }

        String getCouponBookId() {
            // Returns an empty string when no book id has been stored.
            return getSharedPreferences().getString("ClippedCouponBookID","");
        }

        boolean getNeedsCoachAnimation() {
            // Defaults to true, so the coaching animation is requested until something stores
            // false.
            return getSharedPreferences().getBoolean("PREFERENCE_KEY_NEEDS_COACHING", true);
        }

        public void setNeedsCoachAnimation(boolean needsAnimation) {
            edit()
                    .putBoolean("PREFERENCE_KEY_NEEDS_COACHING", needsAnimation)
                    .apply();
        }

    }

    /**
     * Holds the count of alarm request codes that createAllBookAlarms last used, so
     * clearNotifications knows how many to cancel.
     */
    public class NotificationManager extends BasePreferencesManager {

        public NotificationManager(Context context) {
            init(context);
        }

        @Override
        protected String getPreferencesName() {
            return "OfferManagerImpl.Notifications";
        }

        public void setKeyNotificationCount(int value) {
            edit()
                    .putInt("NotificationCount", value)
                    .apply();
        }

        public int getKeyNotificationCount() {
            // Defaults to 0, which makes clearNotifications cancel nothing.
            return getSharedPreferences().getInt("NotificationCount", 0);
        }
    }
}
