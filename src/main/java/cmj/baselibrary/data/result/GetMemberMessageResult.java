/*
 * Member record parsed from JSON and stored back as JSON by BaseApplication; it has only getters,
 * so a change means replacing the whole object.
 */
package cmj.baselibrary.data.result;

/**
 * The signed-in member.
 */
public class GetMemberMessageResult {
    /**
     * BaseApplication.getUserId returns this, and it goes out as userid in the app's requests.
     */
    public String userid;
    public String locke;
    public String headimg;
    public String referralcode;
    public String referralurl;
    /** The member's invite QR image URL. */
    public String qrcode;

    public String getUserid() {
        return userid;
    }

    public String getLocke() {
        return locke;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getReferralurl() {
        return referralurl;
    }

    public String getQrcode() {
        return qrcode;
    }
}
