/*
 * Shows one circle member's avatar and nickname, and opens that member's user detail screen when
 * tapped. Each constructor runs initView, which inflates the layout into this view, binds the two
 * child views and registers the view as its own click listener. setAuthorMo then fills the views
 * and keeps the bean that onClick reads.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.respone.CircleMemberListAllResp;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAuthorView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.aiv_author)
    CircleImageView aivAuthor;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;

    /**
     * Stored by setAuthorMo so that onClick can read the user id; it stays null until that call.
     */
    CircleMemberListAllResp.ResultBean authorListBean;

    public CircleAuthorView(Context context) {
        super(context);
        initView();
    }

    public CircleAuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CircleAuthorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }
    private void initView() {
        final LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_author, this);
        ButterKnife.bind(this);

        // The listener is registered on this view itself, so a tap on the row goes to onClick.
        setOnClickListener(this);
    }

    public void setAuthorMo(CircleMemberListAllResp.ResultBean authorMo) {
        this.authorListBean = authorMo;

        ImageLoaderUtil.loadImage(aivAuthor,authorMo.facePicUrl);
        tvAuthorName.setText(authorMo.nickname);

    }

    @Override
    public void onClick(View v) {
        // Relies on setAuthorMo having run first. The numeric user id becomes a string by being
        // joined with an empty string.
        UserDetailActivity.startUserDetailActivity(getContext(),authorListBean.userId+"");
    }
}
