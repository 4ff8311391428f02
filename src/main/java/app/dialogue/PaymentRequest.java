package app.dialogue;

import http.HeaderParser;
import net.DbReference;
import net.HttpRequest;
import net.RawResponse;
import net.ResponseListener;

import com.telvavan.dialogoruskor.YooKassaPay;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PaymentRequest extends HttpRequest {
    public final YooKassaPay pay;
    public final Object mLock = new Object();
    public final ResponseListener listener;

    public PaymentRequest(YooKassaPay yooKassaPay, PaymentResponseHandler responseHandler, PaymentResponseHandler errorHandler) {
        super(1, "https://www.payserver.example/yk2/payment_process.php", errorHandler);
        this.pay = yooKassaPay;
        this.listener = responseHandler;
    }

    @Override // net.HttpRequest
    public final void deliverResponse(Object obj) {
        String str = (String) obj;
        ResponseListener responseListener;
        synchronized (this.mLock) {
            responseListener = this.listener;
        }
        if (responseListener != null) {
            responseListener.onResponse(str);
        }
    }

    @Override // net.HttpRequest
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("email2", this.pay.email);
        hashMap.put("lang", "rus-kor");
        return hashMap;
    }

    @Override // net.HttpRequest
    public final DbReference parseNetworkResponse(RawResponse rawResponse) {
        String str;
        try {
            str = new String(rawResponse.data, HeaderParser.charsetFor("ISO-8859-1", rawResponse.headers));
        } catch (UnsupportedEncodingException unused) {
            str = new String(rawResponse.data);
        }
        return new DbReference(str, HeaderParser.cacheEntryFor(rawResponse));
    }
}
