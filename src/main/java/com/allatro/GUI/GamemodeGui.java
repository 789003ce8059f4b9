/*
 * Builds the two 27-slot chest menus, neither with an inventory holder: one for changing one's own
 * game mode and one titled with a target player's name. Both share one layout: survival, creative,
 * adventure and spectator blocks in slots 10, 12, 14 and 16, a barrier in slot 22, and gray glass
 * panes in every other slot. The listeners pick a menu by a substring of its title and act by raw
 * slot number. The title texts and these slot positions must therefore stay in step with them.
 */
package com.allatro.GUI;

import com.allatro.Utils.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GamemodeGui {

    /**
     * Returns a fresh inventory on every call, and p is not read, so every player gets the same
     * layout. The title carries "My GameMode GUI", the text the own-menu listener looks for.
     */
    public static Inventory GamemodeGUI(Player p) {
        // 27 slots are three rows of nine: slot 10 is row two, column two, and slot 22 is the
        // centre of the bottom row (2 × 9 + 4).
        Inventory GmINV = Bukkit.createInventory(null, 27, ChatColor.GRAY + "[" + ChatColor.GOLD + "My GameMode GUI" + ChatColor.GRAY + "]");

        ItemStack fillerGlassPanes = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        ItemMeta fillerGlassPanesMeta = fillerGlassPanes.getItemMeta();
        assert fillerGlassPanesMeta != null;
        // A single space as display name keeps the pane from showing its default item name when
        // hovered.
        fillerGlassPanesMeta.setDisplayName(" ");
        fillerGlassPanes.setItemMeta(fillerGlassPanesMeta);

        ItemStack S = new ItemStack(Material.GREEN_CONCRETE);
        ItemMeta SM = S.getItemMeta();
        assert SM != null;
        SM.setDisplayName(Utilities.color("&3Suvival"));
        S.setItemMeta(SM);

        ItemStack C = new ItemStack(Material.YELLOW_CONCRETE);
        ItemMeta CM = C.getItemMeta();
        assert CM != null;
        CM.setDisplayName(Utilities.color("&3Creative"));
        C.setItemMeta(CM);

        ItemStack A = new ItemStack(Material.ORANGE_CONCRETE);
        ItemMeta AM = A.getItemMeta();
        assert AM != null;
        AM.setDisplayName(Utilities.color("&3Adventure"));
        A.setItemMeta(AM);

        ItemStack SpM = new ItemStack(Material.PURPLE_CONCRETE);
        ItemMeta SMM = SpM.getItemMeta();
        assert SMM != null;
        SMM.setDisplayName(Utilities.color("&3Spectator"));
        SpM.setItemMeta(SMM);


        ItemStack closeMenu = new ItemStack(Material.BARRIER);
        ItemMeta closeMenuMeta = closeMenu.getItemMeta();
        assert closeMenuMeta != null;
        closeMenuMeta.setDisplayName(ChatColor.DARK_RED + "CLOSE");
        closeMenu.setItemMeta(closeMenuMeta);


        // Every one of the 27 slots is written, so no menu slot is left empty. The four mode slots
        // sit one apart, leaving panes in 11, 13 and 15 between them.
        for (int i = 0; i < 27; i++) {
            if (i == 10) {
                GmINV.setItem(i, S);
            } else if (i == 12) {
                GmINV.setItem(i, C);
            } else if (i == 14) {
                GmINV.setItem(i, A);
            }else if (i == 16) {
                GmINV.setItem(i, SpM);
            } else if (i == 22) {
                // Slot 22 must match the close case in both listeners, which close the view when
                // it is clicked.
                GmINV.setItem(i, closeMenu);
            } else {
                GmINV.setItem(i, fillerGlassPanes);
            }
        }
        return GmINV;
    }

    /**
     * Same layout as the own menu, but the title holds "Game mode for" followed by the target's
     * name, which the other-player listener matches. The name is only shown, since the listener
     * finds the target through menuTargets rather than from the title.
     */
    public static Inventory GamemodeGUIOther(Player target) {
        Inventory GmINVOther = Bukkit.createInventory(null, 27, ChatColor.GRAY + "["+ ChatColor.GOLD + "Game mode for" + ChatColor.GRAY + "] " + ChatColor.LIGHT_PURPLE + target.getName());

        ItemStack fillerGlassPanes = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        ItemMeta fillerGlassPanesMeta = fillerGlassPanes.getItemMeta();
        assert fillerGlassPanesMeta != null;
        fillerGlassPanesMeta.setDisplayName(" ");
        fillerGlassPanes.setItemMeta(fillerGlassPanesMeta);

        ItemStack S = new ItemStack(Material.GREEN_CONCRETE);
        ItemMeta SM = S.getItemMeta();
        assert SM != null;
        SM.setDisplayName(Utilities.color("&3Survival"));
        S.setItemMeta(SM);

        ItemStack C = new ItemStack(Material.YELLOW_CONCRETE);
        ItemMeta CM = C.getItemMeta();
        assert CM != null;
        CM.setDisplayName(Utilities.color("&3Creative"));
        C.setItemMeta(CM);

        ItemStack A = new ItemStack(Material.ORANGE_CONCRETE);
        ItemMeta AM = A.getItemMeta();
        assert AM != null;
        AM.setDisplayName(Utilities.color("&3Adventure"));
        A.setItemMeta(AM);

        ItemStack SpM = new ItemStack(Material.PURPLE_CONCRETE);
        ItemMeta SMM = SpM.getItemMeta();
        assert SMM != null;
        SMM.setDisplayName(Utilities.color("&3Spectator"));
        SpM.setItemMeta(SMM);


        ItemStack closeMenu = new ItemStack(Material.BARRIER);
        ItemMeta closeMenuMeta = closeMenu.getItemMeta();
        assert closeMenuMeta != null;
        closeMenuMeta.setDisplayName(ChatColor.DARK_RED + "CLOSE");
        closeMenu.setItemMeta(closeMenuMeta);


        for (int i = 0; i < 27; i++) {
            if (i == 10) {
                GmINVOther.setItem(i, S);
            } else if (i == 12) {
                GmINVOther.setItem(i, C);
            } else if (i == 14) {
                GmINVOther.setItem(i, A);
            }else if (i == 16) {
                GmINVOther.setItem(i, SpM);
            } else if (i == 22) {
                GmINVOther.setItem(i, closeMenu);
            } else {
                GmINVOther.setItem(i, fillerGlassPanes);
            }
        }
        return GmINVOther;
    }
}
