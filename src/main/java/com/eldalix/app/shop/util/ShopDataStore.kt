/*
 * A process-wide singleton of mutable shop navigation state, which ShopDataStoreHelper and
 * ShopFailSafeUtil read and clear.
 */
package com.eldalix.app.shop.util

import com.eldalix.app.grs.model.Department
import java.util.LinkedList

object ShopDataStore {
    var region = ""
    var location = ""

    var navigateFrom = ""

    var departmentTree = LinkedList<Department>()

    //Used to identify the selected Department
    var selectedDepartmentName = ""

}
