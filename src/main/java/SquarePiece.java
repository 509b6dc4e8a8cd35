/**
 * Describes a 2 by 2 piece with one orientation, so canMove and canFall ignore rot. It fits at
 * columns 0 to 8, covering col and col + 1 through the mask 3 << col on rows row - 1 and row. It
 * falls while row is below 29 and the row under it is free.
 */
public final class SquarePiece extends Piece
{
	public static int[] offsetsX =
	{
		-2, -2, -2, -2
	};

	public static int[] offsetsY =
	{
		0, 0, 0, 0
	};

	public SquarePiece()
	{
		super.blocks[0].set(0, 0);
		super.blocks[1].set(1, 0);
		super.blocks[2].set(0, -1);
		super.blocks[3].set(1, -1);
		colorIndex = 6;
		maxRotation = 0;
		buildFixed();
		reset();
	}

	public final boolean canMove(Board grid, int col, int row, int rot)
	{
		if (col < 0)
		{
			return false;
		}
		if (col > 8)
		{
			return false;
		}
		if (row > 29)
		{
			return false;
		}
		if (grid.overlaps(3 << col, row - 1))
		{
			return false;
		}
		if (grid.overlaps(3 << col, row))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public final boolean canFall(Board grid, int col, int row, int rot)
	{
		if (row >= 29)
		{
			return false;
		}
		if (grid.overlaps(3 << col, row + 1))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public final int getOffsetX(int index)
	{
		return (offsetsX[index] * BoardRenderer.blockSize) / 2;
	}

	public final int getOffsetY(int index)
	{
		return (offsetsY[index] * BoardRenderer.blockSize) / 2;
	}

}
