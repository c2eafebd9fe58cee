package mono.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xamarin.Android (Mono) runtime's type manager: it keeps the peers whose managed
 * objects it was asked to create.
 */
public final class TypeManager {

    public static final List<Object> activated = new ArrayList<>();

    /**
     * Type name, signature and arguments are all ignored here.
     */
    public static void Activate(String managedType, String signature, Object instance, Object[] arguments) {
        activated.add(instance);
    }
}
