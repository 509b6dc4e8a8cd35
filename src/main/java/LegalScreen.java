/**
 * Shows the legal title and its three lines as a page; back or any other key goes to the main
 * menu.
 */
public final class LegalScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.LEGAL], -1);
		for (int i = 1; i <= 3; i++)
		{
			add(i, Strings.texts[Strings.LEGAL + i]);
		}
	}

	public final void onBack()
	{
		bluelava.showScreen("mainmenu", null);
	}

	public final void onSelect(int id)
	{
		onBack();
	}
}
