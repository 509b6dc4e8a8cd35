/*
 * Shows the midlet's visit-website property, upper-cased and with its first character dropped, as
 * lines of at most 16 characters in a "basic" text panel. For example, 20 characters give lines of
 * 16 and 4. Any key returns to the previous screen.
 */
import javax.microedition.lcdui.Graphics;

public final class WebsiteScreen extends Screen
{
	public TextPanel textPanel = null;
	public int charsPerLine = 16;

	public final void loadContent(Object obj)
	{
		String s = bluelava.midlet.getAppProperty("BLW-VisitWebsiteURL").toUpperCase().substring(1);
		textPanel = new TextPanel("basic", Strings.texts[Strings.WEBSITE]);
		for (int lineNum = 0; s.length() > 0; lineNum++)
		{
			if (s.length() >= charsPerLine)
			{
				textPanel.addLine(new TextLine(lineNum, s.substring(0, charsPerLine)));
				s = s.substring(charsPerLine);
			}
			else
			{
				textPanel.addLine(new TextLine(lineNum, s));
				s = "";
			}
		}

		textPanel.layout();
		textPanel.selectedIndex = -1;
		ready = true;
	}

	public final void unloadContent()
	{
		textPanel = null;
	}

	public final void paintContent(Graphics g, boolean flag)
	{
		textPanel.paint(g);
	}

	public final boolean onKeyPressed(int keyCode)
	{
		bluelava.goBack();
		return true;
	}
}
