// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a decision scope.
package com.adobe.marketing.mobile.optimize;

import java.util.Objects;

public class DecisionScope {
    private final String name;

    public DecisionScope(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public boolean equals(Object o) {
        return o instanceof DecisionScope && Objects.equals(name, ((DecisionScope) o).name);
    }

    @Override
    public int hashCode() { return Objects.hashCode(name); }

    @Override
    public String toString() { return name; }
}
