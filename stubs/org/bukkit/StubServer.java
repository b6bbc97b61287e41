package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Minecraft server: runs the plugin on lines "<name> <text>" read from input. */
public class StubServer implements Server, PluginManager
{
  private final PrintStream out;
  private final Map<String, Player> players = new LinkedHashMap<String, Player>();
  private final List<Listener> listeners = new ArrayList<Listener>();
  private final JavaPlugin plugin;

  public StubServer(PrintStream out, String... players) throws Exception
  {
    this.out = out;
    for (String player : players) {
      String[] parts = player.split(":");
      this.players.put(parts[0], new StubPlayer(parts[0], parts.length > 1 ? parts[1] : ""));
    }
    Bukkit.server = this;
    this.plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getMain()).newInstance();
    this.plugin.onEnable();
  }

  public static void main(String[] args) throws Exception
  {
    new StubServer(System.out, args).run(new BufferedReader(new InputStreamReader(System.in)));
  }

  public void run(BufferedReader in) throws Exception
  {
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      String[] parts = line.trim().split(" ", 2);
      CommandSender sender = parts[0].equals("console") ? new Sender("console", "op") : this.players.get(parts[0]);
      if (sender == null || parts.length < 2) {
        this.out.println("[server] not understood: " + line);
      } else if (parts[1].startsWith("/")) {
        dispatch(sender, parts[1].substring(1).split(" "));
      } else if (sender instanceof Player) {
        chat((Player) sender, parts[1]);
      }
    }
    this.plugin.onDisable();
  }

  private void dispatch(CommandSender sender, String[] words)
  {
    String label = words[0].toLowerCase();
    for (Map.Entry<String, Map<String, Object>> entry : this.plugin.getDescription().getCommands().entrySet()) {
      List<?> aliases = (List<?>) entry.getValue().get("aliases");
      if (entry.getKey().equals(label) || aliases != null && aliases.contains(label)) {
        // Unlike Bukkit, no plugin.yml permission is checked first and the plugin gets a blank
        // command rather than the registered one.
        if (!this.plugin.onCommand(sender, new Command() {}, label, Arrays.copyOfRange(words, 1, words.length))) {
          sender.sendMessage(String.valueOf(entry.getValue().get("usage")).replace("<command>", label));
        }
        return;
      }
    }
    sender.sendMessage("Unknown command.");
  }

  private void chat(Player speaker, String message) throws Exception
  {
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(speaker, new LinkedHashSet<Player>(this.players.values()));
    for (Listener listener : this.listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == AsyncPlayerChatEvent.class) {
          method.invoke(listener, event);
        }
      }
    }
    for (Player player : event.getRecipients()) {
      player.sendMessage(String.format(event.getFormat(), speaker.getDisplayName(), message));
    }
  }

  public Player getPlayer(String name)
  {
    for (Player player : this.players.values()) {
      // Returns the first prefix match in join order; Bukkit's server prefers an exact name, then
      // the closest-length prefix match.
      if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
        return player;
      }
    }
    return null;
  }

  public Player[] getOnlinePlayers()
  {
    return this.players.values().toArray(new Player[0]);
  }

  public PluginManager getPluginManager()
  {
    return this;
  }

  public void registerEvents(Listener listener, Plugin plugin)
  {
    this.listeners.add(listener);
  }

  private class Sender implements CommandSender
  {
    private final String name;
    private final List<String> permissions;

    Sender(String name, String permissions)
    {
      this.name = name;
      this.permissions = Arrays.asList(permissions.split(","));
    }

    public String getName()
    {
      return this.name;
    }

    public void sendMessage(String message)
    {
      StubServer.this.out.println("[to " + this.name + "] " + message);
    }

    public boolean hasPermission(String name)
    {
      // Ops here hold every permission and others only listed ones; Bukkit also applies each
      // permission's default, so ops lack default-false ones.
      return isOp() || this.permissions.contains(name);
    }

    public boolean isOp()
    {
      return this.permissions.contains("op");
    }
  }

  private class StubPlayer extends Sender implements Player
  {
    StubPlayer(String name, String permissions)
    {
      super(name, permissions);
    }

    public String getDisplayName()
    {
      return getName();
    }
  }
}
