package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.common.network.ApiResponse;
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel;
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel;
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel;
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method returns a non-null Flow of ApiResponse, and only fetchPlpContentStackPageRepoModel
 * accepts a null argument. The result types differ by page: generic and coupon pages give
 * PageRepoModel, warehouse tools gives AdSetRepoModel, and the category, product-detail,
 * product-listing and shop mega menu pages give SdUiRepoModel. Warehouse tools is also the only
 * call that takes a locale, so callers must supply it explicitly.
 */
public interface ContentStackUseCase {

  /**
   * Fetches the Generic Landing page data from the Contentstack CMS.
   *
   * @param landingPageUID UID of the landing page.
   * @return A [Flow] of [ApiResponse] of [PageRepoModel].
   */
  @NotNull
  Flow<ApiResponse<PageRepoModel>> fetchGenericPageRepoModel(
      @NotNull String landingPageUID);


  /**
   * Fetches the Coupons Landing page data from the Contentstack CMS.
   *
   * @param landingPageUID UID of the landing page.
   * @return A [Flow] of [ApiResponse] of [PageRepoModel].
   */
  @NotNull
  Flow<ApiResponse<PageRepoModel>> fetchCouponPageRepoModel(
      @NotNull String landingPageUID);
  /**
   * Fetches the Category Landing page data from the Contentstack CMS.
   *
   * @param landingPageUID UID of the landing page.
   * @return A [Flow] of [ApiResponse] of [SdUiRepoModel].
   */
  @NotNull
  Flow<ApiResponse<SdUiRepoModel>> fetchClpContentStackPageRepoModel(
      @NotNull String landingPageUID);

  /**
   * Fetches the Product Detail Landing page data from the Contentstack CMS.
   *
   * @param id is the PDP landing page ID to be passed in the request.
   * @return A [Flow] of [ApiResponse] of [SdUiRepoModel].
   */
  @NotNull
  Flow<ApiResponse<SdUiRepoModel>> fetchProductDetailLandingPageRepoModel(@NotNull String id);

  /**
   * Returns a flow of api response of warehouse tools page repo model.
   * Fetches the Warehouse Tools Landing page data from the Contentstack CMS.
   *
   * @param id     page ID.
   * @param locale locale.
   */
  @NotNull
  Flow<ApiResponse<AdSetRepoModel>> fetchWhseToolsPageRepoModel(@NotNull String id, @NotNull String locale);

  /**
   * Fetches the category data from the Contentstack CMS.
   *
   * @param ruleBody rule entry of the category, may be null.
   * @return A [Flow] of [ApiResponse] of [SdUiRepoModel]
   */
  @NotNull
  Flow<ApiResponse<SdUiRepoModel>> fetchPlpContentStackPageRepoModel(@Nullable RuleEntry ruleBody);

  /**
   * A function to get shop mega menu page [ApiResponse] of [SdUiRepoModel] from CMS.
   *
   * @param id page id.
   */
  @NotNull
  Flow<ApiResponse<SdUiRepoModel>> fetchShopMegaMenuPageRepoModel(@NotNull String id);
}
