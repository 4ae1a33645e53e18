package api;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's API and site server (API_URL, SITE_URL), on this machine. GET /name
 * answers with data/name.json when it exists ({"data":[...]}), else with the file data/name
 * (images, videos), else 404.
 */
public final class ApiServer {
    private static HttpServer server;

    /** Starts the server once per process; when another process already serves the port, uses that one. */
    public static synchronized void start(int port, File dir) throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            System.out.println("API stand-in: port " + port + " is taken, using the server there");
            return;
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path + ".json");
            if (!file.isFile()) file = new File(dir, path);
            boolean found = file.isFile();
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".json") ? "application/json" : "application/octet-stream");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? file.length() : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in on http://localhost:" + port + " serving " + dir);
    }

    /** java -cp app/target/classes api.ApiServer [port] [data folder] */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : "stubs/api/data"));
    }
}
