package me.Jalrafen.PlayerPlayTime.Listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
        List<UUID> playerIds = new ArrayList<>();
        for (PlayerManage playerManage: pML) {
            playerIds.add(playerManage.id);
        }
        // Players are matched by UUID, the key their entry is stored under. Anyone not found goes to
        // addPlayer, which writes a fresh join date under their UUID.
        if (pML != null && !pML.isEmpty() && playerIds.contains(p.getUniqueId())) {
            PlayerManage pM = new PlayerManage(p);
            if (!p.getName().equals(pM.getPlayerName())) {
                PlayerManage.setPlayerName(pM, p.getName());
            }
        } else {
            PlayerManage.addPlayer(p);
        }
    }
}
