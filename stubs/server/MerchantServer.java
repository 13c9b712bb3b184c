// Stand-in for the merchant server that the donate screen posts its payment nonce to (transaction.server.url).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Takes a POST form with "nonce" on 127.0.0.1 at /transaction and answers {"message":"..."}.
 * Nothing is ever charged: the message tells that the transaction was declined, unless a test
 * sets another message. By hand: {@code java -cp target/classes server.MerchantServer 8766}.
 */
public class MerchantServer {
    private final HttpServer server;
    private volatile String message;

    /** Starts serving; port 0 takes a free port. */
    public MerchantServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/transaction", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** For tests only: the message of every later answer (e.g. "created ..."); null for the declined one. */
    public void setMessage(String message) {
        this.message = message;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String nonce = formField(exchange.getRequestBody(), "nonce");
        String text = message != null ? message : "declined: no payment is taken for nonce " + nonce;
        System.out.println("merchant server: nonce " + nonce + " -> " + text);
        byte[] body = ("{\"message\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String formField(InputStream in, String name) throws IOException {
        String form = new String(in.readAllBytes(), "UTF-8");
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        MerchantServer server = new MerchantServer(args.length > 0 ? Integer.parseInt(args[0]) : 8766);
        System.out.println("merchant server on http://127.0.0.1:" + server.getPort() + "/transaction");
    }
}
