import java.util.Vector;

// A line of a Banner's text cut into its characters: '_' turns lowering on or off, '^' raising
public class Line
{
  private Word[] words;
  private int state;

  // state is the one the previous line ended in, -3 (plain) for the first
  public Line(String text, int state)
  {
    Vector list = new Vector();
    for (int i = 0; i < text.length(); i++)
      {
        char ch = text.charAt(i);
        if (ch == '_')
          state = state == -1 ? -3 : -1;
        else if (ch == '^')
          state = state == -2 ? -3 : -2;
        else
          list.addElement(new Word(ch, state));
      }
    words = new Word[list.size()];
    list.copyInto(words);
    // Kept so the next line carries on a lowering or raising left open.
    this.state = state;
  }

  public Word[] words()
  {
    return words;
  }

  // the state this line ends in
  public int offset()
  {
    return state;
  }
}
