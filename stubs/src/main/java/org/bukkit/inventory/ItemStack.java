// Stand-in of the Bukkit API: getItemMeta hands out a copy, as Bukkit does, that setItemMeta stores back.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    /**
     * The amount is dropped here; Bukkit's ItemStack keeps it.
     */
    public ItemStack(Material type, int amount) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        Meta copy = new Meta();
        copy.setDisplayName(meta.displayName);
        copy.setLore(meta.lore);
        copy.setOwner(meta.owner);
        return copy;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = (Meta) itemMeta;
        return true;
    }

    /** One meta for every item; it is a SkullMeta too, so a PLAYER_HEAD's meta casts as in Bukkit. */
    private static class Meta implements SkullMeta {
        private String displayName;
        private List<String> lore;
        private String owner;

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        @Override
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    }
}
