/*
 * Sets up shared resources and keeps player records. The constructor loads the fonts, then the
 * strings, then defines the "basic" text style from those fonts. It registers every screen under a
 * name that later showScreen and isCurrentScreen calls look up. readState and writeState move
 * GameScreen's record fields and the sound and mode settings through a data stream in one fixed
 * field order. resetMode and resetAll put defaults back into the same static fields.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameData
{
	public GameData()
	{
		// The fonts are loaded before defineStyle below, which reads Fonts.font10 and Fonts.font5.
		Fonts.font5 = new Font("/a5.fnt");
		Fonts.font10 = new Font("/a10.fnt");
		Fonts.font16 = new Font("/a16d.png", 15, 22, 14, 22, 32, true, 53);
		Fonts.font5noat = new Font("/a5noat.fnt");
		Strings.load();
		TextPanel.defineStyle(Fonts.font10, Fonts.font10, Fonts.font5, 0x4080ff, 0, 0xffb040, "basic");
		// The names given here are the keys that other code looks up, such as "paused" in
		// GameScreen.onPauseRequested and "tetris" in its paint check.
		bluelava.registerScreen(new LogoScreen(), "JMDTlogo");
		bluelava.registerScreen(new LegalScreen(), "ttclegal");
		bluelava.registerScreen(new MainMenuScreen(), "mainmenu");
		bluelava.registerScreen(new RecordsScreen(), "records");
		bluelava.registerScreen(new HelpScreen(), "help");
		bluelava.registerScreen(new OptionsScreen(), "options");
		bluelava.registerScreen(new ClearScoresScreen(), "clearscores");
		bluelava.registerScreen(new GameSelectScreen(), "gameselect");
		bluelava.registerScreen(new GameScreen(), "tetris");
		bluelava.registerScreen(new PausedScreen(), "paused");
		bluelava.registerScreen(new WebsiteScreen(), "website");
		bluelava.registerScreen(new AboutScreen(), "about");
		bluelava.registerScreen(new ExitConfirmScreen(), "exitconfirm");
	}

	public final void showLogo()
	{
		bluelava.showScreen("JMDTlogo", null);
	}

	public final void readState(DataInputStream input) throws IOException
	{
		// Fields must be read in exactly the order writeState writes them: ten ints, a boolean, a
		// byte, a boolean, a byte. Any change to one method needs the same change in the other.
		GameScreen.record0Score = input.readInt();
		GameScreen.record0Lines = input.readInt();
		GameScreen.record0Level = input.readInt();
		GameScreen.record0Rate = input.readInt();
		GameScreen.record0Rank = input.readInt();
		GameScreen.record1Score = input.readInt();
		GameScreen.record1Lines = input.readInt();
		GameScreen.record1Level = input.readInt();
		GameScreen.record2Time = input.readInt();
		GameScreen.record2Best = input.readInt();
		SoundManager.setMuted(input.readBoolean());
		GameScreen.gameMode = input.readByte();
		GameScreen.hintShown = input.readBoolean();
		GameScreen.difficulty = input.readByte();
	}
	public final void writeState(DataOutputStream output) throws IOException
	{
		output.writeInt(GameScreen.record0Score);
		output.writeInt(GameScreen.record0Lines);
		output.writeInt(GameScreen.record0Level);
		output.writeInt(GameScreen.record0Rate);
		output.writeInt(GameScreen.record0Rank);
		output.writeInt(GameScreen.record1Score);
		output.writeInt(GameScreen.record1Lines);
		output.writeInt(GameScreen.record1Level);
		output.writeInt(GameScreen.record2Time);
		output.writeInt(GameScreen.record2Best);
		output.writeBoolean(SoundManager.isMuted());
		output.writeByte(GameScreen.gameMode);
		output.writeBoolean(GameScreen.hintShown);
		output.writeByte(GameScreen.difficulty);
	}

	public final void resetMode()
	{
		// Only the records of the current mode are cleared, and a mode other than 0, 1 or 2
		// changes nothing.
		switch(GameScreen.gameMode)
		{
			case 0:
				GameScreen.record0Score = 0;
				GameScreen.record0Lines = 0;
				GameScreen.record0Rank = 0;
				GameScreen.record0Level = 0;
				GameScreen.record0Rate = 0;
				return;
			case 1:
				GameScreen.record1Score = 0;
				GameScreen.record1Lines = 0;
				GameScreen.record1Level = 0;
				return;
			case 2:
				GameScreen.record2Time = 0;
				// The best time starts at 9999 rather than 0 because GameResult keeps the lower
				// duration in mode 2, so any run with a duration up to 9999 can replace it.
				GameScreen.record2Best = 9999;
				return;
		}
	}
	public final void resetAll()
	{
		GameScreen.record0Score = 0;
		GameScreen.record0Lines = 0;
		GameScreen.record0Rank = 0;
		GameScreen.record0Level = 0;
		GameScreen.record0Rate = 0;
		GameScreen.record1Score = 0;
		GameScreen.record1Lines = 0;
		GameScreen.record1Level = 0;
		GameScreen.record2Time = 0;
		GameScreen.record2Best = 9999;
		SoundManager.setMuted(false);
		GameScreen.gameMode = 0;
		GameScreen.hintShown = true;
		GameScreen.difficulty = 1;
	}
}
