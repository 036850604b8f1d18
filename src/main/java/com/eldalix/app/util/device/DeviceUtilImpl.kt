package com.eldalix.app.util.device

import android.os.Build
import java.util.Locale
import javax.inject.Inject

/**
 * The device name is the model, prefixed by the manufacturer unless the model already names it.
 */
class DeviceUtilImpl @Inject constructor() : DeviceUtil {

    override fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        val name = if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model
        } else {
            "$manufacturer $model"
        }
        return name.trim().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }
}
