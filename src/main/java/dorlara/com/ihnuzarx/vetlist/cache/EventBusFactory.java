package dorlara.com.ihnuzarx.vetlist.cache;

import b.a.b_2;

/**
 * The factory itself is shared, but the buses it produces are not.
 */
public final class EventBusFactory implements b_2<EventBus> {
    private static final EventBusFactory INSTANCE = new EventBusFactory();

    /**
     * Every call builds a fresh EventBus, so two get() results do not see each other's events.
     */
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
