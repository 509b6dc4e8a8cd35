/*
 * Holds the index of each text and the texts themselves, which load reads from /strings.txt. texts
 * stays null until load runs. Some indexes are used with an offset: MODE + gameMode, SCORE + 5 for
 * TIME, and LEGAL + 1 to LEGAL + 3.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Strings
{
	public static final int PAUSE = 0;
	public static final int PAGE = 1;
	public static final int OF = 2;
	public static final int BACK = 3;
	public static final int MENU = 4;
	// PLAY to EXIT are the main menu's lines in order
	public static final int PLAY = 5;
	public static final int OPTIONS = 6;
	public static final int RECORDS = 7;
	public static final int HELP = 8;
	public static final int WEBSITE = 9;
	public static final int ABOUT = 10;
	public static final int EXIT = 11;
	// MODE + gameMode names a mode
	public static final int MODE = 12;
	/**
	 * Follows the three mode names at 12, 13 and 14.
	 */
	public static final int RESUME = 15;
	public static final int QUIT = 16;
	public static final int SOUND = 17;
	public static final int HINT = 18;
	public static final int DIFFICULTY = 19;
	public static final int CLEAR_SCORES = 20;
	public static final int ON = 21;
	public static final int OFF = 22;
	public static final int YES = 23;
	public static final int NO = 24;
	public static final int NEW_RECORD = 25;
	public static final int GAME_OVER = 26;
	public static final int SCORE = 27;
	public static final int LINES = 28;
	public static final int LEVEL = 29;
	public static final int RATE = 30;
	public static final int RANK = 31;
	public static final int TIME = 32;
	public static final int BEST = 33;
	public static final int HOLD = 34;
	public static final int NEXT = 35;
	// LEGAL is the legal page's title, the next three its lines
	public static final int LEGAL = 36;
	public static String[] texts = null;
	/**
	 * The help resource path; the tests read it too.
	 */
	public static String helpFile = "/help.txt";

	// one entry a line, ISO-8859-1, so each byte is one char
	public final static void load()
	{
		Vector entries = new Vector();
		StringBuffer entry = new StringBuffer();
		try
		{
			InputStream input = Strings.class.getResourceAsStream("/strings.txt");
			// Reads byte by byte until read returns -1 at the end of the stream.
			for (int c = input.read(); c >= 0; c = input.read())
			{
				// A line feed ends an entry, so a last line with no line feed after it is not
				// kept.
				if (c == 10)
				{
					entries.addElement(entry.toString());
					entry.setLength(0);
				}
				else if (c != 13)
				{
					entry.append((char) c);
				}
			}
		}
		catch (IOException e)
		{
			// If reading fails, the entries read so far are still kept.
			e.printStackTrace();
		}
		texts = new String[entries.size()];
		entries.copyInto(texts);
	}
}
