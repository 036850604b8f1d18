/*
 * Fills the warranty and delivery-services accordion model from an item detail. Warranty data is
 * copied straight from merchAssociation. The selected child's delivery services are rebuilt into a
 * new DeliveryServices value, titled with the leaf name of the navigation category.
 * newDeliveryServices is never left null: when the child has no delivery services, every field
 * except the title is null.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.warrantydeliveryservicemodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.DeliveryServices
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.Service
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.WarrantyDeliveryServiceModel

/**
 * It maps the details of warrantyDeliveryServiceModel.
 */
internal fun WarrantyDeliveryServiceModel.mapToWarrantyDeliveryServiceModel(
    itemDetail: ItemDetail?,
) {
    val deliveryService = itemDetail?.selectedChildDetails?.deliveryServices
    warrantyAndServicesData = itemDetail?.merchAssociation?.warrantyAndServices
    val category = itemDetail?.navCategory?.leafCategoryName
    // Each Service is copied field by field. A null entry in the services list still becomes a
    // Service with all fields null rather than being dropped.
    newDeliveryServices =
        if (deliveryService != null) {
            DeliveryServices(
                shipMode = deliveryService.shipMode,
                isComplex = deliveryService.isComplex,
                deliveryClassification = deliveryService.deliveryClassification,
                services =
                    deliveryService.services?.map { service ->
                        Service(
                            message = service?.message,
                            messageType = service?.messageType,
                            sortOrder = service?.sortOrder,
                        )
                    },
                deliveryServicesTitle = category,
            )
        } else {
            // In this fallback all delivery fields are null, but the title still carries the leaf
            // category name when one exists.
            DeliveryServices(
                shipMode = null,
                isComplex = null,
                deliveryClassification = null,
                services = null,
                deliveryServicesTitle = category,
            )
        }
}
