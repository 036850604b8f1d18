/*
 * Enables the rename dialog's confirm button only while its trimmed text is non-empty, at most 64
 * characters and different from the name the dialog opened with, and dims the button to quarter
 * opacity otherwise.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;

class RenameRegTextWatcher implements TextWatcher {
    RenameRegTextWatcher(String authenticatorName, NnlRenameRegDialogBinding nnlRenameRegDialogBinding) {
        this.originalText = authenticatorName;
        this.binding = nnlRenameRegDialogBinding;
    }

    final String originalText;
    final NnlRenameRegDialogBinding binding;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = false;
        // Trimmed like the name that confirm sends, so spaces alone do not enable it.
        String text = String.valueOf(s).trim();
        // For an original "Key", typing "Key " trims to "Key", which matches the original and
        // leaves confirm disabled; the length limit counts trimmed characters.
        if (!text.isEmpty() && !text.equals(originalText) && text.length() <= 64) {
            enabled = true;
        }
        binding.btnConfirm.setEnabled(enabled);
        binding.btnConfirm.setAlpha(enabled ? 1f : .25f);
    }
}
