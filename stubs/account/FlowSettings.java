// Stand-in for FirebaseUI Auth's FlowParameters.
package account;

import java.util.List;
import login.ProviderConfig;

public final class FlowSettings {
    public List<ProviderConfig> providers;
}
