package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.BaseArrayResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reads a list reply: onProcessResultBean always, onProcessResult when state is 1.
 */
public class SimpleArrayCallBack<T> extends ApiCallBack {
    private final ProcessArrayCallBack<T> callBack;

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack) {
        this(view, callBack, true);
    }

    public SimpleArrayCallBack(BaseView view, ProcessArrayCallBack<T> callBack, boolean showTips) {
        super(view, showTips);
        this.callBack = callBack;
    }

    @Override
    public void onReply(String body) {
        if (body == null) {
            showError(null);
            return;
        }
        BaseArrayResult<T> result = JSON.parseObject(body, new TypeReference<BaseArrayResult<T>>(typeOf(callBack)) {
        });
        if (callBack != null) {
            callBack.onProcessResultBean(result);
        }
        if (result.state == 1) {
            if (callBack != null) {
                callBack.onProcessResult(result.data);
            }
        } else {
            showError(result.msg);
        }
    }
}
