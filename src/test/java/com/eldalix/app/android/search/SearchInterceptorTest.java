package com.eldalix.app.android.search;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The older search interceptor: only its keyword opens a screen; any other term runs the search. */
public class SearchInterceptorTest {

    @Test
    public void aTermThatIsNoKeywordIsNotIntercepted() {
        // The activity is only touched when a keyword matches, so none is needed here.
        assertFalse(SearchInterceptor.isIntercepted("pharmacy hours", null));
    }
}
