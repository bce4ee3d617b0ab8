/*
 * Provides a 33 by 33 lamp that draws the unlit-lamp image and puts its label on top. The label is
 * pale yellow when the lamp is on and in the foreground colour when it is off. Drawing goes to an
 * off-screen image that is copied in one step, and the label is centred the same way as on the
 * keys. setLabel and setState repaint only when the value changes.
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

class Light extends JComponent {

    private String label = "";
    private int width;
    private int height;
    private boolean on;

    private final static Color lightColor = new Color(0xFFFFAA);


    public Light() {
        this("");
    }

    public Light(String key) {
        setLabel(key);
        width = 33;
        height = 33;
        setFont(new Font("Arial", Font.BOLD, 24));
        setPreferredSize(new Dimension(width, height));
    }

    public void paintComponent(Graphics graphics) {

        Image offscreen = createImage(width, height);
        Graphics2D graphics2d = (Graphics2D) offscreen.getGraphics();
        graphics2d.setFont(getFont());
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The same unlit image is drawn in both states; only the label colour shows that the lamp
        // is on.
        graphics2d.drawImage(EnigmaResources.lightOffImage, 0, 0, this);

        if (on) {
            graphics2d.setColor(lightColor);
        } else {
            graphics2d.setColor(getForeground());
        }

        FontMetrics metrics = getFontMetrics(getFont());
        int tw = metrics.stringWidth(label);
        int th = metrics.getHeight();
        int ta = metrics.getAscent();
        int x = width / 2 - tw / 2;
        int y = height / 2 - th / 2 + ta;

        graphics2d.drawString(label, x, y);

        graphics.drawImage(offscreen, 0, 0, this);
        graphics2d.dispose();
    }

    /**
     * Null is stored as the empty label.
     */
    public void setLabel(String key) {
        if (!label.equals(key)) {
            if (key != null) {
                label = key;
            } else {
                label = "";
            }
            repaint();
        }
    }

    public String getLabel() {
        return label;
    }

    public void setState(boolean on) {
        if (this.on != on) {
            this.on = on;
            repaint();
        }
    }

    public boolean getState() {
        return on;
    }

}
