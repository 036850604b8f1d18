/*
 * Navigation contract that the savings screens call. It opens the warehouse-offers and region
 * screens, shows a web page in a child fragment container, watches a fragment for tab resets, and
 * routes an offer through content-stack driven navigation using caller-supplied callbacks.
 */
package com.eldalix.app.savings.presentation;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldalix.app.savings.data.model.SavingsOffer;
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import org.jetbrains.annotations.NotNull;

public interface SavingsNavigation {
    void  goToWarehouseOffersActivity(@NotNull  Activity activity, @NotNull String warehouseId,@NotNull String language);
    void  goToRegionActivity(@NotNull  Activity activity);
    void observeResetTab(@NotNull Fragment fragment);
    /**
     * Routing is handed to the implementation with the view model, an alternative page id and
     * three callbacks: a two-string navigate action, a handler taking a string map, and a
     * six-argument callback of three strings, an Integer and two Booleans.
     */
    void navigateUsingContentstack(@NotNull SavingsOffer offer,
                                   @NotNull Function2<? super String, ? super String, Unit> onNavigate,
                                   @NotNull SavingsOfferViewModel viewModel,
                                   @NotNull String alternativePageId,
                                   @NotNull Function1< ? super Map<String, String>, Unit> onCrosslinkResponse,
                                   @NotNull Function6< ? super String, ? super String, ? super String, ? super Integer, ? super Boolean, ? super Boolean, Unit> callback);
    /**
     * The container id must be an id resource, as the IdRes annotation states.
     */
    void goToChildWebViewFragment(@NotNull Fragment fragment, @IdRes int fragmentContainerView, @NotNull  String url, @NotNull String title , @NotNull FragmentManager fragmentManager);
}
