/*
 * Base row view for warehouse contact details. It inflates a shared layout holding a main content
 * label, a phone caption, a fax caption and a sub-content label, then calls initExtras so
 * subclasses can add their own views. Subclasses fill the row through setContentLabel and
 * setSubContentLabel. When the content is a clickable phone number, the label is announced as a
 * button, and a tap dials the captured text and reports the call to analytics. Dependencies come
 * from a Hilt singleton entry point that is looked up from the application context on each use.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.IntentUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public abstract class WarehouseButtonCell extends LinearLayout implements View.OnClickListener {

    private TextView mContentLabel;
    private TextView mPhoneLabel;
    private TextView mFaxLabel;
    private TextView mSubContentLabel;

    /**
     * Lets this view pull singleton dependencies through EntryPointAccessors instead of holding
     * injected fields.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
        AnalyticsManager analyticsManager();
        IntentUtil intentUtils();
    }

    public WarehouseButtonCell(Context context) {
        super(context);
        init();
    }

    public WarehouseButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseButtonCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The spoken description joins contentDescription and the label with a colon, and a null label
     * counts as empty, so ("Phone", null) is read as "Phone:". When isClickablePhoneNum is true,
     * the label becomes a focusable, button-like view that dials its current text. Otherwise it is
     * made non-clickable.
     */
    protected void setContentLabel(@Nullable String labelText, boolean isClickablePhoneNum, boolean showPhoneLabel, String contentDescription) {
        mContentLabel.setText(labelText);
        mPhoneLabel.setText(getResources().getString(R.string.WarehouseDetails_Label_Phone));

        String labelAccessibility = contentDescription + ":" + (labelText == null ? "" : labelText);
        mContentLabel.setContentDescription(labelAccessibility);

        mPhoneLabel.setVisibility(showPhoneLabel ? View.VISIBLE : View.GONE);

        if (isClickablePhoneNum) {
            makeTextViewActLikeButton(mContentLabel);
            setClickListener(mContentLabel);
        } else {
            mContentLabel.setClickable(false);
        }
    }

    abstract void setOnClickListener(TextView view);

    /**
     * Leaves tapping to the subclass. It first runs the non-dialing path, which clears
     * clickability, and only then re-enables it and passes the label to the abstract overload, so
     * this order must be kept.
     */
    protected void setContentLabel(@Nullable String labelText, boolean showPhoneLabel, String contentDescription) {
        setContentLabel(labelText, false, showPhoneLabel, contentDescription);

        mContentLabel.setClickable(true);

        this.setOnClickListener(mContentLabel);
    }

    protected void setSubContentLabel(@Nullable String labelText) {
        mSubContentLabel.setVisibility(View.VISIBLE);
        mSubContentLabel.setText(labelText);

        // The fax caption is forced visible on every call, together with the sub-content text.
        mFaxLabel.setVisibility(VISIBLE);
        mFaxLabel.setText(getResources().getString(R.string.WarehouseDetails_Label_Fax));
        mSubContentLabel.setClickable(false);
    }

    private AnalyticsManager getAnalyticsManager() {
        return getHiltEntryPoint().analyticsManager();
    }

    protected abstract View getIconButtonView(Context context);

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private IntentUtil getIntentUtils() {
        return getHiltEntryPoint().intentUtils();
    }

    /**
     * Runs from every constructor. The layout must be inflated into this cell before the lookups.
     * initExtras runs after the four labels are bound, but still inside the superclass
     * constructor, so subclass field initializers have not yet run.
     */
    private void init() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_button_cell, this);

        mContentLabel = findViewById(R.id.view_warehouselocation_cell_content);
        mSubContentLabel = findViewById(R.id.view_warehouselocation_sub_content);
        mPhoneLabel = findViewById(R.id.view_warehouseLocation_phone_label);
        mFaxLabel = findViewById(R.id.view_warehouseLocation_fax_label);


        initExtras();
        DesignToken designToken = getDesignToken();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        Typeface fontTypeface = designToken.getTypographySet().getFontTypeface();
        featureFlagFonts.defaultFonts(fontTypeface, getRootView());
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    protected abstract void initExtras();


    /**
     * Reports the class name as Button to accessibility services, so screen readers announce a
     * button while the view keeps its TextView styling.
     */
    private void makeTextViewActLikeButton(TextView textView) {
        textView.setClickable(true);
        textView.setFocusable(true);

        ViewCompat.setAccessibilityDelegate(textView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }

    /**
     * Does nothing for a null view or empty text. The number is read once here and captured by the
     * listener, so later text changes do not alter what is dialed unless this method is called
     * again.
     */
    protected void setClickListener(TextView textView) {
        if (textView == null || StringExt.isNullOrEmpty(textView.getText().toString())) {
            return;
        }

        final String phoneNumber = textView.getText().toString();
        textView.setOnClickListener(v -> {
            // Only dial when a phone number is present
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Analytics is reported only when the dial intent was actually launched, as shown
                // by the boolean result.
                if (getIntentUtils().safeLaunchDialIntent(getContext(), phoneNumber)) {
                    // Call the warehouse
                    getAnalyticsManager().reportCallWarehouseInWarehouseButtonCell(phoneNumber);
                }
            }
        });
    }
}
