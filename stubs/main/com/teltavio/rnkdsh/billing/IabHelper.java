// Stand-in for the store's billing library (stubs/): a store that answers unpaid. Setup succeeds,
// queries find nothing owned and list the stand-in store's prices, a purchase flow fails. Only a
// test's own call (own, sell) makes it own or sell an item. Results come later on the main thread.
package com.teltavio.rnkdsh.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final Map<String, String> PRICES = new HashMap<>();
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static final Set<String> forSale = new HashSet<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private boolean debugLogging;

    static {
        PRICES.put("remove.ads", "$1.99");
        PRICES.put("donate.small", "$0.99");
        PRICES.put("donate.medium", "$2.99");
        PRICES.put("donate.large", "$4.99");
    }

    /**
     * The key is ignored; the sample helper keeps it to check purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** A test's own call: the store account owns this item, bought with this payload. */
    public static void own(String sku, String developerPayload) {
        owned.put(sku, new Purchase(sku, developerPayload));
    }

    /** A test's own call: the next purchase flow for this item is paid. */
    public static void sell(String sku) {
        forSale.add(sku);
    }

    /** A test's own call: the store account owns nothing and nothing is for sale. */
    public static void reset() {
        owned.clear();
        forSale.clear();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        mainThread.post(() -> listener.onSetupFinished(ok()));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The sample helper returns true for its own purchase request code and ends the flow
        // there.
        return false; // the stand-in's purchase flow opens no store screen
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // No setup check here; the sample helper throws IllegalStateException before setup has
        // finished.
        start("queryInventory");
        final Inventory inventory = new Inventory();
        inventory.purchases.putAll(owned);
        if (querySkuDetails && moreItemSkus != null) {
            for (Object sku : moreItemSkus) {
                if (PRICES.containsKey(sku)) inventory.skuDetails.put((String) sku, new SkuDetails(PRICES.get(sku)));
            }
        }
        finish(() -> listener.onQueryInventoryFinished(ok(), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String developerPayload)
            throws IabAsyncInProgressException {
        start("launchPurchaseFlow");
        final Purchase purchase = buy(sku, developerPayload);
        finish(() -> listener.onPurchaseFinished(purchaseResult(purchase), purchase));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener, String developerPayload)
            throws IabAsyncInProgressException {
        launchPurchaseFlow(activity, sku, requestCode, (OnIabPurchaseFinishedListener) (result, purchase) ->
                listener.onPurchaseFinished(result, (Purchase) purchase), developerPayload);
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        start("consume");
        owned.remove(purchase.getSku());
        finish(() -> listener.onConsumeFinished(purchase, ok()));
    }

    /** Releases the helper: results still pending are dropped. */
    public void dispose() {
        mainThread.removeCallbacksAndMessages(null);
        asyncOperation = null;
    }

    private Purchase buy(String sku, String developerPayload) {
        if (!forSale.remove(sku)) return null;
        own(sku, developerPayload);
        return owned.get(sku);
    }

    private static IabResult ok() {
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "OK");
    }

    private static IabResult purchaseResult(Purchase purchase) {
        return purchase != null ? ok()
                : new IabResult(BILLING_RESPONSE_RESULT_ERROR, "The stand-in store takes no payment.");
    }

    private void start(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) throw new IabAsyncInProgressException(asyncOperation);
        asyncOperation = operation;
        if (debugLogging) Log.d("IabHelper", "Starting async operation: " + operation);
    }

    private void finish(final Runnable callback) {
        mainThread.post(() -> {
            asyncOperation = null;
            callback.run();
        });
    }
}
