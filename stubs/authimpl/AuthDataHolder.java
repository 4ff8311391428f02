// Stand-in for Firebase Auth's FirebaseUser implementation.
package authimpl;

import android.net.Uri;
import com.google.firebase.FirebaseApp;

public abstract class AuthDataHolder {
    public UserProfile profile;
    public UserProfile credentials;

    public abstract Uri getPhotoUri();

    public abstract FirebaseApp getApp();
}
