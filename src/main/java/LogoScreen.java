/*
 * Shows the logo centred on black and then moves on to the legal page. tick, which runs after the
 * screen is activated, starts the 200 ms refresh, and each refresh calls advanceClock. The tenth
 * refresh, or any key, shows the legal page. pauseGame, which runs when the screen is covered or
 * popped, stops the timer.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen extends Screen
{
	public Image logo = null;
	public int refreshes;

	public final void loadContent(Object obj)
	{
		try
		{
			logo = Image.createImage("/logo.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The count restarts on each load, so a new visit waits the full 2 s again.
		refreshes = 0;
		ready = true;
	}

	public final void unloadContent()
	{
		logo = null;
	}

	public final void paintContent(Graphics g, boolean flag)
	{
		g.setColor(0);
		g.fillRect(0, 0, bluelava.getWidth(), bluelava.getHeight());
		g.drawImage(logo, bluelava.getWidth() / 2, bluelava.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void tick()
	{
		bluelava.startRefresh();
	}

	public final void pauseGame()
	{
		bluelava.stopRefresh();
	}

	// the legal page follows after 10 refreshes (2 s)
	public final boolean advanceClock()
	{
		if (++refreshes == 10)
		{
			onKeyPressed(0);
		}
		// Returning false keeps the timer running; pauseGame stops it once the legal page covers
		// this screen.
		return false;
	}

	public final boolean onKeyPressed(int keyCode)
	{
		bluelava.showScreen("ttclegal", null);
		return true;
	}
}
