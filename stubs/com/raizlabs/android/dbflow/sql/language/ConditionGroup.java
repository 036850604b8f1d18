// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

/** DBFlow 3's name for a group of conditions joined by AND / OR (OperatorGroup in DBFlow 4). */
public class ConditionGroup extends OperatorGroup {

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    @Override
    public ConditionGroup and(SQLOperator operator) {
        super.and(operator);
        return this;
    }

    @Override
    public ConditionGroup or(SQLOperator operator) {
        super.or(operator);
        return this;
    }
}
