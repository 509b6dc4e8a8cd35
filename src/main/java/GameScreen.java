/*
 * Runs the play screen and holds the static records and settings that GameData saves and
 * GameResult updates. startOrResume creates the engine and renderer on first entry, or resumes the
 * engine and sets paused. tick starts the engine when it is not alive and clears paused once
 * started and active both hold, so key presses are dropped until then. Key codes map to engine
 * actions, and a held left or right key feeds a repeating timer that unloadContent stops before it
 * releases the engine.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Screen
{
	public GameEngine engine = null;
	public BoardRenderer renderer;
	public boolean started;
	public static byte gameMode;
	public static int record0Score;
	public static int record0Lines;
	public static int record0Level;
	public static int record0Rate;
	public static int record0Rank;
	public static int record1Score;
	public static int record1Lines;
	public static int record1Level;
	public static int record2Time;
	public static int record2Best;
	public static boolean hintShown;
	public static byte difficulty;
	public static Timer tickTimer = null;
	public static boolean active = false;
	public static GameScreen instance = null;
	public static boolean paused = false;

	public final void clearPaused()
	{
		paused = false;
	}

	public final void loadContent(Object obj)
	{
		ready = true;
		started = false;
		active = true;
		instance = this;
	}

	public final void unloadContent()
	{
		started = false;
		// The repeat timer is cancelled before the engine is dropped, since its task calls engine.
		if (tickTimer != null)
		{
			tickTimer.cancel();
			tickTimer = null;
		}
		if (engine != null)
		{
			engine.shutdown();
			engine = null;
		}
		if (renderer != null)
		{
			renderer.release();
			renderer = null;
		}
	}

	public final void startOrResume()
	{
		if (engine == null)
		{
			bluelava.prepareGame();
			engine = new GameEngine();
			renderer = new BoardRenderer();
			renderer.setSize(bluelava.getWidth(), bluelava.getHeight());
			started = true;
		}
		else
		{
			engine.resumeGame();
			paused = true;
		}
	}

	public final void tick()
	{
		if (!engine.isAlive())
		{
			engine.start();
			bluelava.requestRepaint();
		}
		if (started && active)
		{
			clearPaused();
		}
		bluelava.startRefresh();
	}

	public final void pauseGame()
	{
		if (engine != null && started)
		{
			engine.pauseGame();
		}
		bluelava.stopRefresh();
	}

	public final void onPauseRequested()
	{
		if (started && active)
		{
			bluelava.showScreen("paused", null);
		}
	}

	public final void paintContent(Graphics g, boolean flag)
	{
		if (engine != null)
		{
			renderer.paint(g, engine);
		}
		if (bluelava.isCurrentScreen("tetris"))
		{
			// The label sits 3 pixels plus one font height above the bottom edge.
			int l = bluelava.getHeight() - 3 - BoardRenderer.font.height;
			BoardRenderer.font.drawString(g, Strings.texts[Strings.PAUSE], 0, l, 0);
		}
	}

	public final boolean onKeyPressed(int keyCode)
	{
		// keys are ignored until the resumed game has been shown again
		if (paused)
		{
			return true;
		}

		switch (keyCode)
		{
			default:
				break;

			case 1:
			case 12:
				engine.rotateBack();
				break;

			case 2:
			case 18:
				engine.dropFaster();
				break;

			case 5:
			case 13:
			case 15:
			case 17:
			case 21:
				engine.rotate();
				break;

			case 3:
			case 14:
				engine.moveLeft();
				// The flag is set after the first move so the timer keeps repeating it, and
				// onKeyReleased clears it.
				GameEngine.leftHeld = true;
				scheduleTick();
				break;

			case 4:
			case 16:
				engine.moveRight();
				GameEngine.rightHeld = true;
				scheduleTick();
				break;

			case 11:
			case 19:
			case 20:
				engine.hardDrop();
				break;

			case 10:
				engine.holdPiece();
				break;

			case 23:
				onPauseRequested();
				break;
		}
		return true;
	}

	public final boolean onKeyReleased(int keyCode)
	{
		// Any key release clears both held flags, which makes the repeat timer cancel itself on
		// its next run.
		engine.releaseKeys();
		GameEngine.leftHeld = false;
		GameEngine.rightHeld = false;
		return true;
	}

	public final boolean advanceClock()
	{
		GameClock.time += 200L;
		return false;
	}

	// repeats the sideways move while the key is held
	public final void scheduleTick()
	{
		// Cancelling the old timer first means this method leaves at most one repeat task running.
		if (tickTimer != null)
		{
			tickTimer.cancel();
			tickTimer = null;
		}
		tickTimer = new Timer();
		tickTimer.schedule(new TimerTask()
		{
			public final void run()
			{
				// Left wins when both flags are set.
				if (GameEngine.leftHeld)
				{
					engine.moveLeft();
				}
				else if (GameEngine.rightHeld)
				{
					engine.moveRight();
				}
				else
				{
					tickTimer.cancel();
					tickTimer = null;
				}
			}
		}, 200L, 25L);
	}
}
