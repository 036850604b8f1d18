package com.eldalix.app.translation.localizedstrings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.configuration.ConfigurationAction;
import com.eldalix.app.statemanagement.di.StateManagementModule;
import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.json.Json;
import org.junit.Test;

// In Java: RemoteStringsImpl's constructor and its cache class are Kotlin-internal to the app module.
public class RemoteStringsImplTest {

    /** The remote configuration as RemoteStringsImpl reads it: one "strings" JSON value. */
    private static final class StringsConfiguration implements Configuration {
        String strings;

        @Override public void fetchConfiguration() { }
        @Override public <T> T getValue(String key, Class<T> classType) {
            return "strings".equals(key) ? classType.cast(strings) : null;
        }
        @Override public void initialize() { }
        @Override public void fetchConfigurationWithCacheExpiration(long cacheExpiration) { }
        @Override public boolean areLiveUpdatesOn() { return false; }
        @Override public void listenLiveUpdate() { }
        @Override public void setLocale(String locale) { }
    }

    private final StringsConfiguration configuration = new StringsConfiguration();
    private final List<Exception> reported = new ArrayList<>();
    private final Store<GlobalAppState> store = new StateManagementModule().provideStore();
    private final RemoteStringsImpl strings = new RemoteStringsImpl(
            configuration, Json.Default, reported::add, store, new RemoteStringsCacheImpl());

    private String text(String translationId, String fallback) {
        return strings.getText(new RemoteText(fallback, translationId, null));
    }

    @Test
    public void translatedTextIsFoundAndAMissingOneFallsBackToItsDefault() {
        configuration.strings = "{\"welcome\":\"Bienvenue\"}";

        assertEquals("Bienvenue", text("welcome", "Welcome"));
        assertEquals("Sign In", text("sign_in", "Sign In"));
    }

    @Test
    public void aConfigurationRefreshMakesTheNextReadUseTheNewStrings() {
        configuration.strings = "{\"welcome\":\"Bienvenue\"}";
        text("welcome", "Welcome");
        configuration.strings = "{\"welcome\":\"Bienvenidos\"}";

        store.dispatch(ConfigurationAction.REFRESH.INSTANCE);

        assertEquals("Bienvenidos", text("welcome", "Welcome"));
    }

    @Test
    public void malformedStringsAreReportedAndDefaultsAreUsed() {
        configuration.strings = "{\"welcome\":";

        assertEquals("Welcome", text("welcome", "Welcome"));
        assertTrue(reported.size() == 1);
    }
}
