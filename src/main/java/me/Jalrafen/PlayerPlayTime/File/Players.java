package me.Jalrafen.PlayerPlayTime.File;

import java.io.File;
import java.io.IOException;

import me.Jalrafen.PlayerPlayTime.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The players config, players.yml in the plugin folder, written from the bundled default when missing.
 */
public class Players {

    private final File file = new File(Main.getPlugin().getDataFolder(), "players.yml");
    private final FileConfiguration config;

    public Players() {
        if (!file.exists()) { Main.getPlugin().saveResource("players.yml", false); }
        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Get players config
     * @return players config
     */
    public FileConfiguration getConfig() { return config; }

    /**
     * Save players config to its file
     */
    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
