// Stand-in for the Baidu OCR SDK: a recognised bank card: its number (bank name and type are not read from a barcode).
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType { Credit, Debit }

    private String bankCardNumber;
    private String bankName;
    private BankCardType bankCardType;

    public BankCardResult(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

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
