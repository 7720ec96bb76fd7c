package com.weldatra.paysdk.model;

/**
 * The platform-coin balances (what 24): first = bind balance, second = balance.
 */
public class AmountPair {

    private float bindBalance;
    private float balance;

    public AmountPair(float bindBalance, float balance) {
        this.bindBalance = bindBalance;
        this.balance = balance;
    }

    public float getFirstAmount() {
        return bindBalance;
    }

    public float getSecondAmount() {
        return balance;
    }

}
