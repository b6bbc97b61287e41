package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's plugin.yml reader. */
public final class PluginDescriptionFile
{
  private final Map<String, Object> values;

  public PluginDescriptionFile(InputStream stream)
  {
    // Unlike Bukkit, missing name, version or main is not rejected here.
    this.values = new Yaml().load(stream);
  }

  public String getName()
  {
    return this.values.get("name").toString();
  }

  public String getVersion()
  {
    return this.values.get("version").toString();
  }

  public String getMain()
  {
    return this.values.get("main").toString();
  }

  public Map<String, Map<String, Object>> getCommands()
  {
    return (Map<String, Map<String, Object>>) this.values.get("commands");
  }
}
