/**
 * Shows a page with the MIDlet's name, version and vendor, read from its application properties,
 * with no line selected.
 */
public final class AboutScreen extends MenuScreen
{
	public final void loadContent(Object obj)
	{
		open(Strings.texts[Strings.ABOUT], -1);
		add(0, bluelava.midlet.getAppProperty("MIDlet-Name"));
		add(1, bluelava.midlet.getAppProperty("MIDlet-Version"));
		add(2, bluelava.midlet.getAppProperty("MIDlet-Vendor"));
	}
}
