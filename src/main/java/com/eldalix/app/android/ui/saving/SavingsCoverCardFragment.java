/*
 * Shows savings as a list of offer-book cards, plus header and footer cards chosen by region that
 * link to online offers, warehouse savings or mailers, and a what's-new link. onCreateView builds
 * the list and subscribes a delegate to the offer manager, so each offer-book change reloads the
 * adapter and re-runs toggleViews. It also registers a network listener that re-runs toggleViews
 * on the UI thread when a network becomes available. toggleViews shows the no-connection page only
 * when the device is offline and no unexpired books are cached. onDestroyView undoes both
 * registrations.
 */
package com.eldalix.app.android.ui.saving;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Network;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.offers.fragments.SwipeRefreshNoConnectionLayout;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtils;
import com.eldalix.app.android.util.ImageDownloader;
import com.eldalix.app.android.util.NetworkUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Fragment that displays cover card list view for Warehouse offers and Online Offers.
 */
public class SavingsCoverCardFragment extends Fragment {

    private static final String TAG = "SavingsCoverCardFragment";
    /**
     * Holds the savings list at child SAVING_VIEW_INDEX and the no-connection layout at
     * NO_CONNECTION_VIEW_INDEX; toggleViews is the only place that switches between them.
     */
    private ViewFlipper viewFlipper;
    private SwipeRefreshNoConnectionLayout noConnectionLayout;
    /**
     * Kept so that onDestroyView can pass the same instance to stopListeningForOfferBookChange; it
     * stays null until onCreateView runs.
     */
    private com.raizlabs.android.coreutils.functions.Delegate<OfferBookCover> offerUpdateDelegate;
    private static final int SAVING_VIEW_INDEX = 0;
    private static final int NO_CONNECTION_VIEW_INDEX = 1;
    // Saving states of an offer book
    private static final int SAVING_VALID = 100;
    private static final int SAVING_FUTURE = 200;
    /**
     * getSavingState returns this for a null book, a missing start or end date, a date parse
     * failure, or a day after the end date.
     */
    private static final int SAVING_NOT_VALID = 300;
    /**
     * Created in onCreateView and stopped in onDestroyView.
     */
    private NetworkUtils networkUtils;
    private CardAdapter adapter;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment;
     * newInstance uses it as well.
     */
    public SavingsCoverCardFragment() {

    }

    /**
     * Creates a new fragment instance.
     *
     * @return the new instance
     */
    public static SavingsCoverCardFragment newInstance() {
        return new SavingsCoverCardFragment();
    }

    /**
     * The offers, shopping-list and app-options singletons of the application's Hilt graph (this
     * fragment is no Hilt entry point).
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface SavingsCoverCardEntryPoint {
        OfferManager offerManager();

        ShoppingListManager shoppingListManager();

        CompletedAppOptionsProvider completedAppOptionsProvider();
    }

    /**
     * Looks the entry point up again from the application context on every call, so the fragment
     * must be attached, because requireContext throws otherwise.
     */
    private SavingsCoverCardEntryPoint entryPoint() {
        return EntryPointAccessors.fromApplication(requireContext().getApplicationContext(), SavingsCoverCardEntryPoint.class);
    }

    /**
     * Captured in onCreateView; the network callback casts it to Activity so it can post work to
     * the UI thread.
     */
    Context context;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saving_cover_card, container, false);
        context = getContext();
        viewFlipper = view.findViewById(R.id.saving_cover_flipper);
        noConnectionLayout = view.findViewById(R.id.saving_cover_no_connection);
        // Picks the first page from current connectivity and cached books, before the list has an
        // adapter.
        toggleViews();
        ListView listView = view.findViewById(R.id.bookCoverCardView);
        // Both cards are built and wired once here; the region checks at the end decide which of
        // them the list actually shows.
        View header = inflater.inflate(R.layout.savings_online, null, false);
        View footer = inflater.inflate(R.layout.savings_more, null, false);
        setupMoreSavingView(footer);
        setupOnlineView(header);
        adapter = new CardAdapter();
        listView.setAdapter(adapter);
        // Each offer-book change reloads the adapter's list and re-checks which page to show; the
        // delegate ignores its argument.
        offerUpdateDelegate = couponBookCover -> {
            adapter.notifyData();
            toggleViews();
        };
        // Registered only after the adapter exists, because the delegate calls it.
        entryPoint().offerManager().getAndListenForOfferBookChange(offerUpdateDelegate);
        // Requests a coupon update for the offers clipped to the shopping list.
        entryPoint().offerManager().updateCoupons(entryPoint().shoppingListManager().getClippedOffers(), false);
        try {
            // If the network listener cannot be registered, the error is logged and the screen
            // carries on without live connectivity updates.
            networkUtils = new NetworkUtils(requireContext(), new NetworkUtils.NetworkChangeListener() {
                // toggleViews touches views, so it is posted to the activity's UI thread. Losing a
                // network is not handled, so the current page stays until the next toggleViews
                // call.
                @Override
                public void onAvailable(Network network) {
                    ((Activity) context).runOnUiThread(() -> toggleViews());
                }

                @Override
                public void onLost(Network network) {

                }
            });
            networkUtils.listenToNetworkChange();

        } catch (Exception e) {
            Log.e(TAG, "Failed to register receiver: " + e.toString());
        }
        // Only region GB shows the online-offers card above the books.
        if (LocaleManager.get().getRegion().equals("GB")) {
            listView.addHeaderView(header);
        } else {
            listView.removeHeaderView(header);
        }
        // US, PR and GB get the more-savings footer, and every other region shows the
        // online-offers card at the bottom instead. For example, in region CA there is no header,
        // and the online card sits at the end with its what's-new link visible.
        if(LocaleManager.get().currentRegionIsUSorPR() || LocaleManager.get().getRegion().equals("GB"))
            listView.addFooterView(footer);
        else listView.addFooterView(header);

        return view;
    }

    /*
     * OnClick listener that opens the online offers
     */
    private View.OnClickListener mOnlineSavingsClickListener = view -> {
        // Uses the online-offers navigation URL from the feature control; a null or empty URL
        // makes the click do nothing.
        String offerUrl = getOfferUrl("onlineOffers");
        if (!StringExt.isNullOrEmpty(offerUrl)) {
            openBrowseIntent(getContext(), offerUrl, "online offers");
        }
    };

    /*
     * OnClick listener that opens more savings
     */
    private View.OnClickListener mMoreSavingListener = view -> {
        String mailersUrl;
        try {
            // GB takes its URL from the warehouseOffers navigation item, and other regions take
            // the mailers entry of the company reference's e-commerce URLs. Each branch logs its
            // analytics label before the URL is checked, so the click is tracked even when nothing
            // opens.
            if (LocaleManager.get().getRegion().equals("GB")) {
                mailersUrl = getOfferUrl("warehouseOffers");
                AnalyticsManager.getInstance().trackNavClick("warehouse offers");
            } else {
                mailersUrl = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getMailersSavings().getUrl();
                AnalyticsManager.getInstance().trackNavClick("mailers");
            }
            if (!StringExt.isNullOrEmpty(mailersUrl)) {
                final Intent webIntent = MainActivity.getBrowseIntent(getContext(), mailersUrl);
                startActivity(webIntent);
            }
        } catch (NullPointerException e) {
            // A null anywhere along either getter chain ends up here, and the click only logs.
            Log.e(TAG, "url is null" + e.toString());
        }
    };

    /*
     * OnClick listener that opens what's new
     */
    private View.OnClickListener mWhatsNewClickListener = view -> {
        // A null in the company-reference chain is swallowed, like an empty URL, so the click has
        // no effect.
        try {
            String whatsNewUrl = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getWhatsNew().getUrl();
            if (!StringExt.isNullOrEmpty(whatsNewUrl)) {
                openBrowseIntent(getContext(), whatsNewUrl, "what is new");
            }
        } catch (NullPointerException ignored) {
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the same delegate instance registered in onCreateView, so offer changes stop
        // reaching views that are being torn down.
        if (offerUpdateDelegate != null) {
            entryPoint().offerManager().stopListeningForOfferBookChange(offerUpdateDelegate);
        }
        networkUtils.stopListeningToNetworkChange();
        super.onDestroyView();
    }

    /**
     * Toggle between offline and offer book view.
     */
    void toggleViews() {
        // Clears the refreshing state of the no-connection layout before the page is chosen, so a
        // pull-to-refresh ends whichever page wins.
        noConnectionLayout.doneRefreshing();

        // Offline with cached unexpired books still shows the list, and only offline with a null
        // or empty list shows the no-connection page. When online, the list page is shown even if
        // it has no books.
        if (!NetworkUtils.isNetworkConnected(context)) {
            List<OfferBook> coverCardsList = entryPoint().offerManager().getBeforeExpiredCouponBooks();
            if (coverCardsList == null || coverCardsList.isEmpty()) {
                Log.d(TAG, "show offline view");
                viewFlipper.setDisplayedChild(NO_CONNECTION_VIEW_INDEX);
                return;
            }
        }

        Log.d(TAG, "show coupon cover view");
        viewFlipper.setDisplayedChild(SAVING_VIEW_INDEX);
    }


    /**
     * Wires the online-offers card, used as header or footer depending on region, to open online
     * offers, and shows its what's-new link only in region CA.
     */
    private void setupOnlineView(View headView) {
        CardView offlineSavingsCv = headView.findViewById(R.id.savings_onlineOffersCard);
        offlineSavingsCv.setOnClickListener(mOnlineSavingsClickListener);
        Button previewNow = headView.findViewById(R.id.online_savings_previewNow);
        // Screen readers hear the button text and then the card's label, joined by a newline.
        previewNow.setContentDescription(getString(R.string.Savings_ShopNow) + "\n"+ getString(R.string.Savings_OnlineOnlyOffers));
        TextView whatNew = headView.findViewById(R.id.savings_online_whatsNew);
        if (LocaleManager.get().getRegion().equals("CA")) {
            whatNew.setVisibility(View.VISIBLE);
            // The whole what's-new text is wrapped in a URLSpan whose URL is that same formatted
            // string, so it is styled as a link, while the actual click goes through
            // mWhatsNewClickListener.
            SpannableString whatNewStr = new SpannableString(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
            URLSpan urlSpan = new URLSpan(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
            whatNewStr.setSpan(urlSpan, 0, whatNewStr.length(), 0);
            whatNew.setText(whatNewStr);
            // Makes screen readers announce the what's-new text as the view's role.
            ViewCompat.setAccessibilityDelegate(whatNew, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setRoleDescription(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
                }
            });
            whatNew.setOnClickListener(mWhatsNewClickListener);
        } else {
            whatNew.setVisibility(View.GONE);
        }
    }

    /**
     * Only the keys warehouseOffers and onlineOffers map to navigation-item URLs. Any other key,
     * or a missing feature control, gives null, which callers treat like an empty URL.
     */
    private String getOfferUrl(String messageKey) {
        AppFeatureControl featureControl = ConfigManager.getInstance().getCurrentAppConfig()
                .getUserAppFeatureControl();
        if (featureControl == null) {
            return null;
        }
        switch (messageKey) {
            case "warehouseOffers": {
                return featureControl.getNavigationItemUrl("warehouseOffers");
            }
            case "onlineOffers": {
                return featureControl.getNavigationItemUrl("onlineOffers");
            }
            default:
                return null;
        }

    }

    /**
     * In GB, the footer card becomes a warehouse-savings card with its own image, text, spoken
     * descriptions and click handlers on both card and button. Elsewhere, the card is hidden.
     */
    private void setupMoreSavingView(View footerView) {

            CardView mailerCv = footerView.findViewById(R.id.more_savings_card_view);
            TextView moreSavingText = footerView.findViewById(R.id.fragment_more_savings_text);

            // here to handle more saving card
            Button moreSavingTipText = footerView.findViewById(R.id.more_savings_previewNow);
            if (LocaleManager.get().getRegion().equals("GB")) {
                mailerCv.setVisibility(View.VISIBLE);
                mailerCv.setOnClickListener(mMoreSavingListener);
                moreSavingTipText.setText(R.string.Savings_ShopNow);
                moreSavingTipText.setContentDescription(getString(R.string.Savings_ShopNow) + "\n" + getString(R.string.Savings_WarehouseSavings));
                moreSavingTipText.setOnClickListener(mMoreSavingListener);

                moreSavingText.setText(R.string.Savings_WarehouseSavings);
                moreSavingText.setContentDescription(getString(R.string.Savings_WarehouseSavings));

                ImageView whsImage = footerView.findViewById(R.id.fragment_savings_treasureBox);
                whsImage.setImageResource(R.drawable.savings_whs_front);
            } else
                mailerCv.setVisibility(View.GONE);
            // The footer's what's-new link is set up in every region, in the same way as in
            // setupOnlineView, even when the mailer card is hidden.
            TextView whatNew = footerView.findViewById(R.id.savings_whatsNew);
            SpannableString whatNewStr = new SpannableString(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
            URLSpan urlSpan = new URLSpan(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
            whatNewStr.setSpan(urlSpan, 0, whatNewStr.length(), 0);
            whatNew.setText(whatNewStr);
            ViewCompat.setAccessibilityDelegate(whatNew, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setRoleDescription(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
                }
            });
            whatNew.setOnClickListener(mWhatsNewClickListener);

    }

    /**
     * Compares today's midnight in milliseconds with the book's start and end instants: before the
     * start gives SAVING_FUTURE, after the end gives SAVING_NOT_VALID, and anything else gives
     * SAVING_VALID.
     */
    private int getSavingState(OfferBook book) {
        if (book == null) {
            return SAVING_NOT_VALID;
        }
        if (book.getEndDate() == null || book.getStartDate() == null) {
            return SAVING_NOT_VALID;
        } else {
            Date startDate = book.getStartDate();
            Date endDate = book.getEndDate();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date todayWithZeroTime;
            try {
                // Formatting and re-parsing with the yyyy-MM-dd pattern drops the time of day and
                // gives local midnight; DateUtils.getDateWithoutTime is then applied to that
                // result.
                todayWithZeroTime = dateFormat.parse(dateFormat.format(new Date()));
            } catch (ParseException e) {
                return SAVING_NOT_VALID;
            }
            long currentDateInMilli = DateUtils.getDateWithoutTime(todayWithZeroTime).getTime();
            long startDateInMilli = startDate.getTime();
            long endDateInMilli = endDate.getTime();
            // Example: for a start of the 1st at 00:00 and an end of the 10th at 00:00, both the
            // 1st and the 10th are valid because the values are equal, while the 11th is not
            // valid. A start of the 1st at 09:00 makes the 1st count as future.
            if (currentDateInMilli < startDateInMilli) {
                return SAVING_FUTURE;
            } else if (currentDateInMilli > endDateInMilli) {
                return SAVING_NOT_VALID;
            } else {
                return SAVING_VALID;
            }
        }
    }

    /**
     * Gives Shop Now when the expiry message is hidden or the book is current, Preview Now for a
     * book that has not started, and an empty string for an expired or undated book.
     */
    private String setUpSavingDescription(OfferBook book) {
        if (book.isHideExpirationMessage()) {
            return getString(R.string.Savings_ShopNow);
        }

        String SavingMessageShow = "";

        switch (getSavingState(book)) {
            case SAVING_VALID -> SavingMessageShow = getString(R.string.Savings_ShopNow);
            case SAVING_FUTURE ->
                    SavingMessageShow = getString(R.string.Savings_PreviewNow);
        }
        return SavingMessageShow;
    }

    /**
     * Logs the label as a navigation click, then opens the URL through MainActivity's browse
     * intent.
     */
    private void openBrowseIntent(Context context, String url, String label) {
        AnalyticsManager.getInstance().trackNavClick(label);
        final Intent webIntent = MainActivity.getBrowseIntent(context, url);
        startActivity(webIntent);
    }

    /**
     * Adapter over the offer manager's unexpired offer books, where each row becomes one tappable
     * card.
     */
    private class CardAdapter extends BaseAdapter {
        /**
         * Filled when the adapter is created in onCreateView; getCount and getItem treat null as
         * an empty list.
         */
        private List<OfferBook> lstBooks = entryPoint().offerManager().getBeforeExpiredCouponBooks();

        /**
         * Re-reads the list on the calling thread, then posts notifyDataSetChanged to the UI
         * thread, whatever thread the offer delegate runs on.
         */
        void notifyData() {
            lstBooks = entryPoint().offerManager().getBeforeExpiredCouponBooks();
            ThreadingUtils.runOnUIThread(this::notifyDataSetChanged);
        }

        public int getCount() {
            return lstBooks != null ? lstBooks.size() : 0;
        }

        @Override
        public OfferBook getItem(int position) {
            return lstBooks != null ? lstBooks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Recycled rows are reused, so each branch below must reset what another book may have
            // set: visibility, text and click listeners.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.list_item_saving_card, parent, false);
            }
            OfferBook book = getItem(position);
            TextView titleView = view.findViewById(R.id.saving_card_title);
            // An empty tile title falls back to the Warehouse Savings label, here and in the
            // spoken descriptions below.
            if (!StringExt.isNullOrEmpty(book.getTileTitle())) {
                titleView.setText(book.getTileTitle());
            } else {
                titleView.setText(getString(R.string.Savings_WarehouseSavings));
            }

            TextView subTitleView = view.findViewById(R.id.saving_card_subtitle);
            if (!StringExt.isNullOrEmpty(book.getLowerHeader())) {
                subTitleView.setText(book.getLowerHeader());
            } else {
                subTitleView.setText("");
            }

            TextView dateDescription = view.findViewById(R.id.saving_card_date_description);
            View savingsCardStatus = view.findViewById(R.id.savings_card_status);
            Button bntTipText = view.findViewById(R.id.savings_card_process_state);
            // The date line comes from DateUtils.savingDateDescription, unless the book hides its
            // expiry message, in which case the whole status area is removed.
            if (book.isHideExpirationMessage()) {
                savingsCardStatus.setVisibility(View.GONE);
            } else {
                savingsCardStatus.setVisibility(View.VISIBLE);
                String dateValue = DateUtils.savingDateDescription(book);
                dateDescription.setText(dateValue);
            }

            TextView comingSoonText = view.findViewById(R.id.savings_coming_soon);
            CardView savingCardView = view.findViewById(R.id.saving_card);
            // Cleared first so a recycled card loses the previous book's click target; it is set
            // again only in the branches where the button is shown.
            savingCardView.setOnClickListener(null);

            // Coming Soon replaces the button when the book hides content before its start and is
            // not currently valid, which also covers expired and undated books.
            if (book.isHideContentBeforeStartDate() && getSavingState(book) != SAVING_VALID) {
                comingSoonText.setVisibility(View.VISIBLE);
                bntTipText.setVisibility(View.GONE);
            } else {
                comingSoonText.setVisibility(View.GONE);

                // The default label and spoken text come from the saving state; the URL branches
                // below may override them.
                bntTipText.setText(setUpSavingDescription(book));
                if (!StringExt.isNullOrEmpty(book.getTileTitle())) {
                    bntTipText.setContentDescription(setUpSavingDescription(book)+"\n"+book.getTileTitle());
                } else {
                    bntTipText.setContentDescription(setUpSavingDescription(book)+"\n"+getString(R.string.Savings_WarehouseSavings));
                }
                String tileWebUrl = book.getTileWebUrl();
                // A non-null tile URL makes the card a web link, and a URL of only whitespace
                // hides the button. A null URL instead opens the book's all-offers screen by its
                // id.
                if (tileWebUrl != null) {
                    if (tileWebUrl.trim().length() == 0) {
                        bntTipText.setVisibility(View.GONE);
                    } else {
                        bntTipText.setVisibility(View.VISIBLE);

                        // Custom button text replaces the default label after trimming. Its spoken
                        // text changes only when a tile title exists; otherwise the earlier
                        // description stays.
                        if (StringExt.isNullOrEmpty(book.getTileButtonText())) {
                            bntTipText.setText(R.string.Savings_ShopNow);
                        } else {
                            bntTipText.setText(book.getTileButtonText().trim());
                            if (!StringExt.isNullOrEmpty(book.getTileTitle())) {
                                bntTipText.setContentDescription(book.getTileButtonText().trim() +"\n"+book.getTileTitle());
                            }
                        }
                        // The button and the whole card open the same URL with the same analytics
                        // label.
                        bntTipText.setOnClickListener(v -> openBrowseIntent(getContext(), tileWebUrl, "online offers"));

                        savingCardView.setOnClickListener(v -> openBrowseIntent(getContext(), tileWebUrl, "online offers"));
                    }
                } else {
                    // The button is shown again here in case a recycled row had hidden it.
                    bntTipText.setVisibility(View.VISIBLE);
                    if (!StringExt.isNullOrEmpty(book.getTileTitle())) {
                        bntTipText.setContentDescription(setUpSavingDescription(book)+"\n"+book.getTileTitle());
                    } else {
                        bntTipText.setContentDescription(setUpSavingDescription(book)+"\n"+getString(R.string.Savings_WarehouseSavings));
                    }
                    bntTipText.setOnClickListener(v -> {
                        AnalyticsManager.getInstance().trackNavClick("warehouse offers");
                        // The id is read from the book when the click happens, and requireContext
                        // needs the fragment to still be attached.
                        startActivity(ContextExt.getAllOffersIntent(requireContext(), book.getId()));
                    });

                    savingCardView.setOnClickListener(v -> {
                        AnalyticsManager.getInstance().trackNavClick("warehouse offers");
                        startActivity(ContextExt.getAllOffersIntent(requireContext(), book.getId()));
                    });
                }
            }

            ImageView tileImage = (ImageView)
                    view.findViewById(R.id.saving_card_img);
            // The image name is built with the app options' image base URL; an empty result shows
            // the default warehouse image instead of downloading one into the view.
            if (!StringExt.isNullOrEmpty(getItem(position).getTileImageName(entryPoint().completedAppOptionsProvider().getImageBaseUrl())))
                ImageDownloader.run(book.getTileImageName(entryPoint().completedAppOptionsProvider().getImageBaseUrl()), null, null, ImageDownloader.CreatorType.DEFAULT, tileImage);
            else {
                tileImage.setImageResource(R.drawable.savings_whs_front);
            }
            // The card background is the book's color string as parsed by Color.parseColor, for
            // example in #RRGGBB form.
            savingCardView.setBackgroundColor(Color.parseColor(book.getTileBackgroundColor()));
            return view;
        }
    }
}
