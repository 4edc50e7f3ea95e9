// Stand-in for io.realm.CountryModelRealmProxyInterface, which Realm's annotation processor
// generates for the model class CountryModel (Realm < 5 naming): its field accessors.
package io.realm;

public interface CountryModelRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$name();

    void realmSet$name(String value);
}
