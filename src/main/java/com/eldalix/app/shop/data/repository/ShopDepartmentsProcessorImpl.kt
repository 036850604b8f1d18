/*
 * Runs departments through two steps in a fixed order: navigation handling, then flag propagation.
 */
package com.eldalix.app.shop.data.repository

import com.eldalix.app.grs.model.Department
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShopDepartmentsProcessorImpl @Inject constructor(
    private val featureListNavigationProcessor: FeatureListNavigationProcessor,
    private val fsaTruePropagator: FsaTruePropagator
) : ShopDepartmentsProcessor {
    /**
     * Propagation sees only what navigation handling returns, which may be an empty list.
     */
    override fun process(departments: List<Department>): List<Department> =
        departments.let(featureListNavigationProcessor::handleFeatureListNavigation)
            .let(fsaTruePropagator::propagateDownLeadsToFsaChdiTrue)
}
