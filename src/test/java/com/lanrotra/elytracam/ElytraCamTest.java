/*
 * Drives the mod through the stub game, feeding one text line per tick and parsing the reported
 * perspective, camera distance, roll and field of view. Each test starts with the ElytraCam static
 * fields cleared and no config file. Any settings are written before a game is built, because
 * building the game loads the config. Output index i holds tick i + 1.
 */
package com.lanrotra.elytracam;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ElytraCamTest {
	private static final Path CONFIG = Path.of("config", "elytracam.json");

	@BeforeEach
	void reset() throws Exception {
		ElytraCam.isCustomThirdPerson = false;
		ElytraCam.isReturningToFirstPerson = false;
		ElytraCam.currentCameraDistance = 0.0f;
		ElytraCam.currentRoll = 0.0f;
		ElytraCam.currentFovOffset = 0.0f;
		Files.deleteIfExists(CONFIG);
	}

	// Plays "COUNT LINE" steps in a new game with these settings, if any
	private static List<String> fly(String settings, String... steps) throws Exception {
		if (settings != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, settings);
		}
		Main game = new Main();
		List<String> out = new ArrayList<>();
		for (String step : steps) {
			// The appended space keeps a bare count valid: "3 " splits to "3" and "", so those
			// three ticks get an empty line.
			String[] parts = (step + " ").split(" ", 2);
			for (int i = Integer.parseInt(parts[0]); i > 0; i--) out.add(game.tick(parts[1]));
		}
		return out;
	}

	private static float value(String line, String name) {
		return Float.parseFloat(line.split(name + " ")[1].split(" ")[0]);
	}

	@Test
	void settings() throws Exception {
		new Main();
		assertTrue(Files.readString(CONFIG).contains("\"transitionDelayTicks\": 10"));
		List<String> out = fly("{\"transitionDelayTicks\": 3}", "3 glide");
		// Index 2 is tick 3, which matches the delay of 3.
		assertTrue(out.get(1).contains("first") && out.get(2).contains("third"));
	}

	@Test
	void automaticThirdPerson() throws Exception {
		List<String> out = fly(null, "12 glide", "20 ground");
		// Index 9 is tick 10, the default delay that the settings test shows being written.
		assertTrue(out.get(8).contains("first") && out.get(9).contains("third"));
		assertTrue(value(out.get(9), "distance") < value(out.get(11), "distance"));
		assertTrue(value(out.get(12), "distance") < value(out.get(11), "distance"));
		assertTrue(out.get(31).contains("first"));

		out = fly("{\"rocketOnlyTrigger\": true, \"persistentFlightMode\": true}", "12 glide", "1 glide rocket", "9 glide", "3", "20 ground");
		assertTrue(out.get(20).contains("first") && out.get(21).contains("third"));
		// Indices 22 to 24 are the bare ticks, neither gliding nor grounded, and the distance is
		// expected to keep rising there.
		assertTrue(value(out.get(22), "distance") < value(out.get(24), "distance"));
		assertTrue(out.get(44).contains("first"));
	}

	@Test
	void manualOverride() throws Exception {
		List<String> out = fly(null, "10 glide", "1 glide f5", "5 glide", "1 glide f5");
		assertTrue(out.get(10).contains("first") && out.get(15).contains("first"));
		// 4.0 is exactly what the stub passes into the distance handlers.
		assertEquals(4.0f, value(out.get(16), "distance"));
	}

	@Test
	void roll() throws Exception {
		Main game = new Main();
		float maxRoll = 0.0f;
		// Yaw climbs 50 degrees a tick, from 0 to 1450.
		for (int i = 0; i < 30; i++) maxRoll = Math.max(maxRoll, value(game.tick("glide " + i * 50), "roll"));
		assertTrue(maxRoll > 20.0f && maxRoll <= 25.0f);
		assertEquals(0.0f, value(game.tick("ground"), "roll"));
	}

	@Test
	void rocketFieldOfView() throws Exception {
		List<String> out = fly(null, "1 glide rocket", "100 glide");
		assertTrue(value(out.get(5), "fov") > 70.0f);
		assertEquals(70.0f, value(out.get(100), "fov"));
	}
}
