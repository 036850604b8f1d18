/*
 * Collects the identifier strings for the product-detail accordion sections, three fixed English
 * labels for price and terms text, and a map of remote localized strings keyed by PDPKeys. The map
 * is fetched once from the PDPLocalizedStringProvider singleton during class initialization, and
 * after that it is only read through getRemoteStrings.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian;

import com.eldalix.app.sdui.Translations.PDPKeys;
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductAccordionModelKt {
   @NotNull
   public static final String ACCORDION_PRODUCT_DETAILS = "product_details";
   @NotNull
   public static final String ACCORDION_SHIPPING_AND_RETURNS = "shipping_returns";
   @NotNull
   public static final String ACCORDION_FSA_ELIGIBLE = "fsa_eligible";
   @NotNull
   public static final String ACCORDION_WARRANTY_SERVICES = "warranty_services";
   @NotNull
   public static final String ACCORDION_SPECIFICATION = "specifications";
   @NotNull
   public static final String ACCORDION_MANUALS_AND_GUIDES = "manuals_guides";
   @NotNull
   public static final String ACCORDION_MEMBER_REVIEWS = "member_reviews";
   @NotNull
   public static final String ACCORDION_NUTRITION_FACTS = "nutritional_facts";
   @NotNull
   public static final String ACCORDION_SUPPLEMENT_FACTS = "supplement_facts";
   @NotNull
   public static final String ACCORDION_DRUG_FACTS = "drug_facts";
   @NotNull
   public static final String WAREHOUSE_PRICE_LABEL = "Warehouse Price";
   @NotNull
   public static final String ONLINE_PRICE_LABEL = "Online Price";
   @NotNull
   public static final String TERMS_CONDITIONS_LABEL = "Terms and Conditions";
   /**
    * Null when no provider instance existed at class initialization; because the field is final
    * and static it is never refreshed, so strings loaded later are not seen here.
    */
   @Nullable
   private static final Map<PDPKeys, String> remoteStrings;

   @Nullable
   public static final Map<PDPKeys, String> getRemoteStrings() {
      return remoteStrings;
   }

   static {
      PDPLocalizedStringProvider provider = PDPLocalizedStringProvider.Companion.getInstance();
      // The null check on the singleton keeps class loading from throwing; the null result then
      // reaches every getRemoteStrings caller, which must handle it.
      remoteStrings = provider != null ? provider.getLocalizedStrings_2() : null;
   }
}
