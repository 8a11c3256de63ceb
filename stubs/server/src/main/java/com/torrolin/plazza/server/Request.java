/*
 * Stand-in for the store's server: not the real service. Part of a small local replacement
 * (JDK only) that answers the app's API on 127.0.0.1 for runs and tests.
 */
package com.torrolin.plazza.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request: the query string, a url-encoded or multipart form body, and the reply helpers.
 * A missing or malformed parameter throws BadRequest, which the server turns into HTTP 400.
 */
final class Request {
    static final Charset UTF8 = Charset.forName("UTF-8");

    /** Thrown for a missing or malformed parameter; answered with HTTP 400. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, Part> parts = new HashMap<String, Part>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getRawPath();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(method)) {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else {
                parseUrlEncoded(new String(body, UTF8));
            }
        }
    }

    // ---------------------------------------------------------------- parameters

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The value, or null when absent. */
    String opt(String name) {
        return params.get(name);
    }

    /** A present value (it may be empty). */
    String str(String name) {
        String v = params.get(name);
        if (v == null) throw new BadRequest("missing " + name);
        return v;
    }

    /** A present value that is not blank. */
    String text(String name) {
        String v = str(name);
        if (v.trim().isEmpty()) throw new BadRequest("empty " + name);
        return v;
    }

    int integer(String name) {
        return parseInt(str(name), name);
    }

    static int parseInt(String v, String name) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("not a number: " + name);
        }
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad encoding");
            }
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1)
                    boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) throw new BadRequest("no boundary");
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new BadRequest("bad multipart body");
        while (true) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break; // closing
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), pos);
            if (headEnd < 0) throw new BadRequest("bad part");
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(UTF8), headEnd + 4);
            if (next < 0) throw new BadRequest("unterminated part");
            Part part = new Part();
            for (String line : new String(body, pos, headEnd - pos, UTF8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String hName = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String hValue = line.substring(colon + 1).trim();
                if (hName.equals("content-disposition")) {
                    part.name = dispositionValue(hValue, "name");
                    part.fileName = dispositionValue(hValue, "filename");
                } else if (hName.equals("content-type")) {
                    part.contentType = hValue;
                }
            }
            part.data = new byte[next - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, part.data, 0, part.data.length);
            if (part.name != null) {
                parts.put(part.name, part);
                if (part.fileName == null) params.put(part.name, new String(part.data, UTF8));
            }
            pos = next + 2; // at the "--boundary" that follows
        }
    }

    private static String dispositionValue(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq < 0) continue;
            if (!piece.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = piece.substring(eq + 1).trim();
            if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- replies

    void text(int status, String body) throws IOException {
        send(status, "text/plain; charset=utf-8", body.getBytes(UTF8));
    }

    void json(String body) throws IOException {
        send(200, "application/json; charset=utf-8", body.getBytes(UTF8));
    }

    void send(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", Long.toString(body.length));
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
