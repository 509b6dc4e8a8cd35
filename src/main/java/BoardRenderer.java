/*
 * Draws the game screen in two stages. setSize works out the layout fields and draws the frame and
 * labels once into an offscreen background image. paint copies that image and then draws the
 * changing parts on top: the filled cells, an optional landing outline, the falling piece, the
 * hold and next boxes, and the four values. paint relies on setSize having run, because it reads
 * left, top, boxTop and side and draws background; after release the image is gone until setSize
 * runs again.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws the game: the well in the middle, HOLD on the left, NEXT and the numbers on the right.
public final class BoardRenderer
{
	public static Font font = Fonts.font10;
	/**
	 * A cell is 7 pixels, but it is filled 6 by 6, which leaves a one-pixel gap between
	 * neighbouring cells.
	 */
	public static int blockSize = 7;
	/**
	 * Indexed by a piece's or board cell's colorIndex, so indexes run 0 to 6.
	 */
	public static final int[] colors = { 0xe04040, 0x4060ff, 0x40c040, 0xe0e040, 0xc040c0, 0x40c0c0, 0xffa020 };
	public Image background = null;
	public int width;
	public int left;
	public int top;
	public int boxTop;
	public int side;

	// the parts that never change are drawn once
	public final void setSize(int w, int h)
	{
		width = w;
		// Centres the 70-pixel-wide well; for example, a width of 176 gives left (176 - 70) / 2 =
		// 53.
		left = (w - 10 * blockSize) / 2;
		// Puts the well's bottom 5 pixels above the screen's bottom; for example, a height of 220
		// gives top 220 - 210 - 5 = 5.
		top = h - 30 * blockSize - 5;
		boxTop = top + font.height + 1;
		// The side boxes are as wide as the margin left of the well, less 6; with left 53 that is
		// 47.
		side = left - 6;
		background = Image.createImage(w, h);
		Graphics g = background.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		g.setColor(0x808080);
		g.drawRect(left - 1, top - 1, 10 * blockSize + 1, 30 * blockSize + 1);
		g.drawRect(2, boxTop, side, 35);
		g.drawRect(w - side - 3, boxTop, side, 35);
		font.drawString(g, Strings.texts[Strings.HOLD], 2, top, 0);
		font.drawString(g, Strings.texts[Strings.NEXT], w - side - 3, top, 0);
		for (int i = 0; i < 4; i++)
		{
			font.drawString(g, Strings.texts[Strings.SCORE + (i == 3 ? 5 : i)], w - side - 3, boxTop + 42 + i * 2 * font.height, 0);
		}
	}

	public final void release()
	{
		background = null;
	}

	public final void paint(Graphics g, GameEngine engine)
	{
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		Board board = engine.board;
		for (int row = 0; row < 30; row++)
		{
			for (int col = 0; col < 10; col++)
			{
				if (board.isOccupied(col, row))
				{
					g.setColor(colors[board.colors[row][col]]);
					g.fillRect(left + col * blockSize, top + row * blockSize, blockSize - 1, blockSize - 1);
				}
			}
		}
		Piece piece = engine.piece;
		if (GameScreen.hintShown)
		{
			// The outline is drawn before the piece, so the piece covers it wherever the two
			// overlap.
			drawPiece(g, piece, left + piece.col * blockSize, top + engine.landingRow() * blockSize, true);
		}
		drawPiece(g, piece, left + piece.col * blockSize, top + piece.row * blockSize, false);
		drawInBox(g, engine.heldPiece, 2);
		drawInBox(g, engine.nextPiece, width - side - 3);
		long seconds = GameClock.time / 1000;
		int[] values = { engine.score, engine.lines, engine.level };
		for (int i = 0; i < 4; i++)
		{
			// The time is shown as minutes and zero-padded seconds; for example, 65 s gives
			// "1:05".
			String value = i < 3 ? String.valueOf(values[i]) : seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
			font.drawString(g, value, width - 2, boxTop + 42 + (i * 2 + 1) * font.height, 2);
		}
	}

	// the piece's offsets put its shape in the middle of the box
	public final void drawInBox(Graphics g, Piece piece, int x)
	{
		if (piece != null)
		{
			// The box is 35 pixels tall, so boxTop + 18 is near its middle; the piece's offsets
			// shift its shape so that it sits there.
			drawPiece(g, piece, x + side / 2 + piece.getOffsetX(piece.rotation), boxTop + 18 + piece.getOffsetY(piece.rotation), false);
		}
	}

	public final void drawPiece(Graphics g, Piece piece, int x, int y, boolean outline)
	{
		Block[] blocks = piece.rotations[piece.rotation];
		g.setColor(colors[piece.colorIndex]);
		for (int i = 0; i < 4; i++)
		{
			int bx = x + blocks[i].x * blockSize;
			int by = y + blocks[i].y * blockSize;
			if (outline)
			{
				// drawRect covers width + 1 pixels, so a size of blockSize - 2 spans the same 6
				// pixels as a filled cell.
				g.drawRect(bx, by, blockSize - 2, blockSize - 2);
			}
			else
			{
				g.fillRect(bx, by, blockSize - 1, blockSize - 1);
			}
		}
	}
}
