/*
 * Shows the digital membership card in a Material 3 modal bottom sheet, with a header and
 * DMCSheetComponent. Dismissal or the close button reports false through
 * DmcCardViewModel.showDMCBottomSheet. A LaunchedEffect keyed on the sheet's target value calls
 * show() again when that target turns Hidden, so in the cases it checks, a hide is undone while
 * this composable stays in the composition.
 */
package com.eldalix.app.dmc.presentation.component

import com.eldalix.app.account.presentation.ui.AccountViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.account.presentation.component.DMCSheetComponent
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.extension.darkShadow
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.topbar.presentation.components.SecondaryHeader
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the header state built with mutableStateOf without remember, so
 * SecondaryHeader gets a new state object on each recomposition.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun MembershipBottomSheetContent(accountViewModel: AccountViewModel, dmcCardViewModel: DmcCardViewModel, modalBottomSheetState: SheetState, coroutineScope: CoroutineScope, searchActivityResultLauncher: ActivityResultLauncher<Intent>, membershipData:CoreDigitalCardType, bitmap: Bitmap?, isWideScreen: Boolean, isOffline: Boolean) {
    // On wide screens the sheet is capped at 538 dp wide; otherwise it keeps its default width.
    val windowInsets = if(isWideScreen) Modifier.width(538.dp) else Modifier
    // Content insets are zeroed, so the navigation-bar bottom padding is added by hand below, and
    // only when isWideScreen is true.
    ModalBottomSheet(onDismissRequest = {
        dmcCardViewModel.showDMCBottomSheet(false)
    }, modifier = windowInsets, dragHandle = {}, sheetState = modalBottomSheetState, containerColor = PalletColor.gray90, scrimColor = PalletColor.darkShadow(), contentWindowInsets = {
        WindowInsets(0,0,0,0)
    }, content = {
        Column(modifier = Modifier.padding(bottom = if(isWideScreen) WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()  else 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The back handler is empty; only the close handler acts.
            SecondaryHeader(onBackClick = {
            }, onCloseClick = {
                coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                    // The flag is cleared in the job's completion callback, so it turns false only
                    // after hide() finishes.
                    dmcCardViewModel.showDMCBottomSheet(false)
                }
            }, headerTitle = stringResource(R.string.my_digital_membership_card),
                headerState = mutableStateOf(HeaderStateEnum.L3Sheet),
                searchActivityResultLauncher = searchActivityResultLauncher,
                isSearchable = false)
            // The last argument is true when the device is offline or the screen is wide.
            DMCSheetComponent(accountViewModel,membershipData,bitmap, isOffline || isWideScreen)
            Spacer(modifier = Modifier
                .height(21.dp)
                .padding(vertical = 8.dp, horizontal = 0.dp))
        }
    })
    val targetValue = modalBottomSheetState.targetValue
    // Keying on targetValue restarts the effect each time the sheet heads toward a new value, for
    // example Expanded to Hidden.
    LaunchedEffect(targetValue){
        // On API 31 and below, any Hidden target triggers show(). Above 31, the sheet must also
        // have a partially expanded state.
        if(Build.VERSION.SDK_INT <= 31){
            if(modalBottomSheetState.targetValue == SheetValue.Hidden)
                coroutineScope.launch { modalBottomSheetState.show() }
        }else
        if(modalBottomSheetState.hasPartiallyExpandedState && modalBottomSheetState.targetValue == SheetValue.Hidden){
            coroutineScope.launch { modalBottomSheetState.show() }
        }
    }
}
