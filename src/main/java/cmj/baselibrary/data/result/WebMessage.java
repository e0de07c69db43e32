/*
 * Mutable holder for a URL and a title-bar flag; the no-argument constructor leaves url null and
 * showHead false.
 */
package cmj.baselibrary.data.result;

/**
 * What the web page opens: its URL and whether it shows its title bar.
 */
public class WebMessage {
    public String url;
    public boolean showHead;

    public WebMessage() {
    }

    public WebMessage(String url, boolean showHead) {
        this.url = url;
        this.showHead = showHead;
    }
}
