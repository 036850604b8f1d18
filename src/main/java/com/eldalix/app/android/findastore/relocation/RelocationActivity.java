package com.eldalix.app.android.findastore.relocation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;

public class RelocationActivity extends BaseActivity {

    public static String RELO_RESULT_EXTRA = "ReloResultExtra";

    public static int RELO_RESULT_REQUEST_CODE = 0;

    /**
     * The intent carries no extras; callers add any flags or request codes themselves.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RelocationActivity.class);
    }

    /**
     * Creates the fragment to show inside of the current Activity.
     * @return A new Fragment to show as the root.
     */
    @Override
    protected Fragment createRootFragment() {
        return RelocationFragment.newInstance();
    }

    /**
     * Override this to provide a custom layout id to expose the fragment stack on.
     * @return The fragment stack layout ID.
     */
    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar can be null when the theme has none, so it is hidden only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
