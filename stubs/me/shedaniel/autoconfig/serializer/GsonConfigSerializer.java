// Stands in for Cloth Config's GsonConfigSerializer: reads config/NAME.json, first writing the defaults.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final Path path;
	private final Class<T> configClass;

	public GsonConfigSerializer(Config definition, Class<T> configClass) {
		// Relative to the working directory, whereas Cloth Config uses Fabric's config directory.
		this.path = Path.of("config", definition.name() + ".json");
		this.configClass = configClass;
	}

	public T deserialize() {
		try {
			if (Files.notExists(path)) {
				Files.createDirectories(path.getParent());
				Files.writeString(path, gson.toJson(configClass.getDeclaredConstructor().newInstance()));
			}
			return gson.fromJson(Files.readString(path), configClass);
		} catch (IOException | ReflectiveOperationException e) {
			// Cloth Config throws SerializationException instead.
			throw new IllegalStateException(e);
		}
	}
}
