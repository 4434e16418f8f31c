/*
 * Shows a photo-source chooser with three rows: camera, gallery and cancel. Each tap goes to the
 * listener set through setOnItemClickListener, and a tap is ignored if no listener is set.
 * ButterKnife.bind in onCreate fills the three row fields from the view_select_photo layout, so
 * the click wiring must come after setContentView and bind. The dialog never dismisses itself; the
 * listener's owner decides when to close it.
 */
package cn.evrezo.apps.bralerio.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

public class SelectPhotoDialog extends Dialog{
    public SelectPhotoDialog(Context context) {
        super(context);
    }

    public SelectPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectPhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Callbacks for the three rows; one method per row, and each is called on the main thread from
     * a click.
     */
    public interface onItemClickListener{
        public void onOpenCamera();
        public void onOpenGallery();
        public void onCancel();
    }

    /**
     * Package-private and may stay null; each click handler checks it before calling.
     */
    onItemClickListener onItemClickListener;

    public void setOnItemClickListener(SelectPhotoDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the three row fields cannot be
        // found.
        setContentView(R.layout.view_select_photo);

        ButterKnife.bind(this);
        llOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相机
                if(onItemClickListener!=null){
                    onItemClickListener.onOpenCamera();
                }

            }
        });
        llOpenGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相册
                if(onItemClickListener!=null){
                    onItemClickListener.onOpenGallery();
                }
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if(onItemClickListener!=null){
                    onItemClickListener.onCancel();
                }
            }
        });
    }

    /**
     * Left package-private so the binding class in this package can assign the fields directly.
     */
    @BindView(R.id.ll_open_camera)
    LinearLayout llOpenCamera;
    @BindView(R.id.ll_open_gallery)
    LinearLayout llOpenGallery;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
}
