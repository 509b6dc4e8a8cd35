/**
 * Static font slots shared by the screens; each stays null until it is assigned.
 */
public final class Fonts
{
	public static Font font5 = null;
	public static Font font10 = null;
	public static Font font16 = null;
	public static Font font5noat = null;
}
