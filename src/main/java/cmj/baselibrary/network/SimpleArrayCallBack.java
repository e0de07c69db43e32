/*
 * Binds ApiCallBack to a ProcessArrayCallBack: the item type comes from that callback's type
 * argument, and each parsed result goes to its hooks.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.BaseArrayResult;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

/**
 * Reads a list reply into BaseArrayResult.
 */
public class SimpleArrayCallBack<T> extends ApiCallBack<BaseArrayResult<T>> {
    private final ProcessArrayCallBack<T> callBack;

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack) {
        this(view, callBack, true);
    }

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack, boolean showTips) {
        super(view, showTips);
        this.callBack = callBack;
    }

    @Override
    protected Type resultType() {
        // The TypeReference fills T with the type found by typeOf, so a ProcessArrayCallBack<Foo>
        // makes the reply parse as BaseArrayResult<Foo>.
        return new TypeReference<BaseArrayResult<T>>(typeOf(callBack)) {
        }.getType();
    }

    @Override
    protected void deliver(BaseArrayResult<T> result) {
        // The whole result goes first, then the list only when state is 1.
        callBack.onProcessResultBean(result);
        if (result.state == 1) {
            callBack.onProcessResult(result.data);
        }
    }
}
