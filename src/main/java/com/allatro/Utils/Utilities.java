/*
 * Turns '&'-prefixed colour codes from config text into Minecraft colour codes.
 */
package com.allatro.Utils;

import org.bukkit.ChatColor;

public class Utilities {

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
