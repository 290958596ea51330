import java.io.Serializable;

public class Fraction implements Serializable {

  private static final long serialVersionUID = 5454114868130251269L;


  /**
   * The numerator of this fraction.
   * @see #getNumerator
   */
  private long numerator;
  /**
   * The denominator of this fraction.
   * @see #getDenominator
   */
  private long denominator;

  private String text;

  private boolean valid;

  /**
   * Constructs a fraction with the given numerator and denominator.
   */
  public Fraction(long numerator, long denominator) {

    set(numerator, denominator);
  }

  /**
   * Sets numerator and denominator of this fraction.
   * A zero numerator or denominator yields 0/1 unless <code>MathUtil.flag</code> is set.
   * @param numerator An integer equal to the numerator of this fraction.
   * @param denominator An interger equal to <code>denominator</code> of this fraction.
   */
  public void set(long numerator, long denominator) {

    if (numerator == 0 || denominator == 0) {

      this.numerator = 0;
      this.denominator = 1;
      if (MathUtil.flag) {
        this.numerator = numerator;
        this.denominator = denominator;
      }
    } else {
      this.numerator = numerator;
      this.denominator = denominator;
    }
    this.numerator = (this.numerator < 0) != (this.denominator < 0) ? -1 * Math.abs(this.numerator) : Math.abs(this.numerator);
    this.denominator = Math.abs(this.denominator);
    valid = true;
  }

  /**
   * Returns a textual representation of this fraction.
   */
  public String toString() {
    return valid ?
        denominator == 1 ? numerator + "" : numerator + "/" + denominator :
        text;
  }

  /**
   * Returns the state of this fraction&#151;valid or not.
   *
   * @return True if this fraction is valid; false otherwise.
   */
  public boolean isValid() {
    return valid;
  }

  /**
   * Returns the value of this fraction's numerator.
   */
  public long getNumerator() {
    return numerator;
  }

  /**
   * Returns the value of this fraction's denominator.
   */
  public long getDenominator() {
    return denominator;
  }

  /**
   * Reduces this fraction to a lowest-terms equivalent within the maximum accuracy of <code>long</code> values.
   */
  public void reduce() {
    if (!isReduced() && isValid()) {
      long gcd = MathUtil.gcd(Math.abs(numerator), Math.abs(denominator));
      numerator /= gcd;
      denominator /= gcd;
    }
  }

  /**
   * Determines whether this fraction is in lowest terms or not.
   *
   * @return True if this fraction is in its lowest terms; false otherwise.
   * @see #reduce
   */
  public boolean isReduced() {
    long gcd = MathUtil.gcd(Math.abs(numerator), Math.abs(denominator));
    return isValid() ? gcd > 1 ? false : true : false;
  }

}
