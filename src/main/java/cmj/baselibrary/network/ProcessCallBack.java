/*
 * Holds the two hooks an object reply is delivered to.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.data.BaseResult;

/**
 * Receives an object reply; its type argument is the class the data is read into.
 */
public abstract class ProcessCallBack<T> {
    public abstract void onProcessResult(T bean);

    /**
     * Does nothing unless overridden; it gets every parsed reply, successful or not.
     */
    public void onProcessResultBean(BaseResult<T> result) {
    }
}
