// Stand-in of the Bukkit API (an abstract class in Bukkit 1.14 to 1.20).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();

    public abstract ItemStack getItem(int slot);
}
