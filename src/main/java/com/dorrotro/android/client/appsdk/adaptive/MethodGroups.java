/*
 * Arranges the server's available methods into the groups configured in MethodUIFactory.
 * groupMethods first removes every configured method that has no type-and-name match among the
 * given methods, and drops any group left empty. Then, for each given method, it copies the method
 * into the first matching configured entry, or appends a new group holding only that method. The
 * returned set lists the groups in the order they were first matched.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

class MethodGroups {

    /**
     * Holds the pruned list from getGroups, plus any groups appended for unconfigured methods.
     */
    private List groups;

    /**
     * A group matched by several methods appears only once in the LinkedHashSet, at the position
     * of its first match.
     */
    final LinkedHashSet groupMethods(ArrayList<AdaptiveMethod> methods) {
        LinkedHashSet result = new LinkedHashSet();
        groups = MethodUIFactory.getInstance().getGroups();

        /* Removing all the unsupported groups */
        Iterator listIterator = groups.iterator();
        while (listIterator.hasNext()) {
            List<AdaptiveMethod> group = (List<AdaptiveMethod>) listIterator.next();
            Iterator methodsIterator = group.iterator();
            /* Removing all the methods that are not supported */
            while (methodsIterator.hasNext()) {
                AdaptiveMethod method = (AdaptiveMethod) methodsIterator.next();
                boolean supported = false;
                for (AdaptiveMethod adaptiveMethod : methods) {
                    // Matching uses type and name only, so a configured method stays if any given
                    // method shares both.
                    if (adaptiveMethod.isSameTypeName(method)) {
                        supported = true;
                        break;
                    }
                }
                if (!supported) {
                    methodsIterator.remove();
                }
            }
            /* Removing empty groups */
            if (group.isEmpty()) {
                listIterator.remove();
            }
        }


        /* Processing all the methods updates */
        for (AdaptiveMethod method : methods) {
            boolean found = false;
            List group = null;
            AdaptiveMethod groupMethod = null;
            listIterator = groups.iterator();
            // The search stops at the first match, so only the first group that holds the method
            // is updated.
            while (listIterator.hasNext() && !found) {
                group = (List) listIterator.next();
                Iterator methodsIterator = group.iterator();
                while (methodsIterator.hasNext() && !found) {
                    groupMethod = (AdaptiveMethod) methodsIterator.next();
                    if (groupMethod.isSameTypeName(method)) {
                        found = true;
                    }
                }
                if (found)
                    break;
            }

            if (found) {
                // Updates the configured entry in place, so the group keeps its configured order
                // with current server data.
                groupMethod.copyFrom(method);
            } else {
                // A method with no configured match gets its own new group, which is appended to
                // groups.
                group = new ArrayList<AdaptiveMethod>();
                group.add(method);
                groups.add(group);
            }
            result.add(group);
        }

        return result;

    }
}
