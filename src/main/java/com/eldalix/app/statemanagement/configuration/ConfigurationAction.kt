/*
 * Defines the actions the configuration reducer handles; REFRESH carries no data.
 */
package com.eldalix.app.statemanagement.configuration

import com.eldalix.app.core.statemanagement.action.Action

sealed class ConfigurationAction: Action {
    object REFRESH: ConfigurationAction()
}
