/*
 * Steps or sets an order quantity kept as text and reports through two callbacks: one gets the new
 * quantity string, the other a flag that is true when the request would pass maxQuantity. All
 * three functions read unparseable text as 1.
 */
package unnamed

object CakeOrderUtil {

    fun incrementQuantity(
        currentQuantity: String,
        maxQuantity: Int,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        val digit = 1
        // With "4" and max 5 this sends "5" and clears the flag; with "5" it only raises the flag.
        val quantity = currentQuantity.toIntOrNull() ?: digit
        if (quantity < maxQuantity) {
            onQuantityUpdate((quantity + digit).toString())
            onErrorUpdate(false)
        } else {
            onErrorUpdate(true)
        }
    }

    fun decrementQuantity(
        currentQuantity: String,
        maxQuantity: Int,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        val digit = 1
        val quantity = currentQuantity.toIntOrNull() ?: digit
        // Stops at 1, and at 1 neither callback fires.
        if (quantity > digit) {
            onQuantityUpdate((quantity - digit).toString())
            onErrorUpdate(false)
        }
    }

    fun updateQuantity(
        newQuantity: String,
        maxQuantity: Int,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        val digit = 1
        val quantity = newQuantity.toIntOrNull() ?: digit
        // The original text is passed on, so text that does not parse is accepted as if it were 1.
        if (quantity <= maxQuantity) {
            onQuantityUpdate(newQuantity)
            onErrorUpdate(false)
        } else {
            onErrorUpdate(true)
        }
    }
}
