/*
 * Three int notice counts and a contactus string from the server, exposed only through getters;
 * fields missing from the JSON leave the counts at 0 and contactus null.
 */
package cmj.baselibrary.data.result;

/**
 * The member's unread notice counts and the customer-service contact number.
 */
public class GetUserNoticeNumResult {
    public int newaboutmycmt;
    public int newnotify;
    public int newaboutmysupt;
    public String contactus;

    public int getNewaboutmycmt() {
        return newaboutmycmt;
    }

    public int getNewnotify() {
        return newnotify;
    }

    public int getNewaboutmysupt() {
        return newaboutmysupt;
    }

    public String getContactus() {
        return contactus;
    }
}
