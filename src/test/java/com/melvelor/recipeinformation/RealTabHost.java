package com.melvelor.recipeinformation;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Leaves TabHost and its TabSpec to their own code, as on a device: Robolectric's built-in shadows
 * keep a tab list of their own that clearAllTabs does not clear, so MainActivity's rebuilt tabs
 * would never show.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
