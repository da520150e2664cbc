package com.telsara.boot.ad.adapter.digging;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.behavior.report.behavior.ActualTimeEventReportUtils;
import com.event.report.AdEventReportUtils;
import com.telsara.boot.R;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.DensityTool;
import com.telsara.boot.ad.utils.LogUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.ArrayList;
import java.util.List;

import org.trade.saturn.stark.nativead.api.NVNativeImageView;

//挖坑广告
public class DiggingAdapter {
    private static final String TAG = "DiggingAdapter";

    private NativeAdvanceAd mmNativeAdvanceAd;
    private INativeAdvanceData iNativeAdvanceData;
    private View convertView;
    private FrameLayout frameLayout;


    public DiggingAdapter() {
    }

    /**
     * Reports failure right away, on the calling thread, when there is no activity or ad id.
     * Otherwise the request is built and started inside a TaskManager worker, and the listener
     * gets exactly one callback from the SDK result.
     */
    public void load(final Activity activity, final String adId, final String adFrom, final DiggingLoadListener diggingLoadListener) {
        if (activity == null || TextUtils.isEmpty(adId)) {
            if (diggingLoadListener != null) {
                diggingLoadListener.onAdFailed();
            }
            return;
        }

        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                if (mmNativeAdvanceAd != null) {
                    mmNativeAdvanceAd.destroyAd();
                    mmNativeAdvanceAd = null;
                }

                // Each load destroys and replaces the previous NativeAdvanceAd, so showAd and destroy
                // always act on the most recent request.
                mmNativeAdvanceAd = new NativeAdvanceAd(activity, adId, new INativeAdvanceLoadListener() {

                    @Override
                    public void onAdSuccess(List<INativeAdvanceData> iNativeAdvanceDataList) {
                        // An empty or null list still reports request success but calls neither
                        // onAdReady nor onAdFailed.
                        if (iNativeAdvanceDataList != null && iNativeAdvanceDataList.size() > 0) {
                            if (diggingLoadListener != null) {
                                // Only the first returned ad is kept. It is stored only when a
                                // listener exists, so with a null listener showAd later finds no
                                // data and does nothing.
                                iNativeAdvanceData = iNativeAdvanceDataList.get(0);
                                diggingLoadListener.onAdReady();
                            }
                        }

                        //广告请求成功上报
                        AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "loadAndCache failed=" + adId + "--->" + code + "--->" + msg);
                        if (diggingLoadListener != null) {
                            diggingLoadListener.onAdFailed();
                        }
                        //广告请求失败上报
                        AdEventReportUtils.requestFailNativeAd(adId, adFrom, msg);
                    }
                });

                if (mmNativeAdvanceAd != null) {
                    mmNativeAdvanceAd.loadAd();
                    //广告开始请求上报
                    AdEventReportUtils.requestStartNativeAd(adId, adFrom);
                }
            }
        });
    }

    /**
     * 设置布局
     *
     * @param activity
     */
    private void setContentView(Activity activity, int layoutGravity) {
        if (frameLayout != null && frameLayout.getParent() != null) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
        frameLayout = new FrameLayout(activity);
        ((MainActivity) activity).getUnityPlayer().addViewToPlayer(frameLayout, false);

        int height = DensityTool.getScresHeight(activity);
        int width = DensityTool.getScressWidth(activity);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.aap_native_luch_draw_digging_ad_layout, null);
        }
        ViewGroup parent = (ViewGroup) convertView.getParent();
        // A View can have only one parent, so it is detached from the previous container before
        // addView; otherwise addView throws IllegalStateException.
        if (parent != null) {
            parent.removeView(convertView);
        }
        // Sizes are fractions of the screen. On a 1080x1920 screen, type 1 is 648x1056 with a 192
        // bottom margin, type 2 is 756x1056 with a 384 bottom margin (shifted further up), and
        // type 3 is 324x576 at the bottom. Any other value leaves convertView unattached.
        switch (layoutGravity) {
            case 1://居中
                // 创建一个FrameLayout.LayoutParams对象来设置布局
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) (width * 0.6f), (int) (height * 0.55f));
                params1.gravity = Gravity.CENTER;
                params1.setMargins(0, 0, 0, (int) (height * 0.1f));
                frameLayout.addView(convertView, params1);
                break;
            case 2://居中偏上
                // 创建一个FrameLayout.LayoutParams对象来设置布局
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (width * 0.7f), (int) (height * 0.55f));
                params2.gravity = Gravity.CENTER;
                params2.setMargins(0, 0, 0, (int) (height * 0.2f));
                frameLayout.addView(convertView, params2);
                break;
            case 3://底部居中
                // 创建一个FrameLayout.LayoutParams对象来设置布局
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (width * 0.3f), (int) (height * 0.3f));
                params3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params3.setMargins(0, 0, 0, 0);
                frameLayout.addView(convertView, params3);
                break;
        }
    }

    /***
     * 渲染视图控件
     * @param activity
     * @param layoutType
     */
    private void bindView(Activity activity, String adId, String adFrom, float aspectRatio, int layoutType, DiggingShowListener diggingShowListener) {
        // The layout must be attached first, because every findViewById below reads from
        // convertView.
        setContentView(activity, layoutType);

        NVNativeImageView mIvAdSubject = convertView.findViewById(R.id.iv_ad_subject);
        MediaView mvAdMedia = convertView.findViewById(R.id.mv_ad_media);
        TextView adClickBtn = convertView.findViewById(R.id.ad_click_btn);
        if (mIvAdSubject != null && mvAdMedia != null) {
            // Creative type 13 is treated as video: the media view is shown and later bound with
            // bindMediaView. All other types show a still image.
            if (iNativeAdvanceData.getCreativeType() == 13) {//视频广告
                LogUtils.e(TAG, "视频广告");
                mIvAdSubject.setVisibility(View.GONE);
                mvAdMedia.setVisibility(View.VISIBLE);
            } else {
                mIvAdSubject.setVisibility(View.VISIBLE);
                mvAdMedia.setVisibility(View.GONE);
                // Image files take precedence over icon files. When neither has a usable URL, the
                // default drawable aap_ad_default is what the view is given.
                if (iNativeAdvanceData.getImgFiles() != null && iNativeAdvanceData.getImgFiles().size() > 0) {
                    LogUtils.e(TAG, "非视频广告getImgFiles=" + iNativeAdvanceData.getImgFiles().size());
                    String url = iNativeAdvanceData.getImgFiles().get(0).getUrl();
                    if (TextUtils.isEmpty(url)) {
                        mIvAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                    } else {
                        mIvAdSubject.setImage(url, R.drawable.aap_ad_default);
                    }
                } else if (iNativeAdvanceData.getIconFiles() != null && iNativeAdvanceData.getIconFiles().size() > 0) {
                    LogUtils.e(TAG, "非视频广告getIconFiles=" + iNativeAdvanceData.getIconFiles().size());
                    String url = iNativeAdvanceData.getIconFiles().get(0).getUrl();
                    if (TextUtils.isEmpty(url)) {
                        mIvAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                    } else {
                        mIvAdSubject.setImage(url, R.drawable.aap_ad_default);
                    }
                } else {
                    LogUtils.e(TAG, "非视频广告=getImgFiles为null");
                    mIvAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                }
            }

            // Used when the SDK supplies no button text.
            String clickText = "查看详情";
            if (iNativeAdvanceData.getClickBnText() != null) {
                clickText = iNativeAdvanceData.getClickBnText();
            }
            if (adClickBtn != null) {
                adClickBtn.setText(clickText);
            }
        }

        NVNativeImageView mIvAdLabel = convertView.findViewById(R.id.iv_ad_label);
        if (iNativeAdvanceData.getLogoFile() != null) {//渲染广告标示
            String url = iNativeAdvanceData.getLogoFile().getUrl();
            if (mIvAdLabel != null) {
                mIvAdLabel.setImage(url, R.drawable.aap_ad_lable_icon);
            }
        } else {
            mIvAdLabel.setBackgroundResource(R.drawable.aap_ad_lable_icon);
        }

        ImageView ad_close = convertView.findViewById(R.id.ad_close);
        if (ad_close != null) {
            if (!CommUtils.isClickValid()) {
                LogUtils.e(TAG, "设置关闭事件");
                ad_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(TAG, "关闭广告");
                        if (diggingShowListener != null) {
                            diggingShowListener.onAdClose();
                        }
                    }
                });
            }
        }

        // A click, and also a show error, both call onAdClose, so the caller removes the ad in
        // either case. Errors are reported through the request-failure event.
        iNativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                LogUtils.e(TAG, "onAdClick");
                if (diggingShowListener != null) {
                    diggingShowListener.onAdClose();
                }
                //广告点击上报
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                //上报行为广告点击事件
                ActualTimeEventReportUtils.behavioralAdClickedEvent();
            }

            @Override
            public void onShow() {
                if (diggingShowListener != null) {
                    diggingShowListener.onAdShow();
                }
                //广告曝光上报
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e(TAG, "ErrorCode：" + code + "ErrorMsg：" + msg);
                if (diggingShowListener != null) {
                    diggingShowListener.onAdClose();
                }
                //广告请求失败上报
                AdEventReportUtils.requestFailNativeAd(adId, adFrom, msg);
            }
        });

        NativeAdvanceContainer container = convertView.findViewById(R.id.native_ad_container);
        // Only the subject image, label and description are registered as ad click areas. ad_close
        // is not in this list, so tapping it only runs its own listener.
        List<View> clickViewList = new ArrayList<View>();
        clickViewList.add(convertView.findViewById(R.id.iv_ad_subject)); // 主体图点击
        clickViewList.add(convertView.findViewById(R.id.iv_ad_label)); // logo点击
        clickViewList.add(convertView.findViewById(R.id.ad_desc)); // 描述文字点击
        // Binding happens after the interact listener is set, so the SDK's onShow and onClick
        // reach the listener.
        iNativeAdvanceData.bindToView(activity, container, clickViewList);

        //处理视频广告
        if (iNativeAdvanceData.getCreativeType() == 13) {
            iNativeAdvanceData.bindMediaView(activity, mvAdMedia, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayComplete() {

                }

                @Override
                public void onVideoPlayError(int code, String msg) {

                }
            });
        }
    }


    public void showAd(Activity activity, String adId, String adFrom, float aspectRatio, int layoutType, DiggingShowListener diggingShowListener) {
        // Does nothing unless a load has stored ad data and the NativeAdvanceAd still exists, for
        // example after destroy.
        if (activity != null && mmNativeAdvanceAd != null && iNativeAdvanceData != null) {
            bindView(activity,adId, adFrom, aspectRatio, layoutType, diggingShowListener);
        }
    }

    public void destroy() {
        // Any exception during teardown is printed and swallowed. convertView is cleared only when
        // it is attached to a parent; a detached view stays for reuse.
        try {
            if (mmNativeAdvanceAd != null) {
                mmNativeAdvanceAd.destroyAd();
                mmNativeAdvanceAd = null;
            }
            if (iNativeAdvanceData != null) {
                iNativeAdvanceData = null;
            }
            if (convertView != null && convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
                convertView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public INativeAdvanceData getINativeAdvanceData() {
        return iNativeAdvanceData;
    }
}
