/*
 * Holds the state of a passkey management screen: a UI state that switches between creation and
 * management content, the fetched passkey details, and flags for created or deleted status and
 * their dialogs. load, called directly or through initializePasskeyState, picks CreationReady or
 * ManagementReady content from the content provider. getPasskeyDetails fetches details, and
 * getFormattedPasskeyDetail turns them into a display name and a setup date. Coroutine work runs
 * in viewModelScope, so it is cancelled when the ViewModel is cleared. deletedPasskey,
 * completeRegisterPasskey and the update methods later move the state or raise the dialog flags.
 */
package com.eldalix.app.account.presentation.ui

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.presentation.model.Authenticator
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.auth.passkey.presentation.model.Registration
import com.eldalix.app.auth.passkey.presentation.model.UiScaffoldContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
public class PasskeyManagementViewModel @Inject constructor(
   passkeyContentProvider: PasskeyContentProvider,
   passkey: Passkey,
   dataStorePrefManager: DataStorePrefManager,
   localeUtil: LocaleUtil
) : ViewModel() {
   private val passkeyContentProvider: PasskeyContentProvider
   private val passkey: Passkey
   private val dataStorePrefManager: DataStorePrefManager
   /**
    * Read once at construction, so setup dates keep this locale even if the user's locale changes
    * while the ViewModel lives.
    */
   private val userLocale: Locale
   private val _uiState: MutableStateFlow<PasskeyManagementUiState>
   public val uiState: StateFlow<PasskeyManagementUiState>

   private val _passkeyDetails: MutableStateFlow<PasskeyDetails?>
   public val passkeyDetails: StateFlow<PasskeyDetails?>

   private val _isPasskeyCreated: MutableStateFlow<Boolean>
   public val isPasskeyCreated: StateFlow<Boolean>

   /**
    * These flags are public and mutable, so code outside can set them back to false once a dialog
    * is dismissed.
    */
   public val showCreatedDialog: MutableStateFlow<Boolean>
   public val showDeletedDialog: MutableStateFlow<Boolean>
   public val isPasskeyDeleted: MutableStateFlow<Boolean>

   init {
      this.passkeyContentProvider = passkeyContentProvider
      this.passkey = passkey
      this.dataStorePrefManager = dataStorePrefManager
      this.userLocale = localeUtil.getUserLocale()
      // Stays Idle until load runs, which gives the UI a state before the created status is known.
      this._uiState = MutableStateFlow(PasskeyManagementUiState.Idle)
      this.uiState = this._uiState
      this._passkeyDetails = MutableStateFlow(null)
      this.passkeyDetails = this._passkeyDetails.asStateFlow()
      this._isPasskeyCreated = MutableStateFlow(false)
      this.isPasskeyCreated = this._isPasskeyCreated.asStateFlow()
      this.showCreatedDialog = MutableStateFlow(false)
      this.showDeletedDialog = MutableStateFlow(false)
      this.isPasskeyDeleted = MutableStateFlow(false)
   }

   public fun getPasskeyDetails(activity: Activity) {
      viewModelScope.launch {
         // Each call launches its own coroutine, and when calls overlap, whichever finishes last
         // sets the value.
         this@PasskeyManagementViewModel._passkeyDetails.value = this@PasskeyManagementViewModel.passkey.getPasskeyDetails(activity)
         Log.i(TAG, "getPasskeyDetails:  _passkeyDetails.value = " + this@PasskeyManagementViewModel._passkeyDetails.value)
      }
   }

   /**
    * Falls back to the content provider's placeholder when the name is null, empty or only
    * whitespace. For example, a name of two spaces gives the placeholder.
    */
   private fun formatPasskeyName(passkeyName: String?): String {
      if (passkeyName != null) {
         val name: String? = if (passkeyName.isBlank()) null else passkeyName
         if (name != null) {
            return name
         }
      }

      return this.passkeyContentProvider.getPasskeyManagementContentModel().passkeyNamePlaceholder
   }

   /**
    * A timestamp of zero or below, as produced when no authenticator exists, shows the provider's
    * not-set text. Positive values are read as epoch milliseconds and formatted with the full
    * month name, an unpadded day and a four-digit year.
    */
   private fun formatSetupDate(timestamp: Long): String {
      if (timestamp > 0L) {
         val date: Date = Date(timestamp)
         return SimpleDateFormat("MMMM d, yyyy", this.userLocale).format(date)
      }

      return this.passkeyContentProvider.getPasskeyManagementContentModel().notSet
   }

   public fun completeRegisterPasskey() {
      this._uiState.value = PasskeyManagementUiState.Completed
   }

   /**
    * Returns the screen to creation content after a deletion, but it does not change
    * _isPasskeyCreated or the deleted flags.
    */
   public fun deletedPasskey() {
      val passkeyCreationContentModel: PasskeyCreationContentModel = this.passkeyContentProvider.getPasskeyCreationContentModel()
      this._uiState.value = PasskeyManagementUiState.CreationReady(passkeyCreationContentModel)
   }

   public fun getFormattedPasskeyDetail(details: PasskeyDetails?): Pair<String, String> {
      // Only the first registration and its first authenticator are used. If any level is missing,
      // the name stays null and the timestamp 0, which become the placeholder and the not-set
      // text.
      val registration: Registration? = details?.registrations?.firstOrNull()
      val authenticator: Authenticator? = registration?.authenticators?.firstOrNull()
      // For example, "Passkey on Work Phone" becomes "Work Phone", and a name that is only the
      // prefix becomes empty and then the placeholder.
      val passkeyName: String? = this.removeStringPrefix(authenticator?.authenticatorName)
      val createdTimeStamp: Long = if (authenticator != null) authenticator.createdTimeStamp else 0L
      return Pair(this.formatPasskeyName(passkeyName), this.formatSetupDate(createdTimeStamp))
   }

   public fun getPasskeyNavHeader(): String {
      return this.passkeyContentProvider.getPasskeyManagementNavHeaderContentModel().navHeader
   }

   public fun initializePasskeyState(isPasskeyCreated: StateFlow<Boolean?>) {
      viewModelScope.launch {
         // Suspends until the flow holds a non-null value, then loads exactly once, so later
         // changes to the flow are not observed.
         this@PasskeyManagementViewModel.load(isPasskeyCreated.filterNotNull().first())
      }
   }

   /**
    * Sets the created flag and the UI state together so they agree: true shows management content
    * and false shows creation content.
    */
   public fun load(isPasskeyCreated: Boolean) {
      Log.i(TAG, "load : isPasskeyCreated = " + isPasskeyCreated)
      this._isPasskeyCreated.value = isPasskeyCreated
      this._uiState.value = when (isPasskeyCreated) {
         true -> {
            val passkeyManagementContentModel: PasskeyManagementContentModel = this.passkeyContentProvider.getPasskeyManagementContentModel()
            Log.i(TAG, "load : PasskeyManagementUiState.ManagementReady")
            PasskeyManagementUiState.ManagementReady(passkeyManagementContentModel)
         }
         false -> {
            val passkeyCreationContentModel: PasskeyCreationContentModel = this.passkeyContentProvider.getPasskeyCreationContentModel()
            Log.i(TAG, "load : PasskeyManagementUiState.CreationReady")
            PasskeyManagementUiState.CreationReady(passkeyCreationContentModel)
         }
      }
   }

   // Strips a leading "Passkey on" (any case) from the authenticator name
   public fun removeStringPrefix(input: String?): String? {
      val regex: Regex = Regex("^Passkey on", RegexOption.IGNORE_CASE)
      // The pattern is anchored, so the prefix is removed only at the start, and trimStart drops
      // the space left after it.
      return if (input != null) regex.replaceFirst(input, "").trimStart() else null
   }

   public fun setShouldShowResumePasskeyCard(shouldShow: Boolean) {
      viewModelScope.launch {
         // Only a true argument writes the NO_TILE id; false leaves the stored tile status as it
         // is.
         if (shouldShow) {
            this@PasskeyManagementViewModel.dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.NO_TILE.id)
         }
      }
   }

   /**
    * The dialog flag follows the status, so true both marks the passkey created and asks for the
    * created dialog.
    */
   public fun updatePasskeyCreatedStatus(isCreated: Boolean) {
      this._isPasskeyCreated.value = isCreated
      this.showCreatedDialog.value = isCreated
   }

   /**
    * Works like updatePasskeyCreatedStatus for deletion, and neither method changes uiState.
    */
   public fun updatePasskeyDeletedStatus(isDeleted: Boolean) {
      this.isPasskeyDeleted.value = isDeleted
      this.showDeletedDialog.value = isDeleted
   }

   public companion object {
      private const val TAG: String = "PasskeyProcess-PasskeyManagementViewModel"
   }

   /**
    * Four screen states: Idle before load, CreationReady and ManagementReady carrying the content
    * to render, and Completed once registration finishes.
    */
   public sealed interface PasskeyManagementUiState {
      public object Completed : PasskeyManagementViewModel.PasskeyManagementUiState

      public class CreationReady(public val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyManagementViewModel.PasskeyManagementUiState

      public object Idle : PasskeyManagementViewModel.PasskeyManagementUiState

      public class ManagementReady(public val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyManagementViewModel.PasskeyManagementUiState
   }
}
