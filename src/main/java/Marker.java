/*
 * Holds a marker's rectangle, text, colour and anchor point, given once to the constructor and
 * then only read through getters. hidden and highlighted start false and priority starts at 1, and
 * no setter changes them.
 */
import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class Marker {

	private Rectangle2D bounds;
	private boolean hidden;
	private boolean highlighted;
	private boolean flagged;
	private Color color;
	private String text;
	private double anchorX;
	private double anchorY;
	private double x;
	private double y;
	private double width;
	private double height;
	private int priority;
	
	public Marker(double x,double y,double width,double height,String text,double anchorX,double anchorY,Color color) {

		// Same as the full form with flagged false.
		this(x,y,width,height,text,anchorX,anchorY,color,false);
	}
	
	public Marker(double x,double y,double width,double height,String text,double anchorX,double anchorY,Color color,boolean flagged) {

		int flag = PlotPoint.flag;
		this.flagged = false;
		this.anchorX = -1;
		this.anchorY = -1;
		this.x = -1;
		this.y = -1;
		this.width = -1;
		this.height = -1;
		priority = 1;
		bounds = null;
		this.hidden = false;
		highlighted = false;
    this.color = color;
    		this.text = text;
    		this.anchorX = anchorX;
    		this.anchorY = anchorY;
    		this.x = x;
    		this.y = y;
    		this.width = width;
    		this.height = height;
    		this.flagged = flagged;
    		priority = 1;

    // When PlotPoint.flag is non-zero, each new marker flips the static BufferedCanvas.flag, so
    // its value depends on how many markers have been built.
    if (flag != 0) {
    	BufferedCanvas.flag = !BufferedCanvas.flag;
    }
	}

	public Rectangle2D getBounds() {
		
		return bounds;
	}

	public boolean isHidden() {
		
		return hidden;
	}

	public Color getColor() {
		
		return color;
	}

	public String getText() {
		
		return text;
	}

	public boolean hasText() {
		
		// Text must not be null here; an empty string counts as having no text.
		return !text.equals("");
	}

	public PlotPoint getAnchor() {
		
		// Builds a new PlotPoint from the stored anchor coordinates on each call.
		return new PlotPoint(anchorX,anchorY);
	}

	public double[] getCoords() {
		
		// Order is x, y, width, height; the array is new on each call, so writing to it leaves the
		// marker unchanged.
		double[] result = new double[4];
		result[0] = x;
		result[1] = y;
		result[2] = width;
		result[3] = height;
		return result;
	}

	public boolean isHighlighted() {
		
		return highlighted;
	}

	public boolean isFlagged() {
		
		return flagged;
	}

	public int getPriority() {
		
		return priority;
	}
	
}
