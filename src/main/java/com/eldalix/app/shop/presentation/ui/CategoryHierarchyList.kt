package com.eldalix.app.shop.presentation.ui

/**
 * One list is shared by every caller for the life of the process. It holds the same mutable list,
 * which starts empty.
 */
val categoryHierarchyList: MutableList<String> = ArrayList()
