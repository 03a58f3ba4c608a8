// Stands in for Minecraft and Fabric Loader: loads the mod and plays a flight from standard input, a tick a line.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Main {
	private final class_310 client = new class_310();
	private final List<Object> mixins = new ArrayList<>();
	private int tick;

	public Main() throws ReflectiveOperationException {
		ClientTickEvents.END_CLIENT_TICK.clear();
		client.field_1724 = new class_1657();
		JsonObject mod = read("fabric.mod.json");
		for (JsonElement name : mod.getAsJsonArray("mixins")) {
			JsonObject mixinConfig = read(name.getAsString());
			for (JsonElement mixin : mixinConfig.getAsJsonArray("client")) {
				mixins.add(Class.forName(mixinConfig.get("package").getAsString() + "." + mixin.getAsString()).getDeclaredConstructor().newInstance());
			}
		}
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
	}

	private static JsonObject read(String resource) {
		return JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	// Calls the handlers that target the method, as Mixin weaves them in
	private Object[] weave(String target, Object... args) throws ReflectiveOperationException {
		// Unlike Mixin, which weaves at class load, this calls each matching handler by reflection
		// on every call, ignoring injection points and cancellation. A ModifyVariable result
		// replaces the first argument.
		for (Object mixin : mixins) {
			for (Method handler : mixin.getClass().getDeclaredMethods()) {
				Inject inject = handler.getAnnotation(Inject.class);
				ModifyVariable modify = handler.getAnnotation(ModifyVariable.class);
				String[] targets = inject != null ? inject.method() : modify != null ? modify.method() : new String[0];
				if (Arrays.asList(targets).contains(target)) {
					handler.setAccessible(true);
					Object result = handler.invoke(mixin, args);
					if (modify != null) args[0] = result;
				}
			}
		}
		return args;
	}

	public String tick(String line) throws ReflectiveOperationException {
		List<String> words = Arrays.asList(line.split(" "));
		class_1657 player = client.field_1724;
		class_315 options = client.field_1690;
		// Player and key state come straight from the line's words, not from input or physics.
		player.gliding = words.contains("glide");
		player.onGround = words.contains("ground");
		options.field_1904.pressed = words.contains("rocket");
		player.hands[0] = new class_1799(options.field_1904.pressed ? class_1802.field_8639 : null);
		for (String word : words) {
			if (word.matches("-?[0-9.]+")) player.yaw = Float.parseFloat(word);
		}
		if (words.contains("f5")) {
			options.method_31043(options.method_31044() == class_5498.field_26664 ? class_5498.field_26665 : class_5498.field_26664);
		}
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK) {
			listener.onEndTick(client);
		}

		boolean thirdPerson = options.method_31044() == class_5498.field_26665;
		float distance = thirdPerson ? (float) weave("method_19318", 4.0f)[0] : 0.0f;
		class_4587 matrices = new class_4587();
		// Only the mod's handlers touch this fresh matrix, and the float arguments are fixed at 1.
		weave("method_3198", matrices, 1.0f, new CallbackInfo("method_3198", false));
		float roll = (float) Math.toDegrees(Math.atan2(matrices.matrix.m01(), matrices.matrix.m00()));
		CallbackInfoReturnable<Float> fov = new CallbackInfoReturnable<>("method_3196", true, 70.0f);
		weave("method_3196", new class_4184(), 1.0f, true, fov);
		return String.format("%d %s distance %.2f roll %.2f fov %.2f", ++tick, thirdPerson ? "third" : "first", distance, roll, fov.getReturnValue());
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Main game = new Main();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			System.out.println(game.tick(in.nextLine()));
		}
	}
}
