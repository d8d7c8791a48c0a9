package truck.tnanuri.fdtruck.objects;

/**
 * One row of the notice list.
 */
public class NanuriVo {
    private int serialNumber;
    private String subject;
    private String userName;
    private String regDate;
    private int viewCount;
    private int replyCount;
    private String fileName;

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }

    public String getRegDate() {
        return regDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Image URL, "" when the notice has none.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }
}
