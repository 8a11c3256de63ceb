/*
 * Stand-in for the store's server: not the real service. Part of a small local replacement
 * (JDK only) that answers the app's API on 127.0.0.1 for runs and tests.
 */
package com.torrolin.plazza.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * The files the download URLs serve, made on demand and kept in memory:
 * <ul>
 * <li>an APK-like file: a zip holding assets/stub.txt (package, variant, version) and
 * assets/filler.bin, of exactly the size the catalog gives. Its bytes are deterministic, and
 * two versions of one package share the filler stream, so a patch between them is small;</li>
 * <li>a BSDIFF40 patch from the previous version's file to the current one (bzip2 blocks);</li>
 * <li>a data zip, its entry encrypted with ZipCrypto under the app's password, of exactly the
 * catalog's data size.</li>
 * </ul>
 */
final class Artifacts {
    /** The literal the app hands to zip4j's setPassword before it unpacks a data archive. */
    static final String DATA_PASSWORD = "ZIP_PASSWORD";
    static final Charset ASCII = Charset.forName("US-ASCII");
    private static final int STUB_LENGTH = 128;
    private static final long CACHE_LIMIT = 64L * 1024 * 1024;

    private final Map<String, byte[]> cache = new HashMap<String, byte[]>();
    private long cached;

    synchronized byte[] apk(String pkg, int pnode, int versionCode, String versionName, int size) {
        String key = "apk/" + pkg + "/" + pnode + "/" + versionCode + "/" + size;
        byte[] b = cache.get(key);
        if (b == null) {
            b = makeApk(pkg, pnode, versionCode, versionName, size);
            keep(key, b);
        }
        return b;
    }

    synchronized byte[] patch(String pkg, int oldCode, int oldSize, int newCode, String newName, int newSize) {
        String key = "patch/" + pkg + "/" + oldCode + "/" + newCode;
        byte[] b = cache.get(key);
        if (b == null) {
            b = bsdiff(apk(pkg, 0, oldCode, "", oldSize), apk(pkg, 0, newCode, newName, newSize));
            keep(key, b);
        }
        return b;
    }

    synchronized byte[] dataZip(String pkg, int pnode, int versionCode, int dataType, int size) {
        String key = "data/" + pkg + "/" + pnode + "/" + versionCode + "/" + dataType + "/" + size;
        byte[] b = cache.get(key);
        if (b == null) {
            // Obb archives (dataType 1) unpack into Android/obb/<pkg>; others into Android/data.
            String name = dataType == 1 ? "main." + versionCode + "." + pkg + ".obb" : pkg + "/files/data.bin";
            int overhead = 30 + 12 + 46 + 2 * name.length() + 22;
            byte[] content = filler(seed(pkg, pnode) ^ 0x5DEECE66DL, Math.max(64, size - overhead));
            List<Entry> entries = new ArrayList<Entry>();
            entries.add(new Entry(name, content));
            b = zip(entries, DATA_PASSWORD, seed(pkg, versionCode));
            keep(key, b);
        }
        return b;
    }

    private void keep(String key, byte[] b) {
        if (cached + b.length > CACHE_LIMIT) {
            cache.clear();
            cached = 0;
        }
        cache.put(key, b);
        cached += b.length;
    }

    // ---------------------------------------------------------------- APK-like file

    private static byte[] makeApk(String pkg, int pnode, int versionCode, String versionName, int size) {
        StringBuilder info = new StringBuilder("stand-in package file\npackage=" + pkg + "\nvariant=" + pnode
                + "\nversionCode=" + versionCode + "\nversionName=" + versionName + "\n");
        while (info.length() < STUB_LENGTH) info.append(' ');
        byte[] stub = info.substring(0, STUB_LENGTH).getBytes(ASCII);
        String n1 = "assets/stub.txt", n2 = "assets/filler.bin";
        int overhead = 2 * 30 + 2 * 46 + 22 + 2 * (n1.length() + n2.length()) + STUB_LENGTH;
        List<Entry> entries = new ArrayList<Entry>();
        entries.add(new Entry(n1, stub));
        entries.add(new Entry(n2, filler(seed(pkg, pnode), Math.max(64, size - overhead))));
        return zip(entries, null, 0);
    }

    static long seed(String s, int n) {
        long h = 1125899906842597L;
        for (int i = 0; i < s.length(); i++) h = 31 * h + s.charAt(i);
        return h * 0x9E3779B97F4A7C15L + n;
    }

    /** Deterministic pseudo-random bytes (xorshift64*). */
    static byte[] filler(long seed, int length) {
        byte[] out = new byte[length];
        long x = seed == 0 ? 0x2545F4914F6CDD1DL : seed;
        for (int i = 0; i < length; ) {
            x ^= x >>> 12;
            x ^= x << 25;
            x ^= x >>> 27;
            long v = x * 0x2545F4914F6CDD1DL;
            for (int k = 0; k < 8 && i < length; k++, i++) out[i] = (byte) (v >>> (8 * k));
        }
        return out;
    }

    // ---------------------------------------------------------------- zip and ZipCrypto

    static final class Entry {
        final String name;
        final byte[] data;

        Entry(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /**
     * A zip of stored (uncompressed) entries. With a password each entry is encrypted with the
     * traditional PKWARE scheme (ZipCrypto): a 12-byte header whose last byte is the CRC's high
     * byte, then the data, all through the three-key cipher.
     */
    static byte[] zip(List<Entry> entries, String password, long headerSeed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream central = new ByteArrayOutputStream();
        int time = (12 << 11) | (0 << 5); // 12:00:00
        int date = ((2020 - 1980) << 9) | (1 << 5) | 1; // 2020-01-01
        int flags = password != null ? 1 : 0;
        for (Entry e : entries) {
            CRC32 crc32 = new CRC32();
            crc32.update(e.data);
            int crc = (int) crc32.getValue();
            byte[] stored = e.data;
            if (password != null) {
                byte[] header = filler(headerSeed ^ e.name.hashCode(), 12);
                header[11] = (byte) (crc >>> 24);
                ZipCrypto cipher = new ZipCrypto(password);
                stored = new byte[12 + e.data.length];
                for (int i = 0; i < 12; i++) stored[i] = cipher.encrypt(header[i]);
                for (int i = 0; i < e.data.length; i++) stored[12 + i] = cipher.encrypt(e.data[i]);
            }
            byte[] name = e.name.getBytes(ASCII);
            int offset = out.size();
            le32(out, 0x04034b50);
            le16(out, 20);
            le16(out, flags);
            le16(out, 0);
            le16(out, time);
            le16(out, date);
            le32(out, crc);
            le32(out, stored.length);
            le32(out, e.data.length);
            le16(out, name.length);
            le16(out, 0);
            out.write(name, 0, name.length);
            out.write(stored, 0, stored.length);

            le32(central, 0x02014b50);
            le16(central, 20);
            le16(central, 20);
            le16(central, flags);
            le16(central, 0);
            le16(central, time);
            le16(central, date);
            le32(central, crc);
            le32(central, stored.length);
            le32(central, e.data.length);
            le16(central, name.length);
            le16(central, 0);
            le16(central, 0);
            le16(central, 0);
            le16(central, 0);
            le32(central, 0);
            le32(central, offset);
            central.write(name, 0, name.length);
        }
        int cdOffset = out.size();
        byte[] cd = central.toByteArray();
        out.write(cd, 0, cd.length);
        le32(out, 0x06054b50);
        le16(out, 0);
        le16(out, 0);
        le16(out, entries.size());
        le16(out, entries.size());
        le32(out, cd.length);
        le32(out, cdOffset);
        le16(out, 0);
        return out.toByteArray();
    }

    private static void le16(ByteArrayOutputStream o, int v) {
        o.write(v & 0xff);
        o.write((v >>> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream o, int v) {
        le16(o, v & 0xffff);
        le16(o, (v >>> 16) & 0xffff);
    }

    /** The traditional PKWARE stream cipher. */
    static final class ZipCrypto {
        private static final int[] CRC = new int[256];

        static {
            for (int i = 0; i < 256; i++) {
                int c = i;
                for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
                CRC[i] = c;
            }
        }

        private int k0 = 0x12345678, k1 = 0x23456789, k2 = 0x34567890;

        ZipCrypto(String password) {
            for (byte b : password.getBytes(Charset.forName("UTF-8"))) update(b);
        }

        private void update(byte b) {
            k0 = (k0 >>> 8) ^ CRC[(k0 ^ b) & 0xff];
            k1 = (k1 + (k0 & 0xff)) * 134775813 + 1;
            k2 = (k2 >>> 8) ^ CRC[(k2 ^ (k1 >>> 24)) & 0xff];
        }

        byte encrypt(byte plain) {
            int t = (k2 | 2) & 0xffff;
            byte c = (byte) (plain ^ ((t * (t ^ 1)) >>> 8));
            update(plain);
            return c;
        }
    }

    // ---------------------------------------------------------------- BSDIFF40

    /**
     * A BSDIFF40 patch turning old into neu: header "BSDIFF40", the compressed lengths of the
     * control and diff blocks and the new size (8-byte sign-magnitude little-endian numbers),
     * then three bzip2 blocks. The control block holds one triple: add the first min(old, new)
     * bytes of old to the diff block, copy the rest of new from the extra block, seek 0.
     */
    static byte[] bsdiff(byte[] old, byte[] neu) {
        int x = Math.min(old.length, neu.length);
        int y = neu.length - x;
        ByteArrayOutputStream ctrl = new ByteArrayOutputStream();
        offt(ctrl, x);
        offt(ctrl, y);
        offt(ctrl, 0);
        byte[] diff = new byte[x];
        for (int i = 0; i < x; i++) diff[i] = (byte) (neu[i] - old[i]);
        byte[] extra = new byte[y];
        System.arraycopy(neu, x, extra, 0, y);
        byte[] cCtrl = Bzip2Encoder.compress(ctrl.toByteArray());
        byte[] cDiff = Bzip2Encoder.compress(diff);
        byte[] cExtra = Bzip2Encoder.compress(extra);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] magic = "BSDIFF40".getBytes(ASCII);
        out.write(magic, 0, magic.length);
        offt(out, cCtrl.length);
        offt(out, cDiff.length);
        offt(out, neu.length);
        out.write(cCtrl, 0, cCtrl.length);
        out.write(cDiff, 0, cDiff.length);
        out.write(cExtra, 0, cExtra.length);
        return out.toByteArray();
    }

    private static void offt(ByteArrayOutputStream o, long v) {
        long m = v < 0 ? -v : v;
        for (int i = 0; i < 8; i++) {
            int b = (int) (m >>> (8 * i)) & 0xff;
            if (i == 7 && v < 0) b |= 0x80;
            o.write(b);
        }
    }
}
