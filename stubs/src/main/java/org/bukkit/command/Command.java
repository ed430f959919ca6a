// Paper stand-in. Stands for PluginCommand too.
package org.bukkit.command;

public class Command {
    private final String name;
    public final String usage;
    public CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }

    /**
     * Stores null as given, whereas Paper's PluginCommand falls back to its owning plugin as
     * executor.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
