// Stand-in for the Bukkit API's Bukkit: hands out the running stand-in Server and the server's logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
}
