/*
 * Holds the text, media, image and listener values of one native ad on top of the AdAction base,
 * which owns the backing fields. Plain setters fill those fields and the overridden getters return
 * them unchanged, so a renderer reads whatever was set last.
 */
package ads.nativead.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.ad.manager.AdInfo;

import java.util.List;

public class NativeAdContent extends AdAction {

    public NativeAdContent(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    public void setRegisterViewListener(AdAction.RegisterViewListener registerViewListener) {
        this.mRegisterViewListener = registerViewListener;
    }

    public void setRegisterListener(AdAction.RegisterListener registerListener) {
        this.mRegisterListener = registerListener;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * Appends to the inherited image list instead of replacing it, so repeated calls accumulate
     * entries. A null argument makes addAll throw NullPointerException.
     */
    public void addImageList(List<String> imageList) {
        this.mImageList.addAll(imageList);
    }

    /**
     * data is an untyped payload stored by setData, so callers must cast it back to the type they
     * stored.
     */
    public Object getData() {
        return data;
    }


    public AdAction.AdMediaListener getMediaListener() {
        return this.mMediaListener;
    }


    @Override
    public String getButtonText() {
        return this.mButtonText;
    }


    @Override
    public String getDesc() {
        return this.mDesc;
    }


    @Override
    public View getMediaView() {
        return this.mediaView;
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }


    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }
    public void setLogoBitmap(Bitmap logoBitmap) {
        this.mLogoBitmap = logoBitmap;
    }

    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText;
    }
}
