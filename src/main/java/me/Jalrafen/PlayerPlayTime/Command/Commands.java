/*
 * Handles the /playerplaytime command for players. With no argument or "help" it lists the
 * subcommands. With "info" it reads the sender's stored join date through PlayerManage, parses it
 * with the same pattern it is written in, and reports the whole hours since then. Senders that are
 * not players are turned away before the cast to Player.
 */
package me.Jalrafen.PlayerPlayTime.Command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.Jalrafen.PlayerPlayTime.FileManagement.PlayerManage;
import me.Jalrafen.PlayerPlayTime.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    // Prefix
    private String prefix = Main.Prefix;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        // Only players can use this command
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + "You need to be a player to use this command");
            // Returning true here and at every other exit tells Bukkit the command was handled, so
            // it never prints the usage text.
            return true;
        }

        // "help" is matched ignoring case, but the switch below matches "info" exactly, so "INFO"
        // shows nothing. With "help" the code carries on past this block and hits no case.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            // Help display
            String baseCommand = ChatColor.YELLOW + "/playerplaytime ";
            sender.sendMessage(prefix + baseCommand + "help: " + ChatColor.WHITE + "Display help");
            sender.sendMessage(prefix + baseCommand + "info: " + ChatColor.WHITE + "Getting play time information");
        }

        Player p = (Player) sender;

        if (args.length >= 1) {
            switch (args[0]) {
                case "info":
                    PlayerManage pM = new PlayerManage(p);
                    p.sendMessage(prefix + ChatColor.YELLOW + "Player Name: " + ChatColor.WHITE + p.getName());
                    String rawJoinDate = pM.getJoinDate();
                    SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date joinDate = null;
                    try {
                        joinDate = sDF.parse(rawJoinDate);
                    } catch (ParseException | NullPointerException e) {
                        // No readable join date: nothing more to show.
                        e.printStackTrace();
                        // A player with no stored entry gives a null string, which parse rejects
                        // with NullPointerException. That case and a malformed string both end the
                        // command after the name line, without a date.
                        return true;
                    }
                    System.out.println(joinDate);
                    p.sendMessage(prefix + ChatColor.YELLOW + "Join Date: " + ChatColor.WHITE + joinDate.toString());
                    Date currentDate = new Date();
                    long diff = currentDate.getTime() - joinDate.getTime();
                    // Integer division by 3,600,000 ms truncates: a join 90 minutes ago gives
                    // 5,400,000 / 3,600,000 = 1 hour. The figure is wall-clock time since the
                    // stored join date, not time spent online.
                    long hoursOfPlaying = diff / (60 * 60 * 1000);
                    p.sendMessage(prefix + ChatColor.YELLOW + "Times of Playing: " + ChatColor.WHITE + hoursOfPlaying + ChatColor.YELLOW + " Hour(s)");
            }
        }

        return true;
    }
}
