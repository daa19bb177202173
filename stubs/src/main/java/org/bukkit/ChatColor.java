// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, printed as section-sign codes.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
