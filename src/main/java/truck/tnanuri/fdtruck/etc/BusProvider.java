package truck.tnanuri.fdtruck.etc;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app. Events are posted and received on the main thread.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
