/*
 * Stand-in for the app's API server (Config.SERVER_URL), which can't be had here. A JDK HttpServer on
 * this machine's loopback address: GET settings, server_free, server_premium and admob answer the JSON
 * file of that name in the folder it is given; ip answers {"ip": caller's address}, and checkip the
 * caller's address as plain text (what MainActivity's IP look-up reads); anything else is 404.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class ApiServer implements AutoCloseable {
    private static final List<String> FILES = List.of("settings", "server_free", "server_premium", "admob");

    private final HttpServer server;
    private final Path data;

    /** Serves the JSON files of data on port (0: any free one). */
    public ApiServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, ending in a slash, that the app's client is pointed at. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        int code = 200;
        String type = "application/json";
        byte[] body;
        if (!exchange.getRequestMethod().equals("GET")) {
            code = 404;
            body = new byte[0];
        } else if (FILES.contains(path)) {
            body = Files.readAllBytes(data.resolve(path + ".json"));
        } else if (path.equals("ip")) {
            body = ("{\"ip\":\"" + caller + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("checkip")) {
            type = "text/plain";
            body = (caller + "\n").getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
