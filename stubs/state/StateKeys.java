// Stand-in for Firebase Realtime Database's QueryParams.DEFAULT_PARAMS.
package state;

public final class StateKeys {
    public static final Object DEFAULT_KEY = new Object();
}
