package app.launch;

public class CallArgs {
    public Object[] args;
    public int code;

    public CallArgs(int i, Object... objects) {
        code = i;
        args = objects;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }
}
