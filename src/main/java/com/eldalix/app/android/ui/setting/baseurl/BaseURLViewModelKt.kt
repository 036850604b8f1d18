/*
 * Wraps a LiveData in a MediatorLiveData that copies each emitted source value into a writable
 * LiveData.
 */
package com.eldalix.app.android.ui.setting.baseurl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.toMutableLiveData(): MutableLiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(this@toMutableLiveData) { value = it }
    }
}
