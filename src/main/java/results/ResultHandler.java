package results;

import com.android.volley.Response;
import com.telvavan.dialogoruskor.ExtraLogin;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements Response.Listener<String> {
    public final ExtraLogin login;

    public ResultHandler(ExtraLogin login, int requestId) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            int status = new JSONObject(response).optInt("userStatus");
            if (status > 0) {
                login.purchaseType = status;
                login.savePurchaseInfo();
            }
        } catch (JSONException ignored) {
        }
    }
}
