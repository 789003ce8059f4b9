// Stand-in of the Bukkit API.
package org.bukkit.entity;

public interface Player extends HumanEntity {
    String getDisplayName();

    void sendRawMessage(String message);
}
