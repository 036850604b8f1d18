/*
 * Builds the events section: a header, a subheader, a ViewFlipper that switches between two
 * children, the SpecialEventsView list and a "see all" container. Every constructor runs init,
 * which inflates the layout, caches the child views and applies the design token typeface. Callers
 * then use displayProgressIndicator to switch the flipper, loadEvents to forward roadshows to the
 * inner list, the subtitle setters, and openViewAllEventsForUS to show the see-all link.
 * AppConfigManager, DesignToken and FeatureFlag are looked up on demand from the singleton Hilt
 * component instead of being stored in fields.
 */
package com.eldalix.app.android.ui.warehouse.specialevents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;

/**
 * Cell showing a header, a subheader and the list of special events, with a
 * progress indicator and an optional "view all" link.
 */
public class SpecialEventsCell extends LinearLayout {

    /**
     * All six views below are assigned only in init. Every public method other than the
     * constructors reads one of them, so they are never null after construction.
     */
    private TextView eventsSubheader;
    private TextView eventsHeader;
    private TextView viewAll;
    /**
     * The divider container is the clickable target for "see all", not the viewAll text itself.
     */
    private View viewAllEvents;
    private SpecialEventsView eventsView;
    private ViewFlipper viewFlipper;

    public SpecialEventsCell(Context context) {
        super(context);
        init();
    }

    public SpecialEventsCell(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialEventsCell(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private AppConfigManager getAppConfigManager() {
        return getHiltEntryPoint().appConfigManager();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private FeatureFlag getFeatureFlag(){
        return getHiltEntryPoint().featureFlag();
    }
    /**
     * Each call performs a fresh lookup on the application context. No reference is cached, so the
     * getters above always return what the singleton component currently provides.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_events_cell, this);
        eventsSubheader = findViewById(R.id.view_events_cell_subheader);
        eventsHeader = findViewById(R.id.view_events_cell_header);
        viewAll = findViewById(R.id.view_events_cell_view_all);
        eventsView = findViewById(R.id.view_events_cell_eventlist);
        viewFlipper = findViewById(R.id.view_event_viewflipper);
        viewAllEvents = findViewById(R.id.view_event_viewAll_divider_container);
        // The typeface is applied twice: once with the root view, which during construction is
        // this cell itself, and once directly to viewAll.
        Typeface fontTypeface = getDesignToken().getTypographySet().getFontTypeface();
        FeatureFlagFonts flagFonts = new FeatureFlagFonts();
        flagFonts.defaultFonts(fontTypeface, getRootView());
        flagFonts.defaultFonts(fontTypeface, viewAll);
    }

    public void displayProgressIndicator(boolean display) {
        // Index 1 is shown when display is true, index 0 otherwise. The layout must declare at
        // least two children, in that order.
        viewFlipper.setDisplayedChild(display? 1:0);
    }

    public void loadEvents(final List<Roadshow> roadshowList) {
        // Forwards the list unchanged. The inner SpecialEventsView adapter builds one row per
        // roadshow.
        eventsView.loadEvents(roadshowList);
    }

    /**
     * Declares the services this cell pulls from the singleton component. localeManager is not
     * read in this class.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {

        AppConfigManager appConfigManager();

        DesignToken designToken();

        FeatureFlag featureFlag();

        LocaleManager localeManager();
    }

    /**
     * The container becomes visible only when the configured URL is non-empty. If the URL is
     * empty, the visibility set by the layout is left as it is.
     */
    public void openViewAllEventsForUS() {
        if (!getAppConfigManager().getNavigationItemUrlFromSeeAllEvents().isEmpty()) {
            viewAllEvents.setVisibility(VISIBLE);
            // With the IOH flag on, the container is shown but gets no click listener, so tapping
            // it does nothing.
            if (!getFeatureFlag().isWarehouseIOHFlagOn()) {
                viewAllEvents.setOnClickListener(v -> {
                    final String seeAllEventsUrlLink;
                    if (getContext() != null) {
                        // The URL is read again at click time, and checked for null or empty
                        // before any browse intent is started, so a configuration change after
                        // setup is respected.
                        seeAllEventsUrlLink = getAppConfigManager().getNavigationItemUrlFromSeeAllEvents();
                        if (!StringExt.isNullOrEmpty(seeAllEventsUrlLink)) {
                            Intent browse = ContextExt.getBrowseIntent(getContext(), seeAllEventsUrlLink);
                            getContext().startActivity(browse);
                        }
                    }
                });
            }
        }
    }

    public void setSubTitleInvisible() {
        // GONE also removes the subheader's space from the layout. No method in this class makes
        // it visible again.
        eventsSubheader.setVisibility(GONE);
    }

    public void setSubtitleText(String subtitle) {
        eventsSubheader.setText(subtitle);
    }
}
