/*
 * Marker class whose annotation registers FragmentStackActivity's injector interface as an entry
 * point of Hilt's ActivityComponent, so that activity can receive injection.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.raizlabs.fragments.FragmentStackActivity_GeneratedInjector"
)
public class _com_raizlabs_fragments_FragmentStackActivity_GeneratedInjector {
}
