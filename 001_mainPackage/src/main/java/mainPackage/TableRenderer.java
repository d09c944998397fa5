/*
 * Draws table cells with the default renderer, but in the state's current font. On every call it
 * also updates the header font and the row height, so a zoom reaches the table the next time it
 * paints.
 */
package mainPackage;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/** Renders a table's cells, and its header, in the state's font. */
final class TableRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    private final MainFrame frame;
    private final JTableHeader header;

    TableRenderer(MainFrame frame, JTableHeader header) {
        this.frame = frame;
        this.header = header;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        cell.setFont(frame.state.font);
        header.setFont(frame.state.font);
        // Row height is the font's line height plus 2 pixels. It is set only when it differs,
        // because setRowHeight resizes and repaints the table.
        int height = getFontMetrics(frame.state.font).getHeight() + 2;
        if (table.getRowHeight() != height) {
            table.setRowHeight(height);
        }
        return cell;
    }
}
