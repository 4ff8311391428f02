// Stand-in for GMS DynamiteModule.VersionPolicy.
package modules;

import android.content.Context;

public interface VersionPolicy {
    ModuleSelection select(Context context, String moduleId, ModuleVersions versions);
}
