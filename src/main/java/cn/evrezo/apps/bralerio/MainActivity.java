/*
 * Hosts the app's four main tabs. onCreate binds views and registers for push, then builds the tab
 * bar and pager, refreshes the stored user profile from the server and requests storage
 * permissions. The CheckTabView at the bottom drives a pager that does not swipe: choosing tab
 * index i shows the fragment at index i in mFragmentPageList. A static reference exposes the most
 * recently created instance, and the back key needs a second press within one second to exit.
 */
package cn.evrezo.apps.bralerio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.ui.BaseActivity;
import cn.evrezo.apps.bralerio.ui.fragment.FriendFragment;
import cn.evrezo.apps.bralerio.ui.fragment.HomeFragment;
import cn.evrezo.apps.bralerio.ui.fragment.SearchFragment;
import cn.evrezo.apps.bralerio.ui.fragment.UserCenterFragment;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.CheckTabView;
import cn.evrezo.apps.bralerio.widget.NoScrollViewPage;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.UserProfileResp;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate to the latest created activity; null before any has been created.
     */
    private static MainActivity _instance = null;

    public static MainActivity getInstance() {
        return _instance;
    }

    CheckTabView ctbTab;
    /**
     * Last chosen tab index, written by the tab listener; starts at 0, the first fragment.
     */
    private int previous = 0;
    private ArrayList<Fragment> mFragmentPageList;
    MyPageAdapter mPageAdapter;
    @BindView(R.id.view_pager)
    NoScrollViewPage viewPager;
    @BindView(R.id.ll_main_bottom)
    FrameLayout llMainBottom;
    /**
     * Serves fragments straight from mFragmentPageList, so pager position i is the i-th fragment
     * added in init.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentPageList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentPageList.size();
        }

        /**
         * Left empty, so pages that move out of range are never detached; every fragment stays
         * attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        ButterKnife.bind(this);

        _instance = MainActivity.this;
        setTitle("首页");


        // Registers this device for push; both callbacks only log the returned data.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.e("deviceToken success ", data.toString());
                    }
                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.e("deviceToken onFail", data.toString());
                    }
                });


        // Must follow ButterKnife.bind, because init uses the bound llMainBottom and viewPager.
        init();
        // Reads App.userMo.id, so it relies on App having loaded a stored user.
        initUserData();

        // The permission result is not used; all three callbacks are empty.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    private void initUserData() {
        // 重新获取用户信息
        NetApp.apiService(WebApiService.class).apiUserGetUserDetail(App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfileResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserProfileResp userProfileResp) {
                        // Only a non-null response with a non-null result overwrites the stored
                        // profile.
                        if(userProfileResp != null && userProfileResp.result != null) {
                            PrefAppStore.setUserProfile(getApplicationContext(), userProfileResp.result);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        //初始化自定义view
        ctbTab = new CheckTabView(this);
        llMainBottom.addView(ctbTab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The order here fixes the tab indexes: 0 home, 1 search, 2 friends, 3 user centre.
        mFragmentPageList = new ArrayList<>(4);
        mFragmentPageList.add(new HomeFragment());
        mFragmentPageList.add(new SearchFragment());
        mFragmentPageList.add(new FriendFragment());
        mFragmentPageList.add(new UserCenterFragment());

        mPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);

        ctbTab.setOnCheckedChangeListener(new CheckTabView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedIndex){
                previous = checkedIndex;
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(checkedIndex, false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying FLAG_ACTIVITY_CLEAR_TOP finishes this activity instead of showing
        // it again.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }

    /**
     * Time in ms of the last back press that showed the hint; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键退出程序 Start
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 5000 ms shows the hint and stores 5000. A press at 5800 is 800
            // ms later, not over 1000, so the activity finishes and the process exits. A press at
            // 6200 would show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                ToastUtil.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity on the first press.
            return true;
        }
        // 按返回键退出程序 End
        return super.onKeyDown(keyCode, event);
    }
}
