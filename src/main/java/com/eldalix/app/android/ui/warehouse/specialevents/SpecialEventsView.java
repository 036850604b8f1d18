/*
 * Lays out special events as a vertical list. It uses EventCellAdapter to create one
 * SpecialEventItemView per Roadshow and binds the adapter to this LinearLayout. In init, the IOH
 * feature flag decides whether tapping a row opens the event's detail screen; the flag is read
 * once, so later flag changes do not affect an existing view. The design token and flag come from
 * SpecialEventItemView's entry point, and the adapter fetches a LocaleManager through its own
 * entry point each time a row is bound. loadEvents replaces the adapter's items.
 */
package com.eldalix.app.android.ui.warehouse.specialevents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;

public class SpecialEventsView extends LinearLayout {

    /**
     * Created in init and kept for the view's lifetime; loadEvents reuses it rather than building
     * a new adapter.
     */
    private EventCellAdapter mEventCellAdapter;

    public SpecialEventsView(Context context) {
        super(context);
        init();
    }

    public SpecialEventsView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialEventsView(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private FeatureFlag getFeatureFlag(){
        return getHiltEntryPoint().featureFlag();
    }

    /**
     * Uses SpecialEventItemView.HiltEntryPoint, which declares both designToken and featureFlag;
     * the HiltEntryPoint nested here is not used by this method.
     */
    private SpecialEventItemView.HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(),
                SpecialEventItemView.HiltEntryPoint.class);
    }

    private void init() {
        setOrientation(VERTICAL);
        mEventCellAdapter = new EventCellAdapter();

        // Row clicks are wired only when the IOH flag is off. With it on, rows display but do not
        // respond to taps.
        if (!getFeatureFlag().isWarehouseIOHFlagOn()) {
            mEventCellAdapter.setItemClickedListener((adapter, item, viewHolder, position) -> {
                Intent detailIntent = ContextExt.getSpecialEventDetailIntent(getContext(), item);
                getContext().startActivity(detailIntent);
            });
        }
        // Binds the adapter to this LinearLayout so the adapter's item views appear as its
        // children. The click listener is set before this call.
        UniversalConverterFactory.create(mEventCellAdapter, this);
        Typeface fontTypeface = getDesignToken().getTypographySet().getFontTypeface();
        FeatureFlagFonts flagFonts = new FeatureFlagFonts();
        // Called during construction, when getRootView() is this view, so the fonts setup runs on
        // this list's own subtree.
        flagFonts.defaultFonts(fontTypeface, getRootView());
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();

        FeatureFlag featureFlag();

    }

    /**
     * Hands the whole list to the adapter, which supplies one row per Roadshow.
     */
    public void loadEvents(List<Roadshow> roadshowList) {
        mEventCellAdapter.loadItemList(roadshowList);
    }

    @SuppressWarnings("UnusedParameters")
    public static class EventCellAdapter extends ListBasedAdapter<Roadshow, ViewHolder> {

        @Override
        protected void onBindViewHolder(ViewHolder viewHolder, Roadshow item, int position) {
            // The title comes from the item at position, while the dates come from the item
            // parameter.
            Roadshow event = get(position);
            String title = event.getTitle();
            SpecialEventItemView view = (SpecialEventItemView) viewHolder.itemView;
            // The date caption is built from the start and end dates, formatted for the device
            // locale that the LocaleManager reports.
            String date = DateUtil.eventDateRangeCaption(item.getStartDate(), item.getEndDate(), getLocaleManager(viewHolder.getContext()).getDeviceLocale());
            view.setContents(title, date);
        }

        @NonNull
        private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
            // The context is the row's own; switching to the application context reaches the
            // singleton component from any screen.
            return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
        }
        @NonNull
        private LocaleManager getLocaleManager(@NonNull Context context) {
            return getHiltEntryPoint(context).localeManager();
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            // Each row is a new SpecialEventItemView built with the parent's context, so its
            // design token lookup runs in that view's constructor.
            SpecialEventItemView view = new SpecialEventItemView(parent.getContext());
            return new ViewHolder(view);
        }

        @EntryPoint
        @InstallIn(SingletonComponent.class)
        interface HiltEntryPoint {

            LocaleManager localeManager();
        }
    }

}
