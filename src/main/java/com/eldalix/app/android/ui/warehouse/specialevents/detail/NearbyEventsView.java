/*
 * Vertical list of nearby event rows driven by NearbyEventAdapter. init builds the adapter and
 * binds it to this layout, so rows are created and bound by the adapter rather than by a
 * RecyclerView. loadNearbyEvents is the only way in: it hands the list to the adapter. The adapter
 * then creates a NearbyEventItemView per entry and fills it with the warehouse name and a
 * locale-aware date-range caption.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.warehouse.specialevents.model.OtherWarehouses;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Date;
import java.util.List;

public class NearbyEventsView extends LinearLayout {

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
    }

    private NearbyEventAdapter mNearbyEventAdapter;

    public NearbyEventsView(Context context) {
        super(context);
        init(context);
    }

    public NearbyEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NearbyEventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        // Fetched before the adapter is bound so the typeface is ready for the defaultFonts call
        // at the end of init.
        Typeface fontTypeFace = getDesignToken(context).getTypographySet().getFontTypeface();

        mNearbyEventAdapter = new NearbyEventAdapter();
        // binds the adapter's item views directly into this layout
        UniversalConverterFactory.create(mNearbyEventAdapter, this);

        // At this point the layout has no adapter rows yet, so this mainly affects the view
        // itself. Each NearbyEventItemView sets its own typeface when it is constructed.
        new FeatureFlagFonts().defaultFonts(fontTypeFace, this.getRootView());
    }

    /**
     * The adapter owns the list from here on, and row creation and binding follow from loading it.
     */
    public void loadNearbyEvents(List<OtherWarehouses> nearbyEvents) {
        mNearbyEventAdapter.loadItemList(nearbyEvents);
    }


    /**
     * Static so it holds no reference to the enclosing view. It reaches its LocaleManager through
     * the context of each bound view holder instead.
     */
    public static class NearbyEventAdapter extends ListBasedAdapter<OtherWarehouses, ViewHolder> {

        @EntryPoint
        @InstallIn(SingletonComponent.class)
        interface HiltEntryPoint {
            LocaleManager localeManager();
        }

        private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
            return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
        }

        private LocaleManager getLocaleManager(@NonNull Context context) {
            return getHiltEntryPoint(context).localeManager();
        }

        @Override
        protected void onBindViewHolder(ViewHolder vh, OtherWarehouses element, int position) {
            // Reads the entry through get(position) rather than the element parameter. All three
            // values come from the same entry.
            String name = get(position).getName();
            Date startDate = get(position).getStartDate();
            Date endDate = get(position).getEndDate();

            ((NearbyEventItemView)vh.itemView).setContents(name, DateUtil.eventDateRangeCaption(startDate, endDate, getLocaleManager(vh.getContext()).getDeviceLocale()));
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            // Every row uses the parent's context, so the row's fonts and entry-point lookups
            // share the host's application.
            return new ViewHolder(new NearbyEventItemView(parent.getContext()));
        }

    }
}
