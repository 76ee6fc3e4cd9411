/*
 * Stands in for the app's own servers, which cannot be had here: the content server (catalog
 * plists and their assets), the geo service (/json), the app-info plist, the subscription backend
 * (api/...), the card gateway (payments/..., subscriptions/...) and the CRM ping. It serves the
 * files of a data folder (stubs/stubserver-data) and answers the backend and gateway endpoints
 * from each request, always unpaid: restore finds nothing, checkout and 3-D Secure are declined,
 * promo codes are unknown, there is nothing to cancel and the status carries no entitlement.
 *
 * Start: java -cp <app class path> stubserver.StubServer [port] [data folder]
 * (port 8480 and stubs/stubserver-data by default; port 0 takes a free port). The app finds it
 * through the system property leto.server.url (ServerSettings), default http://127.0.0.1:8480.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 8480;
    public static final String DEFAULT_DATA_FOLDER = "stubs/stubserver-data";

    private final HttpServer server;
    private final Path dataFolder;

    public StubServer(Path dataFolder, int port) throws IOException {
        this.dataFolder = dataFolder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for leto.server.url, e.g. http://127.0.0.1:8480. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FOLDER);
        StubServer stub = new StubServer(data, port);
        System.out.println("Stand-in server on " + stub.getUrl() + " serving " + stub.dataFolder);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) {
                backend(exchange, path.substring("/api/".length()));
            } else if (path.startsWith("/payments/") || path.startsWith("/subscriptions/")) {
                gateway(exchange, path.substring(1));
            } else if (path.equals("/json")) {
                file(exchange, "geo.json");
            } else {
                file(exchange, URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            json(exchange, 400, error("BAD_REQUEST", String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    // Subscription backend, CRM and RuStore webhook (paths after /api/).
    private void backend(HttpExchange exchange, String path) throws IOException {
        JsonObject body = body(exchange);
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        boolean signedIn = bearer != null && bearer.startsWith("Bearer ") && bearer.length() > 7;
        JsonObject answer = new JsonObject();
        switch (path) {
            case "v1/ping":
                break;
            case "v1/auth/token":
                json(exchange, 401, error("INVALID_CREDENTIALS", "No account for " + text(body, "email")));
                return;
            case "v1/auth/restore":
                answer.addProperty("restored", false);
                answer.addProperty("subscriptionExpired", false);
                break;
            case "v1/auth/send-credentials":
                answer.addProperty("sent", false);
                answer.addProperty("success", false);
                answer.add("error", error("ACCOUNT_NOT_FOUND", "No account for " + text(body, "email")).get("error"));
                break;
            case "v1/subscriptions/quasavia/checkout-session":
                if (!signedIn) {
                    json(exchange, 401, error("UNAUTHORIZED", "Sign in first"));
                    return;
                }
                // fall through: same answer as a guest checkout
            case "v1/subscriptions/quasavia/guest-checkout":
                String productId = text(body, "productId");
                if (!isProduct(productId)) {
                    json(exchange, 400, error("PRODUCT_NOT_FOUND", "Unknown product " + productId));
                    return;
                }
                answer.addProperty("status", "declined");
                answer.addProperty("requires3ds", false);
                answer.addProperty("alreadySubscribed", false);
                answer.add("error", error("PAYMENT_DECLINED", "The card was declined").get("error"));
                break;
            case "v1/subscriptions/quasavia/3ds":
                answer.addProperty("subscriptionId", text(body, "subscriptionId"));
                answer.addProperty("status", "declined");
                answer.add("error", error("3DS_DECLINED", "3-D Secure authentication failed").get("error"));
                break;
            case "v1/paywall/config":
                send(exchange, 200, "application/json; charset=utf-8",
                        paywallConfig().getBytes(StandardCharsets.UTF_8));
                return;
            default:
                if (!signedIn) {
                    json(exchange, 401, error("UNAUTHORIZED", "Sign in first"));
                    return;
                }
                switch (path) {
                    case "v1/subscriptions/me/status":
                        answer.add("entitlement", null);
                        answer.add("signature", null);
                        answer.addProperty("serverTimeUtc", Instant.now().toString());
                        break;
                    case "v1/subscriptions/me/restore":
                        answer.addProperty("restored", false);
                        break;
                    case "v1/subscriptions/me/cancel":
                        // No account here has a subscription: nothing to cancel is a 404, as the app reads it.
                        json(exchange, 404, error("NOT_FOUND", "Nothing to cancel"));
                        return;
                    case "v1/promo/activate":
                        answer.addProperty("activated", false);
                        answer.add("error", error("PROMO_INVALID", "Unknown promo code " + text(body, "code")).get("error"));
                        break;
                    case "webhooks/rustore":
                        answer.addProperty("registered", false);
                        answer.add("error", error("PURCHASE_NOT_VERIFIED",
                                "Purchase " + text(body, "purchaseId") + " not found").get("error"));
                        break;
                    default:
                        json(exchange, 404, error("NOT_FOUND", "No endpoint " + path));
                        return;
                }
        }
        json(exchange, 200, answer);
    }

    // Card gateway: the envelope is {Model, Success, Message}; nothing is ever charged.
    private void gateway(HttpExchange exchange, String path) throws IOException {
        JsonObject body = body(exchange);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.add("Model", null);
        switch (path) {
            case "payments/cards/auth":
                // A gateway's decline carries a message for the card holder in its model.
                JsonObject declined = new JsonObject();
                declined.addProperty("CardHolderMessage", "Payment declined: the card was not charged");
                answer.add("Model", declined);
                answer.addProperty("Message", "Declined: invoice " + text(body, "InvoiceId") + " was not paid");
                break;
            case "payments/cards/post3ds":
                answer.addProperty("Message", "3-D Secure declined for transaction " + text(body, "TransactionId"));
                break;
            case "payments/void":
                answer.addProperty("Message", "Transaction " + text(body, "TransactionId") + " not found");
                break;
            case "subscriptions/create":
                answer.addProperty("Message", "No paid transaction for account " + text(body, "AccountId"));
                break;
            case "subscriptions/find":
                answer.addProperty("Success", true);
                answer.add("Model", new JsonArray());
                break;
            case "subscriptions/get":
            case "subscriptions/cancel":
                answer.addProperty("Message", "Subscription " + text(body, "Id") + " not found");
                break;
            default:
                json(exchange, 404, error("NOT_FOUND", "No endpoint " + path));
                return;
        }
        json(exchange, 200, answer);
    }

    private void file(HttpExchange exchange, String relative) throws IOException {
        Path file = dataFolder.resolve(relative).normalize();
        if (!file.startsWith(dataFolder) || !Files.isRegularFile(file)) {
            json(exchange, 404, error("NOT_FOUND", "No file " + relative));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".plist") ? "application/x-plist"
                : name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".ttf") || name.endsWith(".otf") ? "font/ttf"
                : "image/png"; // every image in the data folder is a PNG, whatever its name says
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private String paywallConfig() throws IOException {
        return new String(Files.readAllBytes(dataFolder.resolve("paywall-config.json")), StandardCharsets.UTF_8);
    }

    private boolean isProduct(String productId) throws IOException {
        for (JsonElement plan : JsonParser.parseString(paywallConfig()).getAsJsonObject().getAsJsonArray("plans")) {
            for (JsonElement product : plan.getAsJsonObject().getAsJsonArray("products")) {
                if (productId.equals(text(product.getAsJsonObject(), "productId"))) return true;
            }
        }
        return false;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty() || !text.startsWith("{")) return new JsonObject();
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        return envelope;
    }

    private static void json(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
