// Replacement for the app's own servers (they cannot be had): one small HTTP server that does their work from the
// data files beside it: the ads-key config (POST /adskey, encrypted the way the app decrypts it), the more-apps
// list (POST /index.php) and the online songs (GET /songs, GET /songs/<file>).
// Run: java -cp target/classes server.AppServer [port] [data folder]; the app's setting "server_url" points at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppServer {
    /** The password the app decrypts the config with. */
    static final String PASSWORD = "YOUR_DECRYPTION_KEY";

    private AppServer() {
    }

    public static void main(String[] args) throws IOException {
        // By default, port 8080 and a data folder relative to the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, data);
        System.out.println("serving " + data + " on http://localhost:" + port + "/");
    }

    /** Starts the server on the port (0: a free one) with the data folder; the caller stops it. */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Uses the bound port, so with port 0 the links carry the port actually chosen.
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/adskey", exchange -> {
            String config = read(new File(data, "config.json")).replace("${server}", base);
            send(exchange, 200, ("{\"response\": " + quote(encrypt(config)) + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/index.php", exchange -> send(exchange, 200, Files.readAllBytes(new File(data, "more_apps.json").toPath())));
        server.createContext("/songs", exchange -> {
            File songs = new File(data, "songs");
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/songs")) {
                StringBuilder list = new StringBuilder("[");
                File[] files = songs.listFiles();
                Arrays.sort(files);
                for (File file : files) {
                    // Drops the last extension only: "a.b.mp3" gives "a.b", and a name without a
                    // dot stays whole.
                    String name = file.getName().replaceFirst("\\.[^.]*$", "");
                    // URLEncoder encodes a space as "+", so it becomes %20 for a path; a literal
                    // "+" is already %2B.
                    String url = base + "songs/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
                    list.append(list.length() > 1 ? ", " : "").append("{\"name\": ").append(quote(name))
                            .append(", \"music\": ").append(quote(url)).append("}");
                }
                send(exchange, 200, list.append("]").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(songs, path.substring("/songs/".length()));
            // Only regular files directly inside the songs folder are served; anything else gets a
            // 404.
            if (file.isFile() && file.getParentFile().equals(songs)) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static String quote(String text) {
        // Backslashes are escaped before quotes, so those added for quotes are not doubled.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Drains the request body, which no handler reads, before replying.
        exchange.getRequestBody().readAllBytes();
        // For HttpExchange, -1 means no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** AES-GCM with a PBKDF2 key, as base64 of salt (16 bytes) | nonce (12 bytes) | ciphertext with tag. */
    static String encrypt(String text) throws IOException {
        try {
            // A fresh salt and nonce per call, so a nonce never repeats under one key and each
            // reply differs.
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[16];
            byte[] nonce = new byte[12];
            random.nextBytes(salt);
            random.nextBytes(nonce);
            // 32767 rounds and a 128-bit key; the app must derive the key the same way.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(PASSWORD.toCharArray(), salt, 32767, 128)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] ciphertext = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For a 100-byte config, 16 + 12 + 100 + 16-byte tag gives 144 bytes, or 192 base64
            // characters.
            byte[] all = new byte[salt.length + nonce.length + ciphertext.length];
            System.arraycopy(salt, 0, all, 0, salt.length);
            System.arraycopy(nonce, 0, all, salt.length, nonce.length);
            System.arraycopy(ciphertext, 0, all, salt.length + nonce.length, ciphertext.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
