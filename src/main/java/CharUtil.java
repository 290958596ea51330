public class CharUtil
{
  // Whether the character takes a full-width cell: an ideograph or a full-width form
  public static boolean isWide(char ch)
  {
    return Character.isIdeographic(ch) || (ch >= '\uFF01' && ch <= '\uFF60');
  }
}
