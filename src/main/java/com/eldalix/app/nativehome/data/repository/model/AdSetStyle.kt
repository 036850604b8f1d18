/*
 * Two ways an ad set is shown; AdSetRepoModel starts as STATIC.
 */
package com.eldalix.app.nativehome.data.repository.model

enum class AdSetStyle {
    STATIC,
    ROTATING
}
