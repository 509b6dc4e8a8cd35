/**
 * Rebuilds the whole panel after every change, so each label shows the current value, and keeps
 * the selected index. The sound line appears only when sound is supported, which is why onSelect
 * works on line ids. Difficulty cycles 1 to 5; for example, 5 % 5 + 1 = 1. Any other id opens the
 * clear-scores screen without saving.
 */
public final class OptionsScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		relabel(0);
	}

	public final void relabel(int selectedIndex)
	{
		open(Strings.texts[Strings.OPTIONS], selectedIndex);
		if (SoundManager.isSupported())
		{
			add(0, Strings.texts[Strings.SOUND] + " " + Strings.texts[SoundManager.isMuted() ? Strings.OFF : Strings.ON]);
		}
		add(1, Strings.texts[Strings.HINT] + " " + Strings.texts[GameScreen.hintShown ? Strings.ON : Strings.OFF]);
		add(2, Strings.texts[Strings.DIFFICULTY] + " " + GameScreen.difficulty);
		add(3, Strings.texts[Strings.CLEAR_SCORES]);
	}

	public final void onSelect(int id)
	{
		switch (id)
		{
			case 0:
				SoundManager.setMuted(!SoundManager.isMuted());
				break;
			case 1:
				GameScreen.hintShown = !GameScreen.hintShown;
				break;
			case 2:
				GameScreen.difficulty = (byte) (GameScreen.difficulty % 5 + 1);
				break;
			default:
				bluelava.showScreen("clearscores", null);
				return;
		}
		bluelava.saveRecords();
		relabel(textPanel.selectedIndex);
	}
}
