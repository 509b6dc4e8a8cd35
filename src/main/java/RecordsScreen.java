/**
 * Shows the current mode's records as a page titled with the mode's name. Given a GameResult, it
 * first adds a new-record or game-over heading and the game's score. The stored fields are then
 * listed for the mode: five for mode 0, three for mode 1, and the time with the best for mode 2.
 * The best is shown in tenths of a second; for example, 653 shows as 65.3. Every line has id 0,
 * and as nothing is selected, any key goes back.
 */
public final class RecordsScreen extends MenuScreen
{
	// with a GameResult, the finished game comes first
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.MODE + GameScreen.gameMode], -1);
		if (obj != null)
		{
			GameResult result = (GameResult) obj;
			add(0, Strings.texts[result.isRecord ? Strings.NEW_RECORD : Strings.GAME_OVER]);
			addRecord(Strings.SCORE, result.score);
		}
		switch (GameScreen.gameMode)
		{
			case 0:
				addRecord(Strings.SCORE, GameScreen.record0Score);
				addRecord(Strings.LINES, GameScreen.record0Lines);
				addRecord(Strings.LEVEL, GameScreen.record0Level);
				addRecord(Strings.RATE, GameScreen.record0Rate);
				addRecord(Strings.RANK, GameScreen.record0Rank);
				break;
			case 1:
				addRecord(Strings.SCORE, GameScreen.record1Score);
				addRecord(Strings.LINES, GameScreen.record1Lines);
				addRecord(Strings.LEVEL, GameScreen.record1Level);
				break;
			case 2:
				addRecord(Strings.TIME, GameScreen.record2Time);
				// the best is in tenths of a second
				add(0, Strings.texts[Strings.BEST] + " " + GameScreen.record2Best / 10 + "." + GameScreen.record2Best % 10);
				break;
		}
	}

	public final void addRecord(int label, int value)
	{
		add(0, Strings.texts[label] + " " + value);
	}
}
