/*
 * STAND-IN for the remote member/licence server (not the real server, which can't be had here).
 * It listens on this machine only (127.0.0.1, port 8080 or the first argument) at /qServer/tAjax,
 * the address the client builds for a numeric host in ~/Desktop/defaultServer.conf, and REFUSES
 * every request, sign-in and licence alike, in the shape the client parses:
 *   {"status":"false","message":"<command> refused"}
 * It never grants a licence.  Run: java stubs/LicenceServerStub.java [port]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenceServerStub {
    private static final Pattern COMMAND = Pattern.compile("\"command\"\\s*:\\s*\"(\\w+)\"");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/qServer/tAjax", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = COMMAND.matcher(body);
            String command = m.find() ? m.group(1) : "request";
            byte[] reply = ("{\"status\":\"false\",\"message\":\"" + command + " refused\"}").getBytes(StandardCharsets.UTF_8);
            System.out.println("refused " + command);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.out.println("licence server stand-in listening on 127.0.0.1:" + port);
    }
}
