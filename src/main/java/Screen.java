/*
 * Base type for the screens on bluelava's stack. Subclasses must load and paint; the other hooks
 * do nothing by default. ready decides whether the canvas paints the screen, and advanceClock
 * returning true stops the refresh timer.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
	public boolean ready = false;

	public abstract void loadContent(Object obj);

	public abstract void paintContent(Graphics g, boolean flag);

	public void unloadContent()
	{
	}

	public void startOrResume()
	{
	}

	public void tick()
	{
	}

	public void pauseGame()
	{
	}

	public void onPauseRequested()
	{
	}

	public boolean onKeyPressed(int keyCode)
	{
		return false;
	}

	public boolean onKeyReleased(int keyCode)
	{
		return false;
	}

	public boolean advanceClock()
	{
		return false;
	}
}
