package me.Jalrafen.PlayerPlayTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start, joins and commands, run through the stand-in server as its console does.
 */
class PlayerPlayTimeTest {

    /**
     * The fixed UUID makes the stored section players.<uuid> predictable; PLAYER is that section's
     * path with a trailing dot, ready to take a key such as Name or joinDate.
     */
    private static final String JOIN = "join Miner1 00000000-0000-0000-0000-000000000001";
    private static final String PLAYER = "players.00000000-0000-0000-0000-000000000001.";
    private static final String PAST = "2020-05-06 07:08:09";

    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Server start() throws Exception { return new Server(plugins, new PrintStream(out, true, StandardCharsets.UTF_8)); }

    private FileConfiguration stored() { return YamlConfiguration.loadConfiguration(new File(plugins, "PlayerPlayTime/players.yml")); }

    private void storeJoinDate(String date) throws Exception {
        FileConfiguration config = stored();
        config.set(PLAYER + "joinDate", date);
        config.save(new File(plugins, "PlayerPlayTime/players.yml"));
    }

    /**
     * Removes Main.Prefix and every section sign together with the character after it, so colour
     * codes such as §e vanish and only the plain text is compared.
     */
    private String replies() { return out.toString(StandardCharsets.UTF_8).replace(Main.Prefix, "").replaceAll("\u00a7.", ""); }

    @Test
    void firstStartWritesDefaultPlayers() throws Exception {
        start();
        assertEquals("Example", stored().getString("players.Example.Name"));
    }

    @Test
    void joinStoresNewPlayerAndRestartKeepsJoinDate() throws Exception {
        start().console(JOIN);
        assertEquals("Miner1", stored().getString(PLAYER + "Name"));
        assertTrue(stored().getString(PLAYER + "joinDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Writing a past joinDate, then starting a new server and joining again, checks that a
        // known player's first join date is kept and not replaced.
        storeJoinDate(PAST);
        start().console(JOIN);
        assertEquals(PAST, stored().getString(PLAYER + "joinDate"));
    }

    @Test
    void rejoinUnderNewNameKeepsJoinDate() throws Exception {
        Server server = start();
        server.console(JOIN);
        storeJoinDate(PAST);
        // Same UUID under another name: the stored Name must follow the new name while joinDate
        // stays untouched.
        server.console(JOIN.replace("Miner1", "Miner2"));
        assertEquals("Miner2", stored().getString(PLAYER + "Name"));
        assertEquals(PAST, stored().getString(PLAYER + "joinDate"));
    }

    @Test
    void helpShowsForNoArgumentAndForHelp() throws Exception {
        Server server = start();
        server.console(JOIN);
        server.console("Miner1 /playerplaytime");
        server.console("Miner1 /playerplaytime help");
        String help = "[Miner1] /playerplaytime help: Display help\n[Miner1] /playerplaytime info: Getting play time information\n";
        assertEquals(help + help, replies());
    }

    @Test
    void infoGivesNameAndWholeHoursSinceJoining() throws Exception {
        Server server = start();
        server.console(JOIN);
        // 210 minutes is 3.5 hours, so expecting 3 Hour(s) shows the count is cut down to whole
        // hours, not rounded up to 4.
        storeJoinDate(LocalDateTime.now().minusMinutes(210).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.console("Miner1 /playerplaytime info");
        // Passing replies() as the failure message shows the actual output when the pattern does
        // not match.
        assertTrue(replies().matches("\\[Miner1] Player Name: Miner1\n\\[Miner1] Join Date: .+\n\\[Miner1] Times of Playing: 3 Hour\\(s\\)\n"), replies());
    }

    @Test
    void consoleIsRefused() throws Exception {
        // With no player name before the slash, the server sends the command from the console,
        // which the plug-in must refuse.
        start().console("/playerplaytime info");
        assertEquals("You need to be a player to use this command\n", replies());
    }
}
