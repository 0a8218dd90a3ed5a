/*
 * Models one payment record read by Gson and turns it into display values. Two response objects
 * may be present. For amount, currency, summary, error and receipt link, the lease response wins
 * when it is non-null; otherwise the ordinary Stripe response is used, and failing that a zero or
 * empty default. getStatus reads only the ordinary response. Raw transaction_type codes are mapped
 * to readable titles through the constants below.
 */
package com.evmemex.urenox.payment.model;

import com.evmemex.urenox.utility.TextUtil;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    /**
     * Type codes that getTitle matches without regard to case; a code not listed here is shown as
     * it stands.
     */
    private static final String SUBSCRIPTION_PURCHASED = "subscription_purchase";
    private static final String PACKAGE_PAYMENT = "package_payment";
    private static final String RENT_PACKAGE_PURCHASED = "package_purchase";
    private static final String LEASE_PACKAGE_PURCHASED = "lease_package_purchase";
    private static final String SALE_PACKAGE_PURCHASED = "sale_package_purchase";

    private String _id;
    private String type;
    @SerializedName("updatedAt")
    private String updated_at;
    @SerializedName("createdAt")
    private String created_at;
    /**
     * Either JSON key fills this field, so both payload shapes land in the same response object.
     */
    @SerializedName(value = "stripe_response", alternate = "stripe_intent_response")
    private StripeResponse stripe_response;
    @SerializedName("lease_stripe_response")
    private StripeLeaseResponse stripe_lease_response;
    private String transaction_type;

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public StripeResponse getStripe_response() {
        return stripe_response;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    /**
     * Maps the raw code to a label, e.g. "PACKAGE_PAYMENT" gives "Received Payment"; null gives an
     * empty string, and an unlisted code such as "refund" comes back unchanged.
     */
    public String getTitle() {
        if (transaction_type == null)
            return "";
        if (transaction_type.equalsIgnoreCase(SUBSCRIPTION_PURCHASED))
            return "Subscription Purchased";
        else if (transaction_type.equalsIgnoreCase(PACKAGE_PAYMENT))
            return "Received Payment";
        else if (transaction_type.equalsIgnoreCase(RENT_PACKAGE_PURCHASED))
            return "Purchased - Rent Package";
        else if (transaction_type.equalsIgnoreCase(LEASE_PACKAGE_PURCHASED))
            return "Purchased - Lease Package";
        else if (transaction_type.equalsIgnoreCase(SALE_PACKAGE_PURCHASED))
            return "Purchased - Sale Package";
        else
            return transaction_type;
    }

    /**
     * Anything other than a "credit" type counts as money going out, including a missing type.
     */
    public boolean isDeducted() {
        return type == null || !type.equalsIgnoreCase("credit");
    }

    /**
     * A transaction with neither response reports 0 rather than failing.
     */
    public double getAmount() {
        if (stripe_lease_response != null)
            return stripe_lease_response.getTransactionAmount();
        if (stripe_response != null)
            return stripe_response.getTransactionAmount();
        return 0;
    }

    /**
     * The code is upper-cased for display, e.g. "usd" becomes "USD"; with neither response the
     * result is empty.
     */
    public String getCurrency() {
        if (stripe_lease_response != null)
            return stripe_lease_response.getCurrency().toUpperCase();
        if (stripe_response != null)
            return stripe_response.getCurrency().toUpperCase();
        return "";
    }

    /**
     * For the ordinary response an error's message replaces the description, so a failed charge
     * shows why it failed.
     */
    public String getSummary() {
        if (stripe_lease_response != null)
            return stripe_lease_response.getDescription();
        if (stripe_response != null)
            return hasError() ? stripe_response.getError().getMessage() : stripe_response.getDescription();
        return "";
    }

    /**
     * A lease response is never treated as an error, even when an ordinary response carrying an
     * error is also present.
     */
    public boolean hasError() {
        if (stripe_lease_response != null)
            return false;
        return stripe_response != null && stripe_response.getError() != null;
    }

    /**
     * Only the ordinary response supplies a status; a lease-only record yields an empty string.
     */
    public String getStatus() {
        StripeResponse response = getStripe_response();
        if (response == null)
            return "";
        return response.getStatus();
    }

    public boolean hasReceiptUrl() {
        if (stripe_lease_response != null && !TextUtil.INSTANCE.isNullOrEmpty(stripe_lease_response.getHosted_invoice_url()))
            return true;
        return stripe_response != null && !TextUtil.INSTANCE.isNullOrEmpty(stripe_response.getReceiptUrl());
    }

    /**
     * Repeats the lease check so the hosted invoice link is preferred; the fallback return is
     * reached only when hasReceiptUrl found a non-empty ordinary receipt, so stripe_response is
     * non-null there.
     */
    public String getReceiptUrl() {
        if (hasReceiptUrl()) {
            if (stripe_lease_response != null && !TextUtil.INSTANCE.isNullOrEmpty(stripe_lease_response.getHosted_invoice_url())) {
                return stripe_lease_response.getHosted_invoice_url();
            }
            return stripe_response.getReceiptUrl();
        }
        return "";
    }
}
