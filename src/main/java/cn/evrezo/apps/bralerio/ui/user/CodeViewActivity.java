/*
 * Displays a code string as an image. startCodeViewActivity puts the string into the launching
 * intent, and onCreate reads it back and shows the bitmap that CommonUtil.Create2DCode builds from
 * it.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.CommonUtil;

/**
 * 用户二维码
 */
public class CodeViewActivity extends Activity {

    @BindView(R.id.tv_code_img)
    ImageView tvCodeImg;
    /**
     * Intent extra key shared by startCodeViewActivity and onCreate.
     */
    private static final String CODE_STRING="code_string";
    private String code;

    public static void startCodeViewActivity(Context context,String code){
        Intent intent=new Intent(context,CodeViewActivity.class);
        intent.putExtra(CODE_STRING,code);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_code_view);
        ButterKnife.bind(this);
        // Null when the activity is launched some other way than startCodeViewActivity, because
        // the extra is then absent.
        code=getIntent().getStringExtra(CODE_STRING);
        tvCodeImg.setImageBitmap(CommonUtil.Create2DCode(code,this));
    }
}
