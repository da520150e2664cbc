/*
 * Checks DiggingAdapter under Robolectric on a 1080x1920 screen, comparing the listener calls, the
 * placement and content of the ad container, and the event reports. Most tests serve ads for a
 * position with NativeAdvanceAd.serve, then load and show through the adapter. The class is its
 * own load and show listener and records each callback in calls in arrival order, while reports()
 * rebuilds the report lines from the captured log. JUnit builds a new instance for each test, so
 * every test gets its own activity, adapter and call list.
 */
package com.telsara.boot.ad.adapter.digging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.telsara.boot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class DiggingAdapterTest implements DiggingLoadListener, DiggingShowListener {
    /**
     * A one-method lambda serves as the ad file; its url becomes the subject image's tag, which
     * the tests compare against.
     */
    private static final INativeAdFile IMAGE = () -> "https://ads.test/image.png";
    /**
     * Creative type 1 with button text and one image; the first test checks by identity that the
     * adapter keeps this exact object.
     */
    private static final INativeAdvanceData IMAGE_AD = new NativeAdvanceData(1, "立即下载", null, List.of(IMAGE), null);
    /**
     * Callback names in arrival order: ready, failed, show or close.
     */
    private final List<String> calls = new ArrayList<>();
    private final DiggingAdapter adapter = new DiggingAdapter();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    public void onAdReady() {
        calls.add("ready");
    }

    public void onAdFailed() {
        calls.add("failed");
    }

    public void onAdShow() {
        calls.add("show");
    }

    public void onAdClose() {
        calls.add("close");
    }

    /**
     * Keeps only log lines whose tag ends in EventReport, which matches both AdEventReport and
     * ActualTimeEventReport, and joins their messages with newlines; an empty string means nothing
     * was reported.
     */
    private String reports() {
        return ShadowLog.getLogs().stream().filter(log -> log.tag.endsWith("EventReport")).map(log -> log.msg)
                .collect(Collectors.joining("\n"));
    }

    /**
     * With no ads given, the position keeps whatever an earlier serve put there, and one never
     * served answers with a failure. Then it waits at most 200 × 10 ms for both a new callback and
     * the requestStart report for this id, idling the main looper each pass.
     */
    private void load(String adId, INativeAdvanceData... ads) throws InterruptedException {
        if (ads.length > 0) {
            NativeAdvanceAd.serve(adId, List.of(ads));
        }
        int before = calls.size();
        adapter.load(activity, adId, "game", this);
        for (int i = 0; i < 200 && (calls.size() == before || !reports().contains("requestStart adId=" + adId)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Always shows position pos with ratio 0.6f and returns the container found in the activity,
     * or null when no ad view is in place.
     */
    private View show(int layoutType) {
        adapter.showAd(activity, "pos", "game", 0.6f, layoutType, this);
        return activity.findViewById(R.id.native_ad_container);
    }

    /**
     * Renders the size, bottom margin and gravity of the container's FrameLayout params; 17 is
     * Gravity.CENTER and 81 is BOTTOM | CENTER_HORIZONTAL.
     */
    private static String placement(View ad) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        return params.width + "x" + params.height + " bottom " + params.bottomMargin + " gravity " + params.gravity;
    }

    /**
     * The subject image's tag, which is the url it was given, then the click button text.
     */
    private static String subjectAndButton(View ad) {
        return ad.findViewById(R.id.iv_ad_subject).getTag() + " " + ((TextView) ad.findViewById(R.id.ad_click_btn)).getText();
    }

    @Test
    public void loadKeepsTheFirstAdAndReportsTheRequest() throws Exception {
        adapter.load(activity, "old", "game", this); // destroyed by the next load before it answers
        // Waits for the requestStart of old without idling the looper, so old's queued answer runs
        // only after the next load, and the test expects it to reach no listener.
        for (int i = 0; i < 200 && reports().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Two ads are served; the adapter is expected to keep the first, IMAGE_AD, and ignore the
        // second.
        load("pos", IMAGE_AD, new NativeAdvanceData(13, null, null, null, null));
        // Runs any posts still queued, including the answer for old.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready"), calls);
        assertSame(IMAGE_AD, adapter.getINativeAdvanceData());
        assertEquals("requestStart adId=old adFrom=game\nrequestStart adId=pos adFrom=game\nrequestSuccess adId=pos adFrom=game", reports());
    }

    @Test
    public void showAdCentresLayoutTypeOneOverTheGame() throws Exception {
        load("pos", IMAGE_AD);
        View ad = show(1);
        // The qualifiers are mdpi, so dp equal px. Layout type 1 is expected centred, 648 wide
        // (0.6 of 1080) and 1056 tall, 192 above the bottom.
        assertEquals("648x1056 bottom 192 gravity 17", placement(ad));
        assertEquals(IMAGE.getUrl() + " 立即下载", subjectAndButton(ad));
    }

    @Test
    public void eventsReachTheListenerAndAreReported() throws Exception {
        // 600 ms is longer than the 500 ms interval in CommUtils.isClickValid.
        Thread.sleep(600); // the close button is wired only when no show came just before
        load("pos", IMAGE_AD);
        View ad = show(1);
        ad.findViewById(R.id.iv_ad_subject).performClick();
        ad.findViewById(R.id.ad_close).performClick();
        // The two taps are expected to give two close callbacks after ready and show, and the
        // subject tap to give the adClick and behavioralAdClicked reports, with no report after
        // them.
        assertEquals(List.of("ready", "show", "close", "close"), calls);
        assertTrue(reports().endsWith("adExposed adId=pos adFrom=game\nadClick adId=pos adFrom=game\nbehavioralAdClicked"));
    }

    @Test
    public void destroyTakesTheAdOffAndStopsLaterShows() throws Exception {
        load("pos", IMAGE_AD);
        show(1);
        adapter.destroy();
        // After destroy, a show is expected to place no container.
        assertNull(show(1));
    }

    @Test
    public void loadFailsWithoutActivityOrIdAndForAnUnservedPosition() throws Exception {
        // A null activity and an empty id are expected to fail at once, before any request, so no
        // looper idling is needed and nothing is reported.
        adapter.load(null, "pos", "game", this);
        adapter.load(activity, "", "game", this);
        assertEquals(List.of("failed", "failed"), calls);
        assertEquals("", reports());
        // No ads are given and nowhere is never served, so NativeAdvanceAd answers onAdFailed with
        // its no-ad message, which the failure report is expected to carry.
        load("nowhere");
        assertEquals(List.of("failed", "failed", "failed"), calls);
        assertTrue(reports().endsWith("requestFail adId=nowhere adFrom=game msg=no ad for position nowhere"));
    }

    @Test
    public void showPlacesLayoutTypesTwoAndThreeButNothingBeforeALoad() throws Exception {
        // Nothing is loaded yet, so no container is expected.
        assertNull(show(1));
        load("pos", IMAGE_AD);
        // Layout type 2 is expected 756 wide (0.7 of 1080) and 384 above the bottom; layout type 3
        // is expected 324x576 at the bottom centre with no margin.
        assertEquals("756x1056 bottom 384 gravity 17", placement(show(2)));
        assertEquals("324x576 bottom 0 gravity 81", placement(show(3)));
        // Two shows leave one child on the UnityPlayer, so each show is expected to replace the
        // earlier container rather than stack a second one.
        assertEquals(1, activity.getUnityPlayer().getChildCount());
    }

    @Test
    public void showFallsBackToIconPlaceholderDefaultTextLabelIconAndVideo() throws Exception {
        // The ad has no button text, an empty image list and a null logo. The icon url is expected
        // as the subject, 查看详情 as the default button text, and aap_ad_lable_icon as the label
        // background.
        load("pos", new NativeAdvanceData(1, null, null, List.of(), List.of(IMAGE)));
        View ad = show(1);
        assertEquals(IMAGE.getUrl() + " 查看详情", subjectAndButton(ad));
        assertEquals(R.drawable.aap_ad_lable_icon, shadowOf(ad.findViewById(R.id.iv_ad_label).getBackground()).getCreatedFromResId());
        INativeAdFile empty = () -> "";
        // An empty image list and an image whose url is empty are both expected to show the
        // aap_ad_default drawable, with no https url as the tag.
        for (List<INativeAdFile> noImage : List.of(List.<INativeAdFile>of(), List.of(empty))) {
            load("pos", new NativeAdvanceData(1, null, null, noImage, null));
            ImageView subject = show(1).findViewById(R.id.iv_ad_subject);
            assertEquals(R.drawable.aap_ad_default, shadowOf(subject.getDrawable()).getCreatedFromResId());
            assertFalse(String.valueOf(subject.getTag()).startsWith("https:"));
        }
        // Creative type 13, which these tests treat as video, is expected to show the media view
        // and hide the subject image even though an image is given.
        load("pos", new NativeAdvanceData(13, null, null, List.of(IMAGE), null));
        ad = show(1);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mv_ad_media).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.iv_ad_subject).getVisibility());
    }

    @Test
    public void adOffScreenIsAnSdkErrorThatClosesAndIsReported() throws Exception {
        load("pos", IMAGE_AD);
        // Layout type 4 is expected to leave the container unattached, so
        // NativeAdvanceData.bindToView calls onError. The adapter is then expected to call
        // onAdClose, report requestFail with that message, and leave no container.
        assertNull(show(4));
        assertEquals(List.of("ready", "close"), calls);
        assertTrue(reports().endsWith("requestFail adId=pos adFrom=game msg=ad container is not on screen"));
    }
}
