// Stand-in for Forge's IEventBus: an event bus (the mod's own bus posts nothing here).
package net.minecraftforge.eventbus.api;

/**
 * Declares nothing here, unlike Forge's bus with register, post and addListener.
 */
public interface IEventBus {
}
