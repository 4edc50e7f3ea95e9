package dorlara.com.ihnuzarx.vetlist.cache;

/**
 * Each instance owns its own subject, so events reach only observers of that same instance.
 */
public class EventBus {
    private static EventBus instance = null;

    public EventBus() {
    }

    /**
     * Created once per EventBus, and observe() always hands back this same object.
     */
    private io.a.h.a_2<Object> subject = io.a.h.a_2.f();

    public io.a.e_2<Object> observe() {
        return subject;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
