/*
 * Handles the "gm" command for players by opening a three-row chest menu with four coloured
 * concrete blocks, one per game mode. With no arguments the menu is for the sender; with the extra
 * "other" permission and exactly one online player's name, it also shows that player's head in the
 * top row. Message texts come from the config once, in the constructor, and are only combined with
 * a prefix here when permission is refused.
 */
package com.allatro.Command;

import com.allatro.ConfigManager.ConfigManager;
import com.allatro.Utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GamemodeGui implements CommandExecutor, Listener {
    private ConfigManager configManager;
    /**
     * Filled once by the constructor, so a config reload after construction leaves these strings
     * unchanged; a missing key leaves the field null.
     */
    private String Prefix;
    private String Join;
    private String Leave;
    private String NoPerm;

    public GamemodeGui(ConfigManager configManager) {
        this.configManager = configManager;

        this.Prefix = configManager.getConfig().getString("Prefix");
        this.Join = configManager.getConfig().getString("Join");
        this.Leave = configManager.getConfig().getString("Leave");
        this.NoPerm = configManager.getConfig().getString("NoPerm");
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        // Returning true rather than false stops Bukkit from also printing the command's usage
        // text to the console or command block.
        if (!(sender instanceof Player)) {
            sender.sendMessage("you must be a player");
            return true;
        }
        // Any other command routed to this executor falls through to the final return true and
        // does nothing.
        if (command.getName().equalsIgnoreCase("gm")) {
            Player p = (Player) sender;
            // The base permission is checked before arguments, so a player without it is refused
            // even when naming a target.
            if (!p.hasPermission("gmg.gm")) {
                p.sendMessage(Utilities.color(Prefix + " " + NoPerm));
                return true;
            }

            if (args.length < 1) {
                // A 27-slot inventory is three rows of nine, so slots 10, 12, 14 and 16 are every
                // other column of the middle row, leaving a gap between blocks.
                Inventory inv = Bukkit.createInventory(null, 27, Utilities.color("&5My Gamemode"));
                ItemStack S = new ItemStack(Material.GREEN_CONCRETE);
                ItemMeta SM = S.getItemMeta();
                SM.setDisplayName(Utilities.color("&3Suvival"));
                SM.setLore(Arrays.asList("Suvival Mode!!!"));
                S.setItemMeta(SM);
                inv.setItem(10, S);
                ItemStack C = new ItemStack(Material.YELLOW_CONCRETE);
                ItemMeta CM = C.getItemMeta();
                CM.setDisplayName(Utilities.color("&3Creative"));
                CM.setLore(Arrays.asList("Creative Mode!!"));
                C.setItemMeta(CM);
                inv.setItem(12, C);
                ItemStack A = new ItemStack(Material.ORANGE_CONCRETE);
                ItemMeta AM = A.getItemMeta();
                AM.setDisplayName(Utilities.color("&3Adventure"));
                AM.setLore(Arrays.asList("Adventuire Mode "));
                A.setItemMeta(AM);
                inv.setItem(14, A);
                ItemStack SpM = new ItemStack(Material.PURPLE_CONCRETE);
                ItemMeta SMM = SpM.getItemMeta();
                SMM.setDisplayName(Utilities.color("&3Spectator"));
                SMM.setLore(Arrays.asList("Spectator Mode!!!"));
                SpM.setItemMeta(SMM);
                inv.setItem(16, SpM);
                p.openInventory(inv);
                return true;
            } else if (p.hasPermission("gmg.gm.other") && args.length == 1) {
                // Yields null when no online player matches the name, which the next check reports
                // instead of building a menu.
                final Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage("§cPlayer is not valid!");
                    return true;
                } else {
                    ArrayList<String> lore = new ArrayList<>();
                    // The title embeds the target's display name, so each target produces a
                    // differently titled menu.
                    Inventory inv = Bukkit.createInventory(null, 27, Utilities.color("&5Gamemode for " + target.getDisplayName()));
                    ItemStack item3 = new ItemStack(Material.PLAYER_HEAD);
                    SkullMeta skull = (SkullMeta) item3.getItemMeta();
                    // Uses raw section-sign codes for red bold text instead of passing the name
                    // through Utilities.color.
                    skull.setDisplayName("§c§l" + target.getName());
                    lore.add("the player you are going to change the gamemode of");
                    skull.setLore(lore);
                    // Setting the owner by name makes the head show that player's skin.
                    skull.setOwner(target.getName());
                    item3.setItemMeta(skull);
                    // Slot 4 is the centre of the top row, directly above the middle game-mode
                    // block at slot 13's neighbours.
                    inv.setItem(4, item3);

                    // These four blocks duplicate the self menu above item for item, so a change
                    // to names, lore or slots must be made in both places to keep the menus
                    // matching.
                    ItemStack S = new ItemStack(Material.GREEN_CONCRETE);
                    ItemMeta SM = S.getItemMeta();
                    SM.setDisplayName(Utilities.color("&3Suvival"));
                    SM.setLore(Arrays.asList("Suvival Mode!!!"));
                    S.setItemMeta(SM);
                    inv.setItem(10, S);
                    ItemStack C = new ItemStack(Material.YELLOW_CONCRETE);
                    ItemMeta CM = C.getItemMeta();
                    CM.setDisplayName(Utilities.color("&3Creative"));
                    CM.setLore(Arrays.asList("Creative Mode!!"));
                    C.setItemMeta(CM);
                    inv.setItem(12, C);
                    ItemStack A = new ItemStack(Material.ORANGE_CONCRETE);
                    ItemMeta AM = A.getItemMeta();
                    AM.setDisplayName(Utilities.color("&3Adventure"));
                    AM.setLore(Arrays.asList("Adventuire Mode "));
                    A.setItemMeta(AM);
                    inv.setItem(14, A);
                    ItemStack SpM = new ItemStack(Material.PURPLE_CONCRETE);
                    ItemMeta SMM = SpM.getItemMeta();
                    SMM.setDisplayName(Utilities.color("&3Spectator"));
                    SMM.setLore(Arrays.asList("Spectator Mode!!!"));
                    SpM.setItemMeta(SMM);
                    inv.setItem(16, SpM);
                    p.openInventory(inv);
                    return true;
                }
            }
            // Returning false makes Bukkit send the sender the command's usage message.
            return false;
        }
        return true;
    }

}
