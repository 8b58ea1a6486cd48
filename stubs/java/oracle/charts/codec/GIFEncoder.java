// Stand-in for the charting library's GIF encoder: writes one image as GIF to the stream it was
// made with, through javax.imageio. The caller closes the stream.
package oracle.charts.codec;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

public class GIFEncoder {
    private final OutputStream out;

    public GIFEncoder(OutputStream out) { this.out = out; }

    public void encode(BufferedImage img) throws IOException {
        if (!ImageIO.write(img, "gif", out)) throw new IOException("no GIF writer for this image");
        out.flush();
    }
}
