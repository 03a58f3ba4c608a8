/*
 * Replaces the requested camera distance with ElytraCam.currentCameraDistance while the custom
 * third-person mode is on, easing it toward that request, or toward zero during the return.
 */
package com.lanrotra.elytracam.mixin;

import com.lanrotra.elytracam.ElytraCam;

import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_4184.class)
public class CameraMixin {
	@ModifyVariable(
			method = "method_19318", // intermediary name
			at = @At("HEAD"),
			argsOnly = true
	)
	private float modifyDesiredCameraDistance(float originalDistance) {
		if (ElytraCam.isCustomThirdPerson && ElytraCam.config != null) {
			float targetDistance = ElytraCam.isReturningToFirstPerson ? 0.0f : originalDistance;
			float currentSpeed = ElytraCam.isReturningToFirstPerson ? ElytraCam.config.returnTransitionSpeed : ElytraCam.config.transitionSpeed;

			// Each call closes a fraction of the gap, e.g. speed 0.08 from 0 toward 4 gives 0.32,
			// then about 0.61.
			ElytraCam.currentCameraDistance = class_3532.method_16439(currentSpeed, ElytraCam.currentCameraDistance, targetDistance);
			return ElytraCam.currentCameraDistance;
		}

		return originalDistance;
	}
}
