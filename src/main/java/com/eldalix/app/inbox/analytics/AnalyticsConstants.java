/*
 * Holds analytics string constants for the inbox and account screens. At the top level are section
 * and page names, the combined inbox page-load name, a no-internet error message and the value
 * "no". Nested groups hold context-data keys and action names.
 */
package com.eldalix.app.inbox.analytics;

public class AnalyticsConstants {

    public static final String INBOX = "Inbox";
    public static final String ACCOUNT = "Account";
    public static final String MY_ACCOUNT = "My Account";
    public static final String INBOX_PAGE_LOAD = "Account | Inbox";
    public static final String NO_INTERNET_ERROR_MESSAGE = "No Internet Connection | Costco Mobile app cannot connect to the internet";
    public static final String NO = "no";

    /**
     * Throwing, rather than relying only on the private modifier, means even a reflective call
     * cannot create an instance. The nested classes below follow the same rule.
     */
    private AnalyticsConstants() {
        throw new IllegalStateException("AnalyticsConstants class");
    }

    public static final class ContextDataKeys {

        public static final String NOTIFICATION_CLICK = "Notification Clicked";
        public static final String PAGE_NAME = "pageName";
        public static final String PAGE_TYPE = "pageType";
        public static final String PREVIOUS_PAGE = "previousPage";
        public static final String ACTION = "action";

        private ContextDataKeys() {
            throw new IllegalStateException("ContextDataKeys class");
        }
    }

    public static final class Action {

        public static final String PAGE_LOAD = "pageload";
        public static final String INTERACTION_CLICK = "interactionclick";
        public static final String NOTIFICATION_TYPE = "notificationtype";
        public static final String INTERACTION_NAME = "interactionname";

        private Action() {
            throw new IllegalStateException("Action class");
        }
    }

}
