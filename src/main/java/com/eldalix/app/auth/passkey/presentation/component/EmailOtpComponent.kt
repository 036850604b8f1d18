/*
 * Shows an email one-time-code screen: an instruction line, a single-line numeric field and a
 * full-width resend button, stacked from the top inside 16dp padding. All text comes from the
 * EmailOtpContentModel passed in. The typed code is kept only in local state. It reaches the
 * caller only when the keyboard's Done action fires, which passes the current text to
 * onVerifyingOtp. Resend calls onResendClicked and leaves the field as it is.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eldalix.app.auth.passkey.presentation.model.EmailOtpContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
fun EmailOtpComponent(
  data: EmailOtpContentModel,
  onVerifyingOtp: (String) -> Unit,
  onResendClicked: () -> Unit
) {
  // Kept with remember, so the text survives recomposition but is lost when the composable leaves
  // the composition; it starts empty.
  var code by remember { mutableStateOf("") }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = data.instructionText,
      style = MaterialTheme.typography.bodyMedium,
      textAlign = TextAlign.Start
    )

    Spacer(Modifier.height(16.dp))

    // KeyboardType.Number only chooses the soft keypad, so pasted or hardware input can still put
    // any characters into code, and nothing here limits length.
    OutlinedTextField(
      value = code,
      onValueChange = { code = it },
      modifier = Modifier.fillMaxWidth(),
      label = { Text(text = data.verificationCodeLabel, color = PalletColor.costcoBlue) },
      keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
      ),
      keyboardActions = KeyboardActions(
        onDone = { onVerifyingOtp(code) }
      ),
      singleLine = true,
      colors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = PalletColor.costcoBlue,
        unfocusedBorderColor = PalletColor.costcoBlue,
        cursorColor = PalletColor.costcoBlue
      )
    )

    Spacer(Modifier.height(32.dp))

    // The field is not cleared, so a stale code stays visible after a resend.
    TextButton(
      onClick = { onResendClicked() },
      modifier = Modifier.fillMaxWidth(),
      colors = ButtonDefaults.textButtonColors(
        contentColor = PalletColor.costcoBlue
      )
    ) {
      Text(text = data.resendButtonText)
    }
  }
}
