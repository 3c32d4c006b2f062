// Stand-in for the Audience Network's ad broadcast receiver: it acts on nothing.
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ai extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
