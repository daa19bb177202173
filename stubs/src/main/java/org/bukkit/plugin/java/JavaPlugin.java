// Stand-in for the Bukkit API's JavaPlugin: the stand-in Server sets its data folder and enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class JavaPlugin {

    private File dataFolder;

    public void onEnable() { }

    public void onDisable() { }

    public File getDataFolder() { return dataFolder; }

    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

    /** Copy a resource of the plug-in's jar into its data folder, where missing or to be replaced */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (replace || !file.exists()) { Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING); }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
