package core;

/**
 * Counts the window timer's ticks since the last tab switch, which resets it; the timer refreshes
 * the tables on every tenth tick and on the first after a switch.
 */
public final class Shared
{
	public static int counter = 0;

	private Shared()
	{
	}
}
