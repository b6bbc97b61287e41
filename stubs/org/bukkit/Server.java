package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's server interface. */
public interface Server
{
  Player getPlayer(String name);

  Player[] getOnlinePlayers();

  PluginManager getPluginManager();
}
