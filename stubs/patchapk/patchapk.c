/*
 * Stand-in for the app's native patch library, which cannot be had: not the original. It gives
 * util.PatchApk its body by applying a BSDIFF40 patch (bsdiff's format, the one the stand-in
 * server makes) with libbz2.
 *
 * Java: public static native int PatchApk(String, String, String) in com.torrolin.plazza.util.util.
 * The arguments are taken in the order PrepareTask passes them: old APK, output APK, patch file.
 * Returns 0 when the output file is written, -1 on any failure (bad patch, I/O error).
 *
 * BSDIFF40 layout: "BSDIFF40", then three 8-byte numbers (sign-magnitude, little-endian): the
 * compressed length of the control block, of the diff block, and the size of the new file. The
 * control, diff and extra blocks follow, each a bzip2 stream. Each control entry (x, y, z) adds x
 * diff bytes to x old bytes, copies y extra bytes, then moves the old position by z.
 */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Reads an 8-byte sign-magnitude little-endian number. */
static long long offtin(const unsigned char *buf)
{
    long long y = buf[7] & 0x7F;
    int i;
    for (i = 6; i >= 0; i--)
        y = y * 256 + buf[i];
    return (buf[7] & 0x80) ? -y : y;
}

/* Reads a whole file into memory; *len gets its size. NULL on failure. */
static unsigned char *read_file(const char *path, long long *len)
{
    FILE *f = fopen(path, "rb");
    unsigned char *buf = NULL;
    long size;
    if (f == NULL)
        return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0) {
        buf = malloc(size + 1);
        if (buf != NULL && fread(buf, 1, size, f) != (size_t) size) {
            free(buf);
            buf = NULL;
        }
        *len = size;
    }
    fclose(f);
    return buf;
}

/* One bzip2 stream read from a block held in memory. */
typedef struct {
    bz_stream s;
    int open;
    int ended;
} bz_reader;

static int bz_open(bz_reader *r, const unsigned char *buf, long long len)
{
    memset(r, 0, sizeof *r);
    if (BZ2_bzDecompressInit(&r->s, 0, 0) != BZ_OK)
        return -1;
    r->open = 1;
    r->s.next_in = (char *) buf;
    r->s.avail_in = (unsigned int) len;
    return 0;
}

/* Fills out with exactly n bytes of the stream, or fails. */
static int bz_read(bz_reader *r, unsigned char *out, long long n)
{
    while (n > 0) {
        unsigned int chunk = n > 0x40000000 ? 0x40000000 : (unsigned int) n;
        r->s.next_out = (char *) out;
        r->s.avail_out = chunk;
        while (r->s.avail_out > 0) {
            unsigned int before = r->s.avail_out;
            int rc;
            if (r->ended)
                return -1;
            rc = BZ2_bzDecompress(&r->s);
            if (rc == BZ_STREAM_END)
                r->ended = 1;
            else if (rc != BZ_OK)
                return -1;
            else if (r->s.avail_in == 0 && r->s.avail_out == before)
                return -1;
        }
        out += chunk;
        n -= chunk;
    }
    return 0;
}

static void bz_close(bz_reader *r)
{
    if (r->open)
        BZ2_bzDecompressEnd(&r->s);
    r->open = 0;
}

/* Applies the patch at patch_path to old_path and writes new_path. 0 on success, -1 on failure. */
static int bspatch(const char *old_path, const char *new_path, const char *patch_path)
{
    unsigned char *old = NULL, *patch = NULL, *neu = NULL;
    long long oldsize = 0, patchsize = 0, ctrllen, difflen, newsize;
    long long oldpos = 0, newpos = 0, ctrl[3], i;
    unsigned char buf[24];
    bz_reader cr, dr, er;
    FILE *f;
    int ret = -1;

    memset(&cr, 0, sizeof cr);
    memset(&dr, 0, sizeof dr);
    memset(&er, 0, sizeof er);
    patch = read_file(patch_path, &patchsize);
    old = read_file(old_path, &oldsize);
    if (patch == NULL || old == NULL || patchsize < 32 || memcmp(patch, "BSDIFF40", 8) != 0)
        goto done;
    ctrllen = offtin(patch + 8);
    difflen = offtin(patch + 16);
    newsize = offtin(patch + 24);
    if (ctrllen < 0 || difflen < 0 || newsize < 0 || 32 + ctrllen + difflen > patchsize)
        goto done;
    neu = malloc(newsize + 1);
    if (neu == NULL)
        goto done;
    if (bz_open(&cr, patch + 32, ctrllen) != 0
            || bz_open(&dr, patch + 32 + ctrllen, difflen) != 0
            || bz_open(&er, patch + 32 + ctrllen + difflen, patchsize - 32 - ctrllen - difflen) != 0)
        goto done;

    while (newpos < newsize) {
        if (bz_read(&cr, buf, 24) != 0)
            goto done;
        ctrl[0] = offtin(buf);
        ctrl[1] = offtin(buf + 8);
        ctrl[2] = offtin(buf + 16);
        if (ctrl[0] < 0 || ctrl[1] < 0 || newpos + ctrl[0] > newsize)
            goto done;
        /* x diff bytes, each added to the old byte at the same offset (when there is one) */
        if (bz_read(&dr, neu + newpos, ctrl[0]) != 0)
            goto done;
        for (i = 0; i < ctrl[0]; i++)
            if (oldpos + i >= 0 && oldpos + i < oldsize)
                neu[newpos + i] += old[oldpos + i];
        newpos += ctrl[0];
        oldpos += ctrl[0];
        if (newpos + ctrl[1] > newsize)
            goto done;
        /* y extra bytes copied as they are */
        if (bz_read(&er, neu + newpos, ctrl[1]) != 0)
            goto done;
        newpos += ctrl[1];
        oldpos += ctrl[2];
    }

    f = fopen(new_path, "wb");
    if (f == NULL)
        goto done;
    if (fwrite(neu, 1, newsize, f) == (size_t) newsize)
        ret = 0;
    if (fclose(f) != 0)
        ret = -1;

done:
    bz_close(&cr);
    bz_close(&dr);
    bz_close(&er);
    free(old);
    free(patch);
    free(neu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_torrolin_plazza_util_util_PatchApk(JNIEnv *env, jclass cls,
        jstring oldApk, jstring targetApk, jstring patchFile)
{
    const char *old_path, *new_path, *patch_path;
    jint ret = -1;
    (void) cls;
    if (oldApk == NULL || targetApk == NULL || patchFile == NULL)
        return -1;
    old_path = (*env)->GetStringUTFChars(env, oldApk, NULL);
    new_path = (*env)->GetStringUTFChars(env, targetApk, NULL);
    patch_path = (*env)->GetStringUTFChars(env, patchFile, NULL);
    if (old_path != NULL && new_path != NULL && patch_path != NULL)
        ret = bspatch(old_path, new_path, patch_path);
    if (old_path != NULL)
        (*env)->ReleaseStringUTFChars(env, oldApk, old_path);
    if (new_path != NULL)
        (*env)->ReleaseStringUTFChars(env, targetApk, new_path);
    if (patch_path != NULL)
        (*env)->ReleaseStringUTFChars(env, patchFile, patch_path);
    return ret;
}
