/*
 * Handles clicks in the own-mode menu. A click counts only when the title contains "My GameMode
 * GUI" and the top inventory is the same object Commands stored for the clicker in openMenus. One
 * of the four mode slots sets the clicker's own game mode and sends a prefixed message from
 * config. The barrier closes the menu, and other menu slots just cancel the click.
 */
package com.allatro.Listener;

import com.allatro.GameModeGUI;
import com.allatro.Utils.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GamemodeGuiListener implements Listener {
    GameModeGUI plugin;
    public GamemodeGuiListener(GameModeGUI plugin){
        Bukkit.getPluginManager().registerEvents(this, plugin);
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerClickInventory(InventoryClickEvent e){
        if(e.getView().getTitle().contains("My GameMode GUI")
                && e.getView().getTopInventory() == plugin.openMenus.get(e.getWhoClicked().getUniqueId())){
            if (e.getCurrentItem() == null){
                return;
            }
            if (e.getCurrentItem().getItemMeta() == null){
                return;
            }
            // As in the other-player listener, raw slots past 26 lie in the clicker's own
            // inventory, and only 27 among them has a case.
            switch (e.getRawSlot()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 13:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    e.setCancelled(true);
                    break;
                case 10:
                    // The menu stays open after a mode change, so several modes can be picked in a
                    // row; only slot 22 closes it.
                    e.getWhoClicked().setGameMode(GameMode.SURVIVAL);
                    // Prefix and mode text are joined with no space between them, unlike the
                    // other-player messages.
                    e.getWhoClicked().sendMessage(Utilities.color(plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Survival")));
                    e.setCancelled(true);
                    break;
                case 12:
                    e.getWhoClicked().setGameMode(GameMode.CREATIVE);
                    // Here the mode text goes through Utilities.color on its own first, then again
                    // as part of the whole line.
                    e.getWhoClicked().sendMessage(Utilities.color(plugin.getConfig().getString("Prefix") +  (Utilities.color(plugin.getConfig().getString("Creative")))));
                    e.setCancelled(true);
                    break;
                case 14:
                    e.getWhoClicked().setGameMode(GameMode.ADVENTURE);
                    e.getWhoClicked().sendMessage(Utilities.color(plugin.getConfig().getString("Prefix") +  (Utilities.color(plugin.getConfig().getString("Adventure")))));
                    e.setCancelled(true);
                    break;
                case 16:
                    e.getWhoClicked().setGameMode(GameMode.SPECTATOR);
                    e.getWhoClicked().sendMessage(Utilities.color(plugin.getConfig().getString("Prefix") +  (Utilities.color(plugin.getConfig().getString("Spectator")))));
                    e.setCancelled(true);
                    break;
                case 22:
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
            }
        }
    }
}
