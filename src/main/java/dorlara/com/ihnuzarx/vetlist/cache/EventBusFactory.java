/*
 * Dagger factory whose create() returns one shared factory object, while get() and
 * provideInstance() build a new EventBus on every call.
 */
package dorlara.com.ihnuzarx.vetlist.cache;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory<EventBus> {
    private static final EventBusFactory INSTANCE = new EventBusFactory();

    @Override
    public EventBus get() {
        return provideInstance();
    }

    public static EventBus provideInstance() {
        return new EventBus();
    }

    public static EventBusFactory create() {
        return INSTANCE;
    }
}
