package bus;

/** The kind of pass-thru adapter, taken from its name. */
public enum AdapterType
{
	MDI, MDI2, Other
}
