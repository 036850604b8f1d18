package com.eldalix.app.warehouse.inventoryonhand.data.model
