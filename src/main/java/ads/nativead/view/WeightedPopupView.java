package ads.nativead.view;

import app.ad.manager.AdManager;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;
import app.sdk.util.common.display.DensityUtil;
import app.util.DeviceOrientation;
import app.services.ServiceHolder;
import com.sdk.ads.internal.core.api.AdViewController;
import app.assets.IntPair;
import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.links.xml.SplashConfig;
import app.util.crypto.StringDecoder;


import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ex.game.vivo.R;
import com.widget.ImageContainerLayout;
import app.sdk.ui.ViewUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightedPopupView extends NativeAdView {

    public WeightedPopupView(@NonNull Context context, NativeAdContent adContent) {
        super(context, adContent);
    }

    public ViewGroup contentRoot;
    public ImageView closeView;
    public ImageView closeView2;
    public ImageContainerLayout mediaContainer;
    public ImageView closeView3;
    public String pageType;
    public ImageView closeView4;
    public ImageView closeView5;
    public RelativeLayout contentLayout;

    @Override
    public void bindView(View adView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaContainer.addView(adView, lp);
        ViewportHelper.watchLayout(adView);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaContainer.addView(image, lp);
    }

    public final void bindClickListeners() {
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        if (closeView2 != null) {
            closeView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        if (closeView3 != null) {
            closeView3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 7));
                    return true;
                }
            });
        }
        if (closeView5 != null) {
            closeView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 199));
                    close();
                }
            });
        }
        // Consumes clicks on the popup itself so they do not reach the views below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static Pair<Integer, Integer> pickWeightedItem(String json) {
        try {
            byte[] tagBytes = new byte[21];
            tagBytes[0] = 103;
            tagBytes[1] = 79;
            tagBytes[2] = 71;
            tagBytes[3] = 86;
            tagBytes[4] = 47;
            tagBytes[5] = 73;
            tagBytes[6] = 114;
            tagBytes[7] = 118;
            tagBytes[8] = 116;
            tagBytes[9] = 115;
            tagBytes[10] = 79;
            tagBytes[11] = 105;
            tagBytes[12] = 122;
            tagBytes[13] = 76;
            tagBytes[14] = 47;
            tagBytes[15] = 112;
            tagBytes[16] = 103;
            tagBytes[17] = 79;
            tagBytes[18] = 87;
            tagBytes[19] = 83;
            tagBytes[20] = 10;
            Logger.debugTraced(StringDecoder.decode(tagBytes, 206), StringDecoder.decode(new byte[]{}, 94) + json);
            JSONObject jo = new JSONObject(json);
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 150) + jo);
            JSONArray data = jo.optJSONArray(StringDecoder.decode(new byte[]{}, 124));
            JSONArray weight = jo.optJSONArray(StringDecoder.decode(new byte[]{}, 233));

            if (weight.length() != data.length()) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 53));
            }

            if (data.length() == 0) {
                return new Pair<>(-1, -1);
            } else if (data.length() == 1) {
                JSONObject entry = data.getJSONObject(0);
                int p = entry.optInt(StringDecoder.decode(new byte[]{}, 43), -1);
                int s = entry.optInt(StringDecoder.decode(new byte[]{}, 252), -1);
                return new Pair<>(p, s);
            }
            int globalWeight = 0;
            for (int i = 0; i < weight.length(); i++) {
                int entryWeight = weight.getInt(i);
                globalWeight += entryWeight;
            }
            // Pick an entry with a probability proportional to its weight.
            Random r = new Random();
            int position = r.nextInt(globalWeight);
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 110) + globalWeight);
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 37) + position);
            int tempWeight = 0;
            for (int i = 0; i < weight.length(); i++) {
                tempWeight += weight.getInt(i);
                if (position < tempWeight) {
                    JSONObject entry = data.getJSONObject(i);
                    final int p = entry.optInt(StringDecoder.decode(new byte[]{}, 70), -1);
                    final int s = entry.optInt(StringDecoder.decode(new byte[]{}, 232), -1);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 213) + p);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 186) + s);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 117) + i);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 166) + weight.getInt(i));
                    return new Pair<>(p, s);
                }
            }

        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 71) + e.getMessage(), e);
        }
        return new Pair<>(-1, -1);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void initAd() {
        //初始化广告View。
        FrameLayout.LayoutParams lp = null;
        pageType = adInfo.getAdStyle();
        if (TextUtils.equals(pageType, StringDecoder.decode(new byte[]{}, 95))) {
            contentRoot = new FrameLayout(getContext());
            contentRoot.setBackgroundColor(Color.WHITE);
            mediaContainer = new ImageContainerLayout(getContext());
            contentRoot.addView(mediaContainer);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            contentRoot = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.x0a, null);
            contentLayout = contentRoot.findViewById(R.id.yzv);
            mediaContainer = contentRoot.findViewById(R.id.fqf);
            closeView = contentRoot.findViewById(R.id.close_view);
            closeView2 = contentRoot.findViewById(R.id.close_view2);
            closeView3 = contentRoot.findViewById(R.id.close_view3);
            closeView4 = contentRoot.findViewById(R.id.close_view4);
            closeView5 = contentRoot.findViewById(R.id.close_view5);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(contentRoot);
        builder.setMediaId(R.id.fqf);
        binderBuilder = builder;

        bindClickListeners();

        childViews.add(contentLayout);
        childViews.add(mediaContainer);
        lp.gravity = Gravity.CENTER;

        addView(contentRoot, lp);
    }

    @Override
    public boolean isAdReady() {
        setEnabled(false);
        setClickable(false);

        Pair<Integer, Integer> screenPixelsSize = ViewUtils.getScreenSize(AdManager.getManager().getCurrentActivity());
        IntPair screenPixels = new IntPair(screenPixelsSize.first, screenPixelsSize.second);
        int reqWidthPercent = adInfo.getInt(StringDecoder.decode(new byte[]{}, 242));
        int reqHeightPercent = adInfo.getInt(StringDecoder.decode(new byte[]{}, 210));
        final int screenWidth = screenPixels.getFirst();
        final int screenHeight = screenPixels.getSecond();

        int reqWidth = 0, reqHeight = 0;
        if (reqWidthPercent != 0 && reqHeightPercent != 0) {
            reqWidth = reqWidthPercent;
            reqHeight = reqHeightPercent;
        } else if (!DeviceOrientation.isPortrait(AppSdkManager.sharedInstance().getContext())) {
            reqWidth = screenHeight;
            reqHeight = reqWidth;
        } else {
            reqWidth = screenWidth;
            reqHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        Pair<Integer, Integer> pair = pickWeightedItem(adInfo.getParam(StringDecoder.decode(new byte[]{}, 222)));
        final int percentX = pair.first;
        final int percentY = pair.second;

        final float onePercentHeight = screenHeight / 100.0f;
        final float onePercentWidth = screenWidth / 100.0f;
        final int offsetLeft = adInfo.getInt(StringDecoder.decode(new byte[]{}, 180));
        final int offsetTop = adInfo.getInt(StringDecoder.decode(new byte[]{}, 45));
        FrameLayout.LayoutParams lp;
        if (adInfo.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 183)) ||
                adInfo.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 176))) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 188) + adInfo.getAdName());
        Logger.info(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 2) + screenWidth);
        Logger.info(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 187) + screenHeight);
        Logger.info(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 2) + reqWidth);
        Logger.info(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 218) + reqHeight);

        Logger.info(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 120) + percentX);
        Logger.info(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 115) + percentY);

        try {
            String type = "";
            if (!TextUtils.isEmpty(adInfo.getType())) {
                type = adInfo.getType().toLowerCase();
            }
            if (pageType.equals(StringDecoder.decode(new byte[]{}, 131))) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200);
                lp.gravity = Gravity.CENTER;
            } else if (pageType.equals(StringDecoder.decode(new byte[]{}, 244))) {
                final int margin10 = DensityUtil.dip2px(getContext(), 10);
                Logger.info(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 90) + adInfo.getType());
                if (adInfo.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 179)) ||
                        adInfo.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 229))) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                } else {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 166)));
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 21))) {
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    int realWidth = screenPixels.getFirst();
                    layoutParams.width = layoutParams.height = realWidth;
                    contentLayout.setLayoutParams(layoutParams);
                }
                String name = adInfo.getAdName();
                int orientation = AppSdkManager.sharedInstance().getCurrentActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 7))
                        && name.contains(StringDecoder.decode(new byte[]{}, 53)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    int realWidth = (screenPixels.getFirst() * 3 / 4);
                    layoutParams.width = realWidth;
                    layoutParams.height = realWidth * 3 / 4;
                    contentLayout.setLayoutParams(layoutParams);
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 47))
                        || TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 100))
                        || TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 67))) {
                    contentLayout.setPadding(margin10, margin10, margin10, margin10);
                    contentLayout.setBackgroundResource(R.drawable.euf);

                    if (SplashConfig.getInstance().getCloseStyle() == 0) {
                        closeView2.setVisibility(VISIBLE);//关闭按钮
                    } else {
                        contentRoot.findViewById(R.id.f2a).setVisibility(VISIBLE);
                        closeView.setVisibility(VISIBLE);
                    }
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 106))) {
                    int buttonSize = adInfo.getInt(StringDecoder.decode(new byte[]{}, 101));
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 217) + buttonSize);
                    if (buttonSize > 0) {

                        closeView3.setVisibility(VISIBLE);
                        closeView4.setVisibility(VISIBLE);
                        closeView5.setVisibility(VISIBLE);

                        int size = buttonSize;
                        if (size >= 20) {   //超出这个范围，设置为20
                            size = 20;
                        } else if (size < 10) {  //最小值不得小于10
                            size = 10;
                        }
                        setButtonSize(size);
                    }
                }
            } else {
                this.pageType = StringDecoder.decode(new byte[]{}, 217);
                if (!adInfo.getType().contains(StringDecoder.decode(new byte[]{}, 172))) {
                    if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 224))) {
                        if (reqWidth < DensityUtil.dip2px(AppSdkManager.sharedInstance().getContext(), 240)) {
                            reqWidth = DensityUtil.dip2px(AppSdkManager.sharedInstance().getContext(), 240);
                            reqHeight = reqWidth;
                        }
                    }
                }
                if (adInfo.getType().contains(StringDecoder.decode(new byte[]{}, 69))) {
                    AdViewController resourceManager = ServiceHolder.resourceManager;
                    if (resourceManager != null) {
                        if (!resourceManager.canShow(adInfo.getType(), adInfo.getAdStyle(), true, true, false)) {
                            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 181));
                            reqWidth = screenPixels.getFirst() / 3;
                            reqHeight = reqWidth;
                        }
                    }
                }
                if (reqHeight == 0) {
                    reqHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if (reqWidth == 0) {
                    reqWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                lp.width = reqWidth;
                lp.height = reqHeight;
                if (offsetLeft != 0) {
                    lp.leftMargin = offsetLeft;
                }
                if (offsetTop != 0) {
                    lp.topMargin = offsetTop;
                }
                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 255))) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentRoot.getLayoutParams();
                    double ratio = 0.9;
                    lp.height = layoutParams.height = (int) (reqWidth * ratio);
                    contentRoot.setLayoutParams(layoutParams);
                }
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 35), reqWidth + "");
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 24), reqHeight + "");
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 14), offsetLeft + "");
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 204), offsetTop + "");

                if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 113))
                        || TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 12))) {
                    int margin5 = DensityUtil.dip2px(getContext(), 5);
                    contentLayout.setPadding(margin5, margin5, margin5, margin5);
                    contentLayout.setBackgroundResource(R.drawable.euf);
                    closeView2.setVisibility(VISIBLE);//关闭按钮
                }
                ViewGroup.LayoutParams layoutParams = mediaContainer.getLayoutParams();
                if (!DeviceOrientation.isPortrait(AppSdkManager.sharedInstance().getCurrentActivity())) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mediaContainer.setRatio(1);
                    mediaContainer.setMode(ImageContainerLayout.MODE_HEIGHT);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                mediaContainer.setLayoutParams(layoutParams);
                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    public int lastHeight = 0;
                    public int lastWidth = 0;
                    public int leftPos;
                    public int topPos;

                    @Override
                    public void onGlobalLayout() {
                        if (this.lastHeight == getHeight() && this.lastWidth == getWidth()) return;

                        //------------初始化-------------
                        int topPercent = percentY;
                        int leftPercent = percentX;
                        lastHeight = getHeight();
                        lastWidth = getWidth();

                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 183) + adInfo.getType() + this);

                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 113) + screenWidth);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 143) + screenHeight);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 51) + leftPercent);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 16) + topPercent);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 169) + lastWidth);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 110) + lastHeight);
                        //判断初始设置
                        if (topPercent == -1 && leftPercent == -1) {
                            if (StringDecoder.decode(new byte[]{}, 34).equals(adInfo.getType())) {
                                switch (screenHeight > screenWidth ? 1 : 0) {/** 竖屏*/
                                    case 1:
                                        topPercent = 20;
                                        leftPercent = 50;
                                        break;
                                    default:
                                        topPercent = 50;
                                        leftPercent = 20;
                                        break;
                                }
                                topPos = (int) (topPercent * onePercentHeight) - (lastHeight / 2);
                                leftPos = (int) (leftPercent * onePercentWidth) - (lastWidth / 2);
                            } else if (StringDecoder.decode(new byte[]{}, 111).equals(adInfo.getType())) {
                                switch (screenHeight > screenWidth ? 1 : 0) {/** 竖屏*/
                                    case 1:
                                        topPercent = 80;
                                        leftPercent = 50;
                                        break;
                                    default:
                                        topPercent = 50;
                                        leftPercent = 80;
                                        break;
                                }
                                topPos = (int) (topPercent * onePercentHeight) - (lastHeight / 2);
                                leftPos = (int) (leftPercent * onePercentWidth) - (lastWidth / 2);
                            } else if (adInfo.getType().equals(StringDecoder.decode(new byte[]{}, 87))) {
                                topPercent = leftPercent = 50;
                                topPos = (int) (topPercent * onePercentHeight) - (lastHeight / 2);
                                leftPos = (int) (leftPercent * onePercentWidth) - (lastWidth / 2);
                            } else {
                                topPos = offsetTop;
                                leftPos = offsetLeft;
                            }
                        } else {
                            if (topPercent == -1) {
                                topPercent = 50;
                            }
                            topPercent = 100 - topPercent;
                            topPos = (int) (topPercent * onePercentHeight) - (lastHeight / 2);
                            if (leftPercent == -1) {
                                leftPercent = 50;
                            }
                            leftPos = (int) (leftPercent * onePercentWidth) - (lastWidth / 2);
                        }

                        ViewGroup.LayoutParams lp = getLayoutParams();

                        if (lp instanceof FrameLayout.LayoutParams) {

                            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) lp;
                            lp2.topMargin = topPos;
                            lp2.leftMargin = leftPos;
                        }

                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 118) + leftPercent);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 27) + topPercent);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 117) + leftPos);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 240) + topPos);

                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 219) + lp.width);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 190) + lp.height);

                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 19) + lastWidth);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 183) + lastHeight);

                        setLayoutParams(lp);
                    }
                });
            }
            setLayoutParams(lp);
        } catch (Exception e) {
            adInfo.reportError(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 83), "", "");
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 157) + adInfo.getAdName() + StringDecoder.decode(new byte[]{}, 45), e);
            return false;
        }

        return true;
    }

    @Override
    public void onClick() {
        super.onClick();
        String type = "";
        if (!TextUtils.isEmpty(adInfo.getType())) {
            type = adInfo.getType().toLowerCase();
        }
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 75))) {
            if (StringDecoder.decode(new byte[]{}, 75).equals(pageType)) {
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 181));
                setButtonSize(20);
            }
        }
    }

    @Override
    public String getAdLayer() {
        return adInfo.getAdStyle();
    }

    public final void setButtonSize(float buttonSize) {

        if (buttonSize <= 10) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeView5.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            closeView5.setLayoutParams(layoutParams);
        }

        closeView5.getLayoutParams().width = DensityUtil.dip2px(AppSdkManager.sharedInstance().getApplication(), buttonSize);
        closeView5.getLayoutParams().height = DensityUtil.dip2px(AppSdkManager.sharedInstance().getApplication(), buttonSize);
        closeView5.requestLayout();
    }

}
