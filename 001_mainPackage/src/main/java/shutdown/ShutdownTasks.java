package shutdown;

import core.AppState;

/**
 * The last step of closing: once windowClosing has stopped the reader and the sampling, waits (at
 * most 5 s) until the reader has released the device.
 */
public final class ShutdownTasks
{
	private ShutdownTasks()
	{
	}

	public static void run(AppState state)
	{
		long end = System.currentTimeMillis() + 5000;
		while ((state.readerRunning || state.samplingRunning) && System.currentTimeMillis() < end)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
