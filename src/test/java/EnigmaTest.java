/*
 * Drives one started Enigma window through its real Swing components and checks enciphering, wheel
 * stepping and the wheels, plugboard and text dialogs. The class setup builds a single Enigma for
 * all tests and pulls its EnigmaBox out of a private field; reset then puts that box back to a
 * fixed M3 setting before each test, so known outputs such as BDZGO hold whatever earlier tests
 * changed. Dialog tests press a button with open, which polls until the modal dialog shows. They
 * change its fields inside onEdt and then assert on the box. Private members are read by name
 * through get, so renaming those fields breaks the tests.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs through a started Enigma and its buttons, as a user would; needs a display.
 */
public class EnigmaTest {

    private static Enigma enigma;
    private static EnigmaBox box;
    private static int[] startTypes;

    @BeforeClass
    public static void start() {
        enigma = new Enigma();
        box = (EnigmaBox) get(enigma, "enigma");
        // Captured before any reset runs, so startsWithItsImages sees the types Enigma starts
        // with, not the ones reset sets.
        startTypes = box.getWheelTypes();
    }

    @AfterClass
    public static void stop() {
        enigma.dispose();
    }

    /** M3, wheels I-II-III from left to right, reflector B, rings AAA, start AAA, no plugs. */
    @Before
    public void reset() {
        // Identity plugboard: every letter maps to itself, which means no plugs.
        int[] plug = new int[26];
        for (int i = 0; i < 26; i++) {
            plug[i] = i;
        }
        box.setType(WheelBox.M3);
        box.setWheelTypes(new int[] {3, 2, 1, 13, 11});
        box.setWheelPositions(new int[5]);
        box.setRingPositions(new int[4]);
        box.setPlug(plug);
    }

    @Test
    public void startsWithItsImages() {
        assertTrue(enigma.isShowing());
        assertEquals(300, EnigmaResources.bannerImage.getWidth(null));
        assertEquals(121, EnigmaResources.wheelImage.getHeight(null));
        // wheels I-I-I, reflector B on M3, thin reflector B on M4
        assertArrayEquals(new int[] {1, 1, 1, 13, 11}, startTypes);
    }

    @Test
    public void keyPressLightsTheLampAndStepsTheWheel() {
        Container keys = (Container) get(box, "keyboard");
        // Each keyboard child is cast to Key, so any other kind of child would throw
        // ClassCastException here.
        Key a = null;
        for (Component key : keys.getComponents()) {
            if (((Key) key).getLabel().equals("A")) {
                a = (Key) key;
            }
        }
        String lit = "";
        for (int i = 0; i < 5; i++) {
            // Each press lights one lamp and steps the right wheel; the release must turn the lamp
            // off again before the next press.
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            lit += litLamp();
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            assertNull(litLamp());
        }
        assertEquals("BDZGO", lit);
        // Five presses move the right wheel from A to F, index 5, without reaching III's notch at
        // V.
        assertArrayEquals(new int[] {5, 0, 0, 0, 0}, box.getWheelPositions());

        // Typed on the keyboard, lower case counts as upper case and a key without a letter does nothing.
        KeyListener typed = a.getKeyListeners()[0];
        // The listener is called directly, with no focus needed; this sixth letter lights W and
        // steps the wheel to 6, while the shift press neither lights a lamp nor steps.
        typed.keyPressed(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        assertEquals("W", litLamp());
        typed.keyReleased(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        typed.keyPressed(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
        assertNull(litLamp());
        assertArrayEquals(new int[] {6, 0, 0, 0, 0}, box.getWheelPositions());
    }

    @Test
    public void wheelDialogAppliesOnOkAndKeepsOnAbort() {
        JDialog dialog = open("wheels");
        onEdt(() -> {
            for (String ring : new String[] {"ring0", "ring1", "ring2"}) {
                ((JComboBox) get(dialog, ring)).setSelectedIndex(1);
            }
            ((JButton) get(dialog, "ok")).doClick();
        });
        // The three rings are now at B (index 1), and positions start again at A, giving EWTYX
        // instead of BDZGO.
        assertEquals("EWTYX", box.decode("AAAAA"));

        JDialog again = open("wheels");
        onEdt(() -> {
            ((JComboBox) get(again, "wheel0")).setSelectedIndex(7);
            ((JComboBox) get(again, "type3")).setSelectedIndex(1);
            ((JComboBox) get(again, "ring0")).setSelectedIndex(3);
            ((JRadioButton) get(again, "m4")).doClick();
            ((JButton) get(again, "abort")).doClick();
        });
        assertEquals(WheelBox.M3, box.getType());
        // After abort, the positions left by the five letters above, and the rings set at B, are
        // still there.
        assertArrayEquals(new int[] {5, 0, 0, 0, 0}, box.getWheelPositions());
        assertArrayEquals(new int[] {3, 2, 1, 13, 11}, box.getWheelTypes());
        assertArrayEquals(new int[] {1, 1, 1, 0}, box.getRingPositions());

        // Gamma stands for the greek wheel on M4 and for reflector C on M3.
        JDialog m4 = open("wheels");
        onEdt(() -> {
            ((JRadioButton) get(m4, "m4")).doClick();
            ((JComboBox) get(m4, "type3")).setSelectedIndex(1);
            ((JButton) get(m4, "ok")).doClick();
        });
        assertEquals(WheelBox.M4, box.getType());
        // The same combo index 1 becomes Gamma, type 10, on M4 and reflector C, type 14, on M3
        // once the dialog switches back.
        assertEquals(10, box.getWheelTypes()[3]);
        JDialog m3 = open("wheels");
        onEdt(() -> {
            ((JRadioButton) get(m3, "m3")).doClick();
            ((JButton) get(m3, "ok")).doClick();
        });
        assertEquals(WheelBox.M3, box.getType());
        assertEquals(14, box.getWheelTypes()[3]);
    }

    @Test
    public void plugDialogAppliesPairsAndRefusesBadInput() {
        JDialog dialog = open("plugboard");
        onEdt(() -> {
            ((JTextField[]) get(dialog, "fields"))[0].setText("ab");
            ((JButton) get(dialog, "ok")).doClick();
        });
        assertEquals(1, box.getPlug()[0]);
        // Without plugs, A at start gives B, so B gives A; with A and B swapped, B enters as A,
        // leaves as B and is swapped back to A.
        assertEquals("A", box.decode("B"));

        JDialog bad = open("plugboard");
        onEdt(() -> ((JTextField[]) get(bad, "fields"))[1].setText("AC"));
        // The ok click opens a modal error dialog, which would block invokeAndWait, so it is
        // queued and the error is found by polling.
        SwingUtilities.invokeLater(((JButton) get(bad, "ok"))::doClick);
        Window error = showing("Ungültige Eingabe");
        onEdt(() -> {
            error.dispose();
            ((JButton) get(bad, "abort")).doClick();
        });
        assertEquals(1, box.getPlug()[0]);
        // Neither the refused AC pair nor anything else was applied: C stays unplugged.
        assertEquals(2, box.getPlug()[2]);
    }

    @Test
    public void textDialogEnciphersAndDeciphers() {
        JDialog dialog = open("text");
        JTextArea in = (JTextArea) get(dialog, "textArea1");
        JTextArea out = (JTextArea) get(dialog, "textArea2");
        JButton decode = (JButton) get(dialog, "decode");
        // An assertion failing inside this task reaches the test as the RuntimeException that
        // onEdt throws.
        onEdt(() -> {
            in.setText("aaaaa");
            decode.doClick();
            assertEquals("BDZGO", out.getText());
            box.setWheelPositions(new int[5]);
            in.setText("BDZGO");
            // Because the machine is its own inverse, resetting the positions and feeding BDZGO
            // back gives AAAAA.
            decode.doClick();
            assertEquals("AAAAA", out.getText());
            dialog.setVisible(false);
        });
        // ä becomes AE, the digit 3 becomes DREI, x is upper-cased, and ñ, spaces and punctuation
        // are dropped.
        assertEquals("AEDREIX", box.clean("ä 3, ñx!"));
        // Groups of five joined by a space, with a shorter last group.
        assertEquals("ABCDE FGHIJ KL", box.format("ABCDEFGHIJKL"));
    }

    @Test
    public void wheelsCarryAtTheNotchAndM4MatchesM3() {
        // III turns over from V to W and carries II, which turns over from E to F and carries I.
        box.setWheelPositions(new int[] {21, 4, 0, 0, 0});
        // Right wheel at V (21) and middle wheel at E (4), both at their notches: one letter steps
        // all three to W, F, B.
        box.decode('A');
        assertArrayEquals(new int[] {22, 5, 1, 0, 0}, box.getWheelPositions());
        // Only the right wheel moves now, since it passed no notch.
        box.decode('A');
        assertArrayEquals(new int[] {23, 5, 1, 0, 0}, box.getWheelPositions());

        // Beta at A before the thin reflector B works as reflector B.
        box.setType(WheelBox.M4);
        box.setWheelTypes(new int[] {3, 2, 1, 9, 11});
        box.setWheelPositions(new int[5]);
        // Beta at A in front of thin reflector B gives the same BDZGO as reflector B on M3.
        assertEquals("BDZGO", box.decode("AAAAA"));
    }

    private static String litLamp() {
        for (Component light : ((Container) get(box, "lightboard")).getComponents()) {
            if (((Light) light).getState()) {
                return ((Light) light).getLabel();
            }
        }
        // No lamp is lit.
        return null;
    }

    /** Presses one of Enigma's buttons on the event thread and returns the modal dialog it shows. */
    private static JDialog open(String button) {
        // Queued, not waited for: doClick shows a modal dialog and would not return until it
        // closes.
        SwingUtilities.invokeLater(((JButton) get(enigma, button))::doClick);
        return (JDialog) showing(null);
    }

    /** Waits for a dialog over the main window with the given title, or any when it is null. */
    private static Window showing(String title) {
        // Up to 100 tries 50 ms apart, about five seconds, before failing.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && (title == null || title.equals(((JDialog) window).getTitle()))) {
                    return window;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no dialog " + title);
        // Never reached, since fail throws.
        return null;
    }

    /** Runs the work on the event thread, then waits until the button that opened a dialog is done. */
    private static void onEdt(Runnable work) {
        try {
            SwingUtilities.invokeAndWait(work);
            // The empty task runs only after every event queued before it has been handled.
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared by the runtime class itself, not
            // inherited ones; an unknown name ends up as a RuntimeException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
