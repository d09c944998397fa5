package J2534;

/**
 * A pass-thru device failure: the device cannot be opened, or a read reports a fatal error.
 */
public class J2534Exception extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public J2534Exception()
	{
		super();
	}

	public J2534Exception(String message)
	{
		super(message);
	}
}
