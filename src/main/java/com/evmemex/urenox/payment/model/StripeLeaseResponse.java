package com.evmemex.urenox.payment.model;

/**
 * The Stripe invoice stored with a lease transaction. Amounts are in the currency's smallest unit,
 * as Stripe sends them.
 */
public class StripeLeaseResponse {
    private long amount_paid;
    private String currency;
    private String description;
    private String hosted_invoice_url;

    /**
     * The amount paid in whole currency units, for example 1099 cents as 10.99.
     */
    public double getTransactionAmount() {
        return amount_paid / 100.0;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getDescription() {
        return description;
    }

    public String getHosted_invoice_url() {
        return hosted_invoice_url;
    }
}
