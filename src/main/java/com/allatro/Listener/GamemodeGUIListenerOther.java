/*
 * Handles clicks in the other-player menu. A click counts only when the view title contains "Game
 * mode for" and the top inventory is the very object stored for the clicker in openMenus. The
 * target is read from menuTargets under the clicker's UUID. A mode slot sets the target's mode,
 * tells both players and closes the menu; the barrier only closes it; other menu slots just cancel
 * the click so nothing can be taken.
 */
package com.allatro.Listener;

import com.allatro.GameModeGUI;
import com.allatro.Utils.Utilities;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GamemodeGUIListenerOther implements Listener {
    GameModeGUI plugin;
    public GamemodeGUIListenerOther(GameModeGUI plugin){
        Bukkit.getPluginManager().registerEvents(this, plugin);
        this.plugin = plugin;
    }
    @EventHandler
    public void onPlayerClickInventory(InventoryClickEvent e) {
        Player whoclicked = (Player) e.getWhoClicked();
        // Both tests matter: the title alone would match any inventory carrying that text, while
        // the reference test limits handling to the menu Commands last opened for this clicker.
        if(e.getView().getTitle().contains("Game mode for")
                && e.getView().getTopInventory() == plugin.openMenus.get(whoclicked.getUniqueId())) {
            UUID playerUUID = whoclicked.getUniqueId();
            // The target is looked up by UUID, not by the name in the title, and a null result
            // means that player is not online now.
            Player target = Bukkit.getPlayer(plugin.menuTargets.get(playerUUID));
            if (target == null) {
                // the target has left: there is no one to set, and the menu's items stay put
                e.setCancelled(true);
                return;
            }

            // A null current item occurs, for example, on clicks outside the window, and such
            // clicks are left uncancelled.
            if (e.getCurrentItem() == null) {
                return;
            }
            if (e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            // Raw slots 0 to 26 are the menu itself and higher raw slots are the clicker's own
            // inventory. Of those only 27 has a case; any other raw slot matches no case and is
            // left as it is.
            switch (e.getRawSlot()) {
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
                    // Example: with Prefix "[GM]" and the target shown as Alex, the clicker reads
                    // "[GM] Alex" with the config's Survival text joined straight after the name,
                    // all passed through Utilities.color.
                    target.setGameMode(GameMode.SURVIVAL);
                    e.getWhoClicked().sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + target.getDisplayName() +
                                            Utilities.color(
                                                    plugin.getConfig().getString("Survival")
                                            )
                            )
                    );
                    // The target gets the same line, but with the clicker's plain name in place of
                    // its own display name.
                    target.sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + e.getWhoClicked().getName() +
                                            Utilities.color(plugin.getConfig().getString("Survival")
                                            )
                            )
                    );
                    // Closing before cancelling still blocks the item move, because the server
                    // checks cancellation only after every handler has run.
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
                case 12:
                    target.setGameMode(GameMode.CREATIVE);
                    e.getWhoClicked().sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + target.getDisplayName() +
                                            Utilities.color(
                                                    plugin.getConfig().getString("Creative")
                                            )
                            )
                    );
                    target.sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + e.getWhoClicked().getName() +
                                            Utilities.color(plugin.getConfig().getString("Creative")
                                            )
                            )
                    );
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
                case 14:
                    target.setGameMode(GameMode.ADVENTURE);
                    e.getWhoClicked().sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + target.getDisplayName() +
                                            Utilities.color(
                                                    plugin.getConfig().getString("Adventure")
                                            )
                            )
                    );
                    target.sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + e.getWhoClicked().getName() +
                                            Utilities.color(plugin.getConfig().getString("Adventure")
                                            )
                            )
                    );
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
                case 16:
                    target.setGameMode(GameMode.SPECTATOR);
                    e.getWhoClicked().sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + target.getDisplayName() +
                                            Utilities.color(
                                                    plugin.getConfig().getString("Spectator")
                                            )
                            )
                    );
                    target.sendMessage(
                            Utilities.color(
                                    plugin.getConfig().getString("Prefix") + " " + e.getWhoClicked().getName() +
                                            Utilities.color(plugin.getConfig().getString("Spectator")
                                            )
                            )
                    );
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
                // The barrier closes the menu without changing anyone's mode.
                case 22:
                    e.getWhoClicked().closeInventory();
                    e.setCancelled(true);
                    break;
            }
        }
    }
}
