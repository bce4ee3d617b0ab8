/*
 * Provides a 33 by 33 pixel key that draws an up or down image with its label centred on it, and
 * turns mouse presses into key events. A mouse press or release builds a KEY_PRESSED or
 * KEY_RELEASED event from the label's first character and hands it to JComponent's key-event
 * processing. That processing first notifies the key listeners, so they hear mouse clicks as they
 * hear typed keys. If no listener consumes the event, it then reaches processComponentKeyEvent,
 * which sets the pressed flag that chooses the image.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

class Key extends JComponent {

    private String label = "";
    private int width;
    private int height;
    private boolean pressed;
    /**
     * First character of the label, or a space when the label is empty; it is the character that
     * mouse presses send.
     */
    private char keyChar;


    public Key() {
        this("");
    }


    public Key(String key) {
        setLabel(key);
        // Painting uses these fixed sizes, not the component's actual bounds.
        width = 33;
        height = 33;
        setForeground(Color.white);
        setFont(new Font("Arial", Font.BOLD, 24));
        setPreferredSize(new Dimension(width, height));

        addMouseListener(new CustomListener());
    }


    public void paintComponent(Graphics graphics) {

        // Everything is drawn into an off-screen image first, then copied to the screen in one
        // step.
        Image offscreen = createImage(width, height);
        Graphics2D graphics2d = (Graphics2D) offscreen.getGraphics();

        graphics2d.setColor(getForeground());
        graphics2d.setFont(getFont());
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (pressed) {
            graphics2d.drawImage(EnigmaResources.keyDownImage, 0, 0, this);
        } else {
            graphics2d.drawImage(EnigmaResources.keyUpImage, 0, 0, this);
        }

        FontMetrics metrics = getFontMetrics(getFont());
        int tw = metrics.stringWidth(label);
        int th = metrics.getHeight();
        int ta = metrics.getAscent();
        // Centres the label. For example, a 17-pixel-wide label gives x = 16 - 8 = 8, and y adds
        // the ascent because drawString places text by its baseline.
        int x = width / 2 - tw / 2;
        int y = height / 2 - th / 2 + ta;

        graphics2d.drawString(label, x, y);

        graphics.drawImage(offscreen, 0, 0, this);
        graphics2d.dispose();
    }


    /**
     * Null is stored as the empty label. An unchanged label skips both the keyChar update and the
     * repaint.
     */
    public void setLabel(String key) {
        if (!label.equals(key)) {
            if (key != null) {
                label = key;
            } else {
                label = "";
            }

            if (label.length() > 0) {
                keyChar = label.charAt(0);
            } else {
                keyChar = ' ';
            }

            repaint();
        }
    }


    public String getLabel() {
        return label;
    }


    public void setState(boolean pressed) {
        if (this.pressed != pressed) {
            this.pressed = pressed;

            repaint();
        }
    }


    public boolean getState() {
        return pressed;
    }


    /**
     * Every event other than a press, including releases and typed events, shows the key as up.
     */
    protected void processComponentKeyEvent(KeyEvent event) {
        if (event.getID() == KeyEvent.KEY_PRESSED) {
            setState(true);
        } else {
            setState(false);
        }
    }


    private class CustomListener implements MouseListener {

        public void mouseClicked(MouseEvent event) {
        }


        public void mousePressed(MouseEvent event) {
            // Builds a press event from the label's first character with the current time and no
            // modifiers. Passing it to processKeyEvent lets this key's listeners, such as
            // Keyboard's, receive it as if the key had been typed.
            KeyEvent keyEvent = new KeyEvent(Key.this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyChar);
            Key.super.processKeyEvent(keyEvent);
        }


        public void mouseReleased(MouseEvent event) {
            KeyEvent keyEvent = new KeyEvent(Key.this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyChar);
            Key.super.processKeyEvent(keyEvent);
        }


        public void mouseEntered(MouseEvent event) {
        }


        public void mouseExited(MouseEvent event) {
        }
    }
}
