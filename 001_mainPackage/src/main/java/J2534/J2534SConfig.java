package J2534;

/** One configuration parameter (SCONFIG). */
public class J2534SConfig
{
	public int parameter;
	public int value;
}
