/*
 * Shows a warehouse's fuel prices as a horizontal row of GasPriceItemView cells. loadGasPrice pads
 * each grade's leading dot and formats it for the warehouse country through GasPriceUtil. It
 * collects the grades in the fixed order Regular, Premium, Diesel, Ethanol (the clear field),
 * along with one spoken description of them all. It then hands both to the adapter on the main
 * thread, either directly or through post(). The row itself is focusable and carries that
 * description, while each cell is kept out of accessibility.
 */
package com.eldalix.app.android.ui.warehouse.gas;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.gas.model.Gas;
import com.eldalix.app.android.ui.warehouse.gas.model.GasPrice;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.List;

public class GasPriceView extends LinearLayout {

    private GasItemAdapter gasItemAdapter;

    public GasPriceView(Context context) {
        super(context);
        init();
    }

    public GasPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GasPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Must run on the main thread because it changes the adapter and this view. An empty
     * description falls back to the not-available string, so a row with no grades still reads
     * something.
     */
    private void applyGasList(List<Gas> gasList, String accessibilityStr) {
        if (gasItemAdapter == null) return;
        gasItemAdapter.loadItemList(gasList);
        if(accessibilityStr.length()>0) {
            setContentDescription(accessibilityStr);
        }
        else{
            setContentDescription(getContext().getString(R.string.Gas_Prices_Not_Available));
        }
    }

    /**
     * Mutates and returns the same GasPrice object. A null input passes through, and loadGasPrice
     * then produces an empty list.
     */
    private GasPrice formatGasPrice(GasPrice gasPrice) {
        if (gasPrice == null) return null;
        gasPrice.setClear(formatPrice(gasPrice.getClear()));
        gasPrice.setDiesel(formatPrice(gasPrice.getDiesel()));
        gasPrice.setPremium(formatPrice(gasPrice.getPremium()));
        gasPrice.setRegular(formatPrice(gasPrice.getRegular()));
        return gasPrice;
    }

    /**
     * ".379" becomes "0.379". Only a leading dot is replaced, and null or any other string comes
     * back unchanged.
     */
    private String formatPrice(String gasPriceStr) {
        if (gasPriceStr != null && gasPriceStr.startsWith(".")) {
            gasPriceStr = gasPriceStr.replaceFirst("\\.", "0.");
        }
        return  gasPriceStr;
    }

    public void loadGasPrice(GasPrice gasPrice, String whseCountry) {
        List<Gas> gasList = new ArrayList<>();
        gasPrice = formatGasPrice(gasPrice);

        StringBuilder accessibilityStrBld = new StringBuilder();
        // Null grades are skipped. The ", " separator is added only after an earlier entry, so a
        // price with only diesel and clear reads "Diesel …, Ethanol …".
        if (gasPrice != null) {
            if (gasPrice.getRegular() != null) {
                // For "US", "2.379" becomes "$2.379". For "CA", "1.459" has its dot stripped to
                // "1459" and reinserted before the last digit, giving "145.9". Any other country
                // returns the string unchanged.
                String regularPrice = getGasPriceUtil().FormatPriceByLocal(gasPrice.getRegular(), whseCountry);
                gasList.add(new Gas(getContext().getString(R.string.Gas_Price_Gas_Regular), regularPrice));
                accessibilityStrBld.append("Regular ").append(regularPrice);
            }

            if (gasPrice.getPremium() != null) {
                String premiumPrice = getGasPriceUtil().FormatPriceByLocal(gasPrice.getPremium(), whseCountry);
                gasList.add(new Gas(getContext().getString(R.string.Gas_Price_Gas_Premium), premiumPrice));
                if(accessibilityStrBld.length()>0) accessibilityStrBld.append(", ");
                accessibilityStrBld.append("Premium ").append(premiumPrice);
            }

            if (gasPrice.getDiesel() != null) {
                String dieselPrice = getGasPriceUtil().FormatPriceByLocal(gasPrice.getDiesel(), whseCountry);
                gasList.add(new Gas(getContext().getString(R.string.Gas_Price_Gas_Diesel), dieselPrice));
                if(accessibilityStrBld.length()>0) accessibilityStrBld.append(", ");
                accessibilityStrBld.append("Diesel ").append(dieselPrice);
            }

            if (gasPrice.getClear() != null) {
                String clearPrice = getGasPriceUtil().FormatPriceByLocal(gasPrice.getClear(), whseCountry);
                gasList.add(new Gas(getContext().getString(R.string.Gas_Price_Gas_Ethanol), clearPrice));
                if(accessibilityStrBld.length()>0) accessibilityStrBld.append(", ");
                accessibilityStrBld.append("Ethanol ").append(clearPrice);
            }
        }

        String accessibilityStr = accessibilityStrBld.toString();

        // Applies the list at once only on the main thread while attached. Otherwise post() queues
        // it for the UI thread, where it runs once the view is attached. The captured list and
        // string are not changed after this point.
        if (Looper.myLooper() == Looper.getMainLooper() && isAttachedToWindow()) {
            applyGasList(gasList, accessibilityStr);
        } else {
            post(() -> applyGasList(gasList, accessibilityStr));
        }
    }

    private GasPriceUtil getGasPriceUtil() {
        return getHiltEntryPoint().gasPriceUtil();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        gasItemAdapter = new GasItemAdapter();
        UniversalConverterFactory.create(gasItemAdapter, this);
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Exposes GasPriceUtil from the singleton component. GasPriceUtil.getInstance() also resolves
     * itself through this interface.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GasPriceUtil gasPriceUtil();
    }

    /**
     * Binds each Gas to a GasPriceItemView created in onCreateViewHolder. The row's items come
     * from loadItemList in applyGasList.
     */
    private static class GasItemAdapter extends ListBasedAdapter<Gas, ViewHolder> {
        @Override
        protected void onBindViewHolder(ViewHolder holder, Gas model, int position) {
            String gasBrand = get(position).getGasBrand();
            String gasPrice = get(position).getGasPrice();
            GasPriceItemView cell = (GasPriceItemView) holder.itemView;
            cell.setContents(gasBrand, gasPrice);
            // Kept out of focus and accessibility again on every bind, so that only the parent
            // row's combined description is announced.
            cell.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            cell.setFocusable(false);
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new GasPriceItemView(parent.getContext()));
        }
    }
}
