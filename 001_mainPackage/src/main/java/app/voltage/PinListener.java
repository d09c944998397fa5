package app.voltage;

import java.util.EventListener;

/** Told when the user chooses the pins to sample. */
public interface PinListener extends EventListener
{
    void pinEventOccurred(PinEvent e);
}
