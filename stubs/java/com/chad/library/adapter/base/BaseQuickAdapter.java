package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library's adapter: a RecyclerView adapter with
 * one header row (holding every header view), item rows bound by convert, item and item-child
 * clicks, and a load-more footer that asks for the next page when it comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 0x00000001;
    private static final int HEADER_VIEW = 0x111, FOOTER_VIEW = 0x222;

    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private RecyclerView recyclerView;
    private int animationType;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable, loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /**
     * Binding a second time is allowed here, unlike the library, which throws when the adapter
     * already has a RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        if (this.recyclerView == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position (headers not counted); null outside the data.
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the data and turns load-more on again.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(mData.size() - data.size() + getHeaderLayoutCount(), data.size());
    }

    public void setData(int index, T item) {
        mData.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void loadMoreComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Drops the footer row as if load-more were off, unlike the library, which by default keeps
     * the row and shows its end-of-list view.
     */
    public void loadMoreEnd() {
        setEnableLoadMore(false);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        loading = false;
        notifyDataSetChanged();
    }

    private int getFooterCount() {
        return loadMoreEnable && loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return position - getHeaderLayoutCount() < mData.size() ? getDefItemViewType(position - getHeaderLayoutCount()) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == FOOTER_VIEW) {
            if (loadMoreView != null) {
                view = LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
            } else {
                // With no load-more view set, the footer is a plain text view, unlike the library,
                // which falls back to its own simple load-more layout.
                view = new TextView(parent.getContext());
                ((TextView) view).setText("加载中...");
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        // Always builds a plain BaseViewHolder, unlike the library, which creates the holder
        // subclass named by K.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    void onChildClick(View view, int adapterPosition) {
        if (onItemChildClickListener != null && adapterPosition >= getHeaderLayoutCount()) {
            onItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == FOOTER_VIEW) {
            if (!loading) {
                loading = true;
                holder.itemView.post(() -> loadMoreListener.onLoadMoreRequested());
            }
        } else if (type != HEADER_VIEW) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
            // Fades the row in on every bind, unlike the library, which by default animates a row
            // only the first time it is attached.
            if (animationType == ALPHAIN) {
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
            }
        }
    }
}
