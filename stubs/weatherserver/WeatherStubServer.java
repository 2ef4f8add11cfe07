package weatherserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the weather data server (it cannot be had): answers GET /weather?city=NAME on
 * 127.0.0.1 with the file NAME.json of its data folder, in the form that WeatherModel parses, and
 * 404 for a city it has no file for.
 * Run: java -cp target/classes weatherserver.WeatherStubServer [port, default 8765] [data folder]
 */
public class WeatherStubServer {

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String city = query != null && query.startsWith("city=")
                    ? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8.name()) : "";
            Path file = dataDir.resolve(city + ".json").normalize();
            byte[] body;
            int status;
            if (!city.isEmpty() && file.startsWith(dataDir) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
            } else {
                body = ("{\"error\":\"city not found\"}").getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/weatherserver/data").toAbsolutePath().normalize();
        start(port, dataDir);
        System.out.println("weather stub server on http://127.0.0.1:" + port + " serving " + dataDir);
    }
}
