package com.weldatra.paysdk.model;

/**
 * The platform-coin balances (what 24): first = bind balance, second = balance.
 */
public class AmountPair {

    private float firstAmount;
    private float secondAmount;

    public AmountPair(float firstAmount, float secondAmount) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }

    public float getFirstAmount() {
        return firstAmount;
    }

    public float getSecondAmount() {
        return secondAmount;
    }

}
