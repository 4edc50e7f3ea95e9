/*
 * Holds one boolean that is fixed at construction and read back through getEnabled.
 */
package dorlara.com.ihnuzarx.vetlist.cache;

public class FeatureFlag {
    private boolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
