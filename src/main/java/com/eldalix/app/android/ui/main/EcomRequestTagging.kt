/*
 * Gson-mapped lists of query strings, domains and path subdirectories; JSON key pathSubDir fills
 * subDirectories, and defaults are empty lists.
 */
package com.eldalix.app.android.ui.main

import com.google.gson.annotations.SerializedName

data class EcomRequestTagging(
    @SerializedName("queryStrings")
    var queryStrings: List<String> = arrayListOf(),

    @SerializedName("domains")
    var domains: List<String> = arrayListOf(),

    @SerializedName("pathSubDir")
    var subDirectories: List<String> = arrayListOf()
)
