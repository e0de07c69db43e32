/*
 * One row with a prize name and the time it was added.
 */
package cmj.baselibrary.data.result;

public class GetMineLotteryListResult {
    public String prizename;
    public String addtime;
}
