/*
 * Filters each chat message: a speaker whose name is in the plugin's adminChat set gets a red
 * [Staff] prefix and reaches only holders of nationchat.staffchat, while any other speaker reaches
 * everyone not named in playerChat.
 */
package me.VelroTec.nationcraft;

import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/** Sends staff chat to staff only, and no chat to players who turned it off. */
public class NationCraftListener implements Listener
{
  private final NationCraft plugin;

  public NationCraftListener(NationCraft plugin)
  {
    this.plugin = plugin;
  }

  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent event)
  {
    boolean staff = this.plugin.adminChat.contains(event.getPlayer().getName());
    if (staff) {
      event.setFormat(ChatColor.RED + "[Staff] " + ChatColor.WHITE + event.getFormat());
    }
    Iterator<Player> recipients = event.getRecipients().iterator();
    while (recipients.hasNext()) {
      Player recipient = recipients.next();
      // Removing through the iterator edits the event's own recipient set in place, and that set
      // decides delivery; e.g. ann in staff chat says psst, so ann and bob get it but dave,
      // lacking nationchat.staffchat, is dropped.
      if (staff ? !recipient.hasPermission("nationchat.staffchat") : this.plugin.playerChat.contains(recipient.getName())) {
        recipients.remove();
      }
    }
  }
}
