// Stand-in for io.realm.UniversityModelRealmProxyInterface, which Realm's annotation processor
// generates for the model class UniversityModel (Realm < 5 naming): its field accessors.
package io.realm;

public interface UniversityModelRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$name();

    void realmSet$name(String value);
}
