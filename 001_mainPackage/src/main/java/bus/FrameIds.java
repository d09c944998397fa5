package bus;

/**
 * Module addresses and their frame identifiers. A CAN module reports as its address the low byte
 * of the identifier it answers with: 0x41..0x5F answer on 0x641..0x65F, and 0xE8..0xEF on
 * 0x7E8..0x7EF. Class 2 modules use node addresses 0x00..0xEF; 0xF0..0xFF are testers and
 * functional addresses.
 */
public final class FrameIds
{
	private FrameIds()
	{
	}

	/** The class 2 address itself when a module may use it, else -1. */
	public static int checkAddress(int address)
	{
		return (address >= 0 && address <= 0xEF) ? address : -1;
	}

	/** The CAN identifier that the module with this address answers on, or -1. */
	public static int toResponseId(int address)
	{
		if (address >= 0x41 && address <= 0x5F)
		{
			return 0x600 | address;
		}
		if (address >= 0xE8 && address <= 0xEF)
		{
			return 0x700 | address;
		}
		return -1;
	}
}
