// Stand-in of the Bukkit API: the materials that GameModeGUI's menus use.
package org.bukkit;

public enum Material {
    BARRIER, GRAY_STAINED_GLASS_PANE, GREEN_CONCRETE, ORANGE_CONCRETE, PLAYER_HEAD, PURPLE_CONCRETE, YELLOW_CONCRETE
}
