/*
 * Shows the user's task centre: a seven-icon sign-in streak row, a point total, and a two-level
 * list of task groups whose tasks can be started or claimed for points. initView creates and
 * attaches the presenter, then requests the task list. The presenter answers through the TaskView
 * callbacks, and getTaskSuccess redraws the whole screen from the first response element. A
 * successful sign-in or claim triggers a fresh load and sets result code 102 for the caller.
 * Pending tasks go through skipActivity, either to another screen or back to the home tabs via
 * EventBus, and a NotifyPageRefresh event naming this page reloads the data.
 */
package com.norbetra.shopping.ui.my.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.response.TaskResponse;
import com.norbetra.shopping.presenter.TaskContract;
import com.norbetra.shopping.presenter.impl.TaskPresenter;
import com.norbetra.shopping.ui.circle.NewCircleActivity;
import com.norbetra.shopping.ui.market.auction.AuctionActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryActivity;
import com.norbetra.shopping.ui.my.setting.manage.NicknameActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.TaskView;
import com.norbetra.shopping.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskActivity extends BaseActivity implements TaskView {
    @BindView(R.id.tv_sign_num)
    TextView mTvSignNum;
    /**
     * mIvSign01 to mIvSign07 form the weekly streak row; getTaskSuccess sets all seven on each
     * load from the streak count.
     */
    @BindView(R.id.iv_sign01)
    ImageView mIvSign01;
    @BindView(R.id.iv_sign02)
    ImageView mIvSign02;
    @BindView(R.id.iv_sign03)
    ImageView mIvSign03;
    @BindView(R.id.iv_sign04)
    ImageView mIvSign04;
    @BindView(R.id.iv_sign05)
    ImageView mIvSign05;
    @BindView(R.id.iv_sign06)
    ImageView mIvSign06;
    @BindView(R.id.iv_sign07)
    ImageView mIvSign07;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    /**
     * mTvSign also acts as the sign-in button: it is made visible with the sign-in label only
     * while signInStatus is "0", and onViewClicked checks for that label.
     */
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView mRecyclerView;
    /**
     * Assigned in initView; every later load, sign-in and claim call goes through this instance.
     */
    private TaskContract mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * This same list instance is handed to mRecyclerViewAdapter, so getTaskSuccess changes it in
     * place and then notifies the adapter. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<TaskResponse.TaskDataBean> mTaskResponseList;


    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_task;
    }

    @Override
    public void initView() {
        // The presenter is built and attached before the loadTask call at the end of this method,
        // because that load reports back through this view's callbacks.
        mPresenter = new TaskPresenter(TaskActivity.this);
        mPresenter.onAttach(TaskActivity.this);
        setTitle("任务中心");

        mRecyclerView.setHasFixedSize(true);//设置固定大小
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TaskActivity.this));

        mTaskResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mTaskResponseList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mPresenter.loadTask(getRequest());
    }

    /**
     * Builds the task-list request from the stored user id; when no id is stored, an empty string
     * is sent rather than leaving the key out.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign://签到
                // Acts only while the button shows the sign-in label, which getTaskSuccess sets
                // when signInStatus is "0"; any other text makes the click do nothing.
                if ("签到".equals(getText(mTvSign))) {
                    mPresenter.sign();
                }
                break;
        }
    }

    @Override
    public void getSignSuccess() {
        // After a sign-in, the task list is reloaded so that the streak, the points and the button
        // state all come from the server. Result code 102 is then set for the launching screen.
        ToastUtil.showMyToast("签到成功", TaskActivity.this);
        mPresenter.loadTask(getRequest());
        setResult(102);
    }

    @Override
    public void getTaskPointSuccess() {
        // Follows the same reload-and-result path as sign-in, here after the points for a task
        // have been claimed.
        ToastUtil.showMyToast("领取成功", TaskActivity.this);
        mPresenter.loadTask(getRequest());
        setResult(102);
    }

    @Override
    public void getTaskSuccess(List<TaskResponse> list) {
        // Only the first response element is used. A null or empty list, or a null first element,
        // leaves the screen as it was.
        if (list != null && !list.isEmpty()) {
            TaskResponse bean = list.get(0);
            if (bean != null) {
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // this same instance.
                if (mTaskResponseList.size() != 0) {
                    mTaskResponseList.clear();
                }
                mTaskResponseList.addAll(bean.getTaskData());
                mRecyclerViewAdapter.notifyDataSetChanged();

                // An empty point value is shown as 0.
                mTvIntegral.setText("我的积分 " + (TextUtils.isEmpty(bean.getPoint()) ? "0" : bean.getPoint()));
                if ("0".equals(bean.getSignInStatus())) {
                    mTvSign.setText("签到");
                    mTvSign.setVisibility(View.VISIBLE);
                } else {
                    mTvSign.setVisibility(View.GONE);
                }
                mTvSignNum.setText("已经连续签到" + bean.getSignInDayCount() + "天");

                // The streak count modulo 7 sets how many leading icons get the normal resource,
                // and the remaining icons get selec. For example, a count of 9 gives 9 % 7 = 2, so
                // icons 1 and 2 are normal and icons 3 to 7 are selec. A remainder of 0 is split
                // further below.
                switch (Integer.valueOf(bean.getSignInDayCount()) % 7) {
                    case 0:
                        // Remainder 0 covers two cases: a count of exactly zero, drawn as all
                        // selec, and full weeks such as 7 or 14, drawn as all normal.
                        if ("0".equals(bean.getSignInDayCount())) {
                            mIvSign01.setImageResource(R.mipmap.selec);
                            mIvSign02.setImageResource(R.mipmap.selec);
                            mIvSign03.setImageResource(R.mipmap.selec);
                            mIvSign04.setImageResource(R.mipmap.selec);
                            mIvSign05.setImageResource(R.mipmap.selec);
                            mIvSign06.setImageResource(R.mipmap.selec);
                            mIvSign07.setImageResource(R.mipmap.selec);
                        } else {
                            mIvSign01.setImageResource(R.mipmap.normal);
                            mIvSign02.setImageResource(R.mipmap.normal);
                            mIvSign03.setImageResource(R.mipmap.normal);
                            mIvSign04.setImageResource(R.mipmap.normal);
                            mIvSign05.setImageResource(R.mipmap.normal);
                            mIvSign06.setImageResource(R.mipmap.normal);
                            mIvSign07.setImageResource(R.mipmap.normal);
                        }
                        break;
                    case 1:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.selec);
                        mIvSign03.setImageResource(R.mipmap.selec);
                        mIvSign04.setImageResource(R.mipmap.selec);
                        mIvSign05.setImageResource(R.mipmap.selec);
                        mIvSign06.setImageResource(R.mipmap.selec);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                    case 2:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.normal);
                        mIvSign03.setImageResource(R.mipmap.selec);
                        mIvSign04.setImageResource(R.mipmap.selec);
                        mIvSign05.setImageResource(R.mipmap.selec);
                        mIvSign06.setImageResource(R.mipmap.selec);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                    case 3:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.normal);
                        mIvSign03.setImageResource(R.mipmap.normal);
                        mIvSign04.setImageResource(R.mipmap.selec);
                        mIvSign05.setImageResource(R.mipmap.selec);
                        mIvSign06.setImageResource(R.mipmap.selec);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                    case 4:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.normal);
                        mIvSign03.setImageResource(R.mipmap.normal);
                        mIvSign04.setImageResource(R.mipmap.normal);
                        mIvSign05.setImageResource(R.mipmap.selec);
                        mIvSign06.setImageResource(R.mipmap.selec);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                    case 5:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.normal);
                        mIvSign03.setImageResource(R.mipmap.normal);
                        mIvSign04.setImageResource(R.mipmap.normal);
                        mIvSign05.setImageResource(R.mipmap.normal);
                        mIvSign06.setImageResource(R.mipmap.selec);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                    case 6:
                        mIvSign01.setImageResource(R.mipmap.normal);
                        mIvSign02.setImageResource(R.mipmap.normal);
                        mIvSign03.setImageResource(R.mipmap.normal);
                        mIvSign04.setImageResource(R.mipmap.normal);
                        mIvSign05.setImageResource(R.mipmap.normal);
                        mIvSign06.setImageResource(R.mipmap.normal);
                        mIvSign07.setImageResource(R.mipmap.selec);
                        break;
                }
            }
        }
    }

    /**
     * Builds the claim request: the same user id as getRequest, plus the id of the tapped task.
     */
    private Map<String, Object> getTaskPointRequest(String taskID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("taskID", taskID);
        return map;
    }

    //跳转界面
    private void skipActivity(String taskType, String task_point) {
        // a task without a target page has nothing to open
        if (taskType == null) {
            return;
        }
        // Every screen opened below receives this bundle, carrying showTaskDialog true and the
        // task's point value; the three home-tab cases do not use it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTaskDialog", true);
        bundle.putString("point", task_point);
        // A skip value that matches no case, including an empty string, opens nothing.
        switch (taskType) {
            // The home-tab cases start no new screen. They store flags and the point value through
            // XAUtil.setData4INIT, post NotifyChangeHome with tab index 0 or 1, and close this
            // activity, so the stored keys and the posted index are what carry the task over to
            // that tab.
            case "Main"://首页
                XAUtil.setData4INIT("blog_task_dialog", true);
                XAUtil.setData4INIT("blog_zan_point_task_dialog", task_point);
                EventBus.getDefault().post(new NotifyChangeHome(0));
                finish();
                break;
            // BlogMainRecommend stores the comment keys, while BlogNew stores the same keys as
            // Main; both post tab index 1.
            case "BlogMainRecommend"://动态
                XAUtil.setData4INIT("blog_comment_task_dialog", true);
                XAUtil.setData4INIT("blog_comment_point_task_dialog", task_point);
                EventBus.getDefault().post(new NotifyChangeHome(1));
                finish();
                break;
            case "BlogNew"://动态
                XAUtil.setData4INIT("blog_task_dialog", true);
                XAUtil.setData4INIT("blog_zan_point_task_dialog", task_point);
                EventBus.getDefault().post(new NotifyChangeHome(1));
                finish();
                break;
            case "BlogEdit"://发表动态
                toActivity(TaskActivity.this, NewCircleActivity.class, bundle, false);
                break;
            case "UserMain":
                toActivity(TaskActivity.this, PersonalCompileActivity.class, bundle, false);
                break;
            case "UserSignature"://完善签名
                // This is the only case that adds a type entry, set to "sign", to the shared
                // bundle.
                bundle.putString("type", "sign");
                toActivity(TaskActivity.this, NicknameActivity.class, bundle, false);
                break;
            case "LotteryProcessing"://福利抽奖
                toActivity(TaskActivity.this, LotteryActivity.class, bundle, false);
                break;
            case "AuctionMain"://福利竞拍
                toActivity(TaskActivity.this, AuctionActivity.class, bundle, false);
                break;
        }
    }

    @Subscribe
    public void event(NotifyPageRefresh entity) {
        // Reloads only when the event names this class's simple name, so refresh broadcasts meant
        // for other pages are ignored.
        if (getClass().getSimpleName().equals(entity.getPageName())) {
            mPresenter.loadTask(getRequest());
        }
    }


    /**
     * Outer list adapter: one row per task group, and each row holds its own nested list of that
     * group's tasks.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<TaskResponse.TaskDataBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<TaskResponse.TaskDataBean> list) {
            super(R.layout.item_recyclerview_task, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskResponse.TaskDataBean itemData) {
            helper.setText(R.id.tv_taskTypeName, itemData.getTaskTypeName());
            NoScrollRecyclerView mRecyclerView_item = (NoScrollRecyclerView) helper.getView(R.id.recyclerView_item);
            mRecyclerView_item.setHasFixedSize(true);//设置固定大小
            mRecyclerView_item.setLayoutManager(new LinearLayoutManager(TaskActivity.this));
            // Each bind builds a fresh nested adapter over a copy of the group's tasks, so a
            // recycled row never keeps the task list of the group it showed before.
            List<TaskResponse.TaskDataBean.TasksBean> tasksBeanList = new ArrayList<>(itemData.getTasks());

            RecyclerViewItemAdapter mRecyclerViewItemAdapter = new RecyclerViewItemAdapter(tasksBeanList);
            mRecyclerViewItemAdapter.setNotDoAnimationCount(2);
            mRecyclerView_item.setAdapter(mRecyclerViewItemAdapter);
        }
    }

    /**
     * Inner adapter for single tasks; each task's button text, background and click action depend
     * on its taskStatus.
     */
    class RecyclerViewItemAdapter extends BaseQuickAdapter<TaskResponse.TaskDataBean.TasksBean, BaseViewHolder> {

        public RecyclerViewItemAdapter(List<TaskResponse.TaskDataBean.TasksBean> list) {
            super(R.layout.item_recyclerview_task_item, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskResponse.TaskDataBean.TasksBean itemData) {


            Glide.with(TaskActivity.this).load(itemData.getTaskIconUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, itemData.getTaskName());
            helper.setText(R.id.tv_taskPoint, "+" + itemData.getTaskPoint() + "积分");
            // Status "0" means pending, and its label depends on whether there is a skip value to
            // open; status "1" means the points can be claimed, and status "2" means done.
            if ("0".equals(itemData.getTaskStatus())) {
                if (TextUtils.isEmpty(itemData.getSkipValue())){
                    helper.setText(R.id.tv_icon, "待完成");
                }else {
                    helper.setText(R.id.tv_icon, "去完成");
                }
                helper.setBackgroundRes(R.id.tv_icon, R.drawable.btn_red_radius13);
            } else if ("1".equals(itemData.getTaskStatus())) {
                helper.setText(R.id.tv_icon, "领取");
                helper.setBackgroundRes(R.id.tv_icon, R.drawable.btn_19d8d1_radius13);
            } else if ("2".equals(itemData.getTaskStatus())) {
                helper.setText(R.id.tv_icon, "已完成");
                helper.setBackgroundRes(R.id.tv_icon, R.drawable.btn_gray_radius13);
            }
            helper.setOnClickListener(R.id.tv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time from the bound item. A pending task
                    // opens its target through skipActivity, a claimable task requests its points,
                    // and any other status does nothing.
                    if ("0".equals(itemData.getTaskStatus())) {
                        skipActivity(itemData.getSkipValue(), itemData.getTaskPoint());
                    } else if ("1".equals(itemData.getTaskStatus())) {
                        mPresenter.loadTaskPoint(getTaskPointRequest(itemData.getTaskID()));
                    }
                }
            });
        }
    }

}
