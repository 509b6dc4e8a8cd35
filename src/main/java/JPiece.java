/**
 * Describes a four-cell piece in four rotations: three cells in a row with a fourth above the left
 * end. canMove tests whether the piece fits at a column, row and rotation by checking bounds and
 * board cells. canFall tests whether the cells one row lower are free. Both use Board.overlaps
 * with a row bitmask for cells that share a row, and Board.isOccupied for single cells. The offset
 * getters turn half-block tables into pixels.
 */
public final class JPiece extends Piece
{
	public static int[] offsetsX =
	{
		-1, -2, -1, 0
	};

	public static int[] offsetsY =
	{
		0, 0, -2, -1
	};

	public JPiece()
	{
		super.blocks[0].set(0, 0);
		super.blocks[1].set(-1, 0);
		super.blocks[2].set(1, 0);
		super.blocks[3].set(-1, -1);
		colorIndex = 1;
		maxRotation = 3;
		buildRotations();
		reset();
	}

	public final boolean canMove(Board grid, int col, int row, int rot)
	{
		label0:
		{
			switch (rot)
			{
				default:
					break;

				case 0:
					if (col < 1)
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
					if (grid.isOccupied(col - 1, row - 1))
					{
						return false;
					}
					// Shift binds looser than subtraction, so 7 << col - 1 means 7 << (col - 1).
					// At col 4 it is 56, which sets bits 3 to 5, matching the three cells from col
					// - 1 to col + 1.
					if (grid.overlaps(7 << col - 1, row))
					{
						return false;
					}
					break;

				case 1:
					if (col < 0)
					{
						return false;
					}
					if (col > 8)
					{
						return false;
					}
					if (row > 28)
					{
						return false;
					}
					if (grid.overlaps(3 << col, row - 1))
					{
						return false;
					}
					// Rotation 1 stands upright: two cells across at row - 1, then single cells at
					// col on row and on row + 1.
					if (grid.isOccupied(col, row))
					{
						return false;
					}
					if (grid.isOccupied(col, row + 1))
					{
						return false;
					}
					break;

				case 2:
					if (col < 1)
					{
						return false;
					}
					if (col > 8)
					{
						return false;
					}
					if (row > 28)
					{
						return false;
					}
					if (grid.overlaps(7 << col - 1, row))
					{
						return false;
					}
					if (grid.isOccupied(col + 1, row + 1))
					{
						return false;
					}
					break;

				case 3:
					if (col < 1)
					{
						return false;
					}
					if (col > 9)
					{
						return false;
					}
					if (row > 28)
					{
						return false;
					}
					if (grid.isOccupied(col, row - 1))
					{
						return false;
					}
					if (grid.isOccupied(col, row))
					{
						return false;
					}
					if (!grid.overlaps(3 << col - 1, row + 1))
					{
						break label0;
					}
					return false;
			}
		}
		return true;
	}

	public final boolean canFall(Board grid, int col, int row, int rot)
	{
		switch (rot)
		{
			default:
				break;

			case 0:
				if (row >= 29)
				{
					return false;
				}
				if (grid.overlaps(7 << col - 1, row + 1))
				{
					return false;
				}
				break;

			case 1:
				if (row >= 28)
				{
					return false;
				}
				// To fall, the cell below the top-right block must be free, and so must the cell
				// under the lowest block at row + 2.
				if (grid.isOccupied(col + 1, row))
				{
					return false;
				}
				if (grid.isOccupied(col, row + 2))
				{
					return false;
				}
				break;

			case 2:
				if (row >= 28)
				{
					return false;
				}
				if (grid.overlaps(7 << col - 1, row + 1))
				{
					return false;
				}
				if (grid.isOccupied(col + 1, row + 2))
				{
					return false;
				}
				break;

			case 3:
				if (row >= 28)
				{
					return false;
				}
				if (grid.overlaps(3 << col - 1, row + 2))
				{
					return false;
				}
				break;
		}
		return true;
	}

	public final int getOffsetX(int index)
	{
		// Integer division truncates toward zero: with blockSize 9, offset -1 gives -9 / 2 = -4.
		return (offsetsX[index] * BoardRenderer.blockSize) / 2;
	}

	public final int getOffsetY(int index)
	{
		return (offsetsY[index] * BoardRenderer.blockSize) / 2;
	}

}
