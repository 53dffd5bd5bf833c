/*
 * getImageType reads the file's first 12 bytes once. It compares them against the fixed magic
 * numbers of GIF, PNG, JPEG, BMP and WebP, in that order, and returns the first match.
 */
package com.zc.hubei_news.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The format of an image file told by its first bytes: "gif", "png", "jpg", "bmp" or "webp";
     * "" when unknown or unreadable.
     */
    public static String getImageType(File file) {
        if (file == null) {
            return "";
        }
        // Twelve bytes cover the longest check: WebP needs bytes 8 to 11.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            // One read may return fewer bytes than asked, and it returns -1 for an empty file.
            // Each check therefore first tests read, and an empty file matches nothing.
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        // & 0xff turns the signed byte into 0–255, so 0x89 can be compared; without the mask,
        // head[0] holds -119.
        if (read >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        // A JPEG starts with FF D8 FF, all above 0x7F, which is why each byte is masked.
        if (read >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        // WebP is a RIFF container whose bytes 8 to 11 spell WEBP.
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return "";
    }
}
