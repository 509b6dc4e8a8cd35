/*
 * Base for menu and page screens. open builds a new panel in the "basic" style and marks the
 * screen ready; add appends a line and lays the panel out again. onKeyPressed moves the selection
 * or calls the subclass's onBack or onSelect, and both of those go back by default.
 */
import javax.microedition.lcdui.Graphics;

// A screen that shows a TextPanel: a menu, or a page when nothing is selected.
public abstract class MenuScreen extends Screen
{
	public TextPanel textPanel = null;

	public final void open(String title, int selectedIndex)
	{
		textPanel = new TextPanel("basic", title);
		// -1 highlights no line and makes the panel a page.
		textPanel.selectedIndex = selectedIndex;
		ready = true;
	}

	public final void openYesNo(int title)
	{
		open(Strings.texts[title], 0);
		add(0, Strings.texts[Strings.YES]);
		add(1, Strings.texts[Strings.NO]);
	}

	public final void add(int id, String text)
	{
		textPanel.addLine(new TextLine(id, text));
		// The layout runs after every add, so the lines stay centred however many there are.
		textPanel.layout();
	}

	public final void unloadContent()
	{
		textPanel = null;
	}

	public final void paintContent(Graphics g, boolean flag)
	{
		textPanel.paint(g);
	}

	public void onBack()
	{
		bluelava.goBack();
	}

	public void onSelect(int id)
	{
		bluelava.goBack();
	}

	public final boolean onKeyPressed(int keyCode)
	{
		// An empty panel has a count of 0; the modulo steps below need at least one line.
		int count = textPanel.lines.size();
		if (keyCode == 23)
		{
			onBack();
		}
		else if (textPanel.selectedIndex < 0)
		{
			onSelect(-1);
		}
		else if (keyCode == 1 || keyCode == 12)
		{
			// Adding count keeps the value non-negative before the modulo; for example, from 0
			// with 4 lines, (0 + 4 - 1) % 4 = 3.
			textPanel.selectedIndex = (textPanel.selectedIndex + count - 1) % count;
		}
		else if (keyCode == 2 || keyCode == 18)
		{
			textPanel.selectedIndex = (textPanel.selectedIndex + 1) % count;
		}
		else if (keyCode == 5 || keyCode == 15)
		{
			// Passes the line's id, not its index; for example, with no sound line, index 0 is the
			// line with id 1.
			onSelect(((TextLine) textPanel.lines.elementAt(textPanel.selectedIndex)).id);
		}
		return true;
	}
}
