package core;

/**
 * Holds the voltage series that the chart draws and the sampling fills.
 */
public final class VoltageData
{
	private volatile Channel series;

	/** A new series, which becomes the one that the sampling fills. */
	public Channel createSeries(int scaleMin, int scaleMax)
	{
		series = new Channel(scaleMin, scaleMax);
		return series;
	}

	public Channel getSeries()
	{
		return series;
	}
}
