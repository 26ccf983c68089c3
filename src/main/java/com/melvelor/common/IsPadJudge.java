package com.melvelor.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class IsPadJudge {
    /**
     * Shared by every instance; the last one constructed wins, and isPad needs at least one
     * constructed first. It holds the application context, so no Activity is kept alive.
     */
    static Context mContext;
    public IsPadJudge(Context context){
        this.mContext=context.getApplicationContext();

    }
    // Treats a screen with a diagonal of at least 6 inches as a pad
    public static boolean isPad(){
        WindowManager wm=(WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display =wm.getDefaultDisplay();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Inches per axis are pixels over dpi: 1600x2560 at 320 dpi gives 5 and 8, so sqrt(89) ≈
        // 9.4.
        double x= Math.pow(displayMetrics.widthPixels/displayMetrics.xdpi,2);
        double y= Math.pow(displayMetrics.heightPixels/displayMetrics.ydpi,2);
        double screenInches=Math.sqrt(x+y);
        if (screenInches>=6.0){
            return  true;
        }else {
            return  false;
        }
    }

}
