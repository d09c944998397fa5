package bus;

import J2534.J2534Message;

import java.util.ArrayList;
import java.util.List;

/**
 * One bus that the reader scans: its pass-thru protocol and J1962 pins, and the modules found on
 * it. The pins go to the device as filterMode (high byte) and filterLow (low byte).
 */
public final class Channel
{
	/** The settings the bus is connected with. */
	public static final class Settings
	{
		private final int protocol;

		Settings(int protocol)
		{
			this.protocol = protocol;
		}

		public int getProtocol()
		{
			return protocol;
		}
	}

	public static final int MODULE_COUNT = 256;

	public final String name;
	public final int protocolId;
	public final int baudRate;
	public final int filterMode;
	public final int filterLow;
	/** 1 class 2, 2 single-wire CAN, 3 pin-selected CAN */
	public final int busType;
	public final Settings config;
	public boolean enabled = true;
	public int channelId;
	public int idleCycles;
	public final Module[] modules = new Module[MODULE_COUNT];
	public final List<J2534Message> rxMessages = new ArrayList<>();
	/** device timestamps of the requests sent, to tell echoed replies */
	public final List<Integer> sentTimestamps = new ArrayList<>();
	private volatile boolean open;

	public Channel(String name, int protocolId, int baudRate, int filterMode, int filterLow, int busType)
	{
		this.name = name;
		this.protocolId = protocolId;
		this.baudRate = baudRate;
		this.filterMode = filterMode;
		this.filterLow = filterLow;
		this.busType = busType;
		this.config = new Settings(protocolId);
		clear();
	}

	/** Forgets every module, for a fresh scan. */
	public void clear()
	{
		for (int i = 0; i < modules.length; i++)
		{
			modules[i] = new Module();
		}
		sentTimestamps.clear();
	}

	public boolean isOpen()
	{
		return open;
	}

	public void setOpen(boolean open)
	{
		this.open = open;
	}
}
