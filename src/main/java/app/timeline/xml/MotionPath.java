package app.timeline.xml;

import app.formula.PropertyValue;
import widget.AnimationHost;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A polyline of Position points followed along one axis. When vertical is true the y axis drives the
 * position; parsePath sets it when the path spans more vertically than horizontally. offsetX and
 * offsetY are added to every result as a fixed offset.
 */
public class MotionPath {
    public AnimationHost host;
    public ArrayList<PathPoint> points;
    public float currentX;
    public float currentY;
    public PropertyValue offsetX;
    public PropertyValue offsetY;
    public boolean vertical;



    public MotionPath(AnimationHost host) {
        this.host = host;
        points = new ArrayList<>();


    }

    /**
     * Only the axis chosen by vertical is used; the other input is ignored.
     */
    public void advance(float x, float y, boolean backward) {

        // Paths that run mostly vertically are followed along the y axis
        if (!vertical) {
            interpolateX(x, backward);
        }  else {
            interpolateY(y, backward);
        }
    }

    /**
     * Here x is measured from the first point. Going forward, positions past either end clamp to
     * that end. Going backward, they are extended along the first two or the last two points. At
     * least one point is required, and backward travel past an end needs two.
     */
    public final void interpolateX(float x, boolean backward) {

        // Example: points (10,0) and (30,20) with x = 5 give advance 15, which lies on that
        // segment, so y = 0 + (15-10)/(30-10)*20 = 5.
        float advance = x + points.get(0).x.getValue();
        PathPoint min= points.get(0);
        PathPoint p2, p1;
        float minValue = min.x.getValue();
        PathPoint max= points.get(points.size() -1);
        float maxValue = max.x.getValue();
        float y;
        // Swap so that min and max hold the smaller and larger x, whichever way the path runs.
        if (minValue > maxValue) {
            max= points.get(0);
            maxValue = max.x.getValue();
            min= points.get(points.size() -1);
            minValue = min.x.getValue();
        }
        if (advance <= minValue && !backward) {

            currentX = min.x.getValue() + offsetX.getValue();
            y = min.y.getValue();
        } else if (advance >= maxValue && !backward) {
            currentX = max.x.getValue() + offsetX.getValue();
            y = max.y.getValue();
        } else {
            if (advance <= minValue && backward) {
                p1 = points.get(0);

                p2= points.get(1);
            } else if (advance >= maxValue && backward) {
                 p1 = points.get(points.size() - 2);
                 p2 = points.get(points.size() - 1);
            } else {

                p1 = null;
                p2 = null;

                // Find the segment that contains the position
                for (int i=0; i< (points.size() - 1); i++) {
                    p1 = points.get(i);
                    p2 = points.get(i+1);
                    // The product is zero or negative only when advance lies between the two x
                    // values, ends included. If no segment matches, the last one is used.
                    if ((advance - p1.x.getValue()) * (advance - p2.x.getValue()) <= 0) {
                        break;
                    }
                }
            }
            float advY = p1.y.getValue() + (((advance - p1.x.getValue()) / (p2.x.getValue() - p1.x.getValue())) * (p2.y.getValue() - p1.y.getValue()));
            currentX = advance + offsetX.getValue();
            y = advY;
        }
            currentY = y + offsetY.getValue();
    }

    public float getCurrentX() {
        return currentX;
    }

    /**
     * Mirror of interpolateX with the axes swapped: y is measured from the first point and x is
     * interpolated.
     */
    public final void interpolateY(float y, boolean backward) {
        float advance = y + points.get(0).y.getValue();
        PathPoint min= points.get(0);
        PathPoint p2, p1;
        float minValue = min.y.getValue();
        PathPoint max= points.get(points.size() -1);
        float maxValue = max.y.getValue();

        if (minValue > maxValue) {
            max= points.get(0);
            maxValue = max.y.getValue();
            min= points.get(points.size() -1);
            minValue = min.y.getValue();
        }
        if (advance <= minValue && !backward) {

            currentX = min.x.getValue() + offsetX.getValue();
            currentY = min.y.getValue() + this.offsetY.getValue();

        } else if (advance >= maxValue && !backward) {
            currentX = max.x.getValue() + offsetX.getValue();
            currentY = max.y.getValue() + this.offsetY.getValue();
        } else {
            if (advance <= minValue && backward) {
                p1 = points.get(0);

                p2= points.get(1);
            } else if (advance >= maxValue && backward) {
                p1 = points.get(points.size() - 2);
                p2 = points.get(points.size() - 1);
            } else {

                p1 = null;
                p2 = null;

                // Find the segment that contains the position
                for (int i=0; i< (points.size() - 1); i++) {
                    p1 = points.get(i);
                    p2 = points.get(i+1);
                    if ((advance - p1.y.getValue()) * (advance - p2.y.getValue()) <= 0) {
                        break;
                    }
                }
            }
            float advX = p1.x.getValue() + (((advance - p1.y.getValue()) / (p2.y.getValue() - p1.y.getValue())) * (p2.x.getValue() - p1.x.getValue()));
            currentX = advX + offsetX.getValue();
            currentY = advance + this.offsetY.getValue();
        }
        
    }

    public float getCurrentY() {
        return currentY;
    }

    /**
     * Reads the offset from the path element's x and y attributes and one point per Position
     * child; other tags are ignored. Returns true at the matching end tag, and false at end of
     * document or on a parser error. A path with no Position elements throws
     * IndexOutOfBoundsException at the end tag, which is not caught here. Repeated calls keep
     * appending points, and vertical is never reset to false.
     */
    public boolean parsePath(XmlPullParser parser, String pathTag) {
        try {
            offsetX = new PropertyValue(host, null, parser.getAttributeValue(null, "x"),0,null, true);
            offsetY = new PropertyValue(host, null, parser.getAttributeValue(null, "y"),0,null, true);
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Position")) {
                        PathPoint point = new PathPoint(new PropertyValue(host, null, parser.getAttributeValue(null, "x"), 0,null, true),
                                new PropertyValue(host, null, parser.getAttributeValue(null, "y"), 0, null, true));
                        points.add(point);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals(pathTag)) {
                        PathPoint p1 = points.get(0);
                        PathPoint p2 = points.get(points.size() - 1);
                        float xDiff = Math.abs(p1.x.getValue() - p2.x.getValue());
                        float yDiff = Math.abs(p1.y.getValue() - p2.y.getValue());
                        // Follow the y axis when the path spans more vertically than horizontally
                        if (xDiff < yDiff) {

                            vertical = true;

                        }
                        return true;

                    }
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class PathPoint {
        public PropertyValue x;
        public PropertyValue y;

        public PathPoint(PropertyValue x, PropertyValue y) {
            this.x = x;
            this.y = y;
        }


    }
}
