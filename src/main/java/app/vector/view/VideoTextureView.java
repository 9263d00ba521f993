/*
 * Plays one video with a MediaPlayer drawn onto this TextureView, configured from XML attributes
 * and tied to host variables and a host manager. parseAttributes builds the position, size and
 * visibility properties; x and y report back through onValueChanged, which moves the parent
 * container. A player is prepared only once a surface exists, and playback starts only when
 * autoPlay, playRequested and a visibility value of exactly 1 all hold; onSurfaceTextureAvailable,
 * onPrepared, requestPlay, setAutoPlay and showVideo each check this. Play state and volume are
 * published as resourceName + ".play" and ".sound". While reporting is enabled, progressHandler
 * sends a timed event chain that starts with startPlayback and ends on pause or completion.
 */
package app.vector.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.formula.FormulaNode;
import app.formula.PropertyValue;
import app.formula.PropertyValue.ValueListener;
import widget.AnimationHost;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, ValueListener {

    /**
     * Called when the player reports MEDIA_INFO_VIDEO_RENDERING_START; may be null.
     */
    public OnRenderStartListener renderListener;

	/**
	 * Wraps the current SurfaceTexture. It is created in onSurfaceTextureAvailable and released on
	 * destroy or by releaseSurface. preparePlayer does nothing while it is null.
	 */
	public Surface surface;
	/**
	 * A value of exactly 1 counts as visible in every playback check. It is built in
	 * parseVisibility, so playback calls need parseAttributes to have run first.
	 */
	public PropertyValue visibilityProperty;
	public PropertyValue xProperty;
	public PropertyValue yProperty;
	public PropertyValue widthProperty;
	public PropertyValue heightProperty;
	public MediaPlayer mediaPlayer;
	public AnimationHost host;
	public String resourceName;
	/**
	 * Chooses how the data source is set and whether sourceUrl gets the resourceDir prefix; live
	 * players are not seeked to 0 in onPrepared.
	 */
	public boolean isLive;
	public boolean autoPlay;
	public boolean looping;
	/**
	 * True only from onPrepared until the next prepare, error, release or surface destruction;
	 * startPlayback and pausePlayback do nothing while it is false.
	 */
	public boolean prepared;
	public boolean hasAudioFocus;
	/**
	 * Set by requestPlay and cleared by pause. It also stops releasePlayer's delayed release from
	 * running.
	 */
	public boolean playRequested;
	public String sourceUrl;
	public String scaleType;

	/**
	 * Read from the "sound" attribute; setVolume stores 0 instead while muted.
	 */
	public float volume = 0;
	public boolean muted = false;

	// 数据采集相关
	public boolean reportEnabled = false;
	public String scene;
	public int sceneType = -1;
	/**
	 * Milliseconds from getDuration in onPrepared; stopReport passes it as both position and
	 * length.
	 */
	public int duration;
	public Map extras = null;
	/**
	 * Set by stopReport so a later reportProgress sends nothing; scheduleProgress clears it again.
	 */
	public boolean reportStopped = false;

	public interface OnRenderStartListener {
		void onRenderStart();
	}

	/**
	 * musicActive is read only here, so music playing at construction keeps later playback silent
	 * and blocks audio focus requests. Until the texture becomes available no player is prepared.
	 */
	public VideoTextureView(AnimationHost host, OnRenderStartListener l) {
		super(host.context);
		this.host = host;
		this.setSurfaceTextureListener(this);
		audioManager = (AudioManager) host.context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			musicActive = audioManager.isMusicActive();
		}
		this.renderListener = l;
	}

	/**
	 * 通过反射获取指定音频流类型的播放状态
	 */
	public static boolean isStreamActive(int streamType) {
		boolean result = false;
		try {
			// Looks up the hidden AudioSystem.isStreamActive(int, int) and passes 0 as its second
			// argument; any lookup or call failure is printed and yields false.
			Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
			if (audioSystemClass == null) {
				return result;
			}
			Method method = audioSystemClass.getDeclaredMethod("isStreamActive", int.class, int.class);
			if (method != null) {
				result = (Boolean) method.invoke(null, streamType, 0);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Any earlier player is released first, so at most one exists. With no surface yet this
	 * returns with mediaPlayer null and onSurfaceTextureAvailable prepares later. Exceptions are
	 * printed and prepared stays false.
	 */
	public final void preparePlayer(String sourceUrl) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (surface == null) {
			return;
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setSurface(surface);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					try {
						// Clearing autoPlay means a later requestPlay does not restart the video
						// until setAutoPlay(true, ...) turns it back on.
						autoPlay = false;
						if (resourceName != null) {
							host.variables.setValue(resourceName + ".play", "0");
						}
						if (!looping) {
							stopReport();
						}

					} catch (Throwable ignored) {

					}

				}
			});

			// 视频开始渲染时通知监听器
			mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
					// Only the rendering start event is handled; returning false leaves every info
					// event unhandled.
					if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						if (renderListener != null) {
							renderListener.onRenderStart();
						}
					}
					return false;
				}
			});

			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				// Returning true marks the error handled, so the completion listener is not
				// invoked for it. The failed player is dropped, so the next play request
				// prepares a new one.
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
					mediaPlayer.reset();
					prepared = false;
					mediaPlayer.release();
					VideoTextureView.this.mediaPlayer = null;
					return true;
				}
			});

			mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
					if (scaleType.equals("fill")) {
						return;
					}

					// 按视频比例调整区域尺寸并保持居中
					if (width != 0 && height != 0) {
						if (scaleType.equals("fit_width")) {
							// With width 1080, height 1920 and a 1280x720 video: newHeight =
							// 1080*720/1280 = 607.5, dH = -1312.5, so y grows by 656.25 and the
							// box keeps its centre.
							float newHeight = widthProperty.getValue() * height / width;

							float dH = newHeight - heightProperty.getValue();
							float yOffset = dH / 2;

							heightProperty.setValue(newHeight);
							yProperty.setValue(getYValue() - yOffset);
						} else if (scaleType.equals("fit_height")) {
							// With height 1920 and a 1280x720 video: newWidth = 1920*1280/720 ≈
							// 3413.3, and x moves left by half the added width.
							float newWidth = heightProperty.getValue() * width / height;
							float dW = newWidth - widthProperty.getValue();
							float xOffset = dW / 2;

							widthProperty.setValue(newWidth);
							xProperty.setValue(getXValue() - xOffset);
						}

						// onMeasure reads the width and height properties, so a new layout pass
						// applies the changed size.
						requestLayout();
					}

				}
			});

			mediaPlayer.reset();
			// The non-live branch passes the method argument as a path; the live branch parses
			// this.sourceUrl as a Uri with the view's context.
			if (!isLive) {
				mediaPlayer.setDataSource(sourceUrl);
				mediaPlayer.setLooping(looping);
				if (!muted) {
					// 设置音量
					mediaPlayer.setVolume(volume, volume);
				} else {
					mediaPlayer.setVolume(0, 0);
				}
			} else {
				mediaPlayer.setDataSource(getContext(), Uri.parse(this.sourceUrl));
				mediaPlayer.setLooping(looping);
				if (!muted) {
					// 设置音量
					mediaPlayer.setVolume(volume, volume);
				} else {
					mediaPlayer.setVolume(0, 0);
				}
			}
			// Cleared before prepareAsync; onPrepared sets it once the player is ready.
			prepared = false;
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * While muted, 0 is stored and published whatever the argument. The audio focus listener calls
	 * this with 1 or 0.
	 */
	public void setVolume(float volume) {
		try {
			if (muted) {
				// 全局闭音
				this.volume = 0.0f;
			} else {
				this.volume = volume;
			}
			host.variables.setValue(resourceName + ".sound", "" + this.volume);

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(this.volume, this.volume);
			}
		} catch (Throwable ignored) {

		}

	}

	public final void parseName(XmlPullParser xml) {
		resourceName = xml.getAttributeValue(null, "name");
	}

	public String getResourceName() {
		return resourceName;
	}

	/**
	 * The player release is deferred by releasePlayer, while the surface is released at once.
	 */
	public void releaseSurface() {
		try {
			releasePlayer();
			if (surface != null) {
				surface.release();
				surface = null;
			}
		} catch (Throwable ignored) {

		}

	}

	/**
	 * The request is recorded even when playback cannot begin, so a later surface, onPrepared,
	 * setAutoPlay or showVideo can start it. With no player one is prepared and onPrepared starts
	 * it; an unprepared existing player stays idle.
	 */
	public void requestPlay() {
		playRequested = true;
		if (autoPlay && visibilityProperty.getValue() == 1) {
			if (mediaPlayer == null) {
				setSource(sourceUrl);
			} else {
				startPlayback();
			}
		}

	}

	public void pause() {
		playRequested = false;
		pausePlayback();
	}

	public final void parseVisibility(XmlPullParser xml) {
		String visParam = xml.getAttributeValue(null, "visibility");
		visibilityProperty = new PropertyValue(host, "visibility", visParam, 1.0f, null, false);
	}

	/**
	 * Acts only when the flag changes and a surface exists. With newTransform, enabling prepares
	 * the source again and disabling also schedules the player's release.
	 */
	public void setAutoPlay(boolean play, boolean newTransform) {
		if (this.autoPlay != play) {
			this.autoPlay = play;
			if (surface != null) {
				if (this.autoPlay) {
					if (this.playRequested && visibilityProperty.getValue() == 1) {
						if (newTransform) {
							this.setSource(sourceUrl);
						} else {
							this.startPlayback();
						}
					}
				} else {
					this.pausePlayback();
					if (newTransform) {
						this.releasePlayer();
					}
				}
			}
		}
	}

	/**
	 * Hiding pauses the player directly rather than through pausePlayback, so the ".play"
	 * variable, audio focus, the video listener and the progress chain are left as they were.
	 */
	public final void toggleVisibility() {
		if (visibilityProperty.getValue() == 1) {
			visibilityProperty.setValue(0);
			this.setVisibility(INVISIBLE);
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		} else {
			visibilityProperty.setValue(1);
			this.setVisibility(VISIBLE);
			if (autoPlay && playRequested) {
				startPlayback();
			}
		}

	}

	/**
	 * Acts only when the value is exactly 0; any other value leaves the view untouched.
	 */
	public final void showVideo() {
		if (visibilityProperty.getValue() == 0) {
			visibilityProperty.setValue(1);
			this.setVisibility(VISIBLE);
			if (autoPlay && playRequested) {
				startPlayback();
			}
		}

	}

	public final void hideVideo() {
		if (visibilityProperty.getValue() == 1) {
			visibilityProperty.setValue(0);
			this.setVisibility(INVISIBLE);
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}

	}

	/**
	 * Sends the start event each time playback starts. Removing pending what-0 messages first
	 * keeps a single timer chain; the first tick comes after host.progressInterval.
	 */
	public final void scheduleProgress() {
		try {
			if (reportEnabled) {
				reportStopped = false;
				host.manager.onAdEvent(scene, sceneType, duration, extras);
				progressHandler.removeMessages(0);
				progressHandler.sendEmptyMessageDelayed(0, host.progressInterval);
			}
		} catch (Throwable ignored) {

		}

	}

	/**
	 * Pending ticks are cancelled even when reporting has stopped; otherwise the current position
	 * is sent once.
	 */
	public final void reportProgress() {
		try {
			progressHandler.removeCallbacksAndMessages(null);
			if (reportStopped) {
				return;
			}

			if (reportEnabled && mediaPlayer != null) {
				int position = mediaPlayer.getCurrentPosition();
				host.manager.onEventData(scene, sceneType, position, duration, extras);
			}
		} catch (Throwable ignored) {

		}

	}

	public final void reportPlayback() {
		if (reportEnabled && mediaPlayer != null) {
			host.manager.onEventTrigger(scene, sceneType, mediaPlayer.getCurrentPosition(), duration, extras);
		}

	}

	/**
	 * Called on completion, so the full duration is passed as the position.
	 */
	public final void stopReport() {
		progressHandler.removeCallbacksAndMessages(null);
		reportStopped = true;
		if (reportEnabled) {
			host.manager.onEventComplete(scene, sceneType, duration, duration, extras);
		}

	}

	/**
	 * Runs on the main looper. Each what-0 message reports the position and reschedules itself
	 * while a player exists and autoPlay holds; completion clears autoPlay, which ends the chain.
	 */
	public Handler progressHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				try {
					reportPlayback();
					if (mediaPlayer != null && autoPlay) {
						this.sendEmptyMessageDelayed(0, host.progressInterval);
					}
				} catch (Throwable ignored) {

				}

			}
		}
	};
	public AudioManager audioManager;
	/**
	 * Gain sets volume 1.0, not the earlier volume; losses and the listed transient gains set 0;
	 * other codes are ignored. setVolume still stores 0 while muted.
	 */
	public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
					VideoTextureView.this.setVolume(1.0f);
					break;

				case AudioManager.AUDIOFOCUS_LOSS:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
					VideoTextureView.this.setVolume(0f);
					break;
				default:
					return;
			}
		}
	};

	public boolean musicActive;

	/**
	 * The player is always prepared again, even when the source is unchanged.
	 */
	public void setSource(String source) {
		if (!source.equals(this.sourceUrl)) {
			this.sourceUrl = source;
		}

		preparePlayer(this.sourceUrl);
	}

	/**
	 * Strings other than "true", "false" and "toggle" are ignored; the argument must not be null.
	 */
	public void applyVisibility(String visString) {
		if (visString.equals("true")) {
			showVideo();
		} else if (visString.equals("false")) {
			hideVideo();
		} else if (visString.equals("toggle")) {
			toggleVisibility();
		}

	}

	/**
	 * Needs a prepared player, else nothing happens. Focus is requested before start when enabled;
	 * failures are printed.
	 */
	public final void startPlayback() {
		try {
			if (mediaPlayer != null && prepared) {

				if (audioFocusEnabled) {
					requestAudioFocus();
				}
				mediaPlayer.start();

				if (resourceName != null) {
					host.variables.setValue(resourceName + ".play", "1");
				}

				if (host.videoListener != null) {
					host.videoListener.onPlay(this.resourceName);
				}

				// 数据采集
				scheduleProgress();

			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * The position is reported before pausing, so the event carries where playback stopped.
	 */
	public final void pausePlayback() {
		try {
			if (mediaPlayer != null && prepared) {
				reportProgress();
				if (audioFocusEnabled) {
					abandonAudioFocus();
				}

				mediaPlayer.pause();

				if (resourceName != null) {
					host.variables.setValue(resourceName + ".play", "0");
				}

				mediaPlayer.getCurrentPosition();
				mediaPlayer.getDuration();

				if (host.videoListener != null) {
					host.videoListener.onPause(this.resourceName);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * prepared is cleared at once so start and pause become no-ops. The release runs 10 ms later
	 * on the view's handler and is skipped if play was requested again meanwhile; with no handler,
	 * because the view is detached, the player is kept. The parent must be a VideoContainer.
	 */
	public final void releasePlayer() {
		try {
			if (mediaPlayer != null) {
				prepared = false;
				((VideoContainer) getParent()).invalidate();
				Handler handler = getHandler();
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mediaPlayer != null && !playRequested) {
								mediaPlayer.release();
								mediaPlayer = null;
							}

						}
					}, 10L);
				}
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Each getter returns 0 until its property has been parsed.
	 */
	public float getWidthValue() {
		return widthProperty != null ? widthProperty.getValue() : 0.0F;
	}

	public float getHeightValue() {
		return heightProperty != null ? heightProperty.getValue() : 0.0F;
	}

	public float getXValue() {
		return xProperty != null ? xProperty.getValue() : 0.0F;
	}

	public float getYValue() {
		return yProperty != null ? yProperty.getValue() : 0.0F;
	}

	@Override
	public void onValueChanged(String name, float value) {
		if (name == null) {
			return;
		}

		try {
			if (name.equals("x")) {
				((ViewGroup) this.getParent()).setTranslationX(value);
			} else if (name.equals("y")) {
				((ViewGroup) this.getParent()).setTranslationY(value);
			}
		} catch (Throwable t) {

		}

	}

	/**
	 * Order matters. parseName precedes parseSound, which builds its key from resourceName.
	 * Position is parsed before the parent is translated. parseDefaultBitmap and the last two
	 * lines need the view already inside a VideoContainer.
	 */
	public boolean parseAttributes(XmlPullParser xml) {
		parseName(xml);
		parsePosition(xml);
		parseSize(xml);
		parsePlay(xml);
		parseLooping(xml);
		parseSound(xml);
		parseSource(xml);
		parseScaleType(xml);
		parseVisibility(xml);
		parseDefaultBitmap(xml);
		parseAudioFocus(xml);
		parseScene(xml);
		((ViewGroup) this.getParent()).setTranslationX(this.xProperty.getValue());
		((ViewGroup) this.getParent()).setTranslationY(this.yProperty.getValue());
		return true;
	}

	/**
	 * Unmuting sets both channels to 1 rather than the stored volume, and the stored volume is not
	 * changed.
	 */
	public void setMuted(boolean b) {
		try {
			this.muted = b;
			if (mediaPlayer != null) {
				int volume = muted ? 0 : 1;
				mediaPlayer.setVolume(volume, volume);
			}
		} catch (Throwable ignored) {

		}

	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		if (autoPlay && playRequested && visibilityProperty.getValue() == 1) {
			setSource(sourceUrl);
		}

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		prepared = false;

		try {
			if (mediaPlayer != null) {
				mediaPlayer.getCurrentPosition();
				mediaPlayer.getDuration();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Throwable ignored) {

		}

		try {
			if (surface != null) {
				surface.release();
				surface = null;
			}
		} catch (Throwable ignored) {

		}

		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			if (host.playbackBlocked) {
				// 禁止播放时直接释放播放器
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				return;
			}

			prepared = true;
			if (mediaPlayer != null) {
				duration = mediaPlayer.getDuration();

				if (autoPlay && playRequested && visibilityProperty.getValue() == 1) {
					if (musicActive || muted) {
						mediaPlayer.setVolume(0, 0);
					} else {
						mediaPlayer.setVolume(volume, volume);
					}

					startPlayback();
				} else if (!isLive) {
					mediaPlayer.seekTo(0);
				}

			}
		} catch (Throwable ignored) {

		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored; sizes are truncated, so 607.5 becomes 607.
		this.setMeasuredDimension((int) widthProperty.getValue(), (int) heightProperty.getValue());
	}

	public final void parsePosition(XmlPullParser xml) {
		String xParam = xml.getAttributeValue(null, "x");
		// Passing this as listener makes later x and y changes translate the parent.
		xProperty = new PropertyValue(host, "x", xParam, 0.0F, this, true);
		String yParam = xml.getAttributeValue(null, "y");
		yProperty = new PropertyValue(host, "y", yParam, 0.0F, this, true);
	}

	/**
	 * "w" and "h" take priority over "width" and "height".
	 */
	public final void parseSize(XmlPullParser xml) {

		// 通过 w、h 属性控制宽度、高度

		String widthParam = xml.getAttributeValue(null, "w");
		if (widthParam == null) {
			widthParam = xml.getAttributeValue(null, "width");
		}

		// Width defaults to the smaller screen side and height to the larger. With 1080 and 1920,
		// width 1080 and height 1920; with wideVideo, height 1080*16/9 = 1920.
		float defSize = AnimationHost.defaultVideoWidth; // 默认宽度取较小的边
		float otherSize = AnimationHost.defaultVideoHeight;
		if (AnimationHost.defaultVideoWidth > AnimationHost.defaultVideoHeight) {
			defSize = AnimationHost.defaultVideoHeight;
			otherSize = AnimationHost.defaultVideoWidth;
		}

		float shortSide = defSize;
		float defaultHeight = otherSize;

		// 默认高度取较大的边，开启时改为较小边的 16:9
		if (host.wideVideo) {
			defaultHeight = shortSide * 16 / 9;
		}

		widthProperty = new PropertyValue(host, "width", widthParam, defSize, null, true);

		String heightParam = xml.getAttributeValue(null, "h");
		if (heightParam == null) {
			heightParam = xml.getAttributeValue(null, "height");
		}

		heightProperty = new PropertyValue(host, "height", heightParam, defaultHeight, null, true);
	}

	public final void parseSource(XmlPullParser xml) {
		// isLive changes only when the attribute is present; parseBoolean turns any string other
		// than "true" into false.
		String liveParam = xml.getAttributeValue(null, "living");
		if (liveParam != null) {
			isLive = Boolean.parseBoolean(liveParam);
		}

		String s = xml.getAttributeValue(null, "src");
		if (s == null) {
			s = "";
		}

		// Non-live sources get the string form of host.resourceDir prepended. Live sources
		// are used as given.
		sourceUrl = (!isLive ? host.resourceDir + s : s);
	}

	/**
	 * Reporting needs a non-empty scene and a report of exactly "1", so scene must be set before
	 * this runs, as parseScene and playScene do.
	 */
	public final void parseReport(String report) {
		reportEnabled = !TextUtils.isEmpty(scene) && "1".equals(report);
	}

	/**
	 * Any "count" attribute, whatever its value, turns looping off over the "looping" attribute.
	 */
	public final void parseLooping(XmlPullParser xml) {
		String loopParam = xml.getAttributeValue(null, "looping");
		if (loopParam != null) {
			looping = Boolean.parseBoolean(loopParam);
		}

		String countParam = xml.getAttributeValue(null, "count");
		if (countParam != null) {
			looping = false;
		}

	}

	public final void parsePlay(XmlPullParser xml) {
		String autoParam = xml.getAttributeValue(null, "play");
		// A missing attribute means true; any other text than "true" means false.
		autoPlay = autoParam != null ? Boolean.parseBoolean(autoParam) : true;
	}

	public final void parseScaleType(XmlPullParser xml) {

		scaleType = xml.getAttributeValue(null, "scaleType");
		if (scaleType == null) {
			scaleType = "fill";
		}

	}

	/**
	 * Needs the parent to already be a VideoContainer.
	 */
	public final void parseDefaultBitmap(XmlPullParser xml) {
		String defaultBitmapPath = xml.getAttributeValue(null, "defaultBitmap");
		if (defaultBitmapPath != null) {
			VideoContainer parent = (VideoContainer) this.getParent();
			parent.setImagePath(defaultBitmapPath);
		}

	}

	/**
	 * An unparsable value becomes 0 and a missing one keeps the current volume; the ".sound"
	 * variable is written in both cases.
	 */
	public final void parseSound(XmlPullParser xml) {

		String audio = xml.getAttributeValue(null, "sound");
		if (audio != null) {
			try {
				this.volume = Float.parseFloat(audio);
			} catch (Exception e) {
				this.volume = 0.0F;
			}
		}

		host.variables.setValue(resourceName + ".sound", "" + this.volume);
	}

	// 设置场景数据并播放
	public void playScene(String source, int sceneType, String sceneName, String extra, String report) {
		// scene is set before parseReport so reporting can be enabled; extras are replaced and
		// then the new source is prepared.
		this.sceneType = sceneType;
		this.scene = sceneName;
		parseExtras(extra);
		parseReport(report);
		setSource(source);
	}

	public final void parseScene(XmlPullParser xml) {
		this.scene = xml.getAttributeValue(null, "scene");
		parseReport(xml.getAttributeValue(null, "report"));
		try {
			// A non-numeric scenetype throws here and is swallowed, so the "extend" attribute is
			// then never read.
			String sceneType = xml.getAttributeValue(null, "scenetype");
			if (sceneType != null) {
				this.sceneType = Integer.parseInt(sceneType);
			}

			String extendXML = xml.getAttributeValue(null, "extend");
			if (extendXML != null) {
				// The "extend" text is evaluated as a formula, and its result replaces extras when
				// the callback runs.
				new FormulaNode(host, extendXML, new FormulaNode.ResultCallback() {
					@Override
					public void onResult(String result) {
						parseExtras(result);
					}
				});
			}

		} catch (Throwable t) {

		}

	}

	/**
	 * The map is cleared on each call, so empty or invalid JSON leaves it empty. Values are stored
	 * as strings and empty keys skipped: {"a":1,"":2} gives {a="1"}.
	 */
	public final void parseExtras(String json) {
		try {
			if (extras == null) {
				extras = new HashMap();
			}

			extras.clear();
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				Iterator keys = jsonObject.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();
					if (!TextUtils.isEmpty(key)) {
						extras.put(key, jsonObject.optString(key));
					}

				}
			}

		} catch (Throwable t) {

		}

	}

	public boolean audioFocusEnabled = false;

	public final void parseAudioFocus(XmlPullParser xml) {
		String audioFocusEnabledStr = xml.getAttributeValue(null, "audioFocus");
		if (audioFocusEnabledStr != null) {

			audioFocusEnabled = Boolean.parseBoolean(audioFocusEnabledStr);

		}

	}

	/**
	 * Refused when volume is 0, music was active at construction or the alarm stream is active.
	 * Otherwise transient focus on the music stream is requested and hasAudioFocus is set whatever
	 * the result.
	 */
	public final boolean requestAudioFocus() {
		if (volume == 0) {
			return false;
		}

		if (musicActive//
				|| isStreamActive(AudioManager.STREAM_ALARM)//
				|| audioFocusListener == null) {
			return false;
		}

		hasAudioFocus = true;
		return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(//
				audioFocusListener, //
				AudioManager.STREAM_MUSIC, //
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
	}

	/**
	 * Only gives focus back after requestAudioFocus got past its checks, and clears the flag
	 * first.
	 */
	public final boolean abandonAudioFocus() {
		if (!hasAudioFocus || audioFocusListener == null) {
			return false;
		}

		hasAudioFocus = false;
		return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(//
				audioFocusListener));

	}

}
