// Stand-in of the Bukkit API (hasPermission stands here for Bukkit's Permissible).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
