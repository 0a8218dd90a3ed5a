package com.evmemex.urenox.payment.model;

/**
 * A saved card as the server lists it in a CardBase; nothing reads its fields yet.
 */
public class Card {
    private String id;
    private String brand;
    private String last4;
    private int exp_month;
    private int exp_year;
}
