/*
 * Shows each show topic in a two-text row.
 */
package cmj.app_square.adapter;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A topic row: its title and how many shows discuss it.
 */
public class ShowTopicGridAdapter extends BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder> {
    public ShowTopicGridAdapter() {
        super(R.layout.base_list_item_two_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowTopicListResult item) {
        // The discussion count follows a fixed label and a space, so a count of 12 shows as that
        // label, a space, then 12.
        helper.setText(R.id.mTitle, item.getTitle()).setText(R.id.mContent, "讨论 " + item.getDiscusscount());
    }
}
