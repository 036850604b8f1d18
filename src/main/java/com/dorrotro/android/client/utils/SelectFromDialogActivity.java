/*
 * Shows a titled list in a dialog-styled activity and returns the choice through
 * ActivityInOutParams. onCreate reads the DIALOGLIST and DIALOGTITLEID extras, throws if either is
 * missing, and fills the list through ListAdapter. A tap reports the item's position, while back,
 * or a pause once the window is attached, reports -1. Each path finishes the activity right after
 * setting the result.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.R;
import com.dorrotro.android.common.databinding.NnlSelectFromDialogLayoutBinding;

import java.util.List;

public class SelectFromDialogActivity extends FragmentActivity {
        /**
         * Boolean intent extra; when true, ShowWhenLocked is enabled before any content is set.
         */
        public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

        /**
         * Becomes true in onAttachedToWindow, so a pause before the window is shown does not end
         * the dialog.
         */
        private boolean attached = false;

        public SelectFromDialogActivity() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Logger.v("SelectFromDialogActivity", "onCreate");
                Intent intent = this.getIntent();
                if (intent.getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
                        ShowWhenLocked.enable(this);
                }

                // Feature 1 is the platform's no-title feature; it must be requested before
                // setContentView.
                this.requestWindowFeature(1);
                NnlSelectFromDialogLayoutBinding binding = NnlSelectFromDialogLayoutBinding.inflate(this.getLayoutInflater());
                this.setContentView(binding.getRoot());
                ViewWrapper wrapper = new ViewWrapper(binding.getRoot());
                wrapper.onShow();
                ActivityInOutParams.onActivityCreate(this);
                Bundle bundle = this.getIntent().getExtras();
                if (bundle != null) {
                        List<String> items = bundle.getStringArrayList("DIALOGLIST");
                        Logger.v("SelectFromDialogActivity", "items: " + items);
                        // A list of fewer than two items counts as missing, so a one-item list
                        // also throws.
                        if (items != null && items.size() >= 2) {
                                String title = bundle.getString("DIALOGTITLEID");
                                Logger.v("SelectFromDialogActivity", "title: " + title);
                                // An empty title is rejected the same way as a missing one.
                                if (title != null && !title.isEmpty()) {
                                        binding.dialogHeaderText.setText(title);
                                        SelectFromDialogActivity.ListAdapter adapter = new SelectFromDialogActivity.ListAdapter((Activity)this, R.layout.nnl_select_from_dialog_list_item, items);
                                        binding.dialogListView.setAdapter(adapter);
                                        // The reported position is the zero-based index into
                                        // DIALOGLIST, e.g. 0 for its first string.
                                        binding.dialogListView.setOnItemClickListener((parent, view, position, id) -> {
                                                this.onListItemClicked(parent, view, position, id);
                                        });
                                        // Registered with this activity as owner, so back ends the
                                        // dialog with the cancel result -1 instead of the default
                                        // handling.
                                        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                                                public void handleOnBackPressed() {
                                                        Logger.i("SelectFromDialogActivity", "onBackPressed called");
                                                        ActivityInOutParams.setResult(SelectFromDialogActivity.this, -1);
                                                        SelectFromDialogActivity.this.finish();
                                                }
                                        });
                                } else {
                                        throw new IllegalStateException("DIALOGTITLEID is not set");
                                }
                        } else {
                                throw new IllegalStateException("DIALOGLIST is not set");
                        }
                } else {
                        throw new IllegalStateException("Unexpected empty bundle.");
                }
        }

        protected void onPause() {
                Logger.i("SelectFromDialogActivity", "onPause called");
                super.onPause();
                // Any pause after attachment, such as the screen turning off, is treated as
                // cancellation with -1.
                if (this.attached) {
                        ActivityInOutParams.setResult(this, -1);
                        this.finish();
                }

        }

        private void onListItemClicked(AdapterView parent, View view, int position, long id) {
                // Same result channel as the cancel paths, with the position instead of -1.
                ActivityInOutParams.setResult(this, position);
                this.finish();
        }

        public void onConfigurationChanged(@NonNull Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                Logger.i("SelectFromDialogActivity", "onConfigurationChanged called");
        }

        public void onAttachedToWindow() {
                super.onAttachedToWindow();
                Logger.i("SelectFromDialogActivity", "onAttachedToWindow");
                // Marks the point after which onPause cancels the dialog.
                this.attached = true;
        }

        /**
         * Array adapter whose rows are single TextViews filled from items in list order.
         */
        public static class ListAdapter extends ArrayAdapter<String> {
                private final Activity activity;
                private final int layoutResId;
                /**
                 * Raw list holding the same strings handed to the ArrayAdapter superclass.
                 */
                private final List items;

                public ListAdapter(@NonNull Activity activity, int layoutResId, @NonNull List<String> items) {
                        super(activity, layoutResId, items);
                        this.activity = activity;
                        this.layoutResId = layoutResId;
                        this.items = items;
                }

                @NonNull
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        // Rows are recycled through convertView, so ViewWrapper.onShow runs only
                        // on newly inflated rows, while the text is set on every call.
                        if (convertView == null) {
                                convertView = this.activity.getLayoutInflater().inflate(this.layoutResId, parent, false);
                                (new ViewWrapper(convertView)).onShow();
                        }

                        // The row layout's root view must be a TextView, or this cast throws
                        // ClassCastException.
                        TextView textView = (TextView)convertView;
                        textView.setText((CharSequence)this.items.get(position));
                        return convertView;
                }
        }
}
