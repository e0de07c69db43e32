/*
 * The same paged user request, under its own type.
 */
package cmj.baselibrary.data.request;

public class ReqMineLotteryList extends ReqCommonOne {
}
