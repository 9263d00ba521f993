package app.timeline.action;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

/**
 * An event ("action" attribute: down, up, click, double or a named event) and the commands it
 * runs in order: Command (target/value, or a named command), VariableCommand, SoundCommand and
 * VideoCommand.
 */
public class Trigger {
    public AnimationHost host;
    public String type;
    public ArrayList<ActionBase> actions = new ArrayList<>();

    public Trigger(AnimationHost host) {
        this.host = host;
    }

    /** Returns true at endTag; commands that fail to parse are left out. */
    public boolean parse(XmlPullParser parser, String endTag) {
        // A missing action attribute leaves type null, and SceneButton never fires such a trigger.
        type = parser.getAttributeValue(null, "action");
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    ActionBase action = null;
                    if (tag.equals("Command")) {
                        // With a command attribute this runs a named command; without one it sets
                        // a target property.
                        action = parser.getAttributeValue(null, "command") != null ? new CommandAction(host) : new ActionBase(host);
                    } else if (tag.equals("VariableCommand")) {
                        action = new ExpressionAction(host);
                    } else if (tag.equals("SoundCommand")) {
                        action = new SoundAction(host);
                    } else if (tag.equals("VideoCommand")) {
                        action = new VideoAction(host);
                    }
                    // Unknown tags and actions that fail to parse are skipped, and parsing goes on
                    // with the next tag.
                    if (action != null && action.parseAttributes(parser, tag)) {
                        actions.add(action);
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // An exception returns false, so SceneButton drops the whole trigger.
            e.printStackTrace();
        }
        return false;
    }

    public void fire() {
        // Actions run in document order; each checks its own condition, except SoundAction.
        for (ActionBase action : actions) {
            action.execute();
        }
    }
}
