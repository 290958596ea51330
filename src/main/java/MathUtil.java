/**
 * Small numeric helpers plus a converter that turns a double whose last digits repeat into an
 * exact Fraction. toFraction reads the digits from the double's string form and splits them into a
 * fixed part and a repeating part. It sums the two fractions through add, which puts both over a
 * common denominator from lcm, and lcm in turn relies on gcd. Invalid input raises
 * MessageException with messages built from the texts table.
 */
public class MathUtil
{
  public static boolean flag;
  private static final String[] texts;

  static
  {
    String[] strings = new String[7];
    strings[0] = decode("");
    strings[1] = decode("");
    strings[2] = decode("");
    strings[3] = decode("");
    strings[4] = decode("");
    strings[5] = decode("");
    strings[6] = decode("");
    texts = strings;
  }

  // Removes the XOR mask from an entry of the string table
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
          {
          case 0:
            key = 22;
            break;
          case 1:
            key = 98;
            break;
          case 2:
            key = 104;
            break;
          case 3:
            key = 39;
            break;
          default:
            key = 125;
            break;
          }
        chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
  }

  public static double positivePart(double x)
  {
    // Negative values and zero give 0.0, while NaN passes through unchanged because the comparison
    // is false.
    return x <= 0.0 ? 0.0 : x;
  }

  public static double sign(double x)
  {
    // Anything within 1e-10 of zero counts as zero, so tiny rounding residue gives 0.0 rather than
    // plus or minus 1.0.
    if (Math.abs(x) < 1e-10)
      return 0.0;
    return x <= 0.0 ? -1.0 : 1.0;
  }

  public static double step(double x)
  {
    // Unit step that gives 1.0 only for strictly positive x.
    return x <= 0.0 ? 0.0 : 1.0;
  }

  // Greatest common divisor by testing every candidate downwards from the smaller value
  public static long gcd(long first, long second)
  {
    boolean flag = MathUtil.flag;
    long larger;
    long smaller;
    if (second > first)
      {
        larger = second;
        smaller = first;
        if (flag)
          {
            larger = first;
            smaller = second;
          }
      }
    else
      {
        larger = first;
        smaller = second;
      }
    // If no candidate from |smaller| down to 2 divides both values, the result stays 1.
    long result = 1L;
    long candidate = Math.abs(smaller);
    while (candidate >= 2L)
      {
        // Counting down, the first common divisor found is the greatest. With flag false, gcd(12,
        // 18) tries 12 to 7 and returns 6.
        if (smaller % candidate == 0L && larger % candidate == 0L)
          {
            result = candidate;
            if (!flag)
              return result;
          }
        candidate -= 1L;
        if (flag)
          break;
      }
    return result;
  }

  public static long lcm(long first, long second)
  {
    // The product is formed before dividing, so large inputs can overflow long. For example,
    // lcm(500, 1500) = 750000 / 500 = 1500.
    return first * second / gcd(first, second);
  }

  // Converts a decimal whose last repeatingDigits digits repeat forever into a fraction
  public static Fraction toFraction(double value, int repeatingDigits) throws MessageException
  {
    boolean flag = MathUtil.flag;
    int decimals = 0;
    int maxDecimals = 8;
    // Double.toString gives a plain form such as "0.1666", or a scientific form such as "1.25E-5"
    // for magnitudes below 1e-3 or from 1e7 up.
    String text = new Double(value).toString();
    parse:
    {
      if (text.indexOf('.') != -1)
        {
          if (StringUtil.exponentIndex(text) == -1)
            {
              // decimals counts the characters after the point, so "0.1666" gives 4.
              decimals = text.length() - text.indexOf('.') - 1;
              if (!flag)
                break parse;
            }
          int exponent = Integer.parseInt(text.substring(StringUtil.exponentIndex(text) + 1, text.length()));
          if (exponent < 0)
            {
              // Adds the exponent's size to the mantissa's decimals: "1.25E-5" gives 5 + 2 = 7,
              // matching 0.0000125.
              decimals = Math.abs(exponent) + (StringUtil.exponentIndex(text) - text.indexOf('.') - 1);
              text = StringUtil.expandExponent(text);
              if (!flag)
                break parse;
            }
          text = StringUtil.expandExponent(text);
          if (text.indexOf('.') != -1)
            break parse;
          text = new StringBuffer().append(text).append(texts[2]).toString();
          if (!flag)
            break parse;
        }
      text = new StringBuffer().append(text).append(texts[2]).toString();
    }
    // The repeating tail must fit inside the decimals, so 0.125 with 4 repeating digits is
    // rejected.
    if (repeatingDigits > decimals)
      throw new MessageException(texts[6]);
    if (decimals > maxDecimals)
      throw new MessageException(new StringBuffer().append(texts[1]).append(maxDecimals).append(texts[4]).toString());
    int fixedDecimals = decimals - repeatingDigits;
    String fixedPart = text.substring(0, text.length() - repeatingDigits);
    if (!isDigit(fixedPart.charAt(fixedPart.length() - 1)))
      fixedPart = new StringBuffer().append(fixedPart).append("").toString();
    double fixedValue;
    try
      {
        fixedValue = new Double(fixedPart);
      }
    catch (NumberFormatException e)
      {
        throw new MessageException(new StringBuffer().append(texts[5]).append(fixedPart).toString());
      }
    // Scales the fixed digits to an integer over a power of ten. For 0.1666 with one repeating
    // digit, "0.166" and 3 fixed decimals give 166/1000, which reduces to 83/500.
    Fraction fixed = new Fraction(Math.round(fixedValue * Math.pow(10.0, fixedDecimals)), Math.round(Math.pow(10.0, fixedDecimals)));
    fixed.reduce();
    String repeatingPart = texts[0];
    Fraction repeating;
    if (repeatingDigits != 0)
      {
        double repeatingValue;
        long nines;
        int count;
        try
          {
            repeatingPart = text.substring(text.length() - repeatingDigits, text.length());
            repeatingValue = new Double(repeatingPart);
            nines = 0L;
            count = 0;
          }
        catch (NumberFormatException e)
          {
            throw new MessageException(new StringBuffer().append(texts[3]).append(repeatingPart).toString());
          }
        // Builds 9, 99, 999 and so on, one nine per repeating digit, since a repeating block of k
        // digits equals itself over 10^k - 1.
        while (count < repeatingDigits)
          {
            nines = nines * 10L + 9L;
            count++;
            if (flag)
              break;
          }
        // The extra power of ten shifts the repeating block past the fixed decimals, so the "6"
        // becomes 6/9000, which reduces to 1/1500.
        long denominator = nines * Math.round(Math.pow(10.0, fixedDecimals));
        // The digit substring carries no minus sign while the fixed part already does, so the
        // value's sign is copied onto the repeating numerator.
        repeating = new Fraction(value < 0 ? -Math.round(repeatingValue) : Math.round(repeatingValue), denominator);
        repeating.reduce();
        if (!flag)
          return repeating.getNumerator() != 0L ? add(fixed, repeating) : fixed;
      }
    // Reached when repeatingDigits is 0; a zero numerator means the fixed fraction is returned
    // alone.
    repeating = new Fraction(0L, 1L);
    return repeating.getNumerator() > 0L ? add(fixed, repeating) : fixed;
  }

  public static Fraction add(Fraction first, Fraction second, boolean reduce)
  {
    long common = lcm(first.getDenominator(), second.getDenominator());
    long firstFactor = common / first.getDenominator();
    long secondFactor = common / second.getDenominator();
    // For 83/500 + 1/1500, common is 1500 and the factors are 3 and 1. That gives 250/1500, which
    // reduces to 1/6.
    long numerator = first.getNumerator() * firstFactor + second.getNumerator() * secondFactor;
    Fraction sum = new Fraction(numerator, common);
    if (reduce)
      sum.reduce();
    return sum;
  }

  public static Fraction add(Fraction first, Fraction second)
  {
    return add(first, second, true);
  }

  public static boolean isDigit(char c)
  {
    // Accepts only ASCII 0 to 9, unlike Character.isDigit, which also accepts other Unicode
    // digits.
    return c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8'
      || c == '9';
  }
}
