/*
 * Contract that supplies content models for the passkey screens: one getter per screen or
 * component, each returning a non-null model. The about section comes back as a list of
 * collapsible items rather than a single model. The interface holds no state, so callers such as
 * PasskeyCompletionViewModel receive an implementation through injection and read models on
 * demand.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.auth.passkey.presentation.model.CollapsibleItemContentModel;
import com.eldalix.app.auth.passkey.presentation.model.EmailOtpContentModel;
import com.eldalix.app.auth.passkey.presentation.model.KMSIContentModel;
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel;
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel;
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementNavHeaderContentModel;
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardContentModel;
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardNavHeaderContentModel;
import com.eldalix.app.auth.passkey.presentation.model.SetUpCompleteContentModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PasskeyContentProvider {
    /**
     * The list form lets the about section hold any number of collapsible entries. The result is
     * declared non-null, so "no entries" is expressed as an empty list.
     */
    @NotNull
    List<CollapsibleItemContentModel> getAboutPasskeyContentModel();

    /**
     * The creation, onboarding and completion getters each return a single model for one screen.
     */
    @NotNull
    PasskeyCreationContentModel getPasskeyCreationContentModel();

    @NotNull
    PasskeyOnBoardContentModel getPasskeyOnBoardContentModel();

    @NotNull
    SetUpCompleteContentModel getSetUpCompleteContentModel();

    @NotNull
    EmailOtpContentModel getEmailOtpComponentModel();

    @NotNull
    KMSIContentModel getKMSIContentModel();

    /**
     * Navigation headers for onboarding and management have their own models, separate from the
     * screen body models.
     */
    @NotNull
    PasskeyOnBoardNavHeaderContentModel getPasskeyOnboardNavHeaderContentModel();

    @NotNull
    PasskeyManagementContentModel getPasskeyManagementContentModel();

    @NotNull
    PasskeyManagementNavHeaderContentModel getPasskeyManagementNavHeaderContentModel();
}
