// Stand-in for io.realm.RealmObject (realm-android-library): the superclass of model classes.
// Objects made here are always unmanaged plain objects.
package io.realm;

public abstract class RealmObject {
}
