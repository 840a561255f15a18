package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.utils.SystemUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber given to every request in NetWorks. It is itself a Disposable, so the presenters can
 * keep and cancel it; the callbacks only log unless a caller overrides them.
 */
public class CommonSubscriber<T> extends ResourceSubscriber<T> {

    public CommonSubscriber() {
    }

    @Override
    public void onNext(T t) {
        SystemUtil.print("#########CommonSubscriber.onNext:" + t);
    }

    /**
     * Only logs: a caller that keeps this default never learns that a request failed, and
     * onComplete does not follow an error.
     */
    @Override
    public void onError(Throwable t) {
        SystemUtil.print("#########CommonSubscriber.onError:" + t);
    }

    @Override
    public void onComplete() {
        SystemUtil.print("#########CommonSubscriber.onComplete");
    }
}
