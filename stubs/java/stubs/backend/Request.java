// Stand-in for the app's REST backend (not the real server): one parsed HTTP request.
// Reads the query string, url-encoded forms, multipart forms (fields and files) and JSON bodies,
// and matches the path against route patterns such as "/api/drugs/{id}/comments".
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** An uploaded file part of a multipart body. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Path with repeated slashes collapsed and without the trailing slash ("/" stays "/"). */
    public final String path;
    public final String token;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private JsonObject json;
    private final List<String> pathParams = new ArrayList<>();

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        URI uri = exchange.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "/" : uri.getRawPath();
        // "//term/" (base_url + "/term/") reaches us parsed as authority "term" and path "/".
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            rawPath = "/" + uri.getRawAuthority() + rawPath;
        }
        String p = decode(rawPath).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        path = p;
        parseUrlEncoded(uri.getRawQuery(), query);

        // The app sends Access-Token on every call, "" when nobody is signed in. An interceptor
        // may add it twice; the first non-empty value counts.
        String t = null;
        List<String> tokens = exchange.getRequestHeaders().get("Access-Token");
        if (tokens != null) {
            for (String value : tokens) {
                if (value != null && !value.trim().isEmpty()) {
                    t = value.trim();
                    break;
                }
            }
        }
        token = t;

        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            parseBody(exchange.getRequestHeaders().get("Content-Type"), body);
        }
    }

    private void parseBody(List<String> contentTypes, byte[] body) {
        if (contentTypes != null) {
            for (String type : contentTypes) {
                if (type.toLowerCase().startsWith("multipart/form-data")) {
                    int at = type.indexOf("boundary=");
                    if (at >= 0) {
                        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
                        parseMultipart(body, boundary);
                        return;
                    }
                }
            }
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                throw new ApiError(400, "JSON parse error - expected an object.");
            }
            json = element.getAsJsonObject();
        } else {
            parseUrlEncoded(text, fields);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            // "--" right after the delimiter closes the body.
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = Math.max(contentStart, next - 2); // CRLF before the delimiter
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                addPart(headers, content);
            }
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String contentType = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            uploads.put(name, new Upload(fileName, contentType, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String item = piece.trim();
            if (item.startsWith(key + "=")) {
                return item.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decodeForm(key), decodeForm(value));
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String decode(String s) {
        // Path segments keep '+' as it is; only %XX escapes are decoded.
        return decodeForm(s.replace("+", "%2B"));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * True when the method is the same and the path matches the pattern segment by segment, where
     * "{name}" matches any one segment. The matched segments become pathInt/pathString 0, 1, ...
     */
    public boolean is(String method, String pattern) {
        if (!this.method.equals(method)) {
            return false;
        }
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return false;
        }
        List<String> params = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                params.add(have[i]);
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        pathParams.clear();
        pathParams.addAll(params);
        return true;
    }

    public String pathString(int index) {
        return pathParams.get(index);
    }

    public int pathInt(int index) {
        try {
            return Integer.parseInt(pathParams.get(index));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Not found.");
        }
    }

    /** A query parameter, or null when it is absent or empty (Retrofit sends "" as "param="). */
    public String query(String name) {
        String value = query.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** A positive integer query parameter, or 0 when absent, empty or not a number. */
    public int queryInt(String name) {
        String value = query(name);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A form or multipart field, or from a JSON body its string value; null when absent. */
    public String field(String name) {
        if (json != null) {
            JsonElement element = json.get(name);
            return element == null || element.isJsonNull() || !element.isJsonPrimitive() ? null : element.getAsString();
        }
        return fields.get(name);
    }

    /** A field that must be present and not blank; otherwise 400 with a message naming it. */
    public String required(String name) {
        String value = field(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, name + ": This field may not be blank.");
        }
        return value.trim();
    }

    /** A field or "" when absent. */
    public String optional(String name) {
        String value = field(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String name) {
        return field(name) != null;
    }

    public boolean bool(String name) {
        String value = field(name);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public int intField(String name) {
        String value = field(name);
        try {
            return value == null || value.trim().isEmpty() ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + ": A valid integer is required.");
        }
    }

    public double doubleField(String name) {
        String value = required(name);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + ": A valid number is required.");
        }
    }

    public Upload upload(String name) {
        return uploads.get(name);
    }

    /** The first uploaded file, whatever its part name. */
    public Upload anyUpload() {
        return uploads.isEmpty() ? null : uploads.values().iterator().next();
    }

    public JsonObject json() {
        return json;
    }
}
