package truck.tnanuri.fdtruck.objects;

/**
 * Distance and driving time between two points: {"distance":str,"time":str}.
 */
public class CalculateVo {
    public String distance;
    public String time;
}
