/*
 * A vertical layout that shows a warehouse or department's opening status on one line and its
 * hours on a second, both computed from a CurrentHours value for the current time. load stores the
 * warehouse and that value, computes the result and fills both lines. A minute callback, handed to
 * MinuteUpdateViewHelper along with window visibility changes and the TimeManager, calls
 * timeReload, which repeats load with the stored state. For the department hours header, load also
 * starts an asynchronous gas hours request whose reply rewrites both lines. Dependencies come from
 * a Hilt entry point that is looked up again on every access.
 */
package com.eldalix.app.android.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.hours.CurrentHours;
import com.eldalix.app.android.ui.warehouse.hours.CurrentHoursResult;
import com.eldalix.app.android.ui.warehouse.hours.CurrentMultipleHours;
import com.eldalix.app.android.ui.warehouse.model.Hour;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.MinuteUpdateViewHelper;
import com.eldalix.app.android.util.time.TimeManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.util.span.SpanExtUtil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class CurrentHoursView extends LinearLayout {

    /**
     * Service code that getGasStationHours matches against each service's code.
     */
    private static final String SERVICE_KEY_GAS = "gas";
    /**
     * Field initializers run before the constructor bodies, so this callback already exists when
     * init hands it to the helper; the tick time is ignored and the current time is read again
     * inside load.
     */
    private final TimeManager.TimeChangeCallback mMinuteTickCallback = (timeInMillis) -> timeReload();
    /**
     * Last loaded warehouse; the gas reply compares against it by identity, and it is null after
     * setFutureWarehouse, which stops timeReload.
     */
    private Warehouse mWarehouse;
    CurrentHours mCurrentHours;
    /**
     * Null until a load produces a result; the gas reply replaces it with the GAS result, and
     * hoursExist and isAdjustedHoliday read whichever was set last.
     */
    CurrentHoursResult mCurrentHoursResult;
    private TextView mHoursText;
    private TextView mOpenText;
    /**
     * Set only by showGasStationTemporarilyClosed and cleared only by setFutureWarehouse.
     */
    private boolean isGasStationTemporarilyClosed = false;
    /**
     * Once overrideTextColor sets this, no method here resets it, so the branches that check it
     * stop restyling the status line from then on.
     */
    private boolean mColorOverride;
    private MinuteUpdateViewHelper mUpdateHelper;
    CurrentHoursResult mExecutiveMemHoursResult = null;

    /**
     * Each constructor calls init after the super constructor, so the children exist whether the
     * view is built in code or inflated from XML.
     */
    public CurrentHoursView(Context context) {
        super(context);
        init();
    }

    public CurrentHoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrentHoursView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    /**
     * For each supported gas service of the matching warehouse, fetches hours asynchronously; the
     * reply normalizes them, stores them through WarehouseManager and recomputes the display with
     * CurrentMultipleHours.GAS.
     */
    private void getGasStationHours(Warehouse warehouse) {
        if (warehouse != null && warehouse.getServices() != null) {
            for (Service service : warehouse.getServices()) {
                // Gas station hours for warehouse 314 come from a separate request.
                if (
                    getServicesUtils().isSupportedService(service)
                    && service.getCode().equals(SERVICE_KEY_GAS)
                    && warehouse.getWarehouseId() == 314
                ) {
                    getVolleyManager().callColchesterHours(warehouse, set -> {
                        // The identity check drops replies that arrive after load switched to
                        // another warehouse or setFutureWarehouse cleared it.
                        if (set != null && warehouse == mWarehouse) {
                            service.getHours().clear();
                            List<Hour> result = new ArrayList<>();
                            // Hours are copied in order; each hour that isClosingHours flags has
                            // its values swapped in place first, and since the list grows by one
                            // each pass, add at index i appends.
                            for (int i = 0; i < set.getHours().size(); i++) {
                                Hour history = set.getHours().get(i);

                                if (WarehouseExt.isClosingHours(history)) {
                                    WarehouseExt.swapValues(history);
                                    result.add(i,history);
                                } else
                                    result.add(i,history);
                            }
                            set.getHours().clear();
                            set.setHours(result);

                            // The normalized set is stored before the GAS result is computed, so
                            // that computation reads the new hours.
                            getWarehouseManager().updateWarehouseGasStationHours(warehouse, set);
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar = Calendar.getInstance();

                            mCurrentHoursResult = CurrentMultipleHours.GAS.getCurrentHoursResult(getContext(), warehouse, calendar);
                            mOpenText.setText(mCurrentHoursResult.getStatus());
                            mHoursText.setText(mCurrentHoursResult.getHours());

                            // With text "A\nB\nC", start is 1 and end is 3, so the span covers
                            // "\nB" and the middle line takes the closed color; with only two
                            // lines, start equals end and the span is empty.
                            if (mCurrentHoursResult.getHours().split("\n").length > 1) {
                                SpannableString spannableString = new SpannableString(mCurrentHoursResult.getHours());
                                String text = mCurrentHoursResult.getHours();
                                int start = text.indexOf("\n");
                                int end = text.lastIndexOf("\n");

                                SpanExtUtil.setSpanExt(
                                        spannableString,
                                        new ForegroundColorSpan(getContext().getColor(R.color.TextColor_Closed)),
                                        start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );

                                mHoursText.setText(spannableString);
                            }

                            // Same rule as load: bold status, open color only when the result is
                            // open, skipped once the color has been overridden.
                            if (!mColorOverride) {
                                Typeface font = getDesignToken().getTypographySet().getFontTypeface();

                                mOpenText.setTypeface(Typeface.create(font, Typeface.BOLD));

                                int color = R.color.TextColor_Closed;
                                if (mCurrentHoursResult.isOpen())
                                    color = R.color.TextColor_Open;
                                mOpenText.setTextColor(ContextCompat.getColor(getContext(), color));
                            }
                        }
                    },e -> Timber.tag(CompletedAppOptionsProvider.class.getSimpleName()).e(e.toString()));
                }
            }
        }
    }

    /**
     * No caching: every getter below goes through the application's singleton component again.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private ServicesUtil getServicesUtils() {
        return getHiltEntryPoint().serviceUtils();
    }

    private TimeManager getTimeManager() {
        return getHiltEntryPoint().timeManager();
    }

    private VolleyManager getVolleyManager() {
        return getHiltEntryPoint().volleyManager();
    }

    private WarehouseManager getWarehouseManager() {
        return getHiltEntryPoint().warehouseManager();
    }

    /**
     * Inflating into this view must come first, because both lookups by id search the children it
     * adds.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        inflater.inflate(R.layout.view_warehousecurrenthours, this);

        mHoursText = findViewById(R.id.view_warehousecurrenthours_hours);
        mOpenText = findViewById(R.id.view_warehousecurrenthours_open);
        mUpdateHelper = new MinuteUpdateViewHelper(mMinuteTickCallback);
        setOrientation(LinearLayout.VERTICAL);
        mHoursText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        mOpenText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        Typeface font = getDesignToken().getTypographySet().getFontTypeface();
        // During construction the view has no parent yet, so getRootView is this view itself and
        // the default font is applied to its own children.
        new FeatureFlagFonts().defaultFonts(font, getRootView());
    }

    /**
     * Status and, when the hours line is shown, hours joined by a single space, as one spoken
     * description.
     */
    public String getAccessiblityforHrs() {
        // When the hours line is hidden, only the status is spoken.
        if (mHoursText.getVisibility() != View.VISIBLE) {
            return String.valueOf(mOpenText.getText());
        }
        return mOpenText.getText() + " " + mHoursText.getText();
    }

    /**
     * False before the first load, after a load whose result was null, and after
     * setFutureWarehouse.
     */
    public boolean hoursExist() {
        return mCurrentHoursResult != null;
    }

    public boolean isAdjustedHoliday() {
        return (mCurrentHoursResult != null) && (mCurrentHoursResult.isAdjustedHoliday());
    }

    /**
     * A null result leaves both lines showing whatever they showed before.
     */
    public void load(Warehouse warehouse, CurrentHours currentHoursEnum) {
        mWarehouse = warehouse;
        mCurrentHours = currentHoursEnum;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar = Calendar.getInstance();
        mCurrentHoursResult = currentHoursEnum.getCurrentHoursResult(getContext(), warehouse, calendar);
        Typeface font = getDesignToken().getTypographySet().getFontTypeface();
        if (mCurrentHoursResult != null) {
            // Only the view with the department hours header id starts the gas request, once per
            // load, and that includes every minute reload.
            if (getId() == R.id.view_storeDetailsHeader_departmentHoursView) {
                getGasStationHours(mWarehouse);
            }
            // Computed for every enum value, but only the WAREHOUSE branch below reads it.
            mExecutiveMemHoursResult = currentHoursEnum.getExecutiveCurrentHoursResult(getContext(), warehouse, calendar);
            // When the warehouse is closed and executive hours are known, the status line shows
            // those hours in gray unless they are empty, and the regular hours line is gray as
            // well.
            if (currentHoursEnum == CurrentHours.WAREHOUSE && mExecutiveMemHoursResult != null && !mCurrentHoursResult.isOpen()) {
                if (mExecutiveMemHoursResult.getHours().isEmpty()) {
                    mOpenText.setText(mCurrentHoursResult.getStatus());
                    if (!mColorOverride) {
                        mOpenText.setTypeface(Typeface.create(font, Typeface.BOLD));
                        // This branch runs only when the result is not open, so the closed color
                        // is the one applied.
                        int color = R.color.TextColor_Closed;
                        if (mCurrentHoursResult.isOpen())
                            color = R.color.TextColor_Open;
                        mOpenText.setTextColor(ContextCompat.getColor(getContext(), color));
                    }
                } else {
                    // This path sets gray and the regular font even when the color has been
                    // overridden.
                    mOpenText.setText(mExecutiveMemHoursResult.getHours());
                    mOpenText.setTypeface(font);
                    mOpenText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColor_Gray));
                }

                if (!mCurrentHoursResult.getHours().isEmpty()) {
                    mHoursText.setVisibility(View.VISIBLE);
                    mHoursText.setText(mCurrentHoursResult.getHours());
                    mHoursText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColor_Gray));
                } else
                    mHoursText.setVisibility(View.GONE);
            } else {

                // Default path: status on the first line, hours on the second, with the second
                // line hidden when the hours string is empty.
                mOpenText.setText(mCurrentHoursResult.getStatus());
                if (!mCurrentHoursResult.getHours().isEmpty()) {
                    mHoursText.setVisibility(View.VISIBLE);
                    mHoursText.setText(mCurrentHoursResult.getHours());
                } else
                    mHoursText.setVisibility(View.GONE);

                if (!mColorOverride) {
                    mOpenText.setTypeface(Typeface.create(font, Typeface.BOLD));
                    int color = R.color.TextColor_Closed;
                    if (mCurrentHoursResult.isOpen())
                        color = R.color.TextColor_Open;
                    mOpenText.setTextColor(ContextCompat.getColor(getContext(), color));
                }
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Forwards each window visibility change, together with the TimeManager, to the helper
        // that holds the minute callback.
        mUpdateHelper.onWindowVisibilityChanged(visibility, getTimeManager());
    }

    /**
     * Colors both lines now and sets the flag, so later loads skip the open and closed coloring in
     * the branches that check it.
     */
    public void overrideTextColor(int colorRes) {
        mHoursText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        mOpenText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        mColorOverride = true;
    }

    public void setFontSize(int resId) {
        // getDimension already returns pixels, so the size is applied in pixel units to avoid
        // scaling it a second time.
        float fontSize = getResources().getDimension(resId);
        mHoursText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        mOpenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Clears all loaded state, so timeReload finds no warehouse and does nothing, and hoursExist
     * returns false; the status then reads the OpensOn string, a space and the given date.
     */
    public void setFutureWarehouse(String dateString) {
        mWarehouse = null;
        mCurrentHours = null;
        mCurrentHoursResult = null;
        mExecutiveMemHoursResult = null;
        isGasStationTemporarilyClosed = false;
        String text = getContext().getString(R.string.OpensOn) + ' ' + dateString;
        mOpenText.setText(text);
        mOpenText.setTypeface(Typeface.create(getDesignToken().getTypographySet().getFontTypeface(),Typeface.BOLD));
        mOpenText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColor_Gray));
        mHoursText.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Only timeReload checks the flag; a direct call to load still overwrites this text.
     */
    public void showGasStationTemporarilyClosed() {
        mOpenText.setText(R.string.Gas);
        mOpenText.setTypeface(Typeface.create(getDesignToken().getTypographySet().getFontTypeface(),Typeface.BOLD));
        mOpenText.setTextColor(ContextCompat.getColor(getContext(), R.color.Gray800));
        this.isGasStationTemporarilyClosed = true;
        mHoursText.setVisibility(View.GONE);
    }

    protected void timeReload() {
        // Reloads are skipped only when the flag is set and the enum is GAS; other enums keep
        // reloading every minute.
        if (!(isGasStationTemporarilyClosed && mCurrentHours == CurrentHours.GAS)
            && mWarehouse != null
            && mCurrentHours != null
        ) {
            load(mWarehouse, mCurrentHours);
        }
    }

    /**
     * Singleton-scoped bindings that the private getters above read.
     */
    @InstallIn(SingletonComponent.class)
    @EntryPoint
    interface HiltEntryPoint {
        DesignToken designToken();
        ServicesUtil serviceUtils();
        TimeManager timeManager();
        VolleyManager volleyManager();
        WarehouseManager warehouseManager();
    }
}
