package com.jaltara.yumingshi.even;

/**
 * EventBus event asking a screen to refresh. refreshUI names the receiver (for example
 * "StudyListFragment"); t carries an optional payload.
 */
public class RefreshUIEvent<T> {
    private final String refreshUI;
    private T t;

    public RefreshUIEvent(String refreshUI) {
        this.refreshUI = refreshUI;
    }

    public RefreshUIEvent(String refreshUI, T t) {
        this.refreshUI = refreshUI;
        this.t = t;
    }

    public String getRefreshUI() {
        return refreshUI;
    }

    public T getT() {
        return t;
    }
}
