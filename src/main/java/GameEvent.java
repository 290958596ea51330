/*
 * An AWT event that carries a message string and an integer code, with the three-argument
 * constructor passing -1 as the code. When the static active flag is set, each construction flips
 * BufferedCanvas.flag.
 */
import java.awt.AWTEvent;

public class GameEvent extends AWTEvent {
    private int code;
    private String message;
    public static boolean active;
    
    public GameEvent(final Object source, final int eventId, final String message, final int code) {
        super(source, eventId);
        boolean active = GameEvent.active;
        this.code = -1;
        this.message = "";
        this.code = code;
        this.message = message;
        if (active) {
            BufferedCanvas.flag = !BufferedCanvas.flag;
        }
    }
    
    public GameEvent(final Object source, final int eventid, final String msg) {
        this(source, eventid, msg, -1);
    }
}
