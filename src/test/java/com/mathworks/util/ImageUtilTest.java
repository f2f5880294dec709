/*
 * Checks that ImageUtil.makeImage turns int ARGB pixels into a BufferedImage of the given size,
 * keeping or ignoring alpha as asked.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageUtilTest {

    /** Int pixels, with or without alpha, become an image of that size. */
    @Test
    public void makesImagesFromPixels() {
        // Without alpha, the zero top byte of each pixel is ignored, and getRGB reports the pixels
        // as fully opaque.
        final BufferedImage opaque = ImageUtil.makeImage(2, 1, new int[]{0x00FF0000, 0x000000FF}, false);
        assertEquals(2, opaque.getWidth());
        assertEquals(1, opaque.getHeight());
        assertFalse(opaque.getColorModel().hasAlpha());
        assertEquals(0xFFFF0000, opaque.getRGB(0, 0));
        assertEquals(0xFF0000FF, opaque.getRGB(1, 0));

        final BufferedImage translucent = ImageUtil.makeImage(1, 2, new int[]{0xFF00FF00, 0x00000000}, true);
        assertEquals(2, translucent.getHeight());
        assertTrue(translucent.getColorModel().hasAlpha());
        assertEquals(0xFF00FF00, translucent.getRGB(0, 0));
        // With alpha, the second pixel keeps its zero alpha; the unsigned shift reads just the top
        // byte.
        assertEquals(0, translucent.getRGB(0, 1) >>> 24);
    }
}
