/*
 * An entry with a title, an added time and a jump URL.
 */
package cmj.baselibrary.data.result;

public class GetActiveResult {
    public String title;
    public String addtime;
    public String jumpurl;
}
