package de.valmelio.installer.Controller;

import de.valmelio.installer.Helper.PictureCalculation;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows the preview picture of the selected extension in a window of its own, twice the size of the main window's preview
 */
public class ShowPictureController extends JFrame {
	private static final long serialVersionUID = 1L;

	public ShowPictureController(List<String> titles, int index) {
		setTitle(titles.get(index));
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setContentPane(new JLabel(new ImageIcon(PictureCalculation.calculate(titles, index, 886, 602))));
		pack();
		setLocationRelativeTo(null);
	}
}
