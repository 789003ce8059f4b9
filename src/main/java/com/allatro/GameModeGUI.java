/*
 * Plugin entry point: on enable it starts an update check, loads the config and prints its banner.
 * It then binds the gm command to Commands and creates both click listeners, which register
 * themselves in their constructors. It also owns the two maps, keyed by viewer UUID, through which
 * Commands hands each opened menu, and for the other-player menu its target, to the listeners.
 */
package com.allatro;

import com.allatro.Command.Commands;
import com.allatro.ConfigManager.ConfigManager;
import com.allatro.Listener.GamemodeGUIListenerOther;
import com.allatro.Listener.GamemodeGuiListener;
import com.allatro.Utils.Utilities;
import com.allatro.Utils.update.UpdateChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class GameModeGUI extends JavaPlugin {

    /**
     * Viewer UUID to the UUID of the player whose mode that viewer's other-player menu changes.
     */
    public final Map<UUID, UUID> menuTargets = new HashMap<>();

    /**
     * Viewer UUID to the last menu inventory opened for that viewer. Both listeners compare the
     * clicked top inventory to this entry by reference.
     */
    public final Map<UUID, Inventory> openMenus = new HashMap<>();

    public static GameModeGUI plugin;
    public static GameModeGUI MainPlugin;

    final ConfigManager configManager = new ConfigManager(this);

    @Override
    public void onEnable(){
        UpdateChecker.init(this,93686)
                .setFreeDownloadLink(93686)
                .setNameFreeVersion("Free")
                .setNamePaidVersion("Plus")
                .checkNow();
        getLogger().info("GameModeGUI Has Been Enabled!!");
        MainPlugin = this;

        configManager.loadConfig();
        // Each line of the plugin-banner list is passed through Utilities.color and sent to the
        // console one by one.
        configManager.getConfig().getStringList("plugin-banner").forEach((line -> {
            Bukkit.getServer().getConsoleSender().sendMessage(Utilities.color(line));
        }));

        ////////////////////////
                // COMMANDS //
        ////////////////////////
        getCommand("gm").setExecutor(new Commands(this));

        //////////////////////////
                // REGISTER //
        /////////////////////////
        new GamemodeGuiListener(this);
        // Creating the listener is enough, since its constructor registers it with the plugin
        // manager.
        new GamemodeGUIListenerOther(this);

        plugin = this;

    }
    @Override
    public void onDisable() {
    }

    /**
     * Registers each given listener for the given plugin in order; an empty argument list does
     * nothing.
     */
    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
}
