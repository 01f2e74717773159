/*
 * Opens a window that shows a documentation text, read-only and word-wrapped, in a scroll pane,
 * using the main controller's custom font at 14 pt.
 */
package de.valmelio.installer.Controller;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the documentation text of the selected extension in a scrollable window
 */
public class DocumentationController extends JFrame {
	private static final long serialVersionUID = 1L;

	public DocumentationController(String title, String doc) {
		setTitle(title);
		// Disposing closes only this window, not the application.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The 25 rows and 70 columns set the preferred size that pack() uses.
		JTextArea txtDocumentation = new JTextArea(doc, 25, 70);
		txtDocumentation.setEditable(false);
		txtDocumentation.setLineWrap(true);
		txtDocumentation.setWrapStyleWord(true);
		txtDocumentation.setFont(MainController.customFont.deriveFont(Font.PLAIN, 14f));
		// Resetting the caret keeps the view at the top of the text.
		txtDocumentation.setCaretPosition(0);
		setContentPane(new JScrollPane(txtDocumentation));
		pack();
		// A null reference centres the window on the screen.
		setLocationRelativeTo(null);
	}
}
