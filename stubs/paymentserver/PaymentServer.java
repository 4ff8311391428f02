// Stand-in for the YooKassa payment server (yk2/*.php): on 127.0.0.1, answers every request unpaid.
package paymentserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class PaymentServer {
    public static String lastRequest;
    private static HttpServer server;

    public static String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/yk2/", exchange -> {
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            lastRequest = exchange.getRequestURI().getPath() + " " + form;
            System.out.println("payserver: " + lastRequest);
            String email = form.replaceAll(".*email2=([^&]*).*", "$1");
            byte[] body = ("{\"email2\":" + JSONObject.quote(email) + ",\"userStatus\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return baseUrl();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }
}
