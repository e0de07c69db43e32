/*
 * Shows each service group in a two-text row, with the group's title above the titles of its
 * services.
 */
package cmj.app_square.adapter;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetServiceBean;
import cmj.baselibrary.data.result.GetServiceListResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A service group: its name and its services' names.
 */
public class ServiceAdapter extends BaseQuickAdapter<GetServiceBean, BaseViewHolder> {
    public ServiceAdapter() {
        super(R.layout.base_list_item_two_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetServiceBean item) {
        // Titles are joined with two spaces, and trim drops the trailing pair. Services A and B
        // give "A  B", and a group with no services gives an empty line.
        StringBuilder plugs = new StringBuilder();
        for (GetServiceListResult plug : item.getPluglist()) {
            plugs.append(plug.title).append("  ");
        }
        helper.setText(R.id.mTitle, item.title).setText(R.id.mContent, plugs.toString().trim());
    }
}
