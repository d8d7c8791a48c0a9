package truck.tnanuri.fdtruck.objects;

/**
 * The current front notice: {"result":bool,"data":{"serialNumber":int,"url":str}}. url is a path
 * on the notice host.
 */
public class NoticeVo extends ResultVo {
    public NoticeVoResult data;

    public static class NoticeVoResult {
        public int serialNumber;
        public String url;
    }
}
