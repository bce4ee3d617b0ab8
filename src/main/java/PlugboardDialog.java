/*
 * Shows a modal dialog for editing plugboard pairs in ten text fields, each holding two letters
 * such as "AZ". setPlug fills the fields from a letter table and keeps that table, so getPlug
 * still returns it after the abort button. OK builds a fresh identity table and applies each
 * non-empty field as a two-way swap. It replaces the stored table and hides the dialog only when
 * every field is valid; a bad field shows an error and leaves the dialog open. Before any setPlug
 * or successful OK, getPlug returns null.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PlugboardDialog extends JDialog {

    private JTextField[] fields;
    private JButton ok;
    private JButton abort;
    private int[] plug;

    private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";


    public PlugboardDialog(Frame owner) {
        // Being modal, showing the dialog blocks the caller until OK or the abort button hides it.
        super(owner, "Einstellungen", true);

        Container c = getContentPane();
        c.setLayout(new BorderLayout());

        JPanel entries = new JPanel();
        entries.setBorder(new TitledBorder("Kombinationen"));
        // Two rows of five cells hold the ten pair fields.
        entries.setLayout(new GridLayout(2, 5));
        c.add(entries, BorderLayout.CENTER);

        Container south = new Container();
        south.setLayout(new FlowLayout());
        c.add(south, BorderLayout.SOUTH);

        CustomListener inner = new CustomListener();

        ok = new JButton("OK");
        ok.addActionListener(inner);
        south.add(ok);

        abort = new JButton("Abbrechen");
        abort.addActionListener(inner);
        south.add(abort);

        fields = new JTextField[10];

        for (int index = 0; index < 10; index++) {
            fields[index] = new JTextField();
            entries.add(fields[index]);
        }

        setResizable(false);
        pack();
    }


    public int[] getPlug() {
        return plug;
    }


    public void setPlug(int[] plug) {
        this.plug = plug;
        for (int index = 0; index < 10; index++) {
            fields[index].setText(null);
        }
        for (int index = 0, field = -1; index < 26; index++) {
            // Picks each pair once, at its lower letter. For example, with plug[0] = 25 the field
            // gets "AZ", while the entry at Z (plug[25] = 0) and letters without a cable are
            // skipped.
            if (plug[index] > index) {
                field++;
                char[] temp = {letters.charAt(index), letters.charAt(plug[index])};
                fields[field].setText(new String(temp));
                // Stops after ten pairs, since only ten fields exist.
                if (field == 9) {
                    break;
                }
            }
        }
    }


    private class CustomListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();

            if (source == ok) {

                // Starts from the identity, so fields left blank leave their letters without a
                // cable.
                int[] temp = new int[26];
                for (int index = 0; index < 26; index++) {
                    temp[index] = index;
                }
                for (int index = 0; index < 10; index++) {
                    // Case and surrounding spaces are ignored, so " az " counts as AZ.
                    String input = fields[index].getText().trim().toUpperCase();
                    if (input.length() == 2) {
                        int letterOne = letters.indexOf(input.charAt(0));
                        int letterTwo = letters.indexOf(input.charAt(1));
                        if (letterOne == -1 || letterTwo == -1) {
                            showErrorMessage();
                            return;
                        }
                        // Rejects a letter already plugged by an earlier field; for example, "AB"
                        // followed by "BC" fails at B.
                        if (temp[letterOne] != letterOne || temp[letterTwo] != letterTwo) {
                            showErrorMessage();
                            return;
                        }
                        temp[letterOne] = letterTwo;
                        temp[letterTwo] = letterOne;
                    } else if (input.length() != 0) {
                        showErrorMessage();
                        return;
                    }
                }
                // The stored table changes only after every field has passed, so a failed OK keeps
                // the previous table.
                plug = temp;
                setVisible(false);
            } else if (source == abort) {

                // Hides the dialog without touching the stored table.
                setVisible(false);
            }
        }


        protected void showErrorMessage() {
            // With a null parent, the error box is not tied to this dialog's window.
            JOptionPane.showMessageDialog(null, "Ungültige Eingabe", "Ungültige Eingabe",
                JOptionPane.ERROR_MESSAGE);
        }
    }
}
