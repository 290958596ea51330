/*
 * A node in a tree of expression parts: each node has a numeric kind, and toString turns that kind
 * into the symbol or text shown for it. Children are held in a Vector and reached by index, either
 * through child, which returns null for an index out of range, or through accept, which hands the
 * child to an ActionHandler and does nothing out of range. The names table is filled once when the
 * class loads and supplies the text for kinds 16 and 21 and for any kind not listed.
 */
import java.util.Vector;

public class Expression {
    int kind;
    double value;
    String label;
    Vector children;
    int position;
    boolean negated;
    Operand operand;
    String detail;
    String text;
    double weight;
    boolean visible;
    boolean enabled;
    private static int counter;
    private static final String[] names;
    
    public String toString() {
        // Kinds 2 and 6 both print as a minus sign; kinds 8 to 10 return the label field and kind
        // 7 the text field, so those nodes return null unless the field was set.
        switch (kind) {
            case 3: {
                return "*";
            }
            case 1: {
                return "+";
            }
            case 2: {
                return "-";
            }
            case 4: {
                return "/";
            }
            case 5: {
                return "^";
            }
            case 6: {
                return "-";
            }
            case 20: {
                return "";
            }
            case 15: {
                return "!";
            }
            case 21: {
                return Expression.names[1];
            }
            case 8:
            case 9:
            case 10: {
                return label;
            }
            case 17: {
                return "(";
            }
            case 18: {
                return ")";
            }
            case 16: {
                return Expression.names[2];
            }
            case 7: {
                return text;
            }
            default: {
                return Expression.names[0];
            }
        }
    }
    
    /**
     * Requires children to be non-null; a node with no Vector throws here instead of returning
     * zero.
     */
    public int childCount() {
        return children.size();
    }
    
    public Expression child(final int n) {
        // Bounds are checked here, so -1 or size() gives null instead of an exception.
        if (n >= 0 && n < children.size()) {
            return (Expression) children.get(n);
        }
        return null;
    }
    
    public int getKind() {
        return kind;
    }
    
    public void accept(final ActionHandler handler, final int n) {
        if (n >= 0 && n < children.size()) {
            handler.handle((Expression) children.get(n));
        }
    }
    
    public String getText() {
        return text;
    }
    
    // XOR-decodes a string literal with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int n = chars.length, i = 0; n > i; ++i) {
            // The key entry is chosen by i % 5, so for example index 7 uses the entry for case 2,
            // and the key repeats every five characters.
            chars[i] ^= switch (i % 5) {
                case 0 -> 53;
                case 1 -> 59;
                case 2 -> 91;
                case 3 -> 71;
                default -> 80;
            };
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
    
    static {
        // Built once at class load; toString reads indexes 0, 1 and 2 only.
        names = new String[] { decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()) };
        counter = 0;
    }
}
