/*
 * Holds an int code with the varargs arguments it was built with, kept in public fields that the
 * getters also return.
 */
package app.launch;

public class CallArgs {
    public Object[] args;
    public int code;

    public CallArgs(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }
}
