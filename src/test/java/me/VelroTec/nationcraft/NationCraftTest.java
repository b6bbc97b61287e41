/*
 * JUnit tests that drive the plugin through StubServer and compare its printed transcript with
 * expected replies, so any change in message wording breaks them. Each send call builds a fresh
 * server with three players: ann is op, bob holds nationchat.chat and nationchat.staffchat, and
 * dave has no permissions. It then feeds one scripted line per command or chat message and returns
 * everything printed with colour codes stripped. Because the server is rebuilt on each call, a
 * test must pass all of its steps to a single send.
 */
package me.VelroTec.nationcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.util.logging.*;

import org.bukkit.StubServer;
import org.junit.Test;

public class NationCraftTest
{
  private static final String USAGE = " /nc [help|check <player>|list]\n";
  private static final String BOB_OFF = "[to bob] Chat off.\n[to bob] You want it to be all silent! We understand!\n";
  /**
   * Shared sink: the server's replies and, in enablesAndDisables, the root logger's output both
   * land here.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  private String send(String... lines) throws Exception
  {
    // Each player is given as name:permissions with a comma list; a bare name such as dave gets
    // none.
    new StubServer(new PrintStream(this.out), "ann:op", "bob:nationchat.chat,nationchat.staffchat", "dave")
        .run(new BufferedReader(new StringReader(String.join("\n", lines))));
    // Each section sign is dropped together with the one code character after it, which is how the
    // stub colours print.
    return this.out.toString().replaceAll("\u00A7.", "");
  }

  @Test
  public void enablesAndDisables() throws Exception
  {
    StreamHandler log = new StreamHandler(this.out, new SimpleFormatter());
    Logger.getLogger("").addHandler(log);
    send();
    log.flush();
    // (?s) lets . cross newlines; the disabled line must end the output, showing that run called
    // onDisable once the empty input ran out.
    assertTrue(this.out.toString().matches("(?s).*1.0 Has Been Enabled.*report NationCraft 1.0.*NationCraft Has Been Disabled\n"));
  }

  @Test
  public void showsInformationAndHelpByPermission() throws Exception
  {
    String said = send("dave /nation", "dave /nc help", "ann /NC HELP");
    assertTrue(said.contains("[to dave] Nationchat 1.0 plugin made"));
    // -1 shows that no command here returned false, since the stub prints a usage line only then.
    assertEquals(-1, said.indexOf(USAGE));
    assertTrue(said.contains("Toggles chat on/off\n[to ann] -"));
    assertTrue(said.endsWith("[to ann] NationCraft Check:  Check a players chat status\n[to ann] NationCraft List:  List all players with chat disabled\n"
        + "[to ann] StaffChat: Allow you to talk in the staff chat\n"));
  }

  @Test
  public void checksAndListsPlayersWithChatOff() throws Exception
  {
    // bob's /nationchat turns his chat off, so the second list counts 1 of 3; "check bo" finds bob
    // by name prefix, "c ann" works like check, and both a missing name and dave's denied check
    // are followed by the usage line.
    assertEquals("[to ann] There are 0 out of 3 players that got chat disabled.\n" + BOB_OFF + "[to ann] bob got chat Disabled\n"
        + "[to ann] ann got chat Enabled\n[to ann] zed is not online!\n[to ann] Invalid usages! Please do /nationcraft check <player>\n"
        + "[to ann]" + USAGE + "[to dave] Insufficient permissions to use this command!\n[to dave]" + USAGE
        + "[to ann] There are 1 out of 3 players that got chat disabled.\n[to ann] List: bob\n", send("ann /nc list", "bob /nationchat",
        "ann /nc check bo", "ann /nc c ann", "ann /nc check zed", "ann /nc check", "dave /nc check bob", "ann /nc list"));
  }

  @Test
  public void togglesChatAndStaffChat() throws Exception
  {
    // With bob's chat off, dave's hi reaches only ann and dave; ann's staff message reaches ann
    // and bob but not dave.
    assertEquals(BOB_OFF + "[to ann] <dave> hi\n[to dave] <dave> hi\n[to bob] Chat on.\n[to ann] Staff chat on.\n"
        + "[to ann] [Staff] <ann> psst\n[to bob] [Staff] <ann> psst\n[to ann] Staff chat off.\n",
        send("bob /nationchat", "dave hi", "bob /nationchat", "ann /sc", "ann psst", "ann /staffchat"));
  }

  @Test
  public void refusesConsoleAndShowsUsageAfterUnknownOrDenied() throws Exception
  {
    // The console sender is an op but is still refused as not a player; "/nc top" gives the
    // unknown message plus usage, and dave's denied /nationchat is followed by that command's
    // usage line.
    assertEquals("[to console] This command is player-only\n[to bob] Unknown command! Do /nc help\n[to bob]" + USAGE
        + "[to dave] Insufficient permissions to use this command!\n[to dave] /nationchat\n", send("console /nc", "bob /nc top", "dave /nationchat"));
  }
}
