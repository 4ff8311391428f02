package tasks;

import com.android.volley.Response;

import request.ServerRequest;

public final class CallbackTask extends ServerRequest {
    public CallbackTask(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
    }
}
