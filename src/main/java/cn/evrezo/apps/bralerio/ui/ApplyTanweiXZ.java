/*
 * Shows an application notice as HTML. Agreeing opens member selection for the given id and name,
 * and refusing closes the screen. Callers pass the id, name and rule HTML through startSqTanweiXz.
 */
package cn.evrezo.apps.bralerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.stalls.SelectCircleMembersActivity;

public class ApplyTanweiXZ extends ActionBarActivity {

    private static final String ID = "ID";
    private static final String NAME = "NAME";
    public static final String RULE = "RULE";

    /**
     * The rule string becomes the web page body, so it is expected to be HTML.
     */
    public static void startSqTanweiXz(Context context, String id, String name, String rule) {
        Intent intent = new Intent(context, ApplyTanweiXZ.class);
        intent.putExtra(ID, id);
        intent.putExtra(NAME, name);
        intent.putExtra(RULE, rule);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_argess)
    TextView tvArgess;
    @BindView(R.id.tv_refues)
    TextView tvRefues;

    private String id;
    private String name;
    private String rule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout goes into the action-bar frame set up there.
        setContentView(R.layout.ac_apply_tanwei_xz);
        ButterKnife.bind(this);
        setTitle("申请须知");
        setLeftBack();
        id = getIntent().getStringExtra(ID);
        name = getIntent().getStringExtra(NAME);
        rule = getIntent().getStringExtra(RULE);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null encoding means the rule is not treated as base64; the MIME type names UTF-8 as
        // its charset.
        webView.loadData(rule, "text/html; charset=UTF-8", null);
        tvArgess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this screen's id and name plus the current user's id from App.userMo.
                // This screen is not finished, so it stays behind the new one.
                SelectCircleMembersActivity.startSelectCircleMembersActivity(ApplyTanweiXZ.this, id, name, App.userMo.id);
            }
        });

        tvRefues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
