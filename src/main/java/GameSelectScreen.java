/**
 * Lists the three modes with the current one selected; choosing one stores it as the game mode,
 * saves the settings and opens the game screen.
 */
public final class GameSelectScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.PLAY], GameScreen.gameMode);
		for (int i = 0; i < 3; i++)
		{
			add(i, Strings.texts[Strings.MODE + i]);
		}
	}

	public final void onSelect(int id)
	{
		GameScreen.gameMode = (byte) id;
		bluelava.saveRecords();
		bluelava.showScreen("tetris", null);
	}
}
