/*
 * Lays out and paints a titled list of lines. A style is a template panel that defineStyle stores
 * in styles under a name. The constructor copies the fonts and colours from the named style; for
 * an unknown name they stay null and 0. layout must run after the lines change, because paint
 * draws each line at its stored y. paint fills the background, draws the title bar, highlights the
 * selected line, centres every line and puts the back label at the bottom left.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A titled panel of text lines; a style is a panel kept under its name.
public final class TextPanel
{
	public static Hashtable styles = new Hashtable();
	public Font titleFont;
	public Font lineFont;
	public Font smallFont;
	public int titleColor;
	public int backColor;
	public int selectColor;
	public String title;
	public Vector lines = new Vector();
	public int selectedIndex = 0;

	public final static void defineStyle(Font titleFont, Font lineFont, Font smallFont, int titleColor, int backColor, int selectColor, String name)
	{
		// The template is itself a panel with no title and no lines; only its fonts and colours
		// are used.
		TextPanel style = new TextPanel(name, null);
		style.titleFont = titleFont;
		style.lineFont = lineFont;
		style.smallFont = smallFont;
		style.titleColor = titleColor;
		style.backColor = backColor;
		style.selectColor = selectColor;
		styles.put(name, style);
	}

	public TextPanel(String style, String title)
	{
		this.title = title;
		TextPanel s = (TextPanel) styles.get(style);
		if (s != null)
		{
			titleFont = s.titleFont;
			lineFont = s.lineFont;
			smallFont = s.smallFont;
			titleColor = s.titleColor;
			backColor = s.backColor;
			selectColor = s.selectColor;
		}
	}

	public final void addLine(TextLine line)
	{
		lines.addElement(line);
	}

	// centres the lines in the space under the title bar
	public final void layout()
	{
		// The title bar is the title font's height plus 4, the same height that paint fills.
		int top = titleFont.height + 4;
		// For example, a height of 220 with a 16-pixel title font gives top 20; five 12-pixel
		// lines then start at 20 + (220 - 20 - 60) / 2 = 90.
		int y = top + (bluelava.getHeight() - top - lines.size() * lineFont.height) / 2;
		for (int i = 0; i < lines.size(); i++)
		{
			((TextLine) lines.elementAt(i)).y = y + i * lineFont.height;
		}
	}

	public final void paint(Graphics g)
	{
		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		g.setColor(backColor);
		g.fillRect(0, 0, w, h);
		g.setColor(titleColor);
		g.fillRect(0, 0, w, titleFont.height + 4);
		// Anchor 1 centres the title on w / 2, and y 2 places it inside the bar.
		titleFont.drawString(g, title, w / 2, 2, 1);
		for (int i = 0; i < lines.size(); i++)
		{
			TextLine line = (TextLine) lines.elementAt(i);
			// A selectedIndex of -1 matches no line, so a page has no highlight.
			if (i == selectedIndex)
			{
				g.setColor(selectColor);
				g.fillRect(0, line.y, w, lineFont.height);
			}
			lineFont.drawString(g, line.text, w / 2, line.y, 1);
		}
		smallFont.drawString(g, Strings.texts[Strings.BACK], 2, h - smallFont.height - 1, 0);
	}
}
