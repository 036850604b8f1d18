/*
 * Displays one fuel grade as a vertical cell, with a price label and a brand label inflated from a
 * layout resource. Construction inflates the layout, looks up both labels and applies the
 * design-token typeface. setContents then fills the labels, shrinking and raising the price's last
 * character through GasPriceFormatUtil, and hides the price when it is null or empty. The cell
 * stays out of focus and accessibility, so the parent row's combined description speaks for it.
 */
package com.eldalix.app.android.ui.warehouse.gas;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.util.span.SpanExtUtil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class GasPriceItemView extends LinearLayout {
    private TextView mPrice;
    private TextView mBrand;
    Typeface typeface;

    public GasPriceItemView(Context context) {
        super(context);
        init(context);
    }

    public GasPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GasPriceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_gas_price_cell, this);
        mPrice = findViewById(R.id.view_gas_price);
        mBrand = findViewById(R.id.view_gas_brand);
        // The DesignToken comes from the singleton component through HiltEntryPoint, looked up on
        // the application context, because this view is not injected itself.
        typeface = getDesignToken(context).getTypographySet().getFontTypeface();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        // During construction the view has no parent yet, so getRootView() returns this cell and
        // the default fonts are applied within it.
        featureFlagFonts.defaultFonts(typeface, getRootView());
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setFocusable(false);
    }

    public void setContents(String brand, String price) {
        // Brand, e.g. Regular:
        mBrand.setText(null);
        mBrand.setText(brand);

        // Price, e.g. 2.379:
        if (!StringExt.isNullOrEmpty(price)) {
            mPrice.setVisibility(View.VISIBLE);
            // Show last char as superscript char
            int priceLength = price.length();
            SpannableString spannableString = new SpannableString(price);
            SpanExtUtil.setSpanExt(spannableString, new GasPriceFormatUtil(0.7f),
                    priceLength - 1, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPrice.setText(null);
            mPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            // GONE rather than INVISIBLE, so a missing price takes no space in the cell.
            mPrice.setVisibility(View.GONE);
        }

        // Keep the brand label out of accessibility
        if (mBrand != null) {
            mBrand.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Exposes DesignToken from the singleton component, since the view fetches it by lookup rather
     * than by injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
    }
}
