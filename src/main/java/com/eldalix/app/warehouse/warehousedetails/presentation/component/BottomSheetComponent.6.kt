package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletTextStyle
import com.eldalix.app.warehouse.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

/**
 * Map preview of the warehouse followed by the driving directions and call buttons.
 */
@Composable
fun WarehouseMapComponent(
    model: WarehouseModel?,
    reportDirectionClickEvent: (Int) -> Unit,
    reportCallEvent: (Int) -> Unit,
    showDivider: Boolean,
) {
    // While false, GoogleMap is left out of composition entirely. remember keeps the flag across
    // recompositions but not across configuration changes.
    var isMapReady by remember { mutableStateOf(false) }
    // A null model or address falls back to 0.0, so the camera may centre on (0, 0).
    val lat = model?.address?.latitude ?: 0.0
    val lng = model?.address?.longitude ?: 0.0
    val pin = LatLng(lat, lng)

    // rememberSaveable with CameraPositionState.Saver keeps the camera across configuration
    // changes. The initializer runs only on first composition, so a later change to model does not
    // recentre the camera. Zoom 15 is street level.
    val cameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                position =
                    CameraPosition.fromLatLngZoom(
                        LatLng(pin.latitude, pin.longitude),
                        15f,
                    )
            }
        }

    if(isMapReady) {
        GoogleMap(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(color = PalletColor.white)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                .focusProperties {
                    // Keeps the map out of keyboard and D-pad focus traversal.
                    canFocus = false
                }
                .clip(shape = RoundedCornerShape(size = 4.dp))
                .height(160.dp),
            cameraPositionState = cameraPositionState,
            contentDescription = "",
        ) {
            // The pin is placed only when both coordinates exist, so the 0.0 fallback never gets a
            // marker.
            if (model?.address?.latitude != null && model?.address?.longitude != null) {
                Marker(
                    state = rememberMarkerState(position = pin),
                )
            }
        }
    }
    // Posting to the main looper makes the delayed write to isMapReady run on the main thread.
    val handler = Handler(Looper.getMainLooper())

    // The map is only shown after a short delay
    handler.postDelayed({
        // Setting the state triggers a recomposition that adds the GoogleMap.
        isMapReady = true
    }, getGoogleMapDisplayDelayMillis())

    // The activity result is ignored. The launcher only starts the maps and dialer activities.
    val mapLauncher =rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            _ ->
    }

    val focusManager = LocalFocusManager.current

    // A null model makes this check true, so the buttons still show. They are hidden only when the
    // opening date is known to be in the future.
    if(model?.isOpeningDateInFuture() != true) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .semantics {
                    focusManager.clearFocus()
                }
                .background(color = PalletColor.white)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f)
            ) {
                Button(
                    onClick = {
                        reportDirectionClickEvent(model?.warehouseNumber ?: 0)
                        val addressDest = "Food Court,${model?.address?.city},${model?.address?.district}"
                        val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=${pin.latitude},${pin.longitude}&destination=$addressDest&destination_place_id=$addressDest&travelmode=driving&dir_action=navigate")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            // Restricting the intent to this package keeps the chooser from
                            // offering other apps.
                            setPackage("com.google.android.apps.maps")
                            // setFlags replaces any existing flags, leaving only NEW_TASK.
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        mapLauncher.launch(mapIntent)
                    },
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(25.dp),
                    shape = RoundedCornerShape(size = 3.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = PalletColor.white
                        ),
                    border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.driving_directions),
                        style = PalletTextStyle.button5.copy(color = PalletColor.costcoBlue),
                    )
                }
            }
            // Both boxes have weight 1f, so each takes half of the width left after this 16dp gap.
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        focusManager.clearFocus()
                    }
            ) {
                Button(
                    onClick = {
                        reportCallEvent(model?.warehouseNumber ?: 0)
                        val callIntent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${model?.address?.phoneNumber}")
                        )
                        mapLauncher.launch(callIntent)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(27.dp),
                    shape = RoundedCornerShape(size = 3.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = PalletColor.white
                        ),
                    border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.customer_service),
                        style = PalletTextStyle.button5.copy(
                            color = PalletColor.costcoBlue,
                        ),
                    )
                }
            }
        }
        // When showDivider is false, a 16dp spacer keeps the bottom spacing instead.
        if (showDivider) {
            Divider(
                modifier =
                Modifier
                    .background(color = PalletColor.white)
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ).height(1.dp),
                color = PalletColor.gray90,
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
