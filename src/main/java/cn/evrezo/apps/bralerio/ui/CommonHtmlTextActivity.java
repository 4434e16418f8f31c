/*
 * Shows a caller-supplied HTML string as styled text in a TextView, under a back button and a
 * fixed title.
 */
package cn.evrezo.apps.bralerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

public class CommonHtmlTextActivity extends ActionBarActivity {
    private static final String HTML_FONT = "HTML_FONT";

    /**
     * The string travels as the HTML_FONT extra and is read back in onCreate.
     */
    public static void startCommonHtmlTextActivity(Context context, String htmlFont) {
        Intent intent = new Intent(context, CommonHtmlTextActivity.class);
        intent.putExtra(HTML_FONT, htmlFont);
        context.startActivity(intent);
    }

    @BindView(R.id.text_view)
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_common_html);
        ButterKnife.bind(this);

        setLeftBack();
        setTitle("查看简介");
        // The extra is HTML; its markup is rendered.
        String htmlData = getIntent().getStringExtra(HTML_FONT);
        // Html.fromHtml builds a Spanned from the tags it supports; for example "<b>Hi</b>" shows
        // Hi in bold.
        textView.setText(Html.fromHtml(htmlData));
    }
}
