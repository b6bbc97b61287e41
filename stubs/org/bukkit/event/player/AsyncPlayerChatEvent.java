package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's chat event. */
public class AsyncPlayerChatEvent
{
  private final Player player;
  private final Set<Player> recipients;
  private String format = "<%1$s> %2$s";

  public AsyncPlayerChatEvent(Player player, Set<Player> recipients)
  {
    this.player = player;
    this.recipients = recipients;
  }

  public Player getPlayer()
  {
    return this.player;
  }

  public Set<Player> getRecipients()
  {
    return this.recipients;
  }

  public String getFormat()
  {
    return this.format;
  }

  public void setFormat(String format)
  {
    // Stored unchecked; Bukkit test-formats it first and throws if bad.
    this.format = format;
  }
}
