package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.BaseResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Reads an object reply: onProcessResultBean always, onProcessResult when state is 1.
 */
public class SimpleCallBack<T> extends ApiCallBack {
    private final ProcessCallBack<T> callBack;

    public SimpleCallBack(BaseView view, ProcessCallBack<T> callBack) {
        this(view, callBack, true);
    }

    public SimpleCallBack(BaseView view, ProcessCallBack<T> callBack, boolean showTips) {
        super(view, showTips);
        this.callBack = callBack;
    }

    @Override
    public void onReply(String body) {
        if (body == null) {
            showError(null);
            return;
        }
        BaseResult<T> result = JSON.parseObject(body, new TypeReference<BaseResult<T>>(typeOf(callBack)) {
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
