// Stand-in for Firebase Installations' PersistedInstallation, for its RegistrationStatus (the file store is app.dialogue.PersistedInstallationStore).
package com.google.firebase.installations.local;

public final class PersistedInstallation {
    public enum RegistrationStatus {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
