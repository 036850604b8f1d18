package com.eldalix.app.ui.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * A launcher that launches nothing, for composables shown where no activity registered one (previews).
 * Its contract is the plain start-activity contract.
 */
@Suppress("UNCHECKED_CAST")
fun <I> noOpActivityResultLauncher(): ActivityResultLauncher<I> = object : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) = Unit

    override fun unregister() = Unit

    override val contract: ActivityResultContract<I, *>
        get() = ActivityResultContracts.StartActivityForResult() as ActivityResultContract<I, *>
}
