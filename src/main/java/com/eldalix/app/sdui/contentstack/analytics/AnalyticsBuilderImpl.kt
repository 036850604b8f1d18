/*
 * Builds analytics strings in one mutable buffer: each append call adds a fragment and returns the
 * same builder so calls can be chained, and build returns the text and starts a fresh buffer. Two
 * formats share that buffer: pipe-separated fields such as "Shop | Row 2 | Tv | NA" and quoted
 * key-value fragments ending in a comma. The class is a Singleton, so every caller shares the
 * buffer and the stored event type. A caller should finish its chain with build before another
 * chain starts. Most text fields fall back to NA when null or empty, which keeps field positions
 * fixed.
 */
package com.eldalix.app.sdui.contentstack.analytics

import android.net.Uri
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance holds the buffer for every caller, so appends from two chains running at
 * once would mix into one result.
 */
@Singleton
class AnalyticsBuilderImpl @Inject constructor(
    private val stringBuilderFactory: StringBuilderFactory
) : AnalyticsBuilder {
    /**
     * This is a var because build swaps in a new buffer from the factory instead of clearing this
     * one.
     */
    private var stringBuilder: StringBuilder = stringBuilderFactory.create()
    /**
     * Only the getter and setter below read or write this, and build does not reset it, so a value
     * set for one event stays until it is set again.
     */
    private var eventType: SDUIComponentTypeEnum? = null

    /**
     * PRODUCT, SEARCH and ROW end in a space and KEYWORD ends in "=". The code adds no extra
     * separator after them, so that trailing character is part of the output format.
     */
    companion object {
        const val DELIMITER_DOT = "."
        const val DELIMITER = "&"
        const val PRODUCT = "product "
        const val SEARCH = "search "
        const val NAH = "NAH"
        const val EXT = "ext"
        const val NA = "NA"
        const val KEYWORD = "keyword="
        const val ROW = "Row "
        const val REDIRECT_SPARK = "redirect.spark"
        const val COSTCO_NEXT_DOMAIN = "costconext.com"
        const val COSTCO_TRAVEL_DOMAIN = "costcotravel.com"
        const val COSTCO_TIRES_DOMAIN = "tires.eldalix.com"
        const val COSTCO_NEXT_DOMAIN_CA = "costconext.ca"
        const val COSTCO_TRAVEL_DOMAIN_CA = "costcotravel.ca"
        const val COSTCO_TIRES_DOMAIN_CA = "tires.costco.ca"
        const val COSTCO_DOMAIN_CA = "costco.ca"
        const val COSTCO_DOMAIN = "eldalix.com"
        const val SWATCH = "Swatches"
        const val SELECT_OPTION = "Select Options"
        const val SIGNIN = "Sign In For Details"
        const val TAB = "tab"
        const val SEEALL = "see all"
        const val NATAPP_SEARCH = "NATAPP=SEARCH"
        const val CATEGORY = "Shop"
        const val SEARCH_RESULTS = "Search Results"
        const val NAV_NAME = "navname"
        const val SEPARATOR = " | "
        const val SORTBY = "sortBy"
    }

    override fun getEventType(): SDUIComponentTypeEnum? = eventType

    override fun setEventType(eventType: SDUIComponentTypeEnum) {
        this.eventType = eventType
    }

    /**
     * Adds " | title" only for a non-empty title, so a null or empty title leaves no trailing
     * separator.
     */
    private fun addActionTitle(actionTitle: String?) {
        if (!actionTitle.isNullOrEmpty()) {
            this.stringBuilder.append(SEPARATOR)
            this.stringBuilder.append(actionTitle)
        }
    }

    /**
     * Unlike appendEspotAnalytics, this writes no prefix and starts with a separator, so it
     * extends text already in the buffer. Example: position 3 with every text field null gives " |
     * Row 3 | NA | NA | NA | NA".
     */
    override fun appendEspotAnalyticsAddToCart(
        position: Int?,
        itemTitle: String?,
        itemLink: String?,
        worldOfCostcoTitle: String?,
        collectionName: String?
    ): AnalyticsBuilder {
        val positionString = position?.toString() ?: NA
        val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
        val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
        val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
        val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

        this.stringBuilder.append(SEPARATOR)
            .append(ROW)
            .append(positionString)
            .append(SEPARATOR)
            .append(itemTitleString)
            .append(SEPARATOR)
            .append(itemLinkString)
            .append(SEPARATOR)
            .append(worldOfCostcoTitleString)
            .append(SEPARATOR)
            .append(collectionNameString)
        return this
    }

    override fun appendEspotAnalytics(
        position: Int?,
        itemTitle: String?,
        itemLink: String?,
        worldOfCostcoTitle: String?,
        collectionName: String?,
        collectionSubtitle: String?,
        evenrTypeEnum: SDUIComponentTypeEnum,
        actionTitle: String?
    ): AnalyticsBuilder {
        // The enum argument picks the leading label ("Shop", "Search Results" or NAH). It does not
        // read or change the stored eventType.
        when (evenrTypeEnum) {
            // For position 2, title "Tv", link null, fourth field "W", collection "C", subtitle
            // "S" and action "Buy", this gives "Shop | Row 2 | Tv | NA | W | C | S | Buy". A
            // missing subtitle or action title leaves out its field and separator.
            SDUIComponentTypeEnum.ClpAdSetCategoryCostco,
            SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType,
            SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType,
            SDUIComponentTypeEnum.ClpBulletDetailCard -> {
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(CATEGORY)
                    .append(SEPARATOR)
                    .append(ROW).append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)

                if (!collectionSubtitle.isNullOrEmpty()) {
                    this.stringBuilder.append(SEPARATOR)
                        .append(collectionSubtitle)
                }
                addActionTitle(actionTitle)
            }

            // This branch writes exactly the same text as the branch above; only the enum values
            // that reach it differ.
            SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay,
            SDUIComponentTypeEnum.ClpCriteoBannerEventType -> {
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(CATEGORY)
                    .append(SEPARATOR)
                    .append(ROW).append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)

                if (!collectionSubtitle.isNullOrEmpty()) {
                    this.stringBuilder.append(SEPARATOR)
                        .append(collectionSubtitle)
                }
                addActionTitle(actionTitle)
            }

            // This branch ignores the title, link, subtitle and fourth field and writes NA,
            // "block" and NA in their places. Only a null collection name becomes NA. An empty one
            // is written as empty, so position 1 with "" gives "Shop | Row 1 | NA | block | NA |
            // ".
            SDUIComponentTypeEnum.ImageWithLegendComponentType -> {
                val positionString = position?.toString() ?: NA
                val collectionNameString = collectionName ?: NA

                this.stringBuilder.append(CATEGORY)
                    .append(SEPARATOR)
                    .append(ROW).append(positionString)
                    .append(SEPARATOR)
                    .append(NA)
                    .append(SEPARATOR)
                    .append("block")
                    .append(SEPARATOR)
                    .append(NA)
                    .append(SEPARATOR)
                    .append(collectionNameString)

                addActionTitle(actionTitle)
            }

            // The search branch never writes collectionSubtitle, even when it is set; only the
            // action title can follow the collection name.
            SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType -> {
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(SEARCH_RESULTS)
                    .append(SEPARATOR)
                    .append(ROW).append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)
                addActionTitle(actionTitle)
            }

            else -> {
                // Every other enum value falls through to here with the NAH label and the same
                // field layout as the Shop branches, including the optional subtitle and action
                // title.
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(NAH)
                    .append(SEPARATOR)
                    .append(ROW).append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)

                if (!collectionSubtitle.isNullOrEmpty()) {
                    this.stringBuilder.append(SEPARATOR)
                        .append(collectionSubtitle)
                }
                addActionTitle(actionTitle)
            }
        }
        return this
    }

    /**
     * The subtitle field is always written here, as NA when null or empty, after a literal "tab"
     * field. Example: position 1, title "A", all else null gives "Shop | Row 1 | A | NA | NA | NA
     * | tab | NA".
     */
    override fun appendEspotAnalyticsTabSection(
        position: Int?,
        itemTitle: String?,
        itemLink: String?,
        worldOfCostcoTitle: String?,
        collectionName: String?,
        collectionSubtitle: String?
    ): AnalyticsBuilder {
        val positionString = position?.toString() ?: NA
        val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
        val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
        val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
        val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA
        val collectionSubtitleString = collectionSubtitle?.takeIf { it.isNotEmpty() } ?: NA

        this.stringBuilder.append(CATEGORY)
            .append(SEPARATOR)
            .append(ROW)
            .append(positionString)
            .append(SEPARATOR)
            .append(itemTitleString)
            .append(SEPARATOR)
            .append(itemLinkString)
            .append(SEPARATOR)
            .append(worldOfCostcoTitleString)
            .append(SEPARATOR)
            .append(collectionNameString)
            .append(SEPARATOR)
            .append(TAB)
            .append(SEPARATOR)
            .append(collectionSubtitleString)
        return this
    }

    /**
     * Same layout as the search branch of appendEspotAnalytics, but it takes no subtitle or action
     * title, so the text always ends at the collection field.
     */
    override fun appendEspotAnalyticsSearch(
        position: Int?,
        itemTitle: String?,
        itemLink: String?,
        worldOfCostcoTitle: String?,
        collectionName: String?
    ): AnalyticsBuilder {
        val positionString = position?.toString() ?: NA
        val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
        val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
        val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
        val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

        this.stringBuilder.append(SEARCH_RESULTS)
            .append(SEPARATOR)
            .append(ROW)
            .append(positionString)
            .append(SEPARATOR)
            .append(itemTitleString)
            .append(SEPARATOR)
            .append(itemLinkString)
            .append(SEPARATOR)
            .append(worldOfCostcoTitleString)
            .append(SEPARATOR)
            .append(collectionNameString)
        return this
    }

    /**
     * Both branches end with the literal "see all" field and differ only in the label: Shop for
     * the category see-all type, NAH for any other value.
     */
    override fun appendEspotAnalyticsSeeAll(
        position: Int?,
        itemTitle: String?,
        itemLink: String?,
        worldOfCostcoTitle: String?,
        collectionName: String?,
        evenrTypeEnum: SDUIComponentTypeEnum
    ): AnalyticsBuilder {
        when (evenrTypeEnum) {
            SDUIComponentTypeEnum.ClpAdSetCategorySeeAllAnalyticsEventType -> {
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(CATEGORY)
                    .append(SEPARATOR)
                    .append(ROW)
                    .append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)
                    .append(SEPARATOR)
                    .append(SEEALL)
            }

            else -> {
                val positionString = position?.toString() ?: NA
                val itemTitleString = itemTitle?.takeIf { it.isNotEmpty() } ?: NA
                val itemLinkString = itemLink?.takeIf { it.isNotEmpty() } ?: NA
                val worldOfCostcoTitleString = worldOfCostcoTitle?.takeIf { it.isNotEmpty() } ?: NA
                val collectionNameString = collectionName?.takeIf { it.isNotEmpty() } ?: NA

                this.stringBuilder.append(NAH)
                    .append(SEPARATOR)
                    .append(ROW)
                    .append(positionString)
                    .append(SEPARATOR)
                    .append(itemTitleString)
                    .append(SEPARATOR)
                    .append(itemLinkString)
                    .append(SEPARATOR)
                    .append(worldOfCostcoTitleString)
                    .append(SEPARATOR)
                    .append(collectionNameString)
                    .append(SEPARATOR)
                    .append(SEEALL)
            }
        }
        return this
    }

    /**
     * Appends the value as given, with no separator or quoting, so the caller supplies any
     * formatting.
     */
    override fun appendSortItemResults(value: String): AnalyticsBuilder {
        this.stringBuilder.append(value)
        return this
    }

    /**
     * Always adds a separator first. A non-empty id gives " | product 123", otherwise " | NA". The
     * "product " text also stops appendUrl from adding a second product field later.
     */
    override fun appendProductId(pid: String?): AnalyticsBuilder {
        this.stringBuilder.append(SEPARATOR)
        if (!pid.isNullOrEmpty()) {
            this.stringBuilder.append(PRODUCT).append(pid)
        } else {
            this.stringBuilder.append(NA)
        }
        return this
    }

    override fun appendSwatches(): AnalyticsBuilder {
        // Writes the fixed fragment "navname": "Search Results | Swatches", including the trailing
        // comma, in the same key-value style as the navname methods below.
        val formattedAnalyticsString =
            "\"$NAV_NAME\": \"" + "$SEARCH_RESULTS | $SWATCH" + "\"" + ","
        this.stringBuilder.append(formattedAnalyticsString)
        return this
    }

    override fun appendCategoryClick(categoryName: String?): AnalyticsBuilder {
        val categoryNameString = categoryName?.takeIf { it.isNotEmpty() } ?: NA
        this.stringBuilder.append(SEPARATOR).append(categoryNameString)
        return this
    }

    override fun appendUrl(url: String?, platform: Boolean): AnalyticsBuilder {
        // Null, empty or the literal NA adds nothing. Otherwise up to three checks run in order
        // (search keyword, ext, product), and each can add its own field.
        if (!url.isNullOrEmpty() && url != NA) {
            //search
            if (url.contains(KEYWORD)) {
                // Takes the text after the first "keyword=" up to the next "&". Example:
                // "p?keyword=tv&page=2" gives " | search tv". When nothing follows the keyword,
                // the search term is empty.
                val searchedItem = url.split(KEYWORD)[1].split(DELIMITER)[0]
                this.stringBuilder.append(SEPARATOR).append(SEARCH).append(searchedItem)
            }
            //ext
            if (platform ||
                url.contains(COSTCO_NEXT_DOMAIN) ||
                url.contains(COSTCO_TRAVEL_DOMAIN) ||
                url.contains(COSTCO_TIRES_DOMAIN) ||
                url.contains(COSTCO_NEXT_DOMAIN_CA) ||
                url.contains(COSTCO_TRAVEL_DOMAIN_CA) ||
                url.contains(COSTCO_TIRES_DOMAIN_CA) ||
                (url.contains(REDIRECT_SPARK) && platform)
            ) {
                // The ext field is added once when platform is true or when the URL contains any
                // listed domain constant. The REDIRECT_SPARK test also needs platform, so it adds
                // nothing beyond the platform flag itself.
                this.stringBuilder.append(SEPARATOR).append(EXT)
            }
            //product
            if (url.contains(COSTCO_DOMAIN) &&
                url.contains("product.") &&
                !this.stringBuilder.contains(PRODUCT)
            ) {
                // Takes the text between "product." and the next dot. Example:
                // "eldalix.com/x.product.123.html" gives "product 123". This is skipped when
                // "product " is already in the buffer, e.g. from appendProductId.
                val itemCode = url.split("product.")[1].split(DELIMITER_DOT)[0]
                this.stringBuilder.append(SEPARATOR).append(PRODUCT).append(itemCode)
            }
        }
        return this
    }

    /**
     * Each map becomes one product string, and they are joined with commas inside one quoted
     * value. Example: two products give "&&products": ";1;2;3.5;;evar52=1,;9;;;;evar52=9",. An
     * empty list gives an empty quoted value.
     */
    override fun appendProducts(products: List<Map<String, Any>>): AnalyticsBuilder {
        val productStrings = products.map { product -> appendProductData(product) }
        this.stringBuilder.append("\"&&products\": \"${productStrings.joinToString(",")}\",")
        return this
    }

    /**
     * Same wrapping as appendProducts, but for a single product, so no comma joining is involved.
     */
    override fun appendAddToCartProduct(product: Map<String, Any>): AnalyticsBuilder {
        val productString = appendProductData(product)
        this.stringBuilder.append("\"&&products\": \"$productString\",")
        return this
    }

    private fun appendProductData(product: Map<String, Any>): String {
        val productIdentifiers = mutableListOf<String>()
        val events = mutableListOf<String>()

        val symbolMap = mapOf(
            "exampleEvent" to "event1",
        )

        // Only keys listed here become identifier pairs, written as the mapped name and the value
        // joined by "=". All other keys are ignored, except pid, quantity and price, which fill
        // the fixed fields below.
        val prodMap = mapOf(
            "cartAdd" to "evar24",
            "pickupAdd" to "evar28",
            "recoExp" to "evar43",
            "pid" to "evar52",
            "sku" to "evar55",
            "cartShipMethod" to "evar58",
            "searchDisplayRank" to "evar59",
            "recoPageType" to "evar81"
        )

        product.forEach { (key, value) ->
            if (key in symbolMap) {
                if (value != "1") {
                    events.add("${symbolMap[key]}=$value")
                } else {
                    events.add("${symbolMap[key] ?: ""}")
                }
            }
            // Values containing "|", "," or ";" are dropped, because those characters separate
            // identifiers, products and fields in the result.
            if (key in prodMap && "|" !in value.toString() && "," !in value.toString() && ";" !in value.toString()) {
                if (key == "searchDisplayRank") {
                    // Rank is written one lower than given, so "3" becomes evar59=2. The value
                    // must parse as an Int, or toInt throws NumberFormatException.
                    val searchDisplayRank = value.toString().toInt() - 1
                    productIdentifiers.add("${prodMap[key]}=$searchDisplayRank")
                } else {
                    productIdentifiers.add("${prodMap[key]}=$value")
                }
            }
        }

        // Builds the fixed prefix ";pid;quantity;price;;". A missing quantity or price leaves that
        // field empty. Example: pid "123", quantity 2, price "9.99" and sku "A1" give
        // ";123;2;9.99;;evar52=123|evar55=A1", with identifiers in the map's iteration order.
        val productId = ";${product["pid"]};${product["quantity"] ?: ""};${product["price"] ?: ""};;"
        return productId + productIdentifiers.joinToString("|")
    }

    /**
     * A null platform is treated as false, so only an explicit true adds " | ext".
     */
    override fun appendExt(platform: Boolean?): AnalyticsBuilder {
        if (platform == true) {
            this.stringBuilder.append(SEPARATOR).append(EXT)
        }
        return this
    }

    /**
     * Reads the ADBUTLERID query parameter from the parsed URI and appends it after a separator.
     * Example: "x?ADBUTLERID=55" gives " | 55". A missing parameter or an empty input gives " |
     * NA". Android's getQueryParameter throws UnsupportedOperationException for opaque,
     * non-hierarchical URIs.
     */
    override fun appendAdButlerId(analyticsPurchase: String?): AnalyticsBuilder {
        val analyticsId = if (analyticsPurchase.isNullOrEmpty()) {
            NA
        } else {
            Uri.parse(analyticsPurchase).getQueryParameter("ADBUTLERID") ?: NA
        }
        this.stringBuilder.append(SEPARATOR).append(analyticsId)
        return this
    }

    /**
     * This and the following navname methods each append one "navname": "..." fragment with a
     * trailing comma. Only the label before the product id differs: Shop or Search Results,
     * optionally with a Sign In or Select Options part.
     */
    override fun appendClpProductIDForProductUI(productId: String): AnalyticsBuilder {
        val navValue = "$CATEGORY | $productId"
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendButtonSlider(buttonTitle: String?): AnalyticsBuilder {
        // Kotlin string templates print a null title as the text null, so a null buttonTitle
        // produces "Category Pills | null".
        this.stringBuilder.append("\"$NAV_NAME\": \"Category Pills | $buttonTitle\",")
        return this
    }

    override fun appendProductIDForProductUI(productId: String): AnalyticsBuilder {
        val navValue = "$SEARCH_RESULTS | $productId"
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendClpProductIDForSignIn(productId: String):
            AnalyticsBuilder {
        val navValue =
            "$CATEGORY | $SIGNIN | $productId" // Combine search result and product ID
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendProductIDForSignIn(productId: String): AnalyticsBuilder {
        val navValue =
            "$SEARCH_RESULTS | $SIGNIN | $productId" // Combine search result and product ID
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendClpProductIDForSelectOptions(productId: String): AnalyticsBuilder {
        val navValue =
            "$CATEGORY | $SELECT_OPTION | $productId"
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendProductIDForSelectOptions(productId: String): AnalyticsBuilder {
        val navValue =
            "$SEARCH_RESULTS | $SELECT_OPTION | $productId"
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    override fun appendProductIDForSwatches(productId: String): AnalyticsBuilder {
        val navValue =
            "$SEARCH_RESULTS | $SWATCH | $productId"
        this.stringBuilder.append("\"$NAV_NAME\": \"$navValue\",")
        return this
    }

    /**
     * Adds ", " after each filter that is not final. Example: "red" (not final) and then "large"
     * (final) give "red, large".
     */
    override fun appendFilter(filter: String, isFinalFilter: Boolean): AnalyticsBuilder {
        this.stringBuilder.append(filter)
        if (!isFinalFilter) this.stringBuilder.append(", ")
        return this
    }

    override fun appendSearchResults(value: String): AnalyticsBuilder {
        // The key is the literal "Search Results" text, quoted, and the value is written
        // unescaped, so a quote inside the value becomes part of the fragment as is.
        this.stringBuilder.append("\"$SEARCH_RESULTS\": \"$value\",")
        return this
    }

    override fun appendSortBy(value: String): AnalyticsBuilder {
        this.stringBuilder.append("\"$SORTBY\": \"$value\",")
        return this
    }

    override fun appendSegmentBasedEntryAnalytics(segmentBasedEntryAnalytics: String?): AnalyticsBuilder {
        // A null value appends nothing, and any other value is appended unchanged.
        this.stringBuilder.append(segmentBasedEntryAnalytics ?: "")
        return this
    }

    /**
     * Takes the text first and then replaces the buffer, so the next chain starts empty. The
     * stored event type is left as it was.
     */
    override fun build(): String {
        val result = this.stringBuilder.toString()
        this.stringBuilder = stringBuilderFactory.create()
        return result
    }
}
