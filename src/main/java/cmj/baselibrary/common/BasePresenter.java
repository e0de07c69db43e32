/*
 * Declares the two calls every screen presenter implements.
 */
package cmj.baselibrary.common;

/**
 * The presenter side of a screen's MVP pair.
 */
public interface BasePresenter {
    void bindPresenter();

    void onDetach();
}
