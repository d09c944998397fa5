package app.voltage;

import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * The chart's button outlines and icons. Each icon is drawn in the current colour inside the
 * cell whose top-left corner is (x, y) and whose side is size.
 */
final class ButtonIcons
{
    private ButtonIcons()
    {
    }

    /** The cell's outline, with its corners cut, into shape. */
    static void buildButtonShape(int x, int y, int size, Polygon shape)
    {
        int cut = size / 8;
        shape.reset();
        shape.addPoint(x + cut, y);
        shape.addPoint(x + size - cut, y);
        shape.addPoint(x + size, y + cut);
        shape.addPoint(x + size, y + size - cut);
        shape.addPoint(x + size - cut, y + size);
        shape.addPoint(x + cut, y + size);
        shape.addPoint(x, y + size - cut);
        shape.addPoint(x, y + cut);
    }

    /** a sine trace over a base line */
    static void drawOscilloscopeIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 5, w = size - 2 * m, mid = y + size / 2, amplitude = size / 4;
        int lastX = x + m, lastY = mid;
        for (int i = 1; i <= w; i++)
        {
            int px = x + m + i;
            int py = mid - (int) Math.round(amplitude * Math.sin(2 * Math.PI * i / w));
            g.drawLine(lastX, lastY, px, py);
            lastX = px;
            lastY = py;
        }
        g.drawLine(x + m, y + size - m, x + size - m, y + size - m);
    }

    /** a panel of text lines */
    static void drawDetailPanelIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 5;
        g.drawRect(x + m, y + m, size - 2 * m, size - 2 * m);
        for (int row = 1; row <= 3; row++)
        {
            int ly = y + m + row * (size - 2 * m) / 4;
            g.drawLine(x + m + m / 2, ly, x + size - m - m / 2, ly);
        }
    }

    /** a vertical axis with an arrow at each end */
    static void drawAxisScaleIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 5, cx = x + size / 2, a = size / 8;
        g.drawLine(cx, y + m, cx, y + size - m);
        g.drawLine(cx, y + m, cx - a, y + m + a);
        g.drawLine(cx, y + m, cx + a, y + m + a);
        g.drawLine(cx, y + size - m, cx - a, y + size - m - a);
        g.drawLine(cx, y + size - m, cx + a, y + size - m - a);
    }

    /** an axis with its upper and lower limit marked */
    static void drawAxisLimitsIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 5;
        g.drawLine(x + m, y + m, x + m, y + size - m);
        g.drawLine(x + m, y + m + size / 10, x + size - m, y + m + size / 10);
        g.drawLine(x + m, y + size - m - size / 10, x + size - m, y + size - m - size / 10);
    }

    /** a round status lamp */
    static void drawStatusIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 4;
        g.drawOval(x + m, y + m, size - 2 * m, size - 2 * m);
    }

    /** the status lamp lit */
    static void drawAlternateStatusIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 4;
        g.fillOval(x + m, y + m, size - 2 * m, size - 2 * m);
    }

    /** a triangle pointing left */
    static void drawPreviousIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 4;
        g.fillPolygon(new int[] { x + m, x + size - m, x + size - m }, new int[] { y + size / 2, y + m, y + size - m }, 3);
    }

    /** a triangle pointing right */
    static void drawNextIcon(int x, int y, int size, Graphics2D g)
    {
        int m = size / 4;
        g.fillPolygon(new int[] { x + size - m, x + m, x + m }, new int[] { y + size / 2, y + m, y + size - m }, 3);
    }
}
