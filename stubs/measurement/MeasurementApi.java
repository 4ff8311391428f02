// Stand-in for Firebase Analytics' Scion frontend interface.
package measurement;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void setUserId(String s);

    Map getUserProperties(String a, String b, boolean c);

    void clearConditionalUserProperty(String s);

    void setDefaultEventParameters(Bundle bundle);

    void logEvent(String a, String b, Bundle bundle);

    void setConditionalUserProperty(String a, String b, Bundle bundle);

    List getConditionalUserProperties(String a, String b);

    int getMaxUserProperties(String s);

    long generateEventId();

    String getAppInstanceId();

    String getGmpAppId();

    String getAppIdOrigin();

    String getCurrentScreenName();
}
