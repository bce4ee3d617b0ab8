/*
 * Modal settings dialog that shows the machine type, wheel positions, wheel types and ring
 * settings, and hands them back as integer arrays. A caller pushes the current values in through
 * setType and the set methods, then shows the dialog, which blocks until it is hidden, and then
 * reads the get methods. Only OK copies the controls into type and the pos, types and rings
 * arrays. Abbrechen just hides the dialog, so the getters still return what was pushed in. Columns
 * run right to left: index 0 is the rightmost control, labelled as the first wheel.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class ConfigurationDialog extends JDialog {
	/**
	 * Machine type code, WheelBox.M3 or WheelBox.M4; written by setType and on OK.
	 */
	private int type;
	/**
	 * Letter index per column, 0 for A to 25 for Z, with five slots matching columns 0 to 4.
	 */
	private int[] pos = new int[5];
	private int[] types = new int[5];
	/**
	 * Ring setting index, 0 to 25, for columns 0 to 3; column 4 has no ring control.
	 */
	private int[] rings = new int[4];

	private JButton ok;
	private JButton abort;

	private JRadioButton m3;
	private JRadioButton m4;

	private JLabel label0;
	private JLabel label1;
	private JLabel label2;
	private JLabel label3;
	private JLabel label4;

	private JComboBox wheel0;
	private JComboBox wheel1;
	private JComboBox wheel2;
	private JComboBox wheel3;
	private JComboBox wheel4;

	private JComboBox type0;
	private JComboBox type1;
	private JComboBox type2;
	private JComboBox type3;
	private JComboBox type4;

	private JComboBox ring0;
	private JComboBox ring1;
	private JComboBox ring2;
	private JComboBox ring3;

	/**
	 * Used only by the two Beta/Gamma combo boxes.
	 */
	private Font small = new Font("Dialog", Font.PLAIN, 10);

	/**
	 * Handles OK, Abbrechen and both radio buttons; the radio block after the button branches runs
	 * for every event but changes nothing unless the source is a radio button.
	 */
	private class CustomListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source == ok) {
				if (m4.isSelected()) {
					type = WheelBox.M4;
				} else {
					type = WheelBox.M3;
				}

				// The combo index equals the stored letter value because letterItems runs from A
				// to Z.
				pos[0] = wheel0.getSelectedIndex();
				pos[1] = wheel1.getSelectedIndex();
				pos[2] = wheel2.getSelectedIndex();
				pos[3] = wheel3.getSelectedIndex();
				pos[4] = wheel4.getSelectedIndex();

				// Adding 1 turns index 0..7 into type codes 1..8, e.g. selecting III (index 2)
				// stores 3.
				types[0] = type0.getSelectedIndex() + 1;
				types[1] = type1.getSelectedIndex() + 1;
				types[2] = type2.getSelectedIndex() + 1;

				// wheel type codes: 9/10 for the M4 greek wheel, 13/14 for the M3 reflector, 11/12 for the M4 reflector
				if (type == WheelBox.M4) {
					if (type3.getSelectedIndex() == 1) {
						types[3] = 10;
					} else {
						types[3] = 9;
					}
				} else {
					if (type3.getSelectedIndex() == 1) {
						types[3] = 14;
					} else {
						types[3] = 13;
					}
				}

				// Column 4 gets 11 or 12 whatever the machine type, even on M3 where its controls
				// are disabled.
				if (type4.getSelectedIndex() == 1) {
					types[4] = 12;
				} else {
					types[4] = 11;
				}

				rings[0] = ring0.getSelectedIndex();
				rings[1] = ring1.getSelectedIndex();
				rings[2] = ring2.getSelectedIndex();
				rings[3] = ring3.getSelectedIndex();

				// Hiding the modal dialog returns control to the code that called
				// setVisible(true).
				setVisible(false);
			} else if (source == abort) {
				setVisible(false);
			}
			// Radio clicks only relabel the controls; type is stored from the buttons when OK is
			// pressed, so Abbrechen keeps the old type.
			int old = type;
			if (source == m3) {
				setType(WheelBox.M3);
			}
			if (source == m4) {
				setType(WheelBox.M4);
			}
			type = old;
		}
	}

	/**
	 * The index into this array is the stored letter value, so A is 0 and Z is 25.
	 */
	private static final String[] letterItems = { 
	        "A", "B", "C", "D", "E",
	        "F", "G", "H", "I", "J", 
	        "K", "L", "M", "N", "O", 
	        "P", "Q", "R", "S", "T", 
	        "U", "V", "W", "X", "Y", 
	        "Z" };

	private static final String[] typeItems = { 
	        "I", "II", "III", "IV", "V",
	        "VI", "VII", "VIII" };

	private static final String[] bcItems = { "Beta", "Gamma" };

	public ConfigurationDialog(Frame frame) {
		super(frame, "Einstellungen", true);

		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());

		Container c = new Container();
		c.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(c, BorderLayout.CENTER);

		Container p = new Container();
		p.setLayout(new FlowLayout());
		pane.add(p, BorderLayout.SOUTH);

		CustomListener listener = new CustomListener();

		ok = new JButton("OK");
		ok.addActionListener(listener);
		p.add(ok);

		abort = new JButton("Abbrechen");
		abort.addActionListener(listener);
		p.add(abort);

		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Enigmatyp"));
		c.add(panel, gbc);

		m3 = new JRadioButton("M3");
		m3.addActionListener(listener);
		panel.add(m3);

		m4 = new JRadioButton("M4");
		m4.addActionListener(listener);
		panel.add(m4);

		ButtonGroup group = new ButtonGroup();
		group.add(m3);
		group.add(m4);

		// One layout instance serves all four rows, so each row has five equal cells and the
		// columns line up.
		GridLayout grid = new GridLayout(1, 5, 3, 3);

		JPanel wheelLabels = new JPanel(grid);
		wheelLabels.setBorder(new TitledBorder("Walzenbezeichnung"));
		c.add(wheelLabels, gbc);

		// Labels and combos are added from column 4 down to column 0, so slot 0 ends up rightmost.
		label4 = new JLabel("UKW");
		wheelLabels.add(label4);

		label3 = new JLabel("Greek");
		wheelLabels.add(label3);

		label2 = new JLabel("3. Walze");
		wheelLabels.add(label2);

		label1 = new JLabel("2. Walze");
		wheelLabels.add(label1);

		label0 = new JLabel("1. Walze");
		wheelLabels.add(label0);

		JPanel letterPositions = new JPanel(grid);
		letterPositions.setBorder(new TitledBorder("Walzenstellung"));
		c.add(letterPositions, gbc);

		wheel4 = new JComboBox(letterItems);
		letterPositions.add(wheel4);

		wheel3 = new JComboBox(letterItems);
		letterPositions.add(wheel3);

		wheel2 = new JComboBox(letterItems);
		letterPositions.add(wheel2);

		wheel1 = new JComboBox(letterItems);
		letterPositions.add(wheel1);

		wheel0 = new JComboBox(letterItems);
		letterPositions.add(wheel0);

		JPanel wheelTypes = new JPanel(grid);
		wheelTypes.setBorder(new TitledBorder("Walzentyp"));
		c.add(wheelTypes, gbc);

		type4 = new JComboBox(bcItems);
		type4.setFont(small);
		wheelTypes.add(type4);

		type3 = new JComboBox(bcItems);
		type3.setFont(small);
		wheelTypes.add(type3);

		type2 = new JComboBox(typeItems);
		wheelTypes.add(type2);

		type1 = new JComboBox(typeItems);
		wheelTypes.add(type1);

		type0 = new JComboBox(typeItems);
		wheelTypes.add(type0);

		JPanel ring = new JPanel(grid);
		ring.setBorder(new TitledBorder("Ringstellung"));
		c.add(ring, gbc);

		// An empty filler takes the first cell so that ring3 to ring0 sit under columns 3 to 0.
		ring.add(new Container());

		ring3 = new JComboBox(letterItems);
		ring.add(ring3);

		ring2 = new JComboBox(letterItems);
		ring.add(ring2);

		ring1 = new JComboBox(letterItems);
		ring.add(ring1);

		ring0 = new JComboBox(letterItems);
		ring.add(ring0);

		setResizable(false);
		pack();
	}

	/**
	 * Switches between M4 (t == WheelBox.M4) and M3 (any other value). On M3 the fourth slot is
	 * relabelled as the reflector and the fifth column is disabled.
	 */
	public void setType(int t) {
		type = t;
		if (t == WheelBox.M4) {
			// setSelected does not fire an ActionEvent, so calling setType from the listener does
			// not re-enter it.
			m4.setSelected(true);
			label4.setEnabled(true);
			label3.setText("Greek");
			wheel4.setEnabled(true);
			type4.setEnabled(true);
		} else {
			m3.setSelected(true);
			label4.setEnabled(false);
			label3.setText("UKW");
			wheel4.setEnabled(false);
			type4.setEnabled(false);
		}
	}

	public int getMachineType() {
		return type;
	}

	public void setWheelPositions(int[] p) {
		// Keeps the caller's array, so a later OK writes into it directly. Entries below -1 or
		// above 25 make setSelectedIndex throw IllegalArgumentException.
		pos = p;
		wheel0.setSelectedIndex(p[0]);
		wheel1.setSelectedIndex(p[1]);
		wheel2.setSelectedIndex(p[2]);
		wheel3.setSelectedIndex(p[3]);
		wheel4.setSelectedIndex(p[4]);
	}

	/**
	 * Returns the held array, not a copy.
	 */
	public int[] getWheelPositions() {
		return pos;
	}

	public void setWheelTypes(int[] t) {
		types = t;
		// Reverses the listener's +1, mapping codes 1..8 back to indexes 0..7.
		type0.setSelectedIndex(types[0] - 1);
		type1.setSelectedIndex(types[1] - 1);
		type2.setSelectedIndex(types[2] - 1);
		// 10 and 14 are the Gamma codes for M4 and M3; any other value shows Beta.
		if (types[3] == 10 || types[3] == 14) {
			type3.setSelectedIndex(1);
		} else {
			type3.setSelectedIndex(0);
		}
		// Only 12 selects Gamma; any other value, including 0, shows Beta.
		if (types[4] == 12) {
			type4.setSelectedIndex(1);
		} else {
			type4.setSelectedIndex(0);
		}
	}

	public int[] getWheelTypes() {
		return types;
	}

	public void setRingPositions(int[] p) {
		// Reads only slots 0 to 3, so the array needs at least four entries, each within the 26
		// letters.
		rings = p;
		ring0.setSelectedIndex(rings[0]);
		ring1.setSelectedIndex(rings[1]);
		ring2.setSelectedIndex(rings[2]);
		ring3.setSelectedIndex(rings[3]);
	}

	public int[] getRingPositions() {
		return rings;
	}

}
