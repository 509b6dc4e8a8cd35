/**
 * Lists seven entries labelled from Strings.PLAY onward, whose ids index targets; choosing one
 * opens the screen of that name, and back asks before exiting.
 */
public final class MainMenuScreen extends MenuScreen
{
	public static final String[] targets = { "gameselect", "options", "records", "help", "website", "about", "exitconfirm" };

	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.MENU], 0);
		for (int i = 0; i < targets.length; i++)
		{
			add(i, Strings.texts[Strings.PLAY + i]);
		}
	}

	public final void onBack()
	{
		bluelava.showScreen("exitconfirm", null);
	}

	public final void onSelect(int id)
	{
		bluelava.showScreen(targets[id], null);
	}
}
