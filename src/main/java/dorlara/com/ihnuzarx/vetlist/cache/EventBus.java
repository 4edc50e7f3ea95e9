/*
 * Passes each posted object to every current subscriber of observe() through an RxJava
 * PublishSubject, so a subscriber gets only events posted after it subscribes.
 */
package dorlara.com.ihnuzarx.vetlist.cache;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EventBus {
    private static EventBus instance = null;

    public EventBus() {
    }

    private PublishSubject<Object> subject = PublishSubject.create();

    public Observable<Object> observe() {
        return subject;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
