package core;

import J2534.VCIPinVoltageItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The voltage series that the chart draws: two DLC pins sampled in sweeps of sampleCount samples,
 * in millivolts (-1 for no reading). Each finished sweep stays in the history; the chart shows the
 * sweep at historyIndex, which follows the newest unless the user steps back.
 */
public final class Channel
{
	public static int sampleCount = 500;
	/** finished sweeps kept */
	public static final int HISTORY_SIZE = 20;

	public final int scaleMin;
	public final int scaleMax;
	public volatile int primaryPin = 6;
	public volatile int secondaryPin = 14;
	public volatile int primaryVoltage = -1;
	public volatile int secondaryVoltage = -1;
	public int primaryFirstStat = -1;
	public int primarySecondStat = -1;
	public int primaryThirdStat = -1;
	public int secondaryFirstStat = -1;
	public int secondarySecondStat = -1;
	public int secondaryThirdStat = -1;

	public final List<VCIPinVoltageItem[]> primaryHistory = new CopyOnWriteArrayList<>();
	public final List<VCIPinVoltageItem[]> secondaryHistory = new CopyOnWriteArrayList<>();
	public volatile int historyIndex;
	/** the primary samples of the sweep shown */
	public volatile VCIPinVoltageItem[] currentItems;

	public int cursorIndex = sampleCount - 1;
	public int cursorVoltage;
	public boolean yCursorEnabled;
	public boolean cursorOnPrimary;
	public boolean cursorOnSecondary;

	private int filled;

	/** scaleMin and scaleMax (volts) are the second range of the chart's axis-scale button. */
	public Channel(int scaleMin, int scaleMax)
	{
		this.scaleMin = scaleMin;
		this.scaleMax = scaleMax;
		restart();
	}

	/** Samples the given pins from now on, with a fresh history. */
	public synchronized void setPins(int primary, int secondary)
	{
		primaryPin = primary;
		secondaryPin = secondary;
		primaryHistory.clear();
		secondaryHistory.clear();
		restart();
	}

	private void restart()
	{
		primaryVoltage = -1;
		secondaryVoltage = -1;
		filled = 0;
		primaryHistory.add(emptySweep());
		secondaryHistory.add(emptySweep());
		select(primaryHistory.size() - 1);
	}

	private static VCIPinVoltageItem[] emptySweep()
	{
		VCIPinVoltageItem[] sweep = new VCIPinVoltageItem[sampleCount];
		for (int i = 0; i < sweep.length; i++)
		{
			sweep[i] = new VCIPinVoltageItem();
		}
		return sweep;
	}

	/** Shows the sweep at index, clamped to the history. */
	public synchronized void select(int index)
	{
		historyIndex = Math.max(0, Math.min(index, primaryHistory.size() - 1));
		currentItems = primaryHistory.get(historyIndex);
	}

	/** Adds one sample of each pin to the newest sweep; a full sweep starts the next one. */
	public synchronized void add(int primary, int secondary)
	{
		boolean following = historyIndex == primaryHistory.size() - 1;
		if (filled == sampleCount)
		{
			primaryHistory.add(emptySweep());
			secondaryHistory.add(emptySweep());
			if (primaryHistory.size() > HISTORY_SIZE + 1)
			{
				primaryHistory.remove(0);
				secondaryHistory.remove(0);
				historyIndex = Math.max(0, historyIndex - 1);
			}
			filled = 0;
		}
		VCIPinVoltageItem[] primarySweep = primaryHistory.get(primaryHistory.size() - 1);
		VCIPinVoltageItem[] secondarySweep = secondaryHistory.get(secondaryHistory.size() - 1);
		primarySweep[filled].iPinVoltage = primary;
		secondarySweep[filled].iPinVoltage = secondary;
		filled++;
		primaryVoltage = primary;
		secondaryVoltage = secondary;
		int[] stats = stats(primarySweep);
		primaryFirstStat = stats[0];
		primarySecondStat = stats[1];
		primaryThirdStat = stats[2];
		stats = stats(secondarySweep);
		secondaryFirstStat = stats[0];
		secondarySecondStat = stats[1];
		secondaryThirdStat = stats[2];
		select(following ? primaryHistory.size() - 1 : historyIndex);
	}

	/** minimum, maximum and average of the readings in the sweep; -1 each without one */
	private static int[] stats(VCIPinVoltageItem[] sweep)
	{
		int min = Integer.MAX_VALUE, max = -1, count = 0;
		long sum = 0;
		for (VCIPinVoltageItem item : sweep)
		{
			if (item.iPinVoltage != -1)
			{
				min = Math.min(min, item.iPinVoltage);
				max = Math.max(max, item.iPinVoltage);
				sum += item.iPinVoltage;
				count++;
			}
		}
		return count == 0 ? new int[] { -1, -1, -1 } : new int[] { min, max, (int) (sum / count) };
	}
}
