package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorHandler implements Response.ErrorListener {
    public final int requestId;

    public ErrorHandler(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ServerRequest", "request " + requestId + " failed", error);
    }
}
