// Stand-in for Mixin's CallbackInfoReturnable: a CallbackInfo whose handler can set the target's return value (which cancels).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R value;

	public CallbackInfoReturnable(String name, boolean cancellable) { super(name, cancellable); }

	public void setReturnValue(R value) {
		cancel();
		this.value = value;
	}

	public R getReturnValue() { return value; }
}
