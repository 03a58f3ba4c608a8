/*
 * Applies the tick handler's roll and FOV offset at render time, blending each from its previous
 * to its current tick value by tickDelta so motion stays smooth between ticks.
 */
package com.lanrotra.elytracam.mixin;

import com.lanrotra.elytracam.ElytraCam;

import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
	// Rolls the view around the Z axis by the interpolated roll angle
	@Inject(method = "method_3198", at = @At("RETURN"))
	private void addElytraCameraRoll(class_4587 matrices, float tickDelta, CallbackInfo ci) {
		// For example prev 10, current 12 and tickDelta 0.5 give 11 degrees.
		float smoothedRenderRoll = class_3532.method_16439(tickDelta, ElytraCam.prevRoll, ElytraCam.currentRoll);

		// Near-zero roll is skipped, so level flight adds no rotation.
		if (Math.abs(smoothedRenderRoll) > 0.01f) {
			matrices.method_22907(class_7833.field_40718.rotationDegrees(smoothedRenderRoll));
		}
	}

	@Inject(method = "method_3196", at = @At("RETURN"), cancellable = true) // method_3196 = getFov
	private void addElytraFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
		float smoothedRenderFov = class_3532.method_16439(tickDelta, ElytraCam.prevFovOffset, ElytraCam.currentFovOffset);

		// Only an offset above 0.01 is added on top of the returned FOV.
		if (smoothedRenderFov > 0.01f) {
			cir.setReturnValue(cir.getReturnValueF() + smoothedRenderFov);
		}
	}
}
