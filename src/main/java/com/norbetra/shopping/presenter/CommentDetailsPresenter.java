package com.norbetra.shopping.presenter;

/**
 * Contract of the article comment detail screen. Its calls are the OrderActionPresenter overloads
 * that presenter.impl.CommentPresenter implements: loadOrders(map) loads the comment,
 * cancelOrder(map) replies, loadOrders(map, id, position) likes the comment,
 * cancelOrder(map, id, position) likes a reply, and payOrder(map, id) / confirmOrder(map, id)
 * delete a comment / a reply.
 */
public interface CommentDetailsPresenter extends OrderActionPresenter {
}
