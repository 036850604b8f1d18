/*
 * Supplies the warehouse bar composable for a Java interface by rendering the selector component
 * inside the Hilt-provided activity context. The activity is installed as the
 * LocalViewModelStoreOwner, so view models resolved within the component are scoped to that
 * activity. Each click fetches the activity's WarehouseDeliveryCodeSelectionViewModel and forwards
 * the click to it.
 */
package com.eldalix.app.android.ui.main

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.ui.whselector.presentation.WarehouseBarDetailsUiProvider
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class WarehouseBarDetailsUiProviderImpl @Inject constructor(
    @ActivityContext private val activityContext: Context
) : WarehouseBarDetailsUiProvider {
    /**
     * The interface is Java and names the Composer and the change flags itself.
     */
    @Composable
    override fun WarehouseBar(composer: Composer?, i: Int) {
        // The passed composer and i are not used here; the content comes from the
        // warehouseBarContent lambda.
        warehouseBarContent()
    }

    /**
     * The cast throws ClassCastException if the injected context is not a ComponentActivity.
     */
    private val warehouseBarContent: @Composable () -> Unit = {
        val activity = activityContext as ComponentActivity
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides activity
        ) {
            WarehouseAndDeliveryCodeSelectorComponent(
                modifier = Modifier,
                onClick = {
                    ViewModelProvider(activity).get(WarehouseDeliveryCodeSelectionViewModel::class.java)
                        .warehouseSelectorClick()
                }
            )
        }
    }
}
