/*
 * Holds the two hooks a list reply is delivered to: the whole result, then its list when the reply
 * succeeded.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.data.BaseArrayResult;

import java.util.ArrayList;

/**
 * Receives a list reply; its type argument is the class the list's items are read into.
 */
public abstract class ProcessArrayCallBack<T> {
    public abstract void onProcessResult(ArrayList<T> list);

    /**
     * Empty by default, so only callers that need state or msg override it.
     */
    public void onProcessResultBean(BaseArrayResult<T> result) {
    }
}
