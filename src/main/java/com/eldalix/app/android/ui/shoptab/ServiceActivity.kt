/*
 * Shows a full-screen AncillaryServiceFragment built from the launching intent's URL, title and
 * query-parameter extras. Callers store query parameters with setQueryParams before starting the
 * activity, and onCreate reads them back through getQueryParams. The fragment is added once under
 * TAG and reused when the activity is recreated. Back presses go to that fragment.
 */
package com.eldalix.app.android.ui.shoptab

import androidx.appcompat.app.AppCompatActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.eldalix.app.android.R
import com.eldalix.app.android.util.toHashMap
import dagger.hilt.android.AndroidEntryPoint

/**
 * Used to launch a URL in the fragment.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ServiceActivity : Hilt_ServiceActivity() {
    /**
     * Back presses go only to the fragment, and super is not called, so leaving the screen depends
     * on what the fragment does.
     */
    override fun onBackPressed() {
        childFragment.handleBackPress()
    }

    /**
     * Used both to look up a restored fragment and to name the back-stack entry.
     */
    val TAG = "SERVICE"

    private lateinit var childFragment: AncillaryServiceFragment

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)

        val intent = intent

        var url = ""
        var title = ""
        // If the extras or either key are absent, both values stay as empty strings.
        intent.extras?.let { bundle ->
            url = bundle.getString("arg_url", "")
            title = bundle.getString("arg_title", "")
        }

        val listener: AncillaryServiceFragment.OnChildWebViewClosedListener =
            object : AncillaryServiceFragment.OnChildWebViewClosedListener {
                override fun onChildWebViewClosed() {
                    finish()
                }
            }

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than built again.
        val restored = supportFragmentManager.findFragmentByTag(TAG) as? AncillaryServiceFragment
        childFragment = restored ?: AncillaryServiceFragment.newInstance(
            url!!,
            title!!,
            true,
            false,
            getQueryParams(intent) as Map<String, String>?,
            false
        )

        supportActionBar?.hide()

        // The fragment is added only on first creation, because adding it again would put a second
        // copy in the container.
        if (restored == null) supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(R.id.service_fragment_container_view, childFragment, TAG)
            .addToBackStack(TAG)
            .commit()
    }

    companion object {
        private const val EXTRA_KEY_QUERY_PARAMS = "query_params"

        /**
         * A HashMap is stored so that the map travels as a Serializable extra, and a null map
         * writes a null extra.
         */
        fun setQueryParams(intent: Intent, queryParams: Map<String, String>?) {
            val hashMap = when (queryParams) {
                null -> null
                else -> queryParams.toHashMap()
            }
            intent.putExtra(EXTRA_KEY_QUERY_PARAMS, hashMap)
        }
    }

    private fun getQueryParams(intent: Intent): Map<String, String?>? {
        // API 33 and above use the typed overload, and older versions use the deprecated one. Both
        // cast the result to a map without checking the entry types.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_KEY_QUERY_PARAMS, java.io.Serializable::class.java
            ) as Map<String, String?>?
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_KEY_QUERY_PARAMS) as Map<String, String?>?
        }
    }
}
