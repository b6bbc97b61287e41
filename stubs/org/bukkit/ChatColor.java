package org.bukkit;

/** Stand-in for Bukkit's chat colours: each prints as the section sign and its code. */
public enum ChatColor
{
  DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  @Override
  public String toString()
  {
    return "\u00A7" + this.code;
  }
}
