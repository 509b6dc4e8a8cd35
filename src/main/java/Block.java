/**
 * Holds one block's x and y cell offsets, which set changes together.
 */
public final class Block
{
	public int x;
	public int y;

	public final void set(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
