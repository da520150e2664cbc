/*
 * Runs a Robolectric scenario that drives DiggingAdapter the way the game would. It serves an
 * image ad and a video ad at one position and nothing at another, loads both positions, shows the
 * loaded ad with layout type 1, prints its size and subject image, then taps close. The class is
 * its own load and show listener, and onAdClose destroys the shared adapter.
 */
package com.telsara.boot.ad.adapter.digging;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.boot.faker.MainActivity;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.telsara.boot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Plays the game's part: loads, shows and closes a digging ad (see README.md). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class DiggingAdapterExample implements DiggingLoadListener, DiggingShowListener {
    private final DiggingAdapter adapter = new DiggingAdapter();
    /**
     * Counts onAdReady and onAdFailed calls; a load has been answered once this grows past the
     * value taken just before it.
     */
    private int answers;

    public void onAdReady() {
        System.out.println("  onAdReady");
        answers++;
    }

    public void onAdFailed() {
        System.out.println("  onAdFailed");
        answers++;
    }

    public void onAdShow() {
        System.out.println("  onAdShow");
    }

    public void onAdClose() {
        System.out.println("  onAdClose: destroy()");
        // The last line of run() prints whether the container can still be found after this.
        adapter.destroy();
    }

    @Test
    public void run() throws Exception {
        // the ad network serves an image ad and a video ad at "digging-1", nothing at "digging-0"
        NativeAdvanceAd.serve("digging-1", List.of(
                new NativeAdvanceData(1, "立即下载", null, List.of(() -> "https://ads.example/dig.png"), null),
                new NativeAdvanceData(13, "观看视频", null, null, null)));
        // setup() runs onCreate, so the activity's content view is the UnityPlayer the ad is
        // placed over.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String adId : List.of("digging-0", "digging-1")) {
            System.out.println("load " + adId);
            int before = answers;
            adapter.load(game, adId, "example", this);
            // Polls at most 200 times at 10 ms, about 2 s, idling the main looper each pass
            // because NativeAdvanceAd posts its answer there; stops as soon as answers grows.
            for (int i = 0; i < 200 && answers == before; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("showAd digging-1, layout type 1");
        // Uses the 0.6 ratio and layout type 1 that DiggingAdapterTest expects to give 648x1056 on
        // this screen.
        adapter.showAd(game, "digging-1", "example", 0.6f, 1, this);
        View ad = game.findViewById(R.id.native_ad_container);
        System.out.println("  the ad stands at " + ad.getLayoutParams().width + "x" + ad.getLayoutParams().height
                + " on the 1080x1920 screen, showing " + ad.findViewById(R.id.iv_ad_subject).getTag());
        System.out.println("tap the close button");
        ad.findViewById(R.id.ad_close).performClick();
        System.out.println("  the ad is on screen: " + (game.findViewById(R.id.native_ad_container) != null));
    }
}
