package request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

public class ServerRequest extends StringRequest {
    public static String payServer = "https://www.payserver.example";

    public ServerRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, payServer + "/yk2/payment_status.php", listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<>();
        params.put("email2", user == null ? "" : user.getEmail());
        params.put("lang", "rus-kor");
        return params;
    }
}
