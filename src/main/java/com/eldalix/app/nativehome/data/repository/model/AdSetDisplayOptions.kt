/*
 * Three placement choices for an ad set; AdSetRepoModel defaults to Center.
 */
package com.eldalix.app.nativehome.data.repository.model

enum class AdSetDisplayOptions {
    Left,
    Right,
    Center
}
