package app.voltage;

import java.util.EventObject;

/** The DLC pins chosen on the chart: the primary (orange) and secondary (blue) trace. */
public final class PinEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    private final int primaryPin;
    private final int secondaryPin;

    public PinEvent(Object source, int primaryPin, int secondaryPin)
    {
        super(source);
        this.primaryPin = primaryPin;
        this.secondaryPin = secondaryPin;
    }

    public int getPrimaryPin()
    {
        return primaryPin;
    }

    public int getSecondaryPin()
    {
        return secondaryPin;
    }
}
