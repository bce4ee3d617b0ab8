/*
 * Shows 26 lamps in the same three-row order and positions as the keyboard and keeps at most one
 * of them lit. A letter code from 0 to 25 is turned into a lamp index through layoutPosition.
 * active remembers that lamp so that off can clear it.
 */
import java.awt.Dimension;

import javax.swing.JComponent;

public class Lightboard extends JComponent {

    private final static String[] labels = {"Q", "W", "E", "R", "T", "Z", "U", "I",
            "O", "A", "S", "D", "F", "G", "H", "J", "K", "P", "L", "Y", "X", "C", "V",
            "B", "N", "M"};

    // maps a letter code (A = 0) to the position of its light in the layout above
    private final static int[] layoutPosition = {9, 23, 21, 11, 2, 12, 13, 14, 7, 15, 16, 18,
            25, 24, 8, 17, 0, 3, 10, 4, 6, 22, 1, 20, 19, 5};

    private Light[] lights = new Light[26];

    /**
     * -1 means that no lamp is lit.
     */
    private int active = -1;

    public Lightboard() {

        setLayout(null);
        setPreferredSize(new Dimension(312, 102));

        for (int index = 0; index < 26; index++) {
            lights[index] = new Light(labels[index]);
            add(lights[index]);
        }

        for (int index = 0; index < 9; index++) {
            lights[index].setBounds(35 * index, 0, 32, 32);
        }

        for (int index = 9; index < 17; index++) {
            lights[index].setBounds(35 * (index - 9) + 18, 35, 32, 32);
        }

        for (int index = 17; index < 26; index++) {
            lights[index].setBounds(35 * (index - 17), 70, 32, 32);
        }
    }

    public void on(int out) {
        off();
        // For example, code 0 (A) maps to index 9, the lamp labelled A; a code outside 0 to 25
        // throws an ArrayIndexOutOfBoundsException.
        active = layoutPosition[out];
        lights[active].setState(true);
    }

    public void off() {

        if (active == -1)
            return;

        lights[active].setState(false);
        active = -1;
    }

}
