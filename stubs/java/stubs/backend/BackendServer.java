// Stand-in for the app's REST backend (not the real server). A plain JDK HTTP server on
// 127.0.0.1 (port 18080 by default, the port of the app's base_url) that answers the endpoints of
// APIService.ItaamApi from the seed /backend/seed.json plus what the app writes, kept in memory.
// It also serves placeholder PNGs (/images/<name>.png), leaflet PDFs (/files/<name>.pdf) and the
// plain web pages the app opens (/forget-password/, /term/, /privacy/, /ce/<id>/, /track/<no>/).
//
// In a test:   BackendServer server = BackendServer.start(18080); ... server.stop();
// Alone:       java -cp <classes>:<resources>:gson-2.8.5.jar stubs.backend.BackendServer [port]
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static final Gson JSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Test hook: whether paying by card succeeds. Off by default, so card payments are declined. */
    private static volatile boolean cardPaymentAccepted = false;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final CatalogApi catalogApi;
    private final AccountApi accountApi;
    private final ShopApi shopApi;
    private final Map<String, byte[]> placeholderCache = new HashMap<>();
    private volatile boolean verbose;

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
        this.catalogApi = new CatalogApi(store);
        this.accountApi = new AccountApi(store);
        this.shopApi = new ShopApi(store);
    }

    /**
     * Starts a server with fresh seed data on 127.0.0.1:port (0 picks a free port) and returns it
     * running.
     */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "backend-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            http.setExecutor(executor);
            final BackendServer backend = new BackendServer(http, executor);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    backend.handle(exchange);
                }
            });
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value the app's base_url names. */
    public String getBaseUrl() {
        return store.baseUrl + "/";
    }

    public static void setCardPaymentAccepted(boolean accepted) {
        cardPaymentAccepted = accepted;
    }

    public static boolean isCardPaymentAccepted() {
        return cardPaymentAccepted;
    }

    /** Test hook: the push token (reg_id) that POST /api/devices/ last kept for a device id, or null. */
    public String pushTokenOf(String devId) {
        synchronized (store) {
            JsonObject device = store.devices.get(devId);
            return device == null || device.get("reg_id").isJsonNull() ? null : device.get("reg_id").getAsString();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final BackendServer backend = start(port);
        backend.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                backend.stop();
            }
        });
        System.out.println("Backend stand-in listening on " + backend.getBaseUrl() + " (Ctrl+C stops it)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            backend.stop();
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        try {
            Request r = new Request(exchange);
            if (r.path.startsWith("/api/") || r.path.equals("/api")) {
                JsonElement answer;
                // One call at a time keeps the in-memory data consistent.
                synchronized (store) {
                    answer = catalogApi.route(r);
                    if (answer == null) answer = accountApi.route(r);
                    if (answer == null) answer = shopApi.route(r);
                }
                if (answer == null) throw new ApiError(404, "Not found.");
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                status = serveStatic(exchange, r);
            }
        } catch (ApiError e) {
            status = e.status;
            sendError(exchange, e.status, e.getMessage());
        } catch (JsonParseException e) {
            status = 400;
            sendError(exchange, 400, "JSON parse error - " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            e.printStackTrace();
            sendError(exchange, 500, "Server error: " + e);
        } finally {
            if (verbose) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
            }
            exchange.close();
        }
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = Store.obj("error", Store.obj("message", message));
        send(exchange, status, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ---------------------------------------------------------------- images, files and pages

    private int serveStatic(HttpExchange exchange, Request r) throws IOException {
        if (r.method.equals("GET") && r.path.startsWith("/images/") && r.path.endsWith(".png")) {
            // "x.thumbnail.png", "x.medium.png" and "x.large.png" are the same picture.
            String name = r.path.substring(8, r.path.length() - 4).replaceAll("\\.(thumbnail|medium|large)$", "");
            Request.Upload upload;
            synchronized (store) {
                upload = store.uploads.get(name);
            }
            if (upload != null) {
                send(exchange, 200, upload.contentType, upload.bytes);
            } else {
                send(exchange, 200, "image/png", placeholder(name));
            }
            return 200;
        }
        if (r.method.equals("GET") && r.path.startsWith("/files/") && r.path.endsWith(".pdf")) {
            send(exchange, 200, "application/pdf", pdf(r.path.substring(7, r.path.length() - 4)));
            return 200;
        }
        String page = page(r);
        if (page == null) {
            sendHtml(exchange, 404, html("Not found", "<p>There is no page at " + escape(r.path) + ".</p>"));
            return 404;
        }
        sendHtml(exchange, 200, page);
        return 200;
    }

    private String page(Request r) {
        if (r.path.equals("/forget-password")) {
            if (r.method.equals("POST")) {
                String email = r.optional("email");
                synchronized (store) {
                    store.passwordResetRequests.add(email);
                }
                return html("Forget Password", "<p>If <b>" + escape(email) + "</b> belongs to an account, a link to set a new "
                        + "password has been sent to it.</p><p><a href=\"/forget-password/\">Back</a></p>");
            }
            return html("Forget Password", "<p>Enter the e-mail address of your account. We will send you a link to set a new password.</p>"
                    + "<form method=\"post\" action=\"/forget-password/\"><input type=\"email\" name=\"email\" placeholder=\"E-mail\" required> "
                    + "<button type=\"submit\">Send</button></form>");
        }
        if (r.path.equals("/term")) {
            return html("Term and condition", "<p>These terms cover the use of this application and its services.</p>"
                    + "<ol><li>Drug information is a reference for veterinarians and veterinary students; check doses before use.</li>"
                    + "<li>Shop orders must be paid within 48 hours, or they are cancelled.</li>"
                    + "<li>Comments must be respectful and may be removed.</li></ol>");
        }
        if (r.path.equals("/privacy")) {
            return html("Privacy policy", "<p>We keep the profile data you give us (name, e-mail, workplace, licence) to run the service, "
                    + "and your shipping addresses to deliver orders. We do not sell personal data.</p>");
        }
        if (r.path.startsWith("/track/")) {
            String number = r.path.substring(7);
            return html("Parcel " + number, "<p>Parcel <b>" + escape(number) + "</b> has left the sorting centre "
                    + "and is on its way to the delivery address.</p>");
        }
        if (r.path.startsWith("/ce/")) {
            try {
                int id = Integer.parseInt(r.path.substring(4));
                synchronized (store) {
                    Seed.Named ce = store.named(store.data.vetces, id);
                    if (ce != null) {
                        return html(ce.name, "<p>Continuing education: " + escape(ce.name) + ".</p>"
                                + "<p>Register at the venue or online. Credits are recorded after the activity.</p>");
                    }
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendHtml(HttpExchange exchange, int status, String page) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 PNG of one colour picked from the name, so each picture looks the same each time. */
    private byte[] placeholder(String name) throws IOException {
        synchronized (placeholderCache) {
            byte[] png = placeholderCache.get(name);
            if (png == null) {
                png = png(64, 64, colour((name.hashCode() & 0x7fffffff) % 360));
                placeholderCache.put(name, png);
            }
            return png;
        }
    }

    /** A soft colour of the given hue (0-359): saturation 45%, brightness 85%. */
    static int colour(int hue) {
        int max = 217, min = 119; // 0.85 * 255 and 0.85 * (1 - 0.45) * 255
        int rising = min + (max - min) * (hue % 60) / 60;
        int falling = max - (max - min) * (hue % 60) / 60;
        int[][] sectors = {{max, rising, min}, {falling, max, min}, {min, max, rising},
                {min, falling, max}, {rising, min, max}, {max, min, falling}};
        int[] c = sectors[hue / 60];
        return (c[0] << 16) | (c[1] << 8) | c[2];
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3]; // filter byte 0, then RGB
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit, truecolour, deflate, no filter, no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /** A one-page PDF that names the leaflet. */
    static byte[] pdf(String name) {
        String text = ("Leaflet " + name).replaceAll("[^A-Za-z0-9 .-]", " ");
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
