/*
 * Writes an already captured window image as a PNG on a worker thread. Back on the event thread it
 * clears the frame's capturing flag and prints the saved file or the failure.
 */
package mainPackage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.SwingWorker;

/**
 * Saves a picture of the window as "Screenshot <date-time>.png" in the program's folder under
 * ProgramData (the folder that holds Config.cfg), then clears capturing.
 */
final class ScreenshotWorker extends SwingWorker<File, Void> {
    private final MainFrame frame;
    private final BufferedImage image;

    ScreenshotWorker(MainFrame frame, BufferedImage image) {
        this.frame = frame;
        this.image = image;
    }

    @Override
    protected File doInBackground() throws IOException {
        // Removing the name from the config path leaves its folder with the trailing separator.
        String folder = core.Config.configFile().getPath().replace("Config.cfg", "");
        // Milliseconds in the stamp give two captures in the same second different names.
        File file = new File(folder + "Screenshot " + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss-SSS").format(new Date()) + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Override
    protected void done() {
        // capturing is cleared before get(), so a failed write still ends the capture. get()
        // rethrows the write's IOException wrapped, and it is printed.
        frame.capturing = false;
        try {
            System.out.println("screenshot " + get());
        } catch (Exception e) {
            System.out.println("screenshot exception");
            e.printStackTrace();
        }
    }
}
