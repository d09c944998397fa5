package J2534;

/** The VCI modules that the VCI API lists. */
public class VCIItemList
{
	/** One VCI module: its serial number and the interfaces it offers (1 Ethernet, 2 USB, 4 wireless). */
	public static class VCIItem
	{
		public int uiSerialNumber;
		public int EVCIIf;
	}

	public int uiNumVCIItems;
	public VCIItem[] pVCIItems;

	public VCIItemList(int capacity)
	{
		pVCIItems = new VCIItem[capacity];
		for (int i = 0; i < capacity; i++)
		{
			pVCIItems[i] = new VCIItem();
		}
	}
}
