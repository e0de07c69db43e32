/*
 * Binds ApiCallBack to a ProcessCallBack, reading the data type from that callback's type
 * argument.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.BaseResult;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

/**
 * Reads an object reply into BaseResult.
 */
public class SimpleCallBack<T> extends ApiCallBack<BaseResult<T>> {
    private final ProcessCallBack<T> callBack;

    public SimpleCallBack(BaseView view, ProcessCallBack<T> callBack) {
        this(view, callBack, true);
    }

    public SimpleCallBack(BaseView view, ProcessCallBack<T> callBack, boolean showTips) {
        super(view, showTips);
        this.callBack = callBack;
    }

    @Override
    protected Type resultType() {
        // A ProcessCallBack<Foo> yields BaseResult<Foo>; with a null callback typeOf gives Object,
        // so the data is parsed untyped.
        return new TypeReference<BaseResult<T>>(typeOf(callBack)) {
        }.getType();
    }

    @Override
    protected void deliver(BaseResult<T> result) {
        // A null callback is allowed: the reply is still parsed and any tip shown, but nothing is
        // delivered.
        if (callBack != null) {
            callBack.onProcessResultBean(result);
            if (result.state == 1) {
                callBack.onProcessResult(result.data);
            }
        }
    }
}
