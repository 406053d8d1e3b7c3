/*
 * Stand-in for the bank's server (the hosts in Framework/Configuration and RestApi/ApiClient),
 * which cannot be reached from here. A plain HTTP server on 127.0.0.1 at a free port, started by
 * the tests and the start command. It serves the Ion layer (/api/<path>) and the Retrofit layer
 * (base URL .../api/) on one port and routes on the path after "/api/".
 * Encrypted requests come as {userApplicationId, message, data} (Ion) or as Request_Base
 * (guid, data = message, key = data). The key is RSA/ECB/PKCS1Padding-encrypted with the public key
 * this server issued at activation; it keeps each user's private key, reads the symmetric key and
 * opens the message with the app's own Crypto. Replies are built from the request and from what it
 * keeps in memory (Bank).
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class BankServer {
    /** The setting (Framework/Configuration) that points the app at a server; start() sets it, stop() clears it. */
    public static final String PROPERTY = "mbank.server";
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static Bank bank = new Bank();

    private BankServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BankServer::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            baseUrl = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** What the server keeps: users, wallets, bills, messages, merchants, backups, configuration. */
    public static Bank bank() {
        return bank;
    }

    /** Forgets everything kept (a fresh bank); the server keeps running. */
    public static void reset() {
        bank = new Bank();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Call call = read(exchange);
            Object reply;
            synchronized (BankServer.class) {
                reply = bank.handle(call);
            }
            if (reply == null) {
                status = 404;
                out = Bank.fail("مسیر " + call.path + " پیدا نشد").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = Bank.fail("خطای سرور: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // No connection is kept for reuse: this server drops idle ones after 30 s, and Ion's client
        // would then send the next request on a closed socket and fail it.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath, "UTF-8");
        int api = path.toLowerCase(Locale.ROOT).indexOf("/api/");
        path = api >= 0 ? path.substring(api + 5) : path.replaceFirst("^/+", "");
        path = path.trim().replaceAll("/+$", "");
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(name.toLowerCase(Locale.ROOT), value);
            }
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject raw = new JsonObject();
        if (text.startsWith("{")) {
            raw = JsonParser.parseString(text).getAsJsonObject();
        }
        Call call;
        synchronized (BankServer.class) {
            call = unwrap(exchange.getRequestMethod().toUpperCase(Locale.ROOT), path, query, raw);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        call.host = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        return call;
    }

    /**
     * Request_Base names are read loosely: the GUID as userApplicationId or guid; the cipher text
     * as message (Ion) or data when a key field is present (Retrofit); the wrapped key as data
     * (Ion) or key (Retrofit).
     */
    static Call unwrap(String method, String path, Map<String, String> query, JsonObject raw) {
        String guid = Call.text(raw, "userApplicationId", "guid");
        String message;
        String wrappedKey;
        if (Call.find(raw, "key") != null) {
            wrappedKey = Call.text(raw, "key");
            message = Call.text(raw, "message") != null ? Call.text(raw, "message") : Call.text(raw, "data");
        } else {
            wrappedKey = Call.text(raw, "data");
            message = Call.text(raw, "message");
        }
        Bank.User user = guid == null ? null : bank.users.get(guid);
        JsonObject payload = raw;
        boolean opened = false;
        if (user != null && wrappedKey != null && message != null) {
            String key = unwrapKey(user.rsa.getPrivate(), wrappedKey);
            if (key != null) {
                Crypto crypto = new Crypto();
                crypto.setGenerateRandomKey(key);
                try {
                    JsonElement plain = JsonParser.parseString(crypto.Decrypt(message));
                    payload = plain.isJsonObject() ? plain.getAsJsonObject() : new JsonObject();
                    opened = true;
                } catch (RuntimeException notOurs) {
                    payload = raw;
                }
            }
        }
        return new Call(method, path, query, raw, payload, opened, guid, user, message, wrappedKey);
    }

    /** RSA-decrypts the Base64 key with the user's private key; null if it is not such a key. */
    static String unwrapKey(PrivateKey key, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        /** Path after "/api/", as sent (case kept). */
        public final String path;
        public final Map<String, String> query;
        /** The JSON body as sent. */
        public final JsonObject raw;
        /** The decrypted payload, or the body itself when it was not encrypted for us. */
        public final JsonObject body;
        public final boolean encrypted;
        public final String guid;
        public final Bank.User user;
        /** Envelope fields as sent (MerchantTaxi/Pay puts plain values there). */
        public final String message;
        public final String data;
        /** The last path segment when the route ends in a parameter. */
        String tail;
        /** This server as the app reached it (scheme, host and port), for the URLs it hands out. */
        String host = "http://127.0.0.1";

        Call(String method, String path, Map<String, String> query, JsonObject raw, JsonObject body,
             boolean encrypted, String guid, Bank.User user, String message, String data) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.body = body;
            this.encrypted = encrypted;
            this.guid = guid;
            this.user = user;
            this.message = message;
            this.data = data;
        }

        public String tail() {
            return tail;
        }

        public String host() {
            return host;
        }

        /** First non-empty string among the names (any case) in the payload. */
        public String str(String... names) {
            return text(body, names);
        }

        public long num(String... names) {
            String s = str(names);
            if (s == null) {
                return 0;
            }
            try {
                return new java.math.BigDecimal(s.replace(",", "").trim()).longValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public JsonElement get(String... names) {
            for (String name : names) {
                JsonElement e = find(body, name);
                if (e != null && !e.isJsonNull()) {
                    return e;
                }
            }
            return null;
        }

        public String queryParam(String name) {
            return query.get(name.toLowerCase(Locale.ROOT));
        }

        static JsonElement find(JsonObject o, String name) {
            if (o == null) {
                return null;
            }
            if (o.has(name)) {
                return o.get(name);
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        static String text(JsonObject o, String... names) {
            for (String name : names) {
                JsonElement e = find(o, name);
                if (e != null && e.isJsonPrimitive()) {
                    String s = ((JsonPrimitive) e).getAsString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return null;
        }
    }
}
