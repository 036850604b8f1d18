/*
 * Builds OfferDepartment models from parsed data. getInstance supplies an empty model, and parse
 * copies the id, description, name and orderIndex values by key before passing the same raw data
 * to the model's own parse step.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferDepartment$ParseDefinition implements ParseHandler<OfferDepartment> {
  @Override public final OfferDepartment getInstance() {
    return new OfferDepartment();
  }

  @Override public final void parse(OfferDepartment model, Object dataInstance, Parser parser) {
    Object propertyValue;

    propertyValue = parser.getValue(dataInstance, "id", null, false);
    // Each value is cast straight to String, so a non-string value under these keys throws
    // ClassCastException, while a missing value leaves the field null.
    model.id = (java.lang.String) propertyValue;

    propertyValue = parser.getValue(dataInstance, "description", null, false);
    model.description = (java.lang.String) propertyValue;

    propertyValue = parser.getValue(dataInstance, "name", null, false);
    model.name = (java.lang.String) propertyValue;

    propertyValue = parser.getValue(dataInstance, "orderIndex", null, false);
    model.orderIndex = (java.lang.String) propertyValue;

    // Runs last so that the model's parse step sees the id already assigned.
    model.parse(dataInstance, parser);
  }
}
