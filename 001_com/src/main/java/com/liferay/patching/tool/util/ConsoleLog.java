/*
 * Prints lines to standard output while the static enabled flag is set. print does not output the
 * message as given but the text that FileHelper.readResourceText returns for it, using a helper
 * taken from ServiceLocator when the class loads.
 */
package com.liferay.patching.tool.util;

import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.ServiceLocator;

import java.io.IOException;

public final class ConsoleLog {
    
    public static void print(String message) throws IOException {
        if (enabled) {
            String formattedMessage = formatter.readResourceText(message);
            System.out.println(formattedMessage);
        }
    }
    
    public static void printNewLine() {
        if (enabled) {
            System.out.println();
        }
    }
    
    private static boolean enabled = true;
    private static FileHelper formatter = ServiceLocator.getArchiveService();
    
}
