/*
 * Wraps one string key that is set at construction and read through a getter, with no setter.
 */
package dorlara.com.ihnuzarx.vetlist.cache;

public class CacheKey {
    private String key;

    public CacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
