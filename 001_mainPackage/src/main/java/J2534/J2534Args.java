package J2534;

/**
 * The arguments and results that the native pass-thru calls share.
 */
public class J2534Args
{
	public int deviceId;
	public int channelId;
	public int protocol;
	public int flags;
	public int baudrate;
	public int timeout;
	public int numMessages;
	public int filterType;
	/** output of an ioctl, such as the serial number */
	public int ioctlVar;
	public String lastError = "";
	/** the device information asked for, and its value */
	public String tag = "";
	public String value = "";
}
