package J2534;

/** The parameters of a SET_CONFIG ioctl (SCONFIG_LIST). */
public class J2534SConfigList
{
	public int NumOfParams;
	public J2534SConfig[] ConfigPtr;
}
