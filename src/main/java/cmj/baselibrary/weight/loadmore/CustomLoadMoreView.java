/*
 * Supplies the footer layout shown by the list adapter library while more items load.
 */
package cmj.baselibrary.weight.loadmore;

import cmj.baselibrary.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.base_layout_load_more;
    }
}
