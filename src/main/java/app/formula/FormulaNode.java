/*
 * Turns a formula string into a tree of nodes that keeps its string result current: constants,
 * variable lookups, integer-truncated numeric expressions, ifelse chains and "+" concatenations.
 * Nested pieces become child nodes whose childCallback re-evaluates this node, variables are
 * watched through the host, and condition or operand changes arrive through the listener methods.
 * The initialized flag stays false until the constructor has built every field, so callbacks fired
 * while children are constructed are ignored. The constructor's final evaluate then computes the
 * value and reports it through callback.
 */
package app.formula;

import app.binder.xml.VariableListener;
import widget.AnimationHost;

import java.util.ArrayList;

public class FormulaNode implements VariableListener, PropertyValue.ValueListener {

    static final int TYPE_VAR = 0;    // @name or #name
    static final int TYPE_CONST = 1;    // 'string' or literal
    static final int TYPE_IFELSE = 2;    // ifelse(cond, value, ..., fallback)
    static final int TYPE_NUMERIC = 3;    // expression containing #, result as integer string
    static final int TYPE_CONCAT = 4;    // A + B + C

    public interface ResultCallback {
        void onResult(String value);
    }

    /**
     * Passed to every child node, so a child's new result makes this node recompute through
     * refresh.
     */
    public ResultCallback childCallback = new ResultCallback() {
        @Override
        public void onResult(String result) {
            refresh(FormulaNode.this);
        }
    };
    public AnimationHost host;
    public String expression;
    public ResultCallback callback;
    public String value;
    public int kind;
    /**
     * Holds one condition per ifelse pair, matched by index to results.
     */
    public ArrayList<PropertyValue> conditions;
    /**
     * Holds one more entry than conditions: the last is the fallback. Each entry is a literal
     * String with its quotes removed or a FormulaNode.
     */
    public ArrayList<Object> results;
    public ArrayList<FormulaNode> parts;
    public PropertyValue operand;
    public boolean initialized;

    public FormulaNode(AnimationHost host, String expr, ResultCallback callback) {
        this.host = host;
        this.expression = expr;
        this.callback = callback;

        if (expr.isEmpty()) {
            value = "";
        } else {
            char first = expr.charAt(0);
            // The "+" test comes after this one, so an ifelse whose arguments contain "+" is still
            // parsed as ifelse.
            if (expr.startsWith("ifelse")) {
                int paren = expr.indexOf('(');
                String fn = expr.substring(0, paren);
                String inner = expr.substring(paren + 1, expr.length() - 1);
                ArrayList<String> args = PropertyValue.splitArguments(inner);
                if (fn.equals("ifelse")) {
                    kind = TYPE_IFELSE;
                    conditions = new ArrayList<>();
                    results = new ArrayList<>();
                    // For "ifelse(#a,'x',#b,'y','z')" there are five arguments, so the pairs bound
                    // is 4 and i takes 0 and 2. That gives conditions #a and #b, results "x" and
                    // "y", and then fallback "z".
                    int pairs = args.size() - 1;
                    for (int i = 0; i < pairs; i += 2) {
                        conditions.add(new PropertyValue(host, null, args.get(i), 0f, this, false));
                        String trueArg = args.get(i + 1);
                        Object resultObj;
                        // Any argument containing a quote is treated as a literal and loses its
                        // first and last characters. Anything else is parsed recursively.
                        if (trueArg.contains("'")) {
                            resultObj = trueArg.substring(1, trueArg.length() - 1);
                        } else {
                            resultObj = new FormulaNode(host, trueArg, childCallback);
                        }
                        results.add(resultObj);
                    }
                    String falseArg = args.get(args.size() - 1);
                    Object falseObj;
                    if (falseArg.contains("'")) {
                        falseObj = falseArg.substring(1, falseArg.length() - 1);
                    } else {
                        falseObj = new FormulaNode(host, falseArg, childCallback);
                    }
                    results.add(falseObj);
                }
            } else if (expr.contains("+")) {
                kind = TYPE_CONCAT;
                // A "+" outside quotes is swapped for "~" because String.split takes a regex, and
                // each part is trimmed. For example, "#a + 'x y'" becomes "#a ~ 'x y'", giving parts
                // "#a" and "'x y'"; a lone "'a+b'" stays one part.
                String flattened = expr.replaceAll("\\+(?=([^']*'[^']*')*[^']*$)", "~");
                parts = parseParts(flattened);
            } else if (first == '\'') {
                kind = TYPE_CONST;
                value = expr.substring(1, expr.length() - 1);
            } else if (first == '#' || first == '@') {
                kind = TYPE_VAR;
                expression = expr.substring(1);
                // Registers for changes to this variable; each change reaches onValueSet or
                // onValueChanged and re-reads the value.
                host.watchVariable(expression, this);
            } else if (expr.contains("#")) {
                kind = TYPE_NUMERIC;
                operand = new PropertyValue(host, null, expr, 0f, this, false);
            } else {
                kind = TYPE_CONST;
                value = expr;
            }
        }

        initialized = true;
        evaluate();
    }

    public static void refresh(FormulaNode node) {
        node.evaluate();
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    /**
     * Each "~"-separated segment is trimmed and parsed as its own node with childCallback, so a
     * change in any part rebuilds the whole concatenation.
     */
    public final ArrayList<FormulaNode> parseParts(String s) {
        ArrayList<FormulaNode> parts = new ArrayList<>();
        String[] segments = s.split("~");
        for (int i = 0; i < segments.length; i++) {
            parts.add(new FormulaNode(host, segments[i].trim(), childCallback));
        }
        return parts;
    }

    @Override
    public void onValueSet(String key, String val) {
        evaluate();
    }

    @Override
    public void onValueChanged(String key, float val) {
        evaluate();
    }

    /**
     * The fallback is assigned first and then overwritten by the first condition that is nonzero.
     * With conditions evaluating to 0 and 5, the second result is chosen. If all are 0, the
     * fallback remains.
     */
    public final void selectBranch() {
        int last = conditions.size();
        Object fallback = results.get(results.size() - 1);
        value = fallback instanceof String ? (String) fallback : ((FormulaNode) fallback).getValue();
        for (int i = 0; i < last; i++) {
            float cond = conditions.get(i).getValue();
            if (cond != 0f) {
                Object branch = results.get(i);
                value = branch instanceof String ? (String) branch : ((FormulaNode) branch).getValue();
                return;
            }
        }
    }

    /**
     * Recomputes value for the node's kind, replaces null with an empty string, and notifies
     * callback on every call, even when the value is unchanged.
     */
    public final void evaluate() {
        if (!initialized) return;

        switch (kind) {
            case TYPE_VAR:
                value = host.variables.getValue(expression);
                break;

            case TYPE_CONST:
            default:
                break;

            case TYPE_IFELSE:
                selectBranch();
                break;

            case TYPE_NUMERIC: {
                String s = "";
                // The cast truncates toward zero, so 3.7 gives "3" and -2.5 gives "-2".
                int intVal = (int) operand.getValue();
                value = s + intVal;
                break;
            }

            case TYPE_CONCAT: {
                value = "";
                for (FormulaNode part : parts) {
                    value = value + part.getValue();
                }
                break;
            }
        }

        if (value == null) {
            value = "";
        }
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
