/*
 * Prints, for each installable patch, the SQL statements it ships for adding and removing database
 * indexes. Patches are loaded, conflicts are resolved, and each INSTALLABLE patch is asked for its
 * indexes/add.indexes.sql and indexes/remove.indexes.sql. Column-length markers in the statements
 * are rendered twice: once for MySQL/MariaDB with a 255 limit, and once for the other servers. The
 * two renderings are printed separately only when they differ. Removal statements are derived from
 * the creation statements.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.Factories;
import com.liferay.patching.tool.cleanup.PatchResolver;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.loader.PatchLoader;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.status.PatchStatus;
import com.liferay.patching.tool.util.Console;
import com.liferay.patching.tool.util.PathUtil;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.task.DatabaseType;

import java.io.IOException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IndexCommand extends Command {

	@Override
	public final void execute() {
		try {
			PatchLoader patchReader = new PatchLoader();
			
			Set<Patch> patches = patchReader.loadPatches(config);
			Set<Patch> installablePatches = patchManager.resolveConflicts(patches);
			
			Console.redirectTo("output/index-info-header.output");
			
			boolean indexInstalled = false;
			
			for (Patch p : installablePatches) {
				
				if (p.getStatus() != PatchStatus.INSTALLABLE) {
					continue;
				}
				
				String addIndexes = fileReader.resolve(p.getPath(), "indexes/add.indexes.sql");
				String removeIndexes = fileReader.resolve(p.getPath(), "indexes/remove.indexes.sql");
				
				// Patches with neither file are skipped and do not count toward indexInstalled.
				if (PathUtil.isEmpty(addIndexes) && PathUtil.isEmpty(removeIndexes)) {
					continue;
				}
				
				if (!PathUtil.isEmpty(addIndexes)) {
					logger.info("# " + p.getName() + " index creation:");
					logStatements(addIndexes);
				}
				
				// A blank line separates the two sections only when a patch has both.
				if (!PathUtil.isEmpty(addIndexes) && !PathUtil.isEmpty(removeIndexes)) {
					logger.info("");
				}
				
				if (!PathUtil.isEmpty(removeIndexes)) {
					logger.info("# " + p.getName() + " index removal:");
					// Turns creation statements into drops, e.g. "create index IX_A on Foo (bar);"
					// becomes "drop index IX_A on Foo (bar);" and then "drop index IX_A;" once the
					// " on ..." clause up to the semicolon or line end is cut.
					logStatements(removeIndexes.replaceAll("create ", "drop ").replaceAll(" on [^;\n]*", ""));
				}
				
				indexInstalled = true;
			}
			
			if (!indexInstalled) {
				logger.info("# There were no indexes added by the available patches");
			}
			
		} catch (MessageException e) {
			throw new CommandException(e);
		} catch (IOException e) {
			logger.debug(e, e);
			throw new CommandException(e);
		}
	}

	/**
	 * Resolves every [$COLUMN_LENGTH:n$] marker for one database type. With the MySQL/MariaDB
	 * limit of 255, "col[$COLUMN_LENGTH:300$]" becomes "col(255)" and "col[$COLUMN_LENGTH:100$]"
	 * becomes "col". Other types have no limit (-1), so every marker is dropped. On Sybase, any
	 * line whose marker exceeds 1250 is blanked entirely.
	 */
	private String replaceColumnLengths(String content, DatabaseType db) {
		if (!content.contains("[$COLUMN_LENGTH:")) {
			return content;
		}
		
		int max = 0;
		
		switch (db) {
		case MYSQL:
		case MARIADB:
			max = 255;
			break;
		default:
			max = -1;
			break;
		}
		
		// appendReplacement consumes the backslashes, so the inserted text is the literal "(255)".
		String replacement = "\\(" + max + "\\)";
		
		// without a length limit the markers are dropped, except on Sybase
		Matcher m = COLUMN_LENGTH_PATTERN.matcher(content);
		StringBuffer sb = new StringBuffer();

		if (max < 0 ) {
			
			if (!db.equals(DatabaseType.SYBASE)) {
				return m.replaceAll("");
			}
			else {
				replacement = "";
			}
		}
		
		boolean mySybase2manyRows = false;
		
		while (m.find()) {
			int size = Integer.valueOf(m.group(1));
			
			// Sybase checks this before the max test; since max is -1 there, every smaller marker
			// falls into the next branch and is replaced with the empty replacement.
			if (db.equals(DatabaseType.SYBASE) && (size > 1250)) {
				m.appendReplacement(sb, "%%REMOVE%%");
				mySybase2manyRows = true;
			}
			else if (size > max) {
				m.appendReplacement(sb, replacement);
			} else {
				// Reached when n <= max: the marker is removed.
				m.appendReplacement(sb, "");
			}
		}
		// Copies the text after the last marker; without it the tail of the content would be lost.
		m.appendTail(sb);
		
		String output = sb.toString();
		
		if (db.equals(DatabaseType.SYBASE) && mySybase2manyRows) {
			// remove any line with text REMOVE
			String[] rows = PathUtil.split(output, "\n");
			
			for (int i = 0; i < rows.length; i++) {
				if (rows[i].contains("%%REMOVE%%")) {
					// The line is blanked rather than removed, so the line count stays the same.
					rows[i] = "";
				}
			}
			
			return PathUtil.join(rows, "\n");
		}
		
		return output;
	}
	
	private void logStatements(String content) {
		
		// DB2 takes the unlimited path (markers stripped) and stands in for every non-MySQL
		// server. When the content has no markers, or every marker is <= 255, both renderings are
		// equal and are printed once.
		String statementsMySQL = replaceColumnLengths(content, DatabaseType.MYSQL);

		String statements = replaceColumnLengths(content, DatabaseType.DB2);
		
		if (statementsMySQL.equals(statements)) {
			logger.info(statementsMySQL);
			return;
		}
		
		logger.info("\n# Statements for MySQL and MariaDB:");
		logger.info(statementsMySQL);
		
		logger.info("\n### ### ### ### ### ### ### ### ### ###");
		logger.info("# Statements for other supported database servers:");
		logger.info("### ### ### ### ### ### ### ### ### ###\n");
		logger.info(statements);
		
	}

	private static Logger logger = LogManager.getLogger(IndexCommand.class);
	/**
	 * Group 1 captures the decimal length that replaceColumnLengths parses.
	 */
	private static final Pattern COLUMN_LENGTH_PATTERN = Pattern.compile("\\[\\$COLUMN_LENGTH:(\\d+)\\$\\]");
	
	private PatchResolver patchManager = Factories.patchResolver();
	private ArchiveFiles fileReader = Factories.templateReader();
	
}
