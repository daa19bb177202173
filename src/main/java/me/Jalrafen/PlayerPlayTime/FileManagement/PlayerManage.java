package me.Jalrafen.PlayerPlayTime.FileManagement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import me.Jalrafen.PlayerPlayTime.File.Players;
import me.Jalrafen.PlayerPlayTime.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * View over one player's section in the players config, keyed by UUID.
 */
public class PlayerManage {

    public Players pls;
    public FileConfiguration config;
    public UUID id;
    public String path;

    /**
     * Adding player data to config
     * @param p Player
     */
    public static void addPlayer(Player p) {
        // Also added to the in-memory list, so later joins in this session find the player.
        Main.getPlayerManageData().add(new PlayerManage(p));
        Players pls = new Players();
        String path = "players." + p.getUniqueId().toString() + ".";
        pls.getConfig().set( path + "Name", p.getName());
        // Always with seconds, as parsed in Commands.
        pls.getConfig().set( path + "joinDate",  LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        pls.saveConfig();
    }

    /**
     * Set player name in config
     * @param pM Provide the player manage data
     * @param name provide the new update name in config
     */
    public static void setPlayerName(PlayerManage pM, String name) {
        Players pls = new Players();
        pls.getConfig().set(pM.getPath() + "Name", name);
        pls.saveConfig();
    }

    public PlayerManage(UUID id) {
        pls = new Players();
        config = pls.getConfig();
        this.id = id;
        // The trailing dot lets keys be appended directly, as in "players.<uuid>.Name".
        this.path = "players." + id.toString() + ".";
    }

    public PlayerManage(Player p) {
        this(p.getUniqueId());
    }

    public String getPlayerNameInConfig() {
        return config.getString(this.path + "Name");
    }

    public String getPath() {
        return this.path;
    }

    public String getPlayerName() {
        return config.getString(this.path + "Name");
    }

    public String getJoinDate() {
        return config.getString(this.path + "joinDate");
    }
}
