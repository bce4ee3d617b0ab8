/*
 * Lays out 26 keys in three rows in QWERTZ order. A single shared listener forwards each key's
 * press and release events to this component's own key listeners. As a result, one listener added
 * to the keyboard hears the events of all keys.
 */
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class Keyboard extends JComponent {

    private final static String[] labels = {"Q", "W", "E", "R", "T", "Z", "U", "I",
            "O", "A", "S", "D", "F", "G", "H", "J", "K", "P", "L", "Y", "X", "C", "V",
            "B", "N", "M"};

    private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Key[] keys = new Key[26];


    public Keyboard() {

        setLayout(null);
        setPreferredSize(new Dimension(312, 102));

        CustomListener listener = new CustomListener();

        for (int index = 0; index < 26; index++) {
            keys[index] = new Key(labels[index]);
            keys[index].addKeyListener(listener);
            add(keys[index]);
        }

        // The rows hold 9, 8 and 9 keys on a 35-pixel pitch, with the middle row shifted 18 pixels
        // to the right.
        for (int index = 0; index < 9; index++) {
            keys[index].setBounds(35 * index, 0, 32, 32);
        }

        for (int index = 9; index < 17; index++) {
            keys[index].setBounds(35 * (index - 9) + 18, 35, 32, 32);
        }

        for (int index = 17; index < 26; index++) {
            keys[index].setBounds(35 * (index - 17), 70, 32, 32);
        }
    }


    public static int getCode(char source) {
        // Returns the alphabet index and is case-sensitive: for example, 'C' gives 2, while 'c' or
        // any non-letter gives -1.
        return letters.indexOf(source);
    }


    private class CustomListener implements KeyListener {

        public void keyPressed(KeyEvent event) {

            Keyboard.super.processKeyEvent(event);
        }


        public void keyReleased(KeyEvent event) {
            Keyboard.super.processKeyEvent(event);
        }


        public void keyTyped(KeyEvent event) {
        }
    }
}
