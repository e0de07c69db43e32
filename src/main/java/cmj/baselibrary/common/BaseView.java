/*
 * Declares what each screen view gives its presenter: taking it in, a layout for each state, and
 * toasts.
 */
package cmj.baselibrary.common;

import android.view.View;

/**
 * The view side of a screen's MVP pair.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    View getStatueLayout(int state);

    void showToastTips(String msg, boolean isShort);
}
