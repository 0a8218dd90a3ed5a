package com.evmemex.urenox.payment.model;

/**
 * The Stripe payment stored with a transaction. Amounts are in the currency's smallest unit, as
 * Stripe sends them.
 */
public class StripeResponse {
    private long amount;
    private String currency;
    private String description;
    private String status;
    private String receipt_url;
    private Error error;

    /**
     * The amount in whole currency units, for example 1099 cents as 10.99.
     */
    public double getTransactionAmount() {
        return amount / 100.0;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getReceiptUrl() {
        return receipt_url;
    }

    /**
     * Null when the payment went through.
     */
    public Error getError() {
        return error;
    }

    public static class Error {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
