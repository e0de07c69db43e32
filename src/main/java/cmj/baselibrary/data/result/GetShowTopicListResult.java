/*
 * Topic record that is Serializable, so it can go in an Intent extra from the topic list back to
 * ShowAddActivity and on to TopicDetailsActivity. ShowAddActivity also restores it from JSON, so
 * its fields serve both paths.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * A show topic; it travels between pages as a Serializable extra.
 */
public class GetShowTopicListResult implements Serializable {
    public int topicid;
    public String title;
    public String details;
    public String images;
    public int discusscount;
    public String username;
    public String addtime;

    public int getTopicid() {
        return topicid;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getImages() {
        return images;
    }

    public int getDiscusscount() {
        return discusscount;
    }

    public String getUsername() {
        return username;
    }

    public String getAddtime() {
        return addtime;
    }
}
