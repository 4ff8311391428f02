// Stand-in for Firebase Realtime Database's TrackedQuery.
package flags;

public final class FlagState {
    public boolean enabled;
    public boolean active;
}
