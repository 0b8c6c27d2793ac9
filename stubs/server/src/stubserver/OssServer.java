// Part of the stand-in backend (stubs/server): an OSS-like store for the app's uploads (AliOss), kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

/**
 * Speaks the part of OSS the SDK uses against an IP endpoint (path style): PUT /{bucket}/{key}
 * stores the body, GET/HEAD /{bucket}/{key} serve it back, GET /sts hands out the temporary
 * credentials that OSSAuthCredentialsProvider asks for. Files are then public at
 * http://127.0.0.1:7200/{bucket}/{key}. Keys under res/ that were never uploaded are the seeded
 * pictures of the data file (a small generated PNG), and video/VID_{id}.mp4 its seeded videos.
 */
final class OssServer {
    static final String BUCKET = "media-bucket";

    private final HttpServer server;
    private final String host;
    private final int port;
    /**
     * Stored objects live only in these two maps and are gone once the process stops, unlike OSS,
     * which keeps them until they are deleted.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    OssServer(String host, int port) throws IOException {
        this.host = host;
        this.port = port;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
    }

    /** The public prefix of the bucket, without a trailing slash. */
    String baseUrl() {
        return "http://" + host + ":" + port + "/" + BUCKET;
    }

    void start(Executor executor) {
        server.setExecutor(executor);
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("/sts".equals(path)) {
                send(exchange, 200, "application/json", ("{\"StatusCode\":200,\"AccessKeyId\":\"STS.stub\","
                        + "\"AccessKeySecret\":\"stub-secret\",\"SecurityToken\":\"stub-token\","
                        + "\"Expiration\":\"2099-12-31T00:00:00Z\"}").getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : "";
            if (key.isEmpty()) {
                send(exchange, 404, "application/xml", error("NoSuchBucket"), null);
            } else if ("PUT".equals(method)) {
                byte[] body = StubServer.readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                synchronized (files) {
                    files.put(key, body);
                    types.put(key, type == null ? "application/octet-stream" : type);
                }
                send(exchange, 200, null, new byte[0], md5(body));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] body;
                String type;
                synchronized (files) {
                    body = files.get(key);
                    type = types.get(key);
                }
                // A missing key under these prefixes gets generated content instead of the 404
                // NoSuchKey that OSS returns for any key that was never stored.
                if (body == null && key.startsWith("res/")) {
                    body = placeholder(key);
                    type = "image/png";
                } else if (body == null && key.startsWith("video/VID_") && !key.matches("video/VID_\\d{8}_.*")) {
                    body = ("seeded video " + key).getBytes(StandardCharsets.UTF_8);
                    type = "video/mp4";
                }
                if (body == null) {
                    send(exchange, 404, "application/xml", error("NoSuchKey"), null);
                } else {
                    // Range headers are ignored: the whole body always comes back with 200, while
                    // OSS answers a Range request with 206 and only the asked part.
                    send(exchange, 200, type, "HEAD".equals(method) ? null : body, md5(body));
                }
            } else {
                send(exchange, 405, "application/xml", error("MethodNotAllowed"), null);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, String etag) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] error(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG in a colour taken from the key. */
    private static byte[] placeholder(String key) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(key.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
