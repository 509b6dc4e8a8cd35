/**
 * Asks before leaving: Yes (id 0) ends the MIDlet, and No returns to the screen below.
 */
public final class ExitConfirmScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		openYesNo(Strings.EXIT);
	}

	public final void onSelect(int id)
	{
		if (id == 0)
		{
			bluelava.exit();
		}
		else
		{
			bluelava.goBack();
		}
	}
}
