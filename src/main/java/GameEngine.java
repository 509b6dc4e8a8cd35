/*
 * Runs one game on its own thread. Each step of run moves the piece down a row or locks it, then
 * sleeps for a delay set by the level. The moves called from the key thread synchronize on the
 * engine, so they never interleave with a gravity step. lockPiece places the piece, clears rows,
 * scores, and deals the next piece or ends a 40-line game. Once over is set, run leaves the lock,
 * calls endGame and returns.
 */
import java.util.Random;

// Runs one game: gravity, the player's moves, line clears, score and levels, and the end.
public final class GameEngine extends Thread
{
	public static boolean leftHeld = false;
	public static boolean rightHeld = false;
	/**
	 * Points for clearing 0 to 4 rows at once, indexed by the count that clearRows returns.
	 */
	public static final int[] lineScores = { 0, 40, 100, 300, 1200 };
	public Board board = new Board();
	public Piece piece = null;
	public Piece nextPiece = null;
	public Piece heldPiece = null;
	public int score = 0;
	public int lines = 0;
	public int level;
	public int startLevel;
	public boolean running = true;
	public boolean paused = false;
	public boolean over = false;
	public boolean fast = false;
	/**
	 * Set by holdPiece and cleared by dealPiece, which allows one hold for each dealt piece.
	 */
	public boolean holdUsed = false;
	/**
	 * Changed only when a clear happens, so locks that clear nothing keep two four-row clears in a
	 * row counted as back to back.
	 */
	public boolean lastClearWasFour = false;
	public Random random = new Random();

	public GameEngine()
	{
		// The first piece comes from nextPiece, so a preview exists before dealPiece moves it in.
		level = startLevel = GameScreen.difficulty;
		nextPiece = newPiece();
		dealPiece();
	}

	public final Piece newPiece()
	{
		return random.nextInt(2) == 0 ? (Piece) new JPiece() : new SquarePiece();
	}

	// a piece that cannot be placed ends the game
	public final void dealPiece()
	{
		piece = nextPiece;
		nextPiece = newPiece();
		holdUsed = false;
		if (!piece.canMove(board, piece.col, piece.row, piece.rotation))
		{
			over = true;
		}
	}

	public final void run()
	{
		while (running)
		{
			synchronized (this)
			{
				if (!paused && !over)
				{
					if (piece.canFall(board, piece.col, piece.row, piece.rotation))
					{
						piece.row++;
					}
					else
					{
						lockPiece();
					}
					// In mode 1 the game ends once the clock reaches 180000 ms, which is three
					// minutes.
					if (GameScreen.gameMode == 1 && GameClock.time >= 180000L)
					{
						over = true;
					}
				}
			}
			bluelava.requestRepaint();
			if (over && running)
			{
				endGame();
				return;
			}
			try
			{
				// With level 1 the delay is 1100 - 100 = 1000 ms; from level 10 upward it stays at
				// 100 ms; while fast is set it is 50 ms.
				Thread.sleep(fast ? 50 : Math.max(100, 1100 - 100 * level));
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public final void lockPiece()
	{
		board.place(piece);
		int rows = board.clearRows();
		// The points are multiplied by the current level; for example, four rows at level 2 give
		// 1200 × 2 = 2400.
		score += lineScores[rows] * level;
		lines += rows;
		// A new level comes with every 10 lines; for example, start level 1 and 25 lines give
		// level 3.
		int newLevel = startLevel + lines / 10;
		// A level rise plays its sound in place of the sound for the clear.
		if (newLevel > level)
		{
			level = newLevel;
			SoundManager.playSound(4);
		}
		else if (rows == 4)
		{
			SoundManager.playSound(lastClearWasFour ? 3 : 2);
		}
		else
		{
			SoundManager.playSound(rows > 0 ? 1 : 0);
		}
		if (rows > 0)
		{
			lastClearWasFour = rows == 4;
		}
		if (GameScreen.gameMode == 2 && lines >= 40)
		{
			over = true;
		}
		else
		{
			dealPiece();
		}
	}

	// runs on the engine's thread outside its lock: popping the game screen pauses the engine
	public final void endGame()
	{
		// For mode 2 the third value is the number of lines still left to 40; for the other modes
		// it is the level.
		GameResult result = new GameResult(score, lines, GameScreen.gameMode == 2 ? 40 - lines : level, GameClock.time);
		SoundManager.playSound(6);
		bluelava.goBack();
		bluelava.showScreen("records", result);
	}

	public final void tryMove(int dx, int turn)
	{
		// The modulo wraps the rotation; for example, with maxRotation 3, turning 1 from rotation
		// 3 gives 0.
		int rot = (piece.rotation + turn) % (piece.maxRotation + 1);
		if (piece.canMove(board, piece.col + dx, piece.row, rot))
		{
			piece.col += dx;
			piece.rotation = rot;
		}
	}

	public final synchronized void moveLeft()
	{
		tryMove(-1, 0);
	}

	public final synchronized void moveRight()
	{
		tryMove(1, 0);
	}

	public final synchronized void rotate()
	{
		tryMove(0, 1);
	}

	public final synchronized void rotateBack()
	{
		// Turning by maxRotation is one step back; for example, from 0 with maxRotation 3, (0 + 3)
		// % 4 = 3.
		tryMove(0, piece.maxRotation);
	}

	/**
	 * Only the next sleep in run reads fast, so the speed change takes effect after the current
	 * wait.
	 */
	public final void dropFaster()
	{
		fast = true;
	}

	public final void releaseKeys()
	{
		fast = false;
	}

	public final synchronized void hardDrop()
	{
		if (over)
		{
			return;
		}
		piece.row = landingRow();
		lockPiece();
	}

	// the row where the falling piece would come to rest
	public final int landingRow()
	{
		int row = piece.row;
		while (piece.canFall(board, piece.col, row, piece.rotation))
		{
			row++;
		}
		return row;
	}

	// once per dealt piece; the first hold takes the next piece
	public final synchronized void holdPiece()
	{
		if (holdUsed)
		{
			return;
		}
		Piece held = heldPiece;
		heldPiece = piece;
		// The held piece goes back to its start place and rotation.
		heldPiece.reset();
		if (held == null)
		{
			piece = nextPiece;
			nextPiece = newPiece();
		}
		else
		{
			// The piece that comes back from hold was reset when it was stored, so it starts at
			// the top.
			piece = held;
		}
		holdUsed = true;
	}

	public final synchronized void pauseGame()
	{
		paused = true;
	}

	public final synchronized void resumeGame()
	{
		paused = false;
	}

	public final void shutdown()
	{
		running = false;
	}
}
