/*
 * Reads and writes the plain-text settings file at Main.workDir plus Main.configFileName, one
 * space-separated entry per line. loadConfig turns "server" lines into Server objects appended to
 * Main.svrList. It turns two-token "key value" lines into entries in Main.configList and Main's
 * static settings. writeConfig rebuilds the file from the live window and pane sizes, the
 * connected servers and the limits held by Explorer, Result and Monitor, so a save followed by a
 * load restores the layout. Both methods report an IOException to Result.consoleField and return
 * false.
 */
package application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javafx.beans.property.ReadOnlyDoubleProperty;

public class Config {
	
	Util util = new Util();

	/**
	 * Returns true when the file was read to the end. It returns false on a read error or on the
	 * first server line of the wrong length; entries already applied before that line stay
	 * applied.
	 */
	public boolean loadConfig() {
		// parses the configuration file into Main.svrList, Main.configList and Main's settings
		String filePath = Main.workDir+Main.configFileName;
		File file = new File(filePath);
		String line = null;
		// Counts the servers added by this call; it is used only to pick the entry to log.
		int sArrayIndex = 0;
		
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			while ((line = reader.readLine()) != null)
			{
				// 설정파일에서 : server name ip port displayIP displayPort {id} {password}
				String[] token = line.split(" ");
				
				
				// Server lines carry 6 to 8 tokens, so they never also match the two-token
				// settings branch below.
				if (token[0].equalsIgnoreCase("server"))
				{
					Server server;
					switch(token.length) {
						case 6 : server = new Server(token[1], token[2], token[3], null, null); break;
						// A seven-token line fills the last constructor argument and leaves the
						// other optional one null; writeConfig emits this form when id is null but
						// pwd is not.
						case 7 : server = new Server(token[1], token[2], token[3], null, token[6]); break;
						case 8 : server = new Server(token[1], token[2], token[3], token[6], token[7]); break;
						default : 
							System.out.println("Config file loading Error: server 형식 맞지 않음 -> "+filePath);
							return false;
					}
					// The display address is always set from the fourth and fifth fields, whatever
					// the line length.
					server.displayIP = token[4];
					server.displayPort = token[5];
					server.displayAddr = server.displayIP+":"+server.displayPort;
					
					Main.svrList.add(server);
					System.out.println("Config file loading -> "+Main.svrList.get(sArrayIndex).addr);
					sArrayIndex++;
				}
				// Lines with any other token count, and unrecognised keys, are skipped without
				// error.
				if (token.length == 2) {
					System.out.println("Config file loading -> "+token[0]+" "+token[1]);
					// The key is matched in lower case, so the "winX" and "winY" written by
					// writeConfig match "winx" and "winy". configList still stores the key as
					// written.
					switch(token[0].toLowerCase()) {
					case "file" : 
						Main.configList.put(token[0], token[1]);
						System.out.println(token[0]+" "+token[1]);
						break;
					case "monitor" :
						if (token[1].equalsIgnoreCase("yes")) {
							Main.configList.put(token[0], token[1]);
							Main.monitor_boolean = true;
						}
						else {
							Main.configList.put(token[0], token[1]);
							Main.monitor_boolean = false;
						}
						break;
					case "monitor-interval" :
						int interval;
						// checkInt signals an unparsable value with Integer.MIN_VALUE. For
						// example, "monitor-interval abc" stores "-1" in configList and sets the
						// interval to -1.
						if ((interval = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.monitorInterval = interval;
							// writeConfig saves Monitor's copy, which is set only when the monitor runs.
							Monitor.monitorInterval = interval;
						}
						else {
							Main.configList.put(token[0], "-1");
							Main.monitorInterval = -1;
						}
						break;
					case "tree-more-limit" :
						int treeLimit;
						if ((treeLimit = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.treeMoreLimit = treeLimit;
						}
						else {
							Main.configList.put(token[0], "-1");
							Main.treeMoreLimit = -1;
						}
						break;
					case "result-more-limit" :
						int resultLimit;
						if ((resultLimit = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.resultMoreLimit = resultLimit;
						}
						else {
							Main.configList.put(token[0], "-1");
							Main.resultMoreLimit = -1;
						}
						break;
					case "window-width" :
						int cw;
						if ((cw = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.sceneWidth = cw;
						}
						else {
							// For window and pane sizes, a bad value leaves Main's built-in
							// default in place (for example, a width of 1280). Only the configList
							// entry becomes "-1".
							Main.configList.put(token[0], "-1");
						}
						break;
					case "window-height" :
						int ch;
						if ((ch = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.sceneHeight = ch;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "winx" :
						int x;
						if ((x = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.winX = x;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "winy" :
						int y;
						if ((y = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.winY = y;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "tree-width" :
						int treeWidth;
						if ((treeWidth = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.treeWidth = treeWidth;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "cmd-height" :
						int cmdHeight;
						if ((cmdHeight = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.cmdHeight = cmdHeight;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "cmd-font-size" :
						int cmdFont;
						if ((cmdFont = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.cmdFontSize = cmdFont;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
					case "console-font-size" :
						int consoleFont;
						if ((consoleFont = util.checkInt(token[1])) != Integer.MIN_VALUE) {
							Main.configList.put(token[0], token[1]);
							Main.consoleFontSize = consoleFont;
						}
						else {
							Main.configList.put(token[0], "-1");
						}
						break;
						
						
					}
					
				}
			}
		}
		catch (IOException e)
		{
			// Frame 1 of the current thread's stack is this method, so the message names
			// Config.loadConfig.
			String methodName = Thread.currentThread().getStackTrace()[1].getClassName();
			methodName += "."+Thread.currentThread().getStackTrace()[1].getMethodName();
			Result.consoleField.appendText("Exception " + methodName + " "+ filePath+ " " + e.getMessage() + "\n");
			return false;
		}	
		return true;
	}
		
	/**
	 * Overwrites the whole file. It must run while Main.mainStage, explorerPane and cmdPane exist,
	 * because their sizes are read before the file is opened.
	 */
	public boolean writeConfig() {
		ReadOnlyDoubleProperty actualSceneWidth = Main.mainStage.widthProperty();
		ReadOnlyDoubleProperty actualSceneHeight = Main.mainStage.heightProperty();
		
		// The position is truncated to int so that loadConfig can parse it back.
		int x = (int) Main.mainStage.getX();
		int y = (int) Main.mainStage.getY();
		
		int treeWidth = (int) Main.explorerPane.getWidth();
		int cmdHeight = (int) Main.cmdPane.getHeight();
		 
		String buf;
		String filePath = Main.workDir+Main.configFileName;
		File file = new File(filePath);
		// FileWriter truncates the existing file, so anything not written below is lost from the
		// file.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file)))
		{
			for (int i=0; i<Main.svrList.size(); i++)	{
				Server svr = Main.svrList.get(i);
				// Only servers whose connection succeeded at startup are saved, so a server that
				// failed to connect disappears from the file after the next save.
				if ( svr.connBoolean ) {
					if (svr.pwd == null)
						buf = "server "+svr.name+" "+svr.ip+" "+svr.port+" "+svr.displayIP+" "+svr.displayPort+"\n";
					else if (svr.id == null)
						buf = "server "+svr.name+" "+svr.ip+" "+svr.port+" "+svr.displayIP+" "+svr.displayPort+" "+svr.pwd+"\n";
					else
						buf = "server "+svr.name+" "+svr.ip+" "+svr.port+" "+svr.displayIP+" "+svr.displayPort+" "+svr.id+" "+svr.pwd+"\n";
					writer.write(buf);
				}
			}
			String mon = Main.monitor_boolean == true ? "yes" : "no";
			buf = "monitor "+mon+"\n"; writer.write(buf);
			// These are the stage's outer sizes. Main subtracts marginWidth and marginHeight when
			// it builds the scene from the loaded values.
			buf = "window-width "+Integer.toString((int)actualSceneWidth.get())+"\n"; writer.write(buf);
			buf = "window-height "+Integer.toString((int)actualSceneHeight.get())+"\n"; writer.write(buf);
			buf = "winX "+Integer.toString(x)+"\n"; writer.write(buf);
			buf = "winY "+Integer.toString(y)+"\n"; writer.write(buf);
			buf = "tree-width "+Integer.toString(treeWidth)+"\n"; writer.write(buf);
			buf = "cmd-height "+Integer.toString(cmdHeight)+"\n"; writer.write(buf);
			buf = "cmd-font-size "+Integer.toString(Main.cmdFontSize)+"\n"; writer.write(buf);
			buf = "console-font-size "+Integer.toString(Main.consoleFontSize)+"\n"; writer.write(buf);
			// The limits are taken from the Explorer, Result and Monitor copies rather than from
			// Main. That is why loadConfig also seeds Monitor.monitorInterval.
			buf = "tree-more-limit "+Integer.toString(Explorer.treeMoreLimit)+"\n"; writer.write(buf);
			buf = "result-more-limit "+Integer.toString(Result.resultMoreLimit)+"\n"; writer.write(buf);
			buf = "monitor-interval "+Integer.toString(Monitor.monitorInterval)+"\n"; writer.write(buf);
			
			if (Main.commandFilePath != null && Main.commandFilePath.length() > 0) {
				// The file entry is written last and without a newline, which readLine still
				// returns as a final line.
				buf = "file "+Main.commandFilePath;
				writer.write(buf);
				
			}
		}
		catch (IOException e)
		{
			String methodName = Thread.currentThread().getStackTrace()[1].getClassName();
			methodName += "."+Thread.currentThread().getStackTrace()[1].getMethodName();
			Result.consoleField.appendText("Exception " + methodName + " "+ filePath+ " " + e.getMessage() + "\n");
			return false;
		}	
		
		return true;

	}
}
