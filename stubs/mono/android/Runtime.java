// Stand-in for the Xamarin.Android runtime's mono.android.Runtime: the host runtime (not rebuilt
// here) binds the native n_* methods of each registered peer. This one records the registrations.
package mono.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class Runtime {
    private static final Map<String, Class<?>> types = new LinkedHashMap<>();
    private static final Map<String, String> methods = new LinkedHashMap<>();

    public static synchronized void register(String managedType, Class<?> javaType, String methodList) {
        types.put(managedType, javaType);
        methods.put(managedType, methodList);
    }

    public static synchronized Class<?> registeredType(String managedType) {
        return types.get(managedType);
    }

    public static synchronized String registeredMethods(String managedType) {
        return methods.get(managedType);
    }
}
