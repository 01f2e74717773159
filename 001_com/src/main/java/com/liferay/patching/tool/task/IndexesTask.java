/*
 * Logs, for each installable patch, the SQL that creates and removes the database indexes the
 * patch ships with. execute loads and orders patches, reads each patch's add and remove index
 * templates through the archive resolver, and derives drop statements from the remove template.
 * printStatements then expands the column-length placeholders through resolveColumnLength, once
 * for MySQL/MariaDB and once for other servers, and splits the listing only when the two results
 * differ.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchRepository;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.loader.PatchLoader;
import com.liferay.patching.tool.state.PatchState;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.util.ConsoleLog;
import com.liferay.patching.tool.util.StringUtil;

import java.io.IOException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IndexesTask extends BaseTask {

    @Override
    public final void execute() {

        try {

            final PatchLoader patchLoader = new PatchLoader();

            final Set<Patch> configPatches = patchLoader.loadPatches(this.config);

            final Set<Patch> sortedPatches = this.patchRepository.resolvePatches(configPatches);

            boolean indexesChanged = false;

            // The header is printed even when no patch has indexes; the final message covers that
            // case.
            ConsoleLog.print("output/index-info-header.output");

            for (Patch patch : sortedPatches) {

                // Patches in any other state are skipped without output.
                if (patch.getState() != PatchState.INSTALLABLE) {
                    continue;
                }

                final String addIndexContent = this.templateResolver.resolve(patch.getFolder(), "indexes/add.indexes.sql");
                final String removeIndexContent = this.templateResolver.resolve(patch.getFolder(), "indexes/remove.indexes.sql");

                // A patch with neither template leaves indexesChanged unset.
                if (StringUtil.isEmpty(addIndexContent) && StringUtil.isEmpty(removeIndexContent)) {
                    continue;
                }

                if (!StringUtil.isEmpty(addIndexContent)) {

                    logger.info("# " + patch.getId() + " index creation:");

                    printStatements(addIndexContent);
                }

                // A blank line separates creation from removal only when both are printed.
                if (!StringUtil.isEmpty(addIndexContent) && !StringUtil.isEmpty(removeIndexContent)) {
                    logger.info("");
                }

                if (!StringUtil.isEmpty(removeIndexContent)) {

                    logger.info("# " + patch.getId() + " index removal:");

                    // Each create becomes a drop, and the " on ..." clause is cut up to the
                    // semicolon or line end, e.g. "create index IX_A on T (c);" becomes "drop
                    // index IX_A;".
                    final String removeIndexStatements = removeIndexContent.replaceAll("create ", "drop ").replaceAll(" on [^;\n]*", "");

                    printStatements(removeIndexStatements);
                }

                indexesChanged = true;
            }

            if (!indexesChanged) {
                logger.info("# There were no indexes added by the available patches");
            }

        } catch (OutdatedToolException e) {
            throw new CommandFailedException(e);
        } catch (IOException e) {
            logger.debug(e, e);
            throw new CommandFailedException(e);
        }
    }

    /**
     * Rewrites each [$COLUMN_LENGTH:n$] placeholder for the given server; text without a
     * placeholder is returned unchanged.
     */
    private String resolveColumnLength(String templateContent, DatabaseType server) {

        if (!templateContent.contains("[$COLUMN_LENGTH:")) {
            return templateContent;
        }

        final int maxLength;
        switch (server) {
        case MYSQL:
        case MARIADB:
            // With a cap of 255, placeholders with n above 255 become "(255)" and the rest vanish;
            // other servers get no cap.
            maxLength = 255;
            break;
        default:
            maxLength = -1;
            break;
        }

        // The escaped parentheses make appendReplacement emit a literal "(255)".
        String replacement = "\\(" + maxLength + "\\)";
        final Matcher matcher = COLUMN_LENGTH_PATTERN.matcher(templateContent);

        if (maxLength < 0) {
            // the index string specifies a length to strip but we have no default length to specify

            if (!server.equals(DatabaseType.SYBASE)) {

                // A server with no cap other than Sybase loses every placeholder.
                return matcher.replaceAll("");

            } else {
                replacement = "";
            }
        }

        final StringBuffer result = new StringBuffer();

        boolean removeIndex = false;

        // For MySQL, "c[$COLUMN_LENGTH:1000$]" becomes "c(255)" since 1000 > 255, and length 100
        // gives "c". On Sybase every placeholder is dropped, but lengths above 1250 are marked
        // instead.
        while (matcher.find()) {
            final String group = matcher.group(1);

            final int paramMaxLength = Integer.valueOf(group);

            // on Sybase, lines with lengths above 1250 are marked and dropped below
            if (server.equals(DatabaseType.SYBASE) && paramMaxLength > 1250) {
                matcher.appendReplacement(result, "%%REMOVE%%");
                removeIndex = true;
            } else if (paramMaxLength > maxLength) {
                matcher.appendReplacement(result, replacement);
            } else {
                matcher.appendReplacement(result, "");
            }
        }

        matcher.appendTail(result);

        final String templateResult = result.toString();

        // Marked lines are blanked rather than removed, so the line count stays the same.
        if (server.equals(DatabaseType.SYBASE) && removeIndex) {
            final String[] split = StringUtil.split(templateResult, "\n");

            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("%%REMOVE%%")) {
                    split[i] = "";
                }
            }

            return StringUtil.join(split, "\n");
        }

        return templateResult;
    }

    /**
     * Renders the template twice, with DB2 standing for the other servers, and prints a single
     * copy when both renderings match, e.g. a template without placeholders.
     */
    private void printStatements(String indexTemplate) {

        final String mySQLStatements = resolveColumnLength(indexTemplate, DatabaseType.MYSQL);
        final String otherStatements = resolveColumnLength(indexTemplate, DatabaseType.DB2);

        if (mySQLStatements.equals(otherStatements)) {
            logger.info(mySQLStatements);
        } else {
            logger.info("\n# Statements for MySQL and MariaDB:");
            logger.info(mySQLStatements);
            logger.info("\n### ### ### ### ### ### ### ### ### ###");
            logger.info("# Statements for other supported database servers:");
            logger.info("### ### ### ### ### ### ### ### ### ###\n");
            logger.info(otherStatements);
        }
    }

    /**
     * Matches "[$COLUMN_LENGTH:<digits>$]" and captures the digits as group 1.
     */
    private static final Pattern COLUMN_LENGTH_PATTERN = Pattern.compile("\\[\\$COLUMN_LENGTH:(\\d+)\\$\\]");
    private static Logger logger = LogManager.getLogger(IndexesTask.class);

    /**
     * Both services are taken from ServiceLocator when the task is constructed.
     */
    private ArchiveFiles templateResolver = ServiceLocator.getArchiveFiles();
    private PatchRepository patchRepository = ServiceLocator.getPatchRepository();
}
