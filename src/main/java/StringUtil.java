import java.math.BigDecimal;

public class StringUtil
{
  public static int flag;

  // Index of the exponent mark in a double's text, or -1 when there is none
  public static int exponentIndex(String text)
  {
    // Double.toString writes the exponent with an upper-case E, as in 1.0E10.
    return text.indexOf('E');
  }

  // The same number written out in full, without an exponent
  public static String expandExponent(String text)
  {
    // For example, 1.0E10 becomes 10000000000.
    return new BigDecimal(text).toPlainString();
  }
}
