/*
 * Shows a centered loading dialog, without background dimming, whose image runs a frame animation.
 * The one-argument constructor has to run before createDialog: it puts the context in a static
 * field that createDialog reads, and it builds an IsPadJudge, which gives the static
 * IsPadJudge.isPad its context. createDialog builds a new themed instance and keeps it in a static
 * field, and onWindowFocusChanged then works on that stored instance, not on the receiver.
 */
package com.melvelor.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.recipeinformation.R;

public class CustomProgressDialog extends Dialog {
    /**
     * Static, so the latest one-argument construction decides the context for every later
     * createDialog call.
     */
    private static Context mContext = null;
    private static CustomProgressDialog customProgressDialog=null;
    IsPadJudge isPadJudge;

    public CustomProgressDialog(Context context)
    {
        super(context);
        this.mContext = context;
        this.isPadJudge= new IsPadJudge(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog() {
        customProgressDialog = new CustomProgressDialog(mContext,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);

        // No background dimming, centered on screen
        Window window = customProgressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount=0;
        params.gravity= Gravity.CENTER;
        window.setAttributes(params);
        return customProgressDialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        // Returns early until createDialog has run at least once.
        if (customProgressDialog == null){
            return;
        }

        ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
        if(IsPadJudge.isPad()){
            ViewGroup.LayoutParams para;
            para = imageView.getLayoutParams();
            // Sizes are in pixels and are applied only on screens IsPadJudge counts as pads.
            para.width =80;
            para.height=80;
            imageView.setLayoutParams(para);
        }

        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();

    }

    public CustomProgressDialog setTitile(String strTitle){
        return customProgressDialog;
    }

    public CustomProgressDialog setMessage(String strMessage){

        return customProgressDialog;
    }
}
