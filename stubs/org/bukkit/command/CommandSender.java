package org.bukkit.command;

/** Stand-in for Bukkit's command sender. */
public interface CommandSender
{
  String getName();

  void sendMessage(String message);

  boolean hasPermission(String name);

  boolean isOp();
}
