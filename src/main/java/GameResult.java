/**
 * Builds the summary of a finished game, updates GameScreen's record fields for the current mode,
 * and then saves them. Modes 0 and 1 keep the higher score, and a tie replaces the old record.
 * isRecord tells whether this result was stored.
 */
public final class GameResult
{
	public int score;
	public int lines;
	public int level;
	public int rank;
	public int rate;
	public int duration;
	public boolean isRecord;

	public GameResult(int score, int lines, int level, long elapsed)
	{
		this.score = score;
        this.lines = lines;
        this.level = level;
        // With level above 0, score 17892 and 100 lines give 17892*100*100/1789110 = 100.
        this.rank = this.level > 0 ? this.score * this.lines * 100 / 1789110 : 0;
        // With score 17892 and rank 100 this gives 17892 / (1192 + 50) = 14 by integer division.
        this.rate = this.score / (1192 + this.rank / 2);
        // For example, elapsed 12345 gives duration 123.
        this.duration = (int)(elapsed / 100L);
		this.isRecord = false;
		switch(GameScreen.gameMode)
		{
			case 0:
				if (this.score >= GameScreen.record0Score)
				{
					GameScreen.record0Score = this.score;
					GameScreen.record0Lines = this.lines;
					GameScreen.record0Rank = this.rank;
					GameScreen.record0Level = this.level;
					GameScreen.record0Rate = this.rate;
                    this.isRecord = true;
				}
				break;
			case 1:
				if (this.score >= GameScreen.record1Score)
				{
					GameScreen.record1Score = this.score;
					GameScreen.record1Lines = this.lines;
					GameScreen.record1Level = this.level;
                    this.isRecord = true;
				}
				break;
			case 2:
				// In this mode the lower duration wins, and only when level is 0 or less.
				if (this.level <= 0 && this.duration <= GameScreen.record2Best)
				{
					GameScreen.record2Best = this.duration;
					GameScreen.record2Time = this.score;
                    this.isRecord = true;
				}
				break;
		}
		// Saving runs even when no record changed.
		bluelava.saveRecords();
	}
}
