package cmj.baselibrary.data;

import java.util.ArrayList;

/**
 * A server reply whose data is a list.
 */
public class BaseArrayResult<T> extends BaseResult<ArrayList<T>> {
}
