/*
 * Turns a raw reply string into a typed result and routes it. Subclasses say which type to parse
 * into and how to hand the parsed result to their own callback, while the tip for a failure is
 * shown here. typeOf lets subclasses find that type from the callback object they wrap.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.BaseResult;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What ApiClient hands a reply to, on the main thread: the reply's body, or null when the request
 * failed. The reply is read into the callback's result type; a failed or refused request shows its
 * message through the view, when there is one.
 */
public abstract class ApiCallBack<R extends BaseResult> {
    /**
     * May be null; then no tip is ever shown.
     */
    private final BaseView view;
    private final boolean showTips;

    protected ApiCallBack(BaseView view, boolean showTips) {
        this.view = view;
        this.showTips = showTips;
    }

    /** The type that a reply is read into. */
    protected abstract Type resultType();

    /** Hands the result on: onProcessResultBean always, onProcessResult when state is 1. */
    protected abstract void deliver(R result);

    public void onReply(String body) {
        // A null body means the request failed before any reply arrived.
        R result = body == null ? null : JSON.parseObject(body, resultType());
        if (result != null) {
            deliver(result);
        }
        // Runs after deliver, so the tip for a refused request (state other than 1) appears after
        // the callback has seen the result; a null result shows the fixed network-failure text
        // instead of the server's msg.
        if ((result == null || result.state != 1) && view != null && showTips) {
            view.showToastTips(result == null ? "网络连接失败" : result.msg, true);
        }
    }

    /**
     * The class that an anonymous callback names as its type argument; Object when it names none.
     */
    static Type typeOf(Object callBack) {
        // The type argument survives only where a class, such as an anonymous new
        // ProcessCallBack<Foo>() {}, names it in its superclass; otherwise, or for a null
        // callback, Object is used.
        Type type = callBack == null ? null : callBack.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
