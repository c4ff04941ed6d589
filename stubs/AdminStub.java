/*
 * Stand-in for the admin service, another server of the product that keeps who is signed in.
 * It is not that service: it only answers GET /admin/getUserOnline with the JSON list of
 * {"username", "business"} in the file given at start, read again on each request.
 * Start: java stubs/AdminStub.java <port> <users.json>
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdminStub {

    public static void main(String[] args) throws IOException {
        Path dsOnline = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/admin/getUserOnline", exchange -> {
            byte[] body = Files.readAllBytes(dsOnline);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
