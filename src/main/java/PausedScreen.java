/**
 * Offers resume, help and quit: resume returns to the screen below, help opens the help screen,
 * and quit shows the main menu.
 */
public final class PausedScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.PAUSE], 0);
		add(0, Strings.texts[Strings.RESUME]);
		add(1, Strings.texts[Strings.HELP]);
		add(2, Strings.texts[Strings.QUIT]);
	}

	public final void onSelect(int id)
	{
		if (id == 0)
		{
			bluelava.goBack();
		}
		else
		{
			bluelava.showScreen(id == 1 ? "help" : "mainmenu", null);
		}
	}
}
