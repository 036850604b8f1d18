/*
 * Holds the data of a coupon card click: a url, coupon-item and warehouse-only flags, a search
 * term, a list of item numbers and a product name, all optional and all final. The constructor's
 * parameter order differs from the field order, so callers must pass url, isCouponTypeItem,
 * wareHouseOnly, searchTerm, itemNumber and productName in that sequence.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.contentstack.model.coupon.ItemNumber;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OnCouponCardNavigationClickEvent implements OnUiClickEvent {
    public static final int $stable = 8;

    @Nullable
    private final List<ItemNumber> itemNumber;

    @Nullable
    private final String productName;

    @Nullable
    private final String searchTerm;

    @Nullable
    private final String url;

    /**
     * Boxed Boolean, so it has three states: true, false, and null when no value was given.
     */
    @Nullable
    private final Boolean wareHouseOnly;

    @Nullable
    private final Boolean isCouponTypeItem;

    public OnCouponCardNavigationClickEvent(@Nullable String url, @Nullable Boolean isCouponTypeItem, @Nullable Boolean wareHouseOnly, @Nullable String searchTerm, @Nullable List<ItemNumber> itemNumber, @Nullable String productName) {
        this.url = url;
        this.isCouponTypeItem = isCouponTypeItem;
        this.wareHouseOnly = wareHouseOnly;
        this.searchTerm = searchTerm;
        this.itemNumber = itemNumber;
        this.productName = productName;
    }

    /**
     * Returns the list reference passed to the constructor, not a copy, so later changes the
     * caller makes to that list are visible here.
     */
    @Nullable
    public final List<ItemNumber> getItemNumber() {
        return this.itemNumber;
    }

    @Nullable
    public final String getProductName() {
        return this.productName;
    }

    @Nullable
    public final String getSearchTerm() {
        return this.searchTerm;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final Boolean getWareHouseOnly() {
        return this.wareHouseOnly;
    }

    /**
     * This getter keeps the is prefix of the field instead of using a get prefix.
     */
    @Nullable
    public final Boolean isCouponTypeItem() {
        return this.isCouponTypeItem;
    }
}
