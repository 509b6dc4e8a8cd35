public final class ExitConfirmScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.EXIT], 0);
		add(0, Strings.texts[Strings.YES]);
		add(1, Strings.texts[Strings.NO]);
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
