/*
 * Contract for fact-panel models: implementers hold a nullable nutrition list and a non-null fact
 * list, each readable and replaceable through paired getters and setters.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseFactsModel {
   void setNutritionInfo(@Nullable List<NewNutritionInfo> nutritionInfo);

   void setFactData(@NotNull List<FactData> factData);

   @Nullable
   List<NewNutritionInfo> getNutritionInfo();

   @NotNull
   List<FactData> getFactData();
}
