/*
 * Container view that paints an optional background bitmap under its content and can stop taking
 * touches, either entirely or over the area of the view named "jump". It can also report its first
 * global layout to the host's manager. inflate applies the base attributes, then the viewlistener
 * and bg attributes, then the children. Visibility changes go to an optional listener, and
 * detaching drops that listener and removes all child views.
 */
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

import app.ads.core.callback.SceneImage;
import app.vector.view.BaseDrawView;
import app.vector.view.VideoContainer;
import widget.AnimationHost;

public class FrameView
  extends BaseDrawView
{
  /**
   * When false, dispatchTouchEvent returns false and isClickable reports false;
   * applyClickableState sets or flips it.
   */
  public boolean clickable = true;
  public SceneImage backgroundImage;
  /**
   * Bounds of the "jump" view as taken on the last ACTION_DOWN that was checked. It is null when
   * that view is missing or of an unsupported type.
   */
  public Rect jumpArea = null;
  public FrameView.VisibilityListener visibilityListener;
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  public FrameView(AnimationHost host)
  {
    super(host);
  }

  // On ACTION_DOWN the bounds of the "jump" view are looked up; touches inside them are not dispatched
  public final boolean isInJumpArea(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      this.jumpArea = getHitRect(host.findViewByName("jump"));
    // jumpArea is only refreshed on ACTION_DOWN, so the MOVE and UP events of a gesture are
    // tested against the rect taken when it started; a null rect blocks nothing.
    Rect area = this.jumpArea;
    if (area != null)
      return area.contains((int)event.getX(), (int)event.getY());
    return false;
  }

  public final void setupViewListener(String value)
  {
      try
      {
        // Only the exact value "1" installs the listener; null, empty or any other value leaves
        // layoutListener unset.
        if ((TextUtils.isEmpty(value)) || (!"1".equals(value)))
          return;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
          @Override
          public void onGlobalLayout()
          {
            try
            {
              // If the host or its manager is missing, the listener stays registered and tries
              // again on the next layout pass. Once the report is sent it unregisters itself, so
              // it reports at most once.
              AnimationHost host = FrameView.this.host;
              if ((host != null) && (host.manager != null))
              {
                Map arguments = new HashMap();
                if (!TextUtils.isEmpty(FrameView.this.name))
                  arguments.put("name", FrameView.this.name);
                arguments.put("type", "onGlobalLayout");
                FrameView.this.host.manager.onViewShown(FrameView.this, arguments);
                getViewTreeObserver().removeOnGlobalLayoutListener(FrameView.this.layoutListener);
                FrameView.this.layoutListener = null;
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
      }
      catch (Exception e)
      {

            e.printStackTrace();
      }
      return;

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Returning false lets touches fall through to views beneath. Because of short-circuiting,
    // isInJumpArea is not called while unclickable, so a DOWN arriving then does not refresh
    // jumpArea.
    if ((!this.clickable) || (isInJumpArea(event)))
    {
      return false;
    }

     return super.dispatchTouchEvent(event);
  }

  @Override
  public void draw(Canvas canvas)
  {
    // Drawn at the origin before super.draw, so children paint over the bitmap.
    if ((this.backgroundImage != null) && (this.backgroundImage.getBitmap() != null))
      canvas.drawBitmap(this.backgroundImage.getBitmap(), 0.0F, 0.0F, null);
    super.draw(canvas);
  }

  @Override
  public void applyClickableState(String value)
  {
    // Any other value leaves clickable unchanged.
    if (value.equals("true"))
      this.clickable = true;
    else if (value.equals("false"))
      this.clickable = false;
    else if (value.equals("toggle"))
      this.clickable = !this.clickable;
  }

  @Override
  public boolean isClickable()
  {
    return this.clickable;
  }

  public boolean inflate(XmlPullParser parser, String tag)
  {
    boolean parsed;
    try
    {
      parseBaseAttributes(parser);
      setupViewListener( parser.getAttributeValue(null, "viewlistener"));
      if (parser.getAttributeValue(null, "bg") != null)
      {
        // A bg starting with '#' is a color such as "#FF0000"; anything else is an image name
        // loaded through the host. An empty bg throws on charAt, and the catch turns that into a
        // false result.
        if (parser.getAttributeValue(null, "bg").charAt(0) == '#')
          setBackgroundColor(Color.parseColor(parser.getAttributeValue(null, "bg")));
        else
          this.backgroundImage = host.obtainImage(parser.getAttributeValue(null, "bg"), this, 3);
      }
      // Child parsing runs last, so the listener and background are set before children are added,
      // and its result becomes inflate's result.
      parsed = parseChildren(parser, tag);
    }
    catch (Exception e)
    {
      return false;
    }
    return parsed;
  }
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.visibilityListener = null;
    try
    {
      // Failures while removing children are swallowed, so they never escape onDetachedFromWindow.
      if (getChildCount() > 0)
        removeAllViews();
      return;
    }
    catch (Throwable t)
    {
    }
  }
  public interface VisibilityListener
  {
    void onFrameVisibilityChanged(View view, int visibility);
  }
  @Override
  public void onVisibilityChanged(View changedView, int visibility)
  {
    super.onVisibilityChanged(changedView, visibility);
    // The listener gets the frame's own visibility rather than the value for changedView, which
    // may be an ancestor whose change leaves this view's flag as it was.
    int ownVisibility = getVisibility();
    FrameView.VisibilityListener listener = visibilityListener;
    if (listener != null)
      listener.onFrameVisibilityChanged(changedView, ownVisibility);
  }
  public final Rect getHitRect(View view)
  {
    // Only draw views and video containers get bounds from the host; anything else, including a
    // missing view, yields null.
    if ((view instanceof BaseDrawView))
      return host.getDrawViewBounds((BaseDrawView)view);
    if ((view instanceof VideoContainer))
      return host.getVideoBounds((VideoContainer)view);
    return null;
  }
}
