// Stand-in for Google Play's in-app billing service (not available here): the IInAppBillingService that anjlab's
// BillingProcessor 1.0.44 binds. Billing is supported, the products come from stubs/data/products.json and nothing is owned;
// only a test's own call to own() adds a purchase, unsigned. The buy intent is a plain PendingIntent that nothing answers.
package billingservice;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BillingService extends IInAppBillingService.Stub {
    /** The intent BillingProcessor binds, and the component that answers it. */
    public static final Intent BIND = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    public static final ComponentName NAME = new ComponentName("com.android.vending", "billingservice.BillingService");
    static final int OK = 0, UNAVAILABLE = 3;

    private final Context context;
    private final JSONArray products;
    private final ArrayList<String> owned = new ArrayList<>();

    public BillingService(Context context, File products) throws Exception {
        this.context = context;
        this.products = new JSONArray(new String(Files.readAllBytes(products.toPath()), StandardCharsets.UTF_8));
    }

    /** A test's own call: the user now owns an auto-renewing subscription to productId (no signature). */
    public void own(String productId) throws Exception {
        owned.add(new JSONObject().put("productId", productId).put("purchaseToken", "token-" + productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("autoRenewing", true).toString());
    }

    private static Bundle answer(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Always answers 0 for any version, package and type, where the Play service can report
        // billing as unavailable.
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        List<String> asked = skus.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            // Details come only from the local product file, filtered by type and asked ids,
            // rather than from the store.
            if (type.equals(product.optString("type")) && asked.contains(product.optString("productId"))) details.add(product.toString());
        }
        Bundle bundle = answer(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = answer(OK);
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku).putExtra("type", type);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>("subs".equals(type) ? owned : new ArrayList<>()), signatures = new ArrayList<>();
        // Each signature is an empty string, whereas the Play service returns a signature for each
        // purchase; any type but subs gets an empty list.
        for (String ignored : data) signatures.add("");
        Bundle bundle = answer(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    // Not called by the app's uses of BillingProcessor: answered as unavailable.
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // The Play service would consume the purchase; this stub always returns 3.
        return UNAVAILABLE;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return answer(UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return answer(UNAVAILABLE);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return answer(UNAVAILABLE);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return UNAVAILABLE;
    }
}
