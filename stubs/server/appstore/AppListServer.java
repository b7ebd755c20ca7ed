package appstore;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's app-list server, which can't be had here: an HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that answers POST /recommended/list.php, /awesome/list.php and
 * /youlike/list.php with {"data": [...]}. The lists come from the JSON data file it is started
 * with: {"recommended": [...], "awesome": [...], "youlike": [...]}, each item
 * {"AppName": ..., "PkgName": ..., "AppIcon": ...}. Other paths get the server's 404 page.
 */
public final class AppListServer {
    static final String[] LISTS = {"recommended", "awesome", "youlike"};

    private AppListServer() {
    }

    /** Starts the server on a free port of 127.0.0.1; its address gives the port. */
    public static HttpServer start(File dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String list : LISTS) {
            byte[] body = new JSONObject().put("data", data.getJSONArray(list)).toString()
                    .getBytes(StandardCharsets.UTF_8);
            server.createContext("/" + list + "/list.php", exchange -> {
                exchange.getRequestBody().readAllBytes();
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return server;
    }
}
