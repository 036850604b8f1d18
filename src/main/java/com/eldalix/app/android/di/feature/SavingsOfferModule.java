/*
 * Maps the savings feature's interfaces to their implementations in the singleton component. The
 * bound interfaces are the local and remote offer repositories, the offer-book mapper, the feature
 * flag handler, the coupon use case, navigation and review control. Each method is a @Binds, so
 * the implementation object is handed out directly and its own scope sets its lifetime.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.domain.offers.CouponPageUseCaseImpl;
import com.eldalix.app.android.nativesearch.NativeSearchHelper;
import com.eldalix.app.android.savings.data.SavingsReviewControllerImpl;
import com.eldalix.app.android.savings.data.mapper.OfferBookToDomainMapper;
import com.eldalix.app.android.savings.data.mapper.OfferBookToDomainMapperImpl;
import com.eldalix.app.android.savings.data.repository.LocalSavingsOfferRepositoryImpl;
import com.eldalix.app.android.savings.data.repository.RemoteSavingsOffersRepositoryImpl;
import com.eldalix.app.android.savings.ui.SavingsNavigationImpl;
import com.eldalix.app.savings.data.repository.LocalSavingsOfferRepository;
import com.eldalix.app.savings.data.repository.RemoteSavingsOfferRepository;
import com.eldalix.app.savings.domain.CouponOfferUserCase;
import com.eldalix.app.savings.presentation.SavingsNavigation;
import com.eldalix.app.savings.utils.SavingsReviewController;
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class SavingsOfferModule {
    @NotNull
    @Binds
    public abstract LocalSavingsOfferRepository bindLocalSavingsRepository(@NotNull LocalSavingsOfferRepositoryImpl localSavingsOfferRepositoryImpl);

    /**
     * The implementation class name has "Offers" in the plural where the interface has "Offer", so
     * search for the interface name when tracing this binding.
     */
    @NotNull
    @Binds
    public abstract RemoteSavingsOfferRepository bindRemoteSavingsRepository(@NotNull RemoteSavingsOffersRepositoryImpl remoteSavingsOffersRepositoryImpl);

    @NotNull
    @Binds
    public abstract OfferBookToDomainMapper bindMapper(@NotNull OfferBookToDomainMapperImpl offerBookToDomainMapperImpl);

    /**
     * FeatureFlagHandler is served by a class nested in NativeSearchHelper, so savings code and
     * search code read flags through the same implementation type.
     */
    @NotNull
    @Binds
    public abstract FeatureFlagHandler bindFeatureFlag(@NotNull NativeSearchHelper.FeatureFlagHandlerImpl featureFlagHandlerImpl);

    /**
     * The interface CouponOfferUserCase is bound to CouponPageUseCaseImpl. The two names differ,
     * so search for the interface name when tracing it.
     */
    @NotNull
    @Binds
    public abstract CouponOfferUserCase bindCouponUseCase(@NotNull CouponPageUseCaseImpl couponPageUseCaseImpl);

    @NotNull
    @Binds
    public abstract SavingsNavigation bindNavigation(@NotNull SavingsNavigationImpl savingsNavigationImpl);

    @NotNull
    @Binds
    public abstract SavingsReviewController bindReview(@NotNull SavingsReviewControllerImpl savingsReviewControllerImpl);
}
