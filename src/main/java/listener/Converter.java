package listener;

/**
 * 自定义函数接口
 *
 * @param <T> 参数类型
 * @param <R> 返回结果类型
 */
public interface Converter<T, R> {

    /**
     * A single abstract method, so a lambda can implement this interface.
     */
    R convert(T input);
}
