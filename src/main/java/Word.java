// One character of a Line: type -1 is drawn lowered, -2 raised, -3 plain
public class Word
{
  public char ch;
  /**
   * The same -1/-2/-3 codes that Line's state uses.
   */
  public int type;

  public Word(char ch, int type)
  {
    this.ch = ch;
    this.type = type;
  }
}
