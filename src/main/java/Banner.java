import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

public class Banner extends Canvas {

	/**
	 * Offscreen buffer and its graphics; both stay null until setBounds gets a non-zero size and
	 * createImage returns an image, and redraw does nothing until then.
	 */
	Image image;
	Graphics graphics;
	
	Font font;
	
	// -1 left, -2 centred, -3 right
	private int alignment = -1;
	private Color textColor;
	private Color backgroundColor = Color.white;
	private int defaultAlignment;
	private Vector lines;
	private String text = "";
	private int yOffset = 0;
	private boolean bold = false;
	int fontSize;
	private boolean wrap = false;
	private boolean debug = false;
	private boolean noSplit = false;
	/**
	 * Shared by every instance; applyFont and setFontSize set it to half the font size, so size 12
	 * gives 6 pixels per character.
	 */
	public static int charWidth = 6;

	/**
	 * Entry 0 is put in for each newline, entry 2 is the break token, entry 1 is the font name,
	 * and entries 3 to 5 prefix debug output.
	 */
	private static final String[] strings = { decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	// strings are kept XOR-encoded with a five-value key
	private static String decode(String encoded) {

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// The key depends on the position modulo 5, so position 7 uses 7 % 5 = 2, key 96;
			// applying the same XOR again gives back the input.
			int key;
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

  public Banner(String showText, int setWidth, int setHeight) {

    super();
    this.lines = new Vector();
    // Newlines are replaced here so redraw and layoutAll can treat each one as a token.
    this.text = replaceNewlines(showText,0);
    yOffset = 0;
    defaultAlignment = -3;
    textColor = Color.black;
    backgroundColor = Color.white;
    setSize(setWidth, setHeight);
    alignment = -1;
  	fontSize = 12;
  	wrap = false;
  }
  
	 @Override
	public void setBounds(int x, int y, int width, int height) {

		super.setBounds(x, y, width, height);
		// An empty area gets no buffer, and the old image and graphics are kept.
		if (width == 0 || height == 0) return;
    image = createImage(width, height);
    if (image != null) {
    	// Releases the old graphics before it is replaced by one for the new image.
    	if (graphics != null) graphics.dispose();
    	graphics = image.getGraphics();
    }
    if (graphics != null) {
    	redraw();
      repaint();
    }
	}
	 
	@Override
	public void update(Graphics g) {
		paint(g);
	}
	
	@Override
	public void paint(Graphics g) {

		if (image != null) g.drawImage(image, 0, 0, this);
	}
	
	public void redraw() {

		boolean flag = Settings.flag;
		if (graphics==null) return;
		
		if(backgroundColor==null) backgroundColor = Color.white;
    graphics.setColor(backgroundColor);
    graphics.fillRect(0, 0, getSize().width, getSize().height);
    if (debug) {
    	graphics.setColor(Color.red);
    	graphics.drawRect(1, 1, getSize().width - 2, getSize().height - 2);
    }
		// applyFont also resets the static charWidth, so the width checks below use the current
		// size.
		FontMetrics m = applyFont();
		graphics.setColor(textColor);

		if (wrap) {
			layoutAll(m);
			return;
		}
		Vector v = new Vector();
		String tmp = new String("");
		StringTokenizer st = new StringTokenizer(this.text,
				" ", false);
		// Each Line gets the previous line's offset and hands on its own, starting from -3.
		int lastOffset = -3;
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			// The break token ends the current line, even when that line is empty.
			if (tok.equals(strings[2])) {
				Line ll = new Line(tmp, lastOffset);
				v.addElement(ll);
				lastOffset = ll.offset();
				tmp = new String("");
				if (!flag) continue;
			}
			// start a new line when the word no longer fits
			if ((tmp + tok + " ").length() * charWidth >= getSize().width) {
					// With charWidth 6 and a width of 120, a word is moved to a new line once the
					// line plus the word and a space would reach 20 characters.
					Line ll = new Line(tmp, lastOffset);
					v.addElement(ll);
					lastOffset = ll.offset();
					tmp = new String("" + tok + " ");
					if (!flag) continue;
			}
			tmp = tmp + tok + " ";
			if (flag) break;
		}
		// Adds the last line, which no break token or width limit has closed.
		if (!tmp.equals(""))
			v.addElement(new Line(tmp, lastOffset));
		int nlines = v.size();
		for (int i = 0; i < nlines; i++) {
			Line currentLine = (Line) v.elementAt(i);
			Word[] words = currentLine.words();
			// Centred example: width 120 and 10 elements of 6 pixels give x = (120 - 60) / 2 = 30;
			// right alignment gives x = 60.
			int x = 1;
			if (alignment != -1) {
				if (alignment == -2) x = (this.getSize().width-words.length*charWidth)/2;
				if (alignment == -3) x = this.getSize().width-words.length*charWidth;
			}
			for (int j = 0; j < words.length; j++) {
				int y = m.getHeight()+i*25;
				Font f = graphics.getFont();
				Word w = words[j];
				// Type -1 is drawn 3 points smaller and lowered by the maximum descent; type -2 is
				// smaller and raised by half the ascent, less charOffset.
				if (w.type == -1) {
					graphics.setFont(new Font(
							f.getName(),
							(bold)?
								Font.BOLD:
								f.getStyle(),
							f.getSize() - 3));
					
					y += m.getMaxDescent();
				}
				if (w.type == -2) {
					graphics.setFont(new Font(
							f.getName(),
							(bold)?
									Font.BOLD:
								f.getStyle(),
							f.getSize() - 3));
					y -= m.getAscent()/2 - charOffset(w.ch,m);
				}
				if (w.type != -1 && w.type != -2 || flag) {
					graphics.setFont(new Font(
							f.getName(),
							(bold)?
									Font.BOLD:
								f.getStyle(),
							f.getSize()));
				}
				graphics.drawString(w.ch + "", x, y + yOffset);
				x+=charWidth;
				
				// Restores the font so the next element starts from the line's base font.
				graphics.setFont(f);
				if (flag) break;
			}
			if (flag) break;
		}
		repaint();
	}

  private void layoutAll(FontMetrics m) {

  	boolean flag = Settings.flag;
  	if (debug) {
  		System.out.println(strings[5]+text);
  	}
    Vector v = new Vector();
    int lastOffset = -3;

		// With noSplit the whole text is one line; otherwise each segment between break tokens is
		// one line.
		if (noSplit) v.addElement(new Line(text, lastOffset));
		if (!noSplit || flag) {
	    StringTokenizer st = new StringTokenizer(text, strings[2]);
	    while (st.hasMoreTokens()) {
				String tok = st.nextToken();
				if (debug) System.out.println(strings[4]+tok);
	  		Line ll = new Line(tok, lastOffset);
	    	v.addElement(ll);
	    	lastOffset = ll.offset();
	    	if (flag) break;
			}
	  }
  	int nlines = v.size();
		if (debug) System.out.println(strings[3]+nlines);

		for (int i = 0; i < nlines; i++) {
			// The size is saved for each line and restored after it, so shrinking affects only
			// that line.
			int savedSize = this.fontSize;
			m = applyFont();
			
			Line currentLine = (Line) v.elementAt(i);
			Word[] words = currentLine.words();
			// shrink the font when the second line is too wide
			if (i==1 && words.length*charWidth>getSize().width) {
				// Example: size 20 with width 300 and 40 elements gives 400; trying 16 gives
				// charWidth 8 and 320, still too wide, so 12 is used.
				if (this.fontSize==16) {
					setFontSize(12,false);
					m = applyFont();
				}
				if (this.fontSize==20) {
					setFontSize(16,false);
					if (words.length*charWidth>getSize().width) {
						setFontSize(12,false);
					}
				}
				m = applyFont();
			}
			int x = 1;
			if (alignment != -1) {
				if (alignment == -2) x = (this.getSize().width-words.length*charWidth)/2;
				if (alignment == -3) x = this.getSize().width-words.length*charWidth;
			}
			for (int j = 0; j < words.length; j++) {
				int y = m.getHeight()+i*25;
				Font f = graphics.getFont();
				Word w = words[j];
				if (w.type == -1) {
					graphics.setFont(new Font(
							f.getName(),
							f.getStyle(),
							f.getSize()-3));
					y += m.getMaxDescent();
				}
				if (w.type == -2) {
					graphics.setFont(new Font(
							f.getName(),
							f.getStyle(),
							f.getSize() - 3));
					y -= m.getAscent()/2 - charOffset(w.ch,m);
				}
				graphics.drawString(w.ch + "", x, y + yOffset);
				x+=charWidth;
				graphics.setFont(f);
				if (flag) break;
			}
			// setFontSize also restores charWidth for the next line.
			setFontSize(savedSize,false);
			if (flag) break;
		}
		repaint();
	}

	private int charOffset(char ch, FontMetrics fm) {

		int result = 0;
		if (ch == '-') result = fm.getAscent()/4;
		if (CharUtil.isWide(ch)) result = 2;
		return result;
	}

	private FontMetrics applyFont() {

		charWidth = fontSize/2;
		font = new Font(strings[1],(bold)?Font.BOLD:Font.PLAIN,fontSize);
		graphics.setFont(font);
		return graphics.getFontMetrics();
	}

	public void setFontSize(int size, boolean redraw) {

		fontSize = size;
		charWidth = size/2;
		if (redraw) redraw();
	}
	
	protected static String replaceNewlines(String source,int mode) {

		boolean flag = Settings.flag;
		int splitCount = mode;
    String resultText = new String("");
    int i = 0;
    while (i<source.length()) {
			char ch = source.charAt(i);
			if (ch == '\n') {
				resultText = resultText+strings[0];
				splitCount++;
			}
			if (ch != '\n' || flag) {
				resultText = resultText+ch;
			}
			i++;
			if (flag) break;
		}
    return resultText;
  }
}
