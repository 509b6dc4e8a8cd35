/**
 * Prints each message to standard output and keeps a copy of recent output in a buffer capped at
 * 16384 characters, dropping the oldest characters first when it would overflow.
 */
public final class Logger
{
	private static int maxLength = 16384;
	private static StringBuffer buffer = new StringBuffer();

	public final static void log(String s)
	{
		appendToBuffer(s);
		appendToBuffer("\n");
		System.out.println(s);
	}
	private static void appendToBuffer(String s)
	{
		int i = buffer.length();
		int j = s.length();
		if (i + j <= maxLength)
		{
			buffer.append(s);
		}
		else if (j >= maxLength)
		{
			buffer = null;
			buffer = new StringBuffer(s.substring(j - maxLength));
		}
		else
		{
			buffer.delete(0, i + j - maxLength);
			buffer.append(s);
		}
	}
}
