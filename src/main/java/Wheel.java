import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * One cipher wheel (rotor I to VIII, greek wheel or reflector) with its position and ring setting;
 * its 60 by 121 pixel window shows the letter of the current position.
 */
class Wheel extends JComponent {

    private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Wiring of the type codes 1 to 14 at position A and ring A: I to VIII, Beta, Gamma, the thin
     * reflectors B and C, the reflectors B and C.
     */
    private final static String[] wirings = {"EKMFLGDQVZNTOWYHXUSPAIBRCJ",
            "AJDKSIRUXBLHWTMCQGZNPYFVOE", "BDFHJLCPRTXVZNYEIWGAKMUSQO", "ESOVPZJAYQUIRHXLNFTGKDCMWB",
            "VZBRGITYUPSDNHLXAWMJQOFECK", "JPGVOUMFYQBENHZRDKASXLICTW", "NZJHGRCXMYSWBOUFAIVLPEKQDT",
            "FKQHTLXOCBJSPDZRAMEWNIUYGV", "LEYJVCNIXWPBQMDRTAKZGFUHOS", "FSOKANUERHMBTIYCWLQPZXVGJD",
            "ENKQAUYWJICOPBLMDXZVFTHRGS", "RDOBJNTKVEHMLFCWZAXGYIPSUQ", "YRUHQSLDPXNGOKMIEBFZCWVJAT",
            "FVPJIAOYEDRZXWGCTKUQSBNMHL"};

    /**
     * Per type code, the positions from which a step carries the next wheel.
     */
    private final static String[] notches = {"Q", "E", "V", "J", "Z", "ZM", "ZM", "ZM", "", "", "",
            "", "", ""};

    /**
     * Type codes start at 1 and index wirings and notches minus one. Position and ring must stay 0
     * to 25, as charAt and the modulo arithmetic use them unchecked.
     */
    private int wheelType = 1;
    private int position;
    private int ring;
    private boolean overturn;
    private int width;
    private int height;


    public Wheel() {
        // Matches the 121 pixel height of the wheel image drawn behind the letter.
        width = 60;
        height = 121;
        setFont(new Font("Arial", Font.BOLD, 24));
        setPreferredSize(new Dimension(width, height));
    }


    public void paintComponent(Graphics graphics) {

        Image offscreen = createImage(width, height);
        Graphics2D graphics2d = (Graphics2D) offscreen.getGraphics();
        graphics2d.setColor(getForeground());
        graphics2d.setFont(getFont());
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        graphics2d.drawImage(EnigmaResources.wheelImage, 0, 0, this);

        String label = String.valueOf(letters.charAt(position));
        FontMetrics metrics = getFontMetrics(getFont());
        int tw = metrics.stringWidth(label);
        int th = metrics.getHeight();
        int ta = metrics.getAscent();
        // Same centring as the keys and lamps.
        int x = width / 2 - tw / 2;
        int y = height / 2 - th / 2 + ta;

        graphics2d.drawString(label, x, y);

        graphics.drawImage(offscreen, 0, 0, this);
        graphics2d.dispose();
    }


    public void setWheelType(int type) {
        wheelType = type;
    }


    public int getWheelType() {
        return wheelType;
    }


    public void setWheelPosition(int position) {
        this.position = position;
        repaint();
    }


    public int getWheelPosition() {
        return position;
    }


    public void setRingPosition(int ring) {
        this.ring = ring;
    }


    public int getRingPosition() {
        return ring;
    }


    /**
     * Steps one position on, Z to A, and notes whether the step passed the notch.
     */
    public void turn() {
        // Taken before the step, so the flag tells whether the letter just left was a notch. Types
        // 9 to 14 have no notch and never carry.
        overturn = notches[wheelType - 1].indexOf(letters.charAt(position)) != -1;
        setWheelPosition((position + 1) % 26);
    }


    public boolean isOverturn() {
        return overturn;
    }


    /**
     * Letter code 0 to 25 entering from the right, through the wiring.
     */
    public int decodeRight(int i) {
        int shift = (position - ring + 26) % 26;
        int out = letters.indexOf(wirings[wheelType - 1].charAt((i + shift) % 26));
        return (out - shift + 26) % 26;
    }


    /**
     * Letter code 0 to 25 entering from the left, back through the wiring.
     */
    public int decodeLeft(int i) {
        int shift = (position - ring + 26) % 26;
        // This is the inverse of decodeRight for the same setting, since indexOf finds the contact
        // wired to the letter; decodeLeft(decodeRight(i)) is i.
        int out = wirings[wheelType - 1].indexOf(letters.charAt((i + shift) % 26));
        return (out - shift + 26) % 26;
    }

}
