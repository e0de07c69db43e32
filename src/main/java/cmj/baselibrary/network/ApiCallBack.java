package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What ApiClient hands a reply to, on the main thread: the reply's body, or null when the request
 * failed. A failed or refused request shows its message through the view, when there is one.
 */
public abstract class ApiCallBack {
    protected final BaseView view;
    private final boolean showTips;

    protected ApiCallBack(BaseView view, boolean showTips) {
        this.view = view;
        this.showTips = showTips;
    }

    public abstract void onReply(String body);

    protected void showError(String msg) {
        if (view != null && showTips) {
            view.showToastTips(msg == null ? "网络连接失败" : msg, true);
        }
    }

    /**
     * The class that an anonymous callback names as its type argument; Object when it names none.
     */
    static Type typeOf(Object callBack) {
        Type type = callBack == null ? null : callBack.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
