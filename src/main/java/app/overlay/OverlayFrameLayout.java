/*
 * A full-screen frame layout that loads an overlay view from a path ending in close/ through a
 * ViewLoader, adds that view to itself, and attaches itself to the given parent view. The
 * constructor triggers the load. close() later destroys the loader, and the shared callback runs a
 * stored close action when the loaded content reports anim_end. Measuring and layout are pushed
 * down to the loaded content and its direct children, and the content is pinned at the top-left
 * corner.
 */
package app.overlay;

import app.ads.core.callback.AdEventListener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class OverlayFrameLayout extends FrameLayout {

 public Context context = null;
 public View contentView = null;
 public ViewLoader loader = null;
 public String closePath = null;

 public View parentView;

 public Runnable mOnCloseAction = null;


 /**
  * Replaces any pending action. Setting it again after it has run re-arms it for the next anim_end
  * message.
  */
 public void setOnCloseAction(Runnable onCloseAction) {
  mOnCloseAction = onCloseAction;
 }

 /**
  * Passed to the loader with each created view. Only onMessage does any work; every other event is
  * ignored.
  */
 public AdEventListener callback = new AdEventListener() {

  @Override
  public void onMessage(String name, int id, String json) {
   // Runs the close action once, after the closing animation has ended.
   if(name != null && name.equals("anim_end")){
    if(mOnCloseAction != null){
     mOnCloseAction.run();
     mOnCloseAction= null;
    }
   }
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onAdLoaded() {

  }

  @Override
  public void loadSound(String name) {

  }

  @Override
  public void onTouchDown(MotionEvent event, int screenWidth, int screenHeight) {

  }

  @Override
  public void onTouchMove(MotionEvent event, int screenWidth, int screenHeight) {

  }

  @Override
  public void onEventComplete(String eventName, int status, int flag, int objId,
    Map extraInfo) {

  }

  @Override
  public void onFling(MotionEvent startEvent, MotionEvent endEvent,
    float velocityX, float velocityY) {

  }

  @Override
  public void onEventData(String eventName, int status, int flag, int objId,
    Map extraInfo) {

  }

  @Override
  public void onEventTrigger(String eventName, int status, int flag, int objId,
    Map extraInfo) {

  }

  @Override
  public void onAdEvent(String eventName, int status, int flag,
    Map extraInfo) {

  }

  @Override
  public void onViewShown(View view, Map extraInfo) {

  }
 };

 public OverlayFrameLayout(Context context , View parentView,String closePath) {
  super(context);
  this.context = context;
  try {
   // Appends the close path segment so exactly one slash separates it, e.g. "x" and "x/" both give
   // "x/close/". A null closePath throws here and is caught, leaving the view empty.
   if(!closePath.endsWith("/")){
    this.closePath = closePath + "/close/";
   }else{
    this.closePath = closePath + "close/";
   }
   this.parentView = parentView;

   this.setLayoutParams(new LayoutParams(
     LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

   // Must come after the closePath and parentView assignments, because loading reads both and adds
   // this layout to parentView.
   initView();

  } catch (Exception e) {
   e.printStackTrace();
  }

 }

 public void initView() {
  loadContent();
 }

 /**
  * Destroys the loader but leaves this view attached and contentView set. Does nothing if no
  * loader was created.
  */
 public void close(){
  closeLoader();

 }

 @Override
 public void onLayout(boolean changed, int l, int t, int r, int b) {
  super.onLayout(changed, l, t, r, b);
  if(contentView != null){
   // Places the content at the top-left corner at its measured size, replacing the position
   // super.onLayout gave it.
   contentView.layout(0,0,contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
  }
 }

 @Override
 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  try {
   if(contentView != null){
    // Gives the content and each of its direct children this layout's own measure specs, so all
    // are sized against the same constraints.
    contentView.measure(widthMeasureSpec, heightMeasureSpec);

    // The cast assumes the content is a ViewGroup. If it is not, the exception is caught after the
    // content itself has already been measured.
    ViewGroup view = (ViewGroup) contentView;
    for(int i = 0;i < view.getChildCount();i++){
     view.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
    }


   }
  } catch (Exception e) {
   e.printStackTrace();
  }

 }


 public synchronized void loadContent(){

  try {
   if(loader == null){
    loader = new ViewLoader(context, 1, 0, 0);
   }

   // The loader is created once and reused; every call loads the view again from closePath.
   contentView = loader.createAdView(closePath, callback);

   if(contentView != null){
    // A view that already has a parent is left where it is, since addView throws for a child that
    // already has one.
    if(contentView.getParent() == null ){
     addView(contentView);
     invalidate();
    }
   }

   // parentView must be a ViewGroup. A failed cast is caught along with any other Throwable.
   if(parentView != null){
    ((ViewGroup)parentView).addView(this);
   }

  } catch (Throwable e) {
   e.printStackTrace();
  }
 }

 /**
  * Shares this object's lock with loadContent, so destroying cannot overlap a load. The loader
  * reference is kept after destroy.
  */
 public synchronized void closeLoader(){
  if(loader == null){
   return ;
  }
  loader.destroy();
 }
}
