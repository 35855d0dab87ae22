// Stand-in for the ad service's consent endpoint: a POSTed JSON object is answered with 200, a first
// line to skip and the same object; anything else with 400. Run: java -cp target/classes server.ConsentServer 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ConsentServer implements HttpHandler {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    // Serves every path on the loopback port (0 picks a free one).
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ConsentServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        boolean ok = exchange.getRequestMethod().equals("POST") && body.startsWith("{") && body.endsWith("}");
        byte[] answer = (ok ? ")]}'\n" + body : "Not a JSON object").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(ok ? 200 : 400, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
