/*
 * Declares the offers contract: offer state, offer-book lookups filtered by a nullable state code,
 * department-to-offer maps, listeners for cover changes and status, mailer dates, and large-image
 * sizing and prefetch. Every shared key and status code is declared twice with equal values, once
 * as an interface constant and once in the nested Companion, so an edit must change both copies to
 * keep them matching. The Companion field exposes the single Companion instance, which gives
 * callers a second route to the same values.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;

import com.eldalix.app.android.ui.saving.offers.config.OfferConfig;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.raizlabs.android.coreutils.functions.Delegate;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OfferManager {
    /**
     * Interface fields are implicitly public, static and final, so this constant and the ones
     * below are fixed values that repeat the Companion ones one for one.
     */
    @NotNull String OFFER_LIFECYCLE_TAG = "OfferLifeCycle";
        @NotNull String OFFERS_TRANSITION_NAME = "warhouse_offers_image_transition";
        @NotNull String PREFERENCES_CLIPPED_OFFERS_MISC = "PREFERENCES_CLIPPED_OFFERS_MISC";
        @NotNull String PREFERENCE_KEY_NEEDS_COACHING = "PREFERENCE_KEY_NEEDS_COACHING";
        @NotNull String PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING = "PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING";
        @NotNull String PREFERENCE_KEY_COUPON_BOOK_ID = "ClippedCouponBookID";
        @NotNull String PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST = "PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST";
        @NotNull String SHARED_PREFERENCES_NAME = "OfferManagerImpl.Notifications";
        @NotNull String SHARED_PREFS_NAME = "OfferManagerImpl.CurrentPayload";
        @NotNull String KEY_URL = "Url";
        @NotNull String KEY_SCHEMA = "SchemaVersion";
        @NotNull String KEY_TIME = "Time";
        @NotNull String KEY_START_COUNT = "StartCount";
        @NotNull String KEY_END_COUNT = "EndCount";
        @NotNull String KEY_NOTIFICATION_COUNT = "NotificationCount";
        @NotNull String RESPONSE_KEY_STATUS_CODE = "statusCode";
        @NotNull String RESPONSE_KEY_HEADERS = "headers";
        /**
         * 200 and 304 are the HTTP status codes for success and for a response whose cached copy
         * is still current.
         */
        int STATUS_CODE_OK = 200;
        int STATUS_CODE_NOT_MODIFIED = 304;
        // Qualified so that the nested class's singleton is read rather than this field itself
        @NotNull Companion Companion = OfferManager.Companion.INSTANCE;

        /* Offer life cycle methods */
        @NotNull OfferState getOfferState();

        @NotNull
        String getOfferBookDaysRemainingString(@NotNull Context context, @NotNull OfferBook offerBook);

        void createAllBookAlarms(@NotNull OfferBookCover cover);

        /**
         * The wildcard list type, also used by loadOffer, forceReloadOffers and updateCoupons,
         * accepts a list of any ShoppingListItem subtype; through this parameter the list can be
         * read but not added to.
         */
        void setOfferConfig(@NotNull OfferConfig cover, @NotNull List<? extends ShoppingListItem> shoppingListItems);

        void loadOffer(@NotNull List<? extends ShoppingListItem> shoppingListItems);

        void stopListeningForOfferBookChange(@NotNull Delegate<OfferBookCover> offerBookCoverDelegate);

        void getAndListenForOfferBookChange(@NotNull Delegate<OfferBookCover> offerBookCoverDelegate);

        void stopListeningForOfferBookStatus(@NotNull Delegate<OfferBookCover> offerBookCoverDelegate);

        void getAndListenForOfferBookStatus(@NotNull Delegate<OfferBookCover> offerBookCoverDelegate);

        /**
         * Get valid offer books
         * @return list or offer books
         */
        @NotNull
        List<OfferBook> getValidCouponBooks(@Nullable String costcoState);

        @NotNull
        List<OfferBook> getBeforeExpiredCouponBooks();

        boolean hasAnyValidCouponBooks(@Nullable String costcoState);

        @NotNull
        List<Offer> getValidOffersForDepartmentID(
                @NotNull CouponDepartmentRelation departmentRelation,
                @NotNull OfferBook offerBook,
                @Nullable String costcoState
        );

        /**
         * Overload of the method above that takes a list of books instead of one; the wildcard
         * lets a list of any OfferBook subtype be passed.
         */
        @NotNull
        List<Offer> getValidOffersForDepartmentID(
                @NotNull CouponDepartmentRelation departmentRelation,
                @NotNull List<? extends OfferBook> offerBooks,
                @Nullable String costcoState
        );
        @NotNull
        OfferBook getOfferBookByCoverId(@NotNull String id);
        @NotNull
        OfferBookCover getCurrentOffers();

        @NotNull
        String getStoredOfferbookId();

        void forceReloadOffers(@NotNull List<? extends ShoppingListItem> shoppingListItems);

        @NotNull
        Map<CouponDepartmentRelation, List<Offer>> getValidDepartmentsMapForCouponBookId(
                @NotNull String couponBookId,
                @Nullable String costcoState
        );

        void setMailerStartDate(@NotNull String startDate);

        void setMailerEndDate(@NotNull String endDate);

        /**
         * Unlike the two setters, these getters carry no null annotation, so callers get no
         * guarantee either way.
         */
        String getMailerStartDate();

        String getMailerEndDate();

        /**
         * OfferImageFetchJobService reads these two sizes once, then passes them with each offer
         * image URL to preFetchLargeOfferImage for up to five offers.
         */
        int getLargeOfferImageWidth();

        int getLargeOfferHeight();

        void preFetchLargeOfferImage(@NotNull String imageUrl, int width, int height);

        void updateCoupons(
                @NotNull List<? extends ShoppingListItem> shoppingListItems,
                boolean needsReload
        );

        int getViewButtonTextStringId();

        boolean getNeedsCoachAnimation();

        void setNeedsCoachAnimation(boolean value);

        boolean offerHasLimitedDateRange(@NotNull Offer offer);

        void validateIfHasExistingOfferBook();

        /**
         * Holds the same constants as static finals. The private constructor and the single
         * INSTANCE make the interface's Companion field the one instance callers see.
         */
        final class Companion {
            public static final String OFFER_LIFECYCLE_TAG = "OfferLifeCycle";
            public static final String OFFERS_TRANSITION_NAME = "warhouse_offers_image_transition";
            public static final String PREFERENCES_CLIPPED_OFFERS_MISC = "PREFERENCES_CLIPPED_OFFERS_MISC";
            public static final String PREFERENCE_KEY_NEEDS_COACHING = "PREFERENCE_KEY_NEEDS_COACHING";
            public static final String PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING = "PREFERENCE_KEY_NEEDS_RELATED_OFFER_COACHING";
            public static final String PREFERENCE_KEY_COUPON_BOOK_ID = "ClippedCouponBookID";
            public static final String PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST = "PREFERENCE_KEY_SHOULD_DISPLAY_HELPER_TOAST";
            public static final String SHARED_PREFERENCES_NAME = "OfferManagerImpl.Notifications";
            public static final String SHARED_PREFS_NAME = "OfferManagerImpl.CurrentPayload";
            public static final String KEY_URL = "Url";
            public static final String KEY_SCHEMA = "SchemaVersion";
            public static final String KEY_TIME = "Time";
            public static final String KEY_START_COUNT = "StartCount";
            public static final String KEY_END_COUNT = "EndCount";
            public static final String KEY_NOTIFICATION_COUNT = "NotificationCount";
            public static final String RESPONSE_KEY_STATUS_CODE = "statusCode";
            public static final String RESPONSE_KEY_HEADERS = "headers";
            public static final int STATUS_CODE_OK = 200;
            public static final int STATUS_CODE_NOT_MODIFIED = 304;
            /**
             * Package-private, so code outside this package reaches it only through the
             * interface's Companion field.
             */
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }
}
