/*
 * Extends the leadsToFsaChdi flag from flagged departments down to everything beneath them,
 * mutating the given Department objects in place. A first walk collects the children of flagged
 * nodes, and a second walk sets the flag on them and their descendants.
 */
package com.eldalix.app.shop.data.repository

import com.eldalix.app.common.util.SafeRecursion
import com.eldalix.app.grs.model.Department
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FsaTruePropagatorImpl @Inject constructor(
    private val safeRecursion: SafeRecursion<Department>
) : FsaTruePropagator {

    override fun propagateDownLeadsToFsaChdiTrue(initialDepartments: List<Department>): List<Department> =
        setThisAndChildrenToLeadsToFsaChdiToTrue(initialDepartments, getTopLevelFsaTrueDepartments(initialDepartments))

    private fun getTopLevelFsaTrueDepartments(initialDepartments: List<Department>): List<Department> {
        val topDepartments = mutableListOf<Department>()

        // The child lambda returns null for flagged nodes, so this walk does not descend below
        // them.
        safeRecursion.recursion(initialDepartments, { node ->
            if (!node.leadsToFsaChdi) node.children else null
        }, { node ->
            if (node.leadsToFsaChdi)
                // The flagged node's own children become the roots that the second walk marks.
                topDepartments.addAll(node.children)
        })

        return topDepartments
    }

    private fun setThisAndChildrenToLeadsToFsaChdiToTrue(
        initialDepartments: List<Department>,
        topLevelFsaDepartments: List<Department>,
    ) =
        initialDepartments.also {
            // The flag is set on the shared objects, so the returned list is the same instance
            // passed in, now updated.
            safeRecursion.recursion(topLevelFsaDepartments, { it.children }, { departmentToMutate ->
                departmentToMutate.leadsToFsaChdi = true
            })
        }
}
