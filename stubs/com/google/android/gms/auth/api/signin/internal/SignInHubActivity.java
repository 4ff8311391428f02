// Stand-in for Google Sign-In's SignInHubActivity (no registry serves play-services-auth).
package com.google.android.gms.auth.api.signin.internal;

public class SignInHubActivity extends android.app.Activity {
}
