package bus;

/**
 * The buses the program scans: J1850 VPW on pin 2, single-wire CAN on pin 1, and pin-selected
 * CAN on pins 6/14, 3/11 and 12/13.
 */
public final class ChannelSet
{
	public final Channel[] entries = {
			new Channel("J1850 VPW", 1, 10400, 2, 0, 1),
			new Channel("SW CAN", 0x8008, 33333, 1, 0, 2),
			new Channel("HS CAN", 0x8004, 500000, 6, 14, 3),
			new Channel("MS CAN", 0x8004, 125000, 3, 11, 3),
			new Channel("CE CAN", 0x8004, 500000, 12, 13, 3) };

	public volatile String vin = "";
	public volatile boolean duplicateWarningShown;
	private volatile boolean vciFlag;
	private volatile AdapterType adapterType;

	/** The bus on J1962 pins a and b, or null. */
	public Channel slots(int a, int b)
	{
		for (Channel channel : entries)
		{
			if (channel.filterMode == a && channel.filterLow == b)
			{
				return channel;
			}
		}
		return null;
	}

	/** Forgets the modules, the VIN and the warning, for a fresh scan. */
	public void clear()
	{
		for (Channel channel : entries)
		{
			channel.clear();
		}
		vin = "";
		duplicateWarningShown = false;
	}

	public void setVciFlag(boolean vciFlag)
	{
		this.vciFlag = vciFlag;
	}

	public void setAdapterType(AdapterType adapterType)
	{
		this.adapterType = adapterType;
	}

	public AdapterType getAdapterType()
	{
		return adapterType;
	}
}
