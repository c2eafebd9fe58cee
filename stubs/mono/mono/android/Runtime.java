package mono.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Xamarin.Android (Mono) runtime, which hosts the managed app: it keeps what each
 * Java peer registers and binds none of its native methods.
 */
public final class Runtime {

    /** For each peer class, its managed type name followed by its method lines. */
    public static final Map<Class<?>, String[]> registered = new HashMap<>();

    public static void register(String managedType, Class<?> javaType, String methods) {
        registered.put(javaType, (managedType + "\n" + methods).split("\n"));
    }
}
