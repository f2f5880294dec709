/*
 * Builds a 3 by 2 indexed image with a four-entry colour map and writes it with ImageIO as a GIF.
 * It then reads the file back with GIFObject and expects the same size, colour map and pixel
 * indices.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GIFObjectTest {

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /** Size, colour map and pixel indices of a GIF file. */
    @Test
    public void readsAGif() throws Exception {
        final byte[] red = {(byte) 255, 0, 0, 10};
        final byte[] green = {0, (byte) 255, 0, 20};
        final byte[] blue = {0, 0, (byte) 255, 30};
        final BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(2, 4, red, green, blue));
        final byte[] indices = {0, 1, 2, 3, 2, 1};
        // The indices fill the raster row by row: 0,1,2 on the first row and 3,2,1 on the second.
        // getPixels must return them in that same order.
        image.getRaster().setDataElements(0, 0, 3, 2, indices);
        final File file = fFolder.newFile("small.gif");
        ImageIO.write(image, "gif", file);

        final GIFObject gif = new GIFObject(file.getPath());
        assertEquals(3, gif.getWidth());
        assertEquals(2, gif.getHeight());
        final int[][] map = gif.getColorMap();
        assertArrayEquals(new int[]{255, 0, 0}, map[0]);
        // Colour map row 3 gathers the fourth entry of each channel array, which is 10, 20 and 30.
        assertArrayEquals(new int[]{10, 20, 30}, map[3]);
        assertArrayEquals(indices, gif.getPixels());
    }
}
