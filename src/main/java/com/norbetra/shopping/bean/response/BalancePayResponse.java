package com.norbetra.shopping.bean.response;

/**
 * 余额支付 (client/payment/wallet/balance), 调用方不读取内容
 */
public class BalancePayResponse {
}
