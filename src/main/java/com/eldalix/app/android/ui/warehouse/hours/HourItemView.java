/*
 * Builds one row of an hours list, a label and a data text inflated from view_hours_cell and laid
 * out horizontally. init captures the data text's starting colours and applies the design-token
 * typeface through FeatureFlagFonts. setContents switches the data colour between the closed
 * colour resource and those captured colours. It also blanks the label on redundant rows and
 * appends " (Closed)" when a closed row's text does not already say closed. HolidayHoursView and
 * HourSetView fill rows through the two setContents overloads.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class HourItemView extends LinearLayout {

    private TextView mLabel;
    private TextView mData;
    /**
     * Captured once at inflation so non-closed rows can go back to the layout's own colours after
     * a reused row was painted with the closed colour.
     */
    private ColorStateList mDefaultDataColors;

    public HourItemView(Context context) {
        super(context);
        init();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private FeatureFlag getFeatureFlag() {
        return getHiltEntryPoint().featureFlag();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HourItemView.HiltEntryPoint.class);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_hours_cell, this);
        mLabel = findViewById(R.id.view_hoursCell_label);
        mData = findViewById(R.id.view_hoursCell_data);
        mDefaultDataColors = mData.getTextColors();

        // Before the view is attached, getRootView returns this view, so the typeface is applied
        // to the freshly inflated row.
        Typeface typeFace = getDesignToken().getTypographySet().getFontTypeface();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        featureFlagFonts.defaultFonts(typeFace, getRootView());
    }

    public void setContents(HourItemContents contents) {
        setContents(contents.Label, contents.Data, contents.isClosed, contents.isRedundant);
    }

    public void setContents(String label, String data, boolean isClosed, boolean isRedundant) {
        if (isClosed) {
            mData.setTextColor(getResources().getColor(R.color.TextColor_Closed, null));
        } else {
            // Needed because adapters rebind the same view. Without this line, a row that was once
            // closed would keep the closed colour.
            mData.setTextColor(mDefaultDataColors);
        }
        // Redundant rows show an empty label and keep only their data, so consecutive entries with
        // the same label read as one group.
        mLabel.setText(isRedundant ? "" : label);
        // Data "9:00 AM - 5:00 PM" on a closed row becomes "9:00 AM - 5:00 PM (Closed)". Data
        // "Closed" is left as is because its lowercase form contains "closed". On closed rows data
        // must be non-null.
        if (isClosed && !data.toLowerCase().contains("closed")) {
            mData.setText(data + " (Closed)");
        } else {
            mData.setText(data);
        }
    }

    public HourItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Contains basic data contents at one row within an HourItemView.
     */
    public static class HourItemContents {
        /**
         * Package-private fields read directly by setContents(HourItemContents); the no-argument
         * constructor leaves both strings null and both flags false.
         */
        String Label;
        String Data;
        boolean isClosed;
        boolean isRedundant;

        public HourItemContents() {

        }

        public HourItemContents(String label, String data, boolean isClosed, boolean isRedundant) {
            this.Label = label;
            this.Data = data;
            this.isClosed = isClosed;
            this.isRedundant = isRedundant;
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
        FeatureFlag featureFlag();
    }
}
