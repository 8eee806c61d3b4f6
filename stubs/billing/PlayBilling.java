// Stand-in for Google Play Billing (no registry serves it): a store that lists no products and completes no purchase, so it answers unpaid; only a test, by subclassing, may list prices or let a purchase complete.
package billing;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayBilling {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;

    /** Products this user owns: only a completed purchase (or a test, by subclassing) adds to it. */
    protected static final Set<String> owned = new HashSet<>();
    /** Formatted prices by product id: the stand-in lists none; only a test may add some, by subclassing. */
    protected static final Map<String, String> prices = new HashMap<>();
    /** Whether a purchase completes: never here; only a test may set it, by subclassing. */
    protected static boolean paid;

    protected PlayBilling() {
    }

    public interface PurchaseListener {
        void onPurchaseResult(int code, String message, String token);
    }

    /** Formatted prices of the products asked for, by product id: the stand-in lists none. */
    public static Map<String, String> queryPrices(Collection<String> productIds) {
        Map<String, String> result = new HashMap<>(prices);
        result.keySet().retainAll(productIds);
        return result;
    }

    /** The ids, among those asked for, that the user owns. */
    public static Set<String> queryOwned(Collection<String> productIds) {
        Set<String> result = new HashSet<>(productIds);
        result.retainAll(owned);
        return result;
    }

    /** Starts a purchase: without a store it does not complete. */
    public static void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        if (!paid) {
            listener.onPurchaseResult(SERVICE_UNAVAILABLE, "Billing is not available", null);
            return;
        }
        owned.add(productId);
        listener.onPurchaseResult(OK, null, UUID.randomUUID().toString());
    }
}
