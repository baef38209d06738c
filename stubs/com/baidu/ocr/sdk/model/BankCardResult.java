// Stand-in for the Baidu OCR SDK: a recognised bank card (never produced here: the service is not available).
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType { Credit, Debit }

    private String bankCardNumber;
    private String bankName;
    private BankCardType bankCardType;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}
