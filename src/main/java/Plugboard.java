/*
 * Holds a 26-entry letter table that starts as the identity and draws it as two rows of 13
 * sockets. decode looks a letter code up in the table: if plug[0] is 1 and plug[1] is 0, decode
 * turns 0 into 1 and 1 into 0. Letters left in place map to themselves. Each socket shows its
 * letter and, when the entry differs from the letter, the partner letter in a small font over the
 * plug image.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class Plugboard extends JComponent {

    private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final static Font small = new Font("Arial", Font.BOLD, 12);

    /**
     * plug[i] is the code that letter i turns into; an entry equal to its index means no cable.
     */
    private int[] plug;


    public Plugboard() {

        setLayout(null);
        setPreferredSize(new Dimension(312, 93));
        setForeground(Color.white);
        setFont(new Font("Arial", Font.BOLD, 18));

        plug = new int[26];
        for (int index = 0; index < 26; index++) {
            plug[index] = index;
        }
    }


    public void paintComponent(Graphics graphics) {
        Image offscreen = createImage(312, 93);
        Graphics2D graphics2d = (Graphics2D) offscreen.getGraphics();

        graphics2d.setColor(getBackground());
        graphics2d.fillRect(0, 0, 312, 93);
        graphics2d.setColor(getForeground());
        graphics2d.setFont(getFont());
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int index = -1;
        FontMetrics metrics = getFontMetrics(getFont());
        FontMetrics metricSmall = getFontMetrics(small);

        // index runs from 0 to 25 along row 0 and then row 1; for example, row 1, column 0 is
        // index 13, the letter N.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 13; col++) {
                index++;
                int x = 24 * col;
                int y = 50 * row;
                graphics2d.drawImage(EnigmaResources.plugImage, x, 20 + y, this);

                String source = String.valueOf(letters.charAt(index));
                int tw = metrics.stringWidth(source);
                int th = metrics.getHeight();
                int ta = metrics.getAscent();
                // The large letter sits above the plug image, which starts 20 pixels lower.
                graphics2d.drawString(source, x + 11 - tw / 2, y + 11 - th / 2 + ta);

                // Sockets without a cable show only their letter.
                if (plug[index] == index) {
                    continue;
                }

                source = String.valueOf(letters.charAt(plug[index]));
                // The small font is set for the partner letter only and restored at once, so the
                // next socket's letter uses the normal font again.
                graphics2d.setFont(small);
                tw = metricSmall.stringWidth(source);
                th = metricSmall.getHeight();
                ta = metricSmall.getAscent();
                graphics2d.drawString(source, x + 11 - tw / 2, 20 + y + 11 - th / 2 + ta);
                graphics2d.setFont(getFont());
            }
        }

        graphics.drawImage(offscreen, 0, 0, this);
        paintBorder(graphics2d);
        graphics2d.dispose();
    }


    /**
     * Returns the stored array itself, so changes made by the caller alter decode.
     */
    public int[] getPlug() {
        return plug;
    }


    public void setPlug(int[] plug) {
        this.plug = plug;
        repaint();
    }


    /**
     * letter must be 0 to 25, otherwise the lookup throws.
     */
    public int decode(int letter) {
        return plug[letter];
    }
}
