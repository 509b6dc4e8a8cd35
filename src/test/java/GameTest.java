/*
 * Tests the MIDlet by running it in MicroEmulator's headless mode and pressing keys on its canvas
 * from the test thread. The tests share the MIDlet's static state, so a test that changes the game
 * mode or the records sets them back. The a_ test runs first to see the startup screens, and the
 * z_ test runs last because it exits. press, choose and select drive the menus, and waitFor polls
 * for screens that another thread opens.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

// Runs the real MIDlet in MicroEmulator's headless mode and presses its keys; the tests run in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	/**
	 * Raw device key codes; the tests rely on the emulator reporting UP, DOWN, LEFT and FIRE for
	 * the first four, and mapKey turns SOFT into 23.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, FIRE = -5, SOFT = -6;
	static bluelava.GameCanvas canvas;

	@BeforeClass
	public static void start()
	{
		// The system class loader makes the MIDlet's static fields the same ones the test reads
		// and writes.
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "bluelava", "--propertiesjad", "bluelava.jad" });
		canvas = (bluelava.GameCanvas) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	static void press(int keyCode)
	{
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		// Painting into an offscreen image after each key makes any paint error show up on the
		// test thread.
		canvas.paint(Image.createImage(bluelava.getWidth(), bluelava.getHeight()).getGraphics());
	}

	static void waitFor(String screen) throws InterruptedException
	{
		// Waits for at most 100 × 50 ms, which is 5 s.
		for (int i = 0; i < 100 && !bluelava.isCurrentScreen(screen); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(screen, bluelava.isCurrentScreen(screen));
	}

	// chooses a main menu item with the keys
	static void choose(int item)
	{
		// The main menu is popped back to if it is on the stack, or pushed if it is not.
		bluelava.showScreen("mainmenu", null);
		select(item);
	}

	static void select(int item)
	{
		MenuScreen menu = (MenuScreen) bluelava.top();
		// The loop relies on the wrap-around of DOWN and ends only for a valid line index.
		while (menu.textPanel.selectedIndex != item)
		{
			press(DOWN);
		}
		press(FIRE);
	}

	static String line(Vector lines, int index)
	{
		return ((TextLine) lines.elementAt(index)).text;
	}

	static GameEngine startGame(int mode) throws InterruptedException
	{
		choose(0);
		// The mode list opens with the current game mode selected, so select presses DOWN from
		// there.
		select(mode);
		assertTrue(bluelava.isCurrentScreen("tetris"));
		GameEngine engine = ((GameScreen) bluelava.top()).engine;
		// Waits until the engine thread is running, so the state the test sets belongs to the live
		// game.
		while (!engine.isAlive())
		{
			Thread.sleep(20);
		}
		return engine;
	}

	@Test
	public void a_startShowsLogoThenLegalPageThenMainMenu() throws Exception
	{
		assertTrue(bluelava.isCurrentScreen("JMDTlogo"));
		// a first start holds the defaults
		assertFalse(SoundManager.isMuted());
		assertEquals(1, GameScreen.difficulty);
		// The logo moves on after its tenth 200 ms refresh, well inside waitFor's 5 s.
		waitFor("ttclegal");
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}

	@Test
	public void playMovesTurnsDropsAndClearsARow() throws Exception
	{
		GameEngine engine = startGame(0);
		// Holding the engine's lock stops the gravity step while the keys run; the engine's own
		// synchronized moves can still enter, because the lock is held by this same thread.
		synchronized (engine)
		{
			engine.piece = new JPiece();
			press(LEFT);
			assertEquals(3, engine.piece.col);
			press(FIRE);
			assertEquals(1, engine.piece.rotation);
			press(UP);
			assertEquals(0, engine.piece.rotation);
			// row 29 lacks columns 2 to 4, which the piece fills
			engine.board.rowMasks[29] = 1023 & ~(7 << 2);
			// '1' maps to 11; the asserts that follow expect it to drop the piece and lock it.
			press('1');
			assertEquals(1, engine.lines);
			// One row at level 1 scores lineScores[1] × 1 = 40, which relies on difficulty 1 from
			// the first test.
			assertEquals(40, engine.score);
			// After the clear, the piece's block above column 2 has moved down into row 29.
			assertEquals(1 << 2, engine.board.rowMasks[29]);
		}
		bluelava.showScreen("mainmenu", null);
		// The test expects that popping the game screen stops the engine's loop.
		assertFalse(engine.running);
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOn() throws Exception
	{
		GameEngine engine = startGame(0);
		press(SOFT);
		assertTrue(bluelava.isCurrentScreen("paused"));
		assertTrue(engine.paused);
		long time = GameClock.time;
		// While the game is paused, the clock must not move.
		Thread.sleep(500);
		assertEquals(time, GameClock.time);
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("tetris"));
		assertFalse(engine.paused);
		Thread.sleep(500);
		assertTrue(GameClock.time > time);
		bluelava.showScreen("mainmenu", null);
	}

	@Test
	public void topOutEndsTheGameAndTheRecordIsSaved() throws Exception
	{
		GameEngine engine = startGame(0);
		synchronized (engine)
		{
			engine.score = 500;
			// column 9 stays open, so no row clears and the next piece cannot be placed
			for (int row = 1; row < 30; row++)
			{
				// 511 fills columns 0 to 8 from row 1 down; row 0 stays empty.
				engine.board.rowMasks[row] = 511;
			}
			// The lock clears nothing, the next piece cannot be placed, and endGame runs once the
			// test lets go of the lock.
			press('1');
		}
		waitFor("records");
		assertEquals(500, GameScreen.record0Score);
		GameScreen.record0Score = 0;
		// Loading the record store again shows that the score was saved, not just set in memory.
		bluelava.loadRecords();
		assertEquals(500, GameScreen.record0Score);
		// The records page has no selection, so FIRE goes back; because endGame popped the game
		// screen, that leads to the mode list.
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("gameselect"));
	}

	@Test
	public void timedModesEndAfterThreeMinutesOrFortyLines() throws Exception
	{
		GameEngine engine = startGame(1);
		// The next gravity step sees three minutes gone and ends the game.
		GameClock.time = 180000L;
		waitFor("records");
		// A high best of 999.9 s lets the coming mode 2 game set a new best.
		GameScreen.record2Best = 9999;
		engine = startGame(2);
		synchronized (engine)
		{
			// One more cleared row brings the count to 40, which ends mode 2.
			engine.lines = 39;
			engine.piece = new SquarePiece();
			// 3 << 4 leaves columns 4 and 5 open, which the square piece fills; the mask is 1023 &
			// ~48 = 975.
			engine.board.rowMasks[29] = 1023 & ~(3 << 4);
			GameClock.time = 65000L;
			press('1');
		}
		waitFor("records");
		// 65000 ms is 650 tenths; the range allows for the clock moving on before the game ends.
		assertTrue(GameScreen.record2Best >= 650 && GameScreen.record2Best < 700);
		GameScreen.gameMode = 0;
	}

	@Test
	public void recordRulesOfTheModes()
	{
		GameScreen.gameMode = 0;
		GameScreen.record0Score = 100;
		// A score below the record of 100 is no record.
		assertFalse(new GameResult(99, 5, 2, 0L).isRecord);
		// a tie replaces the record
		assertTrue(new GameResult(100, 5, 2, 0L).isRecord);
		// A record stores the game's level along with its score.
		assertEquals(2, GameScreen.record0Level);
		GameScreen.gameMode = 2;
		GameScreen.record2Best = 600;
		// a line left, or a slower time, sets no record
		assertFalse(new GameResult(900, 39, 1, 30000L).isRecord);
		// 61000 ms is 610 tenths, which is slower than the best of 600.
		assertFalse(new GameResult(900, 40, 0, 61000L).isRecord);
		// 59000 ms becomes 590 tenths, which beats 600.
		assertTrue(new GameResult(900, 40, 0, 59000L).isRecord);
		assertEquals(590, GameScreen.record2Best);
		assertEquals(900, GameScreen.record2Time);
		GameScreen.gameMode = 0;
	}

	@Test
	public void optionsChangeAndAreSaved() throws Exception
	{
		choose(1);
		// These presses assume the sound line is shown: FIRE mutes, then DOWN and FIRE turns the
		// hint off, then DOWN and FIRE raises the difficulty from 1 to 2.
		press(FIRE);
		press(DOWN);
		press(FIRE);
		press(DOWN);
		press(FIRE);
		// Resetting and then loading again shows that each change was saved.
		bluelava.gameData.resetAll();
		bluelava.loadRecords();
		assertTrue(SoundManager.isMuted());
		assertFalse(GameScreen.hintShown);
		assertEquals(2, GameScreen.difficulty);
		// difficulty runs 1 to 5, then starts again
		for (int i = 0; i < 4; i++)
		{
			press(FIRE);
		}
		assertEquals(1, GameScreen.difficulty);
	}

	@Test
	public void clearScoresClearsOnlyTheCurrentMode() throws Exception
	{
		GameScreen.gameMode = 1;
		GameScreen.record0Score = 100;
		GameScreen.record1Score = 200;
		choose(1);
		// the selection wraps from the first line to the last
		press(UP);
		// The first FIRE opens the clear-scores question; the second answers Yes, which is
		// selected first, and goes back to the options.
		press(FIRE);
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("options"));
		assertEquals(0, GameScreen.record1Score);
		assertEquals(100, GameScreen.record0Score);
		GameScreen.gameMode = 0;
	}

	@Test
	public void helpWrapsTheTextIntoPagesWithinBounds() throws Exception
	{
		choose(3);
		HelpScreen help = (HelpScreen) bluelava.top();
		// UP on the first page leaves it there.
		press(UP);
		assertEquals(0, help.pageIndex);
		// One press more than there are pages checks that the index stops at the last page.
		for (int i = 0; i <= help.pageCount; i++)
		{
			press(DOWN);
		}
		assertEquals(help.pageCount - 1, help.pageIndex);
		// no line is wider than the screen, and every word stands whole
		int maxLineLength = bluelava.getWidth() / Fonts.font10.charWidth;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < help.lineCount; i++)
		{
			String line = (String) help.lines.elementAt(i);
			assertTrue(line, line.length() <= maxLineLength);
			text.append(line).append(' ');
		}
		InputStream input = getClass().getResourceAsStream(Strings.helpFile);
		byte[] bytes = new byte[1024];
		String original = new String(bytes, 0, input.read(bytes), "ISO-8859-1");
		// Comparing with all whitespace runs made single shows that the wrapping only moved line
		// breaks and lost or split no word.
		assertEquals(original.replaceAll("\\s+", " ").trim(), text.toString().replaceAll("\\s+", " ").trim());
		// SOFT maps to 23, back, which returns to the main menu.
		press(SOFT);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}

	@Test
	public void websiteShowsTheAddressSixteenCharactersALine() throws Exception
	{
		choose(4);
		assertTrue(bluelava.top().ready);
		Vector lines = ((WebsiteScreen) bluelava.top()).textPanel.lines;
		// The address is split into lines of sixteen characters, so the third line holds what is
		// left over.
		assertEquals("WWW.EXAMPLE.COM/", line(lines, 0));
		assertEquals("L", line(lines, 2));
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}

	@Test
	public void aboutShowsTheNameVersionAndVendor() throws Exception
	{
		choose(5);
		Vector lines = ((AboutScreen) bluelava.top()).textPanel.lines;
		// These values come from the application properties in the descriptor file the emulator is
		// given.
		assertEquals("Blocks", line(lines, 0));
		assertEquals("1.0.0", line(lines, 1));
		assertEquals("The Developers", line(lines, 2));
	}

	@Test
	public void piecesStopAtWallsTheFloorAndFilledCells()
	{
		Board board = new Board();
		Piece[] pieces = { new JPiece(), new SquarePiece() };
		// on an empty board a piece fits where all its blocks are inside the well
		for (int p = 0; p < 2; p++)
		{
			for (int rot = 0; rot < 4; rot++)
			{
				Block[] blocks = pieces[p].rotations[rot];
				for (int col = -1; col < 11; col++)
				{
					boolean inside = true;
					for (int i = 0; i < 4; i++)
					{
						// A column fits when every block's column lies between 0 and 9.
						inside &= col + blocks[i].x >= 0 && col + blocks[i].x < 10;
					}
					assertEquals(inside, pieces[p].canMove(board, col, 10, rot));
				}
				for (int row = 25; row < 30; row++)
				{
					boolean above = true;
					for (int i = 0; i < 4; i++)
					{
						// canFall is true only when every block's row is above 29, the bottom row.
						above &= row + blocks[i].y < 29;
					}
					assertEquals(above, pieces[p].canFall(board, 4, row, rot));
				}
			}
		}
		// A single filled cell at column 4 of row 20.
		board.rowMasks[20] = 1 << 4;
		assertFalse(pieces[0].canMove(board, 4, 20, 0));
		assertFalse(pieces[0].canFall(board, 4, 19, 0));
		assertFalse(pieces[1].canFall(board, 3, 19, 0));
		assertTrue(pieces[1].canFall(board, 2, 19, 0));
	}

	@Test
	public void loggerKeepsTheNewestTextWithinItsLimit() throws Exception
	{
		StringBuffer longText = new StringBuffer();
		for (int i = 0; i < 20000; i++)
		{
			longText.append((char) ('a' + i % 26));
		}
		PrintStream out = System.out;
		// Standard output is replaced for the two calls and restored afterwards.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		Logger.log(longText.toString());
		Logger.log("newest");
		System.setOut(out);
		Field field = Logger.class.getDeclaredField("buffer");
		field.setAccessible(true);
		String kept = field.get(null).toString();
		// The buffer is capped at 16384 characters.
		assertEquals(16384, kept.length());
		// The kept text is the last 16376 characters of the long text, a line feed, and "newest"
		// with its line feed: 16376 + 1 + 7 = 16384.
		assertTrue(kept.endsWith(longText.substring(20000 - 16384 + 8) + "\nnewest\n"));
	}

	@Test
	public void z_exitAsksFirstThenEndsTheMidlet() throws Exception
	{
		choose(6);
		press(DOWN);
		// DOWN moves to No, which goes back to the main menu.
		press(FIRE);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		choose(6);
		// Yes is selected first, so FIRE ends the MIDlet, and the emulator then reports a
		// different current MIDlet.
		press(FIRE);
		assertNotSame(bluelava.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
