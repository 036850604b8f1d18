package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The activity-scoped view model that the main web view screen holds for its cookie work. The
 * screen reads none of its members yet, so it carries no state of its own.
 */
@HiltViewModel
class CookiesViewModel @Inject constructor() : ViewModel()
