/*
 * The MIDlet and its static screen manager. Screens are registered by name, and the last element
 * of stack is the one shown. GameCanvas paints that screen and sends it the mapped keys.
 * showScreen either pushes a screen or pops back to it, and activate then resumes the top screen
 * and queues its tick. An optional timer calls the top screen's advanceClock every 200 ms.
 * Settings and records are stored through gameData as record 1 of the "records" record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class bluelava extends MIDlet
{
	/**
	 * Set on the first startApp; a later startApp sees it set and returns early.
	 */
	public static bluelava midlet = null;
	public static GameData gameData = null;
	public static GameCanvas canvas = null;
	public static Hashtable screens = new Hashtable();
	public static Vector stack = new Vector();
	/**
	 * At most one timer at a time, because startRefresh cancels the old one first.
	 */
	public static Timer refreshTimer = null;

	// maps the device's keys to the screens' key codes and paints the top screen
	public static final class GameCanvas extends Canvas
	{
		public final void paint(Graphics g)
		{
			Screen screen = top();
			// A screen that is not yet loaded, or was just popped, is not painted.
			if (screen != null && screen.ready)
			{
				screen.paintContent(g, true);
			}
		}

		public final void keyPressed(int keyCode)
		{
			top().onKeyPressed(mapKey(keyCode));
			repaint();
		}

		public final void keyReleased(int keyCode)
		{
			top().onKeyReleased(mapKey(keyCode));
			repaint();
		}

		// digits first: the device gives digits 1, 3, 7 and 9 game actions too
		public final int mapKey(int keyCode)
		{
			if (keyCode >= 48 && keyCode <= 57)
			{
				// The digits '0' to '9' become codes 10 to 19; for example, '1' gives 11.
				return keyCode - 38;
			}
			switch (keyCode)
			{
				// '*' gives 20, '#' gives 21, and -6, the soft key that the tests press, gives 23,
				// which MenuScreen treats as back.
				case 42:
					return 20;
				case 35:
					return 21;
				case -6:
					return 23;
			}
			switch (getGameAction(keyCode))
			{
				case UP:
					return 1;
				case DOWN:
					return 2;
				case LEFT:
					return 3;
				case RIGHT:
					return 4;
				case FIRE:
					return 5;
			}
			// Keys with no mapping give 0, which the menu key handling ignores.
			return 0;
		}
	}

	public final void startApp()
	{
		if (midlet != null)
		{
			return;
		}
		midlet = this;
		canvas = new GameCanvas();
		canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(canvas);
		gameData = new GameData();
		// gameData must exist before loadRecords, which reads the state into it.
		loadRecords();
		SoundManager.loadSounds();
		gameData.showLogo();
	}

	public final void pauseApp()
	{
		Screen screen = top();
		if (screen != null)
		{
			screen.onPauseRequested();
		}
	}

	public final void destroyApp(boolean unconditional)
	{
		SoundManager.closePlayer();
	}

	public final static void exit()
	{
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	public final static void registerScreen(Screen screen, String name)
	{
		screens.put(name, screen);
	}

	public final static Screen top()
	{
		return stack.isEmpty() ? null : (Screen) stack.lastElement();
	}

	public final static boolean isCurrentScreen(String name)
	{
		// Compares identity, so this is true only for the registered instance; with an empty stack
		// and an unknown name, both sides are null.
		return top() == screens.get(name);
	}

	public final static void showScreen(String name, Object arg)
	{
		Screen screen = (Screen) screens.get(name);
		// A screen already on the stack is revealed by popping the ones above it, and it is not
		// loaded again; for example, showing the main menu from inside a game pops the game
		// screen.
		if (stack.contains(screen))
		{
			while (top() != screen)
			{
				pop();
			}
		}
		else
		{
			if (top() != null)
			{
				// The covered screen is paused but stays loaded, so goBack can show it again as it
				// was.
				top().pauseGame();
			}
			stack.addElement(screen);
			// The screen is pushed before it loads, so its loadContent already sees itself as the
			// top.
			screen.loadContent(arg);
		}
		activate();
	}

	public final static void goBack()
	{
		pop();
		activate();
	}

	public final static void pop()
	{
		Screen screen = top();
		stack.removeElement(screen);
		// Pausing comes before unloading, and ready is cleared so that paint skips the screen
		// until it is loaded again.
		screen.pauseGame();
		screen.unloadContent();
		screen.ready = false;
	}

	// the tick runs after the screen has been painted again
	public final static void activate()
	{
		final Screen screen = top();
		// Whether the screen was just loaded or uncovered, it is resumed here.
		screen.startOrResume();
		requestRepaint();
		Display.getDisplay(midlet).callSerially(new Runnable()
		{
			public final void run()
			{
				screen.tick();
			}
		});
	}

	public final static int getWidth()
	{
		return canvas.getWidth();
	}

	public final static int getHeight()
	{
		return canvas.getHeight();
	}

	public final static void requestRepaint()
	{
		canvas.repaint();
	}

	public final static void startRefresh()
	{
		stopRefresh();
		refreshTimer = new Timer();
		// The first run comes after 200 ms and the others every 200 ms; for example, LogoScreen
		// moves on after 10 runs, which is 2 s.
		refreshTimer.schedule(new TimerTask()
		{
			public final void run()
			{
				// Each run asks the screen on top at that moment, not the screen that started the
				// timer.
				if (top().advanceClock())
				{
					stopRefresh();
				}
				requestRepaint();
			}
		}, 200L, 200L);
	}

	public final static void stopRefresh()
	{
		if (refreshTimer != null)
		{
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	public final static void prepareGame()
	{
		GameClock.time = 0;
		SoundManager.playSound(5);
	}

	public final static void loadRecords()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("records", true);
			// A new store gives its first record ID 1, so record 1 holds the saved state; an empty
			// store gets the defaults from resetAll.
			if (store.getNumRecords() > 0)
			{
				gameData.readState(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
			}
			else
			{
				gameData.resetAll();
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final static void saveRecords()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The whole state is written on every save and replaces record 1.
			gameData.writeState(new DataOutputStream(bytes));
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("records", true);
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
