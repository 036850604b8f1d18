/*
 * Lists the product page accordion sections, each pairing a display title with the identifier used
 * to look a section up by name.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

enum class ProductAccordionId(
    val productAccordionTitle: String,
    val identifier: String
) {
    /**
     * The first three use their title as identifier; the rest use lowercase snake-case keys, and
     * NUTRITION_FACTS uses nutritional_facts.
     */
    TERMS_AND_CONDITIONS("Terms and Conditions", "Terms and Conditions"),
    ONLINE_PRICE("Online Price", "Online Price"),
    WAREHOUSE_PRICE("Warehouse Price", "Warehouse Price"),
    SPECIFICATIONS("Specifications", "specifications"),
    PRODUCT_DETAILS("Product Details", "product_details"),
    SHIPPING_AND_RETURNS("Shipping & Returns", "shipping_returns"),
    MANUALS_AND_GUIDES("Manuals & Guides", "manuals_guides"),
    FSA_ELIGIBLE("FSA Eligible", "fsa_eligible"),
    WARRANTY_SERVICES("Warranty & Services", "warranty_services"),
    DRUG_FACTS("Drug Facts", "drug_facts"),
    SUPPLEMENT_FACTS("Supplement Facts", "supplement_facts"),
    NUTRITION_FACTS("Nutrition Facts", "nutritional_facts"),
    MEMBER_REVIEWS("Member Reviews", "member_reviews");

    companion object {
        fun accordionIdentifier(name: String): ProductAccordionId? {
            // Matches case-insensitively and returns the first hit or null, so "DRUG_FACTS" finds
            // DRUG_FACTS while "Nutrition Facts" finds nothing.
            return entries.find { it.identifier.equals(name, ignoreCase = true) }
        }
    }
}
