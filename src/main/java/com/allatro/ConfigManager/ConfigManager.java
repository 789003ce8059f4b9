package com.allatro.ConfigManager;

import com.allatro.GameModeGUI;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holds no config of its own; every read goes through the plug-in, so a reload is seen at once.
 */
public class ConfigManager {
    private final GameModeGUI plugin;

    public ConfigManager(GameModeGUI plugin) {
        this.plugin = plugin;
    }

    // writes config.yml into the data folder when it has none, then reads it
    public void loadConfig() {
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
    }

    // the plug-in's own config, so every message reads the same file
    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }
}
