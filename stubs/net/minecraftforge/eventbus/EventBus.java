// Stand-in for Forge 47's EventBus, written for this mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** eventType null: the type is unknown (a plain Consumer); it is found out on each post. */
    private record Listener(Class<?> eventType, Consumer<Event> handler) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge works out the event type when such a consumer is added; here the handler is tried
        // on every post and a wrong type is caught there.
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, (Consumer<Event>) consumer));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) {
                    continue;
                }
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                }
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                listeners.add(new Listener(m.getParameterTypes()[0], event -> invoke(m, receiver, event)));
                found++;
            }
            if (statics) {
                break;
            }
        }
        if (found == 0) {
            throw new IllegalArgumentException(type + " has no @SubscribeEvent methods to register");
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            if (e.getCause() instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order added and a cancelled event stops the loop, whereas Forge
        // orders them by EventPriority and still calls those that receive cancelled events.
        for (Listener l : listeners) {
            if (event.isCanceled()) {
                break;
            }
            if (l.eventType() != null) {
                if (l.eventType().isInstance(event)) {
                    l.handler().accept(event);
                }
                continue;
            }
            try {
                l.handler().accept(event);
            } catch (ClassCastException e) {
                // A method reference casts its argument in a hidden frame, so a wrong event type shows
                // up as a ClassCastException whose top frame is this method; others come from the handler.
                StackTraceElement[] trace = e.getStackTrace();
                boolean wrongType = trace.length > 0 && trace[0].getClassName().equals(EventBus.class.getName())
                        && trace[0].getMethodName().equals("post");
                if (!wrongType) {
                    throw e;
                }
            }
        }
        return event.isCanceled();
    }
}
