/*
 * Builds and drives the elements of one state from XML. The constructor registers one handler per
 * tag name, and parseUntilTag reads events and hands each matching start tag to its handler, which
 * calls the parse method for that element type. Each parse method adds its element to children,
 * except that a Trigger tag replaces the single trigger field. start, hide and update then act on
 * every collected child in the order they were parsed. setParentGroup has to be called before
 * parsing, because whether a child goes under the group or into the layout is decided at parse
 * time.
 */
package app.timeline.xml;

import app.timeline.action.Trigger;
import app.vector.engine.view.FrameView;
import app.timeline.scene.view.LayoutHost;
import app.vector.view.MaskedImageView;
import app.vector.view.ImageNumberView;
import app.vector.view.element.SceneGroup;
import app.vector.view.element.TextItem;
import listener.Converter;
import listener.SceneElement;
import widget.AnimationHost;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The Normal or Pressed state of a button or slider. Builds the children of one group from XML.
 * Each recognised tag inflates a child, and the child is kept only if inflation succeeds. A kept
 * child is attached to parentGroup, or added straight to layoutHost when parentGroup is null.
 */
public class StateGroup {
    public SceneGroup parentGroup;
    public AnimationHost host;
    /**
     * Read once from host at construction, so a later change to host.layoutHost does not reach
     * this object.
     */
    public LayoutHost layoutHost;
    public ArrayList <SceneElement> children;
    /**
     * Keys are exact, case-sensitive tag names. A tag with no entry is skipped, but parsing
     * carries on inside it, so a known tag nested in an unknown one is still handled.
     */
    public HashMap<String, Converter<XmlPullParser, Void>> tagHandlers;
    /**
     * Holds at most one trigger. A later Trigger tag that fails to parse sets this to null and
     * drops an earlier good one.
     */
    public Trigger trigger;
    public boolean active;

    public StateGroup(AnimationHost host) {
        this.host = host;
        layoutHost = host.layoutHost;
        children = new ArrayList<>();

        // Must run before parseUntilTag. Otherwise the map lookup throws, the catch there swallows
        // it, and parsing returns false.
        registerTagHandlers();
    }

    // Entry points used by the tag handlers
    public static void dispatchText(StateGroup owner, XmlPullParser parser) {
        owner.parseText(parser);
    }

    public static void dispatchTrigger(StateGroup owner, XmlPullParser parser) {
        owner.parseTrigger(parser);
    }

    public static void dispatchImageNumber(StateGroup owner, XmlPullParser parser) {
        owner.parseImageNumber(parser);
    }

    public static void dispatchGroup(StateGroup owner, XmlPullParser parser) {
        owner.parseGroup(parser);
    }

    public static void dispatchImage(StateGroup owner, XmlPullParser parser) {
        owner.parseImage(parser);
    }

    public static void dispatchFrame(StateGroup owner, XmlPullParser parser) {
        owner.parseFrame(parser);
    }
    /**
     * Children are activated before the trigger fires, and active is set last.
     */
    public void start() {
        for (SceneElement child: children) {

            child.setActive(1);
        }

        if (trigger != null) {
            trigger.fire();
        }

        active = true;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns true at the first end tag named end and false at end of document or on any error.
     * For example, for State containing Image and Foo with end "State", Image is handled, Foo is
     * ignored, and true is returned at the State end tag. Children added before a failure stay in
     * children and in the layout.
     */
    public boolean parseUntilTag(XmlPullParser parser, String end) {
        int event;
        do {
            try {
                event = parser.next();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        Converter<XmlPullParser, Void> converter = tagHandlers.get(parser.getName());
                        if (converter != null) {
                            // The handler receives the parser positioned on the start tag, so how
                            // far it reads is up to the element's own parsing.
                            converter.convert(parser);
                        }

                        break;
                    case XmlPullParser.END_TAG:

                        if (parser.getName().equals(end)) {
                            return true;
                        }
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } while (event != XmlPullParser.END_DOCUMENT);

        return false;
    }

    public final void parseGroup(XmlPullParser parser) {
        SceneGroup child = new SceneGroup(host);
        if (child.parseAttributes(parser, "Group")) {
            if (parentGroup != null) {
                child.setParent(parentGroup);
            } else {
                layoutHost.addView(child);
            }

            children.add(child);
        }
    }
   /**
    * Every child gets the same base point; any per-child offset is left to the child.
    */
   public void update(float x, float y) {
        for (SceneElement child: children) {
            child.setBase(x,y);
        }

   }

   public final void registerTagHandlers() {

       tagHandlers = new HashMap<>();

       tagHandlers.put("Image", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {
               StateGroup.dispatchImage(StateGroup.this, value);
               return null;
           }
       });
       tagHandlers.put("Frame", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {
               StateGroup.dispatchFrame(StateGroup.this, value);
               return null;
           }
       });

       tagHandlers.put("Text", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {
               StateGroup.dispatchText(StateGroup.this, value);
               return null;
           }
       });

       tagHandlers.put("ImageNumber", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {
               StateGroup.dispatchImageNumber(StateGroup.this, value);
               return null;
           }
       });

       tagHandlers.put("Group", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {

               StateGroup.dispatchGroup(StateGroup.this, value);
               return null;
           }
       });

       tagHandlers.put("Trigger", new Converter<XmlPullParser, Void>() {
           @Override
           public Void convert(XmlPullParser value) {
               StateGroup.dispatchTrigger(StateGroup.this, value);
               return null;
           }
       });
   }

    public final void parseText(XmlPullParser parser) {
        TextItem child = new TextItem(host);
        if (child.inflate(parser, "Text")) {
            if (parentGroup != null) {
                child.setParent(parentGroup);
            } else {
                layoutHost.addView(child);
            }

            children.add(child);
        }
    }
    /**
     * True starts each child and false stops it. In both cases the children are deactivated and active
     * becomes false, so only start sets active again.
     */
    public void hide(boolean playing) {
        for (SceneElement child: children) {

            // Equivalent to testing playing directly: true plays each child and false stops it.
            if (Boolean.compare(playing, true)==0) {
                child.play();
            } else {
               child.stop();
            }
            // Runs after play or stop for each child, so every child ends up inactive either way.
            child.setActive(0);
        }
        active=false;
    }

    public final void parseImageNumber(XmlPullParser parser) {
        ImageNumberView child = new ImageNumberView(host);
        if (child.inflate(parser, "ImageNumber")) {
            if (parentGroup != null) {
                child.setParent(parentGroup);
            } else {
                layoutHost.addView(child);
            }

            children.add(child);
        }
    }
    public final void parseImage(XmlPullParser parser) {
        MaskedImageView child = new MaskedImageView(host);
        if (child.parseAttributes(parser, "Image")) {
            if (parentGroup != null) {
                child.setParent(parentGroup);
            } else {
                layoutHost.addView(child);
            }
            children.add(child);
        }

    }
    /**
     * Only affects children parsed after this call; children already added keep where they were
     * attached.
     */
    public void setParentGroup(SceneGroup group) {
        this.parentGroup = group;
    }



    public final void parseFrame(XmlPullParser parser) {
        FrameView child = new FrameView(host);
        if (child.inflate(parser, "Frame")) {
            if (parentGroup != null) {
                child.setParent(parentGroup);
            } else {
                layoutHost.addView(child);
            }
            children.add(child);
        }
    }


    public final void parseTrigger(XmlPullParser parser) {
        trigger = new Trigger(host);
        // The Trigger parses its own element up to the Trigger end tag, and the field is cleared
        // if that fails.
        if (!trigger.parse(parser, "Trigger")) {
            trigger = null;
        }
    }
}
