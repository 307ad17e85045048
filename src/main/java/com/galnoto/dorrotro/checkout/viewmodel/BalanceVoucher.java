package com.galnoto.dorrotro.checkout.viewmodel;

/** An applied voucher with a value of its own (name holds the amount used, balance what is left). */
public class BalanceVoucher extends VoucherRequest {
    public String balance;

    public BalanceVoucher(String name, String value, String balance) {
        super(name, value);
        this.balance = balance;
    }
}
