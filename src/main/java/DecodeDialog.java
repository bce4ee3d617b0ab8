/*
 * Modal dialog that runs typed text through an EnigmaBox. The upper area holds the input, the
 * button passes its whole text to enigma.decode, and the lower area shows the result. The
 * EnigmaBox comes from setEnigmaBox and must be set before the button is pressed, because the
 * listener uses it without a null check.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class DecodeDialog extends JDialog {
	private JTextArea textArea1;
	private JTextArea textArea2;

	private JButton decode;

	private EnigmaBox enigma;

	private class CustomListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Each press replaces the lower area's text and leaves the input as typed.
			if (event.getSource() == decode) {
				textArea2.setText(enigma.decode(textArea1.getText()));
			}
		}
	}

	public DecodeDialog(Frame frame) {
		super(frame, "Text umwandeln", true);

		CustomListener listener = new CustomListener();

		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Text"));
		panel.setLayout(new BorderLayout());
		pane.add(panel, gbc);

		// Both areas share one monospaced font, so input and output characters line up.
		Font font = new Font("Courier", Font.PLAIN, 14);

		textArea1 = new JTextArea();
		textArea1.setLineWrap(true);
		textArea1.setWrapStyleWord(true);
		textArea1.setFont(font);
		JScrollPane sp = new JScrollPane(textArea1);
		sp.setPreferredSize(new Dimension(300, 200));
		panel.add(sp, BorderLayout.CENTER);

		// Zero vertical weight keeps the button at its own height and leaves extra height to the
		// text panels.
		gbc.weighty = 0.0;
		
		decode = new JButton("Text umwandeln");
		decode.addActionListener(listener);
		pane.add(decode, gbc);

		// Restored for the output panel so that it sizes like the input panel.
		gbc.weighty = 1.0;

		JPanel panel2 = new JPanel();
		panel2.setBorder(new TitledBorder("umgewandelter Text"));
		panel2.setLayout(new BorderLayout());
		pane.add(panel2, gbc);

		textArea2 = new JTextArea();
		textArea2.setLineWrap(true);
		textArea2.setWrapStyleWord(true);
		textArea2.setFont(font);
		JScrollPane sp2 = new JScrollPane(textArea2);
		sp2.setPreferredSize(new Dimension(300, 200));
		panel2.add(sp2, BorderLayout.CENTER);

		setResizable(false);
		pack();
	}

	public void setEnigmaBox(EnigmaBox enigma) {
		this.enigma = enigma;
	}

	public EnigmaBox getEnigmaBox() {
		return enigma;
	}

}
