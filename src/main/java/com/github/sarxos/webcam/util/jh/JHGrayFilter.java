/*
 * Converts an image to grayscale one row at a time, keeping each pixel's alpha and writing the
 * same gray value to red, green and blue. filter creates a compatible destination when none is
 * given, then runs filterRGB over every pixel.
 */
package com.github.sarxos.webcam.util.jh;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class JHGrayFilter extends JHFilter {

	protected boolean canFilterIndexColorModel = true;

	@Override
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		int width = src.getWidth();
		int height = src.getHeight();
		int type = src.getType();
		WritableRaster srcRaster = src.getRaster();

		if (dst == null) {
			dst = createCompatibleDestImage(src, null);
		}
		WritableRaster dstRaster = dst.getRaster();

		// One row buffer is reused for every row, so memory does not grow with height.
		int[] inPixels = new int[width];
		int y = 0;

		while (y < height) {
			// Raster elements of TYPE_INT_ARGB are already packed ARGB ints and are copied
			// directly; other types go through getRGB and setRGB conversion.
			if (type == BufferedImage.TYPE_INT_ARGB) {
				srcRaster.getDataElements(0, y, width, 1, inPixels);

				for (int x = 0; x < width; x++) {
					inPixels[x] = filterRGB(inPixels[x]);
				}

				dstRaster.setDataElements(0, y, width, 1, inPixels);
			} else {
				src.getRGB(0, y, width, 1, inPixels, 0, width);

				for (int x = 0; x < width; x++) {
					inPixels[x] = filterRGB(inPixels[x]);
				}

				dst.setRGB(0, y, width, 1, inPixels, 0, width);
			}
			y++;
		}

		return dst;
	}

	private int filterRGB(int rgb) {
		// The weights sum to 256, so the shift makes a weighted average; white gives 255*256 >> 8
		// = 255, and pure red gives 255*77 >> 8 = 76.
		int gray = (((rgb >> 16) & 0xff) * 77 + ((rgb >> 8) & 0xff) * 151 + (rgb & 0xff) * 28) >> 8;
		return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray;
	}
}
