/*
 * Voucher applied to an order. It is read through AppliedVoucherDeseralizer instead of Jackson's
 * default field binding and is compared by voucherCode alone.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = AppliedVoucherDeseralizer.class)
public class AppliedVoucher {

    public String voucherCode;


    public Price appliedValue;
    public String code;
    public boolean freeShipping;
    public String name;
    public String valueFormatted;

    public long value;
    public String type;


    /**
     * Creates a voucher known only by its code; every other field keeps its default.
     */
    public AppliedVoucher(String voucher){
        this.voucherCode = voucher;
    }

    public AppliedVoucher() { }


    /**
     * Equal to another AppliedVoucher or to a plain String whose text matches voucherCode;
     * hashCode also uses voucherCode alone, so equal vouchers share a hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this){
            return true;
        }
        if(obj instanceof AppliedVoucher) {
            AppliedVoucher voucher = (AppliedVoucher) obj;
            return Objects.equals(voucher.voucherCode, voucherCode);
        } else if (obj instanceof String) {
            String s = (String)obj;
            return s.equals(voucherCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(voucherCode);
    }
}
