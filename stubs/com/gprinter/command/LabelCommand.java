package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Stand-in for the Gprinter SDK's label command builder (not served): it builds the TSPL text
 * commands a label printer takes. Members carry the names the app calls them by.
 */
public class LabelCommand {

    private final Vector<Byte> command = new Vector<>();

    /** SIZE: label width and height in mm. */
    public void c(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm\r\n");
    }

    /** CLS: clears the image buffer. */
    public void a() {
        add("CLS\r\n");
    }

    /** BITMAP: the picture at (x, y), scaled to width dots, black where it is dark. */
    public void f(int x, int y, int width, Bitmap bitmap, boolean compress) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int widthBytes = (width + 7) / 8;
        add("BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,");
        for (int row = 0; row < height; row++) {
            for (int b = 0; b < widthBytes; b++) {
                int value = 0xFF;
                for (int bit = 0; bit < 8; bit++) {
                    int px = b * 8 + bit;
                    if (px < width) {
                        int c = scaled.getPixel(px, row);
                        if (Color.red(c) + Color.green(c) + Color.blue(c) < 384) {
                            value &= ~(0x80 >> bit);
                        }
                    }
                }
                command.add((byte) value);
            }
        }
        add("\r\n");
    }

    /** PRINT: the number of copies. */
    public void b(int copies) {
        add("PRINT " + copies + "\r\n");
    }

    /** The commands built so far. */
    public Vector<Byte> g() {
        return command;
    }

    private void add(String text) {
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            command.add(b);
        }
    }
}
