/*
 * Two callbacks: one delivers a list of AttentionResponse beans, the other an int type together
 * with a user id string.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.AttentionResponse;

import java.util.List;

public interface AttentionView2 extends BaseView {

    void getAttentionSuccess(List<AttentionResponse> responseList);

    void getAttentionUserSuccess(int type, String userId);
}
