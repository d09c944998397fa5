package J2534;

/** The handle of the connected VCI. */
public class VCIArgs
{
	public int VCIhandle;
}
