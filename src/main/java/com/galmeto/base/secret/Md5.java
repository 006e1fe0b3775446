/*
 * Computes MD5 digests of byte arrays, byte ranges, files and streams, and returns each as a
 * lowercase hex string. Every entry point creates its own MessageDigest and ends in the shared hex
 * formatter, so calls share no state.
 */
package com.galmeto.base.secret;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    private Md5() {
    }

    public static String md5(byte[] buffer) {
        return md5(buffer, 0, buffer.length);
    }

    public static String md5(byte[] buffer, int offset, int length) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new RuntimeException(e);
        }
        md5.update(buffer, offset, length);
        return getFormattedText(md5.digest());
    }

    public static String md5(File f) throws IOException {
        FileInputStream in = new FileInputStream(f);
        try {
            // Hashes exactly f.length() bytes, measured at the time of the call; the stream is
            // closed even when reading throws.
            return md5(in, f.length());
        } finally {
            in.close();
        }
    }

    public static String md5(InputStream in, long length) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        byte[] b = new byte[1024 * 4];
        long total = length;
        // Reads exactly length bytes in chunks of at most 4096; any bytes after that are left
        // unread, and an earlier end of stream throws.
        while (total != 0) {
            int limit = 1024 * 4;
            if (limit > total)
                limit = (int) total;
            int count = in.read(b, 0, limit);
            if (count == -1)
                throw new IOException("input stream length: " + total
                        + " does not match the argument: " + length);
            if (count == 0) { // zero is allowed
                try { // we need to wait for some data as such, simlate simple
                    // blocking
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    // ignore
                }
            } else {
                md5.update(b, 0, count);
                total -= count;
            }
        }
        return getFormattedText(md5.digest());
    }

    private static String getFormattedText(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xff turns a negative byte into 0..255: -1 becomes 255 and prints as
            // ff, while 10 prints as a and is padded below to 0a, giving 32 characters for a
            // 16-byte digest.
            String s = Integer.toHexString(bytes[j] & 0xff);
            if (s.length() < 2) {
                buf.append(0);
            }
            buf.append(s);
        }
        return buf.toString();
    }
}
