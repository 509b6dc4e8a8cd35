/**
 * Asks yes or no; Yes (id 0) calls gameData.resetMode and saves, and then either answer goes back.
 */
public final class ClearScoresScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		openYesNo(Strings.CLEAR_SCORES);
	}

	public final void onSelect(int id)
	{
		if (id == 0)
		{
			bluelava.gameData.resetMode();
			bluelava.saveRecords();
		}
		bluelava.goBack();
	}
}
