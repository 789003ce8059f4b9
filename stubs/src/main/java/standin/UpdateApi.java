// Stand-in of SpigotMC's update API (GET https://api.spigotmc.org/legacy/update.php?resource=<id>): a plain HTTP
// server on 127.0.0.1 that answers a resource's latest version from a file of id=version lines, and 404 for others.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Reads the versions file once, at start, so later edits are not seen; every path is answered, and
 * only a query beginning exactly with resource= is looked up, any other giving 404.
 */
public class UpdateApi {
    public static HttpServer start(Path versionsFile, int port) throws IOException {
        Properties latest = new Properties();
        try (Reader reader = Files.newBufferedReader(versionsFile, StandardCharsets.UTF_8)) {
            latest.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? latest.getProperty(query.substring(9)) : null;
            byte[] body = (version == null ? "Unknown resource" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Update API stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/legacy/update.php");
    }
}
