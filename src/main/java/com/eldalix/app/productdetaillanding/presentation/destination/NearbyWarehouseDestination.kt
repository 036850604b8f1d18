package com.eldalix.app.productdetaillanding.presentation.destination

import android.net.Uri
import android.util.Log
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.google.gson.Gson

/**
 * Navigation destination definition for nearby warehouse screen.
 *
 * Defines the route, parameters, and navigation behavior for the nearby warehouse component.
 * This supports dynamic creation with warehouse data.
 */
object NearbyWarehouseDestination : ScreenDestination {
    /**
     * These query keys must match the names createRoute writes, or the arguments will not be
     * found.
     */
    override val route = "NearbyWarehouseComponent?image={image}&description={description}&warehouse={warehouse}"
    
    override val arguments: List<NamedNavArgument>
        get() = super.arguments
    
    override val deepLinks: List<NavDeepLink>
        get() = super.deepLinks

    /**
     * Helper function to create a route with dynamic warehouse and image data.
     * 
     * @param image The warehouse image URL
     * @param description The warehouse description text
     * @param warehouseDetails The warehouse and delivery zipcode details
     * @return Route string with encoded parameters including warehouse data as JSON
     */
    fun createRoute(image: String, description: String, warehouseDetails: WarehouseAndDeliveryZipcodeDetails): String {
        return try {
            val encodedImage = Uri.encode(image)
            val encodedDescription = Uri.encode(description)
            // Serialize and encode the warehouse data as JSON
            val warehouseJson = Gson().toJson(warehouseDetails)
            // The JSON holds quotes, braces and possibly '&', so it is encoded to stay one query
            // value.
            val encodedWarehouse = Uri.encode(warehouseJson)
            "NearbyWarehouseComponent?image=$encodedImage&description=$encodedDescription&warehouse=$encodedWarehouse"
        } catch (e: Exception) {
            // Any failure still returns a navigable route that keeps the image and description.
            Log.e("NavigationError", "Failed to serialize WarehouseAndDeliveryZipcodeDetails", e)
            // On failure the warehouse parameter is left empty
            "NearbyWarehouseComponent?image=${Uri.encode(image)}&description=${Uri.encode(description)}&warehouse="
        }
    }
}
