// Stand-in for Google Play Billing (no registry serves it): a store that lists no products and completes no purchase, so it answers unpaid.
package billing;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayBilling {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;

    /** Products this user owns. Nothing in the app adds to it; only a test may, by subclassing. */
    protected static final Set<String> owned = new HashSet<>();

    protected PlayBilling() {
    }

    public interface PurchaseListener {
        void onPurchaseResult(int code, String message, String token);
    }

    /** Formatted prices of the products asked for, by product id: the stand-in lists none. */
    public static Map<String, String> queryPrices(Collection<String> productIds) {
        return new HashMap<>();
    }

    /** The ids, among those asked for, that the user owns. */
    public static Set<String> queryOwned(Collection<String> productIds) {
        Set<String> result = new HashSet<>(productIds);
        result.retainAll(owned);
        return result;
    }

    /** Starts a purchase: without a store it does not complete. */
    public static void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseResult(SERVICE_UNAVAILABLE, "Billing is not available", null);
    }
}
