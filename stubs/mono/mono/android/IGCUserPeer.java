package mono.android;

/**
 * Stand-in for the Xamarin.Android (Mono) runtime's marker of a Java peer of a managed object.
 */
public interface IGCUserPeer {
}
