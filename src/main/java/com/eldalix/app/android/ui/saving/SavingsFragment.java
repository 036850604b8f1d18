/*
 * Shows the savings tab: a list of offer-book cards from OfferManager, with a region banner as its
 * header and a footer picked by region, inside a flipper that shows a no-connection child when the
 * device is offline and no books are cached. onCreateView builds the bindings and the adapter and
 * registers an offer-change delegate and a network callback; both of these refresh the view.
 * onResume clears and re-adds the header and footer each time, then asks OfferManager to update
 * coupons. Taps open either a child web view or the all-offers activity. A review prompt is
 * attempted when the web view closes, on the first touch scroll, and on return from the offers
 * activity. onDestroyView removes the listeners and then nulls the bindings.
 */
package com.eldalix.app.android.ui.saving;

import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.databinding.FragmentSavingCoverCardBinding;
import com.eldalix.app.android.databinding.SavingsMoreBinding;
import com.eldalix.app.android.databinding.SavingsOnlineBinding;
import com.eldalix.app.android.databinding.SavingsRegionBannerBinding;
import com.eldalix.app.android.ui.main.ChildWebViewFragment;
import com.eldalix.app.android.ui.main.MainViewModel;
import com.eldalix.app.android.ui.main.PerformanceViewModel;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.AccessibilityUtil;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.FragmentManagerType;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.span.SpanExtUtil;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;

import com.eldalix.app.android.ui.base.BaseTabFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseTabFragment.class)
public class SavingsFragment extends Hilt_SavingsFragment {
    /**
     * Child positions inside savingCoverFlipper: 0 is the card list and 1 is the no-connection
     * view, so they must match the order of the layout's children.
     */
    private static final int SAVING_VIEW_INDEX = 0;
    private static final int NO_CONNECTION_VIEW_INDEX = 1;
    private static final String TAG = "SavingsFragment";

    // States returned by getSavingState
    private static final int SAVINGS_SHOP_NOW_STATE = 100;
    private static final int SAVINGS_PREVIEW_NOW_STATE = 200;
    /**
     * Also the fallback for a null book, missing dates, a date parse failure, or a book whose end
     * date has passed; setUpSavingDescription turns it into an empty label.
     */
    private static final int SAVINGS_HIDE_TITLE_STATE = 300;

    /**
     * Null after onDestroyView, which is why toggleViews checks it before use.
     */
    private FragmentSavingCoverCardBinding binding;
    /**
     * These three are inflated with no parent so they can be added to the ListView as header or
     * footer views; onResume removes them and adds them again.
     */
    private SavingsOnlineBinding savingsOnlineBinding;
    private SavingsMoreBinding savingsMoreBinding;
    private SavingsRegionBannerBinding savingsRegionBannerBinding;
    private CardAdapter adapter;
    /**
     * Kept in a field so the same instance can be passed to stopListeningForOfferBookChange in
     * onDestroyView.
     */
    private Delegate<OfferBookCover> offerUpdateDelegate;
    private ConnectivityManager.NetworkCallback networkCallback;
    private PerformanceViewModel performanceViewModel;
    /**
     * Set when a warehouse card opens the all-offers activity; onResume resets it and asks for a
     * review once on return.
     */
    private boolean navigationHappened = false;

    private SavingsViewModel savingsViewModel;

    @Inject
    Router router;
    @Inject
    OfferManager offerManager;
    @Inject
    LocaleManager localeManager;
    @Inject
    CompletedAppOptionsProvider completedAppOptionsProvider;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    ShoppingListManager shoppingListManager;
    @Inject
    FeatureFlag featureFlag;

    @Inject
    DesignToken designToken;

    @Inject
    WarehouseManager warehouseManager;
    @Inject
    AccessibilityUtil accessibilityUtil;

    /**
     * A null or empty URL suppresses both the analytics event and the navigation.
     */
    private final View.OnClickListener mOnlineSavingsClickListener = view -> {
        String internalUrl = savingsViewModel.getNavigationItemUrlFromOnlineOffers();
        if (!StringExt.isNullOrEmpty(internalUrl)) {
            savingsViewModel.reportOnlineOffersClickedAnalytics();
            startWebViewWithUrl(internalUrl, this.getString(R.string.Savings_OnlineOnlyOffers));
        }
    };

    /**
     * The mailers analytic is reported on every tap; the more-savings analytic and the web view
     * only follow when the URL is non-empty.
     */
    private final View.OnClickListener mMoreSavingListener = view -> {
        String internalUrl = savingsViewModel.getNavigationItemUrlFromMailersSavings();
        savingsViewModel.reportMailersClickedAnalytic();
        try {
            if (!StringExt.isNullOrEmpty(internalUrl)) {
                savingsViewModel.reportMoreSavingsClickedAnalytic();
                startWebViewWithUrl(internalUrl, getString(R.string.Savings_ShopNow));
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "url is null" + e);
        }
    };

    private final View.OnClickListener mWhatsNewClickListener = view -> {
        try {
            String internalUrl = savingsViewModel.getNavigationItemUrlFromWhatsNew();
            if (!StringExt.isNullOrEmpty(internalUrl)) {
                savingsViewModel.reportWhatsNewClickedAnalytic();
                startWebViewWithUrl(internalUrl, getString(R.string.savings_title));
            }
        } catch (NullPointerException ignored) {

        }
    };

    /**
     * Gives the What's New text view a role description equal to its visible label, built with the
     * user's website suffix.
     */
    private final AccessibilityDelegateCompat accessibilityDelegateCompat = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setRoleDescription(getString(R.string.Savings_WhatsNew, localeManager.getUserWebsiteSuffix()));
        }
    };

    /**
     * On web view close, any pending review flow is cancelled and a fresh attempt is started,
     * shown in the activity's overlay container under the "savings" key.
     */
    private final ChildWebViewFragment.OnChildWebViewClosedListener mOnChildWebViewClosedClickListener = () -> {
        savingsViewModel.cancelReviewFlow();
        savingsViewModel.tryToAskForReview(requireActivity(), SavingsFragment.this,
                FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER, R.id.overlay_fragment_container, "savings");
    };

    public static SavingsFragment newInstance() {
        return new SavingsFragment();
    }

    /**
     * Only the start of a finger-driven scroll (SCROLL_STATE_TOUCH_SCROLL) triggers a review
     * attempt; fling and idle states do nothing.
     */
    private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int status) {
            if (status == SCROLL_STATE_TOUCH_SCROLL) {
                savingsViewModel.tryToAskForReview(requireActivity(), SavingsFragment.this,
                        FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER, R.id.overlay_fragment_container, "savings");
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * Turns accessibility off for the toolbar and flipper while a web view overlays them, and back
     * on through the back-stack listener in onViewCreated once the child fragment manager holds no
     * fragments.
     */
    private void setAccessibilityForView(boolean isAccessibilityEnable) {
        accessibilityUtil.setAccessibility(binding.savingsMenuToolbar, isAccessibilityEnable);
        accessibilityUtil.setAccessibility(binding.savingCoverFlipper, isAccessibilityEnable);
    }

    /**
     * The order matters: the review flow is cancelled first, the views underneath are hidden from
     * accessibility, and then the web view is attached to webview_fragment_container with a close
     * listener that restarts the review attempt.
     */
    private void startWebViewWithUrl(String url, String title) {
        savingsViewModel.cancelReviewFlow();
        setAccessibilityForView(false);
        FragmentExtKt.startChildWebViewWithUrl(this, R.id.webview_fragment_container, url, title,
                true, mOnChildWebViewClosedClickListener, getChildFragmentManager(),
                false, false);
    }

    /**
     * The whole label is wrapped in a URLSpan so it is styled as a link. No movement method is set
     * on this view, so taps reach mWhatsNewClickListener rather than opening the span's target.
     */
    private void setUpWhatsNewTextView(TextView txtWhatNew) {
        SpannableString whatsNew = new SpannableString(this.getString(R.string.Savings_WhatsNew, localeManager.getUserWebsiteSuffix()));
        URLSpan urlspan = new URLSpan(this.getString(R.string.Savings_WhatsNew, localeManager.getUserWebsiteSuffix()));
        whatsNew.setSpan(urlspan, 0, whatsNew.length(), 0);
        txtWhatNew.setText(whatsNew);
        ViewCompat.setAccessibilityDelegate(txtWhatNew, accessibilityDelegateCompat);
        txtWhatNew.setOnClickListener(mWhatsNewClickListener);
    }

    /**
     * What's New shows in the online view only when userRegionIsCA() is true, the same condition
     * under which handleListViewFooter uses this view as the footer.
     */
    private void setUpWhatsNewTextViewForOnlineView() {
        if (!localeManager.userRegionIsCA()) {
            savingsOnlineBinding.savingsOnlineWhatsNew.setVisibility(View.GONE);
        } else {
            savingsOnlineBinding.savingsOnlineWhatsNew.setVisibility(View.VISIBLE);
            setUpWhatsNewTextView(savingsOnlineBinding.savingsOnlineWhatsNew);
        }
    }

    private void setUpWhatsNewTextViewForMoreSavingsView() {
        setUpWhatsNewTextView(savingsMoreBinding.savingsWhatsNew);
    }

    /**
     * Removing before re-adding stops repeated onResume calls from stacking duplicate headers and
     * footers. The online view is removed both as a header and as a footer because it may be
     * attached either way. The adapter refresh is posted to the UI thread.
     */
    private void clearListHeaderNFooterViews() {
        binding.bookCoverCardView.removeHeaderView(savingsOnlineBinding.getRoot());
        binding.bookCoverCardView.removeHeaderView(savingsRegionBannerBinding.getRoot());
        binding.bookCoverCardView.removeFooterView(savingsOnlineBinding.getRoot());
        binding.bookCoverCardView.removeFooterView(savingsMoreBinding.getRoot());
        ThreadingUtils.runOnUIThread(adapter::notifyDataSetChanged);
    }

    /**
     * Runs after super.onDestroyView, so any later use of these fields sees null; toggleViews
     * guards against this.
     */
    private void clearBindings() {
        binding = null;
        savingsOnlineBinding = null;
        savingsMoreBinding = null;
        savingsRegionBannerBinding = null;
    }

    /**
     * Builds text1 + caption + ".\n" + text2 + text3, makes the caption bold, and makes text3 bold
     * and clickable. For example, if text1 has 10 characters and the caption is "North" (5), the
     * caption is bold over 10..15. If the whole text has 60 characters and text3 has 13, the
     * change-region span covers 47..60. A click cancels the review flow and opens
     * RegionSelectActivity, either directly or through the router with OriginTab set to "savings"
     * when the new bottom navigation flag is on.
     */
    private void setupCurrentRegionText(String currentRegionCaption) {
        String savings_regiontext1 = getString(R.string.savings_regiontext1);
        String savings_regiontext2 = getString(R.string.savings_regiontext2);
        String savings_regiontext3 = getString(R.string.savings_regiontext3);
        String currentRegionText = savings_regiontext1 + currentRegionCaption + ".\n" + savings_regiontext2 + savings_regiontext3;
        SpannableString spannableText = new SpannableString(currentRegionText);

        ClickableSpan changeRegionClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                savingsViewModel.cancelReviewFlow();
                if (!featureFlag.isNewBottomNavigationFlagOn()) {
                    startActivity(new Intent(getActivity(), RegionSelectActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("OriginTab", "savings");
                    router.navigateActivity(requireActivity(), RegionSelectActivity.class, false, bundle);
                }
            }
        };
        // Lets screen readers activate the ClickableSpan in the banner text.
        ViewCompat.enableAccessibleClickableSpanSupport(savingsRegionBannerBinding.tvCurrentRegion);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpanExtUtil.setSpanExt(spannableText, boldSpan, savings_regiontext1.length(),
                (savings_regiontext1.length() + currentRegionCaption.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The start of text3 is counted back from the end, which holds only while text3 stays the
        // last piece of the string.
        int changeRegionSpanIndex = currentRegionText.length() - savings_regiontext3.length();

        StyleSpan boldSpanForChangeRegion = new StyleSpan(Typeface.BOLD);
        SpanExtUtil.setSpanExt(spannableText, boldSpanForChangeRegion, changeRegionSpanIndex,
                currentRegionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpanExtUtil.setSpanExt(spannableText, changeRegionClickable, changeRegionSpanIndex,
                currentRegionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        savingsRegionBannerBinding.tvCurrentRegion.setText(spannableText);
        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered.
        savingsRegionBannerBinding.tvCurrentRegion.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupMoreSavingView() {
        setUpWhatsNewTextViewForMoreSavingsView();
    }

    /**
     * The online offers card is hidden when the home warehouse is a business center; otherwise it
     * gets its click listener and a content description of the Shop Now label plus the online
     * offers title.
     */
    private void setupOnlineView() {
        if (warehouseManager.isHomeWarehouseABusinessCenter(warehouseManager)) {
            savingsOnlineBinding.savingsOnlineOffersCard.setVisibility(View.GONE);
        } else {
            savingsOnlineBinding.savingsOnlineOffersCard.setVisibility(View.VISIBLE);
            savingsOnlineBinding.savingsOnlineOffersCard.setOnClickListener(mOnlineSavingsClickListener);
            savingsOnlineBinding.onlineSavingsPreviewNow.setContentDescription(getShowNowContentDescription());
        }
        setUpWhatsNewTextViewForOnlineView();
    }

    private String getShowNowContentDescription() {
        return getString(R.string.Savings_ShopNow) + "\n" + getString(R.string.Savings_OnlineOnlyOffers);
    }


    /**
     * Exactly one footer is added per setup: the online view when userRegionIsCA() is true,
     * otherwise the more-savings view.
     */
    private void handleListViewFooter() {
        if (localeManager.userRegionIsCA()) {
            binding.bookCoverCardView.addFooterView(savingsOnlineBinding.getRoot());
        } else {
            binding.bookCoverCardView.addFooterView(savingsMoreBinding.getRoot());
        }
    }

    /**
     * The online view is removed as a header before the banner is added, so the banner is the only
     * header this method leaves.
     */
    private void handleListViewHeader() {
        binding.bookCoverCardView.removeHeaderView(savingsOnlineBinding.getRoot());
        binding.bookCoverCardView.addHeaderView(savingsRegionBannerBinding.getRoot());
    }

    /**
     * Each view's content is set up before it is attached to the list.
     */
    private void setupListHeaderNFooterViews() {
        setupMoreSavingView();
        setupOnlineView();
        handleListViewHeader();
        handleListViewFooter();
    }

    /**
     * A date-only pattern, used to strip the time of day from the current moment.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Compares today at midnight with the book's start and end; both bounds are inclusive. Today
     * on or between start and end gives shop now, before start gives preview, and after end gives
     * hide. Truncating to the day keeps the result independent of the time of day.
     */
    private int getSavingState(OfferBook offerBook) {
        Date startDate;
        Date endDate;
        Date todayDate;

        if (offerBook == null) {
            return SAVINGS_HIDE_TITLE_STATE;
        }
        if (offerBook.getEndDate() == null || offerBook.getStartDate() == null) {
            return SAVINGS_HIDE_TITLE_STATE;
        }
        startDate = offerBook.getStartDate();
        endDate = offerBook.getEndDate();
        try {

            // Formatting and then parsing with the date-only pattern drops hours, minutes and
            // seconds in the default time zone; a ParseException falls back to the hide state.
            todayDate = sf.parse(sf.format(new Date()));

        } catch (ParseException e) {
            return SAVINGS_HIDE_TITLE_STATE;
        }

        todayDate = DateUtil.getDateWithoutTime(todayDate);

        long todayMS = todayDate.getTime();
        long startMS = startDate.getTime();
        long endMS = endDate.getTime();
        if (todayMS >= startMS && todayMS <= endMS) {
            return SAVINGS_SHOP_NOW_STATE;
        } else if (todayMS < startMS) {
            return SAVINGS_PREVIEW_NOW_STATE;
        }
        return SAVINGS_HIDE_TITLE_STATE;
    }

    /**
     * When the expiration message is hidden, the label is always Shop Now whatever the dates;
     * otherwise the state maps to Shop Now, Preview Now, or an empty string for the hide state.
     */
    private String setUpSavingDescription(OfferBook offerBook) {
        if (offerBook.isHideExpirationMessage()) {
            return getString(R.string.Savings_ShopNow);
        }
        int savingsButtonActionState = getSavingState(offerBook);

        switch (savingsButtonActionState) {
            case SAVINGS_SHOP_NOW_STATE:
                return getString(R.string.Savings_ShopNow);
            case SAVINGS_PREVIEW_NOW_STATE:
                return getString(R.string.Savings_PreviewNow);
            default:
                return "";
        }
    }

    /**
     * Reads the current list from OfferManager when built and again in notifyData; a null list
     * counts as empty. Every item reports id 0.
     */
    private class CardAdapter extends BaseAdapter {
        List<OfferBook> lstBooks;

        CardAdapter() {
            lstBooks = offerManager.getBeforeExpiredCouponBooks();
        }

        @Override
        public int getCount() {
            if (lstBooks != null) {
                return lstBooks.size();
            }
            return 0;
        }

        @Override
        public OfferBook getItem(int i) {
            if (lstBooks != null) {
                return lstBooks.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Called by the offer-change delegate. It replaces the list reference and then posts
         * notifyDataSetChanged to the UI thread.
         */
        void notifyData() {
            lstBooks = offerManager.getBeforeExpiredCouponBooks();
            ThreadingUtils.runOnUIThread(this::notifyDataSetChanged);
        }

        /**
         * Rows are recycled through convertView, so every branch must set visibility, text and
         * listeners explicitly; the card's click listener is cleared first so a recycled row loses
         * its old handler.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_item_saving_card, parent, false);
            }

            // getItem returns null only when the list is null, and then getCount is 0, so getView
            // is not called.
            OfferBook offerBook = getItem(position);

            TextView title = convertView.findViewById(R.id.saving_card_title);
            String warehouseOffers;
            // warehouseOffers holds the shown title and is reused as the web view title when the
            // card opens a URL.
            if (!StringExt.isNullOrEmpty(offerBook.getTileTitle())) {
                title.setText(offerBook.getTileTitle());
                warehouseOffers = offerBook.getTileTitle();
            } else {
                title.setText(getString(R.string.Savings_WarehouseSavings));
                warehouseOffers = getString(R.string.Savings_WarehouseSavings);
            }

            TextView subTitle = convertView.findViewById(R.id.saving_card_subtitle);
            if (!StringExt.isNullOrEmpty(offerBook.getLowerHeader())) {
                subTitle.setText(offerBook.getLowerHeader());
            } else {
                subTitle.setText("");
            }

            TextView offerExpireDetailView = convertView.findViewById(R.id.saving_card_date_description);
            View offerExpireDetailParent = convertView.findViewById(R.id.savings_card_status);

            Button actionView = convertView.findViewById(R.id.savings_card_process_state);

            // The expiration row is hidden per book; otherwise it shows the formatted expiry
            // description for the configured locale.
            if (offerBook.isHideExpirationMessage()) {
                offerExpireDetailParent.setVisibility(View.GONE);
            } else {
                offerExpireDetailParent.setVisibility(View.VISIBLE);
                offerExpireDetailView.setText(getString(R.string.Savings_OffersExpire,
                        DateUtil.savingDateDescription(offerBook, localeManager.getLocaleForConfig())));
            }

            TextView cardComingSoon = convertView.findViewById(R.id.savings_coming_soon);
            CardView savingCard = convertView.findViewById(R.id.saving_card);
            savingCard.setOnClickListener(null);

            // Coming-soon case: the book hides content before its start date and today is not in
            // shop-now range. The action button is hidden, and the card stays unclickable because
            // its listener was cleared above.
            if (offerBook.isHideContentBeforeStartDate() && getSavingState(offerBook) != SAVINGS_SHOP_NOW_STATE) {
                cardComingSoon.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);

            } else {
                cardComingSoon.setVisibility(View.GONE);
                // This label and the content description may be replaced below by the tile's own
                // button text.
                actionView.setText(setUpSavingDescription(offerBook));
                if (!StringExt.isNullOrEmpty(offerBook.getTileTitle())) {
                    actionView.setContentDescription(setUpSavingDescription(offerBook) + "\n" + offerBook.getTileTitle());
                } else {
                    actionView.setContentDescription(setUpSavingDescription(offerBook) + "\n" + getString(R.string.Savings_WarehouseSavings));
                }
                // Three cases follow. A null URL opens the all-offers activity for the book's id.
                // A URL that is blank after trimming hides the button and leaves the card
                // unclickable. A non-blank URL opens the web view, labelled with the trimmed
                // button text or Shop Now.
                String webUrl = offerBook.getTileWebUrl();
                if (webUrl != null) {
                    if (webUrl.trim().length() == 0) {
                        actionView.setVisibility(View.GONE);
                    } else {
                        actionView.setVisibility(View.VISIBLE);
                        if (StringExt.isNullOrEmpty(offerBook.getTileButtonText())) {
                            actionView.setText(R.string.Savings_ShopNow);
                        } else {
                            actionView.setText(offerBook.getTileButtonText().trim());
                            if (!StringExt.isNullOrEmpty(offerBook.getTileTitle())) {
                                actionView.setContentDescription(offerBook.getTileButtonText().trim() + "\n" + offerBook.getTileTitle());
                            }
                        }
                        actionView.setOnClickListener(view -> {
                            savingsViewModel.reportOnlineOffersClickedAnalytics();
                            startWebViewWithUrl(webUrl, warehouseOffers);
                        });
                        savingCard.setOnClickListener(view -> {
                            savingsViewModel.reportOnlineOffersClickedAnalytics();
                            startWebViewWithUrl(webUrl, warehouseOffers);
                        });
                    }
                } else {
                    actionView.setVisibility(View.VISIBLE);
                    if (!StringExt.isNullOrEmpty(offerBook.getTileTitle())) {
                        actionView.setContentDescription(setUpSavingDescription(offerBook) + "\n" + offerBook.getTileTitle());
                    } else {
                        actionView.setContentDescription(setUpSavingDescription(offerBook) + "\n" + getString(R.string.Savings_WarehouseSavings));
                    }
                    actionView.setOnClickListener(view -> {
                        savingsViewModel.reportWarehouseOffersClickedAnalytic();
                        savingsViewModel.warehouseSavingsTaskCompleted();
                        savingsViewModel.cancelReviewFlow();
                        // Set before startActivity so that onResume, on return, resets it and
                        // attempts the review prompt.
                        navigationHappened = true;
                        startActivity(ContextExt.getAllOffersIntent(requireContext(), offerBook.getId()));
                    });
                    savingCard.setOnClickListener(view -> {
                        savingsViewModel.reportWarehouseOffersClickedAnalytic();
                        savingsViewModel.warehouseSavingsTaskCompleted();
                        savingsViewModel.cancelReviewFlow();
                        navigationHappened = true;
                        startActivity(ContextExt.getAllOffersIntent(requireContext(), offerBook.getId()));
                    });
                }
            }

            ImageView imageView = convertView.findViewById(R.id.saving_card_img);
            // The image name is resolved against the app's image base URL and loaded with Glide;
            // an empty result falls back to the bundled warehouse drawable.
            String baseUrl = completedAppOptionsProvider.getImageBaseUrl();
            if (!StringExt.isNullOrEmpty(getItem(position).getTileImageName(baseUrl))) {
                String markUpImg = getItem(position).getTileImageName(baseUrl);
                Glide.with(requireContext())
                        .load(markUpImg)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.savings_whs_front);
            }
            // The background color string must be in a form Color.parseColor accepts, such as
            // #RRGGBB; anything else makes it throw while the row is being built.
            savingCard.setBackgroundColor(Color.parseColor(offerBook.getTileBackgroundColor()));

            return convertView;
        }
    }

    /**
     * SavingsViewModel and PerformanceViewModel are scoped to this fragment, while MainViewModel
     * is taken from the activity so the tab-reset signal is shared. The UI trace starts here and
     * stops in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSavingCoverCardBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        savingsViewModel = new ViewModelProvider(this).get(SavingsViewModel.class);
        performanceViewModel = new ViewModelProvider(this).get(PerformanceViewModel.class);
        performanceViewModel.startSavingUiTrace();

        if (featureFlag.isNewBottomNavigationFlagOn()) {
            binding.savingsMenuToolbar.setTitleCentered(true);
            binding.savingsMenuToolbar.setNavigationIcon(R.drawable.ic_action_back);
            binding.savingsMenuToolbar.setNavigationContentDescription(R.string.Navigate_Up);
            binding.savingsMenuToolbar.setNavigationOnClickListener(v -> {
                requireActivity().getSupportFragmentManager().popBackStack();
            });
            binding.savingsMenuToolbar.setMinimumHeight(0);
        }

        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Runs before the adapter exists; it reads OfferManager directly, so it does not depend on
        // the adapter.
        toggleViews();

        savingsOnlineBinding = SavingsOnlineBinding.inflate(inflater, null, false);
        savingsMoreBinding = SavingsMoreBinding.inflate(inflater, null, false);
        savingsRegionBannerBinding = SavingsRegionBannerBinding.inflate(inflater, null, false);

        // When the activity-wide reset signal carries 1, any open child web view is closed; the
        // observer follows the view lifecycle.
        new ViewModelProvider(requireActivity()).get(MainViewModel.class).getResetTabAt().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 1) {
                closeChildWebViewFragment();
            }
        });

        adapter = new CardAdapter();
        binding.bookCoverCardView.setAdapter(adapter);
        binding.bookCoverCardView.setOnScrollListener(mOnScrollListener);

        // Each offer-book change reloads the adapter list and re-evaluates which flipper child to
        // show.
        offerUpdateDelegate = cover -> {
            adapter.notifyData();
            toggleViews();
        };
        offerManager.getAndListenForOfferBookChange(offerUpdateDelegate);

        setUpNetworkListeners();

        savingsViewModel.getRegionCaption().observe(getViewLifecycleOwner(), this::setupCurrentRegionText);

        // The view event is reported only on a fresh creation while the fragment is visible;
        // recreation from saved state is skipped, and later reveals are reported through
        // onHiddenChanged.
        if (!isHidden() && savedInstanceState == null) {
            savingsViewModel.onSavingsViewed();
        }
        return view;
    }

    /**
     * Showing the tab reports a view; hiding it cancels any pending review flow and marks user
     * activity as stopped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            savingsViewModel.onSavingsViewed();
        } else {
            savingsViewModel.cancelReviewFlow();
            savingsViewModel.onUserActivityStopped();
        }
    }

    /**
     * When connected, the list is shown. When offline, the flipper switches to the no-connection
     * view and reports the error only if there are no cached books; offline with books leaves the
     * current child in place. For example, offline with two cached books keeps the list visible.
     */
    final void toggleViews() {
        if (binding != null) {
            if (networkUtil.isNetworkConnected()) {
                binding.savingCoverFlipper.setDisplayedChild(SAVING_VIEW_INDEX);
                return;
            }
            List<OfferBook> beforeExpiredCouponBooks = offerManager.getBeforeExpiredCouponBooks();
            if (beforeExpiredCouponBooks == null || beforeExpiredCouponBooks.isEmpty()) {
                binding.savingCoverFlipper.setDisplayedChild(NO_CONNECTION_VIEW_INDEX);
                savingsViewModel.reportNoInternetError();
            }
        }
    }

    /**
     * Only onAvailable acts, posting toggleViews to the UI thread; losing the network does
     * nothing. If registration throws, the error is logged and the fragment carries on without
     * network updates.
     */
    private void setUpNetworkListeners() {
        try {
            networkCallback = networkUtil.setNetworkChangeListener(new NetworkUtil.NetworkChangeListener() {
                @Override
                public void onAvailable(Network network) {
                    requireActivity().runOnUiThread(SavingsFragment.this::toggleViews);
                }

                @Override
                public void onLost(Network network) {
                    // no implementation
                }
            });
            networkUtil.listenToNetworkChange(networkCallback);
        } catch (Exception ex) {
            Log.e(TAG, "Failed to register receiver: " + ex);
        }
    }

    /**
     * The offer delegate and network callback are removed before the bindings are cleared.
     */
    @Override
    public void onDestroyView() {
        if (offerUpdateDelegate != null) {
            offerManager.stopListeningForOfferBookChange(offerUpdateDelegate);
        }
        networkUtil.stopListeningToNetworkChange(networkCallback);
        super.onDestroyView();
        clearBindings();
    }

    /**
     * Each resume stops the UI trace, rebuilds the list header and footer, and asks OfferManager
     * to update coupons from the clipped offers. It then resets navigationHappened and attempts
     * the review prompt if the flag was set.
     */
    @Override
    public void onResume() {
        super.onResume();
        performanceViewModel.stopSavingUiTrace();
        clearListHeaderNFooterViews();
        setupListHeaderNFooterViews();
        offerManager.updateCoupons(shoppingListManager.getClippedOffers(), false);
        if (navigationHappened) {
            navigationHappened = false;
            savingsViewModel.tryToAskForReview(requireActivity(), this,
                    FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER, R.id.overlay_fragment_container, "savings");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        savingsViewModel.onUserActivityStopped();
    }

    /**
     * The back-stack listener restores accessibility once every child web view has been popped.
     * The design token's typeface is then applied to the view tree.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            if (isAdded() && getChildFragmentManager().getFragments().isEmpty()) {
                setAccessibilityForView(true);
            }
        });

        savingsViewModel.reportSavingsPageLoadAnalytics();

        Typeface typeface = designToken.getTypographySet().getFontTypeface();

        new FeatureFlagFonts().defaultFonts(typeface, view);
    }

}
