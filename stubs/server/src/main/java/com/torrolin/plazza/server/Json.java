/*
 * Stand-in for the store's server: not the real service. Part of a small local replacement
 * (JDK only) that answers the app's API on 127.0.0.1 for runs and tests.
 */
package com.torrolin.plazza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The little JSON this server needs, by hand: an object writer for the replies and a reader for
 * the package list that update.php receives.
 */
final class Json {
    private Json() {
    }

    /** Builds one JSON object, keys in the order they are added. */
    static final class Obj {
        private final StringBuilder sb = new StringBuilder("{");

        private Obj key(String k) {
            if (sb.length() > 1) sb.append(',');
            quote(sb, k);
            sb.append(':');
            return this;
        }

        Obj put(String k, int v) {
            key(k).sb.append(v);
            return this;
        }

        Obj put(String k, float v) {
            key(k).sb.append(Float.isNaN(v) || Float.isInfinite(v) ? "0" : Float.toString(v));
            return this;
        }

        /** A null string is written as "" so that the app's readers never see null. */
        Obj put(String k, String v) {
            quote(key(k).sb, v == null ? "" : v);
            return this;
        }

        @Override
        public String toString() {
            return sb.toString() + "}";
        }
    }

    static String array(List<String> items) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(items.get(i));
        }
        return sb.append(']').toString();
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---------------------------------------------------------------- reader

    /**
     * Parses a JSON text into Map (objects), List (arrays), String, Double, Boolean or null.
     * Throws IllegalArgumentException on malformed input.
     */
    static Object parse(String text) {
        Json.Reader r = new Json.Reader(text);
        Object v = r.value();
        r.skipSpace();
        if (r.pos != text.length()) throw new IllegalArgumentException("trailing text");
        return v;
    }

    private static final class Reader {
        final String s;
        int pos;

        Reader(String s) {
            this.s = s;
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        char peek() {
            skipSpace();
            if (pos >= s.length()) throw new IllegalArgumentException("unexpected end");
            return s.charAt(pos);
        }

        void expect(char c) {
            if (peek() != c) throw new IllegalArgumentException("expected " + c + " at " + pos);
            pos++;
        }

        Object value() {
            char c = peek();
            if (c == '{') return object();
            if (c == '[') return array();
            if (c == '"') return string();
            if (s.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
            if (s.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
            if (s.startsWith("null", pos)) { pos += 4; return null; }
            return number();
        }

        Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            expect('{');
            if (peek() == '}') { pos++; return m; }
            while (true) {
                if (peek() != '"') throw new IllegalArgumentException("expected key at " + pos);
                String k = string();
                expect(':');
                m.put(k, value());
                char c = peek();
                pos++;
                if (c == '}') return m;
                if (c != ',') throw new IllegalArgumentException("expected , or } at " + pos);
            }
        }

        List<Object> array() {
            List<Object> l = new ArrayList<Object>();
            expect('[');
            if (peek() == ']') { pos++; return l; }
            while (true) {
                l.add(value());
                char c = peek();
                pos++;
                if (c == ']') return l;
                if (c != ',') throw new IllegalArgumentException("expected , or ] at " + pos);
            }
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= s.length()) throw new IllegalArgumentException("unterminated string");
                char c = s.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                if (pos >= s.length()) throw new IllegalArgumentException("bad escape");
                char e = s.charAt(pos++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (pos + 4 > s.length()) throw new IllegalArgumentException("bad escape");
                        sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        Double number() {
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            if (start == pos) throw new IllegalArgumentException("unexpected character at " + pos);
            return Double.valueOf(s.substring(start, pos));
        }
    }
}
