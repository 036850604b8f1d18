/*
 * Builds a flat list of department header rows, each followed by its offer rows, and binds them
 * into views for a list-based adapter. buildList picks one of two sources. With no associated
 * shopping list item, it reads a map of departments to offers for the coupon book. Otherwise it
 * reads department relations from the database and asks the shopping list manager for each
 * department's related offers. While adding rows it records each header's position so
 * getDepartmentPosition can find it later. Offer rows render HTML in a web view, whose links and
 * script calls go back through the callback, which is the list view given to the constructor.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.widget.FontTextView;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WarehouseOffersAdapter extends ListBasedAdapter<Object, ViewHolder> {
    private static final String TAG = WarehouseOffersAdapter.class.getName();

    //Offers list uses two layouts: one for department and one for offer
    public static class ViewType {
        /**
         * DEPARTMENT and OFFER are the values returned by getItemViewType and matched in
         * onCreateViewHolder and onBindViewHolder; COUNT is reported as the number of view types
         * and must equal how many distinct values exist.
         */
        static final int DEPARTMENT = 0;
        static final int OFFER = 1;
        static final int COUNT = 2;
    }

    /**
     * Running row counter used during buildList, equal to the number of rows added so far; a
     * department with two offers fills positions 0, 1 and 2, so the next header lands at 3.
     * WarehouseOfferHolder's constructor also reads it.
     */
    int count = 0;

    /**
     * Maps a department id to the adapter position of that department's header row; entries are
     * created only in buildList.
     */
    private final Map<String, Integer> mDepartmentPositions;

    public static interface WarehouseOfferAdapterCallback {
        public void addToList(Offer offer, View view, int position);
        public void goToPDP(Context context, String AppLinkUrl);
    }

    /**
     * Passed to isOfferClipped when an offer row is bound; changing it through setShoppingListId
     * only affects rows bound afterwards.
     */
    private long listId;
    /**
     * Looked up once in the constructor and null when no row matches itemId; whether it is null
     * decides which branch buildList takes.
     */
    private final ShoppingListItem associatedItem;

    private final WarehouseOfferAdapterCallback warehouseOfferAdapterCallback;
    private final WarehouseOffersListView offersListView;
    private final String keyword;
    private final String offerBookId;
    /**
     * Both colour fields are read on every DepartmentHolder.load, so set them before rows are
     * bound; they must be strings Color.parseColor accepts, since it throws on unknown formats.
     */
    public String titleBackgroundColor;
    public String titleFontColor;

    // region Initializers

    public WarehouseOffersAdapter(long itemListId, long itemId,
                                  String couponBookId,
                                  WarehouseOffersListView offersListView,
                                  boolean showCompletedLoadingIcon,
                                  @Nullable String keyword)
    {
        this.offersListView = offersListView;
        this.mDepartmentPositions = new ArrayMap();
        this.listId = itemListId;
        // querySingle yields null when no item has this id, which sends buildList down the coupon
        // book branch.
        associatedItem = SQLite.select().from(ShoppingListItem.class).where(ShoppingListItem_Table.mId.is(itemId))
                .querySingle();
        this.keyword = keyword;
        this.offerBookId = couponBookId;
        // The list view serves both as the scroll-target owner and as the callback, so page links
        // and clip actions end up in offersListView.
        this.warehouseOfferAdapterCallback = offersListView;
    }

    // endregion

    // region Configuration

    public synchronized void buildList() {
        // All three are reset together so positions restart at 0 and no department id keeps a
        // position from an earlier build.
        clear();
        mDepartmentPositions.clear();
        count = 0;

        if(this.associatedItem == null) {
            Map<CouponDepartmentRelation, List<Offer>> departments = this.getOfferManager(offersListView.getContext()).getValidDepartmentsMapForCouponBookId(this.offerBookId, keyword);

            // Keys are sorted by their natural ordering, which fixes the header order independent
            // of the map's iteration order.
            List<CouponDepartmentRelation> sortedKeys = departments.keySet().stream().sorted().collect(Collectors.toList());
            for (CouponDepartmentRelation department : sortedKeys) {
                this.add(department);
                // The position is stored before count is incremented, so it points at the header
                // row itself rather than its first offer.
                this.mDepartmentPositions.put(department.getDepartment().getId(), count);
                count++;

                for (Offer couponList : departments.get(department)) {
                    this.add(couponList);
                    count++;
                }
            }

        } else {

            // When this returns false nothing is added, leaving the adapter empty.
            if (this.getOfferManager(offersListView.getContext()).hasAnyValidCouponBooks(keyword)) {

                // Grouping by department id gives one relation per department; the later sorted()
                // call re-sorts by natural order, and that order is the one used for the rows.
                SQLite.select().from(CouponDepartmentRelation.class).where()
                        .groupBy(CouponDepartmentRelation_Table.department_id)
                        .orderBy(CouponDepartmentRelation_Table.orderIndex, true)
                        .queryList()
                        .stream().sorted().collect(Collectors.toList()).forEach(department -> {
                    List<Offer> offers = this.getShoppingListManager(offersListView.getContext()).getValidRelatedOffersFromDepartment(department.getDepartment(), associatedItem);

                    // A department with no related offers gets neither a header nor a position
                    // entry, so getDepartmentPosition returns -1 for it.
                    if (!offers.isEmpty()) {
                        this.add(department);
                        this.mDepartmentPositions.put(department.getDepartment().getId(), count);
                        count++;
                        for (Offer couponList : offers) {
                            this.add(couponList);
                            count++;
                        }
                    }
                });
            }
        }

    }

    //endregion

    //region Getters
    public int getDepartmentPosition(String department) {
        // The argument is matched against department ids; -1 is returned for a null or empty id
        // and for any id with no header in the current list.
        if (StringExt.isNullOrEmpty(department) || mDepartmentPositions == null || mDepartmentPositions.get(department) == null) {
            return -1;
        }

        return mDepartmentPositions.get(department);
    }

    /**
     * Only the field is updated; no rebuild or notify happens here.
     */
    public void setShoppingListId(long id){
        listId = id;
    }
    // endregion

    // region ListBasedAdapter Implementation
    @Override
    protected void onBindViewHolder(ViewHolder holder, Object item, int position) {
        // The row type comes from the item's runtime class, so the casts below match the holder
        // created for that type.
        if (getItemViewType(position) == ViewType.DEPARTMENT) {
            ((DepartmentHolder) holder).load(((CouponDepartmentRelation) item).getDepartment());
        }
        else if (getItemViewType(position) == ViewType.OFFER) {
            ((WarehouseOfferHolder) holder).load((Offer) item, holder, position);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        Log.d(TAG, "data set change notified");
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only offer rows are enabled, so department headers cannot be selected.
        return get(position) instanceof Offer;
    }

    @Override
    public boolean isHeaderEnabled(int position) {
        return false;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The design-token typeface is applied to the newly inflated row.
        Typeface fontTypefaceRef = getDesignToken(parent.getContext()).getTypographySet().getFontTypeface();

        ViewHolder holder = null;
        if (viewType == ViewType.DEPARTMENT) {
            holder = new DepartmentHolder(inflateView(parent, DepartmentHolder.LAYOUT_RESOURCE));
        }
        else if (viewType == ViewType.OFFER) {
            holder = new WarehouseOfferHolder(inflateView(parent, R.layout.list_item_warehouse_offer));
        }
        if (holder != null) {
            new FeatureFlagFonts().defaultFonts(fontTypefaceRef, holder.itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = get(position);

        if (item instanceof Offer) {
            return ViewType.OFFER;
        } else if (item instanceof CouponDepartmentRelation) {
            return ViewType.DEPARTMENT;
        }

        // Any other object type yields -1, which matches neither holder branch.
        return -1;
    }

    @Override
    public int getItemViewTypeCount() {
        return ViewType.COUNT;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same offer gets a different id after a rebuild shifts
        // it.
        return position;
    }
    //endregion

    //region Offer Holder
    class WarehouseOfferHolder extends ViewHolder {
        /**
         * Same layout that onCreateViewHolder inflates for offer rows.
         */
        static final int LAYOUT_RESOURCE = R.layout.list_item_warehouse_offer;

        CouponListDataWebView offerDataWebView;
        View clippedIndicator;
        ImageView clipHintButton;
        FontTextView clipHintTextView;
        View mContent;


        public WarehouseOfferHolder(View itemView) {
            super(itemView);

            offerDataWebView = itemView.findViewById(R.id.list_item_warehouse_offer_summaryWebView);
            clippedIndicator = itemView.findViewById(R.id.list_item_warehouse_offer_clippedIcon);
            clipHintButton = itemView.findViewById(R.id.list_item_warehouse_offer_clip_hint_button);
            clipHintTextView = itemView.findViewById(R.id.list_item_warehouse_offer_clip_hint_text);
            mContent = itemView.findViewById(R.id.list_item_warehouse_offer_contentContainer);

            // True only when count is exactly 1 at the moment the holder is created; the minimum
            // height is in pixels.
            if(count > 0 && count < 2){
                mContent.setMinimumHeight(1000);
            }

        }

        @SuppressLint("SetJavaScriptEnabled")
        public void load(Offer item, ViewHolder holder, int position) {
            if (item != null) {
                // Offers without an id are only logged and get no page, clip indicator or web view
                // client; the hint button below is still wired.
                if(!StringExt.isNullOrEmpty(item.getId())) {
                    offerDataWebView.loadData(item.getCouponListFullHTML(holder.itemView.getContext()), item.getId());
                    mContent.setContentDescription(item.getCouponADAList());
                    // JavaScript is needed both for the setClipState call in onPageFinished and
                    // for the listback bridge registered below.
                    offerDataWebView.getSettings().setJavaScriptEnabled(true);

                    // mutate() gives this row's background its own drawable state, so tinting it
                    // does not recolour other views sharing the same resource.
                    Drawable mutableDrawable = clippedIndicator.getBackground().mutate();

                    if (getLocaleManager(getContext()).userRegionIsCA()) {
                        mutableDrawable.setTint(
                                getContext()
                                        .getResources()
                                        .getColor(
                                                R.color.saving_offer_item_background_red_color
                                        )
                        );
                    } else {
                        mutableDrawable.setTint(
                                getContext().getResources().getColor(R.color.Blue_Primary)
                        );
                    }

                    // The clip state is captured at bind time and reused by onPageFinished, so the
                    // page shows a new state only after the row is bound again.
                    final boolean isClipped = getShoppingListManager(clippedIndicator.getContext()).isOfferClipped(item, listId);
                    ViewUtils.setVisibleOrGone(clippedIndicator, isClipped);

                    offerDataWebView.setWebViewClient(
                            new WebViewClient() {
                                public void onReceivedSslError(
                                        WebView view,
                                        SslErrorHandler handler,
                                        SslError error
                                ) {
                                    getWebViewUtil(getContext()).handleSslError(handler, error);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(
                                        WebView view,
                                        WebResourceRequest request
                                )
                                {
                                    String specialHeaderLink = "app://browse";
                                    // A link equal to the special header URL opens the offer's
                                    // product URL; any other link is passed on as-is, and
                                    // returning true stops the web view from navigating itself.
                                    if (request.getUrl().toString().equals(specialHeaderLink)) {
                                        warehouseOfferAdapterCallback.goToPDP(offerDataWebView.getContext(), item.getCouponProductURL());
                                    } else {
                                        warehouseOfferAdapterCallback.goToPDP(offerDataWebView.getContext(), String.valueOf(request.getUrl()));
                                    }
                                    return true;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    if(offerDataWebView != null) {
                                        // Pushes the bound clip state into the page's script after
                                        // each load, for example javascript:setClipState(true).
                                        offerDataWebView.loadUrl("javascript:setClipState(" + isClipped + ")");
                                    } else {
                                        Log.e("SellerelActivity", "WebView is null");
                                    }
                                    super.onPageFinished(view, url);
                                }
                            }
                    );
                    // Exposes listback to the page's script; it calls addToList with the item, row
                    // view and position captured when this row was bound.
                    offerDataWebView.addJavascriptInterface(new Object(){
                        @JavascriptInterface
                        public void listback() {
                            warehouseOfferAdapterCallback.addToList(item, holder.itemView, position);
                        }
                    }, "Costco");

                } else {
                    Log.e(TAG, "CouponID for offer: " + item.getProductName() + " was null!!!");
                }

                //Click listener for the hint to click on clip/unclip button
                clipHintButton.setTag(itemView);
                // The hint runs the coach animation first, then the same addToList call the page's
                // listback makes.
                clipHintButton.setOnClickListener(view -> {
                    offersListView.doCoachAnimation((View) view.getTag());
                    warehouseOfferAdapterCallback.addToList(item, holder.itemView, position);
                });
            }
        }


    }
    //endregion

    //region Department Holder
    private class DepartmentHolder extends ViewHolder {
        static final int LAYOUT_RESOURCE = R.layout.list_item_department_title;
        private final TextView title;

        public DepartmentHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.view_department_title_text);
        }

        void load(OfferDepartment dept){
            title.setText(dept.getName());
            // The length check requires more than six characters, so "#FF0000" is applied while
            // "FF0000" is skipped.
            if(null != titleBackgroundColor && titleBackgroundColor.length() > 6){
                title.setBackgroundColor(Color.parseColor(titleBackgroundColor));
            }
            if(null != titleFontColor && titleFontColor.length() > 6){
                title.setTextColor(Color.parseColor(titleFontColor));
            }
        }
    }
    //endregion

    public void reloadDepartments(){
        // buildList runs inside a transaction, and the change is then posted to the UI thread, so
        // this method can be called from a background thread.
        this.beginTransaction();
        this.buildList();
        this.endTransaction();
        this.notifyDataSetChangedOnUIThread();
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    /**
     * The entry point is resolved from the application context on every call, so each getter below
     * returns singleton-component bindings without caching them here.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(
                context.getApplicationContext(), HiltEntryPoint.class
        );
    }

    private LocaleManager getLocaleManager(@NonNull Context context) {
        return getHiltEntryPoint(context).localeManager();
    }

    private OfferManager getOfferManager(@NonNull Context context) {
        return getHiltEntryPoint(context).offerManager();
    }

    private ShoppingListManager getShoppingListManager(@NonNull Context context) {
        return getHiltEntryPoint(context).shoppingListManager();
    }

    private WebViewUtil getWebViewUtil(@NonNull Context context) {
        return getHiltEntryPoint(context).webViewUtil();
    }

    /**
     * Installed in SingletonComponent, so every accessor returns application-level bindings
     * reachable from any context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
        LocaleManager localeManager();
        OfferManager offerManager();
        ShoppingListManager shoppingListManager();
        WebViewUtil webViewUtil();
    }

}
