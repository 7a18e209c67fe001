// Stand-in for Mixin's @ModifyArg: a handler that changes one argument of a call inside the target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModifyArg {
	String[] method();
	At at();
	/**
	 * Required here; Mixin defaults it to -1 and picks the argument by the handler's type.
	 */
	int index();
}
