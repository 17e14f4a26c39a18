/*
 * Pairs one int transactionType with a list of TransactionsBean entries. The type is held once on
 * the outer object, and the entries carry no type field of their own.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 积分明细, transactionType 为 1 时是收入
 */
public class IntegralDetailResponse {

    /**
     * An int that defaults to 0 when unset. Per the class comment only 1 marks income, so 0,
     * including the unset default, does not take that case.
     */
    private int transactionType;
    private List<TransactionsBean> transactions;

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public List<TransactionsBean> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransactionsBean> transactions) {
        this.transactions = transactions;
    }

    public static class TransactionsBean {

        private String transactionRemark;
        /**
         * transactionPoint is text, so summing points means parsing each value. A null or
         * non-numeric entry will fail to parse.
         */
        private String transactionPoint;
        private String transactionTime;

        public String getTransactionRemark() {
            return transactionRemark;
        }

        public void setTransactionRemark(String transactionRemark) {
            this.transactionRemark = transactionRemark;
        }

        public String getTransactionPoint() {
            return transactionPoint;
        }

        public void setTransactionPoint(String transactionPoint) {
            this.transactionPoint = transactionPoint;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }
    }
}
