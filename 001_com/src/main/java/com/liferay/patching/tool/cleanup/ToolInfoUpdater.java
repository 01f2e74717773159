/*
 * Refreshes the cached patching-tool-info.xml in the working directory's cache folder with a
 * conditional HTTP request. The cached file's modification time is sent as If-Modified-Since. A
 * 200 reply triggers a full download through the FileHelper from ServiceLocator, a 304 leaves the
 * cache as it is, and any other code is raised as ConnectException. Timeouts and proxy
 * authentication failures get explanatory log lines before being rethrown. Every path that does
 * not throw returns true.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.connection.ConnectionSettings;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ToolInfoUpdater {

    private static Logger log = LogManager.getLogger(ToolInfoUpdater.class);

    @SneakyThrows
    public final boolean updateToolInfo(PatcherConfig configuration, ConnectionSettings connSettings) {
        // Created up front so the download below has a parent directory; a failed mkdirs is raised
        // as IOException, which SneakyThrows lets escape undeclared.
        File cacheDir = new File((System.getProperty("user.dir") + "/cache"));
        if (!cacheDir.exists()) {
            log.debug("Cache folder does not exist. \r\n  * Creating: " + cacheDir.getCanonicalPath());
            if (!cacheDir.mkdirs()) {
                throw new IOException("\r\n  *  Unable to create the cache folder: " + cacheDir);
            }
        }
        HttpURLConnection serverHttpStatus = null;
        try {
            File localTimeFile = new File(System.getProperty("user.dir") + "/cache" + "/" + "patching-tool-info.xml");

            // Stays -1 when there is no cached copy.
            long lastModifiedMillis = -1L;
            if (localTimeFile.exists()) {
                // In development mode an existing cache is kept and no request is made; without a
                // cached file the check still runs.
                if (configuration.getBooleanProperty("development.mode", false)) {
                    return true;
                }

                lastModifiedMillis = localTimeFile.lastModified();
            }

            String hostURL = "://files.vendor.example/public/support/";
            // 'update.url' names another source; else proxy or secure source forces https, and
            // plain http is used only when neither applies and isPlainHttp is set.
            String fullURL = configuration.getProperty("update.url",
                    ((connSettings.isProxyConfigured() ||
                            connSettings.isSecureSource()) ? "https"
                            : (connSettings.isPlainHttp()) ? "http"
                            : "https") + hostURL + "patching-tool-info.xml");

            // e.g. with a proxy configured and no update.url, the scheme is https, followed by the
            // host path and the file name.
            URL targetURL = new URL(fullURL);
            serverHttpStatus = (HttpURLConnection) targetURL.openConnection();

            // set up the time in advance of the request for comparing the contents by the timestamps
            serverHttpStatus.setIfModifiedSince(lastModifiedMillis);
            // Both limits use the same configured value, which the timeout message reports in
            // milliseconds.
            serverHttpStatus.setConnectTimeout(configuration.getConnectionTimeout());
            serverHttpStatus.setReadTimeout(configuration.getConnectionTimeout());

            int respCode = serverHttpStatus.getResponseCode();

            if (respCode == HttpURLConnection.HTTP_OK) {
                long serverLastModified = serverHttpStatus.getHeaderFieldDate(
                        "Last-Modified", 0L);

                // Only logged: the download proceeds regardless, and the value is not used
                // otherwise.
                if (serverLastModified == 0) {
                    log.debug("Last-Modified field is missing or malformed");
                }

                FileHelper downloader = ServiceLocator.getArchiveService();
                // downloadFile opens its own connection to the same URL, so the body comes from a
                // second request; this connection supplies only the status code.
                downloader.downloadFile(fullURL, localTimeFile);

                return true;
            } else if (respCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                throw new ConnectException("Unexpected response code: " + respCode);
            }

            log.debug(localTimeFile.getCanonicalPath() + " is up to date.");
        } catch (SocketTimeoutException e) {
            log.warn("Connection timeout. More than " + configuration.getConnectionTimeout() + "ms elapsed.");
            log.info("You can specify the connection timeout by setting the 'connection.timeout' property in the Patching Tool configuration");
            throw e;
        } catch (ConnectException e) {
            // Relies on the status code appearing in the message text, as it does in the
            // ConnectException thrown above for a 407 reply.
            if (e.getMessage().contains("407")) {
                log.warn("HTTP Status-Code 407: Proxy Authentication Required.\r\nSet the proxy authentication parameters in the Patching Tool" +
                        "configuration");
            }

            throw e;
        } finally {
            // Runs on every exit, including the early returns from the try block.
            if (serverHttpStatus != null) {
                serverHttpStatus.disconnect();
            }
        }

        return true;
    }

}
