/*
 * Entry point of the plugin. On enable it stores its instance, makes sure the data folder and
 * Players file exist, and loads one PlayerManage per UUID key under "players" into a static list.
 * It then registers the join listener and the command. PlayerJoin reads that list through
 * getPlayerManageData to tell known players from new ones. On disable both static references are
 * cleared.
 */
package me.Jalrafen.PlayerPlayTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.Jalrafen.PlayerPlayTime.Command.Commands;
import me.Jalrafen.PlayerPlayTime.File.Players;
import me.Jalrafen.PlayerPlayTime.FileManagement.PlayerManage;
import me.Jalrafen.PlayerPlayTime.Listeners.PlayerJoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    // Plugin
    private static Main plugin;

    // List
    private static List<PlayerManage> playerManageList = new ArrayList<>();

    // Prefix
    public static final String Prefix = ChatColor.translateAlternateColorCodes('&', "&f[&ePlayerPlayTime&f] ");

    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        // The folder and Players file are set up before getPlayersData reads the "players" section
        // from them.
        loadFiles();
        playerManageList = new ArrayList<>();
        playerManageList.addAll(getPlayersData());
        // The listener is registered only after the list is filled, so a stored player who joins
        // is recognised. Otherwise they would go to addPlayer, which overwrites their join date
        // with the current time.
        registerEvents();
        registerCommands();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        plugin = null;
        // Until the next onEnable, getPlayerManageData returns null.
        playerManageList = null;
    }

    /**
     * Get plugin instance
     * @return plugin instance
     */
    public static Main getPlugin() { return plugin; }

    /**
     * Get Player manage data
     * @return player manage list
     */
    public static List<PlayerManage> getPlayerManageData() { return playerManageList; }

    /**
     * Load all of files in plugin folder
     */
    private void loadFiles() {
        Bukkit.getLogger().info(Prefix + "Loading files...");
        if (!getDataFolder().exists()) { getDataFolder().mkdir(); }
        new Players();
        Bukkit.getLogger().info(Prefix + "Files loaded");
    }

    /**
     * Register events
     */
    private void registerEvents() { Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(), this); }

    /**
     * Register commands
     */
    private void registerCommands() { Bukkit.getServer().getPluginCommand("playerplaytime").setExecutor(new Commands()); }

    /**
     * Getting all of players data from config in plugin folder
     * @return player data
     */
    private static Set<PlayerManage> getPlayersData() {
        Bukkit.getLogger().info(Prefix + "Loading Players data");
        // getKeys(false) returns only the direct children of "players", one per stored UUID, not
        // their Name or joinDate fields.
        Set<String> uuidList = new Players().getConfig().getConfigurationSection("players").getKeys(false);
        if (uuidList == null) {
            Bukkit.getLogger().info(Prefix + "Players data loaded");
            return null;
        }
        Set<PlayerManage> pML = new HashSet<>();
        for (String sID: uuidList) {
            // Apart from "Example", every key must be a UUID string, or UUID.fromString throws
            // IllegalArgumentException and the load stops.
            if (sID.equals("Example")) { continue; }
            // Only the UUID is kept here. Name and join date are read later through each
            // PlayerManage's own path into the config.
            pML.add(new PlayerManage(UUID.fromString(sID)));
        }
        Bukkit.getLogger().info(Prefix + "Players data loaded");
        return pML;
    }
}
