public final class GameResult
{
	public int sampleRate;
	public int amplitude;
	public int channel;
	public int frequency;
	public int period;
	public int duration;
	public boolean isRecord;

	public GameResult(int sampleRate, int amplitude, int channel, long elapsed)
	{
		this.sampleRate = sampleRate;
        this.amplitude = amplitude;
        this.channel = channel;
        // With channel above 0, inputs 17892 and 100 give 17892*100*100/1789110 = 100.
        this.frequency = this.channel > 0 ? this.sampleRate * this.amplitude * 100 / 1789110 : 0;
        this.period = this.sampleRate / (1192 + this.frequency / 2);
        // Elapsed is divided by 100, so 12345 becomes 123.
        this.duration = (int)(elapsed / 100L);
		this.isRecord = false;
		switch(GameScreen.gameMode)
		{
			case 0:
				// >= lets a tie replace the record.
				if (this.sampleRate >= GameScreen.record0Score)
				{
					GameScreen.record0Score = this.sampleRate;
					GameScreen.record0Lines = this.amplitude;
					GameScreen.record0Rank = this.frequency;
					GameScreen.record0Level = this.channel;
					GameScreen.record0Rate = this.period;
                    this.isRecord = true;
				}
				break;
			case 1:
				if (this.sampleRate >= GameScreen.record1Score)
				{
					GameScreen.record1Score = this.sampleRate;
					GameScreen.record1Lines = this.amplitude;
					GameScreen.record1Level = this.channel;
                    this.isRecord = true;
				}
				break;
			case 2:
				// In this mode the lower duration wins, and only when channel is 0 or less.
				if (this.channel <= 0 && this.duration <= GameScreen.record2Best)
				{
					GameScreen.record2Best = this.duration;
					GameScreen.record2Time = this.sampleRate;
                    this.isRecord = true;
				}
				break;
		}
		// Records are saved after every result, whether or not it set a new record.
		bluelava.saveRecords();
	}
}
