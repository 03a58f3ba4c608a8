/*
 * Runs a client tick handler that switches the camera to third person after a spell of gliding and
 * back to first person after the flight. It also computes a roll angle from turning and an FOV
 * offset from rocket use. The public static fields are shared state: CameraMixin reads the mode
 * flags and writes currentCameraDistance, and GameRendererMixin blends the prev/current pairs. The
 * return to first person finishes here only once CameraMixin has pulled the distance near zero.
 */
package com.lanrotra.elytracam;

import com.lanrotra.elytracam.config.ElytraCamConfig;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_3532;
import net.minecraft.class_5498;

public class ElytraCam implements ClientModInitializer {
	public static ElytraCamConfig config;
	public static boolean isCustomThirdPerson = false;
	public static boolean isReturningToFirstPerson = false;
	public static float currentCameraDistance = 0.0f;
	private int delayCounter = 0;
	private boolean rocketUsedThisFlight = false;
	private boolean manualOverrideActive = false;
	public static float currentRoll = 0.0f;
	public static float prevRoll = 0.0f;

	private float previousYaw = 0.0f;
	private float smoothedYawDelta = 0.0f;
	public static float currentFovOffset = 0.0f;
	public static float prevFovOffset = 0.0f;
	private int rocketBoostTimer = 0;

	@Override
	public void onInitializeClient() {
		AutoConfig.register(ElytraCamConfig.class, GsonConfigSerializer::new);
		config = AutoConfig.getConfigHolder(ElytraCamConfig.class).getConfig();

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null) return;

			// Saving last tick's values first lets the renderer interpolate between them and this
			// tick's result.
			prevRoll = currentRoll;
			prevFovOffset = currentFovOffset;
			class_1657 player = client.field_1724;
			boolean isGliding = player.method_6128();
			boolean isOnGround = player.method_24828();
			class_5498 currentPerspective = client.field_1690.method_31044();

			// Holding use with a firework rocket while gliding counts as a boost
			if (isGliding && client.field_1690.field_1904.method_1434()) {
				if (player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8639) ||
						player.method_5998(class_1268.field_5810).method_31574(class_1802.field_8639)) {
					rocketUsedThisFlight = true;
					// Keeps the boost for 40 ticks after the last use press, and holding use
					// renews it each tick.
					rocketBoostTimer = 40;
				}
			}
			if (rocketBoostTimer > 0) rocketBoostTimer--;

			float targetFov = (config.enableDynamicFov && rocketBoostTimer > 0) ? config.fovBoostAmount : 0.0f;
			// Eases a tenth of the way per tick, e.g. 0 toward 15 gives 1.5 then 2.85; the snap
			// below cuts off the endless tail.
			currentFovOffset = class_3532.method_16439(0.1f, currentFovOffset, targetFov);

			if (Math.abs(currentFovOffset) < 0.05f) currentFovOffset = 0.0f;

			boolean isFirstPerson = (currentPerspective == class_5498.field_26664);
			boolean rollEnabled = (isFirstPerson && config.enableFirstPersonRoll) || (!isFirstPerson && config.enableThirdPersonRoll);

			if (isGliding && rollEnabled) {
				float rawYawDelta = class_3532.method_15393(player.method_36454() - previousYaw);
				smoothedYawDelta = class_3532.method_16439(0.2f, smoothedYawDelta, rawYawDelta);
				float multiplier = isFirstPerson ? config.firstPersonRollMultiplier : config.thirdPersonRollMultiplier;
				// With the default 1.5 multiplier, a steady 10-degree turn per tick settles at 15
				// degrees of roll, while 20 per tick would give 30 and clamp to 25.
				float targetRoll = class_3532.method_15363(smoothedYawDelta * multiplier, -config.maxRollLimit, config.maxRollLimit);
				currentRoll = class_3532.method_16439(0.2f, currentRoll, targetRoll);
			} else {
				smoothedYawDelta = 0.0f;
				if (isOnGround) {
					// Zeroing prev too stops the renderer blending from a stale angle after
					// landing.
					currentRoll = 0.0f;
					prevRoll = 0.0f;
				} else {
					currentRoll = class_3532.method_16439(0.2f, currentRoll, 0.0f);
				}
			}
			if (Math.abs(currentRoll) < 0.05f) currentRoll = 0.0f;

			previousYaw = player.method_36454();

			// The player left third person by hand during the custom mode, so automatic switching
			// stays off until gliding ends.
			if (isCustomThirdPerson && currentPerspective != class_5498.field_26665) {
				isCustomThirdPerson = false;
				isReturningToFirstPerson = false;
				manualOverrideActive = true;
			} else if (manualOverrideActive && isGliding && currentPerspective == class_5498.field_26665) {
				manualOverrideActive = false;
				isCustomThirdPerson = true;
				// Choosing third person again mid-flight resumes the mode at distance 4 instead of
				// growing from zero.
				currentCameraDistance = 4.0f;
			}

			if (isReturningToFirstPerson) {
				// Waits for CameraMixin to shrink the distance, and the return below skips the
				// trigger logic while it does.
				if (currentCameraDistance <= 0.2f) {
					client.field_1690.method_31043(class_5498.field_26664);
					isCustomThirdPerson = false;
					isReturningToFirstPerson = false;
					delayCounter = 0;
					rocketUsedThisFlight = false;
				}
				return;
			}

			if (isGliding && currentPerspective == class_5498.field_26664 && !manualOverrideActive) {
				boolean canTrigger = !config.rocketOnlyTrigger || rocketUsedThisFlight;
				if (canTrigger) {
					delayCounter++;
					// With the default 10, the switch happens on the tenth counted gliding tick.
					if (delayCounter >= config.transitionDelayTicks) {
						client.field_1690.method_31043(class_5498.field_26665);
						isCustomThirdPerson = true;
						currentCameraDistance = 0.0f;
					}
				}
			} else if (!isGliding && isCustomThirdPerson) {
				// Persistent mode keeps third person after gliding stops only if a rocket was used
				// and the player is still airborne.
				boolean shouldEnd = !config.persistentFlightMode || !rocketUsedThisFlight || isOnGround;
				if (shouldEnd) {
					isReturningToFirstPerson = true;
				}
			} else if (!isGliding) {
				// Per-flight state resets only when gliding has stopped outside the custom mode.
				delayCounter = 0;
				rocketUsedThisFlight = false;
				manualOverrideActive = false;
			}
		});
	}
}
