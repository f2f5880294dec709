/*
 * Loads an image file through the default AWT toolkit and grabs all of its pixels once in the
 * constructor, keeping the image's own color model; the getters then read size, palette and pixel
 * bytes from that grabber and expect an indexed-color image.
 */
package com.mathworks.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;

public class GIFObject
{
    PixelGrabber pg;

    public GIFObject(String fileName)
    {
        Image img = Toolkit.getDefaultToolkit().createImage(fileName);
        pg = new PixelGrabber(img, 0, 0, -1, -1, false);
        try { 
            pg.grabPixels(); 
        } catch (Exception e) {
            e.printStackTrace(); 
        }
    }

    public int getWidth() { return pg.getWidth(); }
    public int getHeight() { return pg.getHeight(); }
    public int[][] getColorMap()
    {
        IndexColorModel icm = (IndexColorModel)pg.getColorModel();
        int size = icm.getMapSize(); 
        // One row per palette entry: red, green and blue, each from 0 to 255.
        int[][] retVal = new int[size][3];
        for (int i=0; i<size; i++) {
            retVal[i][0] = icm.getRed(i);
            retVal[i][1] = icm.getGreen(i);
            retVal[i][2] = icm.getBlue(i);
        }
        return retVal;
    }

    public byte[] getPixels() 
    { 
        return (byte[])pg.getPixels(); 
    }
}
