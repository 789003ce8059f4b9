// Stand-in of the Bukkit API.
package org.bukkit.entity;

public interface Player extends HumanEntity {
    String getDisplayName();

    Player getPlayer();

    void sendRawMessage(String message);
}
