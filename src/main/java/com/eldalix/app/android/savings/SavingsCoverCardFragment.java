/*
 * Shows a list of offer-book cover cards and switches to a no-connection view when the device is
 * offline and there are no unexpired books. onCreateView builds the list with region-dependent
 * header and footer cards and installs CardAdapter. It then registers a connectivity receiver and
 * an OfferManager change delegate that both call toggleViews; onDestroyView undoes both
 * registrations. CardAdapter binds each book's title, dates, state text, image and click target,
 * and uses getSavingState to tell running books from the rest. Clicks open a web page through
 * openBrowseIntent or start WarehouseAllOffersActivity for one book.
 */
package com.eldalix.app.android.savings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.locale.LocaleManager;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.offers.WarehouseAllOffersActivity;
import com.eldalix.app.android.offers.fragments.SwipeRefreshNoConnectionLayout;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.network.ConnectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SavingsCoverCardFragment extends Fragment {
    private static final String TAG = SavingsCoverCardFragment.class.getSimpleName();
    /**
     * Passed to setDisplayedChild, so these must match the order of the flipper's children: the
     * savings list first, the offline layout second.
     */
    private static final int SAVING_VIEW_INDEX = 0;
    private static final int NO_CONNECTION_VIEW_INDEX = 1;
    /**
     * Null until onCreateView runs; toggleViews and onDestroyView both depend on it having been
     * set there.
     */
    private Context context;
    private ViewFlipper viewFlipper;
    private SwipeRefreshNoConnectionLayout noConnectionLayout;
    private CardAdapter adapter;
    /**
     * Kept as a field so onDestroyView can hand the same instance back to
     * stopListeningForOfferBookChange.
     */
    private Delegate<OfferBookCover> offerUpdateDelegate;
    /**
     * Ignores any broadcast other than a connectivity change; on one, it re-evaluates which
     * flipper child to show.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                SavingsCoverCardFragment.this.toggleViews();
            }
        }
    };

    /**
     * Holds a snapshot of OfferManager's unexpired books, taken at construction and replaced by
     * notifyData.
     */
    private class CardAdapter extends BaseAdapter {
        private List<OfferBook> lstBooks;

        CardAdapter() {
            lstBooks = OfferManager.getInstance().getBeforeExpiredCouponBooks();
        }


        /**
         * Swaps in the fresh list on the calling thread and posts notifyDataSetChanged to the UI
         * thread, because ListView adapters must be notified from it.
         */
        void notifyData() {
            lstBooks = OfferManager.getInstance().getBeforeExpiredCouponBooks();
            ThreadingUtils.runOnUIThread(this::notifyDataSetChanged);
        }


        /**
         * A null book list shows as an empty list rather than failing.
         */
        public int getCount() {
            return lstBooks != null ? lstBooks.size() : 0;
        }

        public OfferBook getItem(int position) {
            return lstBooks != null ? lstBooks.get(position) : null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        /**
         * Rows are recycled, so every branch below resets text, visibility and listeners rather
         * than relying on what the recycled row showed before.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView savingCardDateDescription;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_saving_card, parent, false);
            }
            OfferBook item = getItem(position);
            TextView savingCardTitle = convertView.findViewById(R.id.saving_card_title);
            // Books without a tile title fall back to the generic warehouse-savings string.
            if (!StringExt.isNullOrEmpty(item.getTileTitle())) {
                savingCardTitle.setText(item.getTileTitle());
            } else {
                savingCardTitle.setText(SavingsCoverCardFragment.this.getString(R.string.Savings_WarehouseSavings));
            }
            TextView savingCardSubTitle = convertView.findViewById(R.id.saving_card_subtitle);
            if (!StringExt.isNullOrEmpty(item.getLowerHeader())) {
                savingCardSubTitle.setText(item.getLowerHeader());
            } else {
                // Set explicitly to empty so a recycled row doesn't keep the previous book's
                // subtitle.
                savingCardSubTitle.setText("");
            }
            View savingCardStatus = convertView.findViewById(R.id.savings_card_status);
            TextView processState = convertView.findViewById(R.id.savings_card_process_state);
            // When the expiration message is hidden, the status block is gone and the date text is
            // not rewritten.
            if (item.isHideExpirationMessage()) {
                savingCardStatus.setVisibility(View.GONE);
                savingCardDateDescription = convertView.findViewById(R.id.saving_card_date_description);
            } else {
                savingCardStatus.setVisibility(View.VISIBLE);
                savingCardDateDescription = convertView.findViewById(R.id.saving_card_date_description);
                savingCardDateDescription.setText(DateUtils.savingDateDescription(item));
            }
            TextView savingsComingSoon = convertView.findViewById(R.id.savings_coming_soon);
            CardView savingCard = convertView.findViewById(R.id.saving_card);
            // Cleared first so a recycled row whose earlier book had a link doesn't stay clickable
            // for a book that sets no listener, such as one with a blank URL.
            savingCard.setOnClickListener(null);
            // Coming soon is shown whenever the book hides its content before the start date and
            // is not running now. State 200 and state 300 both qualify, and so does a book with a
            // missing date, which gets 300.
            if (item.isHideContentBeforeStartDate() && getSavingState(item) != 100) {
                savingsComingSoon.setVisibility(View.VISIBLE);
                processState.setVisibility(View.GONE);
            } else {
                savingsComingSoon.setVisibility(View.GONE);
                // This state text is overwritten below by the button text when the book has a
                // non-blank web URL.
                processState.setText(SavingsCoverCardFragment.this.setUpSavingDescription(item));
                String url = item.getTileWebUrl();
                // Three cases: a null URL opens the book inside the app; a blank URL hides the
                // state text and leaves the card without a click; any other URL opens that page.
                if (url != null) {
                    if (url.trim().length() == 0) {
                        processState.setVisibility(View.GONE);
                    } else {
                        processState.setVisibility(View.VISIBLE);
                        // Missing button text falls back to Shop Now; given text is trimmed.
                        if (StringExt.isNullOrEmpty(item.getTileButtonText())) {
                            processState.setText(R.string.Savings_ShopNow);
                        } else {
                            processState.setText(item.getTileButtonText().trim());
                        }
                        String finalUrl = url;
                        processState.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SavingsCoverCardFragment.this.openBrowseIntent(SavingsCoverCardFragment.this.getContext(), finalUrl, "online offers");
                            }
                        });
                        savingCard.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SavingsCoverCardFragment.this.openBrowseIntent(SavingsCoverCardFragment.this.getContext(), finalUrl, "online offers");
                            }
                        });
                    }
                } else {
                    // With no web URL, both the state text and the card open this book's own
                    // offers screen by its id.
                    processState.setVisibility(View.VISIBLE);
                    processState.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AnalyticsManager.getInstance().trackNavClick("warehouse offers");
                            SavingsCoverCardFragment.this.startActivity(WarehouseAllOffersActivity.getSpecificBookLaunchIntent(SavingsCoverCardFragment.this.getActivity(), item.getId()));
                        }
                    });
                    savingCard.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AnalyticsManager.getInstance().trackNavClick("warehouse offers");
                            SavingsCoverCardFragment.this.startActivity(WarehouseAllOffersActivity.getSpecificBookLaunchIntent(SavingsCoverCardFragment.this.getActivity(), item.getId()));
                        }
                    });
                }
            }
            ImageView savingCardImg = convertView.findViewById(R.id.saving_card_img);
            // Books without an image name show the bundled warehouse-savings picture instead of a
            // download.
            if (!StringExt.isNullOrEmpty(getItem(position).getTileImageName())) {
                ImageDownloader.run(item.getTileImageName(), null, null, ImageDownloader.CreatorType.DEFAULT, savingCardImg);
            } else {
                savingCardImg.setImageResource(R.drawable.savings_whs_front);
            }
            // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException
            // on anything it can't parse.
            savingCard.setBackgroundColor(Color.parseColor(item.getTileBackgroundColor()));
            return convertView;
        }
    }

    /**
     * Opens the online-offers page from the feature config; when there is no URL, the click does
     * nothing.
     */
    private View.OnClickListener mOnlineSavingsClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String offerUrl = getOfferUrl("onlineOffers");
            if (!StringExt.isNullOrEmpty(offerUrl))
                openBrowseIntent(getContext(), offerUrl, "online offers");

        }
    };


    public static SavingsCoverCardFragment newInstance() {
        return new SavingsCoverCardFragment();
    }

    /**
     * Pairs with the registrations in onCreateView, which run again for each new view, so each
     * destroyed view must release its receiver and delegate.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (offerUpdateDelegate != null) {
            OfferManager.getInstance().stopListeningForOfferBookChange(offerUpdateDelegate);
        }
        context.unregisterReceiver(connectivityReceiver);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_saving_cover_card, container, false);
        context = getContext();
        viewFlipper = rootView.findViewById(R.id.saving_cover_flipper);
        noConnectionLayout = rootView.findViewById(R.id.saving_cover_no_connection);
        // Picks the initial flipper child before any list data is bound.
        toggleViews();
        ListView bookCoverRealCardView = rootView.findViewById(R.id.bookCoverCardView);
        // Inflated without a parent so the list can take them as header or footer views.
        View savingsOnlineCard = inflater.inflate(R.layout.savings_online, null, false);
        View moreSavingsCardView = inflater.inflate(R.layout.savings_more, null, false);
        setupMoreSavingView(moreSavingsCardView);
        setupOnlineView(savingsOnlineCard);
        adapter = new CardAdapter();
        bookCoverRealCardView.setAdapter(adapter);
        // Runs on each offer-book change: reloads the adapter's list, then re-checks whether the
        // offline view is needed now that the book count may differ.
        offerUpdateDelegate = bookCover -> {
            adapter.notifyData();
            toggleViews();
        };
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        OfferManager.getInstance().getAndListenForOfferBookChange(offerUpdateDelegate);
        OfferManager.getInstance().updateCoupons(false);
        // Region rules: in GB the online card is the header and the more-savings card the footer;
        // in US or PR only the more-savings footer is shown; in every other region the online card
        // becomes the footer.
        if (LocaleManager.getRegion().equals("GB")) bookCoverRealCardView.addHeaderView(savingsOnlineCard);
        else bookCoverRealCardView.removeHeaderView(savingsOnlineCard);
        if (!LocaleManager.currentRegionIsUSorPR() && !LocaleManager.getRegion().equals("GB")) {
            bookCoverRealCardView.addFooterView(savingsOnlineCard);
        } else {
            bookCoverRealCardView.addFooterView(moreSavingsCardView);
        }
        return rootView;
    }

    /**
     * The offline view appears only when the network is down and no unexpired books are cached.
     * Cached books are still shown while offline. doneRefreshing runs first so the pull-to-refresh
     * spinner stops whichever view is shown.
     */
    private void toggleViews() {
        noConnectionLayout.doneRefreshing();
        if (!ConnectionUtils.isNetworkConnected(context)) {
            List<OfferBook> books = OfferManager.getInstance().getBeforeExpiredCouponBooks();
            if (books == null || books.isEmpty()) {
                Logger.d(TAG, "show offline view");
                viewFlipper.setDisplayedChild(NO_CONNECTION_VIEW_INDEX);
                return;
            }
        }
        Logger.d(TAG, "show coupon cover view");
        viewFlipper.setDisplayedChild(SAVING_VIEW_INDEX);
    }


    /**
     * The what's-new link on the online card is shown and clickable only in the CA region; its
     * text includes the user's website suffix.
     */
    private void setupOnlineView(View rootView) {
        CardView onlineOffersCardView = rootView.findViewById(R.id.savings_onlineOffersCard);
        onlineOffersCardView.setOnClickListener(mOnlineSavingsClickListener);
        TextView whatsNewTextView = rootView.findViewById(R.id.savings_online_whatsNew);
        if (LocaleManager.getRegion().equals("CA")) {
            whatsNewTextView.setVisibility(View.VISIBLE);
            whatsNewTextView.setText(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
            whatsNewTextView.setOnClickListener(mWhatsNewClickListener);
        } else {
            whatsNewTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the config has no feature control or the type is neither onlineOffers nor
     * warehouseOffers.
     */
    private String getOfferUrl(String navigationItemType) {
        String offerUrl = null;
        AppFeatureControl appFeatureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();
        if (appFeatureControl == null) return null;
        switch (navigationItemType) {
            case "onlineOffers":
                offerUrl = appFeatureControl.getNavigationItemUrl("onlineOffers");
                break;
            case "warehouseOffers":
                offerUrl = appFeatureControl.getNavigationItemUrl("warehouseOffers");
                break;
            default:
                break;
        }
        return offerUrl;
    }


    /**
     * In GB this opens the warehouse-offers URL from the config; elsewhere it opens the mailers
     * URL from the company reference. The analytics event is recorded before the URL is checked,
     * so it counts even when nothing opens.
     */
    private View.OnClickListener mMoreSavingListener = new View.OnClickListener() {
        public void onClick(View v) {
            String url;
            try {
                if (LocaleManager.getRegion().equals("GB")) {
                    url = getOfferUrl("warehouseOffers");
                    AnalyticsManager.getInstance().trackNavClick("warehouse offers");
                } else {
                    url = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getMailersSavings().getUrl();
                    AnalyticsManager.getInstance().trackNavClick("mailers");
                }
                if (!StringExt.isNullOrEmpty(url)) {
                    Intent intent = MainActivity.getBrowseIntent(SavingsCoverCardFragment.this.getContext(), url);
                    startActivity(intent);
                }
            } catch (NullPointerException ignored) {
            }
        }
    };

    /**
     * Same silent handling as the more-savings click when any part of the what's-new URL chain is
     * null.
     */
    private View.OnClickListener mWhatsNewClickListener = v -> {
        try {
            String url = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getWhatsNew().getUrl();
            if (!StringExt.isNullOrEmpty(url)) {
                openBrowseIntent(getContext(), url, "what is new");
            }
        } catch (NullPointerException ignored) { }
    };

    /**
     * The more-savings card is visible and clickable only in GB, with its text, Shop Now label and
     * image set there. The what's-new link in this view is set up in every region, unlike the
     * CA-only one on the online card.
     */
    private void setupMoreSavingView(View rootView) {
        CardView moreSavingCardView = rootView.findViewById(R.id.more_savings_card_view);
        TextView moreSavingTextView = rootView.findViewById(R.id.fragment_more_savings_text);
        TextView moreSavingPreviewNowTextView = rootView.findViewById(R.id.more_savings_previewNow);
        if (LocaleManager.getRegion().equals("GB")) {
            moreSavingCardView.setVisibility(View.VISIBLE);
            moreSavingCardView.setOnClickListener(mMoreSavingListener);
            moreSavingPreviewNowTextView.setText(R.string.Savings_ShopNow);
            moreSavingPreviewNowTextView.setOnClickListener(mMoreSavingListener);
            moreSavingTextView.setText(R.string.Savings_WarehouseSavings);
            moreSavingTextView.setContentDescription(getString(R.string.Savings_WarehouseSavings));
            ImageView treasureBoxImage = rootView.findViewById(R.id.fragment_savings_treasureBox);
            treasureBoxImage.setImageResource(R.drawable.savings_whs_front);
        } else {
            moreSavingCardView.setVisibility(View.GONE);
        }
        TextView whatsNewTextView = rootView.findViewById(R.id.savings_whatsNew);
        whatsNewTextView.setText(getString(R.string.Savings_WhatsNew, LocaleManager.get().getUserWebsiteSuffix()));
        whatsNewTextView.setOnClickListener(mWhatsNewClickListener);
    }

    // 100 = running now, 200 = not started yet, 300 = ended or unknown
    private int getSavingState(OfferBook offerBook) {
        // A null book and a book missing either date both count as ended or unknown.
        if (offerBook == null) {
            return 300;
        }
        if (offerBook.getEndDate() == null || offerBook.getStartDate() == null) {
            return 300;
        }
        Date currentDate = new Date();
        Date doBookStartDate = offerBook.getStartDate();
        Date doBookEndDate = offerBook.getEndDate();
        long currentDateMillis;
        // Formatting and reparsing with a date-only pattern drops the time of day in the default
        // time zone, so 15:30 today becomes 00:00 today before the comparisons.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            currentDate = dateFormat.parse(dateFormat.format(currentDate));
            currentDateMillis = DateUtils.getDateWithoutTime(currentDate).getTime();
        } catch (ParseException pe) {
            return 300;
        }
        long doBookStartDateMillis = doBookStartDate.getTime();
        long doBookEndDateMillis = doBookEndDate.getTime();
        // The book dates are compared as given, including any time part. A book starting today at
        // 09:00 is still 200 all day, because today's midnight is earlier than 09:00.
        if (currentDateMillis < doBookStartDateMillis) {
            return 200;
        }
        // A book ending today at 00:00 equals today's midnight, so it still counts as running;
        // only an end before today gives 300.
        if (currentDateMillis > doBookEndDateMillis) {
            return 300;
        }
        return 100;
    }

    /**
     * A book that hides its expiration message always reads Shop Now, whatever its state.
     */
    private String setUpSavingDescription(OfferBook offerBook) {
        if (offerBook.isHideExpirationMessage())
            return getString(R.string.Savings_ShopNow);
        switch (getSavingState(offerBook)) {
            case 100:
                return getString(R.string.Savings_ShopNow);
            case 200:
                return getString(R.string.Savings_PreviewNow);
            case 300:
                return "";
        }
        // Only reached for values other than the three that getSavingState returns.
        return "";
    }

    /**
     * Records the analytics label first, then opens the URL through MainActivity's browse intent.
     */
    private void openBrowseIntent(final Context context, final String url, final String offer_label) {
        AnalyticsManager.getInstance().trackNavClick(offer_label);
        startActivity(MainActivity.getBrowseIntent(context, url));
    }

}
