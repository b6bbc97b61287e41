package me.VelroTec.nationcraft;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/** Stand-in for the metrics client, whose service is gone: it logs what it would report. */
public class Metrics
{
  private final Plugin plugin;

  public Metrics(Plugin plugin)
  {
    this.plugin = plugin;
  }

  public void start()
  {
    Logger.getLogger("Minecraft").info("Metrics would report " + this.plugin.getDescription().getName() + " " + this.plugin.getDescription().getVersion());
  }
}
