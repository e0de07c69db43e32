package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library's load-more footer: the layout that
 * shows while the next page loads.
 */
public abstract class LoadMoreView {
    /**
     * The library's class also asks for loading, fail and end view ids.
     */
    public abstract int getLayoutId();
}
