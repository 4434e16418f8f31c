/*
 * Scans QR codes with the camera and routes each decoded text by keyword. User and circle payloads
 * open the matching detail screen. A followCircle payload opens a dialog that saves the circle,
 * under a name the user types, to the locally stored collect list. Decoding is switched off as
 * soon as a code is read, so one code triggers one action. It is switched back on when the payload
 * matches nothing, when the dialog is cancelled, or when the screen resumes after a detail screen
 * closes.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.util.ArrayList;
import java.util.List;

public class CodeScanActivity extends ActionBarActivity implements QRCodeReaderView.OnQRCodeReadListener {


    @BindView(R.id.qrdecoderview)
    QRCodeReaderView qrdecoderview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_scan);
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("扫一扫");
        // Reads are reported to onQRCodeRead below. Of the configuration calls that follow,
        // setBackCamera runs last, after setFrontCamera, so the back camera is the last preview
        // source set.
        qrdecoderview.setOnQRCodeReadListener(this);

        // Use this function to enable/disable decoding
        qrdecoderview.setQRDecodingEnabled(true);
        // Use this function to change the autofocus interval
        qrdecoderview.setAutofocusInterval(2000L);
        // Use this function to enable/disable Torch
        qrdecoderview.setTorchEnabled(true);
        // Use this function to set front camera preview
        qrdecoderview.setFrontCamera();
        // Use this function to set back camera preview
        qrdecoderview.setBackCamera();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Decoding stops before routing so that the same code, still in view, is not handled again
        // while the next screen opens.
        qrdecoderview.setQRDecodingEnabled(false);
        // The checks run top to bottom and the first substring hit wins, and the prefix is
        // stripped with replace, so "user:42" opens the user detail for "42". A text
        // "followCircle:7" misses the circle branch because contains is case-sensitive and
        // "Circle" differs from "circle".
        if (text.contains("user")) {
            UserDetailActivity.startUserDetailActivity(this, text.replace("user:", ""));
        } else if (text.contains("circle")) {
            CircleDetailActivity.startCircleDetailActivity(this, text.replace("circle:", ""));
        } else if (text.contains("followCircle")) {
            showAddCollectDialog(text.replace("followCircle:", ""));
        } else {
            // Unrecognised text resumes scanning at once so the user can aim at another code.
            qrdecoderview.setQRDecodingEnabled(true);
        }
    }

    /**
     * Takes the circle id from the scanned text and asks for a display name before saving.
     */
    private void showAddCollectDialog(final String circleid) {

        View addView = getLayoutInflater().inflate(R.layout.add_collect_dialog, null);
        final EditText editText = (EditText) addView.findViewById(R.id.et_circle_text);

        new AlertDialog.Builder(this)
                .setView(addView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The saved entry holds the id from the scan, the name as typed (which may
                        // be empty) and type 1.
                        GetusercollectuserandcircleResp.ResultBean resultBean = new GetusercollectuserandcircleResp.ResultBean();
                        resultBean.id = circleid;
                        resultBean.name = editText.getText().toString();
                        resultBean.type = 1;
                        List<GetusercollectuserandcircleResp.ResultBean> resultBeanList = new ArrayList<>();
                        // Starts from the stored list when one exists, otherwise from an empty
                        // list. The new entry is appended without a check for the same id, so
                        // saving one code twice stores it twice.
                        if (PrefAppStore.getLocalCollectList(CodeScanActivity.this) != null) {
                            resultBeanList = PrefAppStore.getLocalCollectList(CodeScanActivity.this);
                        }
                        resultBeanList.add(resultBean);
                        PrefAppStore.setLocalCollectList(CodeScanActivity.this, resultBeanList);
                        // The screen closes right after saving, with decoding still off.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel keeps the screen open and resumes scanning.
                        qrdecoderview.setQRDecodingEnabled(true);
                    }
                })
                .create()
                .show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables decoding when the user returns from a detail screen opened by a read, since
        // onQRCodeRead left it off.
        qrdecoderview.setQRDecodingEnabled(true);
    }
}
