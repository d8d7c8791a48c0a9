package truck.tnanuri.fdtruck.objects;

/**
 * Coordinates of an address: {"latitude":str,"longitude":str}.
 */
public class LocationVo {
    public String latitude;
    public String longitude;
}
