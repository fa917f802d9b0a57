// Stand-in for the Realm library: the proxy interface Realm's annotation processor generates for StrengthTypes;
// it declares the realmGet$/realmSet$ accessor pairs the model implements.
package io.realm;

public interface StrengthTypesRealmProxyInterface {
    String realmGet$_id();
    String realmGet$label();
    String realmGet$strength();
    String realmGet$trainer_id();
    void realmSet$_id(String _id);
    void realmSet$label(String label);
    void realmSet$strength(String strength);
    void realmSet$trainer_id(String trainer_id);
}
