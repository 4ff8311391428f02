package handlers;

import com.android.volley.Response;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener<String> {
    public final SubscriptionOptions options;

    public ResponseHandler(SubscriptionOptions options, int requestId) {
        this.options = options;
    }

    @Override
    public void onResponse(String response) {
        try {
            int status = new JSONObject(response).optInt("userStatus");
            if (status > 0) {
                options.purchaseType = status;
                options.saveUserStatus();
            }
        } catch (JSONException ignored) {
        }
    }
}
