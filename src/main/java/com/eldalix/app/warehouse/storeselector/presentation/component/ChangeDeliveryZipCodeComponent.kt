/*
 * Renders the bottom-sheet form where a shopper types a delivery ZIP or postal code and asks to
 * update the delivery location, with two layouts chosen by isFromPdp. Each keystroke passes a
 * length limit and a view-model check, then goes to the caller through onUpdateZipCodeSearchState;
 * the caller's zipCodeStateSearchState is read back as the field value, so the text lives outside
 * this composable. The update action hands control to onUpdateCodeButtonClick. When the view
 * model's zipCodeValidState comes back false, the spinner is hidden and an error line is shown.
 * Remembered local flags track button enablement, the empty-field error, the pressed state and
 * whether the text box accepts input.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.OutlinedTextWithErrorComponent
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_21
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.storeselector.presentation.util.updateCanadaZipCodeVisualFormat
import com.eldalix.app.warehouse.storeselector.presentation.util.updateUSZipCodeVisualFormat

import java.util.Locale

/**
 * Every edit must be stored by onUpdateZipCodeSearchState and passed back as
 * zipCodeStateSearchState, or the field never changes. Region "US" or "PR" selects ZIP wording, a
 * numeric keyboard and a nine-character limit. Any other region, including an empty string,
 * selects postal wording, a text keyboard and a six-character limit. isUpdateDeliveryClickState
 * lets the caller trigger the update from outside. Its default is a new state holding 0.
 */
@Composable
fun ChangeDeliveryZipCodeComponent(
    region: String,
    onUpdateCodeButtonClick: () -> Unit,
    zipCodeStateSearchState: String,
    onUpdateZipCodeSearchState: (String) -> Unit,
    isZipCodeValidState: Boolean,
    onUpdateZipCodeValidState: (Boolean) -> Unit,
    formattedTextState: (String) -> Unit,
    hideBottomSheet: () -> Unit,
    traceUi: () -> String,
    stopTrace: (String) -> Unit,
    onHideBottomSheetChanged: Boolean,
    selectorViewModel: WarehouseDeliveryCodeSelectionViewModel,
    isUpdateDeliveryClickState: MutableState<Int> = mutableStateOf(0),
    isFromPdp: Boolean = false,
) {
    // Nullable, so every keyboard call below uses a safe call and does nothing when no software
    // keyboard controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition. It is attached only to the non-PDP
    // BasicTextField.
    val focusRequester = remember { FocusRequester() }
    // Only these two exact, case-sensitive values count. "us" or "CA" take the postal branch.
    val isUsOrPr = region == "US" || region == "PR"
    // The chosen word is substituted into several format strings below, so the guidance, label,
    // required-field error and invalid-code message all switch together.
    val postalOrZip =
        if (isUsOrPr) {
            stringResource(R.string.warehouse_zip)
        } else {
            stringResource(R.string.warehouse_postal)
        }
    // Used in landscape or from PDP. The column takes 99% of the available height and then scrolls
    // its content.
    val modifier =
        Modifier
            .fillMaxHeight(0.99f)
            .verticalScroll(rememberScrollState())
    // Used in portrait outside PDP. The column only scrolls and takes its height from its content.
    val modifier2 =
        Modifier
            .verticalScroll(rememberScrollState())
    // Set only by the PDP update box when the field is empty, and cleared by the next PDP
    // keystroke. It drives the required-field error of the outlined field.
    val isError = remember { mutableStateOf(false) }
    // True from an update press until the view model reports the code invalid. While true,
    // ProgressBar shows a spinner under the PDP field or under the non-PDP button.
    val isUpdateClicked = remember { mutableStateOf(false) }
    val zipCodeError = stringResource(R.string.ally_Zip_code_is_required, postalOrZip)
    // Collected from the view model and separate from the isZipCodeValidState parameter. This one
    // drives the red invalid-code message and the spinner reset; the parameter only gates the
    // non-PDP button.
    val isZipValidState =
        selectorViewModel.zipCodeValidState.collectAsState()
    // Whenever the caller-held state equals 1, each composition of this function calls the update
    // callback directly. This happens without a button press and without setting isUpdateClicked.
    if (isUpdateDeliveryClickState.value == 1) {
        onUpdateCodeButtonClick()
    }

    // While this composable is present, system back is consumed here and closes the sheet through
    // hideBottomSheet.
    BackHandler {
        hideBottomSheet()
    }

    // Starts false and changes only on keystrokes that pass the length limit. A code already
    // present when the sheet opens therefore leaves the non-PDP button disabled until the user
    // edits it. The PDP box ignores this flag.
    val isButtonEnabled = remember { mutableStateOf(false) }
    // Remembered, so the trace starts once for the lifetime of this composition instead of on
    // every recomposition.
    var firstTimeRecomposition by remember { mutableStateOf(false) }
    // A plain local that is reset to null on each composition. Only the first composition's value
    // reaches the Unit-keyed effect below, which runs once.
    var callTrace: String? = null
    // Starts false, so the non-PDP text field is disabled in the first frame and accepts input
    // only after the effect below enables it.
    val isTextBoxEnabled = remember { mutableStateOf(false) }
    // Runs on first composition and again each time the flag changes. When the flag is false and
    // the sheet was not opened from PDP, focus is dropped, the requester freed and the keyboard
    // hidden. When it is true, nothing happens.
    LaunchedEffect(onHideBottomSheetChanged) {
        if (!onHideBottomSheetChanged) {
            if (!isFromPdp) {
                focusManager.clearFocus()
                focusRequester.freeFocus()
                keyboardController?.hide()
            }
        }
    }

    // The UI trace is started on the first composition only and stopped once that composition is committed.
    if (!firstTimeRecomposition) {
        firstTimeRecomposition = true
        callTrace = traceUi.invoke()
    }
    LaunchedEffect(Unit) {
        callTrace?.let { stopTrace.invoke(it) }
    }

    // The requester is remembered, so this key never changes and the effect runs once, enabling
    // the text box after the first composition.
    LaunchedEffect(focusRequester) {
        isTextBoxEnabled.value = true
    }
    // In landscape outside PDP, the input column gets a fixed 398dp width with only top padding.
    // Every other case fills the width with 16dp padding on all sides.
    val rowModifier =
        if (isLandscape) {
            if (isFromPdp) {
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            } else {
                Modifier
                    .width(398.dp)
                    .padding(top = 16.dp)
            }
        } else {
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        }

    // imePadding adds bottom padding equal to the visible keyboard so the form stays above it.
    // Centred content keeps the fixed-width landscape columns in the middle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                if (isLandscape || isFromPdp) {
                    modifier
                } else {
                    modifier2
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = rowModifier,
            ) {
                Text(
                    text = stringResource(R.string.delivery_location_guidelines, postalOrZip),
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_21,
                    style = MaterialTheme.typography.bodySmall,
                )
                // PDP uses the shared outlined field, which has its own error display, with a
                // spinner directly under it. Other entries draw a custom bordered BasicTextField
                // with a clear icon.
                if (isFromPdp) {
                    Spacer(
                        modifier =
                            Modifier.height(
                                dp_24,
                            ),
                    )
                    // Unlike the non-PDP field, this one has no focus requester, keyboard actions
                    // or clear icon, and its onGoClick does nothing.
                    OutlinedTextWithErrorComponent(
                        value =
                            zipCodeStateSearchState.uppercase(Locale.ROOT),
                        onValueChange = {
                            isError.value = false
                            if (isUsOrPr) {
                                // The error flag is cleared first on every edit. Edits of ten or
                                // more characters are then dropped without a callback, so the
                                // stored value stays at the last accepted text. For example,
                                // "123456789" with 9 characters is kept, and one more digit is
                                // ignored.
                                if (it.length < 10) {
                                    isButtonEnabled.value =
                                        selectorViewModel.enableUpdateDeliveryButtonForUSA(
                                            it,
                                        )
                                    onUpdateZipCodeSearchState(it)
                                }
                            } else {
                                // Same rule with a six-character ceiling. "A1B2C3" is accepted,
                                // and a seventh character is ignored.
                                if (it.length < 7) {
                                    isButtonEnabled.value =
                                        selectorViewModel.enableUpdateDeliveryButtonForNonUSA(
                                            it,
                                        )
                                    onUpdateZipCodeSearchState(it)
                                }
                            }
                        },
                        label = stringResource(R.string.warehouse_zip_code, postalOrZip),
                        isError = isError.value,
                        errorMessage = zipCodeError,
                        onGoClick = {},
                        numericKeyboard = isUsOrPr,
                        visualTransformation = {
                            if (isUsOrPr) {
                                // Formatting is delegated to region-specific extensions on the raw
                                // text, which also receive formattedTextState. The value itself
                                // stays unformatted, so the length limits above count raw
                                // characters, not added separators.
                                it.updateUSZipCodeVisualFormat(formattedTextState)
                            } else {
                                it.updateCanadaZipCodeVisualFormat(formattedTextState)
                            }
                        },
                    )
                    // The spinner sits under the field in the PDP layout because the PDP action
                    // box has no spinner of its own.
                    ProgressBar(isUpdateClicked.value)
                } else {
                    Spacer(
                        modifier =
                            Modifier.height(
                                dp_12,
                            ),
                    )
                    // Read into a local because stringResource is composable and cannot be called
                    // inside the semantics lambda below.
                    val zipCodeLabel = stringResource(R.string.warehouse_zip_code, postalOrZip)
                    Text(
                        text = stringResource(R.string.warehouse_zip_code, postalOrZip),
                        fontSize = 12.sp,
                        color = PalletColor.gray40,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp,
                        style =
                            TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                            ),
                    )
                    // The value is displayed uppercased with Locale.ROOT, so casing does not
                    // depend on the device language. The callback still receives the string the
                    // field produces from that displayed text.
                    BasicTextField(
                        value = zipCodeStateSearchState.uppercase(Locale.ROOT),
                        onValueChange = {
                            if (isUsOrPr) {
                                // Same limits as the PDP field: under ten characters for US/PR and
                                // under seven otherwise. Unlike the PDP branch, no error flag is
                                // touched here.
                                if (it.length < 10) {
                                    isButtonEnabled.value =
                                        selectorViewModel.enableUpdateDeliveryButtonForUSA(
                                            it,
                                        )
                                    onUpdateZipCodeSearchState(it)
                                }
                            } else {
                                if (it.length < 7) {
                                    isButtonEnabled.value =
                                        selectorViewModel.enableUpdateDeliveryButtonForNonUSA(
                                            it,
                                        )
                                    onUpdateZipCodeSearchState(it)
                                }
                            }
                        },
                        modifier =
                            Modifier
                                .height(44.dp)
                                .border(BorderStroke(0.5.dp, PalletColor.gray60), RoundedCornerShape(10.dp))
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // Keyboard visibility follows focus: gaining focus by tap or
                                    // requester shows the keyboard, and losing it hides the
                                    // keyboard.
                                    if (it.isFocused) {
                                        keyboardController?.show()
                                    } else {
                                        keyboardController?.hide()
                                    }
                                }
                                .semantics { contentDescription = zipCodeLabel },
                        enabled = isTextBoxEnabled.value,
                        readOnly = false,
                        textStyle =
                            LocalTextStyle.current.copy(
                                fontSize = 12.sp,
                                color = PalletColor.gray20,
                                fontWeight = PalletFontWeight.bold,
                                lineHeight = 16.sp,
                            ),
                        keyboardOptions =
                            KeyboardOptions.Default.copy(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType =
                                    if (isUsOrPr) {
                                        // Other regions get the text keyboard; the displayed text
                                        // is uppercased regardless of the Sentences capitalization
                                        // hint. Any IME action hides the keyboard, force-clears
                                        // focus and frees the requester.
                                        KeyboardType.Number
                                    } else {
                                        KeyboardType.Text
                                    },
                            ),
                        keyboardActions =
                            KeyboardActions(
                                onAny = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus(true)
                                    focusRequester.freeFocus()
                                },
                            ),
                        singleLine = true,
                        visualTransformation = {
                            if (isUsOrPr) {
                                it.updateUSZipCodeVisualFormat(formattedTextState)
                            } else {
                                it.updateCanadaZipCodeVisualFormat(formattedTextState)
                            }
                        },
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier.background(PalletColor.white),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The weighted box gives the text all the width left over after
                                // the optional clear icon.
                                Box(
                                    Modifier
                                        .weight(1f)
                                        .padding(10.dp),
                                    contentAlignment = Alignment.TopStart,
                                ) { innerTextField() }
                                // The clear icon is shown only while there is text to clear.
                                if (zipCodeStateSearchState.isNotEmpty()) {
                                    Icon(
                                        modifier =
                                            Modifier
                                                .padding(14.dp)
                                                .clickable {
                                                    // Clearing resets the code to empty, reports it
                                                    // valid to the caller, and drops focus and keyboard.
                                                    // isButtonEnabled keeps its old value, but the empty
                                                    // text alone keeps the button disabled.
                                                    onUpdateZipCodeSearchState("")
                                                    onUpdateZipCodeValidState(true)
                                                    keyboardController?.hide()
                                                    focusManager.clearFocus()
                                                    focusRequester.freeFocus()
                                                },
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_clear_warehouse_search),
                                        contentDescription = LocalContext.current.getString(R.string.Warehouse_Content_Description_Clear_Search),
                                    )
                                }
                            }
                        },
                    )
                }
                // Evaluated during composition. When the view model reports the code invalid, the
                // pressed flag is reset, which removes the spinner while this red message is
                // shown.
                if (!isZipValidState.value) {
                    isUpdateClicked.value = false
                    val zipCodeAltText = stringResource(R.string.enter_valid_zip_code, postalOrZip)
                    Text(
                        modifier =
                            Modifier
                                .padding(top = 8.dp)
                                .semantics { contentDescription = zipCodeAltText },
                        text = zipCodeAltText,
                        color = PalletColor.red40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The weighted spacer separates the input block from the divider and action area below
            // it.
            Spacer(modifier = Modifier.weight(1f))
            if (isFromPdp) {
                Divider(
                    color = Color.LightGray,
                    thickness = dp_1,
                )
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = dp_16),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The PDP action is a clickable box with the button role, not a Material
                    // Button, so it is never disabled. An empty field raises the required-field
                    // error instead of blocking the tap.
                    Box(
                        modifier =
                            Modifier
                                .semantics { role = Role.Button }
                                .clickable {
                                    // Only emptiness is checked here. Length and format are left
                                    // to the callback and the view model, whose invalid result
                                    // resets the spinner.
                                    if (zipCodeStateSearchState.isNotEmpty()) {
                                        isUpdateClicked.value = true
                                        keyboardController?.hide()
                                        onUpdateCodeButtonClick()
                                    } else {
                                        isError.value = true
                                    }
                                }.fillMaxWidth(0.8f)
                                .clip(RoundedCornerShape(dp_4))
                                .background(
                                    colorResource(id = com.eldalix.app.sdui.R.color.CostcoBlue),
                                ).padding(
                                    horizontal = dp_16,
                                    vertical = dp_12,
                                ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.update_delivery_location),
                            color = Color.White,
                            fontSize = sp_16,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // Outside PDP, a divider with 60dp top padding comes before the full-width
                // Material button.
                HorizontalDivider(
                    modifier =
                        Modifier
                            .padding(top = 60.dp, bottom = 10.dp),
                    thickness = 1.dp,
                    color = PalletColor.gray80,
                )
                // In landscape outside PDP, the button column gets a fixed 490dp width. Otherwise
                // it fills the width with 16dp padding.
                Column(
                    modifier =
                        if (isLandscape) {
                            if (isFromPdp) {
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                            } else {
                                Modifier
                                    .width(490.dp)
                                    .padding(16.dp)
                            }
                        } else {
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Enabled only when text is present, the caller's isZipCodeValidState is true
                    // and the last accepted keystroke passed the view-model check. A press shows
                    // the spinner and drops keyboard, focus and requester before handing control
                    // to the callback.
                    Button(
                        onClick = {
                            isUpdateClicked.value = true
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            focusRequester.freeFocus()
                            onUpdateCodeButtonClick()
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .align(Alignment.CenterHorizontally),
                        enabled = zipCodeStateSearchState.isNotEmpty() && isZipCodeValidState && isButtonEnabled.value,
                        shape = RoundedCornerShape(3.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = PalletColor.costcoBlue,
                                disabledContainerColor = PalletColor.gray90,
                            ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.update_delivery_location),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.semantics { heading() },
                            color =
                                if (zipCodeStateSearchState.isNotEmpty() && isZipCodeValidState &&
                                    isButtonEnabled.value
                                ) {
                                    // The label colour follows the same three-part enabled rule:
                                    // white on the blue enabled container, gray40 on the gray
                                    // disabled one.
                                    Color.White
                                } else {
                                    PalletColor.gray40
                                },
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.medium,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // The spinner under the button is visible from a press until the view model
                    // reports an invalid code.
                    ProgressBar(isUpdateClicked.value)
                }
            }
        }
    }
}

/**
 * Draws nothing when isClicked is false, so callers can compose it unconditionally and toggle it
 * with a flag.
 */
@Composable
fun ProgressBar(isClicked: Boolean) {
    if (isClicked) {
        // fillMaxSize takes the remaining space, the 32dp top padding pushes the content down, and
        // wrapContentSize centres the 40dp spinner in what is left.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = dp_32)
                    .wrapContentSize(Alignment.Center),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(dp_40),
                color = PalletColor.costcoBlue,
            )
        }
    }
}
