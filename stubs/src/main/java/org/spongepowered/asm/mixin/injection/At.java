// Stand-in for Mixin's @At: where in the target method an injection goes (HEAD, TAIL, INVOKE of the target method...).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface At {
	String value();
	String target() default "";
}
