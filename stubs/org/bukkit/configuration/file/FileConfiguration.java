package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's configuration file. */
public class FileConfiguration
{
  private final Object values;

  public FileConfiguration(File file)
  {
    // A missing file throws here; Bukkit logs and loads empty.
    try (InputStream in = new FileInputStream(file)) {
      this.values = new Yaml().load(in);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public String getString(String path)
  {
    Object value = this.values;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value == null ? null : value.toString();
  }
}
