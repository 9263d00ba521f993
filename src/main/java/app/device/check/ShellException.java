/*
 * Checked exception carrying a shell command's collected error output as its message.
 */
package app.device.check;

public class ShellException extends Exception {
    public ShellException(String message) {
        super(message);
    }
}
