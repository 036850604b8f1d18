package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.toHourSet
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

// Renders a drawable resource into a bitmap usable as a map marker icon.
private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // Without bounds the drawable draws nothing, so they are set to its intrinsic size before
    // drawing.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // The drawable must report a positive intrinsic width and height, or createBitmap throws.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

// Delays showing the map when accessibility services are enabled.
@Composable
private fun getGoogleMapDisplayDelayMillis(): Long {
    val context = LocalContext.current
    val accessibilityEnabled = try {
        Settings.Secure.getInt(context.contentResolver, "accessibility_enabled")
    } catch (e: Exception) {
        Log.e("BottomSheetComponent", "${e.message}")
    }
    // Only a setting value of exactly 1 adds the 250 ms delay; any other value gives 0.
    return if (accessibilityEnabled == 1) 250L else 0L
}

fun Modifier.getMyWarehouseButtonModifier(isMyWarehouse: Boolean, context: Context): Modifier {
    val buttonModifier = if (isMyWarehouse) {
        this
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
            .clearAndSetSemantics {
                contentDescription = context.getString(R.string.MyWarehouse)
                customActions = listOf(CustomAccessibilityAction("") { true })
            }
    } else {
        this
            .border(BorderStroke(0.5.dp, PalletColor.Gray80), RoundedCornerShape(2.dp))
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
    }
    return this.then(buttonModifier)
}

@Composable
fun loadWarehouseOpenCloseHours(
    warehouse: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
): List<HourItemContents> {
    // Stays empty when the warehouse is null or its hours cannot be turned into a set.
    var hoursContents = mutableListOf<HourItemContents>()

    if (warehouse != null) {
        val hourSet = warehouse.hours.toHourSet()
        val timeZoneId = warehouse.timeZone
        // Entries without a title are skipped. Every other entry is built with the warehouse's own
        // time zone.
        hourSet?.hours?.forEach {
            it.title?.let { title ->
                hoursContents.add(getContentsForEntry(it, timeZoneId, warehouseServiceViewModel, true, timeUtil))
            }
        }
    }

    return hoursContents
}
