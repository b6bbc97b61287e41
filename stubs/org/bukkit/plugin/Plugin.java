package org.bukkit.plugin;

/** Stand-in for Bukkit's plugin. */
public interface Plugin
{
  PluginDescriptionFile getDescription();
}
