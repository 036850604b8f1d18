/*
 * Builds one flat list of department header rows and offer rows for the offers screen and binds
 * each row through a holder for its kind. buildList fills that list in one of two ways. Without an
 * associated shopping-list item it takes every department of one offer book; with one, it takes
 * only departments that have offers related to that item. It also records where each department's
 * header landed, so getDepartmentPosition can map a department id to a row. The row kind comes
 * from the item's class: CouponDepartmentRelation rows are disabled headers and Offer rows are
 * enabled items. reloadDepartments wraps a rebuild in the base adapter's transaction calls and
 * then notifies on the UI thread.
 */
package com.eldalix.app.android.offers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation$Table;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem$Table;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.widget.CouponListDataWebView;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.widget.FontTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are held as Object because headers and offers share one list; getItemViewType tells them
 * apart by class.
 */
public class WarehouseOffersAdapter extends ListBasedAdapter<Object, ViewHolder>
{
    private WarehouseOffersListView offersListView;
    private static String TAG = WarehouseOffersAdapter.class.getCanonicalName();

    /**
     * Codes returned by getItemViewType; getItemViewTypeCount reports COUNT, which equals the two
     * real types.
     */
    public static class ViewType
    {
        static final int DEPARTMENT = 0;
        static final int OFFER = 1;
        static final int COUNT = 2;
    }
    /**
     * Maps a department id to the adapter index of that department's header row; it is cleared and
     * refilled on each buildList.
     */
    private Map <String, Integer> mDepartmentPositions;
    private long listId;
    /**
     * Looked up once in the constructor. When no row matches the id, the query returns null and
     * buildList shows the whole offer book instead of related offers.
     */
    private ShoppingListItem associatedItem;
    private final String keyword;
    private String offerBookId;

    /**
     * The associated item is read from the database here, on the calling thread.
     */
    public WarehouseOffersAdapter(long listId, long associatedItemId, String offerBookId, WarehouseOffersListView warehouseOffersListView, boolean isLegacyRelated, @Nullable String keyword)
    {
        super();
        this.offersListView = warehouseOffersListView;
        mDepartmentPositions = new HashMap<String, Integer>();
        this.listId = listId;
        associatedItem = SQLite.select()
            .from(ShoppingListItem.class)
            .where(ShoppingListItem$Table.mId.is(associatedItemId))
            .querySingle();
        this.keyword = keyword;
        this.offerBookId = offerBookId;
    }

    public void setShoppingListId(long listId)
    {
        this.listId = listId;
    }

    /**
     * Brackets the rebuild in the base adapter's beginTransaction and endTransaction, then
     * notifies once on the UI thread.
     */
    public void reloadDepartments()
    {
        beginTransaction();
        buildList();
        endTransaction();
        notifyDataSetChangedOnUIThread();
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        Logger.d(TAG, "data set change notified");
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == ViewType.DEPARTMENT)
        {
            return new DepartmentHolder(inflateView(parent, DepartmentHolder.LAYOUT_RESOURCE));
        }
        else if (viewType == ViewType.OFFER)
        {
            return new WarehouseOfferHolder(inflateView(parent, WarehouseOfferHolder.LAYOUT_RESOURCE));
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Object item, int position)
    {
        // The view type is recomputed from the item at this position, matching the type the holder
        // was created for, so the casts below line up with the item.
        int viewType = getItemViewType(position);
        if (viewType == ViewType.DEPARTMENT)
        {
            DepartmentHolder departmentHolder = (DepartmentHolder) holder;
            CouponDepartmentRelation departmentRel = (CouponDepartmentRelation) item;

            departmentHolder.load(departmentRel.getDepartment());
        }
        else if (viewType == ViewType.OFFER)
        {
            WarehouseOfferHolder offerHolder = (WarehouseOfferHolder) holder;
            offerHolder.load((Offer) item);
        }
    }

    /**
     * Synchronized so that two rebuilds cannot interleave their clear and add calls. position is
     * bumped on every add, so each stored header position equals that header's adapter index.
     * Example: department A with offers a1 and a2, then B with b1, gives rows A(0), a1(1), a2(2),
     * B(3), b1(4), and the map holds A→0 and B→3.
     */
    public synchronized void buildList()
    {
        //clear the items
        clear();
        mDepartmentPositions.clear();

        int position = 0;
        if (associatedItem == null)
        {
            // Departments appear in the order this map iterates its keys.
            Map<CouponDepartmentRelation, List<Offer>> map = OfferManager.getInstance()
                .getValidDepartmentsMapForCouponBookId(offerBookId, keyword);

            for (CouponDepartmentRelation departmentRel : map.keySet())
            {
                add(departmentRel);
                mDepartmentPositions.put(departmentRel.getDepartment().getId(), position);

                position++;

                List<Offer> offerList = map.get(departmentRel);
                for (Offer offer : offerList)
                {
                    add(offer);
                    position++;
                }

            }
        }
        else
        {
            // Add only the offers related to the associated item

            if (OfferManager.getInstance().hasAnyValidCouponBooks(keyword))
            {
                // Reads the department relations grouped by department id, so each department
                // appears once, sorted by orderIndex.
                List<CouponDepartmentRelation> departmentRels = SQLite.select()
                    .from(CouponDepartmentRelation.class)
                    .where()
                    .groupBy(CouponDepartmentRelation$Table.department_id)
                    .orderBy(CouponDepartmentRelation$Table.orderIndex, true)
                    .queryList();
                for (CouponDepartmentRelation departmentRel : departmentRels)
                {
                    List<Offer> offers = ShoppingListManager.getInstance().getValidRelatedOffersFromDepartment(
                        departmentRel.getDepartment(), associatedItem);
                    // A department with no related valid offers gets no header, so it never enters
                    // mDepartmentPositions and getDepartmentPosition returns -1 for it.
                    if (!offers.isEmpty())
                    {
                        add(departmentRel);
                        mDepartmentPositions.put(departmentRel.getDepartment().getId(), position);

                        position++;

                        for (Offer offer : offers)
                        {
                            add(offer);
                            position++;
                        }
                    }
                }

            }
        }

    }

    @Override
    public int getItemViewType(int position)
    {
        // Anything that is neither an Offer nor a department relation gets -1, and
        // onCreateViewHolder returns null for that type.
        Object offerOrDeptRel = get(position);
        if (offerOrDeptRel instanceof Offer)
        {
            return ViewType.OFFER;
        }
        else if (offerOrDeptRel instanceof CouponDepartmentRelation)
        {
            return ViewType.DEPARTMENT;
        }
        else
        {
            return -1;
        }
    }
    @Override
    public int getItemViewTypeCount()
    {
        return ViewType.COUNT;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // False because header rows are disabled; isEnabled decides row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Only offer rows are clickable; department headers are not.
        Object offerOrDeptRel = get(position);
        if (offerOrDeptRel instanceof Offer)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The row index doubles as the id, so ids shift whenever buildList rebuilds rows in a
        // different order.
        return position;
    }

    @Override
    public boolean isHeaderEnabled(int position)
    {
        return false;
    }

    /**
     * Returns -1 for a null or empty id and for a department with no header in the current list;
     * otherwise it returns that header's row index.
     */
    public int getDepartmentPosition(String departmentId)
    {
        int returnVal = -1;
        if (!StringExt.isNullOrEmpty(departmentId) && mDepartmentPositions != null)
        {
            Integer pos = mDepartmentPositions.get(departmentId);
            if (pos != null)
            {
                returnVal = pos;
            }
        }
        return returnVal;
    }

    private static class DepartmentHolder extends ViewHolder
    {
        static final int LAYOUT_RESOURCE = R.layout.list_item_department_title;

        private TextView title;

        public DepartmentHolder(View view)
        {
            super(view);
            title = (TextView)view.findViewById(R.id.view_department_title_text);
        }

        void load(OfferDepartment department)
        {
            title.setText(department.getName());
        }

    }

    /**
     * Non-static so that its listeners and load can reach the adapter's offersListView and listId.
     */
    class WarehouseOfferHolder extends ViewHolder
    {
        static final int LAYOUT_RESOURCE = R.layout.list_item_warehouse_offer;
        CouponListDataWebView offerDataWebView;
        ImageView buyOnlineImage;
        ImageView appProofRequired;
        ImageView offerImage;
        View clippedIndicator;
        FontTextView clipHintTextView;
        ImageView clipHintButton;
        View mContent;

        public WarehouseOfferHolder(View view)
        {
            super(view);
            offerDataWebView =
                (CouponListDataWebView) view.findViewById(R.id.list_item_warehouse_offer_summaryWebView);
            buyOnlineImage = (ImageView)view.findViewById(R.id.list_item_warehouse_offer_alternateAvailability);
            appProofRequired = (ImageView)view.findViewById(R.id.list_item_warehouse_offer_requiresCoupon);
            offerImage = (ImageView)view.findViewById(R.id.list_item_warehouse_offer_icon);
            ViewCompat.setTransitionName(offerImage, "warhouse_offers_image_transition");
            clippedIndicator = view.findViewById(R.id.list_item_warehouse_offer_clippedIcon);
            clipHintButton = (ImageView) view.findViewById(R.id.list_item_warehouse_offer_clip_hint_button);
            clipHintTextView = (FontTextView) view.findViewById(R.id.list_item_warehouse_offer_clip_hint_text);
            mContent = view.findViewById(R.id.list_item_warehouse_offer_contentContainer);
        }

        /**
         * Reads the Offer back from the clicked view's tag, which load sets, opens its product URL
         * through MainActivity's browse intent, then records an analytics action.
         */
        private View.OnClickListener onlineButtonListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Offer offer = (Offer)view.getTag();
                Context context = view.getContext();
                context.startActivity(MainActivity.getBrowseIntent(context, offer.getCouponProductURL()));
                AnalyticsManager.getInstance().trackCustomAction("viewatcostco");
            }
        };

        /**
         * The tag is the whole row view, set in load, and that row is what doCoachAnimation
         * receives.
         */
        private View.OnClickListener clipHintListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                offersListView.doCoachAnimation((View) v.getTag());
            }
        };

        /**
         * Each visibility is set on every bind, so a recycled row does not keep the previous
         * offer's indicators. A null offer binds nothing and leaves whatever the recycled row last
         * showed.
         */
        public void load(Offer offer)
        {
            if (offer != null)
            {
                // Without an id, the web view keeps its previous content and only an error is
                // logged.
                if (!StringExt.isNullOrEmpty(offer.getId()))
                {
                    offerDataWebView.loadData(offer.getCouponListHTML() , offer.getId());
                    mContent.setContentDescription(offer.getCouponADAList());
                }
                else
                {
                    Logger.e(WarehouseOffersAdapter.class.getSimpleName(), "CouponID for offer: " + offer.getProductName() + " was null!!!");
                }

                clipHintButton.setOnClickListener(clipHintListener);
                clipHintButton.setTag(itemView);

                ShoppingListManager listManager = ShoppingListManager.getInstance();
                // Clipped state is checked against the adapter's current listId, which
                // setShoppingListId can change between binds.
                boolean isClipped = listManager.isOfferClipped(offer, listId);
                ViewUtils.setVisibleOrGone(clippedIndicator, isClipped);

                boolean shouldDisplayBuyOnline = false;
                // The buy-online icon needs three things: the offer's flag, the user's country
                // matching the current offers' country ignoring case, and a non-empty product URL.
                // Example: flag set and countries equal but the URL empty gives false, and the
                // icon is hidden.
                if (offer.isShowAvailableOnline())
                {
                    String offerContry = OfferManager.getInstance().getCurrentOffers().getCountry();
                    shouldDisplayBuyOnline = LocaleManager.get().getUserCountry().equalsIgnoreCase(offerContry);
                    boolean hasCouponProdUrl = !StringExt.isNullOrEmpty(offer.getCouponProductURL());
                    shouldDisplayBuyOnline = shouldDisplayBuyOnline && hasCouponProdUrl;

                    // The tag and click listener are only set when the icon will be shown;
                    // onlineButtonListener reads the offer back from this tag.
                    if (shouldDisplayBuyOnline && hasCouponProdUrl)
                    {
                        String shopOnlineImage = offer.getBuyOnlineImageName();
                        if (!TextUtils.isEmpty(shopOnlineImage))
                        {
                            // With an image name, the name goes to ImageDownloader along with the
                            // bundled online logo; with none, the logo is set directly.
                            ImageDownloader.run(shopOnlineImage, null,
                                R.drawable.list_logo_view_online,
                                ImageDownloader.CreatorType.DEFAULT,
                                buyOnlineImage);
                        }
                        else
                        {
                            buyOnlineImage.setImageResource(
                                R.drawable.list_logo_view_online);
                        }

                        buyOnlineImage.setTag(offer);
                        buyOnlineImage.setOnClickListener(onlineButtonListener);
                    }
                }
                ViewUtils.setVisibleOrGone(buyOnlineImage, shouldDisplayBuyOnline);

                // Visibility is set first; the icon image is only loaded when the icon will be
                // visible.
                ViewUtils.setVisibleOrGone(appProofRequired, offer.isShowRequiresCoupon());
                if (offer.isShowRequiresCoupon())
                {
                    String proofRequiredImage = offer.getProofRequiredImageName();
                    if (!TextUtils.isEmpty(proofRequiredImage))
                    {
                        ImageDownloader.run(proofRequiredImage, null,
                            R.drawable.icn_offers_details_app_required,
                            ImageDownloader.CreatorType.DEFAULT,
                            appProofRequired);
                    }
                    else
                    {
                        appProofRequired.setImageResource(
                            R.drawable.icn_offers_details_app_required);
                    }
                }
                String imageUrl = offer.getOfferImageUrl();
                // A gray ColorDrawable is handed to ImageDownloader with the URL. An empty URL
                // clears the image so a recycled row does not show another offer's picture.
                if (! TextUtils.isEmpty(imageUrl))
                {
                    ImageDownloader.run(imageUrl, null,
                        new ColorDrawable(
                            offerImage.getContext().getResources().getColor(R.color.WarehouseOffers_PlaceHolder_Gray,
                                null)),
                        ImageDownloader.CreatorType.DEFAULT,
                        offerImage);
                }
                else
                {
                    offerImage.setImageDrawable(null);
                }
            }
        }
    }
}
