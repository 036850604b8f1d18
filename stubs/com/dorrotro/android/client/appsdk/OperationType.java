package com.dorrotro.android.client.appsdk;

/**
 * Written for the SDK core that the tree lacks: the "operation" a request to the FIDO server
 * names. The adaptive ones go to the adaptive engine unchanged (no session data added).
 */
public enum OperationType {
    INIT_REG(false),
    FINISH_REG(false),
    INIT_AUTH(false),
    FINISH_AUTH(false),
    INIT_OOB_AUTH(false),
    INIT_TRANSACT(false),
    FINISH_TRANSACT(false),
    LIST_REG(false),
    DELETE_REG(false),
    RENAME_REG(false),
    GET_PENDING_AUTHS(false),
    INIT_ADAPTIVE(true),
    INIT_VERIFY(true),
    VERIFY(true),
    CANCEL_VERIFY(true),
    INIT_ADAPTIVE_REG(true),
    INIT_SETUP(true),
    SETUP(true),
    CANCEL_SETUP(true),
    LIST_METHODS(true),
    DELETE_METHODS(true),
    UNKNOWN(false);

    private final boolean adaptive;

    OperationType(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    /** UNKNOWN for a name that is none of these (or null). */
    public static OperationType getByName(String name) {
        if (name != null) {
            for (OperationType type : values()) {
                if (type.name().equalsIgnoreCase(name)) return type;
            }
        }
        return UNKNOWN;
    }
}
