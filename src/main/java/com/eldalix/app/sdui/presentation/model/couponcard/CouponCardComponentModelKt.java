/*
 * Lowercase snake-case keys alongside display texts for coupon channels.
 */
package com.eldalix.app.sdui.presentation.model.couponcard;

import org.jetbrains.annotations.NotNull;

public final class CouponCardComponentModelKt {

    @NotNull
    public static final String ONLINE_ONLY = "online_only";

    @NotNull
    public static final String SAME_DAY = "same_day";

    /**
     * Joins two display texts. For example, TEXT_WAREHOUSE + TEXT_AND + TEXT_ONLINE gives
     * "Warehouse & Online".
     */
    @NotNull
    public static final String TEXT_AND = " & ";

    @NotNull
    public static final String TEXT_ONLINE = "Online";

    @NotNull
    public static final String TEXT_ONLINE_ONLY = "Online-Only";

    @NotNull
    public static final String TEXT_WAREHOUSE = "Warehouse";

    @NotNull
    public static final String TEXT_WAREHOUSE_ONLY = "Warehouse Only";

    @NotNull
    public static final String WAREHOUSE_ONLINE = "warehouse_online";

    @NotNull
    public static final String WAREHOUSE_ONLY = "warehouse_only";

}
