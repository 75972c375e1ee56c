import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images with some colours swapped for others. Each colour of from is replaced by the colour
 * of to at the same index; other colours stay as they are.
 */
public class ImageColorMap
{
	int[] from, to;
	boolean replaceAlpha;

	/**
	 * from and to are 0xRRGGBB colours and must have the same length. With replaceAlpha false a
	 * replaced pixel keeps its own transparency; with true it takes the alpha byte of to.
	 */
	void registerMap(int[] from, int[] to, boolean replaceAlpha)
	{
		this.from = from;
		this.to = to;
		this.replaceAlpha = replaceAlpha;
	}

	Image loadImage(String path) throws IOException
	{
		Image image = Image.createImage(path);
		int w = image.getWidth(), h = image.getHeight();
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		for(int i = 0; i < rgb.length; i++)
		{
			for(int j = 0; j < from.length; j++)
			{
				if((rgb[i] & 0xFFFFFF) == from[j])
				{
					rgb[i] = replaceAlpha ? to[j] : (rgb[i] & 0xFF000000) | to[j];
					break;
				}
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}
}
