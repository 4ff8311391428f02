// Stand-in for Firebase Auth's internal API client, as far as ProfileMerger calls it.
package authimpl;

import authapi.AuthUpdateCallback;
import authapi.ProfileUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class AuthApiClient {
    public Task<Void> zzP(FirebaseApp app, AuthDataHolder user, ProfileUpdateRequest request, AuthUpdateCallback callback) {
        return Tasks.forResult(null);
    }
}
