import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws text either in a device font (named by a .fnt resource) or from a strip of glyph cells.
public final class Font
{
	public javax.microedition.lcdui.Font deviceFont = null;
	public Image strip = null;
	public int cellWidth;
	public int cellHeight;
	public int firstChar;
	public boolean upperCaseOnly;
	public int count;
	public int charWidth;
	public int height;

	public Font(String fnt)
	{
		int size = 0;
		try
		{
			// the resource's one byte is the device font size: 8 small, 0 medium, 16 large
			size = getClass().getResourceAsStream(fnt).read();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		deviceFont = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN, size);
		height = deviceFont.getHeight();
		charWidth = deviceFont.charWidth('W');
	}

	public Font(String png, int cellWidth, int cellHeight, int charWidth, int height, int firstChar, boolean upperCaseOnly, int count)
	{
		try
		{
			strip = Image.createImage(png);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.charWidth = charWidth;
		this.height = height;
		this.firstChar = firstChar;
		this.upperCaseOnly = upperCaseOnly;
		this.count = count;
	}

	// y is the top; anchor 0 puts x at the left edge, 1 at the centre, 2 at the right edge
	public final void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		if (deviceFont != null)
		{
			g.setColor(0xffffff);
			g.setFont(deviceFont);
			g.drawString(s, x, y, Graphics.TOP | (anchor == 0 ? Graphics.LEFT : anchor == 1 ? Graphics.HCENTER : Graphics.RIGHT));
			return;
		}
		if (upperCaseOnly)
		{
			s = s.toUpperCase();
		}
		x -= anchor * s.length() * charWidth / 2;
		for (int i = 0; i < s.length(); i++)
		{
			int cell = s.charAt(i) - firstChar;
			if (cell >= 0 && cell < count)
			{
				g.drawRegion(strip, cell * cellWidth, 0, cellWidth, cellHeight, 0, x + i * charWidth, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
