/*
 * Maps each product-detail-page text constant to the content key its text is stored under.
 * getContentStackKey() returns that key, and getEntries() returns the constants in declaration
 * order. Most keys are lowercase words run together, but a few keep capitals or underscores, and
 * many differ from their constant's name. When matching server content, search by the key string
 * rather than by the constant.
 */
package com.eldalix.app.sdui.Translations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PDPKeys {
    /**
     * Declaration order sets the ordinals and the order of getEntries(). Inserting a constant
     * above others shifts their ordinals, while adding new ones just before the closing semicolon
     * leaves existing ordinals unchanged.
     */
    SHOP_COSTCO_NEXT("shopcostconext"),
    SPECIFICATIONS("specifications"),
    PRODUCTDETAILS("productdetails"),
    FEATURES("features"),
    VIEWMOREIMAGES("viewmoreimages"),
    MEMBERSALSOBOUGHT("membersalsobought"),
    HOME("home"),
    VIEWPRODUCTDETAILS("viewproductdetails"),
    PRODUCTIMAGEGALLERY("productimagegallery"),
    REGION("region"),
    /**
     * This pair and the single-preview keys below split previous from next, but NEXTPRODUCTPREVIEW
     * itself is declared much later, near NEXTBUTTONLABEL.
     */
    PREVIOUSPRODUCTPREVIEWSET("previousproductpreviewset"),
    NEXTPRODUCTPREVIEWSET("nextproductpreviewset"),
    PREVIOUSPRODUCTPREVIEW("previousproductpreview"),
    PLAYPRODUCTVIDEO("playproductvideo"),
    ENLARGEPRODUCTPREVIEW("enlargeproductpreview"),
    PRODUCTPREVIEW("productpreview"),
    DIALOG("dialog"),
    CLOSE("close"),
    PRODUCTVIDEO("productvideo"),
    ZOOMIN("zoomin"),
    ZOOMOUT("zoomout"),
    /**
     * Shares the name BUTTON with the Keys enum, but the two types differ, and this one holds the
     * key button.
     */
    BUTTON("button"),
    VIEWPRODUCTPREVIEW("viewproductpreview"),
    NOIMAGEAVAILABLE("noimageavailable"),
    PRODUCTNOTAVAILABLE("productnotavailable"),
    GOTOHOMEPAGELABEL("gotohomepagelabel"),
    /**
     * The numbered descriptions 1 to 3 are separate keys from PRODUCTNOTAVAILABLEDESC further
     * down, so each one is fetched on its own.
     */
    PRODUCTNOTAVAILABLEDESC1("productnotavailabledesc1"),
    PRODUCTNOTAVAILABLEDESC2("productnotavailabledesc2"),
    PRODUCTNOTAVAILABLEDESC3("productnotavailabledesc3"),
    PAGENOTFOUND("pagenotfound"),
    ITEM("item"),
    TOPLABEL("toplabel"),
    PRODUCTNOTAVAILABLEDESC("productnotavailabledesc"),
    USEARROWKEYSORDRAGTOPAN("usearrowkeysordragtopan"),
    /**
     * The underscore in the constant name is not in the key: ORDER_HERE holds orderhere, the
     * joined form that most constants use.
     */
    ORDER_HERE("orderhere"),
    MEMBERREVIEWS("memberreviews"),
    FSAELIGIBLE("fsaeligible"),
    REQUESTCONSULTATION("requestconsultation"),
    SHIPPINGANDRETURNS("shippingandreturns"),
    MANUALSANDGUIDES("manualsandguides"),
    WARRANTYANDSERVICES("warrantyandservices"),
    DRUGFACTS("drugfacts"),
    ACTIVEINGREDIENT("activeingredient"),
    /**
     * Tool tip is split into two words in this constant name and joined in the next one, yet both
     * keys are joined words.
     */
    ONLINE_PRICE_TOOL_TIP_TEXT("onlinepricetooltiptext"),
    WAREHOUSE_PRICE_TOOLTIP_TEXT("warehousepricetooltiptext"),
    PURPOSE("purpose"),
    USES("uses"),
    WARNINGS("warnings"),
    DIRECTIONS("directions"),
    /**
     * Its key userGroups keeps a capital G, unlike the lowercase keys around it. Nothing here
     * changes case, so it is passed on exactly as written.
     */
    USERGROUPS("userGroups"),
    OTHERINFORMATION("otherinformation"),
    INACTIVEINGREDIENTS("inactiveingredients"),
    QUESTIONSORCOMMENTS("questionsorcomments"),
    /**
     * The nutrition keys from here through DAILYVALUE, and the supplement and allergen keys below,
     * are plain lowercase words with no separators.
     */
    NONUTRITIONALINFO("nonutritionalinfo"),
    NUTRITIONALINFORMATION("nutritionalinformation"),
    SERVINGSIZE("servingsize"),
    SERVINGPERCONTAINER("servingpercontainer"),
    AMOUNTPERSERVING("amountperserving"),
    DAILYVALUE("dailyvalue"),
    INGREDIENTS("ingredients"),
    DISCLAIMER("disclaimer"),
    DISCLAIMERCONTENT("disclaimercontent"),
    MODEL("model"),
    COMPARELABEL("comparelabel"),
    SUPPLEMENTFACTS("supplementfacts"),
    CONTAINS("contains"),
    MAYCONTAIN("maycontain"),
    DOESNOTCONTAIN("doesnotcontain"),
    HEALTHCLAIMS("healthclaims"),
    SIMILARPRODUCTS("similarproducts"),
    ADD("add"),
    NOTIFYMEWHENAVAILABLE("notifymewhenavailable"),
    OUTOFSTOCKTEXT("outofstocktext"),
    EMAIL("email"),
    HOWTOGETIT("howtogetit"),
    AVAILABLE("available"),
    LOWSTOCK("lowstock"),
    OUTOFSTOCK("outofstock"),
    NOTSOLDINWAREHOUSE("notsoldinwarehouse"),
    ZIPCODEARIALABEL("zipcodearialabel"),
    WAREHOUSEARIALABEL("warehousearialabel"),
    SHIPPINGTEXT("shippingtext"),
    BUYINWAREHOUSE("buyinwarehouse"),
    INSTOCK("instock"),
    UNAVAILABLE("unavailable"),
    BACKORDERED("backordered"),
    PRESELL("presell"),
    /**
     * Four same-day delivery keys share the samedaydelivery prefix. SAME_DAY_DELIVERY further
     * below holds samedaydeliverytext, not samedaydelivery.
     */
    SAMEDAYDELIVERYLABEL("samedaydeliverylabel"),
    SAMEDAYDELIVERYEDD("samedaydeliveryedd"),
    SAMEDAYDELIVERYTIMEFRAME("samedaydeliverytimeframe"),
    SAMEDAYDELIVERYINFO("samedaydeliveryinfo"),
    DELIVERY("delivery"),
    SAME_DAY_DELIVERY("samedaydeliverytext"),
    ESTIMATED("estimated"),
    EARLIEST("earliest"),
    SCHEDULINGDISABLEDMESSAGE("schedulingdisabledmessage"),
    UPDATECOOKIESETTINGS("updatecookiesettings"),
    HIGHVALUETEXT("highvaluetext"),
    /**
     * Backordered and presell texts form a grid: within or before, crossed with ship date or ship
     * week. The presell rows list week before date for the before cases.
     */
    WITHINSHIPDATERANGEBACKORDERED("withinshipdaterangebackordered"),
    WITHINSHIPWEEKRANGEBACKORDERED("withinshipweekrangebackordered"),
    BEFOREFIRSTSHIPDATEBACKORDERED("beforefirstshipdatebackordered"),
    BEFOREFIRSTSHIPWEEKBACKORDERED("beforefirstshipweekbackordered"),
    WITHINSHIPDATERANGEPRESELL("withinshipdaterangepresell"),
    WITHINSHIPWEEKRANGEPRESELL("withinshipweekrangepresell"),
    BEFOREFIRSTSHIPWEEKPRESELL("beforefirstshipweekpresell"),
    BEFOREFIRSTSHIPDATEPRESELL("beforefirstshipdatepresell"),
    SPONSOREDPRODUCTS("sponsoredproducts"),
    STANDARDINVENTORYTEXT("standardinventorytext"),
    ADDITIONALBUSINESSDAYS("additionalbusinessdays"),
    JOINCOSTCOBUTTON("joincostcobutton"),
    /**
     * Holds addtocartbutton, while ADD_TO_CART_BUTTON_LABEL at the end of the list holds the
     * different key add_to_cart_label.
     */
    ADD_TO_CART_BUTTON("addtocartbutton"),
    TWODAYDELIVERYLABEL("twodaydeliverylabel"),
    WAREHOUSETEXT("warehousetext"),
    OPTIONSCOLORSANDSIZESMAYVARY("optionscolorsandsizesmayvary"),
    WAREHOUSETOOLTIP("warehousetooltip"),
    DEFAULTEDDTIMEFRAME("defaulteddtimeframe"),
    ATWAREHOUSE("atwarehouse"),
    PICK_UP_LABEL("pickuplabel"),
    DEFAULTPRIMARYINFO("defaultprimaryinfo"),
    WAREHOUSEPRICEMAYVARY("warehousepricemayvary"),
    DEFAULTPRIMARYINFOTOOLTIP("defaultprimaryinfotooltip"),
    SHIPTOWAREHOUSELABEL("shiptowarehouselabel"),
    SIGNINTOSEEPRICEBUTTON("signintoseepricebutton"),
    RENEWMEMBERSHIPBUTTON("renewmembershipbutton"),
    TODAYTEXT("todaytext"),
    TOMORROWTEXT("tomorrowtext"),
    EMAILDELIVERYLABEL("emaildeliverylabel"),
    DIGITALDELIVERYPRIMARYINFO("digitaldeliveryprimaryinfo"),
    ADDITIONALTRANSITTIME("additionaltransittime"),
    FALLBACKTIMEFRAME("fallbacktimeframe"),
    READYWITHINTEXT("readywithintext"),
    SIGNINTOBUYBUTTON("signintobuybutton"),
    FOURHOURSTEXT("fourhourstext"),
    ZIPCODEALERTMESSAGE("zipcodealertmessage"),
    DELIVERYUNAVAILABLEPRIMARYINFO("deliveryunavailableprimaryinfo"),
    ITEMUNAVAILABLEFORLABEL("itemunavailableforlabel"),
    GETITASSOONAS("getitassoonas"),
    ADDMEMBERSHIPNUMBERBUTTON("addmembershipnumberbutton"),
    LINKMEMBERSHIPNUMBERBUTTON("linkmembershipnumberbutton"),
    /**
     * VARIANTSHOWALL and VARIANTSHOWLESS are a pair of keys that differ only in their last word.
     */
    VARIANTSHOWALL("variantshowall"),
    VARIANTSHOWLESS("variantshowless"),
    SIGNINFORDETAILSBUTTON("signinfordetailsbutton"),
    ADDTOCARTERRORMSG("addtocarterrormsg"),
    VIEWFULLPRODUCTDETAILSTEXT("viewfullproductdetailstext"),
    RECOMMENDEDITEMSTEXT("recommendeditemstext"),
    CONTINUESHOPPINGTEXT("continueshoppingtext"),
    VIEWCARTTEXT("viewcarttext"),
    ADDEDTOCARTTEXT("addedtocarttext"),
    ITEMSINCARTLABEL("itemsincartlabel"),
    ATDISTRIBUTIONCENTER("atdistributioncenter"),
    CLOSED("closed"),
    OPEN("open"),
    PICKUPLOCATION("pickuplocation"),
    DISTRIBUTIONCENTER("distributioncenter"),
    DISTRIBUTIONCENTERDETAILS("distributioncenterdetails"),
    GETDIRECTIONS("getdirections"),
    PICKUPHOURS("pickuphours"),
    DISTRIBUTIONCENTERINFO("distributioncenterinfo"),
    SHIPPINGANDHANDLING("shippingandhandling"),
    BOPIMZIPCODEALERTMESSAGE("bopimzipcodealertmessage"),
    SHOPBRANDNAMETITLE("shopbrandnametitle"),
    SHIPPINGINCLUDED("shippingincluded"),
    /**
     * Declares one key per ordering case: Monday through Thursday, weekend, exclusions, next
     * business day, unavailable and earliest.
     */
    ORDERMONDAY("ordermonday"),
    ORDERTUESDAY("ordertuesday"),
    ORDERWEDNESDAY("orderwednesday"),
    ORDERTHURSDAY("orderthursday"),
    ORDERWEEKEND("orderweekend"),
    ORDEREXCLUSIONS("orderexclusions"),
    ORDERNEXTBUSINESSDAY("ordernextbusinessday"),
    ORDERUNAVAILABLE("orderunavailable"),
    ORDEREARLIEST("orderearliest"),
    BUILDYOURBUNDLETITLE("buildyourbundletitle"),
    ADDTOFAVORITES("addtofavorites"),
    /**
     * Holds membersalsoboughttext, the text counterpart of the membersalsobought key held by
     * MEMBERSALSOBOUGHT near the top.
     */
    MEMBERSALBOBOUGHTTEXT("membersalsoboughttext"),
    MINVALERROR("minvalerror"),
    MAXVALERROR("maxvalerror"),
    SIGN_IN_TO_PICK_UP_BUTTON("signintopickupbutton"),
    MEMBERONLYPRIMARYINFO("memberonlyprimaryinfo"),
    MEMBERONLYLABEL("memberonlylabel"),
    MISSINGPRICEFALLBACKTEXT("missingpricefallbacktext"),
    SELECTBUNDLEITEM("selectbundleitem"),
    /**
     * Singular and plural forms are separate keys, both here and for the bundle out-of-stock text,
     * and choosing between them is left to the caller.
     */
    ADDBUNDLETOCARTBUTTON("addbundletocartbutton"),
    ADDBUNDLETOCARTBUTTONPLURAL("addbundletocartbuttonplural"),
    BUNDLE("bundle"),
    COSTCODIRECTSAVINGS("costcodirectsavings"),
    BUNDLETOTAL("bundletotal"),
    BUNDLEOUTOFSTOCK("bundleoutofstock"),
    BUNDLEOUTOFSTOCKPLURAL("bundleoutofstockplural"),
    /**
     * Declares three numbered packaging description keys, each looked up on its own like the
     * not-available descriptions.
     */
    PLAINPACKAGINGDESC1("plainpackagingdesc1"),
    PLAINPACKAGINGDESC2("plainpackagingdesc2"),
    PLAINPACKAGINGDESC3("plainpackagingdesc3"),
    MEMBERONLYTOOLTIPTEXT("memberonlytooltiptext"),
    BOPIMMEMBERONLYTOOLTIPTEXT("bopimmemberonlytooltiptext"),
    WAREHOUSEONLYNOTIFICATIONTEXT("warehouseonlynotificationtext"),
    SAME_DAY_BUTTON_TEXT("samedaybuttontext"),
    ITEM_UNAVAILABLE_TEXT("itemunavailabletext"),
    VIEWMORE("viewmore"),
    SHIPPINGDEFAULTDELIVERYDAYS("shippingdefaultdeliverydays"),
    EXTERNALLINKTEXT("externallinktext"),
    VISITEXTERNALTEXT("visitexternaltext"),
    CANCELTEXT("canceltext"),
    CUSTOMIZEORDEREXTERNALTEXT("customizeorderexternaltext"),
    DELIVERYTRANSITMESSAGETEXT("deliverytransitmessagetext"),
    RESTRICTEDSTATESEDDTEXT("restrictedstateseddtext"),
    REVIEWMESSAGE("reviewmessage"),
    PRODUCTNOTFOUND("productnotfound"),
    PICKUPUNAVAILABLE("pickupunavailable"),
    ALLERGENSANDWARNINGS("allergensandwarnings"),
    NEXTPRODUCTPREVIEW("nextproductpreview"),
    NEXTBUTTONLABEL("nextbuttonlabel"),
    WARRANTYTITLE("warrantytitle"),
    WARRANTYSERVICESLINKTEXT("warrantyserviceslinktext"),
    SERVICESNOTINCLUDEDTEXT("servicesnotincludedtext"),
    SERVICESINCLUDEDTEXT("servicesincludedtext"),
    SERVICESIMPORTANTINFOTEXT("servicesimportantinfotext"),
    CHECK_NEARBY_WAREHOUSES_BUTTON_TEXT("checknearbywarehousesbuttontext"),
    ITEMAVAILABILITYATSELECTEDWAREHOUSE("itemavailabilityatselectedwarehouse"),
    WAREHOUSEAVAILABILITYNOTSHOWN("warehouseavailabilitynotshown"),
    OPENINPDF("openinpdf"),
    IN_WAREHOUSE("inwarehouse"),
    /**
     * The key starts with item even though this constant name does not. The low-stock and
     * out-of-stock constants below carry ITEM in both the name and the key.
     */
    IN_STOCK_AT_SELECTED_WAREHOUSE("iteminstockatselectedwarehouse"),
    ITEM_LOW_STOCK_AT_SELECTED_WAREHOUSE("itemlowstockatselectedwarehouse"),
    ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE("itemoutofstockatselectedwarehouse"),
    WIO_WAREHOUSE_ONLY_NOTIFICATION_TEXT("wiowarehouseonlynotificationtext"),
    /**
     * The key pricingMayVary is camel case, while WAREHOUSEPRICEMAYVARY earlier holds the
     * lowercase warehousepricemayvary, so keep each exactly as written.
     */
    PRICING_MAY_VARY("pricingMayVary"),
    /**
     * From here on, most keys use underscores between words, unlike the joined keys above. Some
     * also drop words from the constant name: ITEM_UNAVAILABLE_FOR_DELIVERY holds
     * item_unavailable_delivery.
     */
    HIGH_VALUE_PRODUCT_MESSAGE("high_value_product_message"),
    ITEM_UNAVAILABLE_FOR_DELIVERY("item_unavailable_delivery"),
    ITEM_UNAVAILABLE_FOR_SHIPPING("item_unavailable_shipping"),
    ITEM_OUT_OF_STOCK_FOR_SHIPPING("item_out_of_stock_shipping"),
    ITEM_OUT_OF_STOCK_FOR_DELIVERY("item_out_of_stock_delivery"),
    ITEM_UNAVAILABLE_FOR_TWO_DAY_DELIVERY("item_unavailable_two_day_delivery"),
    /**
     * The constant name leaves out the OF that its key item_out_of_stock_two_day_delivery
     * contains.
     */
    ITEM_OUT_STOCK_FOR_TWO_DAY_DELIVERY("item_out_of_stock_two_day_delivery"),
    ITEM_UNAVAILABLE_FOR_EMAIL_DELIVERY("item_unavailable_email_delivery"),
    ITEM_UNAVAILABLE_FOR_BUY_IN_WAREHOUSE("item_unavailable_for_buy_in_warehouse"),
    BIG_BUNDLE("big_bundle"),
    /**
     * Unlike its neighbours, this key joins its words with no underscores.
     */
    CHANGE_ZIPCODE_BUTTON("changezipcodebutton"),
    ADD_TO_CART_BUTTON_LABEL("add_to_cart_label"),
    /**
     * The lone semicolon ends the constant list after a trailing comma, which Java allows. New
     * constants can go above it without editing the previous last entry.
     */
    ;

    /**
     * Built once from values(), which copies the array on every call, so getEntries() hands back
     * the same read-only list each time, in declaration order. The raw field type is narrowed by
     * the getter's signature.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Every declared constant passes a string literal here, and this field is the only state each
     * constant holds.
     */
    @NotNull
    private final String contentStackKey;

    /**
     * Enum constructor
     *
     * @param contentStackKey (the actual ContentStack key)
     */
    PDPKeys(String contentStackKey) {
        this.contentStackKey = contentStackKey;
    }

    @NotNull
    public static EnumEntries<PDPKeys> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getContentStackKey() {
        // Returns the string passed to the constructor rather than the constant name, for example
        // orderhere for ORDER_HERE.
        return contentStackKey;
    }
}
