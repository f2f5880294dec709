package com.mathworks.util;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;

// Utility functions for creating BufferedImages of various kinds

public class ImageUtil {
    /**
     * Create a <code>BufferedImage</code> from integer pixel data
     *
     * @param width    the width of the image
     * @param height   the height of the image
     * @param pixels   the pixel data
     * @param hasAlpha <code>true</code> if the pixel data contains an alpha channel
     * @return <code>BufferedImage</code> from integer pixel data
     */
    public static BufferedImage makeImage(final int width, final int height, final int pixels[], final boolean hasAlpha) {
        int[] masks;
        DirectColorModel colorModel;
        if (hasAlpha) {
            // Pixels are packed ints with red, green and blue in the low three bytes and alpha in
            // the top byte.
            masks = new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};
            colorModel = new DirectColorModel(32, masks[0], masks[1], masks[2], masks[3]);
        } else {
            masks = new int[]{0x00FF0000, 0x0000FF00, 0x000000FF};
            colorModel = new DirectColorModel(32, masks[0], masks[1], masks[2]);
        }
        // The buffer wraps the given array, so later writes to pixels show up in the image. The
        // array needs at least width * height entries.
        DataBufferInt dataBuffer = new DataBufferInt(pixels, width * height);
        WritableRaster raster = Raster.createWritableRaster(
                new SinglePixelPackedSampleModel(dataBuffer.getDataType(), width, height, masks),
                dataBuffer, new Point(0, 0));
        return new BufferedImage(colorModel, raster, true, null);
    }
}
