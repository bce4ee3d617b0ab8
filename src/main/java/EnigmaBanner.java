/*
 * Undecorated 300 by 200 window centred on screen that paints only the banner image from
 * EnigmaResources.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JWindow;

public class EnigmaBanner extends JWindow {

	public EnigmaBanner() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((int) (dim.getWidth() / 2 - 150), (int) (dim.getHeight() / 2 - 100), 300, 200);
	}

	public void paint(Graphics g) {
		g.drawImage(EnigmaResources.bannerImage, 0, 0, this);
	}

}
