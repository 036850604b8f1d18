package com.eldalix.app.account.biometricshelper;

import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A BiometricsHelper interface contains information related to Biometrics dialog.
 * */
public interface BiometricsHelper {

   void showDmcDataIfNeeded();
   boolean getBiometricDialogVisible();
   void setBiometricDialogVisible(boolean isModalVisible);
   /**
    * Both the getter and setter are declared non-null, so a missing list must be passed and
    * returned as an empty list.
    */
   @NotNull List<CoreDigitalCardType> getDigitalCardTypeList();
   void setDigitalCardTypeList(@NotNull List<CoreDigitalCardType> digitalCardTypeList);
   /**
    * This is a separate check from whether either dialog is currently visible.
    */
   boolean isBiometricsHelperEnabled();
   boolean getEnrollBiometricDialogVisibility();
   void setEnrollBiometricDialogVisibility(boolean isModalVisible);
}
