package J2534;

/** The voltage on one DLC pin, in millivolts; -1 when there is no reading. */
public class VCIPinVoltageItem
{
	public int iPinNumber;
	public int iPinVoltage = -1;

	public VCIPinVoltageItem()
	{
	}

	public VCIPinVoltageItem(int pin)
	{
		iPinNumber = pin;
	}
}
