/*
 * Builds one two-line row for the events list. Each constructor calls init, which inflates the row
 * layout into this vertical LinearLayout, caches the title and dates text views, and passes the
 * design token's typeface to FeatureFlagFonts. The view has no injected fields, so the design
 * token comes from the application's singleton Hilt component through the nested entry point.
 * After construction, setContents fills the two cached views.
 */
package com.eldalix.app.android.ui.warehouse.specialevents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * View for a single cell shown in {@link SpecialEventsView}.
 * Cells are composed of 2 lines of text, where the first line contains the title of the event,
 * and the second line contains the date.
 */
public class SpecialEventItemView extends LinearLayout {

    /**
     * Set only in init, and read by setContents, which relies on init having run first.
     */
    private TextView mTitle;
    private TextView mDates;

    public SpecialEventItemView(Context context) {
        super(context);
        init(context);
    }

    public SpecialEventItemView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpecialEventItemView(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    /**
     * Looks the entry point up on the application context, so the result comes from the singleton
     * component whatever context the view was built with.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the findViewById calls below search inside it;
        // without this step mTitle and mDates would be null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_events_cell_line, this);
        mTitle = findViewById(R.id.view_eventCell_title);
        mDates = findViewById(R.id.view_eventCell_dates);
        Typeface fontTypeface = getDesignToken(context).getTypographySet().getFontTypeface();
        FeatureFlagFonts flagFonts = new FeatureFlagFonts();
        // This runs inside the constructor, before the view has a parent, so getRootView() returns
        // this row itself and only its own children are affected.
        flagFonts.defaultFonts(fontTypeface, getRootView());
    }

    /**
     * Exposes DesignToken and FeatureFlag from the singleton component. This class reads only
     * designToken, while SpecialEventsView looks up both through this interface.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {

        DesignToken designToken();

        FeatureFlag featureFlag();
    }


    /**
     * Overwrites both lines on every call. The adapter calls it on each bind, so a recycled row
     * shows the new event and not the previous one.
     */
    public void setContents(String title,
                            String dates) {
        mTitle.setText(title);
        mDates.setText(dates);
    }
}
