// Stand-in for a Minecraft server and the Bukkit API's Server: loads the plug-in that plugin.yml names,
// enables it, and runs console lines: "join NAME [UUID]", "NAME /command args", "/command args", "stop".
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    /** Load and enable the plug-in, its data folder in pluginsFolder, printing replies to out */
    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) { commands.put((String) name, new PluginCommand()); }
        // This stub calls no onLoad, which Bukkit calls on a plug-in before onEnable.
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("plugins"), System.out);
        Scanner in = new Scanner(System.in);
        while (server.console(in.hasNextLine() ? in.nextLine() : "stop")) { }
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** Run one console line; false once the server stopped */
    public boolean console(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        }
        if (words[0].equals("join") && words.length > 1) {
            UUID id = words.length > 2 ? UUID.fromString(words[2])
                    : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
            Player player = new OnlinePlayer(words[1], id, out);
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].startsWith("/")) {
            dispatch(out::println, words, 0);
        } else {
            dispatch(players.get(words[0]), words, 1);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words.length > at ? words[at].substring(1) : "";
        if (sender == null || !commands.containsKey(label)) {
            out.println("Unknown player or command");
            return;
        }
        // The executor's boolean result is dropped, so a false return sends no usage message,
        // unlike Bukkit, which then shows the command's usage.
        commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    private record OnlinePlayer(String getName, UUID getUniqueId, PrintStream out) implements Player {
        /**
         * Prints the message, prefixed by the player's name in brackets, on the shared stream,
         * instead of sending it as chat to a client.
         */
        public void sendMessage(String message) { out.println("[" + getName + "] " + message); }
    }
}
