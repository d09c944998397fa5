package J2534;

/**
 * One pass-thru message (PASSTHRU_MSG); the native wrapper reads and writes these fields.
 */
public class J2534Message
{
	/** the largest message a pass-thru device carries */
	public static final int MAX_DATA = 4128;

	public int protocol;
	public int RxStatus;
	public int TxFlags;
	/** microseconds, from the device's clock */
	public long timeStamp;
	public int dataSize;
	public int extraDataIndex;
	public byte[] data = new byte[MAX_DATA];

	public J2534Message()
	{
	}

	public J2534Message(J2534Message other)
	{
		protocol = other.protocol;
		RxStatus = other.RxStatus;
		TxFlags = other.TxFlags;
		timeStamp = other.timeStamp;
		dataSize = other.dataSize;
		extraDataIndex = other.extraDataIndex;
		data = other.data.clone();
	}
}
