package listeners;

import com.android.volley.Response;
import com.telvavan.dialogoruskor.YooKassaFinish;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultListener implements Response.Listener<String> {
    public final YooKassaFinish finish;

    public ResultListener(YooKassaFinish finish, int requestId) {
        this.finish = finish;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            finish.clientTokenText.setText(reply.optString("confirmation_token"));
            finish.confirmationUrlText.setText(reply.optString("confirmation_url"));
            int status = reply.optInt("userStatus");
            if (status > 0) {
                YooKassaFinish.purchaseType = status;
                finish.savePurchaseInfo();
            }
        } catch (JSONException ignored) {
        }
    }
}
