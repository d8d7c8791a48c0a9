/*
 * Two broadcast action strings, one for updates and one for new items.
 */
package truck.tnanuri.fdtruck.constants;

public class IntentFilters {
    public static String INTENT_FILTER_UPDATE = "com.example.zest.UPDATE";
    public static String INTENT_FILTER_NEW = "com.example.zest.NEW";
}
