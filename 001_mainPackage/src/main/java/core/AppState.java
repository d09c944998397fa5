package core;

import bus.Channel;
import bus.ChannelSet;
import bus.Module;

import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The one state that the window, the device and the reader share, with the settings it was
 * started with.
 */
public final class AppState extends Config
{
	public final ChannelSet channelSet = new ChannelSet();
	/** 0 scan, 2 keep-alive watch; other values pause the reader */
	public volatile int mode = 0;
	/** the CSV file chosen for this run; the reader logs to "<name> messages.csv" beside it */
	public File outputFile;
	public volatile boolean keepAliveLost;
	public volatile boolean readerRunning;
	public volatile boolean samplingRunning;
	public volatile Date scanStartTime;
	public volatile boolean vinReadPending = true;
	public volatile boolean busy;
	private volatile boolean closing;
	private volatile boolean stopped = true;
	private volatile boolean tabSwitched;

	public int serialNumber;
	public String connectionType = "";
	public String deviceName = "";

	public final VoltageData voltageData = new VoltageData();
	/** the battery voltage (DLC pin 16) in millivolts, -1 while unknown */
	public volatile int batteryVoltage = -1;
	public int scaleMin;
	public int scaleMax;

	public boolean autoCaptureDisabled = false;
	public Font font;
	public Font chartFont;
	public int selectedTab;
	public boolean chartActive;
	public long tab0Time;
	public long tab1Time;
	public long tab2Time;

	/** the modules that answered: bus, address, state and status bytes ("?" until the address is known) */
	public final TextTableModel messageModel = new TextTableModel(() -> moduleRows(false));
	/** the modules that answered, for the keep-alive watch: bus, address, silent seconds and replies */
	public final TextTableModel dataModel = new TextTableModel(() -> moduleRows(true));
	/** the device and the vehicle, with the scan's running time; "-1" marks what is not known yet */
	public final TextTableModel infoModel = new TextTableModel(this::infoRows);
	public final TextTableModel extraModel = new TextTableModel(ArrayList::new);

	public AppState()
	{
		updateFonts();
		OpenFlags.load(language);
	}

	/** Derives the fonts from fontSize. */
	public void updateFonts()
	{
		font = new Font(Font.SANS_SERIF, Font.PLAIN, fontSize);
		chartFont = font.deriveFont(Font.BOLD);
	}

	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public void setClosing(boolean closing)
	{
		this.closing = closing;
	}

	public boolean isWindowClosing()
	{
		return closing;
	}

	public void setStopped(boolean stopped)
	{
		this.stopped = stopped;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public void setTabSwitched(boolean tabSwitched)
	{
		this.tabSwitched = tabSwitched;
	}

	/** No VIN is read from the high-speed bus when that bus is not scanned. */
	public boolean skipVinRead()
	{
		Channel highSpeed = channelSet.slots(6, 14);
		return highSpeed == null || !highSpeed.enabled;
	}

	private List<String[]> moduleRows(boolean keepAlive)
	{
		List<String[]> rows = new ArrayList<>();
		for (Channel channel : channelSet.entries)
		{
			for (Module module : channel.modules)
			{
				if (!module.responded)
				{
					continue;
				}
				String address = module.discovered ? String.format("%02X", module.address) : "--";
				if (keepAlive)
				{
					String silent = module.silentMillis < 0 ? "0" : String.valueOf(module.silentMillis / 1000);
					rows.add(new String[] { channel.name, address, silent, String.valueOf(module.keepAliveReplies) });
				}
				else
				{
					int[] status = module.status;
					String bytes = !module.discovered ? "?"
							: status == null ? "-" : String.format("%02X %02X %02X %02X", status[0], status[1], status[2], status[3]);
					rows.add(new String[] { channel.name, address, module.active ? OpenFlags.activeText : OpenFlags.inactiveText, bytes });
				}
			}
		}
		return rows;
	}

	private List<String[]> infoRows()
	{
		String[] values = { deviceName, serialNumber == 0 ? "" : String.valueOf(serialNumber), connectionType,
				channelSet.getAdapterType() == null ? "" : channelSet.getAdapterType().toString(), channelSet.vin };
		Date start = scanStartTime;
		long millis = start == null ? 0 : System.currentTimeMillis() - start.getTime();
		String elapsed = start == null ? "" : String.format("%02d:%02d:%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
		List<String[]> rows = new ArrayList<>();
		for (int i = 0; i < values.length; i++)
		{
			rows.add(new String[] { OpenFlags.infoLabels[i], values[i].isEmpty() ? "-1" : values[i], i == 0 ? elapsed : "" });
		}
		return rows;
	}
}
