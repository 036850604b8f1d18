package com.eldalix.app.warehouse.warehousemain.component

import androidx.annotation.DrawableRes
import com.eldalix.app.android.ui.warehouse.ServicesUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.warehouse.R

/**
 * Icon lookup for a warehouse service, through the app's [ServicesUtil] service icons.
 */
object ServiceUtil {

    private val servicesUtil = ServicesUtil()

    /**
     * The service details icon for the service's code; a missing or unknown code gets the
     * general services icon, so the result is always a drawable.
     */
    @DrawableRes
    fun convertServiceIdToIconType(service: Service): Int {
        val code = service.code ?: return R.drawable.ic_services
        val icon = servicesUtil.getIconResource(
            com.eldalix.app.android.ui.warehouse.model.Service(
                code, service.name.orEmpty(), service.phone, service.id, null, service.openingDate, emptyList()
            ),
            ServicesUtil.ServiceIconsType.ServiceDetailsPage
        )
        return if (icon > 0) icon else R.drawable.ic_services
    }
}
