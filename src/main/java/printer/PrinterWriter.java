package printer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a receipt to an ESC/POS printer: text in the given charset, alignment, line spacing, spaces and
 * blank lines. Each call is sent at once.
 */
public class PrinterWriter {
    private static final int ESC = 0x1B;
    private static final int LF = 0x0A;

    private final OutputStream out;
    private final String charset;

    public PrinterWriter(OutputStream out, String charset) {
        this.out = out;
        this.charset = charset;
    }

    /** Resets the printer to its defaults (ESC @). */
    public void init() throws IOException {
        send(ESC, '@');
    }

    /** 0 = left, 1 = center, 2 = right (ESC a n). */
    public void setAlignment(int alignment) throws IOException {
        send(ESC, 'a', alignment);
    }

    /** Line spacing in dots (ESC 3 n). */
    public void setLineSpacing(int dots) throws IOException {
        send(ESC, '3', dots);
    }

    public void printText(String text) throws IOException {
        if (text == null) {
            return;
        }
        out.write(text.getBytes(charset));
        out.flush();
    }

    public void printSpaces(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.write(' ');
        }
        out.flush();
    }

    /** Ends the current line and feeds count - 1 empty ones; nothing for 0. */
    public void printBlankLines(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.write(LF);
        }
        out.flush();
    }

    private void send(int... bytes) throws IOException {
        for (int b : bytes) {
            out.write(b);
        }
        out.flush();
    }
}
