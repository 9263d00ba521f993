/*
 * Gathers Trigger elements from XML until a closing tag named terminalTagName, and later fires
 * those whose type equals a given event string. parseTriggers returns true only on reaching that
 * tag. At end of document or on an error it returns false and keeps any triggers already
 * collected.
 */
package app.timeline.action;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import widget.AnimationHost;

public class TriggerList {

	public AnimationHost host;
	public ArrayList<Trigger> triggers;

	public TriggerList(AnimationHost host) {
		this.host = host;
		triggers = new ArrayList<Trigger>();
	}

	public boolean parseTriggers(XmlPullParser xmlParser, String terminalTagName) {
		int eventType = -100;
		try {
			while ((eventType = xmlParser.next()) != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (xmlParser.getName().equals("Trigger")) {
							Trigger trigger = new Trigger(host);
							// Triggers that fail to parse are silently skipped.
							if (trigger.parse(xmlParser, "Trigger")){
								triggers.add(trigger);
								}
						}
						break;
					case XmlPullParser.END_TAG:
						if (xmlParser.getName().equals(terminalTagName))
							return true;
						break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Triggers fire in document order, and those with a null type never fire.
	 */
	public void fireTriggers(String eventType) {
		for (Trigger trigger : triggers) {
			if (trigger.type != null && trigger.type.equals(eventType)) {
				trigger.fire();
			}
		}
	}
	
}
