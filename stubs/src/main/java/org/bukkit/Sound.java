// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_PLACE,
    UI_TOAST_CHALLENGE_COMPLETE
}
