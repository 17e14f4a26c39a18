/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.norbetra.shopping.bean.response;

public class BuyerPaidResponse {
}
