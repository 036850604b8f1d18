/*
 * Resolves warehouse and gas-station status texts by pairing each bundled Android string resource
 * with a key in the warehouse_strings remote content type, and hands the lookup to the injected
 * RemoteStrings. Each getter builds a fresh RemoteText on every call, so nothing is held between
 * calls.
 */
package com.eldalix.app.translation.localizedstrings

import android.content.Context
import com.eldalix.app.translation.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The application context is injected, and the only thing called on it is getString for the
 * bundled resources.
 */
internal class WarehouseStringUseCaseImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val remoteStrings: RemoteStrings
) : WarehouseStringUseCase {

    /**
     * Every getter has this shape: the bundled string, an empty second argument and a
     * WarehouseStringsText carrying the remote key are wrapped in RemoteText, and whatever
     * remoteStrings.getText returns is the result.
     */
    override fun getWarehouseComingSoonString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.warehousecomingsoon), "", WarehouseStringsText("warehousecomingsoon")))

    override fun getGasStationComingSoonString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.gasstationcomingsoon), "", WarehouseStringsText("gasstationcomingsoon")))

    override fun getGasStationOnlyString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.gasstationonly), "", WarehouseStringsText("gasstationonly")))

    override fun getWarehouseOpenInADayString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.warehouseopensinaday), "", WarehouseStringsText("warehouseopensinaday")))

    override fun getWarehouseOpenInDaysString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.warehouseopensindays), "", WarehouseStringsText("warehouseopensindays")))

    override fun getGasStationOpenInADayString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.gasstationopensinaday), "", WarehouseStringsText("gasstationopensinaday")))

    override fun getGasStationOpenInDaysString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.gasstationopensindays), "", WarehouseStringsText("gasstationopensindays")))

    override fun getGasStationOpenString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.gasstationopen), "", WarehouseStringsText("gasstationopen")))

    override fun getLocationDetailsButtonTitleString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.seelocationdetailsbuttontitle), "", WarehouseStringsText("seelocationdetailsbuttontitle")))

    /**
     * Here the remote key, locationdetailstitle, differs from the resource name, locationdetails,
     * so renaming either one must keep this pairing intact.
     */
    override fun getLocationDetailsTitleString() =
        remoteStrings.getText(RemoteText(appContext.getString(R.string.locationdetails), "", WarehouseStringsText("locationdetailstitle")))
}
