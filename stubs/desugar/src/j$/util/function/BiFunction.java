/*
 * Stand-in for the j$ namespace of Android's desugared Java library, whose j$ classes no registry
 * reached here serves (desugar_jdk_libs ships them as java.* for the dexer to rename). Only what
 * the app's j$.util.function.BinaryOperator needs: the interface it extends.
 */
package j$.util.function;

/** A function of two arguments. */
public interface BiFunction<T, U, R> {

    /**
     * Unlike java.util.function.BiFunction, declares no default andThen.
     */
    R apply(T t, U u);
}
