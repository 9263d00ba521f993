/*
 * Plays a sound file through the host's manager and preloads it when the XML is parsed.
 */
package app.timeline.action;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

public class SoundAction extends ActionBase{
	public String soundPath;
	public float volume;
	public boolean loop;
	public boolean keepCurrent=false;
	public SoundAction(AnimationHost host){
		super(host);
		volume=1;
		loop=false;
	}
	
	/**
	 * Unlike the base class, this plays without checking any condition or delay.
	 */
	@Override 
	public void execute(){
		host.manager.playSound(soundPath, volume, loop, keepCurrent);
	}

	@Override
	public boolean parseAttributes(XmlPullParser parser, String scope) {

		try{
			soundPath = parser.getAttributeValue(null, "sound");
			// An action without a sound attribute is rejected.
			if (soundPath == null)
				return false;
			// The path is relative to host.resourceDir and is preloaded while parsing.
			soundPath = host.resourceDir + soundPath;
			host.manager.loadSound(soundPath);
			String value =parser.getAttributeValue(null, "volume");
			if (value != null) this.volume = Float.parseFloat(value);
			value = parser.getAttributeValue(null, "loop");
			// Boolean.parseBoolean treats anything other than "true", in any case, as false.
			if (value != null) loop = Boolean.parseBoolean(value);
			value = parser.getAttributeValue(null, "keepCur");
			if (value != null) keepCurrent = Boolean.parseBoolean(value);
		}catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

}
