// Stand-in for GMS GoogleCertificatesLookupResponse.
package connection;

public final class ConsentInfo {
    public ConsentInfo(boolean result, String errorMessage, int statusValue, int firstPartyStatusValue) {
    }
}
