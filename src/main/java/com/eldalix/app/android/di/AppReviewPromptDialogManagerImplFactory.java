package com.eldalix.app.android.di;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.appreview.AppReviewPromptDialogManagerImpl;
import com.eldalix.app.android.util.FragmentManagerType;

import dagger.assisted.AssistedFactory;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Factory interface for creating [AppReviewPromptDialogManagerImpl] instances.
 */
@AssistedFactory
public interface AppReviewPromptDialogManagerImplFactory {

    /**
     * Creates a new [AppReviewPromptDialogManagerImpl] instance.
     *
     * @param context               Context
     * @param fragment              The target fragment for manager context
     * @param managerType           Type indicating how the fragment manager should be accessed
     * @param fragmentContainerViewId ID of the container view
     * @param lifecycleScope        Scope for launching coroutines
     * @return A new [AppReviewPromptDialogManagerImpl] instance
     */
    @NotNull
    AppReviewPromptDialogManagerImpl create(
        @NotNull Context context,
        @NotNull Fragment fragment,
        @NotNull FragmentManagerType managerType,
        @IdRes int fragmentContainerViewId,
        @NotNull CoroutineScope lifecycleScope
    );
}
