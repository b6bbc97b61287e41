package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

/** Stand-in for Bukkit's plugin base. */
public abstract class JavaPlugin implements Plugin
{
  private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
  private final File configFile = new File("plugins/" + this.description.getName(), "config.yml");
  private FileConfiguration config;

  public PluginDescriptionFile getDescription()
  {
    return this.description;
  }

  public void saveDefaultConfig()
  {
    if (!this.configFile.exists()) {
      this.configFile.getParentFile().mkdirs();
      try {
        Files.copy(getClass().getResourceAsStream("/config.yml"), this.configFile.toPath());
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public FileConfiguration getConfig()
  {
    if (this.config == null) {
      // Bukkit also layers the jar's config.yml underneath as defaults; here only the data-folder
      // file is read.
      this.config = new FileConfiguration(this.configFile);
    }
    return this.config;
  }

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
