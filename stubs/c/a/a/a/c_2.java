// Stand-in for the billing library's BillingClient implementation. There is no store: the client
// connects, holds only the purchases a test puts in (addPurchaseForTest), and a purchase flow that
// finds none of them for its SKU reports "user canceled".
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class c_2 extends b_2 {
    // Purchases held for every client. Only a test's own call puts one here.
    static final List<Purchase> heldPurchases = new ArrayList<>();

    public final Context context;
    public final g purchasesListener;
    public boolean connected;
    // the connected service supports acknowledging purchases
    public boolean m;

    public c_2(Context context, g purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    // For tests only: holds a purchase as if the user had bought it on this device.
    public static void addPurchaseForTest(Purchase purchase) {
        heldPurchases.add(purchase);
    }

    // For tests only: forgets every purchase put in.
    public static void clearPurchasesForTest() {
        heldPurchases.clear();
    }

    @Override
    public boolean b() {
        return connected;
    }

    /**
     * Connecting always succeeds. The listener hears it on the main looper, as it would once a
     * service has bound, so never from inside the caller's own call.
     */
    @Override
    public void e(final d_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                m = true;
                listener.a(r.OK);
            }
        });
    }

    @Override
    public Purchase.PurchasesResult d(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(r.m, null);
        }
        return new Purchase.PurchasesResult(r.OK, "subs".equals(skuType) ? new ArrayList<>(heldPurchases) : new ArrayList<Purchase>());
    }

    /**
     * Runs a task for the client. Nothing here waits on a store, so the task runs at once on the
     * caller's thread and the timeout task never runs. Returns null only when not connected.
     */
    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout) {
        if (!connected) {
            return null;
        }
        try {
            return CompletableFuture.completedFuture(task.call());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // the result to report when g could not run a task
    public f_2 i() {
        return r.m;
    }

    /**
     * The purchase flow: held purchases of the SKU are reported to the purchases listener as
     * bought; with none, the user is taken to have cancelled.
     */
    @Override
    public f_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return r.m;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : heldPurchases) {
            if (params.getSkuDetails() != null && params.getSkuDetails().getSku().equals(purchase.b())) {
                bought.add(purchase);
            }
        }
        if (bought.isEmpty()) {
            purchasesListener.e(r.USER_CANCELED, null);
        } else {
            purchasesListener.e(r.OK, bought);
        }
        return r.OK;
    }
}
