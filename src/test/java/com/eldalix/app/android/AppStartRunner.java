package com.eldalix.app.android;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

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
    /** The application that the process lifecycle follows. */
    private static Object attachedTo;
    /** Tells where a test that has run for ten minutes waits (its main thread and the holder of what it waits on). */
    private static final Timer WATCHDOG = new Timer("app-start watchdog", true);
    private TimerTask watch;

    public AppStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        long main = Thread.currentThread().getId();
        watch = new TimerTask() {
            @Override
            public void run() {
                StringBuilder out = new StringBuilder("still running after ten minutes: " + method.getName());
                long id = main;
                for (int n = 0; n < 4 && id >= 0; n++) { // the main thread, then the owners of the locks waited on
                    ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(new long[] {id}, true, true)[0];
                    if (info == null) {
                        break;
                    }
                    out.append('\n').append(info.getThreadName()).append(' ').append(info.getThreadState()).append(" on ")
                            .append(info.getLockName()).append(" held by ").append(info.getLockOwnerName());
                    StackTraceElement[] stack = info.getStackTrace();
                    for (int i = 0; i < Math.min(stack.length, 40); i++) {
                        out.append("\n\tat ").append(stack[i]);
                    }
                    id = info.getLockOwnerId() == main ? -1 : info.getLockOwnerId();
                }
                System.err.println(out);
            }
        };
        WATCHDOG.schedule(watch, 600_000L);
        // the environment lives in the sandbox's class loader: reached by reflection. The application, created
        // lazily, keeps the value read while its state is set up, so the shared sandbox is reset right after.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        Method install = environment.getClass().getMethod("setInstallContentProviders", boolean.class);
        install.invoke(environment, true);
        String handler = System.setProperty(DEFAULT_HANDLER, "true");
        try {
            newDataStores(sandbox.getRobolectricClassLoader());
            super.beforeTest(sandbox, method, bootstrappedMethod);
            newProcessLifecycle(sandbox.getRobolectricClassLoader());
        } finally {
            install.invoke(environment, false);
            if (handler == null) {
                System.clearProperty(DEFAULT_HANDLER);
            } else {
                System.setProperty(DEFAULT_HANDLER, handler);
            }
        }
    }

    /**
     * As in a new process, the process lifecycle (ProcessLifecycleOwner, which CostcoApplication observes) starts
     * again with this test's application. The shared sandbox keeps the owner, which androidx.startup attached only to
     * the first test's application, in whatever state that test left it.
     */
    private static void newProcessLifecycle(ClassLoader loader) throws Exception {
        Object application = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Object previous = attachedTo;
        attachedTo = application;
        if (previous == null || previous == application) {
            return; // the startup initializer attached it to this application
        }
        Class<?> ownerClass = loader.loadClass("androidx.lifecycle.ProcessLifecycleOwner");
        Object owner = ownerClass.getMethod("get").invoke(null);
        Class<?> registryClass = loader.loadClass("androidx.lifecycle.LifecycleRegistry");
        Object registry = registryClass.getConstructor(loader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(owner);
        field(ownerClass, "registry").set(owner, registry);
        field(ownerClass, "startedCounter").set(owner, 0);
        field(ownerClass, "resumedCounter").set(owner, 0);
        field(ownerClass, "pauseSent").set(owner, true);
        field(ownerClass, "stopSent").set(owner, true);
        Class<?> observer = loader.loadClass("androidx.lifecycle.LifecycleObserver");
        if (observer.isInstance(application)) {
            registryClass.getMethod("addObserver", observer).invoke(registry, application);
        }
        ownerClass.getMethod("attach$lifecycle_process_release", loader.loadClass("android.content.Context")).invoke(owner, application);
    }

    /**
     * As in a new process, the app's process-wide preference stores (the top-level preferencesDataStore delegates,
     * which the shared sandbox keeps) open again, in this test's application. An edit started on the main thread runs
     * its change there; Robolectric drops what a test leaves queued on the main looper, and an edit lost that way
     * would hold the store's later edits for the rest of the JVM.
     */
    private static void newDataStores(ClassLoader loader) throws Exception {
        for (String owner : new String[] {"com.eldalix.app.storage.datastore.DataStoreExtKt",
                "com.eldalix.app.common.network.NetworkDataStoreUtil"}) {
            Object delegate = field(loader.loadClass(owner), "dataStore$delegate").get(null);
            field(delegate.getClass(), "INSTANCE").set(delegate, null);
        }
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        watch.cancel();
        super.finallyAfterTest(method);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
