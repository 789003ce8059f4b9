/*
 * Handles the gm command for players only. With no arguments it builds the own-mode menu; with one
 * argument it builds the menu for a named online player. Either way it stores the opened inventory
 * in the plugin's openMenus map under the viewer's UUID, so the click listeners can tell their own
 * menu apart from any other with the same title. For the other-player menu it also stores the
 * target's UUID in menuTargets, keyed by the viewer.
 */
package com.allatro.Command;

import com.allatro.GUI.GamemodeGui;
import com.allatro.GameModeGUI;
import com.allatro.Utils.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Commands implements CommandExecutor {
    GameModeGUI plugin;
    public Commands(GameModeGUI plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage("You Must Be a Player to use this command!");
            // Returning true here keeps Bukkit from printing the command's usage text to the
            // non-player sender.
            return true;
        }
        Player P = (Player) sender;
        if (command.getName().equalsIgnoreCase("gm")){
            // With no arguments the ee.gm permission decides between opening the menu and sending
            // the prefixed NoPerm text from config.
            if (args.length < 1) {
                if (P.hasPermission("ee.gm")) {
                    Inventory menu = GamemodeGui.GamemodeGUI(P);
                    plugin.openMenus.put(P.getUniqueId(), menu);
                    P.openInventory(menu);
                }else{
                    P.sendMessage(Utilities.color(plugin.getConfig().getString("Prefix") + " " + plugin.getConfig().getString("NoPerm")));
                }
            }
            // More than one argument matches neither branch, so nothing is sent and true is still
            // returned.
            if (args.length == 1) {
                if (P.hasPermission("ee.gm.other")) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null) {
                        // A name that matches no online player gets the config's player-Null text,
                        // and no menu is opened and neither map is written.
                        sender.sendMessage(Utilities.color(plugin.getConfig().getString("player-Null")));
                    } else {
                        Inventory menu = GamemodeGui.GamemodeGUIOther(target);
                        plugin.openMenus.put(P.getUniqueId(), menu);
                        P.openInventory(menu);
                        // the click listener looks the target up by the viewer's UUID
                        plugin.menuTargets.put(P.getUniqueId(), target.getUniqueId());
                    }
                }else {
                    P.sendRawMessage(Utilities.color(plugin.getConfig().getString("Prefix") + " " + plugin.getConfig().getString("NoPerm")));
                }
            }
            return true;
        }

        return false;

    }
}
