/*
 * Stand-in for the ad-config server that the splash screen posts to (an ad service, not rebuilt).
 * It listens on loopback only and answers every POST with the JSON in ad_config.json beside it,
 * in the form AdConfigHandler parses: no ad unit ids, numbers where the app parses numbers.
 */
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdConfigServer {
    /** The port named in the app's "base" string resource. */
    public static final int PORT = 18765;
    public static final String CONFIG = "stubs/adconfig/ad_config.json";

    private AdConfigServer() {
    }

    public static HttpServer start() throws IOException {
        byte[] body = Files.readAllBytes(Paths.get(CONFIG));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/adconfig", exchange -> {
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("ad-config stand-in on http://127.0.0.1:" + PORT + "/adconfig");
    }
}
