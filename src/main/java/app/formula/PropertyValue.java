/*
 * Compiles a small arithmetic expression into a tree of Node closures and keeps its float result
 * in step with scene variables. The constructor parses with Parser, registers with the host for
 * each variable name the parser collected, computes once and notifies the listener. Each later
 * variable change arrives through onValueSet, which recomputes and notifies only on a real change.
 * compute evaluates the tree against the host, falls back to defaultValue on any evaluation error
 * and applies host.scale when scaled. call supplies the built-in functions.
 */
package app.formula;

import java.util.ArrayList;

import app.binder.xml.VariableListener;
import widget.AnimationHost;

/**
 * A numeric attribute of the scene. The expression is parsed once; it may use numbers, #var
 * (numeric variable), @var (string variable read as a number), + - * / %, parentheses and the
 * functions of call(). Every variable it names is watched, and a change re-evaluates it and tells
 * the listener. A null or unparsable expression is the constant default.
 */
public class PropertyValue implements VariableListener {

    public interface ValueListener {
        void onValueChanged(String name, float value);
    }

    public AnimationHost host;
    public String name;
    public String expression;
    public ValueListener listener;
    /**
     * When true, compute multiplies by host.scale, and this includes the fallback default.
     */
    public boolean scaled;
    public float value;
    public float defaultValue;
    /**
     * Null when the expression was absent, blank or failed to parse, in which case compute returns
     * defaultValue.
     */
    public Node root;

    public PropertyValue(AnimationHost host, String name, String expr, float def, ValueListener listener, boolean scaled) {
        this.host = host;
        this.name = name;
        this.expression = expr;
        this.defaultValue = def;
        this.scaled = scaled;
        if (expr != null && !expr.trim().isEmpty()) {
            try {
                Parser parser = new Parser(expr);
                root = parser.parseExpression();
                // parseExpression stops at the first character it cannot use, so leftover text
                // must be rejected here. Without this check, "1+2)" would quietly evaluate as 3.
                if (parser.pos < parser.text.length()) {
                    throw new IllegalArgumentException("unexpected '" + expr.substring(parser.pos) + "' in " + expr);
                }
                // Watching starts only after the whole parse succeeded. watchVariable is called
                // once per occurrence, so "#a+#a" registers a twice.
                for (String var : parser.variables) {
                    host.watchVariable(var, this);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                root = null;
            }
        }
        value = compute();
        this.listener = listener;
        if (listener != null) {
            listener.onValueChanged(name, value);
        }
    }

    public float getValue() {
        return value;
    }

    /**
     * Returns the cached value and does not recompute.
     */
    public float evaluate() {
        return value;
    }

    /**
     * Recomputes from the variables; the listener hears of it only when the value changed.
     */
    public void evaluate(String key, String newValue) {
        float v = compute();
        // Float.compare treats NaN as equal to NaN, so a result that stays NaN (for example 0/0)
        // is not reported again.
        if (Float.compare(v, value) != 0) {
            value = v;
            if (listener != null) {
                listener.onValueChanged(name, value);
            }
        }
    }

    @Override
    public void onValueSet(String key, String newValue) {
        evaluate(key, newValue);
    }

    /**
     * Overrides the value until the next variable change, and tells the listener.
     */
    public void setValue(float v) {
        value = v;
        if (listener != null) {
            listener.onValueChanged(name, value);
        }
    }

    /**
     * Attaches (or replaces) the listener and gives it the current value.
     */
    public void bind(ValueListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onValueChanged(name, value);
        }
    }

    /**
     * Division by zero does not throw in float math; it yields Infinity or NaN. An unknown
     * function name passes the parser and only throws here, during eval, where it is caught.
     */
    public final float compute() {
        if (root == null) {
            return defaultValue;
        }
        float v;
        try {
            v = root.eval(host);
        } catch (RuntimeException e) {
            e.printStackTrace();
            v = defaultValue;
        }
        return scaled ? v * host.scale : v;
    }

    /**
     * Splits function arguments on the commas at parenthesis depth 0 that are not inside '...'.
     */
    public static ArrayList<String> splitArguments(String s) {
        ArrayList<String> args = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A quote toggles quoting, so commas and parentheses between quotes are ignored. "a,
            // f(b,c), 'x,y'" gives [a, f(b,c), 'x,y'], with the quotes kept.
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                args.add(s.substring(start, i).trim());
                start = i + 1;
            }
        }
        // The last piece is always added, so an empty string yields a single empty argument.
        args.add(s.substring(start).trim());
        return args;
    }

    /**
     * Null, empty or non-numeric text reads as 0, so a variable holding such text counts as 0
     * instead of failing.
     */
    public static float toFloat(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface Node {
        float eval(AnimationHost host);
    }

    /**
     * Recursive descent: expr = term (('+'|'-') term)*; term = unary (('*'|'/'|'%') unary)*;
     * unary = '-' unary | primary; primary = number | #var | @var | name '(' args ')' | '(' expr ')'.
     */
    public static final class Parser {
        public final String text;
        public int pos;
        public final ArrayList<String> variables = new ArrayList<>();

        public Parser(String text) {
            this.text = text;
        }

        /**
         * Moves pos past whitespace as a side effect. At the end of the text it returns char 0,
         * which matches no token.
         */
        public char peek() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        /**
         * Looping instead of recursing on the right makes operators left-associative, so "8-3-2"
         * builds (8-3)-2 = 3, not 8-(3-2) = 7.
         */
        public Node parseExpression() {
            Node left = parseTerm();
            while (true) {
                final char op = peek();
                if (op != '+' && op != '-') {
                    return left;
                }
                pos++;
                // Copying left into a final local lets the anonymous node capture it, because left
                // is reassigned on each round.
                final Node a = left;
                final Node b = parseTerm();
                left = new Node() {
                    @Override
                    public float eval(AnimationHost host) {
                        return op == '+' ? a.eval(host) + b.eval(host) : a.eval(host) - b.eval(host);
                    }
                };
            }
        }

        /**
         * Binds tighter than + and -, so "2+3*4" is 14. Float % keeps the dividend's sign, so -7%3
         * is -1.
         */
        public Node parseTerm() {
            Node left = parseUnary();
            while (true) {
                final char op = peek();
                if (op != '*' && op != '/' && op != '%') {
                    return left;
                }
                pos++;
                final Node a = left;
                final Node b = parseUnary();
                left = new Node() {
                    @Override
                    public float eval(AnimationHost host) {
                        float x = a.eval(host);
                        float y = b.eval(host);
                        return op == '*' ? x * y : op == '/' ? x / y : x % y;
                    }
                };
            }
        }

        /**
         * Minus here binds tighter than * and /, so "-2*3" is (-2)*3, and "--4" nests to 4.
         */
        public Node parseUnary() {
            if (peek() == '-') {
                pos++;
                final Node a = parseUnary();
                return new Node() {
                    @Override
                    public float eval(AnimationHost host) {
                        return -a.eval(host);
                    }
                };
            }
            return parsePrimary();
        }

        /**
         * Accepts letters, digits, '_' and '.', so "#a.b" names the variable "a.b". It throws when
         * no such character is at pos.
         */
        public String readName() {
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_' || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("name expected at " + pos + " in " + text);
            }
            return text.substring(start, pos);
        }

        public Node parsePrimary() {
            char c = peek();
            if (c == '(') {
                pos++;
                Node inner = parseExpression();
                expect(')');
                return inner;
            }
            // # and @ behave the same here: each reads the variable's string value through toFloat
            // and records the name for watching.
            if (c == '#' || c == '@') {
                pos++;
                final String var = readName();
                variables.add(var);
                return new Node() {
                    @Override
                    public float eval(AnimationHost host) {
                        return toFloat(host.variables.getValue(var));
                    }
                };
            }
            // A number is a run of digits and dots with no sign or exponent. ".5" parses as 0.5,
            // while "1.2.3" throws from parseFloat.
            if (Character.isDigit(c) || c == '.') {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                final float number = Float.parseFloat(text.substring(start, pos));
                return new Node() {
                    @Override
                    public float eval(AnimationHost host) {
                        return number;
                    }
                };
            }
            // Anything else must be a function call. A bare name without '(' fails in expect.
            final String fn = readName();
            expect('(');
            final ArrayList<Node> args = new ArrayList<>();
            // Empty parentheses give no arguments, so "max()" evaluates as max(0, 0).
            if (peek() != ')') {
                args.add(parseExpression());
                while (peek() == ',') {
                    pos++;
                    args.add(parseExpression());
                }
            }
            expect(')');
            return new Node() {
                @Override
                public float eval(AnimationHost host) {
                    return call(fn, args, host);
                }
            };
        }

        public void expect(char c) {
            if (peek() != c) {
                throw new IllegalArgumentException("'" + c + "' expected at " + pos + " in " + text);
            }
            pos++;
        }
    }

    /**
     * ifelse(c1, v1, ..., fallback) picks the value of the first nonzero condition; comparisons and
     * not/and/or give 1 or 0.
     */
    public static float call(String fn, ArrayList<Node> args, AnimationHost host) {
        // Conditions and values alternate, and the last argument is the fallback. For ifelse(#a,
        // 10, #b, 20, 30) with a=0 and b=5, it checks i=0 (0), then i=2 (5), and returns 20; if
        // both are 0 it returns 30. Only the chosen value is evaluated, and with no arguments the
        // result is 0.
        if (fn.equals("ifelse")) {
            int last = args.size() - 1;
            for (int i = 0; i + 1 < last; i += 2) {
                if (args.get(i).eval(host) != 0) {
                    return args.get(i + 1).eval(host);
                }
            }
            return last >= 0 ? args.get(last).eval(host) : 0;
        }
        // Missing arguments count as 0, and arguments past the second are never evaluated. Both a
        // and b are evaluated before the switch, so and/or do not skip the second one.
        float a = args.size() > 0 ? args.get(0).eval(host) : 0;
        float b = args.size() > 1 ? args.get(1).eval(host) : 0;
        switch (fn) {
            case "eq": return a == b ? 1 : 0;
            case "ne": return a != b ? 1 : 0;
            case "gt": return a > b ? 1 : 0;
            case "ge": return a >= b ? 1 : 0;
            case "lt": return a < b ? 1 : 0;
            case "le": return a <= b ? 1 : 0;
            case "not": return a == 0 ? 1 : 0;
            case "and": return a != 0 && b != 0 ? 1 : 0;
            case "or": return a != 0 || b != 0 ? 1 : 0;
            case "min": return Math.min(a, b);
            case "max": return Math.max(a, b);
            case "abs": return Math.abs(a);
            // The cast truncates toward zero, so int(-2.7) is -2. Math.round rounds half up, so
            // round(-2.5) is also -2.
            case "int": return (int) a;
            case "round": return Math.round(a);
            // A negative argument gives NaN. sin and cos take radians.
            case "sqrt": return (float) Math.sqrt(a);
            case "sin": return (float) Math.sin(a);
            case "cos": return (float) Math.cos(a);
            default:
                throw new IllegalArgumentException("unknown function " + fn);
        }
    }
}
