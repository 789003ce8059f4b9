// Stand-in of a Minecraft server: loads one plug-in from its jar as a server does, and reads what players do
// from standard input (join, quit, commands, items, clicks, stop), printing what a person on the server would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File pluginsFolder;
    private final PrintStream out;
    private final Map<String, Human> players = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final ExecutorService asyncTasks = Executors.newCachedThreadPool();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[to console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        new StandInServer(new File("plugins"), System.out).run(new File(args[0]), in);
    }

    /** Loads the plug-in from its jar (or classes folder), enables it, plays the input's lines, then disables it. */
    public void run(File jar, BufferedReader in) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(yml);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()), logger(description.getName()));
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                play(plugin, line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                print("error in \"" + line + "\": " + e);
            }
        }
        asyncTasks.shutdown();
        asyncTasks.awaitTermination(10, TimeUnit.SECONDS);
        plugin.getLogger().info("Disabling " + description.getName() + " v" + description.getVersion());
        plugin.onDisable();
    }

    private void play(JavaPlugin plugin, String[] words) {
        if (words[0].equals("join")) {
            // Joining and quitting fire no PlayerJoinEvent or PlayerQuitEvent, as Bukkit would.
            Human player = new Human(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
            players.put(words[1].toLowerCase(Locale.ROOT), player);
            print(words[1] + " joined the game");
            return;
        } else if (words[0].equals("quit")) {
            players.remove(words[1].toLowerCase(Locale.ROOT));
            print(words[1] + " left the game");
            return;
        }
        CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
        if (sender == null || words.length < 2) {
            print("no such player, or nothing to do: " + String.join(" ", words));
        } else if (words[1].startsWith("/")) {
            String label = words[1].substring(1);
            print(sender.getName() + " issued server command: " + String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
            PluginCommand command = plugin.getCommand(label);
            if (command == null) {
                sender.sendMessage("Unknown command.");
            } else {
                command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (words[1].equals("give") && sender instanceof Human) {
            ((Human) sender).inventory[Integer.parseInt(words[3])] = new ItemStack(Material.valueOf(words[2]));
            print("[" + sender.getName() + "] gets " + words[2] + " in inventory slot " + words[3]);
        } else if (words[1].equals("click") && sender instanceof Human) {
            Human player = (Human) sender;
            if (player.view == null) {
                print("[" + player.name + "] has no menu open");
                return;
            }
            InventoryClickEvent click = new InventoryClickEvent(player.view, Integer.parseInt(words[2]));
            callEvent(click);
            print("[" + player.name + "] click on slot " + words[2] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
        } else {
            print("unknown action: " + String.join(" ", words));
        }
    }

    private Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /** Prints a line as a player would read it: the colour codes are dropped. */
    private void print(String line) {
        out.println(line.replaceAll("\u00A7.", ""));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name is found; Bukkit's getPlayer(String) also falls
        // back to the closest name starting with it.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Human player : players.values()) {
            if (player.id.equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped, unlike Bukkit, whose inventories keep it as their holder.
        return new Menu(size, title);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Every matching handler is invoked with no EventPriority ordering or ignoreCancelled
        // filtering, both of which Bukkit applies.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception stops the whole input line and is printed by run;
                    // Bukkit logs it and goes on with the other handlers.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
                }
            }
        }
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        asyncTasks.execute(task);
        return new BukkitTask() {
        };
    }

    private static class Menu implements Inventory {
        private final String title;
        private final ItemStack[] items;

        Menu(int size, String title) {
            this.title = title;
            this.items = new ItemStack[size];
        }

        @Override
        public ItemStack getItem(int index) {
            return items[index];
        }

        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }

    private class Human implements Player {
        private final String name;
        private final UUID id;
        private final Set<String> permissions;
        private final ItemStack[] inventory = new ItemStack[36];
        private InventoryView view;

        Human(String name, Set<String> permissions) {
            this.name = name;
            this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            print("[to " + name + "] " + message);
        }

        @Override
        public void sendRawMessage(String message) {
            sendMessage(message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            // A player holds only the permissions on its join line; Bukkit would also grant
            // permission defaults and operator rights.
            return permissions.contains(permission);
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public void setGameMode(GameMode mode) {
            // The mode is only printed, never kept, where Bukkit changes the player's mode.
            print("[" + name + "] game mode is now " + mode);
        }

        @Override
        public InventoryView openInventory(Inventory inventory) {
            Menu menu = (Menu) inventory;
            print("[" + name + "] opens menu \"" + menu.title + "\"");
            for (int slot = 0; slot < menu.items.length; slot++) {
                ItemStack item = menu.items[slot];
                if (item != null) {
                    print("  slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"");
                }
            }
            view = new InventoryView() {
                @Override
                public Inventory getTopInventory() {
                    return menu;
                }

                @Override
                public HumanEntity getPlayer() {
                    return Human.this;
                }

                @Override
                public String getTitle() {
                    return menu.title;
                }

                @Override
                public ItemStack getItem(int slot) {
                    // as in Bukkit: past the menu come the player's inventory slots 9 to 35, then its hotbar 0 to 8
                    return slot < menu.items.length ? menu.items[slot] : Human.this.inventory[(slot - menu.items.length + 9) % 36];
                }
            };
            return view;
        }

        @Override
        public void closeInventory() {
            if (view != null) {
                print("[" + name + "] closes menu \"" + view.getTitle() + "\"");
                view = null;
            }
        }
    }
}
