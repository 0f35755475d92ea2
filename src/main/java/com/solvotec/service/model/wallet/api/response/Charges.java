/*
 * Plain holder for four int values read from a wallet status response, with one getter and one
 * setter for each field.
 */
package com.solvotec.service.model.wallet.api.response;

public class Charges {

    private int next_charge_in;
    private int balance;
    private int interval;
    private int capacity;

    /**
     * There is no no-argument constructor, so code that builds a Charges directly must pass all
     * four values in this order.
     */
    public Charges(int next_charge_in, int balance, int interval, int capacity) {
        this.next_charge_in = next_charge_in;
        this.balance = balance;
        this.interval = interval;
        this.capacity = capacity;
    }

    public int getNext_charge_in() {
        return next_charge_in;
    }

    public void setNext_charge_in(int next_charge_in) {
        this.next_charge_in = next_charge_in;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public String toString() {
        // For example, the values 30, 2, 60 and 5 print as "Charges [next_charge_in = 30, balance
        // = 2, interval = 60, capacity = 5]", which is how WalletStatusResponse.toString shows
        // them.
        return "Charges [next_charge_in = "+next_charge_in+", balance = "+balance+", interval = "+interval+", capacity = "+capacity+"]";
    }


}
