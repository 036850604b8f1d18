/*
 * Shows a row of service icons for one warehouse. The two- and three-argument constructors read
 * the icon type from the ServicesIconsView XML attributes; init then builds a ServicesIconsAdapter
 * with that type, binds it to this LinearLayout and applies the design-token typeface.
 * loadForWarehouse hands the warehouse's services to the adapter, and each bind asks the singleton
 * ServicesUtil for a drawable, hiding the icon when none comes back. readArray must run before
 * init, because the adapter keeps the type it was built with.
 */
package com.eldalix.app.android.ui.warehouse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class ServicesIconsView extends LinearLayout {

    /**
     * Built once in init. It holds the icon type as it stood then, so later changes to iconsType
     * never reach it.
     */
    private ServicesIconsAdapter servicesIconsAdapter;
    /**
     * Null until readArray resolves it. It stays null with the one-argument constructor or in edit
     * mode, and then ServicesUtil returns -1, so every icon is hidden.
     */
    private ServicesUtil.ServiceIconsType iconsType;

    /**
     * Font taken from the design token's typography set and applied to the view tree in init.
     */
    Typeface typeface;

    public ServicesIconsView(Context context) {
        super(context);
        init(context);
    }

    public ServicesIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ServicesIconsView);
        // Read before init so the adapter is built with the XML-chosen type rather than null.
        readArray(a);
        a.recycle();
        init(context);
    }

    public ServicesIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme-level style supply the attribute when the layout XML
        // omits it. defStyleRes 0 adds no fallback style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ServicesIconsView, defStyleAttr, 0);
        readArray(a);
        a.recycle();
        init(context);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private void init(Context context) {
        servicesIconsAdapter = new ServicesIconsAdapter(iconsType);

        UniversalConverterFactory.create(servicesIconsAdapter, this);
        typeface = getDesignToken(context).getTypographySet().getFontTypeface();
        // During construction the view has no parent yet, so getRootView returns this view itself
        // and the fonts are applied from here down.
        new FeatureFlagFonts().defaultFonts(typeface, getRootView());
    }

    private void readArray(TypedArray typedArray) {
        if (isInEditMode()) {
            return;
        }

        iconsType = null;

        // get style attributes
        int iconType = typedArray.getInt(0,
                ServicesUtil.ServiceIconsType.StoreHeaderView.ordinal());


        if (iconType == ServicesUtil.ServiceIconsType.StoreHeaderView.ordinal()) {
            iconsType = ServicesUtil.ServiceIconsType.StoreHeaderView;
        } else if (iconType == ServicesUtil.ServiceIconsType.StoreDetailsPage.ordinal()) {
            iconsType = ServicesUtil.ServiceIconsType.StoreDetailsPage;
        } else if (iconType == ServicesUtil.ServiceIconsType.ServiceDetailsPage.ordinal()) {
            iconsType = ServicesUtil.ServiceIconsType.ServiceDetailsPage;
        }

    }

    /**
     * A null warehouse or a null service list leaves the adapter's current items untouched instead
     * of clearing them.
     */
    public void loadForWarehouse(Warehouse warehouse) {
        if (warehouse != null && warehouse.getServices() != null) {
            servicesIconsAdapter.loadItemList(warehouse.getServices());
        }
    }

    public static class ServicesIconsAdapter extends ListBasedAdapter<Service, ServicesIconsAdapter.ViewHolder> {

        /**
         * Passed to ServicesUtil on every bind to choose between the map-style and grey drawables.
         */
        private ServicesUtil.ServiceIconsType mIconType;

        class ViewHolder extends com.raizlabs.universaladapter.ViewHolder {

            ImageView icon;

            public ViewHolder(final View itemViewX) {
                super(itemViewX);
                // The cast holds because onCreateViewHolder only creates ImageViews. Inside this
                // nested class, LayoutParams resolves to LinearLayout.LayoutParams.
                icon = (ImageView) itemViewX;
                icon.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }

        @Override
        protected void onBindViewHolder(ServicesIconsAdapter.ViewHolder holder, Service model, int position) {

            // ServicesUtil returns -1 for a null or unknown code or a null type, so only real
            // resource ids, which are positive, pass the check.
            int icon = getServicesUtils(holder.getContext()).getIconResource(model, mIconType);
            if (icon > 0) {

                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(icon);
                // The service name becomes the accessibility label for an icon that has no text.
                holder.icon.setContentDescription(model.getName());
            } else {
                // GONE rather than INVISIBLE, so an unknown service takes up no space in the row.
                holder.icon.setVisibility(View.GONE);
            }

        }

        @Override
        protected ServicesIconsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return new ServicesIconsAdapter.ViewHolder(new ImageView(viewGroup.getContext()));
        }

        /**
         * Despite its name, iconSize is the icon type that mIconType keeps for every later bind.
         */
        public ServicesIconsAdapter(ServicesUtil.ServiceIconsType iconSize) {
            mIconType = iconSize;
        }

        private ServicesIconsView.ServicesIconsAdapter.HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
            // Resolved against the application context, so an activity or view context works
            // equally well.
            return EntryPointAccessors.fromApplication(context.getApplicationContext(), ServicesIconsView.ServicesIconsAdapter.HiltEntryPoint.class);
        }

        private ServicesUtil getServicesUtils(@NonNull Context context) {
            return getHiltEntryPoint(context).serviceUtils();
        }

        @EntryPoint
        @InstallIn(SingletonComponent.class)
        interface HiltEntryPoint {
            ServicesUtil serviceUtils();
        }

    }

    private ServicesIconsView.HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), ServicesIconsView.HiltEntryPoint.class);
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
    }
}
