// Stand-in for Forge 47's IEventBus, written for this mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is the consumer's parameter type; events of other types pass it by. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Plain: a listener with its event type spelled out. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** An object's instance @SubscribeEvent methods, or a Class's static ones. */
    void register(Object target);

    /** Calls every listener whose type the event is; a cancelled event reaches no later listener. */
    boolean post(Event event);
}
