/*
 * A four-tab bar that inflates its tab layout into itself, binds the tab containers with Butter
 * Knife, and keeps one container selected at a time. Clicks and setSelectIndex both go through
 * setSelectView, which deselects the previous container with its children and selects the new one.
 * Only clicks also report the tab's 0-based position to the registered listener. The first tab is
 * selected during construction, so lastSelectLayout is set once init returns.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;

public class CheckTabView extends LinearLayout {
    @BindView(R.id.iv_tab_one)
    ImageView   ivTabOne;
    @BindView(R.id.tv_tab_one)
    TextView    tvTabOne;
    @BindView(R.id.ll_tab_one)
    LinearLayout llTabOne;
    @BindView(R.id.iv_tab_two)
    ImageView   ivTabTwo;
    @BindView(R.id.tv_tab_two)
    TextView    tvTabTwo;
    @BindView(R.id.ll_tab_two)
    LinearLayout llTabTwo;
    @BindView(R.id.iv_tab_three)
    ImageView   ivTabThree;
    @BindView(R.id.tv_tab_three)
    TextView    tvTabThree;
    @BindView(R.id.ll_tab_three)
    LinearLayout llTabThree;
    @BindView(R.id.iv_tab_four)
    ImageView   ivTabFour;
    @BindView(R.id.tv_tab_four)
    TextView    tvTabFour;
    @BindView(R.id.ll_tab_four)
    LinearLayout llTabFour;
    /**
     * The container currently marked selected; null only before init selects the first tab.
     */
    private LinearLayout lastSelectLayout;
    private OnCheckedChangeListener onCheckedChangeListener;


    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Maps 0 to 3 onto the four containers; any other index leaves linearLayout null and the call
     * does nothing. Unlike a click, this does not notify the listener.
     */
    public void setSelectIndex(int index) {
        LinearLayout linearLayout = null;
        switch (index) {
            case 0:
                linearLayout = llTabOne;
                break;
            case 1:
                linearLayout = llTabTwo;
                break;
            case 2:
                linearLayout = llTabThree;
                break;
            case 3:
                linearLayout = llTabFour;
                break;
        }
        if (linearLayout != null) {
            setSelectView(linearLayout);
        }
    }

    public CheckTabView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating must come before ButterKnife.bind, since bind looks up the tab views among
        // this layout's children.
        inflate(getContext(), R.layout.view_tab_main, this);
        ButterKnife.bind(this);
        // Selects the first tab without a listener call; lastSelectLayout is still null here, so
        // setSelectView takes its else branch.
        setSelectView((LinearLayout) findViewById(R.id.ll_tab_one));
    }

    /**
     * Passing the container that is already selected changes nothing, so repeated clicks on one
     * tab keep its state.
     */
    public void setSelectView(LinearLayout linearLayout) {
        if (lastSelectLayout != null) {
            if (lastSelectLayout != linearLayout) {
                resetSelect(lastSelectLayout, false);
                resetSelect(linearLayout, true);
                lastSelectLayout = linearLayout;
            }
        } else {
            lastSelectLayout = linearLayout;
            resetSelect(linearLayout, true);
        }
    }

    /**
     * Marks the container and each of its direct children selected or not; grandchildren are left
     * as they are.
     */
    private void resetSelect(LinearLayout linearLayout, boolean isSelect) {
        linearLayout.setSelected(isSelect);//设置自己
        for (int i = 0; i < linearLayout.getChildCount(); i++) {//设置孩子
            linearLayout.getChildAt(i).setSelected(isSelect);
        }
    }

    @OnClick({R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four})
    public void onClick(View view) {
        // Selection is updated before the listener runs, so the listener sees the new tab already
        // selected.
        setSelectView((LinearLayout) view);

        // For example, a click on ll_tab_three selects that container and reports position 2.
        int position = 0;
        switch (view.getId()) {
            case R.id.ll_tab_one:
                position = 0;
                break;
            case R.id.ll_tab_two:
                position = 1;
                break;
            case R.id.ll_tab_three:
                position = 2;
                break;
            case R.id.ll_tab_four:
                position =3;
                break;
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(position);
        }
    }

    public  interface OnCheckedChangeListener {
        void onCheckedChanged(int index);
    }
}
