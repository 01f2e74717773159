package com.liferay.patching.tool.util;

import java.io.IOException;

/**
 * Console output of the command classes, written through ConsoleLog.
 */
public final class Console {

	public static void newLine() {
		ConsoleLog.printNewLine();
	}

	/**
	 * Prints the text resource of the given name.
	 */
	public static void redirectTo(String resourceName) throws IOException {
		ConsoleLog.print(resourceName);
	}

}
