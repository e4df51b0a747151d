/*
 * Stand-in for the app's config backend (the maker's server, which can't be had here): a small
 * HTTP server on this machine. GET /apps/{app_number} answers the stored JSON of that number,
 * <data folder>/{app_number}.json, in model/Config's field names; a number it does not hold gets
 * 404. Alone: java stubs/backend/configbackend/ConfigBackend.java [port] [data folder]
 */
package configbackend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigBackend {

    public static final int DEFAULT_PORT = 18089;

    public static HttpServer start(int port, Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/", exchange -> {
            String appNumber = exchange.getRequestURI().getPath().substring("/apps/".length());
            Path stored = dataFolder.resolve(appNumber + ".json");
            boolean known = "GET".equals(exchange.getRequestMethod()) && appNumber.matches("[0-9A-Za-z_-]+")
                    && Files.isRegularFile(stored);
            byte[] body = known ? Files.readAllBytes(stored)
                    : ("{\"error\":\"no app " + appNumber + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFolder = Paths.get(args.length > 1 ? args[1] : "stubs/backend/apps");
        start(port, dataFolder);
        System.out.println("Config backend stand-in on http://127.0.0.1:" + port + "/ serving " + dataFolder.toAbsolutePath());
    }
}
