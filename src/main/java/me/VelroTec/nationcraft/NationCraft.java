/*
 * Bukkit plugin that keeps two in-memory lists of player names, one for players who switched
 * normal chat off and one for players in staff chat, and answers the player commands that change
 * or report them. onEnable creates both lists and registers a listener built with this instance,
 * and the public fields give that listener access to the lists. onCommand routes on the command
 * label and first argument to private helpers. Player-facing texts come partly from the config's
 * messages section and partly from literals. New lists are made on each enable, so toggles do not
 * survive a reload.
 */
package me.VelroTec.nationcraft;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class NationCraft extends JavaPlugin
{

  /**
   * Writes to the logger named "Minecraft" instead of the plugin's own getLogger().
   */
  public final Logger logger = Logger.getLogger("Minecraft");
  
  public Player player;
  /**
   * A name in this list means that player has normal chat disabled; contains() compares exact,
   * case-sensitive name strings.
   */
  public ArrayList<String> playerChat;
  /**
   * A name in this list means that player is toggled into staff chat.
   */
  public ArrayList<String> adminChat;
  
  @Override
  public void onDisable()
  {
    PluginDescriptionFile pdfFile = this.getDescription();
    // The single parameter fills the {0} placeholder.
    this.logger.log(Level.INFO,"{0} Has Been Disabled", pdfFile.getName());
  }
  
  @Override
  public void onEnable()
  {
    PluginDescriptionFile pdfFile = this.getDescription();
    // Copies the bundled config only if none exists yet, so the messages.* keys read later
    // resolve.
    this.saveDefaultConfig();
    Bukkit.getPluginManager().registerEvents(new NationCraftListener(this), this);
    this.playerChat = new ArrayList<String>();
    this.adminChat = new ArrayList<String>();

    this.logger.log(Level.INFO, "{0} Version {1} Has Been Enabled",new Object[]{pdfFile.getName(), pdfFile.getVersion()});
    // Metrics failures are swallowed so a failed start does not stop the plugin from enabling.
    try {
      Metrics metrics = new Metrics(this);
      metrics.start();
    }
    catch (Exception e) {
      // metrics are optional; failures are ignored
    }
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // Console and other non-player senders get a notice and true, so Bukkit prints no usage text.
    if (sender instanceof Player)
    {
      Player player = (Player)sender;
      // The three labels are aliases of one command and are matched case-insensitively.
      if (commandLabel.equalsIgnoreCase("nationcraft") || commandLabel.equalsIgnoreCase("nation") || commandLabel.equalsIgnoreCase("nc"))
      {
        if (args.length == 0)
        {
          listPluginInformation(player);
          return true;
        }
        else if (args[0].equalsIgnoreCase("help"))
        {
          listCommands(player);
          return true;
        }
        else if (args[0].equalsIgnoreCase("check") || args[0].equalsIgnoreCase("c")) {
          // The check subcommand needs exactly two arguments, e.g. "/nc check Steve"; any other
          // count prints usage and falls through to return false.
          if (args.length == 2)
          {
            if (player.hasPermission("nationchat.check")) {
              // Returns null when no online player matches, which is reported instead of passed to
              // chatCheck.
              Player target = Bukkit.getServer().getPlayer(args[1]);
              if (target == null) {
                player.sendMessage(ChatColor.RED + args[1] + " is not online!");
                return true;
              }
              chatCheck(sender, target);
              return true;
            }

            // After the permission message, control falls through to return false, which makes
            // Bukkit also show the command's usage text.
            noPerm(sender);
          } else {
            player.sendMessage("Invalid usages! Please do /nationcraft check <player>");
          }
        } else if (args[0].equalsIgnoreCase("list")) {
          if (args.length == 1) {
            if (player.hasPermission("nationchat.list")) {
              chatList(sender);
              return true;
            }

            noPerm(sender);
          } else {
            player.sendMessage("Invalid usages! Please do /nationcraft list");
          }
        } else {
          // The key is read exactly as spelled, so the config must use the same key.
          player.sendMessage(ChatColor.DARK_RED + getConfig().getString("messages.UnknowCommand"));
        }
      } else if (commandLabel.equalsIgnoreCase("nationchat")) {
        if (player.hasPermission("nationchat.chat")) {
          chatToggle(sender);
          return true;
        }

        noPerm(sender);
      } else if (commandLabel.equalsIgnoreCase("staffchat") || commandLabel.equalsIgnoreCase("sc")) {
        if (player.hasPermission("nationchat.staffchat")) {
          staffChat(sender);
          return true;
        }

        noPerm(sender);
      }
      // Reached on every denied, invalid or unknown path; Bukkit then shows the usage from the
      // plugin description.
      return false;
    }

    sender.sendMessage("This command is player-only");
    return true;
  }

  private void listCommands(Player player)
  {
    player.sendMessage("----" + ChatColor.GOLD + " NationCraft Help " + ChatColor.WHITE + "----");
    player.sendMessage(ChatColor.DARK_AQUA + "You can use /Nation and /NC as aliases for /NationCraft");
    player.sendMessage(ChatColor.GOLD + "NationCraft" + ChatColor.WHITE + ": Main command / Display info of the plugin");
    player.sendMessage(ChatColor.GOLD + "NationChat" + ChatColor.WHITE + ": Toggles chat on/off");
    // Operators see each optional line even without the matching permission node.
    if (player.hasPermission("nationchat.check") || player.isOp()) {
      player.sendMessage(ChatColor.GOLD + "NationCraft Check" + ChatColor.WHITE + ":  Check a players chat status");
    }
    if (player.hasPermission("nationchat.list") || player.isOp()) {
      player.sendMessage(ChatColor.GOLD + "NationCraft List" + ChatColor.WHITE + ":  List all players with chat disabled");
    }
    if (player.hasPermission("nationchat.staffchat") || player.isOp())
      player.sendMessage(ChatColor.GOLD + "StaffChat" + ChatColor.WHITE + ": Allow you to talk in the staff chat");
  }

  private void listPluginInformation(Player player)
  {
    PluginDescriptionFile pdfFile = getDescription();
    player.sendMessage("------------" + ChatColor.GOLD + " NationChat Information " + ChatColor.WHITE + "------------");
    player.sendMessage(ChatColor.GOLD + "Please do /nationcraft help for a list of commands");
    player.sendMessage(ChatColor.GOLD + "Nationchat " + pdfFile.getVersion() + " plugin made by ExampleAuthor");
    player.sendMessage(ChatColor.GOLD + "ExampleAuthor's website:  " + ChatColor.AQUA + "http://www.author-site.example");
    player.sendMessage(ChatColor.GOLD + "Nationcraft's website: " + ChatColor.AQUA + "http://www.server-site.example");
  }

  /**
   * Each call flips the sender's state: a first call adds the name and disables chat, a second
   * removes it and re-enables.
   */
  protected void chatToggle(CommandSender player)
  {
    if (this.playerChat.contains(player.getName())) {
      this.playerChat.remove(player.getName());
      player.sendMessage(ChatColor.GREEN + getConfig().getString("messages.EnableNormal"));
    } else {
      this.playerChat.add(player.getName());
      player.sendMessage(ChatColor.RED + getConfig().getString("messages.DisableNormal"));
      player.sendMessage(ChatColor.AQUA + "You want it to be all silent! We understand!");
    }
  }

  /**
   * Same toggle pattern as chatToggle, but membership here means staff chat is on.
   */
  protected void staffChat(CommandSender player) {
    if (this.adminChat.contains(player.getName())) {
      this.adminChat.remove(player.getName());
      player.sendMessage(ChatColor.RED + getConfig().getString("messages.DisableAdmin"));
    } else {
      this.adminChat.add(player.getName());
      player.sendMessage(ChatColor.GREEN + getConfig().getString("messages.EnableAdmin"));
    }
  }

  private void chatCheck(CommandSender sender, Player target) {
    // Only reports list membership; the target's online status was already checked by the caller.
    if (this.playerChat.contains(target.getName()))
      sender.sendMessage(ChatColor.DARK_AQUA + target.getName() + " got chat " + ChatColor.RED + "Disabled");
    else
      sender.sendMessage(ChatColor.DARK_AQUA + target.getName() + " got chat " + ChatColor.GREEN + "Enabled");
  }

  /**
   * Counts only online players whose names are in playerChat, so listed names of offline players
   * are ignored. With A and B disabled out of 5 online, it prints "There are 2 out of 5" and then
   * "List: A, B".
   */
  private void chatList(CommandSender sender)
  {
    String playerList = "List: ";
    int playerCount = 0;
    for (Player p : Bukkit.getOnlinePlayers())
    {
      if (this.playerChat.contains(p.getName())) {
        // Display names are shown here, while matching uses account names.
        playerList = playerList + p.getDisplayName() + ", ";
        playerCount++;
      }
    }
    
    sender.sendMessage(ChatColor.GOLD + "There are " + ChatColor.RED + playerCount + ChatColor.GOLD + " out of " + ChatColor.RED + Bukkit.getOnlinePlayers().length + ChatColor.GOLD + " players that got chat disabled.");
    
    // The last two characters are dropped only when at least one name was added, which removes the
    // trailing ", "; with no names the list line is skipped.
    if (playerCount != 0){
      sender.sendMessage(ChatColor.GOLD + playerList.substring(0, playerList.length() - 2));
    }
  }
  
  private void noPerm(CommandSender sender)
  {
    sender.sendMessage(ChatColor.RED + "Insufficient permissions to use this command!");
  }
}
