/**
 * One panel line: its selection id, its text, and the y that TextPanel.layout sets.
 */
public final class TextLine
{
	public int id;
	public String text;
	public int y;

	public TextLine(int id, String text)
	{
		this.id = id;
		this.text = text;
	}
}
