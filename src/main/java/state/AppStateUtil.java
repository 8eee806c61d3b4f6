package state;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import billing.PlayBilling;
import h1.ProductInfo;

/**
 * The subscription state over the store: the products and prices for the app's plans, whether the
 * user owns one of the subscriptions, and the purchase flow. The screens ask "paid?" under several
 * names (isSubscribed, isActive, isAdFree, isPremium, isUnlocked, isVip): each is {@link #isSubscribed()}.
 */
public final class AppStateUtil {
    private static final List<String> subscriptions = new ArrayList<>();
    private static final List<String> otherProducts = new ArrayList<>();
    private static final List<ProductInfo> products = new ArrayList<>();
    private static final MutableLiveData<List<ProductInfo>> productsLiveData = new MutableLiveData<>();

    private AppStateUtil() {
    }

    public interface PayCallback {
        void onPurchaseSuccess(String planId, String token, String currency, double price);

        void onPurchaseFailed(String msg, String code);

        void onShowLoading();

        void onHideLoading();
    }

    /** Connects to the store and loads the products of the given subscription and other ids. */
    public static void start(Context context, String[] subs, String[] others, long timeoutMs, String key) {
        subscriptions.clear();
        subscriptions.addAll(Arrays.asList(subs));
        otherProducts.clear();
        otherProducts.addAll(Arrays.asList(others));
        List<String> all = new ArrayList<>(subscriptions);
        all.addAll(otherProducts);
        products.clear();
        for (Map.Entry<String, String> e : PlayBilling.queryPrices(all).entrySet()) {
            products.add(new ProductInfo(e.getKey(), e.getValue()));
        }
        productsLiveData.setValue(new ArrayList<>(products));
    }

    public static boolean isSubscribed() {
        return !PlayBilling.queryOwned(subscriptions).isEmpty();
    }

    public static boolean isActive() {
        return isSubscribed();
    }

    public static boolean isAdFree() {
        return isSubscribed();
    }

    public static boolean isPremium() {
        return isSubscribed();
    }

    public static boolean isUnlocked() {
        return isSubscribed();
    }

    public static boolean isVip() {
        return isSubscribed();
    }

    public static List<ProductInfo> getProducts() {
        return products;
    }

    public static LiveData<List<ProductInfo>> getProductsLiveData() {
        return productsLiveData;
    }

    /** Buys the product; the callback hears success with the store's token, or the failure. */
    public static void purchase(String productId, Activity activity, PayCallback callback) {
        callback.onShowLoading();
        PlayBilling.launchPurchase(activity, productId, (code, message, token) -> {
            callback.onHideLoading();
            if (code == PlayBilling.OK) {
                callback.onPurchaseSuccess(productId, token, "", 0);
            } else {
                callback.onPurchaseFailed(message, String.valueOf(code));
            }
        });
    }
}
