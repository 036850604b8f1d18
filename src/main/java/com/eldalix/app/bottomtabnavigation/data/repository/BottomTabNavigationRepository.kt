package com.eldalix.app.bottomtabnavigation.data.repository

import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import kotlinx.coroutines.flow.Flow

interface BottomTabNavigationRepository {
    fun getBottomTabNavigationItems(): Flow<List<BottomTabNavigationItem>>
}
