package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.UserCenterAdapter;
import cn.evrezo.apps.bralerio.ui.BaseFragment;
import cn.evrezo.apps.bralerio.ui.MessageActivity;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.circle.MyCircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.message.ActivityMessage;
import cn.evrezo.apps.bralerio.ui.message.AttentionMessageActivity;
import cn.evrezo.apps.bralerio.ui.message.PrivateMessageActivity;
import cn.evrezo.apps.bralerio.ui.offline.OfflineActivity;
import cn.evrezo.apps.bralerio.ui.setting.SettingActivity;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeListActivity;
import cn.evrezo.apps.bralerio.ui.tikect.MyTicketListActivity;
import cn.evrezo.apps.bralerio.ui.user.CodeScanActivity;
import cn.evrezo.apps.bralerio.ui.user.CodeViewActivity;
import cn.evrezo.apps.bralerio.ui.user.LikeWorkListActivity;
import cn.evrezo.apps.bralerio.ui.user.UserCollectActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.ui.user.WantGoListActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.view.GridSpacingItemDecoration;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.model.UserProfileMo;
import com.bralerio.sdk.respone.GetUserBasicResp;
import com.bralerio.sdk.respone.MessageUncheckedResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * User center: profile and circle headers, a 4-column menu grid, and unread badges. Menu clicks
 * are routed by position.
 */
public class UserCenterFragment extends BaseFragment implements UserCenterAdapter.OnItemClick {

    @BindView(R.id.civ_user_icon)
    CircleImageView civUserIcon;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.iv_code_img)
    ImageView ivCodeImg;
    @BindView(R.id.tv_user_folow_info)
    TextView tvUserFolowInfo;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;

    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_folow_info)
    TextView tvCircleFolowInfo;
    @BindView(R.id.iv_circle_code_img)
    ImageView ivCircleCodeImg;
    @BindView(R.id.rl_circle)
    RelativeLayout rlCircle;

    @BindView(R.id.rv_user_center)
    RecyclerView rvUserCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    UserCenterAdapter userCenterAdapter;

    UserMo userMo;
    /**
     * Holds the last successful basic-profile response. It stays null until then, and the
     * code-image clicks do nothing while it is null.
     */
    GetUserBasicResp.ResultBean resultBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_user_center, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvCenter.setText("个人中心");
        // The user is read once from prefs. initData and the rl_user click both use userMo.id, so
        // a stored user is expected here.
        userMo = PrefAppStore.getUserMo(getContext());
        rvUserCenter.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvUserCenter.setItemAnimator(null);
        // The first argument matches the grid's span count of 4.
        rvUserCenter.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        userCenterAdapter = new UserCenterAdapter(getActivity());
        rvUserCenter.setAdapter(userCenterAdapter);


        // Menu positions follow this array's order. onItemClick and the badge positions 1 to 3 in
        // getMessageUnRead depend on it, so reordering the array means updating both.
        String[] userCenterMenus = getResources().getStringArray(R.array.user_center_menu);
        List<String> menuDatas = new ArrayList<>();
        for (int i = 0; i < userCenterMenus.length; i++) {
            menuDatas.add(userCenterMenus[i]);
        }
        userCenterAdapter.setListData(menuDatas);
        // The load starts only after the adapter already holds the menu data.
        initData();
        userCenterAdapter.setOnItemClick(this);

        ivRight.setImageResource(R.drawable.set_icon);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        ivLeft.setImageResource(R.drawable.navi_code);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CodeScanActivity.class));
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView. A null ivLeft means the view does
        // not exist yet, so badges refresh only once the view exists and the page becomes visible.
        if (ivLeft != null && isVisibleToUser) {
            getMessageUnRead();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges also refresh on every resume. Together with the visibility hint, this can issue
        // the request twice.
        getMessageUnRead();
    }

    private void initData() {
        NetApp.apiService(WebApiService.class).apiUserGetUserBasic(userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUserBasicResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetUserBasicResp getUserBasicResp) {

                        if (getUserBasicResp != null && getUserBasicResp.result != null) {
                            // The response is kept so the click handlers can open the same code
                            // content shown here.
                            resultBean = getUserBasicResp.result;
                            ImageLoaderUtil.loadImage(ivCircle, getUserBasicResp.result.circlePicUrl);
                            ImageLoaderUtil.loadImage(civUserIcon, getUserBasicResp.result.facePicUrl);
                            tvUserNickname.setText(getUserBasicResp.result.name);
                            tvCircleName.setText(getUserBasicResp.result.circleName);
                            // For example, collectUserCount 12 and followMeCount 3 give
                            // "12关注|3粉丝".
                            tvUserFolowInfo.setText(getUserBasicResp.result.collectUserCount + "关注|" + getUserBasicResp.result.followMeCount + "粉丝");
                            tvCircleFolowInfo.setText(getUserBasicResp.result.circleMemberCount + "社员|" + getUserBasicResp.result.followMyCircleCount + "粉丝");

                            // The prefixes "user:" and "followCircle:" are repeated in onClick for
                            // CodeViewActivity. Keep them identical so the generated image and the
                            // opened content match.
                            ivCodeImg.setImageBitmap(CommonUtil.Create2DCode("user:" + resultBean.user2DUrl, 0xffffff));
                            ivCircleCodeImg.setImageBitmap(CommonUtil.Create2DCode("followCircle:" + resultBean.circle2DUrl, 0xffffff));

                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
        // Positions are indexes into user_center_menu. Any position past 11 is ignored.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), AttentionMessageActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), ActivityMessage.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), PrivateMessageActivity.class));
                break;
            case 4:
                LikeWorkListActivity.startLikeWorkListActivity(getActivity());
                break;
            case 5:
                BookListActivity.startBookListActivity(getActivity(), DoujinshiType.DOUJINSHI_WANTGO);
                break;
            case 6:
                BookListActivity.startBookListActivity(getActivity(), DoujinshiType.DOUJINSHI_COLLECT);
                break;
            case 7:
                startActivity(new Intent(getActivity(), SubscribeListActivity.class));
                break;
            case 8:
                startActivity(new Intent(getActivity(), MyTicketListActivity.class));
                break;
            case 9:
                startActivity(new Intent(getActivity(), WantGoListActivity.class));
                break;
            case 10:
                startActivity(new Intent(getActivity(), OfflineActivity.class));
                break;
            case 11:
                startActivity(new Intent(getActivity(), UserCollectActivity.class));
                break;
        }
    }


    @OnClick({R.id.rl_user, R.id.iv_code_img, R.id.tv_circle_more, R.id.rl_circle, R.id.iv_circle_code_img})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_user:
                UserDetailActivity.startUserDetailActivity(getActivity(), userMo.id);
                break;
            case R.id.iv_code_img:
                // This opens only once initData has stored a user code URL.
                if (resultBean != null && resultBean.user2DUrl != null)
                    CodeViewActivity.startCodeViewActivity(getActivity(), "user:" + resultBean.user2DUrl);
                break;
            case R.id.tv_circle_more:
                MyCircleDetailActivity.startMyCircleDetailActivity(getActivity());
                break;
            case R.id.rl_circle:
                // The circle id comes from the stored profile, not from resultBean. Without a
                // stored profile the tap does nothing. Appending "" passes the id as a string.
                UserProfileMo userProfileMo = PrefAppStore.getUserProfileMo(getContext());
                if (userProfileMo != null)
                    CircleDetailActivity.startCircleDetailActivity(getActivity(), userProfileMo.circleId + "");
                break;
            case R.id.iv_circle_code_img:
                if (resultBean != null && resultBean.circle2DUrl != null)
                    CodeViewActivity.startCodeViewActivity(getActivity(), "followCircle:" + resultBean.circle2DUrl);
                break;
        }
    }

    public void getMessageUnRead() {
        // The request is skipped when no user is stored.
        if (PrefAppStore.getUserMo(getActivity()) != null)
            NetApp.apiService(WebApiService.class).apiGetRedPoint(null).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MessageUncheckedResp>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(MessageUncheckedResp messageUncheckedResp) {
                            super.onNext(messageUncheckedResp);
                            // getMessageUnRead is public, and this check covers a call made before
                            // initView has created the adapter.
                            if (userCenterAdapter != null) {
                                if (messageUncheckedResp != null && messageUncheckedResp.result != null) {
                                    MessageUncheckedResp.ResultBean messageUnreadBean = messageUncheckedResp.result;
                                    // Badge indexes 1, 2 and 3 are the menu positions that open
                                    // ActivityMessage, MessageActivity and PrivateMessageActivity
                                    // in onItemClick.
                                    userCenterAdapter.setMsgRead(1, messageUnreadBean.evUnCheckedCount);
                                    userCenterAdapter.setMsgRead(2, messageUnreadBean.nmUnCheckedCount);
                                    userCenterAdapter.setMsgRead(3, messageUnreadBean.letterCount);
                                }
                            }
                        }
                    });
    }

}
