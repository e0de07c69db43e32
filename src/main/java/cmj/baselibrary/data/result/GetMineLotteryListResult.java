package cmj.baselibrary.data.result;

/**
 * One of the member's lottery records: the prize and when it was drawn.
 */
public class GetMineLotteryListResult {
    public String prizename;
    public String addtime;
}
