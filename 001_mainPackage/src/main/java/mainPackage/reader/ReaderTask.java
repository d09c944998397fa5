package mainPackage.reader;

import J2534.J2534Device;
import J2534.VCIPinVoltageItem;

import core.AppState;
import core.Channel;

/**
 * Samples the DLC pin voltages from the device: the chart's two pins into the voltage series,
 * and pin 16 (battery) into the state, every 10 ms until the window closes.
 */
public final class ReaderTask extends Thread
{
	private static final int BATTERY_PIN = 16;

	private final AppState state;
	private final J2534Device device;

	public ReaderTask(AppState state, J2534Device device)
	{
		super("voltage sampling");
		this.state = state;
		this.device = device;
		setDaemon(true);
	}

	/** Samples the chosen pins from now on. */
	public void setPins(int primary, int secondary)
	{
		Channel series = state.voltageData.getSeries();
		if (series != null)
		{
			series.setPins(primary, secondary);
		}
	}

	@Override
	public void run()
	{
		state.samplingRunning = true;
		while (!state.isWindowClosing())
		{
			Channel series = state.voltageData.getSeries();
			VCIPinVoltageItem[] items = { new VCIPinVoltageItem(series == null ? 0 : series.primaryPin),
					new VCIPinVoltageItem(series == null ? 0 : series.secondaryPin), new VCIPinVoltageItem(BATTERY_PIN) };
			if (device.VCIGetDLCPinVoltage(device.vciArgs, items) == 0)
			{
				if (series != null)
				{
					series.add(items[0].iPinVoltage, items[1].iPinVoltage);
				}
				state.batteryVoltage = items[2].iPinVoltage;
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		state.samplingRunning = false;
	}
}
