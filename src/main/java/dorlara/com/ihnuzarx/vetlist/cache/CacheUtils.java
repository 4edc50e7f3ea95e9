/*
 * Declares an empty public class that holds no state and has no methods.
 */
package dorlara.com.ihnuzarx.vetlist.cache;

public class CacheUtils {
}
