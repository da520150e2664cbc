// Stand-in for the Unity game's activity: its content view is the game's UnityPlayer.
package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    private UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
