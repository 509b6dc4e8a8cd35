/*
 * Plays short MIDI sounds on one current player. loadSounds realizes the first four files into
 * players 0 to 3. playSound, unless muted, starts a thread that takes the class lock, stops the
 * previous sound if it differs, picks the player for the index and starts it. Indices 0 to 2 reuse
 * their own player. Indices 3 and above share slot 3, which is reloaded whenever a different one
 * is requested.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager
{
	private  static final String[] soundFiles = { "/lck.mid",  "/clr.mid",  "/t.mid", "/tx2.mid", "/lvl.mid", "/go.mid", "/over.mid" };
	private static int currentSound  = -1;
	/**
	 * This starts at 3 because loadSounds puts file 3 into slot 3.
	 */
	private static int extraSound = 3;
	private static Player player = null;
	private static Player[] players = new Player[4];
	public static boolean muted = false;

	public final static boolean isSupported()
	{
		return true;
	}


	public final static void closePlayer()
	{
		if (player != null)
		{
			player.close();
			player = null;
		}
	}

	public final static void loadSounds()
	{
		// A file that fails to load leaves its slot null and only logs the error.
		for (int count = 0; count < 4; count++)
		{
			try
			{
				players[count] = Manager.createPlayer(players.getClass().getResourceAsStream(soundFiles[count]), "audio/midi");
				players[count].realize();


				Logger.log("Loaded sound:" + count);
			}
			catch (Exception e)
			{
				System.out.println("Exception while loading:" + e);
			}
		}
	}

	public final static void playSound(final int soundIndex)
	{
		if (!muted)
		{
			Logger.log("Playing :" + soundIndex);
			(new Thread()
					{
						public final void run()
						{
							// One sound thread at a time uses the shared players and indices.
							synchronized (SoundManager.class)
							{
								// A repeat of the same index is not stopped first.
								if (getPlayer() != null && SoundManager.getCurrentSound() != soundIndex)
								{
									stopSound();
									Logger.log("Stopped :" + SoundManager.getCurrentSound());
								}
								// slot 3 holds whichever sound from index 3 upwards was loaded last
								if (soundIndex >= 3 && soundIndex != SoundManager.getExtraSound())
								{
									try
									{
										Logger.log("Loading new sound");
										SoundManager.getPlayers()[3].deallocate();
										SoundManager.getPlayers()[3].close();
										SoundManager.getPlayers()[3] = Manager.createPlayer(SoundManager.getPlayers().getClass().getResourceAsStream(SoundManager.getSoundFiles()[soundIndex]), "audio/midi");
										// The new player becomes current before realize, so the
										// start call below uses it even when realize throws.
										SoundManager.setPlayer(SoundManager.getPlayers()[3]);
										SoundManager.getPlayer().realize();
										SoundManager.setExtraSound(soundIndex);
									}
									catch (Exception exception)
									{
										Logger.log("Exception while loading Extra:" + exception);
									}
								}
								else
								{
									try
									{
										if (soundIndex < 3)
										{
											Logger.log("Loaded Existed Sound");
											SoundManager.setPlayer(SoundManager.getPlayers()[soundIndex]);
										}
										else
										{
											SoundManager.setPlayer(SoundManager.getPlayers()[3]);
										}
									}
									catch (Exception exception)
									{
										Logger.log("Exception 11:" + exception);
									}
								}
								try
								{
									SoundManager.getPlayer().start();
								}
								catch (Exception exception1)
								{
									Logger.log("Exception Start:" + exception1);
								}
								// The index is recorded even when start threw, so the next call
								// compares against it.
								SoundManager.setCurrentSound(soundIndex);
							}
						}
					}).start();
		}
	}

	public final static void stopSound()
	{
		if (player != null)
		{
			try
			{
				System.out.println("Stopping");
				// Using deallocate rather than close keeps the player in place for a later start.
				player.deallocate();
			}
			catch (Exception e)
			{
				Logger.log("Exception stop:" + e);
			}
		}
	}

	public final static void setMuted(boolean flag)
	{
		muted = flag;
		// Muting also stops the sound that is playing, while unmuting starts nothing.
		if (muted)
		{
			stopSound();
		}
	}

	public final static boolean isMuted()
	{
		return muted;
	}

	public final static Player getPlayer()
	{
		return player;
	}

	public final static int getCurrentSound()
	{
		return currentSound;
	}

	public final static int getExtraSound()
	{
		return extraSound;
	}

	public final static Player[] getPlayers()
	{
		return players;
	}

	public final static String[] getSoundFiles()
	{
		return soundFiles;
	}

	public final static Player setPlayer(Player newPlayer)
	{
		return player = newPlayer;
	}

	public final static int setExtraSound(int i)
	{
		return extraSound = i;
	}

	public final static int setCurrentSound(int i)
	{
		return currentSound = i;
	}

}
