/*
 * Converts the beacon configuration DTO tree into the matching UI model tree, copying values field
 * by field without changing them. Only mapToBeaconConfiguration is public. It calls private
 * converters for actions, config and logics, which in turn convert each nested slot or distance
 * set. Nullable slots stay null rather than being filled with defaults.
 */
package com.eldalix.app.android.data.beacon.model

import com.eldalix.app.android.ui.beacon.model.BeaconAction
import com.eldalix.app.android.ui.beacon.model.BeaconActions
import com.eldalix.app.android.ui.beacon.model.BeaconConfig
import com.eldalix.app.android.ui.beacon.model.BeaconConfiguration
import com.eldalix.app.android.ui.beacon.model.BeaconLogic
import com.eldalix.app.android.ui.beacon.model.BeaconLogics
import com.eldalix.app.android.ui.beacon.model.Distance

private fun BeaconActionDto.mapToBeaconAction(): BeaconAction =
    BeaconAction(
        targetTab = targetTab,
        title = title,
        message = message,
        url = url,
    )

/**
 * Each of the four slots is mapped only when present, and a null slot stays null in BeaconActions.
 */
private fun BeaconActionsDto.mapToBeaconActions(): BeaconActions =
    BeaconActions(
        entrance = entrance?.mapToBeaconAction(),
        cashier = cashier?.mapToBeaconAction(),
        cashier2 = cashier2?.mapToBeaconAction(),
        emailOffers = emailOffers?.mapToBeaconAction(),
    )

/**
 * distances is non-null, so it is converted without a null check, while uuid and both lists pass
 * through unchanged, null included.
 */
private fun BeaconConfigDto.mapToBeaconConfig(): BeaconConfig =
    BeaconConfig(
        distances = distances.mapToDistance(),
        uuid = uuid,
        warehouses = warehouses,
        dmcTypes = dmcTypes,
    )

fun BeaconConfigurationDto.mapToBeaconConfiguration(): BeaconConfiguration =
    BeaconConfiguration(
        actions = actions.mapToBeaconActions(),
        config = config.mapToBeaconConfig(),
        logics = logics.mapToBeaconLogics(),
    )

private fun BeaconLogicDto.mapToBeaconLogic(): BeaconLogic =
    BeaconLogic(
        active = active,
        id = id,
        lastNotification = lastNotification,
        distance = distance,
    )

/**
 * As with actions, absent logic slots remain null.
 */
private fun BeaconLogicsDto.mapToBeaconLogics(): BeaconLogics =
    BeaconLogics(
        entrance = entrance?.mapToBeaconLogic(),
        cashier = cashier?.mapToBeaconLogic(),
        cashier2 = cashier2?.mapToBeaconLogic(),
        emailOffers = emailOffers?.mapToBeaconLogic(),
    )

private fun DistanceDto.mapToDistance(): Distance =
    Distance(
        immediate = immediate,
        near = near,
        far = far,
    )
