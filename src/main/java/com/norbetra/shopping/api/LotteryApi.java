package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * getLotteries takes no parameters, while getPastLotteries takes a map. joinLottery,
 * confirmLottery and receiveLotteryPrize have observers typed NullInfo rather than a response
 * bean. Any updated lottery state therefore has to be fetched again with getLotteries.
 */
public interface LotteryApi {

    /**
     * 获取抽奖列表
     * @param observer
     */
    void getLotteries(BaseObserver<List<LotteryResponse>> observer);

    /**
     * 获取往期抽奖信息
     * @param map
     * @param observer
     */
    void getPastLotteries(Map<String, Object> map, BaseObserver<List<LotteryPastResponse>> observer);

    /**
     * 参加抽奖
     * @param map
     * @param observer
     */
    void joinLottery(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 抽奖确认
     * @param map
     * @param observer
     */
    void confirmLottery(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 领取礼物
     * @param map
     * @param observer
     */
    void receiveLotteryPrize(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 抽奖文件地址
     * @param map
     * @param observer
     */
    void getLotteryDocumentUrl(Map<String, Object> map, BaseObserver<DocumentUrlResponse> observer);
}
