/*
 * Stand-in for the store's server: not the real service. Part of a small local replacement
 * (JDK only) that answers the app's API on 127.0.0.1 for runs and tests.
 */
package com.torrolin.plazza.server;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * A small bzip2 compressor (the JDK has none), enough for the blocks of a BSDIFF40 patch.
 * Each block goes through the format's steps: initial run-length coding, Burrows-Wheeler
 * transform (rotations sorted by prefix doubling), move-to-front with RUNA/RUNB zero runs, and
 * Huffman coding. It writes two identical Huffman tables and selects table 0 for every group of
 * 50 symbols: valid, simple, and a little larger than the reference tool's output.
 */
final class Bzip2Encoder {
    /** Header level '1': blocks of at most 100000 bytes after the initial run-length step. */
    private static final int MAX_BLOCK = 100000 - 19;
    private static final int MAX_CODE_LEN = 17;
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i << 24;
            for (int k = 0; k < 8; k++) c = (c & 0x80000000) != 0 ? (c << 1) ^ 0x04c11db7 : c << 1;
            CRC_TABLE[i] = c;
        }
    }

    private Bzip2Encoder() {
    }

    static byte[] compress(byte[] in) {
        BitWriter out = new BitWriter();
        out.bits(8, 'B');
        out.bits(8, 'Z');
        out.bits(8, 'h');
        out.bits(8, '1');
        int combined = 0;
        int pos = 0;
        byte[] block = new byte[MAX_BLOCK];
        while (pos < in.length) {
            int start = pos;
            int n = 0;
            // Initial run-length step: 4..255 equal bytes become 4 bytes and a count of the rest.
            while (pos < in.length && n < MAX_BLOCK - 5) {
                byte b = in[pos];
                int run = 1;
                while (run < 255 && pos + run < in.length && in[pos + run] == b) run++;
                if (run < 4) {
                    for (int k = 0; k < run; k++) block[n++] = b;
                } else {
                    block[n++] = b;
                    block[n++] = b;
                    block[n++] = b;
                    block[n++] = b;
                    block[n++] = (byte) (run - 4);
                }
                pos += run;
            }
            int crc = ~0;
            for (int i = start; i < pos; i++) crc = (crc << 8) ^ CRC_TABLE[((crc >>> 24) ^ in[i]) & 0xff];
            crc = ~crc;
            combined = ((combined << 1) | (combined >>> 31)) ^ crc;
            writeBlock(out, block, n, crc);
        }
        out.bits(24, 0x177245);
        out.bits(24, 0x385090);
        out.bits(32, combined);
        return out.finish();
    }

    private static void writeBlock(BitWriter out, byte[] block, int n, int crc) {
        // Burrows-Wheeler transform over the cyclic rotations.
        int[] sorted = sortRotations(block, n);
        int origPtr = -1;
        byte[] last = new byte[n];
        for (int i = 0; i < n; i++) {
            int s = sorted[i];
            if (s == 0) origPtr = i;
            last[i] = block[(s + n - 1) % n];
        }

        // Symbol map of the bytes in use.
        boolean[] inUse = new boolean[256];
        for (int i = 0; i < n; i++) inUse[block[i] & 0xff] = true;
        int[] unseqToSeq = new int[256];
        int nInUse = 0;
        for (int i = 0; i < 256; i++) if (inUse[i]) unseqToSeq[i] = nInUse++;
        int alphaSize = nInUse + 2;
        int eob = nInUse + 1;

        // Move-to-front, with zero runs written in bijective base 2 as RUNA (0) and RUNB (1).
        int[] mtf = new int[n + 2];
        int nMtf = 0;
        int[] freq = new int[alphaSize];
        int[] order = new int[nInUse];
        for (int i = 0; i < nInUse; i++) order[i] = i;
        int zPend = 0;
        for (int i = 0; i <= n; i++) {
            int sym = i < n ? unseqToSeq[last[i] & 0xff] : -1;
            if (i < n && order[0] == sym) {
                zPend++;
                continue;
            }
            if (zPend > 0) {
                zPend--;
                while (true) {
                    int run = (zPend & 1) != 0 ? 1 : 0;
                    mtf[nMtf++] = run;
                    freq[run]++;
                    if (zPend < 2) break;
                    zPend = (zPend - 2) / 2;
                }
                zPend = 0;
            }
            if (i == n) break;
            int j = 1;
            int tmp = order[0];
            order[0] = sym;
            while (tmp != sym) {
                int t2 = order[j];
                order[j] = tmp;
                tmp = t2;
                j++;
            }
            // j-1 is the position the symbol came from; MTF value v is written as symbol v+1.
            mtf[nMtf++] = j;
            freq[j]++;
        }
        mtf[nMtf++] = eob;
        freq[eob]++;

        int[] len = codeLengths(freq, alphaSize);
        int[] code = new int[alphaSize];
        int minLen = 32, maxLen = 0;
        for (int i = 0; i < alphaSize; i++) {
            minLen = Math.min(minLen, len[i]);
            maxLen = Math.max(maxLen, len[i]);
        }
        int vec = 0;
        for (int l = minLen; l <= maxLen; l++) {
            for (int i = 0; i < alphaSize; i++) if (len[i] == l) code[i] = vec++;
            vec <<= 1;
        }

        out.bits(24, 0x314159);
        out.bits(24, 0x265359);
        out.bits(32, crc);
        out.bits(1, 0); // not randomised
        out.bits(24, origPtr);
        int used16 = 0;
        for (int i = 0; i < 16; i++)
            for (int j = 0; j < 16; j++)
                if (inUse[i * 16 + j]) used16 |= 0x8000 >>> i;
        out.bits(16, used16);
        for (int i = 0; i < 16; i++) {
            if ((used16 & (0x8000 >>> i)) == 0) continue;
            int bits = 0;
            for (int j = 0; j < 16; j++) if (inUse[i * 16 + j]) bits |= 0x8000 >>> j;
            out.bits(16, bits);
        }
        int nGroups = 2;
        int nSelectors = (nMtf + 49) / 50;
        out.bits(3, nGroups);
        out.bits(15, nSelectors);
        for (int i = 0; i < nSelectors; i++) out.bits(1, 0); // table 0, move-to-front value 0
        for (int t = 0; t < nGroups; t++) {
            int curr = len[0];
            out.bits(5, curr);
            for (int i = 0; i < alphaSize; i++) {
                while (curr < len[i]) {
                    out.bits(2, 2);
                    curr++;
                }
                while (curr > len[i]) {
                    out.bits(2, 3);
                    curr--;
                }
                out.bits(1, 0);
            }
        }
        for (int i = 0; i < nMtf; i++) out.bits(len[mtf[i]], code[mtf[i]]);
    }

    /** Sorted start offsets of the cyclic rotations of block[0..n), by prefix doubling. */
    private static int[] sortRotations(byte[] block, int n) {
        int[] rank = new int[n];
        int[] next = new int[n];
        long[] keys = new long[n];
        for (int i = 0; i < n; i++) rank[i] = block[i] & 0xff;
        int[] sa = new int[n];
        for (int k = 1; ; k <<= 1) {
            for (int i = 0; i < n; i++)
                keys[i] = ((long) rank[i] << 40) | ((long) rank[(int) ((i + (long) k) % n)] << 20) | i;
            Arrays.sort(keys, 0, n);
            int r = 0;
            for (int j = 0; j < n; j++) {
                if (j > 0 && (keys[j] >>> 20) != (keys[j - 1] >>> 20)) r++;
                int idx = (int) (keys[j] & 0xfffff);
                next[idx] = r;
                sa[j] = idx;
            }
            int[] t = rank;
            rank = next;
            next = t;
            if (r == n - 1 || k >= n) break;
        }
        return sa;
    }

    /** Huffman code lengths, limited to MAX_CODE_LEN by flattening the counts and retrying. */
    private static int[] codeLengths(int[] freq, int alphaSize) {
        long[] weight = new long[alphaSize];
        for (int i = 0; i < alphaSize; i++) weight[i] = Math.max(1, freq[i]);
        int[] len = new int[alphaSize];
        while (true) {
            int nodes = alphaSize;
            int[] parent = new int[alphaSize * 2];
            PriorityQueue<long[]> heap = new PriorityQueue<long[]>(alphaSize, (a, b) ->
                    a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
            for (int i = 0; i < alphaSize; i++) heap.add(new long[]{weight[i], i});
            while (heap.size() > 1) {
                long[] a = heap.poll();
                long[] b = heap.poll();
                int id = nodes++;
                parent[(int) a[1]] = id;
                parent[(int) b[1]] = id;
                heap.add(new long[]{a[0] + b[0], id});
            }
            int root = nodes - 1;
            int max = 0;
            for (int i = 0; i < alphaSize; i++) {
                int d = 0;
                for (int p = i; p != root; p = parent[p]) d++;
                len[i] = d;
                max = Math.max(max, d);
            }
            if (max <= MAX_CODE_LEN) return len;
            for (int i = 0; i < alphaSize; i++) weight[i] = 1 + weight[i] / 2;
        }
    }

    /** Writes bits most significant first. */
    private static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private long buffer;
        private int count;

        void bits(int n, int value) {
            for (int shift = n - 1; shift >= 0; shift--) {
                buffer = (buffer << 1) | ((value >>> shift) & 1);
                if (++count == 8) {
                    out.write((int) buffer & 0xff);
                    buffer = 0;
                    count = 0;
                }
            }
        }

        byte[] finish() {
            if (count > 0) {
                out.write((int) (buffer << (8 - count)) & 0xff);
                buffer = 0;
                count = 0;
            }
            return out.toByteArray();
        }
    }
}
