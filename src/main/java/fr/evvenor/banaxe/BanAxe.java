/*
 * Plug-in entry point: on enable it saves the default config, builds the ban and timer managers,
 * then registers four listeners, each handed this plug-in, which offers both managers through
 * getters; on disable it cancels every timer through the timer manager.
 */
package fr.evvenor.banaxe;

import fr.evvenor.banaxe.listeners.AxeListener;
import fr.evvenor.banaxe.listeners.CraftListener;
import fr.evvenor.banaxe.listeners.DebanListener;
import fr.evvenor.banaxe.listeners.PlayerListener;
import fr.evvenor.banaxe.managers.BanManager;
import fr.evvenor.banaxe.managers.TimerManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Creates both managers and registers the listeners that carry the two axes.
 */
public class BanAxe extends JavaPlugin {

    private BanManager banManager;
    private TimerManager timerManager;

    @Override
    public void onEnable() {
        // Writes config.yml only when none exists, so an edited file survives restarts.
        saveDefaultConfig();
        banManager = new BanManager(this);
        timerManager = new TimerManager(this);

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new AxeListener(this), this);
        pluginManager.registerEvents(new CraftListener(this), this);
        pluginManager.registerEvents(new DebanListener(this), this);
        pluginManager.registerEvents(new PlayerListener(this), this);
    }

    @Override
    public void onDisable() {
        timerManager.cancelAll();
    }

    public BanManager getBanManager() {
        return banManager;
    }

    public TimerManager getTimerManager() {
        return timerManager;
    }
}
