/*
 * Shows the help text as word-wrapped, paged lines. loadContent reads the help resource, splits it
 * into lines that fit the screen width in characters, and works out how many lines fit on a page.
 * paintContent draws the current page with a page-counter footer, and onKeyPressed moves between
 * pages or goes back. The byte-buffer helpers collect one word at a time during wrapping.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen
{
	public int lineCount;
    public int linesPerPage;
    public int pageIndex;
    public int pageCount;
    public int lineHeight;
    public Vector lines;

	public int bufferLength = 0;
	/**
	 * The buffer is static, so all instances share it. It gathers one word, including its trailing
	 * space, before that word is added to a line.
	 */
	public static byte[] lineBuffer = new byte[1024];

	public final void resetBuffer()
	{
		bufferLength = 0;
	}
	public final void appendByte(byte value)
	{
		lineBuffer[bufferLength++] = value;
	}
	public final boolean isBufferEmpty()
	{
		if (bufferLength == 0)
		return true;
		else
		return false;
	}
	public final String bufferAsString()
	{
		String line = "";
		try
		{
			// ISO-8859-1 maps each byte to one char, so the character count used in the width
			// check equals the byte count.
			line = new String(lineBuffer, 0, bufferLength, "ISO-8859-1");
		}
		catch (Exception e) { }
		return line;
	}

	public final void loadContent(Object obj)
	{
		ready = true;
		lines = new Vector();
		try
		{
			InputStream inputs = getClass().getResourceAsStream(Strings.helpFile);
			byte[] inputBuffer = new byte[1024];
			int totalRead = inputs.read(inputBuffer);
			inputs.close();
			// Example: a 128-pixel-wide screen with 8-pixel characters allows 16 characters per
			// line.
			int maxLineLength = bluelava.getWidth() / Fonts.font10.charWidth;
			int currentPos = 0;
			boolean hasMore = true;

			resetBuffer();
			while (hasMore)
			{
				boolean newLine = false;
				boolean cont = true;
				String line = "";
				// a word that did not fit on the previous line starts this one
				line += bufferAsString();
				int lineLength = line.length();
				nextWord:
				while (cont)
				{
					resetBuffer();
					int wordLength = 0;
					while (true)
					{
						if (currentPos < totalRead)
						{
							byte c = inputBuffer[currentPos++];
							if (c == 10)
							{
								cont = false;
								newLine = true;
							}
							else
							{
								appendByte(c);
								wordLength++;
								if (c != 32)
								{
									// Any byte other than a space keeps extending the word, while
									// a space ends the word and stays part of it.
									continue;
								}
							}
						}
						else
						{
							cont = false;
							hasMore = false;
						}

						// The word's length counts its trailing space, so a word fits only if it
						// and its space both fit.
						if (lineLength + wordLength <= maxLineLength)
						{
							line += bufferAsString();
							lineLength += wordLength;
							resetBuffer();
							continue nextWord;
						}
						break nextWord;
					}
				}

				lines.addElement(line);
				// A newline closes the line and puts any word that did not fit on its own line. It
				// then adds an empty line, so each newline also leaves a blank line.
				if (newLine)
				{
					if (!isBufferEmpty())
					{
						lines.addElement(bufferAsString());
						resetBuffer();
					}
					lines.addElement("");
				}
			}
			// a last word that did not fit, with no newline after it, gets its own line
			if (!isBufferEmpty())
			{
				lines.addElement(bufferAsString());
			}

			lineCount = lines.size();
            lineHeight = Fonts.font10.height;
            linesPerPage = (bluelava.getHeight() - 16) / lineHeight;
            pageIndex = 0;
            pageCount = lineCount / linesPerPage;

			// This rounds the page count up: 25 lines at 10 per page give 2, and then 3.
			if (pageCount * linesPerPage < lineCount)
			{
				pageCount++;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public final void unloadContent()
	{
		lines = null;
	}

	public final boolean onKeyPressed(int keyCode)
	{
		switch (keyCode)
		{
			default:
				break;

			case 1:
			case 3:
				if (pageIndex > 0)
				{
					pageIndex--;
					bluelava.requestRepaint();
				}
				break;

			case 2:
			case 4:
				if (pageIndex < pageCount - 1)
				{
					pageIndex++;
					bluelava.requestRepaint();
				}
				break;

			case 23:
				bluelava.goBack();
				break;
		}
		return true;
	}

	public final void paintContent(Graphics g, boolean flag)
	{
		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		// The bottom 15 pixels are the footer, which is filled dark blue after the text area above
		// it is cleared to black.
		int textAreaHeight = h - 15;
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, w, textAreaHeight);
		int startIndex = pageIndex * linesPerPage;
		int endIndex = startIndex + linesPerPage;
		if (endIndex > lineCount)
		{
			endIndex = lineCount;
		}
		int lineY = 4;
		for (int i = startIndex; i < endIndex; i++)
		{
			Fonts.font10.drawString(g, (String) lines.elementAt(i), 0, lineY, 0);
			lineY += lineHeight;
		}
		g.setColor(0, 0, 128);
		g.fillRect(0, textAreaHeight, w, 15);
		Fonts.font5.drawString(g, new StringBuffer().append(Strings.texts[Strings.PAGE]).append(" ").append(pageIndex + 1).append(" ").append(Strings.texts[Strings.OF]).append(" ").append(pageCount).toString(), w - 3, textAreaHeight - 3, 2);
		Fonts.font10.drawString(g, Strings.texts[Strings.BACK], 1, textAreaHeight - 3, 0);
	}
}
