package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.nativehome.data.repository.model.HomeScreenRepoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The home screen is ready once a model has been emitted
fun Flow<HomeScreenRepoModel?>.readyFlags(): Flow<Boolean?> {
    // This never emits null despite the nullable type, because null models map to false.
    return this.map {
        it != null
    }
}
