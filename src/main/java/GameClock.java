// The game's clock in ms; only GameScreen.advanceClock moves it, so it stops while paused.
public final class GameClock
{
	public static long time = 0;
}
