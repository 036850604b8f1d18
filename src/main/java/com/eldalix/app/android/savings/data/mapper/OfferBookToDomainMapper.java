/*
 * Declares a conversion from a non-null list of OfferBook entries and a language code string into
 * a non-null list of SavingsOffer objects.
 */
package com.eldalix.app.android.savings.data.mapper;

import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.savings.data.model.SavingsOffer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OfferBookToDomainMapper {
    @NotNull
    List<SavingsOffer> mapToSavingOffer(@NotNull List<OfferBook> offers, @NotNull String languageCode);
}
