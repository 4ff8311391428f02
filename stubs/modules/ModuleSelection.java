// Stand-in for GMS DynamiteModule.VersionPolicy.SelectionResult.
package modules;

public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int choice;
}
