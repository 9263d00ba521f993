package app.vector.engine.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import app.ads.core.callback.AdLoadResult;
import app.vector.view.BaseDrawView;
import app.vector.view.VideoContainer;
import widget.AnimationHost;

/**
 * Drawing view that paints an optional background bitmap beneath its children and can refuse
 * touches, either wholly or inside the "jump" view's bounds.
 */
public class FrameView
  extends BaseDrawView
{
  public boolean clickable = true;
  public AdLoadResult backgroundImage;
  public Rect checkResult = null;
  public FrameView.VisibilityListener visibilityListener;
  public ViewTreeObserver.OnGlobalLayoutListener viewTreeObserver;

  public FrameView(AnimationHost paramContext)
  {
    super(paramContext);
  }

  // On ACTION_DOWN the bounds of the "jump" view are looked up; touches inside them are not dispatched
  public final boolean isInJumpArea(MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 0)
      this.checkResult = getHitRect(host.findViewByName("jump"));
    // checkResult is only refreshed on ACTION_DOWN, so the MOVE and UP events of a gesture are
    // tested against the rect taken when it started; a null rect blocks nothing.
    Rect localRect = this.checkResult;
    if (localRect != null)
      return localRect.contains((int)paramMotionEvent.getX(), (int)paramMotionEvent.getY());
    return false;
  }

  public final void setupViewListener(String paramString)
  {
      try
      {
        // Only the exact value "1" installs the listener; null, empty or any other value leaves
        // viewTreeObserver unset.
        if ((TextUtils.isEmpty(paramString)) || (!"1".equals(paramString)))
          return;
        this.viewTreeObserver = new ViewTreeObserver.OnGlobalLayoutListener()
        {
          @Override
          public void onGlobalLayout()
          {
            try
            {
              AnimationHost host = FrameView.this.host;
              if ((host != null) && (host.manager != null))
              {
                Map localHashMap = new HashMap();
                if (!TextUtils.isEmpty(FrameView.this.name))
                  localHashMap.put("name", FrameView.this.name);
                localHashMap.put("type", "onGlobalLayout");
                FrameView.this.host.manager.onViewShown(FrameView.this, localHashMap);
                // The listener removes itself after its first report so the event fires once;
                // while the host or its externalListener is missing it stays registered and
                // retries on every layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(FrameView.this.viewTreeObserver);
                FrameView.this.viewTreeObserver = null;
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(this.viewTreeObserver);
      }
      catch (Exception e)
      {

            e.printStackTrace();
      }
      return;

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // Returning false lets touches fall through to views beneath. Because of short-circuiting,
    // isInJumpArea is not called while unclickable, so a DOWN arriving then does not refresh
    // checkResult.
    if ((!this.clickable) || (isInJumpArea(paramMotionEvent)))
    {
      return false;
    }

     return super.dispatchTouchEvent(paramMotionEvent);
  }

  @Override
  public void draw(Canvas paramCanvas)
  {
    // Drawn unscaled at the origin before super.draw, so the view's own content and children paint
    // over it.
    if ((this.backgroundImage != null) && (this.backgroundImage.getBitmap() != null))
      paramCanvas.drawBitmap(this.backgroundImage.getBitmap(), 0.0F, 0.0F, null);
    super.draw(paramCanvas);
  }

  @Override
  public void applyClickableState(String paramString)
  {
    // Unrecognised values leave clickable unchanged; a null argument throws NullPointerException.
    if (paramString.equals("true"))
      this.clickable = true;
    else if (paramString.equals("false"))
      this.clickable = false;
    else if (paramString.equals("toggle"))
      this.clickable = !this.clickable;
  }

  @Override
  public boolean isClickable()
  {
    return this.clickable;
  }

  public boolean inflate(XmlPullParser paramXmlPullParser, String paramString)
  {
    boolean bool;
    try
    {
      parseBaseAttributes(paramXmlPullParser);
      setupViewListener( paramXmlPullParser.getAttributeValue(null, "viewlistener"));
      if (paramXmlPullParser.getAttributeValue(null, "bg") != null)
      {
        // A leading '#' means a colour for Color.parseColor; anything else is loaded as an image
        // through the host. An empty value or a bad colour throws and is caught below.
        if (paramXmlPullParser.getAttributeValue(null, "bg").charAt(0) == '#')
          setBackgroundColor(Color.parseColor(paramXmlPullParser.getAttributeValue(null, "bg")));
        else
          this.backgroundImage = host.obtainImage(paramXmlPullParser.getAttributeValue(null, "bg"), this, 3);
      }
      bool = parseChildren(paramXmlPullParser, paramString);
    }
    catch (Exception localException)
    {
      // Any parse failure reports false; attributes and listeners already applied stay in place.
      return false;
    }
    return bool;
  }
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.visibilityListener = null;
    try
    {
      if (getChildCount() > 0)
        removeAllViews();
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
  public interface VisibilityListener
  {
    void onVisibilityChanged2(View paramView, int paramInt);
  }
  @Override
  public void onVisibilityChanged(View changedView, int visibility)
  {
    super.onVisibilityChanged(changedView, visibility);
    // Reports this view's own visibility, not the visibility argument, which may describe an
    // ancestor.
    int i = getVisibility();
    FrameView.VisibilityListener visibilityListener2 = visibilityListener;
    if (visibilityListener2 != null)
      visibilityListener2.onVisibilityChanged2(changedView, i);
  }
  public final Rect getHitRect(View paramView)
  {
    // Only these two view types yield bounds; any other view, or null, gives null.
    if ((paramView instanceof BaseDrawView))
      return host.getDrawViewBounds((BaseDrawView)paramView);
    if ((paramView instanceof VideoContainer))
      return host.getReaderBounds((VideoContainer)paramView);
    return null;
  }
}
