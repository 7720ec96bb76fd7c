package com.weldatra.paysdk.model;

/**
 * The bound and the plain platform-coin balance, which PtbInfoProcess delivers with message 24.
 */
public class AmountPair {

    private float bindBalance;
    private float balance;

    public AmountPair(float bindBalance, float balance) {
        this.bindBalance = bindBalance;
        this.balance = balance;
    }

    public float getBindBalance() {
        return bindBalance;
    }

    public float getBalance() {
        return balance;
    }

}
