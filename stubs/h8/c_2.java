// Stand-in for Firebase Installations' PersistedInstallation.RegistrationStatus.
package h8;

public enum c_2 {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}
