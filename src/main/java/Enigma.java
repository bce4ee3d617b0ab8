/*
 * Main application window. It loads the shared images, shows a splash banner while they load, and
 * then builds an EnigmaBox beside three buttons that open modal dialogs. Each button handler
 * copies the machine's current settings into its dialog, shows it, and writes the dialog's values
 * back once it closes, since the modal setVisible call blocks until then. The decode dialog
 * instead keeps a reference to the same EnigmaBox, given to it at startup.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class Enigma extends JFrame {
	private EnigmaBox enigma;

	private JButton wheels;
	private JButton plugboard;
	private JButton text;

	private ConfigurationDialog configDialog;
	private PlugboardDialog plugboardDialog;
	private DecodeDialog decodeDialog;

	public static void main(String[] args) {
		new Enigma();
	}

	public Enigma() {
		super("Enigma");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		Toolkit kit = Toolkit.getDefaultToolkit();
		// Images go into static fields of EnigmaResources, where EnigmaBanner reads the banner
		// image.
		EnigmaResources.bannerImage = kit.getImage(getClass().getResource("src/intro.jpg"));
		EnigmaResources.keyUpImage = kit.getImage(getClass().getResource("src/keyUp.jpg"));
		EnigmaResources.keyDownImage = kit.getImage(getClass().getResource("src/keyDown.jpg"));
		EnigmaResources.lightOffImage = kit.getImage(getClass().getResource("src/light.jpg"));
		EnigmaResources.wheelImage = kit.getImage(getClass().getResource("src/wheel.jpg"));
		EnigmaResources.plugImage = kit.getImage(getClass().getResource("src/plug.jpg"));

		MediaTracker tracker = new MediaTracker(this);
		// The banner image has its own ID 0 so it can be waited for first; the other images share
		// ID 1.
		tracker.addImage(EnigmaResources.bannerImage, 0);
		tracker.addImage(EnigmaResources.keyUpImage, 1);
		tracker.addImage(EnigmaResources.keyDownImage, 1);
		tracker.addImage(EnigmaResources.lightOffImage, 1);
		tracker.addImage(EnigmaResources.wheelImage, 1);
		tracker.addImage(EnigmaResources.plugImage, 1);
		try {
			// Waiting only for ID 0 lets the banner paint its image before the slower loads
			// finish; an interrupt is ignored and startup continues.
			tracker.waitForID(0);
		} catch (Exception ex) {
		}
		EnigmaBanner banner = new EnigmaBanner();
		banner.setVisible(true);
		// The timer starts when the banner appears, so the three-second minimum covers the
		// remaining loading and the UI setup.
		long t = System.currentTimeMillis();
		try {
			tracker.waitForAll();
		} catch (Exception ex) {
		}

		CustomListener listener = new CustomListener();

		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.anchor = GridBagConstraints.NORTH;

		enigma = new EnigmaBox();
		pane.add(enigma, gbc);

		Container cont = new Container();
		cont.setLayout(new GridLayout(3, 1, 3, 3));
		pane.add(cont, gbc);

		wheels = new JButton("Walzen...");
		wheels.addActionListener(listener);
		cont.add(wheels);
		configDialog = new ConfigurationDialog(this);

		plugboard = new JButton("Steckbrett...");
		plugboard.addActionListener(listener);
		cont.add(plugboard);
		plugboardDialog = new PlugboardDialog(this);

		text = new JButton("Text...");
		text.addActionListener(listener);
		cont.add(text);
		decodeDialog = new DecodeDialog(this);
		decodeDialog.setEnigmaBox(enigma);

		pack();

		// keep the banner visible for at least three seconds
		t = System.currentTimeMillis() - t;
		// If startup took 1200 ms, the thread sleeps another 1800 ms; at 3000 ms or more it does
		// not sleep.
		if (t < 3000) {
			try {
				Thread.sleep(3000 - t);
			} catch (Exception ex) {
			}
		}
		setVisible(true);

		// Hiding the banner only after the frame is shown avoids a moment with neither window on
		// screen.
		banner.setVisible(false);
	}

	private class CustomListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source == wheels) {
				// Loads the machine's current settings into the dialog before showing it.
				configDialog.setType(enigma.getType());
				configDialog.setWheelPositions(enigma.getWheelPositions());
				configDialog.setWheelTypes(enigma.getWheelTypes());
				configDialog.setRingPositions(enigma.getRingPositions());
				// Blocks until the dialog hides. After Abbrechen its getters return the values
				// just pushed in, so the write-back hands the machine its own settings.
				configDialog.setVisible(true);
				enigma.setType(configDialog.getMachineType());
				enigma.setWheelPositions(configDialog.getWheelPositions());
				enigma.setWheelTypes(configDialog.getWheelTypes());
				enigma.setRingPositions(configDialog.getRingPositions());
			} else if (source == plugboard) {
				// Same push, show and read-back pattern for the plug settings.
				plugboardDialog.setPlug(enigma.getPlug());
				plugboardDialog.setVisible(true);
				enigma.setPlug(plugboardDialog.getPlug());
			} else if (source == text) {
				// Needs no copying, because the dialog already holds this frame's EnigmaBox.
				decodeDialog.setVisible(true);
			}
		}
	}
}
