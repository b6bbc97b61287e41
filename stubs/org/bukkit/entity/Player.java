package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's player. */
public interface Player extends CommandSender
{
  String getDisplayName();
}
