package requests;

import com.android.volley.Response;

import request.ServerRequest;

public final class CallbackRequest extends ServerRequest {
    public CallbackRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
    }
}
