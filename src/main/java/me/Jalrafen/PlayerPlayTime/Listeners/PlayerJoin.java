package me.Jalrafen.PlayerPlayTime.Listeners;

import java.util.ArrayList;
import java.util.List;

import me.Jalrafen.PlayerPlayTime.FileManagement.PlayerManage;
import me.Jalrafen.PlayerPlayTime.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * On join, stores new players or updates a stored name.
 */
public class PlayerJoin implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List<PlayerManage> pML = Main.getPlayerManageData();
        List<String> playerNames = new ArrayList<>();
        for (PlayerManage playerManage: pML) {
            playerNames.add(playerManage.getPlayerNameInConfig());
        }
        // Players are matched by stored name. Anyone not found goes to addPlayer, which writes a
        // fresh join date under their UUID.
        if (pML != null && !pML.isEmpty() && playerNames.contains(p.getName())) {
            PlayerManage pM = new PlayerManage(p);
            if (!p.getName().equals(pM.getPlayerName())) {
                PlayerManage.setPlayerName(pM, p.getName());
            }
        } else {
            PlayerManage.addPlayer(p);
        }
    }
}
