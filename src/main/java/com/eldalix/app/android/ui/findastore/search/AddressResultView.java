package com.eldalix.app.android.ui.findastore.search;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * <b>Description</b>
 * <p>
 *  A view that can display an address result
 */
public class AddressResultView extends LinearLayout {

    /**
     * This class defines the default interface to the app object which can return all the singletons that have been
     * added to the global hilt Component via modules
     */

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {

        AddressFormatter addressFormatter();

        DesignToken designToken();
    }

    private TextView    mTitle;
    private TextView    mSubtitle;
    private ImageView   mImage;

    /**
     * An empty title is replaced by the subtitle and the subtitle row is hidden. Otherwise the
     * subtitle row shows only when it is not empty.
     */
    private AddressFormatter.TwoPartAddressCallback mTwoPartAddressListener = (title, subtitle) -> {
        if (TextUtils.isEmpty(title)) {
            title = subtitle;
            subtitle = null;
        }
        mTitle.setText(title);
        mSubtitle.setText(subtitle);
        ViewUtils.setVisibleOrGone(mSubtitle, !TextUtils.isEmpty(subtitle));
    };

    /**
     * used to perform layout changes
     * @param context
     */
    public AddressResultView(Context context) {
        super(context);
        init();
    }

    /**
     * used to perform layout changes
     * @param context
     * @param attrs
     */
    public AddressResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * used to perform layout changes
     * @param context
     * @param attrs
     * @param defStyle
     */
    public AddressResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private AddressFormatter getAddressFormatter() {
        return getHiltEntryPoint().addressFormatter();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        // Looked up through the application context; each call does a fresh lookup.
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private void init() {
        // The finds below return null if the layout lacks these ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_address_result, this);
        mTitle = (TextView) findViewById(R.id.view_addressResult_title);
        mSubtitle = (TextView) findViewById(R.id.view_addressResult_subtitle);
        mImage = (ImageView) findViewById(R.id.view_addressResult_image);
        // Dependencies are pulled during construction, so the Hilt application component must
        // exist before any instance is created.
        Typeface typeface = getDesignToken().getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(typeface, view);
    }

    /**
     * Loads the given address and formats it accordingly.
     * @param address Address to load
     */
    public void loadAddress(Address address) {
        getAddressFormatter().formatTwoPartAddress(address, mTwoPartAddressListener);
        // The image shows only when the address has both coordinates. Placeholder entries without
        // them hide it.
        ViewUtils.setVisibleOrGone(mImage, address.hasLatitude() && address.hasLongitude());
    }

}
