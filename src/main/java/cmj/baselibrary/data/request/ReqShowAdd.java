/*
 * Request body for posting a show: its text, the comma-joined image URLs, the topic id as a string
 * and the poster, each filled by a setter.
 */
package cmj.baselibrary.data.request;

public class ReqShowAdd {
    public String details;
    public String images;
    public String topicid;
    public String userid;

    public void setDetails(String details) {
        this.details = details;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
