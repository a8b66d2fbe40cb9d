// Replacement for the school's server, in stubs/: makes its sample files in stubs/server/files
// (photo.jpg, photo.png, a one-page sample.pdf), a few hundred bytes each.
// Run from the project root: java stubs/server/MakeFiles.java
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MakeFiles {
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get("stubs/server/files");
        Files.createDirectories(dir);
        ImageIO.write(image(new Color(0x3F51B5), new Color(0xFFC107)), "jpg", dir.resolve("photo.jpg").toFile());
        ImageIO.write(image(new Color(0x4CAF50), Color.WHITE), "png", dir.resolve("photo.png").toFile());
        Files.write(dir.resolve("sample.pdf"), pdf("Sample document of the school server"));
        for (File f : dir.toFile().listFiles()) System.out.println(f + " " + f.length() + " bytes");
    }

    /** 16 x 16: a background with a square in the middle. */
    static BufferedImage image(Color back, Color front) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(back);
        g.fillRect(0, 0, 16, 16);
        g.setColor(front);
        g.fillRect(4, 4, 8, 8);
        g.dispose();
        return img;
    }

    /** A valid one-page PDF with one line of text, its cross-reference table computed. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
