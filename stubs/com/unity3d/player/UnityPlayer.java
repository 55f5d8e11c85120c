// Stand-in for the Unity engine: only the member the plug-ins use.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
