/*
 * Shows a three-page screen whose header row of three tappable labels stays in step with a
 * ViewPager holding three fragments. onCreate inflates the layout, binds the views and calls
 * initView. initView sizes each label's indicator view once layout has run, builds the fragment
 * list, and attaches the adapter and a page listener. Swiping (onPageSelected) and tapping a
 * header (onClick) both go through setHeadMenuSelect, so the indicator under the current page is
 * the one shown. Header index 0, 1 and 2 match the order of mFragmentPageList.
 */
package cn.evrezo.apps.bralerio.ui.garden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.fragment.GardenFragment1;
import cn.evrezo.apps.bralerio.ui.fragment.GardenFragment2;
import cn.evrezo.apps.bralerio.ui.fragment.GardenFragment3;
import cn.evrezo.apps.bralerio.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 后花园
 */
public class GardenActivity extends ActionBarActivity {
	@BindView(R.id.ll_tuijian)
	RelativeLayout llTuijian;
	@BindView(R.id.ll_news)
	RelativeLayout llNews;
	@BindView(R.id.ll_dingyue)
	RelativeLayout llDingyue;
	@BindView(R.id.tv_tuijian)
	TextView tvTuijian;
	@BindView(R.id.iv_tuijian)
	View ivTuijian;
	@BindView(R.id.tv_news)
	TextView tvNews;
	@BindView(R.id.iv_news)
	View ivNews;
	@BindView(R.id.tv_dingyue)
	TextView tvDingyue;
	@BindView(R.id.iv_dingyue)
	View ivDingyue;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	/**
	 * Added to mFragmentPageList in this order, so list index i is the page that header i selects.
	 */
	GardenFragment1 gardenFragment1;
	GardenFragment2 gardenFragment2;
	GardenFragment3 gardenFragment3;
	List<Fragment> mFragmentPageList;

	public static void startGardenActivity(Context context) {
		Intent intent = new Intent(context, GardenActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_tuijian);
		setLeftBack();
		// Must run before initView, because every @BindView field is null until ButterKnife.bind
		// has run.
		ButterKnife.bind(this);
		setTitle("后花园");
		initView();
	}

	private void initView() {
		// getWidth is 0 before the first layout pass, so the measuring is posted to run after the
		// label is laid out. The indicator then spans the label width plus dip2px(8); for example,
		// a 120 px label with dip2px(8) returning 16 gives a 136 px indicator.
		tvTuijian.post(new Runnable() {
			@Override
			public void run() {
				int width = tvTuijian.getWidth();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTuijian.getLayoutParams();
				layoutParams.width = UIUtils.dip2px(GardenActivity.this, 8.0F) + width;
				ivTuijian.setLayoutParams(layoutParams);
			}
		});
		tvNews.post(new Runnable() {
			@Override
			public void run() {
				int width = tvNews.getWidth();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivNews.getLayoutParams();
				layoutParams.width = UIUtils.dip2px(GardenActivity.this, 8.0F) + width;
				ivNews.setLayoutParams(layoutParams);
			}
		});
		tvDingyue.post(new Runnable() {
			@Override
			public void run() {
				int width = tvDingyue.getWidth();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDingyue.getLayoutParams();
				layoutParams.width = UIUtils.dip2px(GardenActivity.this, 8.0F) + width;
				ivDingyue.setLayoutParams(layoutParams);
			}
		});
		// Page 0 is shown first, so only its indicator starts visible; setHeadMenuSelect switches
		// them after that.
		ivNews.setVisibility(View.GONE);
		ivDingyue.setVisibility(View.GONE);
		gardenFragment1 = new GardenFragment1();
		gardenFragment2 = new GardenFragment2();
		gardenFragment3 = new GardenFragment3();

		mFragmentPageList = new ArrayList<>();
		mFragmentPageList.add(gardenFragment1);
		mFragmentPageList.add(gardenFragment2);
		mFragmentPageList.add(gardenFragment3);
		viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				setHeadMenuSelect(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


	}

	/**
	 * For positions 0 to 2 exactly one indicator is made visible; any other position matches no
	 * case and leaves the visibility unchanged.
	 */
	private void setHeadMenuSelect(int position) {
		switch (position) {
			case 0:
				ivTuijian.setVisibility(View.VISIBLE);
				ivNews.setVisibility(View.GONE);
				ivDingyue.setVisibility(View.GONE);
				break;
			case 1:
				ivTuijian.setVisibility(View.GONE);
				ivNews.setVisibility(View.VISIBLE);
				ivDingyue.setVisibility(View.GONE);
				break;
			case 2:
				ivTuijian.setVisibility(View.GONE);
				ivNews.setVisibility(View.GONE);
				ivDingyue.setVisibility(View.VISIBLE);
				break;
		}

	}

	@OnClick({R.id.ll_tuijian, R.id.ll_news, R.id.ll_dingyue})
	public void onClick(View view) {
		// The indicator is set directly as well as moving the pager, because setCurrentItem on the
		// page already shown does not fire onPageSelected.
		switch (view.getId()) {
			case R.id.ll_tuijian:
				setHeadMenuSelect(0);
				viewPager.setCurrentItem(0);
				break;
			case R.id.ll_news:
				setHeadMenuSelect(1);
				viewPager.setCurrentItem(1);
				break;
			case R.id.ll_dingyue:
				setHeadMenuSelect(2);
				viewPager.setCurrentItem(2);
				break;
		}
	}

	class MyPageAdapter extends FragmentPagerAdapter {

		public MyPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when no
			// fragment for that position is already in the FragmentManager.
			return mFragmentPageList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentPageList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}
}
