// Stand-in for Firebase Auth's UserProfileChangeRequest.
package authapi;

public final class ProfileUpdateRequest {
    public ProfileUpdateRequest(String displayName, String photoUri, boolean removeDisplayName, boolean removePhotoUri) {
    }
}
