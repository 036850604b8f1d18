package com.eldalix.app.productdetaillanding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldalix.app.productdetaillanding.config.ConfigWarehouseUrlItem;
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider;
import com.google.android.gms.maps.model.LatLng;
import java.lang.reflect.Proxy;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the nearby-warehouse list on the product page: a product's stock status and price
 * in each warehouse, when the nearby button shows, and the search query sent for the list.
 * (Java, because the Kotlin class is internal to the app module; Hilt builds it through its factory.)
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseIOHUtilImplTest {

    private final IOHConfigProvider noConfig = (IOHConfigProvider) Proxy.newProxyInstance(
            IOHConfigProvider.class.getClassLoader(), new Class<?>[]{IOHConfigProvider.class}, (p, m, a) -> null);
    private final WarehouseIOHUtilImpl util = WarehouseIOHUtilImpl_Factory.newInstance(noConfig);
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void stockStatusIsLabelledAndDecidesTheNearbyButton() {
        assertEquals("Out of Stock", util.getInventoryStatus("OUT OF STOCK"));
        assertEquals("Out of Stock", util.getInventoryStatus("nostock"));
        assertEquals("In Stock", util.getInventoryStatus("in stock"));
        assertEquals("", util.getInventoryStatus(null));

        // Out of stock offers nearby warehouses only when that flag is on, in stock only with its own flag
        assertTrue(util.showNearByButton("out of stock", true, false));
        assertFalse(util.showNearByButton("in stock", true, false));
        assertTrue(util.showNearByButton("in stock", false, true));
        assertFalse(util.showNearByButton("nostock", true, true));
    }

    @Test
    public void priceIsShownOnlyWhenOfferedAndFormattedWithCents() {
        assertTrue(util.isShowPriceEnabled(true, true, false, false));
        assertFalse(util.isShowPriceEnabled(true, null, false, false));
        // An in-store-only item shows its price to business or affiliate members only
        assertFalse(util.isShowPriceEnabled(true, true, true, false));
        assertTrue(util.isShowPriceEnabled(true, true, true, true));

        assertTrue(util.isValidPrice("12.00"));
        assertFalse(util.isValidPrice("12"));
        assertEquals("1,234.50", util.getFormattedPrice("1234.5"));
        assertEquals("n/a", util.getFormattedPrice("n/a"));
    }

    @Test
    public void aDiscountAmountThatIsNotANumberIsNoDiscount() {
        assertTrue(util.isValidDiscountPrice("2.50"));
        assertFalse(util.isValidDiscountPrice("0.00"));
        assertFalse(util.isValidDiscountPrice("n/a"));
    }

    @Test
    public void theOpeningDateIsSentWithAsciiDigitsWhateverTheDeviceLocale() {
        Locale.setDefault(new Locale("ar", "EG"));
        assertTrue(util.getFutureOpeningDate(), util.getFutureOpeningDate().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void nearbySearchQueryRoundsCoordinatesAndAddsTheItemIdOnlyWhenConfigured() {
        LatLng here = new LatLng(47.60651, -122.33207);

        assertEquals("?latitude=47.607&longitude=-122.332&compressL10n=true&limit=10&itemNumber=100",
                util.getQueryParamForSearch(new ConfigWarehouseUrlItem(null, null, "itemNumber", "100", null, null), here, false));
        assertEquals("?latitude=47.607&longitude=-122.332&compressL10n=true&limit=10",
                util.getQueryParamForSearch(new ConfigWarehouseUrlItem(null, null, null, "100", null, null), here, false));
    }
}
