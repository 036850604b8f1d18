/*
 * Shows one icon per warehouse service inside this LinearLayout, using a list adapter that
 * UniversalConverterFactory binds to the layout. The icon style is read from the view's styleable
 * attributes during construction and handed to the adapter, which uses it on every bind to look up
 * a drawable through ServicesUtils.getIconResource. A service with no matching drawable still gets
 * a child view, but that view is set to GONE. loadForWarehouse is how callers feed a warehouse's
 * service list into the adapter.
 */
package com.eldalix.app.android.warehouses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.ServicesUtils.ServiceIconsType;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

public class ServicesIconsView extends LinearLayout
{
    private ServicesIconsAdapter servicesIconsAdapter;
    private ServiceIconsType iconsType;

    /**
     * No attributes are read here, so iconsType stays null; getIconResource then returns -1 for
     * every service and every icon is hidden.
     */
    public ServicesIconsView(Context context) {
        super(context);
        init(context);
    }

    public ServicesIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ServicesIconsView);
        // readArray has to run before init, because init gives iconsType to the adapter, which
        // keeps its own copy.
        readArray(array);
        array.recycle();
        init(context);
    }

    public ServicesIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ServicesIconsView, defStyleAttr, 0);
        readArray(array);
        array.recycle();
        init(context);
    }

    private void init(Context context)
    {
        servicesIconsAdapter = new ServicesIconsAdapter(iconsType);
        UniversalConverterFactory.create(servicesIconsAdapter, this);
    }

    private void readArray(TypedArray array)
    {
        // In the layout editor iconsType stays null, so no icons resolve there.
        if(isInEditMode()) return;

        // Index 0 is the first attribute in the ServicesIconsView styleable, and it defaults to
        // StoreHeaderView. The integer is matched to the enum by ordinal: 2 maps to
        // ServiceDetailsPage, and any unmatched value leaves the type null.
        int iconTypeOrdinal = array.getInt(0, ServiceIconsType.StoreHeaderView.ordinal());
        ServiceIconsType type = null;
        if(iconTypeOrdinal == ServiceIconsType.StoreHeaderView.ordinal())
            type = ServiceIconsType.StoreHeaderView;
        else if(iconTypeOrdinal == ServiceIconsType.StoreDetailsPage.ordinal())
            type = ServiceIconsType.StoreDetailsPage;
        else if(iconTypeOrdinal == ServiceIconsType.ServiceDetailsPage.ordinal())
            type = ServiceIconsType.ServiceDetailsPage;

        iconsType = type;
    }

    public void loadForWarehouse(Warehouse warehouse)
    {
        // Returns without touching the adapter, so any list that was already loaded stays on
        // screen.
        if (warehouse == null || warehouse.getServices() == null) {
            return;
        }
        servicesIconsAdapter.loadItemList(warehouse.getServices());
    }

    private static class ServicesIconsAdapter extends ListBasedAdapter<WarehouseService, ServicesIconsAdapter.ViewHolder>
    {
        private ServiceIconsType mIconType;

        class ViewHolder extends com.raizlabs.universaladapter.ViewHolder
        {
            ImageView icon;

            public ViewHolder(View itemView) {
                super(itemView);
                // The item view is always the bare ImageView made in onCreateViewHolder, so this
                // cast holds.
                this.icon = (ImageView)itemView;
                this.icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        public ServicesIconsAdapter(ServiceIconsType iconType) {
            mIconType = iconType;
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, WarehouseService item, int position) {
            int iconResource = ServicesUtils.getIconResource(item, mIconType);
            // getIconResource returns -1 when it has no drawable; real resource ids are positive.
            if (iconResource > 0) {
                holder.icon.setVisibility(VISIBLE);
                holder.icon.setImageResource(iconResource);
                holder.icon.setContentDescription(item.getDescription());
            } else {
                holder.icon.setVisibility(GONE);
            }
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row gets a fresh ImageView from the parent's context. The ViewHolder then gives
            // it wrap-content layout params.
            return new ViewHolder(new ImageView(parent.getContext()));
        }
    }
}
