package com.eldalix.app.nativesearch.data.config;

import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters;
import com.eldalix.app.nativesearch.data.model.PharmacyTileDetails;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchConfigProvider {
  @NotNull
  Flow<Boolean> getConfigUpdatedFlow();

  @NotNull
  String getCLPContentStackIncludeAllReference();

  @NotNull
  String getPLPContentStackIncludeAllReference();

  @NotNull
  String getCartUrl();

  /**
   * Boxed so that null, meaning no reload time, stays distinct from zero.
   */
  @Nullable
  Integer getCartReloadTime();

  public boolean shouldAddQueryId();

  boolean getDescriptionTextColor();

  boolean isChdCategoryEnabled();

  boolean isEcoFeeEnabled();

  public boolean isFreightSavingsFeatureEnabled();

  @Nullable
  PharmacyTileDetails getPharmacyDetails();

  @Nullable
  CriteoFilterParameters getCriteoFilterParamenters();

  @Nullable
  String getCriteoFilterDelimiter();

  /**
   * Boxed Boolean, so null is a third state next to true and false.
   */
  @Nullable Boolean shouldReloadBlankPage();


  @Nullable Map<String, List<String>> getLegalTextData();

  @Nullable List<String> getCatalogPath();

  @Nullable String getMarketingStatementAttributesForegroundColor();

  @Nullable List<String> getNonCatalogPath();
}
