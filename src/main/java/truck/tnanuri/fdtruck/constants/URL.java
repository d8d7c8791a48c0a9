/*
 * Server addresses used by the app: a join page, a notice detail page, the request base, a board
 * list, and a logistics API base.
 */
package truck.tnanuri.fdtruck.constants;

public class URL {

    public static final String JoinMemberUrl = "https://www.truck-service.example/mobile/mobileJoin.html";
    public static final String NoticeUrl = "https://app.truck-service.example/app/board/notice/detail?serialnumber=";
    public static final String RequestUrl = "https://app.truck-service.example";
    public static final String FreeBoardUrl = "https://app.truck-service.example/app/board/list/R6";
    public static final String EZLOGIS_URL = "http://logistics-api.example:88";

}
