/*
 * Builds a fixed 332 by 473 panel from a wheel box, a lightboard, a keyboard and a plugboard, and
 * passes letters through them. A key press on the keyboard reaches the inner listener, which
 * upper-cases the character and sends its code through the plugboard, the wheels and the plugboard
 * again. It then lights the resulting letter until the key is released. The string decode first
 * reduces text to the letters A to Z, maps each letter the same way and groups the output in
 * blocks of five. Every settings getter and setter forwards to the wheel box or the plugboard, so
 * this panel holds no mapping state of its own.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class EnigmaBox extends JComponent {

    private WheelBox wheelBox;
    private Lightboard lightboard;
    private Keyboard keyboard;
    private Plugboard plugboard;

    private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";


    public EnigmaBox() {

        setBackground(new Color(0x303820));
        // With a null layout each child keeps the absolute bounds set below; the four boxes stack
        // top to bottom inside the fixed size.
        setLayout(null);
        setPreferredSize(new Dimension(332, 473));
        setMinimumSize(new Dimension(332, 473));

        wheelBox = new WheelBox();
        wheelBox.setBounds(10, 10, 190, 121);
        add(wheelBox);

        lightboard = new Lightboard();
        lightboard.setBounds(10, 140, 312, 102);
        add(lightboard);

        keyboard = new Keyboard();
        keyboard.setBounds(10, 250, 312, 102);
        // The keyboard re-dispatches key events from each of its keys to its own listeners, so
        // real key presses and mouse presses on a key both arrive here.
        keyboard.addKeyListener(new CustomListener());
        add(keyboard);

        plugboard = new Plugboard();
        plugboard.setBounds(10, 360, 312, 93);
        add(plugboard);
    }


    /**
     * Fills the whole fixed area with the background colour and draws the border; Swing paints the
     * child boxes after this.
     */
    public void paintComponent(Graphics graphics) {

        graphics.setColor(getBackground());
        graphics.fillRect(0, 0, 332, 473);

        paintBorder(graphics);
    }


    /**
     * Wheel settings live only in the wheel box, so this accessor and the five after it forward
     * there unchanged.
     */
    public void setType(int type) {
        this.wheelBox.setType(type);
    }


    public int getType() {
        return wheelBox.getType();
    }


    public void setWheelPositions(int[] positions) {
        wheelBox.setWheelPositions(positions);
    }


    public int[] getWheelPositions() {
        return wheelBox.getWheelPositions();
    }


    public void setWheelTypes(int[] types) {
        wheelBox.setWheelTypes(types);
    }


    public int[] getWheelTypes() {
        return wheelBox.getWheelTypes();
    }


    public void setRingPositions(int[] positions) {
        wheelBox.setRingPositions(positions);
    }


    public int[] getRingPositions() {
        return wheelBox.getRingPositions();
    }


    /**
     * The plugboard stores this array itself, so later changes to it by the caller alter the
     * mapping.
     */
    public void setPlug(int[] plug) {
        this.plugboard.setPlug(plug);
    }


    public int[] getPlug() {
        return plugboard.getPlug();
    }


    /**
     * The plugboard is applied both before and after the wheels, matching a signal passing through
     * it on the way in and out. Any character outside A to Z has the code -1, which fails in the
     * plugboard lookup, so callers must pass an upper-case letter.
     */
    public int decode(char source) {
        int in = Keyboard.getCode(source);

        in = plugboard.decode(in);
        in = wheelBox.decode(in);
        in = plugboard.decode(in);

        return in;
    }


    /**
     * Null passes through. For example, "Hallo 1" cleans to "HALLOEINS", each of its nine letters
     * is mapped in order, and format splits the result into five letters, a space and four
     * letters.
     */
    public String decode(String source) {
        if (source == null) return null;

        source = clean(source);
        int length = source.length();
        char[] buffer = new char[length];

        for (int index = 0; index < length; index++) {
            int out = decode(source.charAt(index));
            // The returned code indexes the alphabet to give the output letter; clean has already
            // removed every character that would code as -1.
            buffer[index] = letters.charAt(out);
        }

        return format(new String(buffer));
    }


    /**
     * Upper-cases letters and spells out umlauts, sharp s and digits in German, e.g. "Ä3" becomes
     * "AEDREI". Punctuation, whitespace and letters outside A to Z other than the listed ones are
     * dropped.
     */
    protected String clean(String source) {
        int length = source.length();
        StringBuffer buffer = new StringBuffer();

        for (int index = 0; index < length; index++) {
            char input = source.charAt(index);

            if (Character.isLetter(input)) {
                // Upper-casing first lets lower-case accented letters reach the upper-case cases
                // below. ß has no single-character upper case, so it stays ß and reaches its own
                // case.
                input = Character.toUpperCase(input);
                switch (input) {
                    case 'À':
                    case 'Á':
                    case 'Â':
                        buffer.append("A");
                        break;
                    case 'È':
                    case 'É':
                    case 'Ê':
                        buffer.append("E");
                        break;
                    case 'Ì':
                    case 'Í':
                    case 'Î':
                        buffer.append("I");
                        break;
                    case 'Ò':
                    case 'Ó':
                    case 'Ô':
                        buffer.append("O");
                        break;
                    case 'Ù':
                    case 'Ú':
                    case 'Û':
                        buffer.append("U");
                        break;
                    case 'Ä':
                        buffer.append("AE");
                        break;
                    case 'Ö':
                        buffer.append("OE");
                        break;
                    case 'Ü':
                        buffer.append("UE");
                        break;
                    case 'ß':
                        buffer.append("SS");
                        break;
                    default:
                        // Other letters, such as Ñ or Ç, have no key and are dropped.
                        if (Keyboard.getCode(input) != -1) buffer.append(input);
                }
            } else if (Character.isDigit(input)) {
                // isDigit also accepts digits from other scripts; these match no case here and are
                // dropped.
                switch (input) {
                    case '0':
                        buffer.append("NULL");
                        break;
                    case '1':
                        buffer.append("EINS");
                        break;
                    case '2':
                        buffer.append("ZWEI");
                        break;
                    case '3':
                        buffer.append("DREI");
                        break;
                    case '4':
                        buffer.append("VIER");
                        break;
                    case '5':
                        buffer.append("FUENF");
                        break;
                    case '6':
                        buffer.append("SECHS");
                        break;
                    case '7':
                        buffer.append("SIEBEN");
                        break;
                    case '8':
                        buffer.append("ACHT");
                        break;
                    case '9':
                        buffer.append("NEUN");
                        break;
                }
            }
        }

        return buffer.toString();
    }


    /**
     * runs is the slot of the next character in the current group, starting at 1, so a space goes
     * in once five characters have been added. For example, "ABCDEFG" gives "ABCDE FG", with no
     * trailing space, and an empty input gives an empty output.
     */
    protected String format(String source) {
        int length = source.length();
        int runs = 1;
        StringBuffer buffer = new StringBuffer();

        for (int index = 0; index < length; index++) {
            if (runs > 5) {
                buffer.append(' ');
                runs = 1;
            }

            buffer.append(source.charAt(index));
            runs++;
        }

        return buffer.toString();
    }


    /**
     * Turns keyboard events into lamp changes: a press lights the mapped letter and a release
     * clears it.
     */
    private class CustomListener implements KeyListener {

        public void keyPressed(KeyEvent event) {
            // Lower case is taken as upper case; keys without a letter A to Z light nothing.
            char source = Character.toUpperCase(event.getKeyChar());
            if (Keyboard.getCode(source) == -1) return;
            int out = decode(source);

            // on switches off any lamp still lit before lighting the new one, so at most one lamp
            // is lit.
            lightboard.on(out);
        }


        public void keyReleased(KeyEvent event) {
            // A release clears the lamp even when the press lit nothing.
            lightboard.off();
        }


        public void keyTyped(KeyEvent event) {
        }
    }
}
