// Stand-in for Paper's API: a plug-in, loaded from the plugin.yml on the classpath,
// with its data folder plugins/<name>/, its config.yml and a logger that prints [log] lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private static JavaPlugin loaded;

    private String name;
    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
            .getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, plugin.name);
        plugin.logger = new Logger(plugin.name, null) {
            @Override
            public void log(LogRecord record) {
                // The level and the plugin name are dropped, while Bukkit's plugin logger puts the
                // plugin's name before each message.
                server.print("[log] " + record.getMessage());
            }
        };
        loaded = plugin;
        return plugin;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(defaults, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // A missing file throws here, while Bukkit's getConfig gives an empty configuration
            // with the jar's config.yml as defaults.
            try (Reader reader = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
                config = new FileConfiguration(new Yaml().load(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
