/*
 * Registers a receiver for the screen-on broadcast on the given context and calls the listener on
 * each one until stopObserver unregisters it; startObserver must run first.
 */
package com.melvelor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the screen is turned back on.
 */
public class ScreenObserver {

	private Context mContext;
	private ScreenStateListener mListener;

	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mListener.onScreenOn();
			}
		}
	};

	public ScreenObserver(Context context) {
		mContext = context;
	}

	public void startObserver(ScreenStateListener listener) {
		mListener = listener;
		mContext.registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
	}

	public void stopObserver() {
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// call this only after startObserver.
		mContext.unregisterReceiver(mScreenReceiver);
	}

	public interface ScreenStateListener {
		void onScreenOn();
	}
}
