// Bukkit API stand-in: the top-level keys of a YAML file, over the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private boolean copyDefaults;

    public FileConfiguration(URL defaults, File file) {
        try {
            read(this.defaults, defaults.openStream());
            if (file.exists())
                read(values, new FileInputStream(file));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void read(Map<String, Object> map, InputStream in) throws IOException {
        try (InputStream stream = in) {
            Map<String, Object> yaml = new Yaml().load(stream);
            if (yaml != null)
                map.putAll(yaml);
        }
    }

    public void save(File file) {
        Map<String, Object> map = new LinkedHashMap<String, Object>(copyDefaults ? defaults : values);
        map.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Yaml(options).dump(map).getBytes("UTF-8"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Returns the configuration itself rather than a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        return get(path) == null ? null : get(path).toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        if (get(path) instanceof List)
            for (Object value : (List<?>) get(path))
                list.add(String.valueOf(value));
        return list;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<Integer>();
        // A non-numeric entry throws NumberFormatException here, while Bukkit skips entries it
        // cannot convert.
        for (String value : getStringList(path))
            list.add(Integer.valueOf(value));
        return list;
    }
}
