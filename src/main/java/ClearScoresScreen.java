public final class ClearScoresScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.CLEAR_SCORES], 0);
		add(0, Strings.texts[Strings.YES]);
		add(1, Strings.texts[Strings.NO]);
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
