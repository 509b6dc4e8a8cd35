// The well: 10 columns by 30 rows, row 29 at the bottom; bit c of a row mask is column c.
public final class Board
{
	public int[] rowMasks = new int[30];
	public int[][] colors = new int[30][10];

	public final boolean isOccupied(int col, int row)
	{
		return (rowMasks[row] >> col & 1) != 0;
	}

	public final boolean overlaps(int mask, int row)
	{
		return (rowMasks[row] & mask) != 0;
	}

	public final void place(Piece piece)
	{
		Block[] blocks = piece.rotations[piece.rotation];
		for (int i = 0; i < 4; i++)
		{
			int col = piece.col + blocks[i].x;
			int row = piece.row + blocks[i].y;
			rowMasks[row] |= 1 << col;
			colors[row][col] = piece.colorIndex;
		}
	}

	// removes the full rows, moves the rows above them down, and returns how many went
	public final int clearRows()
	{
		int cleared = 0;
		for (int row = 29; row >= 0; row--)
		{
			if (rowMasks[row] == 1023)
			{
				cleared++;
			}
			else if (cleared > 0)
			{
				rowMasks[row + cleared] = rowMasks[row];
				colors[row + cleared] = colors[row];
			}
		}
		for (int row = 0; row < cleared; row++)
		{
			rowMasks[row] = 0;
			colors[row] = new int[10];
		}
		return cleared;
	}
}
