/*
 * Stand-in for the host ad SDK's banner base class, which cannot be had here: the methods that an
 * adapter's banner overrides, and the layout params for the banner in the host container.
 */
package com.hn.union.ad.sdk.platform.banner;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

public abstract class BaseBanner {

    public abstract void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, IHNAdListener adListener);

    public abstract void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IHNAdListener adListener);

    public abstract void setVisibility(boolean visibility);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onRestart(Activity activity);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    /** A new object on each call: full width, as tall as the banner. */
    protected ViewGroup.LayoutParams genLayoutParams(ViewGroup container, JSONObject showParam) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
