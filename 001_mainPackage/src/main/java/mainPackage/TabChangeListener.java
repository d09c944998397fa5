/*
 * Hands each tab selection change to frame.onTabChanged, where the tab time test sees time banked.
 */
package mainPackage;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A tab switch. */
final class TabChangeListener implements ChangeListener {
    private final MainFrame frame;

    TabChangeListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        frame.onTabChanged();
    }
}
