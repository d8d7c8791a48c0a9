package truck.tnanuri.fdtruck.objects;

/**
 * Business details of the user's call centre.
 */
public class CallCenterVo {
    public String compName;
    public String bussRegNo;
    public String owner;
    public String bussAddr;
    public String bussItem;
    public String bussType;
    public String telNo;
    public String faxNo;
}
