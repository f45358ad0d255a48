// Minecraft server stand-in (README.md): loads the plugins named on its command line,
// then runs each console line as a player's command or event.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

    public Server(File folder, final PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (String arg : args)
            server.load(new File(arg));
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"))
            server.run(line);
        for (JavaPlugin plugin : server.plugins)
            plugin.onDisable();
    }

    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).newInstance();
        plugin.init(this, String.valueOf(description.get("version")), new File(folder, "plugins/" + description.get("name") + "/config.yml"), loader.findResource("config.yml"));
        plugins.add(plugin);
        if (description.get("commands") instanceof Map)
            for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
                commands.put(name.toString(), new Command(name.toString()));
        // Enables each plugin as soon as it is loaded and never calls onLoad, unlike Bukkit, which
        // loads every plugin before enabling any.
        plugin.onEnable();
        logger.info(description.get("name") + " " + plugin.getVersion() + " is enabled");
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Map<String, Player> getPlayers() {
        return players;
    }

    /**
     * Returns the server itself, whereas Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, and handlers run in registration order because there are no
     * priorities as in Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
                handlers.put(method, listener);
    }

    private boolean fire(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            try {
                if (handler.getKey().getParameterTypes()[0].isInstance(event))
                    handler.getKey().invoke(handler.getValue(), event);
            } catch (Exception ex) {
                logger.severe("Could not pass event: " + ex.getCause());
            }
        }
        // Prints each event's outcome, which Bukkit never does; the tests match on these lines.
        out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " was cancelled" : " went through"));
        return !event.isCancelled();
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            Player player = player(words[words[0].equals("op") ? 1 : 0]);
            String action = words[1];
            if (words[0].equals("op")) {
                player.setOp(true);
            } else if (action.startsWith("/")) {
                // No plugin:command prefixes are resolved, so essentials:msg is unknown here,
                // unlike Bukkit.
                Command command = getCommand(action.substring(1));
                if (fire(new PlayerCommandPreprocessEvent(player, line.trim().substring(words[0].length()).trim()))) {
                    if (command == null)
                        player.sendMessage("Unknown command.");
                    else
                        command.execute(player, Arrays.copyOfRange(words, 2, words.length));
                }
            } else if (action.equals("use")) {
                player.setItemInHand(item(words, 2));
                fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
            } else if (action.equals("enchant")) {
                ItemStack item = item(words, 2);
                if (fire(new EnchantItemEvent(player, item.getEnchantments())))
                    out.println(player.getName() + " gets " + item);
            } else if (action.equals("craft")) {
                fire(new CraftItemEvent(player, item(words, 2)));
            } else if (action.equals("open")) {
                InventoryType type = InventoryType.valueOf(words[2].toUpperCase());
                player.openInventory(new Inventory(type, type == InventoryType.ANVIL ? 3 : 4, type.name()));
            } else if (action.equals("put")) {
                player.getOpenInventory().getTopInventory().setItem(Integer.parseInt(words[2]), item(words, 3));
            } else if (action.equals("click")) {
                fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
            } else {
                throw new IllegalArgumentException("unknown action");
            }
        } catch (RuntimeException ex) {
            out.println("Could not do '" + line + "': " + ex);
        }
    }

    private Player player(String name) {
        // Any name typed on a line becomes a player on first use, with no join event, unlike
        // Bukkit.
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, out));
    }

    // MATERIAL[:DATA] [ENCHANTMENT:LEVEL...] from words[index] on.
    private ItemStack item(String[] words, int index) {
        String[] parse = words[index].toUpperCase().split(":");
        ItemStack item = new ItemStack(Material.getMaterial(parse[0]), 1, parse.length > 1 ? Short.parseShort(parse[1]) : 0);
        for (int i = index + 1; i < words.length; i++) {
            String[] enchant = words[i].toUpperCase().split(":");
            item.getEnchantments().put(Enchantment.getByName(enchant[0]), Integer.parseInt(enchant[1]));
        }
        return item;
    }
}
