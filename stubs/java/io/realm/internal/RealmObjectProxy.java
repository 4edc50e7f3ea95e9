// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library): the interface of
// managed proxy classes. No class implements it here, since every object stays unmanaged.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
