package com.eldalix.app.android;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the application as Android starts the app's process: the manifest's content providers (FirebaseInitProvider,
 * which initializes the default FirebaseApp) are created before Application.onCreate. Robolectric leaves them out
 * unless its test environment is told to install them; only the tests run by this runner are. As on Android, the
 * process has a default uncaught-exception handler (Robolectric's, which logs as AndroidRuntime does): Crashlytics
 * chains to it, and without one it would end the whole JVM on a background thread's exception.
 */
public class AppStartRunner extends RobolectricTestRunner {
    private static final String DEFAULT_HANDLER = "robolectric.installDefaultUncaughtExceptionHandler";

    public AppStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // the environment lives in the sandbox's class loader: reached by reflection. The application, created
        // lazily, keeps the value read while its state is set up, so the shared sandbox is reset right after.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        Method install = environment.getClass().getMethod("setInstallContentProviders", boolean.class);
        install.invoke(environment, true);
        String handler = System.setProperty(DEFAULT_HANDLER, "true");
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod);
        } finally {
            install.invoke(environment, false);
            if (handler == null) {
                System.clearProperty(DEFAULT_HANDLER);
            } else {
                System.setProperty(DEFAULT_HANDLER, handler);
            }
        }
    }
}
