package com.eldalix.app.android.ui.warehouse.gas;

import androidx.annotation.Nullable;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.ui.warehouse.gas.model.GasPrice;
import com.eldalix.app.android.util.StringExt;
import com.google.gson.Gson;

import java.util.Locale;

import dagger.hilt.android.EntryPointAccessors;

import javax.inject.Inject;

public class GasPriceUtil {

    private final AppConfigManager appConfigManager;

    @Inject
    public GasPriceUtil(AppConfigManager appConfigManager) {
        this.appConfigManager = appConfigManager;
    }

    /**
     * The older screens' static form (findastore, warehousedetails): the instance the app's Hilt
     * graph makes, through GasPriceView's entry point.
     */
    public static GasPriceUtil getInstance() {
        return EntryPointAccessors.fromApplication(CostcoApplication.getInstance(), GasPriceView.HiltEntryPoint.class).gasPriceUtil();
    }

    /**
     * Only a string starting with "." changes, e.g. ".379" becomes "0.379"; anything else,
     * including null, is returned as given.
     */
    private String formatFromEngToFrench(String gasPrice) {
        String gasPriceStr = gasPrice;
        // Prefix a leading "." with "0"
        if (gasPriceStr != null && gasPriceStr.startsWith(".")) {
            gasPriceStr = gasPriceStr.replaceFirst("\\.", "0.");
        }

        return gasPriceStr;
    }

    /**
     * Moves the point before the last digit: "2.379" becomes "2379", then "237.9". The input needs
     * at least one non-dot character, or substring throws.
     */
    private String getCAGasPrice(String gasPriceStr){
        // get Gas Price string for Canada
        String gasPriceStripped = gasPriceStr.replace(".","");//remove the decimal point
        int precision = 1;//one digit after the decimal point
        //set the decimal point before the last digit
        //str.substring(0,str.length()-precision) is the gas price part before the decimal point
        //str.charAt(str.length()-precision) is the gas price part after the decimal point
        return gasPriceStripped.substring(0,gasPriceStripped.length()-precision) + "." +
                gasPriceStripped.charAt(gasPriceStripped.length()-precision);
    }

    /**
     * Null or empty input returns null. A country other than US or CA returns the input unchanged.
     * The "fr" check uses the device default locale, not the warehouse country.
     */
    public String FormatPriceByLocal(String gasPriceStr, String country){
        if(!StringExt.isNullOrEmpty(gasPriceStr) ) {
            if (country.equals(Locale.US.getCountry())) {
                gasPriceStr = "$" + gasPriceStr;
                if (Locale.getDefault().getLanguage().equals("fr")) {
                    gasPriceStr = formatFromEngToFrench(gasPriceStr);
                }
            } else if (country.equals(Locale.CANADA.getCountry())) {
                gasPriceStr = getCAGasPrice(gasPriceStr);
                if (Locale.getDefault().getLanguage().equals("fr")) {
                    gasPriceStr = formatFromEngToFrench(gasPriceStr);
                }
            }
            return gasPriceStr;
        }
        else return null;
    }

    @Nullable
    public String getGasPriceUrl(String warehouseId) {
        // An empty configured URL gives null; otherwise warehouseId is appended as given.
        String url = appConfigManager.getNavigationItemUrlFromGasPrices();
        if (!url.isEmpty()) {
            url = url + "?warehouseid=";
            url = url + warehouseId;
            return url;
        } else {
            return null;
        }
    }

    public void setGasPriceView(GasPriceView view, String gasPriceString, String whseCountry) {
        Gson gson = new Gson();
        // Null or empty JSON yields a null GasPrice, which loadGasPrice treats as no prices.
        GasPrice gasPrice = gson.fromJson(gasPriceString, GasPrice.class);
        view.loadGasPrice(gasPrice, whseCountry);
    }
}
