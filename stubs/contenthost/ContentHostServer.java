// Stand-in for the lessons content host: serves the before/after video link file on 127.0.0.1.
package contenthost;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ContentHostServer {
    public static final String LINK_FILE = "<link>baVideo0001</link>\n<link>baVideo0002</link>\n";
    private static HttpServer server;

    public static String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/speakitContentEngKor3/youTubeLink.txt", exchange -> {
            byte[] body = LINK_FILE.getBytes(StandardCharsets.UTF_8);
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
