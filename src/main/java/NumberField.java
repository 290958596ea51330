// A field that shows a number: a Banner of the given size; nothing reads it back
public class NumberField extends Banner
{
  // digits: how many the field is meant to hold
  public NumberField(String text, int width, int height, int digits)
  {
    super(text, width, height);
  }
}
