/*
 * Asks the SpigotMC legacy update API for a resource's latest version on a background task, and
 * logs an info notice when the reply differs from the plug-in's own version. Instances come from
 * init and are configured through setters that each return this for chaining. The link and edition
 * names should be set before checkNow, because the background task reads those fields when it
 * builds the notice. A connection, timeout or HTTP error ends as one warning in the plug-in's log.
 */
package com.allatro.Utils.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {
    private final Plugin plugin;
    private final int resourceId;
    private String freeDownloadLink;
    private String nameFreeVersion;
    private String namePaidVersion;

    private UpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public static UpdateChecker init(Plugin plugin, int resourceId) {
        return new UpdateChecker(plugin, resourceId);
    }

    /**
     * Builds the link from its own argument, not from the resourceId given to init.
     */
    public UpdateChecker setFreeDownloadLink(int resourceId) {
        this.freeDownloadLink = "https://www.spigotmc.org/resources/" + resourceId;
        return this;
    }

    public UpdateChecker setNameFreeVersion(String name) {
        this.nameFreeVersion = name;
        return this;
    }

    public UpdateChecker setNamePaidVersion(String name) {
        this.namePaidVersion = name;
        return this;
    }

    // asks SpigotMC's update API off the server thread, so enabling never waits on the network
    public UpdateChecker checkNow() {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String running = plugin.getDescription().getVersion();
            // The system property can redirect the check, as the tests do with a local server.
            String api = System.getProperty("gamemodegui.update-url", "https://api.spigotmc.org/legacy/update.php");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(api + "?resource=" + resourceId).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Any non-200 reply becomes an IOException, so it ends in the warning below.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                String latest;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    latest = in.readLine().trim();
                }
                // The versions are compared as plain text: a reply of "9.9" against a running
                // "1.0" is announced, while identical text logs nothing.
                if (!latest.equals(running)) {
                    plugin.getLogger().info("A new version is out: " + latest + " (running " + running + "). Get the "
                            + nameFreeVersion + " edition at " + freeDownloadLink + ", or the " + namePaidVersion + " edition on SpigotMC.");
                }
            } catch (IOException e) {
                plugin.getLogger().warning("Could not check for updates at " + api + ": " + e);
            }
        });
        // Returns at once, before the request has run.
        return this;
    }
}
