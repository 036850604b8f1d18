/*
 * Contract for the per-event work behind product detail clicks, with one method per kind of
 * server-driven UI event. Each method takes the typed event model and, where the work needs them,
 * the member id, warehouse id or navigation controller. The interface holds no state and sets no
 * call order. Several methods take only a member id or a label and no event, so the caller must
 * supply those values itself. Exactly two methods receive a NavHostController, and one reports
 * back through a Boolean callback.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler;

import androidx.navigation.NavHostController;

import com.eldalix.app.sdui.presentation.model.LinkOutOrderEvent;
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent;
import com.eldalix.app.sdui.presentation.model.OnAccordionClickEvent;
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent;
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodeClickEvent;
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent;
import com.eldalix.app.sdui.presentation.model.OnLoadWebPageEvent;
import com.eldalix.app.sdui.presentation.model.OnMemberOnlyInfoIconClickEvent;
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductFeaturesCardClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentInfoIconClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentOptionClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentWarehouseClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductImageGalleryClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductPricingCardClickEvent;
import com.eldalix.app.sdui.presentation.model.OnProductVariantClickEvent;
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick;
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics;
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent;
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent;
import com.eldalix.app.sdui.presentation.model.OnWHInfoClickEvent;
import com.eldalix.app.sdui.presentation.model.OpenMapEvent;
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel;
import com.eldalix.app.sdui.presentation.model.SaveUserVariantSelectionEvent;
import com.eldalix.app.sdui.presentation.model.ShopCostcoNextEvent;
import com.eldalix.app.sdui.presentation.model.ShopCostcoSameDayEvent;
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel;
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ProductDetailEventHelper {
  void handlePillBadgeClick(@NotNull OnPillBadgeClickEvent event);

  /**
   * The member id is passed beside the event rather than carried in it, so the caller must have it
   * at hand; the same pattern repeats across many methods below.
   */
  void handlePricingCardClick(@NotNull OnProductPricingCardClickEvent event, @NotNull String memberId);

  void handleFeaturesCardClick(@NotNull OnProductFeaturesCardClickEvent event, @NotNull String memberId);

  void handleFulfillmentInfoIconClick(@NotNull OnProductFulfillmentInfoIconClickEvent event, @NotNull String memberId);

  void handleShopCostcoNext(@NotNull ShopCostcoNextEvent event, @NotNull String memberId);

  void handleShopCostcoSameDayEvent(@NotNull ShopCostcoSameDayEvent shopCostcoSameDayEvent, @NotNull String memberId);

  void handleWHInfoClick(@NotNull OnWHInfoClickEvent onWHInfoClickEvent);

  void handleMapDirectionClickEvent(@NotNull OpenMapEvent event, @NotNull String memberId);

  /**
   * Takes no event model, only the member id, so no card details reach the implementation through
   * this call.
   */
  void handleProductRecommendationCardClickEvent(@NotNull String memberId);

  /**
   * Accepts the general OnSduiComponentClick type rather than a specific event class, so any
   * component click model can be passed.
   */
  void handleAdComponentModelClickEvent(@NotNull OnSduiComponentClick event);

  /**
   * Neither this nor the next zip code method takes arguments, so whatever state they need must
   * already be held by the implementation.
   */
  void handleOnChangeDeliveryZipcodePageLoad();

  void handleOnUpdateDeliveryZipcodeClickEvent();

  /**
   * Has exactly the same parameter list as handleChangeDeliveryZipcodeClick; the two differ only
   * by name, so the compiler will not catch a call to the wrong one.
   */
  void handleOnChangeDeliveryZipcodeClickEvent(@NotNull OnChangeDeliveryZipcodeClickEvent event, @NotNull String memberId);

  void handleChangeDeliveryZipcodeClick(@NotNull OnChangeDeliveryZipcodeClickEvent event, @NotNull String memberId);

  void handle2DayDeliveryClick(@NotNull On2DayDeliveryClickEvent event);

  void handleLinkOutOrder(@NotNull LinkOutOrderEvent event);

  /**
   * One of the two methods handed the NavHostController, so the implementation can navigate
   * directly from a gallery click.
   */
  void handleImageGalleryClick(@NotNull OnProductImageGalleryClickEvent event, @NotNull NavHostController navController);

  void handleSponsoredCommerceProductCardClickEventForAnalytics(@NotNull OnSponseredCommerceProductCardClickEventForAnalytics event);

  void handleAddToCart(@NotNull OnAddToCartEvent event);

  void handleUpdateCart(@NotNull OnUpdateCartEvent onUpdateCartEvent);

  void handleTextBuilderLinkClick(@NotNull OnTextBuilderLinkClickEvent event);

  void handleProductVariantClick(@NotNull OnProductVariantClickEvent event);

  /**
   * Unlike most members, it takes a card model and an action type instead of a click event, plus
   * two boolean flags that the caller sets per call.
   */
  void addToCartProductCarouselEvent(
      @NotNull ProductCardComponentModel productCardComponentModel,
      @NotNull AddToCartActionType addToCartActionType,
      boolean ignoreQuantityLimit,
      boolean useAllowSubstitutionsAndNotes
  );

  void handleHeartIconClick(@NotNull SaveToListProductModel saveToListProductModel);

  void handleSignInForPriceClickEvent(@NotNull String memberId);

  void handleLinkClick(@NotNull OnLinkClickEvent event);

  void handleMemberOnlyInfoIconClick(@NotNull OnMemberOnlyInfoIconClickEvent event);

  /**
   * Member id and warehouse id are both plain Strings in that order, so swapping them still
   * compiles; callers must keep the order.
   */
  void handleFulfillmentOptionClick(@NotNull OnProductFulfillmentOptionClickEvent event, @NotNull String memberId, @NotNull String warehouseId);

  /**
   * Reports a Boolean outcome back to the caller through onComplete, which returns Unit. It also
   * receives the navigation controller, and its two String ids share the ordering hazard of the
   * previous method.
   */
  void handleFulfillmentWarehouseClick(
      @NotNull OnProductFulfillmentWarehouseClickEvent event,
      @NotNull NavHostController navController,
      @NotNull String memberId,
      @NotNull String warehouseId,
      @NotNull Function1<? super Boolean, Unit> onComplete
  );

  void handleJoinCostcoClickEvent(@NotNull String memberId);

  void handleReviewClick(@NotNull String memberId);

  void handleAccordionClick(@NotNull OnAccordionClickEvent event);

  void handleLoadWebPage(@NotNull OnLoadWebPageEvent event);

  /**
   * The two concierge methods take only a label string and no event model.
   */
  void handleConciergeHeaderClick(@NotNull String label);

  void handleConciergeButtonClick(@NotNull String label);

  void handleAddMembershipNumberClickEvent(@NotNull String memberId);

  void handleProductInformationCardClickEvent(@NotNull String memberId);

  /**
   * Gallery selection is passed as a bare image id string, while the next method receives variant
   * selection as a full event model.
   */
  void saveGalleryImageSelectionEvent(@NotNull String imageId);

  void saveUserVariantSelectionEvent(@NotNull SaveUserVariantSelectionEvent event);
}
