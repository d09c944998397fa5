package app.voltage;

import javax.swing.JPanel;

/**
 * A transparent layer that the window lays over its tabs; it draws nothing of its own and lets
 * the tabs show through.
 */
public final class OverlayPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public OverlayPanel()
    {
        setOpaque(false);
    }
}
