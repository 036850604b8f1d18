/*
 * Keeps the repository's forced-upgrade result in LiveData for observers. checkForcedUpgrade must
 * be called before any value appears, and getForcedUpgrade exposes only a read-only view.
 */
package com.eldalix.app.android.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UpgradeViewModel @Inject constructor(
    private val forcedUpgradeRepository: ForcedUpgradeRepository
) : ViewModel() {

    private val _forcedUpgrade = MutableLiveData<ForcedUpgrade>()

    fun checkForcedUpgrade() {
        // A null result leaves the earlier value in place and triggers no update; setting value
        // must happen on the main thread.
        forcedUpgradeRepository.getForcedUpgrade()?.let {
            _forcedUpgrade.value = it
        }
    }

    fun getForcedUpgrade(): LiveData<ForcedUpgrade> = _forcedUpgrade
}
