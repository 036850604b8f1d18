/*
 * Forwards SDK initialization and profiling requests to TmxUseCase, each in its own viewModelScope
 * coroutine, so the work stops when the ViewModel is cleared.
 */
package com.eldalix.app.security.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.security.domain.TmxUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TmxViewModel @Inject constructor(
    private val tmxUseCase: TmxUseCase
) : ViewModel() {

    fun initializeSdk(){
        viewModelScope.launch {
            tmxUseCase.initialize()
        }
    }

    /**
     * Not ordered after initializeSdk; both calls return at once without waiting.
     */
    fun startProfiling() {
        viewModelScope.launch {
            tmxUseCase.startProfiling()
        }
    }

    companion object {
        private const val TAG = "Security-TmxViewModel"
    }
}
