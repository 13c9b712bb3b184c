// Stand-in for the remote keyword server that the app fetches its settings from (keyword.server.url).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers every request on 127.0.0.1 with the keyword-list JSON file it is given, read afresh for
 * each request (500 when the file cannot be read).
 * By hand: {@code java -cp target/classes server.KeywordServer 8765 stubs/server/keywords.json}.
 */
public class KeywordServer {
    private final HttpServer server;
    private final File file;
    private final AtomicInteger requests = new AtomicInteger();

    /** Starts serving; port 0 takes a free port. */
    public KeywordServer(int port, File file) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many requests came in. */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        int status = 200;
        byte[] body;
        try {
            body = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            status = 500;
            body = ("cannot read " + file).getBytes("UTF-8");
        }
        System.out.println("keyword server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: KeywordServer <port> <keyword-list.json>");
            System.exit(2);
        }
        KeywordServer server = new KeywordServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("keyword server on http://127.0.0.1:" + server.getPort() + "/keywords");
    }
}
