/*
 * Backs the base URL settings screen. It loads the environment and cell maps from
 * BaseUrlRepository into LiveData and exposes the current selections straight from preferences.
 * After a selection it stores the choice and reinitialises ConfigManager. isBaseURLUpdated
 * forwards the repository's change flag, seeded with true so observers get one initial report.
 */
package com.eldalix.app.android.ui.setting.baseurl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.config.ConfigManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BaseUrlViewModel @Inject constructor(
    private val baseUrlRepository: BaseUrlRepository,
    private val configManager: ConfigManager
) : ViewModel() {

    private val _allEnvironments = MutableLiveData<Map<String, String>>()
    val allEnvironments: LiveData<Map<String, String>>
        get() {
            return _allEnvironments
        }

    private val _allCells = MutableLiveData<Map<String, String>>()
    val allCells: LiveData<Map<String, String>>
        get() {
            return _allCells
        }


    /**
     * The mediator only copies repository values while it has an active observer.
     */
    private val _isBaseURLUpdated: MutableLiveData<Boolean> = baseUrlRepository.urlUpdated.toMutableLiveData()
    val isBaseURLUpdated: LiveData<Boolean>
        get() = _isBaseURLUpdated

    init {
        // Initial value, so the current base URL is reported once
        _isBaseURLUpdated.value = true
    }

    val selectedEnvironment: String
        get() {
            return baseUrlRepository.getSelectedEnvironment()
        }

    val selectedEnvironmentKey: String
        get() {
            return baseUrlRepository.getSelectedEnvironmentKey()
        }

    val selectedCell: String
        get() {
            return baseUrlRepository.getSelectedCell()
        }

    val selectedCellKey: String
        get() {
            return baseUrlRepository.getSelectedCellKey()
        }

    fun loadEnvironments() {
        _allEnvironments.value = baseUrlRepository.getEnvironments()
    }

    fun loadCells() {
        _allCells.value = baseUrlRepository.getCells()
    }

    /**
     * Looks the key up in allCells, so loadCells must have run first; otherwise the non-null
     * assertion throws. An unknown key passes null.
     */
    fun setSelectedCell(key: String) {
        baseUrlRepository.setSelectedCell(key, allCells.value!![key])
        updateURLs()
    }

    /**
     * Same precondition as setSelectedCell, but with loadEnvironments.
     */
    fun setSelectedEnvironment(key: String) {
        baseUrlRepository.setSelectedEnvironment(key, allEnvironments.value!![key])
        updateURLs()
    }

    // Reinitialize the configManager so it picks up the new base URL
    private fun updateURLs() {
        configManager.init();
    }

}
