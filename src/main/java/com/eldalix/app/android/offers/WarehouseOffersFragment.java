/*
 * Shows a list of offers for either one shopping list item or a coupon book, with a cover header,
 * a department picker button, a one-time helper toast and a shopping-list navigation panel. The
 * factory methods store the mode in the argument Bundle, and the private getters read it back.
 * onCreate loads the shopping lists and selected index, and onViewCreated then hands them to the
 * panel and the list. onResume subscribes to offer book changes, which redraw the cover through
 * populateCoverData. onPause and onDestroyView undo those subscriptions. A downloaded background
 * image also sets the status bar, toolbar and panel colours.
 */
package com.eldalix.app.android.offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.MaintainRatioImage;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.offers.department.SelectADepartmentActivity;
import com.eldalix.app.android.offers.fragments.BaseOffersFragment;
import com.eldalix.app.android.offers.images.ColorExtractor;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.ShoppingListNavigationPanel;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBook$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class WarehouseOffersFragment extends BaseOffersFragment<WarehouseOffersFragment.WarehouseOffersFragmentViewHolder> {
    /**
     * Delay in milliseconds between starting the helper toast's fade-in and starting its fade-out.
     */
    private static final int TOAST_DURATION_MS = 5000;
    /**
     * Argument keys for the Bundle built by newInstance; the three package-visible keys can be
     * used by other classes in this package.
     */
    private static final String ARG_SHOPPING_LIST_ITEM_ID = "WarehouseOffersFragment:ShoppingListItemId";
    static final String ARG_COUPON_BOOK_ID = "WarehouseOffersFragment:CouponBookId";
    static final String ARG_IS_SINGLE_BOOK = "WarehouseOffersFragment:isSingleBook";
    static final String ARG_KEYWORD = "WarehouseOffersFragment:Keyword";
    private static final String TAG = WarehouseOffersFragment.class.getSimpleName();

    /**
     * Loaded synchronously in onCreate so that onViewCreated can pass the lists to the navigation
     * panel and use them to work out the id of the selected list.
     */
    private List<ShoppingList> shoppingLists;
    /**
     * Index into shoppingLists from the saved preferences; -1 means no list is selected, and then
     * -1L is passed to the list view as the list id.
     */
    private int selected = -1;
    /**
     * Department id returned by the department picker; onResume applies it once and then clears
     * it.
     */
    private String currentDepartment;

    /**
     * Item mode: no coupon book id or single-book flag is stored, so isSingleBook reads false; the
     * keyword is stored only when non-null, so getKeyword returns null otherwise.
     */
    public static WarehouseOffersFragment newInstance(long shoppingListItemId, @Nullable String keyword) {
        Logger.d(TAG, "create with shopping list item id " + shoppingListItemId + " keyword " + keyword);

        WarehouseOffersFragment fragment = new WarehouseOffersFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        if (keyword != null) {
            args.putString(ARG_KEYWORD, keyword);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Coupon-book mode: the item id is forced to -1, which makes createHolder build the cover
     * header and keeps the navigation panel visible; the single-book flag makes populateCoverData
     * look up this book by id.
     */
    public static WarehouseOffersFragment newInstance(String couponBookId, @Nullable String keyword) {
        Logger.d(TAG, "create with coupon book id " + couponBookId + " keyword " + keyword);

        WarehouseOffersFragment fragment = new WarehouseOffersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_BOOK_ID, couponBookId);
        args.putLong(ARG_SHOPPING_LIST_ITEM_ID, -1);
        args.putBoolean(ARG_IS_SINGLE_BOOK, true);
        if (keyword != null) {
            args.putString(ARG_KEYWORD, keyword);
        }
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Precondition: the arguments were set by a newInstance method; a missing key reads as 0.
     */
    private long getShoppingListItemId() {
        return getArguments().getLong(ARG_SHOPPING_LIST_ITEM_ID);
    }

    private String getCouponBookId() {
        return getArguments().getString(ARG_COUPON_BOOK_ID, "");
    }

    /**
     * Reads false when the flag was never stored, which is the case for the item-id factory.
     */
    private boolean isSingleBook() {
        return getArguments().getBoolean(ARG_IS_SINGLE_BOOK);
    }

    @Nullable
    private String getKeyword() {
        return getArguments().getString(ARG_KEYWORD);
    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * state comes back through the arguments Bundle.
     */
    public WarehouseOffersFragment() {
    }

    @Override
    protected WarehouseOffersFragment.WarehouseOffersFragmentViewHolder createViewHolder() {
        return new WarehouseOffersFragmentViewHolder();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the host's options menu.
        setHasOptionsMenu(true);
        shoppingLists = ShoppingListManager.getInstance().fetchListByOrderSync();
        selected = GeneralPreferences.getInstance().getSelectedIndex(shoppingLists);
    }

    /**
     * Finds the fragment layout's views; the cover header exists only in coupon-book mode.
     */
    class WarehouseOffersFragmentViewHolder implements CostcoViewHolder {
        WarehouseOffersListView warehouseOffersList;
        WarehouseOffersCoverImageHolder warehouseCoverImage;
        FloatingActionButton departmentsButton;
        View departmentsButtonToast;
        ShoppingListNavigationPanel navigationPanel;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_warehouse_offers;
        }

        @Override
        public void createHolder(final View containingView) {
            warehouseOffersList = (WarehouseOffersListView) containingView.findViewById(R.id.fragment_warehouse_offers_list);
            departmentsButton = (FloatingActionButton) containingView.findViewById(R.id.fragment_warehouse_offers_fab);
            navigationPanel = (ShoppingListNavigationPanel) containingView.findViewById(R.id.shopping_list_nav_panel);

            // In item mode warehouseCoverImage stays null, so every later use of the cover has to
            // check for null first.
            if (getShoppingListItemId() == -1) {
                // Inflated against the list as parent but not attached to it; init then gives it
                // to the list view.
                warehouseCoverImage = new WarehouseOffersCoverImageHolder(warehouseOffersList);
            }

            if (warehouseCoverImage != null) {
                // Wire up listeners for things in the WarehouseOffersCoverImageHolder
                warehouseCoverImage.offerInfoButton.setOnClickListener(infoButtonListener);

                warehouseCoverImage.offerInfoButton.setClickable(true);
                warehouseCoverImage.offerInfoButton.setEnabled(true);
            }

            departmentsButtonToast = containingView.findViewById(R.id.fragment_warehouse_offers_toast);
        }
    }

    /**
     * Holds the views of the cover header that populateSingleBook and populateAllBooksData fill
     * in.
     */
    class WarehouseOffersCoverImageHolder extends ViewHolder {
        ImageView backgroundImage;
        ImageView foregroundImage;
        TextView coverTitle;
        TextView coverDaysRemaining;
        TextView coverDetailHeader;
        TextView coverDetailBody;
        TextView offerInfoButton;
        View browseByBookContainer;
        View browseByBookButton;
        TextView browseByBookBadge;

        public WarehouseOffersCoverImageHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_warehouse_offers_cover_image_fragment, parent, false));
            backgroundImage = (ImageView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_mainImage);
            foregroundImage = (ImageView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_foregroundImage);
            coverTitle = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_title);
            coverDaysRemaining = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_daysRemaining);
            coverDetailHeader = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_savingsInsideText);
            coverDetailBody = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_offersValidText);
            offerInfoButton = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_infoButton);
            browseByBookContainer = itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookContainer);
            browseByBookButton = itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookButton);
            browseByBookBadge = (TextView) itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookBadge);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Held so the panel callback can check the view holder again when it fires, because by
        // then the view may already be gone.
        final WarehouseOffersFragment fragment = this;

        // Paired with the removal in onDestroyView, so that reload is never called on a destroyed
        // list.
        ShoppingListManager.getInstance().addOfferEventListener(offerAddedListener);

        getViewHolder().navigationPanel.setup(id -> {
            if (fragment.getViewHolder() == null || fragment.getViewHolder().warehouseOffersList == null) {
                return;
            }
            fragment.getViewHolder().warehouseOffersList.setSelectedShoppingListId(id);
        }, shoppingLists, selected);


        getViewHolder().warehouseOffersList.setShowAtCheckoutListener(showAtCheckoutListener);
        // For example, with keyword equal to KEYWORD_WAREHOUSE and selected = 2, this passes true,
        // the keyword and shoppingLists.get(2).getId().
        getViewHolder().warehouseOffersList.init(getCouponBookId(),
                getShoppingListItemId(),
                getViewHolder().warehouseCoverImage,
                Objects.equals(getKeyword(), Offer.KEYWORD_WAREHOUSE),
                getKeyword(),
                selected == -1
                        ? -1L : shoppingLists.get(selected).getId());

        // Request code 161 is matched in onActivityResult to read the picked department.
        getViewHolder().departmentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = SelectADepartmentActivity.getLaunchIntent(v.getContext(), getCouponBookId(), getShoppingListItemId(), getKeyword());
                startActivityForResult(newIntent, 161);
            }
        });

        // The helper toast is shown on only one view creation: the manager flag is turned off
        // straight away, so later views start with it invisible.
        if (OfferManager.getInstance().shouldDisplayHelperToast()) {
            getViewHolder().departmentsButtonToast.setVisibility(View.VISIBLE);
            OfferManager.getInstance().setDisplayHelperToast(false);
        } else {
            getViewHolder().departmentsButtonToast.setVisibility(View.INVISIBLE);
        }

        // Returning true consumes the long press, so the normal click that opens the picker does
        // not also run.
        getViewHolder().departmentsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                displayToast();

                return true;
            }
        });

        // Item mode shows no navigation panel; the panel was still set up above, so cleanup in
        // onDestroyView applies in both modes.
        if (getShoppingListItemId() != -1) {
            getViewHolder().navigationPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the toast visible, fades it in, and starts a fade-out once TOAST_DURATION_MS has
     * passed; when the fade-out ends the view is made INVISIBLE again, which lets a later long
     * press replay it.
     */
    private void displayToast() {



        // If the first-time toast from onViewCreated is still visible, a long press does nothing
        // until onPause hides it.
        if (getViewHolder().departmentsButtonToast.getVisibility() == View.VISIBLE) { // Don't restart the toast while it is already showing
            return;
        }

        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(getViewHolder().departmentsButtonToast, View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(getViewHolder().departmentsButtonToast, View.ALPHA, 1.0f, 0.0f);

        // hide the view once it has faded out
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (getViewHolder().departmentsButtonToast != null) {
                    getViewHolder().departmentsButtonToast.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Set before the animation starts so that the alpha change from 0 to 1 can be seen.
        getViewHolder().departmentsButtonToast.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeInAnim);
        // The fade-in starts at once, and the fade-out starts 5000 ms after the set starts.
        animatorSet.play(fadeOutAnim).after(TOAST_DURATION_MS);

        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        // Don't forget to free our callback delegate.
        getViewHolder().warehouseOffersList.deinit();
        // The steps mirror the setup in onViewCreated and run before super so the view holder is
        // still reachable.
        getViewHolder().navigationPanel.cleanup();
        ShoppingListManager.getInstance().removeOfferEventListener(offerAddedListener);
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is shown only when the host activity implements ActionBarDelegate.
        if (getActivity() != null && getActivity() instanceof ActionBarDelegate) {
            final ActionBarDelegate delegate = (ActionBarDelegate) getActivity();
            delegate.showActionBar();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The department is only stored here and is applied to the list in onResume, which
            // runs after the result is delivered.
            case 161: {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the picker is expected to return an Intent that carries this
                    // extra.
                    currentDepartment = data.getStringExtra("SelectADepartmentActivity:DepartmentId");
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the subscription in onResume; hiding the toast here also lets displayToast
        // run again after the fragment resumes.
        OfferManager.getInstance().stopListeningForOfferBookChange(offerBookChangedListener);
        getViewHolder().departmentsButtonToast.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for an existing offer book before subscribing, so the listener starts from a
        // current state.
        OfferManager.getInstance().validateIfHasExistingOfferBook();
        OfferManager.getInstance().getAndListenForOfferBookChange(offerBookChangedListener);

        // The department is applied only when the offer state differs from the value checked here
        // and a department was picked; it is then cleared so the next resume does not apply it
        // again.
        if (OfferManager.getInstance().getOfferState().getCurrentState() != 80
                && !StringExt.isNullOrEmpty(currentDepartment)) {
            getViewHolder().warehouseOffersList.setCurrentDepartment(currentDepartment);
            currentDepartment = null;
        }

        // deep launch
        if (getBaseActivity().getIntent().hasExtra("OfferBookId")) {
            // The extra is removed right away, so later resumes of the same activity do not launch
            // it again.
            String offerBookId = getBaseActivity().getIntent().getStringExtra("OfferBookId");
            getBaseActivity().getIntent().removeExtra("OfferBookId");

            // The single-book screen opens only when more than one valid book exists or the app
            // option forces it; with one book or none, the extra is still used up and nothing
            // opens.
            if (OfferManager.getInstance().getValidCouponBooks(getKeyword()).size() > 1 || AppOptionsProvider.getProvider().shouldForceMultipleBooksDisplay()) {
                startActivity(WarehouseAllOffersActivity.getSpecificBookLaunchIntent(getBaseActivity(), offerBookId));
            }
        }
    }

    /**
     * Ignores its input and rebuilds the cover from OfferManager state; the work is posted to the
     * UI thread because it touches views, and it runs only in coupon-book mode where the cover
     * exists.
     */
    private final Delegate<OfferBookCover> offerBookChangedListener = new Delegate<OfferBookCover>() {
        @Override
        public void execute(OfferBookCover input) {
            if (getViewHolder().warehouseCoverImage != null) {
                getActivity().runOnUiThread(() -> WarehouseOffersFragment.this.populateCoverData());
            }
        }
    };

    /**
     * Reloads the list whenever an offer is added, as long as the view still exists.
     */
    private final Delegate<Boolean> offerAddedListener = new Delegate<Boolean>() {
        @Override
        public void execute(Boolean input) {
            if (getViewHolder() != null && getViewHolder().warehouseOffersList != null) {
                Logger.d(TAG, "got offer added notification " + input);
                getViewHolder().warehouseOffersList.reload();
            }
        }
    };

    /**
     * Picks how to draw the cover. For example, in all-books mode with 3 valid books, the combined
     * cover is drawn, its lower header is used and the body is null, so the body is hidden. With
     * exactly 1 book, that book is drawn with its header and body. With 0 books and no forced
     * option, both texts keep their initial values and stay visible.
     */
    public void populateCoverData() {
        String topDetail = "";
        String detailBody = "";
        WarehouseOffersCoverImageHolder holder = getViewHolder().warehouseCoverImage;

        if (isSingleBook()) {
            // Looks up the book by id in the local database; when no row matches, nothing is drawn
            // for the book.
            OfferBook offerBook = new Select().from(OfferBook.class).where(OfferBook$Table.id.eq(getCouponBookId())).querySingle();
            if (offerBook != null) {
                populateSingleBook(offerBook);
                topDetail = offerBook.getLowerHeader();
                detailBody = offerBook.getLowerDetail();
            }
        } else {
            List<OfferBook> books = OfferManager.getInstance().getValidCouponBooks(getKeyword());
            if (books.size() > 1 || AppOptionsProvider.getProvider().shouldForceMultipleBooksDisplay()) {
                OfferBookCover offerBookCover = OfferManager.getInstance().getCurrentOffers();
                populateAllBooksData(offerBookCover);
                topDetail = offerBookCover.getLowerHeader();
                detailBody = null;
            } else if (books.size() == 1) {
                OfferBook offerBook = books.get(0);
                populateSingleBook(offerBook);
                topDetail = offerBook.getLowerHeader();
                detailBody = offerBook.getLowerDetail();
            }
        }

        // A null text hides its view, and any non-null text is shown.
        if (topDetail != null) {
            holder.coverDetailHeader.setText(topDetail);
        }
        ViewUtils.setVisibleOrGone(holder.coverDetailHeader, topDetail != null);

        if (detailBody != null) {
            holder.coverDetailBody.setText(detailBody);
        }
        ViewUtils.setVisibleOrGone(holder.coverDetailBody, detailBody != null);

    }

    /**
     * Fills the cover from one book and records a page-load analytics event with that book's
     * title.
     */
    private void populateSingleBook(final OfferBook book) {
        if (getActivity() != null) {
            if (!StringExt.isNullOrEmpty(book.getTileTitle())) {
                // The activity title uses the book's tile title, or falls back to the generic
                // offers title when that is null or empty.
                getActivity().setTitle(book.getTileTitle());
            } else {
                getActivity().setTitle(getString(R.string.ActionBar_WarehouseOffers));
            }
        }

        WarehouseOffersCoverImageHolder holder = getViewHolder().warehouseCoverImage;
        final Context ctx = holder.itemView.getContext();

        holder.coverTitle.setText(book.getTitle());

        // days remaining
        ViewUtils.setVisibleOrGone(holder.coverDaysRemaining, !book.isHideExpirationMessage());
        holder.coverDaysRemaining.setText(OfferManager.getInstance().getOfferBookDaysRemainingString(ctx, book));

        // The browse-by-book control is for the all-books cover only.
        holder.browseByBookContainer.setVisibility(View.GONE);

        // load images
        String bgImgUrl = Objects.equals(getKeyword(), Offer.KEYWORD_ONLINE) ? book.getBackgroundImageOnlineUrl() : book.getBackgroundImageUrl();
        String fgImgUrl = book.getForegroundImageUrl();
        loadBackgroundImage(bgImgUrl);
        loadForegroundImage(ctx, fgImgUrl);

        HashMap<String, Object> params = AnalyticsManager.getInstance().param("bookname", book.getTitle());
        AnalyticsManager.getInstance().trackPageLoad("warehouse offers", params);
    }

    /**
     * Fills the cover from the combined cover data, shows a badge with the number of valid books,
     * and links it to the covers screen.
     */
    private void populateAllBooksData(final OfferBookCover bookCover) {
        WarehouseOffersCoverImageHolder holder = getViewHolder().warehouseCoverImage;
        final Context ctx = holder.backgroundImage.getContext();

        View.OnClickListener browseByOfferClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WarehouseOfferCoversActivity.class);
                startActivity(intent);
            }
        };

        List<OfferBook> books = OfferManager.getInstance().getValidCouponBooks(getKeyword());

        // The count is joined to an empty string so that setText gets text and not a resource id;
        // for example, 3 books show "3".
        holder.browseByBookBadge.setText("" + books.size());
        holder.browseByBookButton.setOnClickListener(browseByOfferClickListener);
        holder.browseByBookContainer.setVisibility(View.VISIBLE);
        holder.coverDaysRemaining.setVisibility(View.GONE);
        holder.coverTitle.setText(bookCover.getTitle());

        String bgImgUrl = bookCover.getBackgroundImageUrl();
        String fgImgUrl = bookCover.getForegroundImageUrl();
        loadBackgroundImage(bgImgUrl);
        loadForegroundImage(ctx, fgImgUrl);

        String bookName = bookCover.getTitle();
        // The analytics name falls back to the first book's title when the cover has no title.
        if (StringExt.isNullOrEmpty(bookName) && books.size() >= 1) {
            bookName = books.get(0).getTitle();
        }
        HashMap<String, Object> params = AnalyticsManager.getInstance().param("bookname", bookName);
        AnalyticsManager.getInstance().trackPageLoad("warehouse offers", params);
    }

    /**
     * Downloads the background sized from the screen width, with a solid colour shown while it
     * loads. When the download finishes, the callback sets the bar colours and then the bitmap. An
     * empty or null URL leaves the current image and colours as they are.
     */
    private void loadBackgroundImage(String imgUrl) {
        MaintainRatioImage downloadImage = new MaintainRatioImage(1.125);
        ImageSize imageSize = downloadImage.getImageSizeForWidth(getResources().getDisplayMetrics().widthPixels);

        if (!StringExt.isNullOrEmpty(imgUrl)) {
            ColorDrawable loadingImage = new ColorDrawable(getResources().getColor(R.color.Blue_Darker, null));
            final ImageView view = getViewHolder().warehouseCoverImage.backgroundImage;
            ImageDownloader.ImageDownloadCallback downloadCallback = new ImageDownloader.ImageDownloadCallback() {
                @Override
                public void onDone(Bitmap bitmap) {
                    setupActionbarColor(bitmap);

                    if (view != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
            };

            // The callback object is stored as the view's tag and is also passed to the download.
            view.setTag(downloadCallback);
            ImageDownloader.run(imgUrl, imageSize, loadingImage, ImageDownloader.CreatorType.CENTERCROP, downloadCallback);
        }
    }

    private void loadForegroundImage(Context ctx, String imgUrl) {
        // The dimensions come back as float pixels and are truncated by the cast, for example
        // 120.6 becomes 120.
        int width = (int) ctx.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageWidth);
        int height = (int) ctx.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageHeight);

        if (!StringExt.isNullOrEmpty(imgUrl)) {
            final ImageView view = getViewHolder().warehouseCoverImage.foregroundImage;
            // No placeholder is given, and the download writes into the view directly with no
            // callback.
            ImageDownloader.run(imgUrl, new ImageSize(width, height), null, ImageDownloader.CreatorType.CENTERINSIDE, view);
        }
    }

    /**
     * Takes a colour from the bitmap with ColorExtractor and uses a shade of it for the status
     * bar, and the colour itself for the toolbar and panel; the null checks cover a download that
     * finishes after the fragment has left its activity or lost its view.
     */
    private void setupActionbarColor(Bitmap bitmap) {
        int backgroundColor = ColorExtractor.fromBitmap(getContext(), bitmap);
        int statusBarColor = PaletteUtils.getToolbarShade(backgroundColor);
        if (getBaseActivity() != null) {
            getBaseActivity().setStatusBarColor(statusBarColor);
            getBaseActivity().getToolBarHelper().setBackgroundColor(backgroundColor);
            if (getViewHolder() != null && getViewHolder().navigationPanel != null) {
                getViewHolder().navigationPanel.setPanelBackground(backgroundColor);
            }
        }
    }

    /**
     * Implemented by a host activity; this fragment calls only showTermsDialog, from the cover's
     * info button.
     */
    public interface WarehouseOffersListener {
        void dismissOffersList();

        void showTermsDialog();
    }

    /**
     * Adds the checkout warning dialog with commitAllowingStateLoss, so the add still goes through
     * after the activity's state has been saved, at the cost that it may not be restored.
     */
    private final ShowAtCheckoutListener showAtCheckoutListener = new ShowAtCheckoutListener() {
        @Override
        public void warnAboutCheckout() {
            ShowAtCheckoutDialogFragment dialog = ShowAtCheckoutDialogFragment.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "OfferTermsDialogFragment");

            // Apply the changes
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Does nothing when the host activity does not implement WarehouseOffersListener.
     */
    private View.OnClickListener infoButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof WarehouseOffersListener) {
                ((WarehouseOffersListener) getActivity()).showTermsDialog();
            }
        }
    };
}
