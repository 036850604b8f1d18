// Stand-in for the Xamarin.Android runtime's mono.android.TypeManager: the host runtime (not
// rebuilt here) creates the managed peer of a Java object. This one keeps the activated objects.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public class TypeManager {
    private static final List<Object> activated = new ArrayList<>();

    public static synchronized void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
        activated.add(instance);
    }

    public static synchronized boolean isActivated(Object instance) {
        for (Object o : activated) {
            if (o == instance) return true;
        }
        return false;
    }
}
