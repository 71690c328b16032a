// Stand-in for the common library's RxBus, which is not served: an event bus on RxJava 1.
package com.jaydenxiao.common.baserx;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final PublishSubject<Object[]> bus = PublishSubject.create();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public Observable<Object> register(Object tag) {
        return bus.filter(e -> tag.equals(e[0])).map(e -> e[1]);
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Object[]{tag, content});
    }
}
