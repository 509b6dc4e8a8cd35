// A falling piece: four blocks around a pivot at (col, row), in up to four rotations.
public abstract class Piece
{
	public Block[] blocks = { new Block(), new Block(), new Block(), new Block() };
	public Block[][] rotations = new Block[4][];
	public int colorIndex;
	public int maxRotation;
	public int col;
	public int row;
	public int rotation;

	// each rotation turns the one before clockwise: (x, y) -> (-y, x), y down
	public final void buildRotations()
	{
		rotations[0] = blocks;
		for (int r = 1; r < 4; r++)
		{
			rotations[r] = new Block[4];
			for (int i = 0; i < 4; i++)
			{
				rotations[r][i] = new Block();
				rotations[r][i].set(-rotations[r - 1][i].y, rotations[r - 1][i].x);
			}
		}
	}

	public final void buildFixed()
	{
		for (int r = 0; r < 4; r++)
		{
			rotations[r] = blocks;
		}
	}

	public final void reset()
	{
		rotation = 0;
		col = 4;
		row = 1;
	}

	public abstract boolean canMove(Board grid, int col, int row, int rot);

	public abstract boolean canFall(Board grid, int col, int row, int rot);

	public abstract int getOffsetX(int index);

	public abstract int getOffsetY(int index);
}
