package bus;

import java.util.Date;

/**
 * One module position on a bus, as the reader finds it.
 */
public final class Module
{
	/** the address the module reports, -1 until it is discovered */
	public int address = -1;
	public boolean responded;
	public boolean discovered;
	public boolean active;
	public int missedCycles;
	public int duplicateCount;
	public int keepAliveReplies;
	/** time since the module was last heard, -1 while unknown */
	public long silentMillis = -1L;
	public Date lastSeen;
	/** VIN characters gathered from this module's replies */
	public String vinText = "";
	/** the four status bytes of its last 0x81 frame, null before the first */
	public int[] status;

	public void updateStatus(int first, int second, int third, int fourth)
	{
		status = new int[] { first, second, third, fourth };
	}
}
